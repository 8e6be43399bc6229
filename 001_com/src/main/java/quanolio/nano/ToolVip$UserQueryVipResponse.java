package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Response wrapping an optional vipInfo. When vipInfo is null, this class writes nothing of its
 * own, and only what the base class adds remains.
 */
public final class ToolVip$UserQueryVipResponse extends ParcelableMessageNano {
    public static final Creator<ToolVip$UserQueryVipResponse> CREATOR = new ParcelableMessageNanoCreator(ToolVip$UserQueryVipResponse.class);
    public ToolVip$UserVipInfo vipInfo;

    public ToolVip$UserQueryVipResponse() {
        clear();
    }

    public ToolVip$UserQueryVipResponse clear() {
        this.vipInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.vipInfo != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(1, this.vipInfo);
        }
        return size;
    }

    public ToolVip$UserQueryVipResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A repeated field 1 merges into the existing vipInfo rather than replacing it, so
                // fields absent from later occurrences keep their earlier values.
                if (this.vipInfo == null) {
                    this.vipInfo = new ToolVip$UserVipInfo();
                }
                input.readMessage(this.vipInfo);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.vipInfo != null) {
            output.writeMessage(1, this.vipInfo);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
