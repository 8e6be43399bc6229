package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Request carrying one string, channel, which is written even when empty.
 */
public final class ToolVip$GetVipGoodsRequest extends ParcelableMessageNano {
    public static final Creator<ToolVip$GetVipGoodsRequest> CREATOR = new ParcelableMessageNanoCreator(ToolVip$GetVipGoodsRequest.class);
    public String channel;

    public ToolVip$GetVipGoodsRequest() {
        clear();
    }

    public ToolVip$GetVipGoodsRequest clear() {
        this.channel = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.channel);
    }

    public ToolVip$GetVipGoodsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. Other tags are skipped. Parsing stops at end of
            // input (tag 0) or when the skip reports an end-group tag.
            if (tag == 10) {
                this.channel = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.channel);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
