package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Request with four fields. All four are written on every serialization, even at their defaults,
 * so the encoding is never empty.
 */
public final class ToolVip$BuyVipRequest extends ParcelableMessageNano {
    public static final Creator<ToolVip$BuyVipRequest> CREATOR = new ParcelableMessageNanoCreator(ToolVip$BuyVipRequest.class);
    public long amount;
    public boolean autoRenew;
    public String goodsId;
    public int payType;

    public ToolVip$BuyVipRequest() {
        clear();
    }

    public ToolVip$BuyVipRequest clear() {
        this.goodsId = "";
        this.amount = 0;
        this.autoRenew = false;
        // The default pay type is 21, one of the two values the parser accepts.
        this.payType = 21;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        return (((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.goodsId)) + CodedOutputByteBufferNano.computeInt64Size(2, this.amount)) + CodedOutputByteBufferNano.computeBoolSize(3, this.autoRenew)) + CodedOutputByteBufferNano.computeInt32Size(4, this.payType);
    }

    public ToolVip$BuyVipRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type. 10 is field 1 as a string; 16,
            // 24 and 32 are fields 2 to 4 as varints.
            if (tag == 10) {
                this.goodsId = input.readString();
            } else if (tag == 16) {
                this.amount = input.readInt64();
            } else if (tag == 24) {
                this.autoRenew = input.readBool();
            } else if (tag == 32) {
                // A value other than 21 or 22 is dropped, so payType keeps what it held before,
                // which is 21 after clear().
                int value = input.readInt32();
                // only known enum values are accepted
                switch (value) {
                    case 21:
                    case 22:
                        this.payType = value;
                        break;
                    default:
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.goodsId);
        output.writeInt64(2, this.amount);
        output.writeBool(3, this.autoRenew);
        output.writeInt32(4, this.payType);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Parsing does not clear first, so fields missing from the input keep their current
        // values.
        return parseFrom(input);
    }
}
