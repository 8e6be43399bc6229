package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Response with an orderId that is always written, an optional nested wxOrder and an optional
 * payUrl.
 */
public final class ToolVip$BuyVipResponse extends ParcelableMessageNano {
    public static final Creator<ToolVip$BuyVipResponse> CREATOR = new ParcelableMessageNanoCreator(ToolVip$BuyVipResponse.class);
    public String orderId;
    public String payUrl;
    public ToolVip$WxOrderInfo wxOrder;

    public ToolVip$BuyVipResponse() {
        clear();
    }

    public ToolVip$BuyVipResponse clear() {
        this.orderId = "";
        this.wxOrder = null;
        this.payUrl = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // This must match writeTo exactly: wxOrder counts only when non-null, and payUrl only when
        // non-empty.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.orderId);
        if (this.wxOrder != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.wxOrder);
        }
        if (this.payUrl.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.payUrl);
    }

    public ToolVip$BuyVipResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.orderId = input.readString();
            } else if (tag == 18) {
                // A repeated field 2 merges into the existing wxOrder rather than replacing it.
                // Fields absent from later occurrences keep their earlier values.
                if (this.wxOrder == null) {
                    this.wxOrder = new ToolVip$WxOrderInfo();
                }
                input.readMessage(this.wxOrder);
            } else if (tag == 26) {
                this.payUrl = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.orderId);
        if (this.wxOrder != null) {
            output.writeMessage(2, this.wxOrder);
        }
        // An empty payUrl is not written, so a reader cannot tell it apart from an absent one.
        if (!this.payUrl.equals("")) {
            output.writeString(3, this.payUrl);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
