package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Request carrying one string, userId. It is always written, so even an empty id costs two bytes:
 * the tag and a zero length.
 */
public final class ToolVip$UserQueryVipRequest extends ParcelableMessageNano {
    public static final Creator<ToolVip$UserQueryVipRequest> CREATOR = new ParcelableMessageNanoCreator(ToolVip$UserQueryVipRequest.class);
    public String userId;

    public ToolVip$UserQueryVipRequest() {
        clear();
    }

    public ToolVip$UserQueryVipRequest clear() {
        this.userId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.userId);
    }

    public ToolVip$UserQueryVipRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. Other fields are skipped without error.
            if (tag == 10) {
                this.userId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.userId);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
