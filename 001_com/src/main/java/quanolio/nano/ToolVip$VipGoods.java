package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One purchasable item. Every field except subtitle is always written; subtitle is written only
 * when non-empty.
 */
public final class ToolVip$VipGoods extends ParcelableMessageNano {
    public static final Creator<ToolVip$VipGoods> CREATOR = new ParcelableMessageNanoCreator(ToolVip$VipGoods.class);
    /**
     * volatile makes the array assigned inside the lock visible to threads that read it without
     * taking the lock.
     */
    public static volatile ToolVip$VipGoods[] goodsCache;
    public long duration;
    public long goodsId;
    public String icon;
    public boolean onSale;
    public long originalPrice;
    public int periodType;
    public long price;
    public boolean recommended;
    public String subtitle;
    public String name;

    // lazily created shared empty array
    public static ToolVip$VipGoods[] getGoodsCache() {
        // The check outside the lock avoids locking on every call. The second check inside stops
        // two threads from each creating an array.
        if (goodsCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (goodsCache == null) {
                    goodsCache = new ToolVip$VipGoods[0];
                }
            }
        }
        return goodsCache;
    }

    public ToolVip$VipGoods() {
        clear();
    }

    public ToolVip$VipGoods clear() {
        this.goodsId = 0;
        this.name = "";
        this.subtitle = "";
        this.icon = "";
        this.originalPrice = 0;
        this.price = 0;
        this.recommended = false;
        this.duration = 0;
        this.periodType = 0;
        this.onSale = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.goodsId);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        // This must stay in step with writeTo: an empty subtitle adds no bytes in either place.
        if (!this.subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
        }
        return ((((((size + CodedOutputByteBufferNano.computeStringSize(4, this.icon)) + CodedOutputByteBufferNano.computeInt64Size(5, this.originalPrice)) + CodedOutputByteBufferNano.computeInt64Size(6, this.price)) + CodedOutputByteBufferNano.computeBoolSize(7, this.recommended)) + CodedOutputByteBufferNano.computeInt64Size(8, this.duration)) + CodedOutputByteBufferNano.computeInt32Size(9, this.periodType)) + CodedOutputByteBufferNano.computeBoolSize(10, this.onSale);
    }

    public ToolVip$VipGoods parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. For example, 72 is field 9 as
            // a varint and 34 is field 4 as a string.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.goodsId = input.readInt64();
                    continue;
                case 18:
                    this.name = input.readString();
                    continue;
                case 26:
                    this.subtitle = input.readString();
                    continue;
                case 34:
                    this.icon = input.readString();
                    continue;
                case 40:
                    this.originalPrice = input.readInt64();
                    continue;
                case 48:
                    this.price = input.readInt64();
                    continue;
                case 56:
                    this.recommended = input.readBool();
                    continue;
                case 64:
                    this.duration = input.readInt64();
                    continue;
                case 72:
                    // Values outside 0 to 3 are dropped, and periodType keeps its previous value,
                    // which is 0 after clear().
                    int value = input.readInt32();
                    // only known enum values are accepted
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.periodType = value;
                            // continue inside this nested switch restarts the outer while loop and
                            // reads the next tag.
                            continue;
                        default:
                            continue;
                    }
                case 80:
                    this.onSale = input.readBool();
                    continue;
                default:
                    // When the unknown field is skipped, break leaves the switch and the loop
                    // reads on. A false return means an end-group tag, and parsing stops.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt64(1, this.goodsId);
        output.writeString(2, this.name);
        if (!this.subtitle.equals("")) {
            output.writeString(3, this.subtitle);
        }
        output.writeString(4, this.icon);
        output.writeInt64(5, this.originalPrice);
        output.writeInt64(6, this.price);
        output.writeBool(7, this.recommended);
        output.writeInt64(8, this.duration);
        output.writeInt32(9, this.periodType);
        output.writeBool(10, this.onSale);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
