package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Seven string fields carried in BuyVipResponse.wxOrder. All are always written, empty or not.
 */
public final class ToolVip$WxOrderInfo extends ParcelableMessageNano {
    public static final Creator<ToolVip$WxOrderInfo> CREATOR = new ParcelableMessageNanoCreator(ToolVip$WxOrderInfo.class);
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;

    public ToolVip$WxOrderInfo() {
        clear();
    }

    public ToolVip$WxOrderInfo clear() {
        // Every field is reset to an empty string, never null, so writeString and the size sum
        // never receive null.
        this.appId = "";
        this.partnerId = "";
        this.prepayId = "";
        this.packageValue = "";
        this.nonceStr = "";
        this.timeStamp = "";
        this.sign = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // With every field empty this comes to 14 bytes: one tag byte and one zero-length byte for
        // each of the seven fields, plus whatever the base class adds.
        return ((((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.appId)) + CodedOutputByteBufferNano.computeStringSize(2, this.partnerId)) + CodedOutputByteBufferNano.computeStringSize(3, this.prepayId)) + CodedOutputByteBufferNano.computeStringSize(4, this.packageValue)) + CodedOutputByteBufferNano.computeStringSize(5, this.nonceStr)) + CodedOutputByteBufferNano.computeStringSize(6, this.timeStamp)) + CodedOutputByteBufferNano.computeStringSize(7, this.sign);
    }

    public ToolVip$WxOrderInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag n*8+2 selects string field n, so 10 through 58 cover fields 1 to 7 in order.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.appId = input.readString();
                    break;
                case 18:
                    this.partnerId = input.readString();
                    break;
                case 26:
                    this.prepayId = input.readString();
                    break;
                case 34:
                    this.packageValue = input.readString();
                    break;
                case 42:
                    this.nonceStr = input.readString();
                    break;
                case 50:
                    this.timeStamp = input.readString();
                    break;
                case 58:
                    this.sign = input.readString();
                    break;
                default:
                    // When an unknown tag is skipped, parsing continues with the next tag. A false
                    // return means an end-group tag and ends parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.appId);
        output.writeString(2, this.partnerId);
        output.writeString(3, this.prepayId);
        output.writeString(4, this.packageValue);
        output.writeString(5, this.nonceStr);
        output.writeString(6, this.timeStamp);
        output.writeString(7, this.sign);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
