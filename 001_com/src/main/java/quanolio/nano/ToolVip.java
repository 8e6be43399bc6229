/*
 * Each nested class is a protobuf nano message that can also travel in a Parcel. All follow one
 * pattern. The constructor calls clear() to set the defaults and mark the cached size as unknown.
 * computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom hands off to
 * parseFrom, which reads tags until the end of input. BuyVipResponse holds a WxOrderInfo,
 * UserQueryVipResponse holds a UserVipInfo, and GetVipGoodsResponse holds an array of VipGoods.
 * Parsing an outer message therefore drives the inner parseFrom through readMessage, with each
 * inner message limited to its own length-delimited bytes.
 */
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
 * Messages of the VIP service (goods, purchase, user query), one nested class each.
 */
public final class ToolVip {

/**
 * Request with four fields. All four are written on every serialization, even at their defaults,
 * so the encoding is never empty.
 */
public static final class BuyVipRequest extends ParcelableMessageNano {
    /**
     * Lets Android rebuild this message from a Parcel. The class literal must name the declaring
     * class.
     */
    public static final Creator<BuyVipRequest> CREATOR = new ParcelableMessageNanoCreator(BuyVipRequest.class);
    /**
     * Field 2, written as an int64 varint. A value of 0 costs 1 byte after the tag, and any
     * negative value costs 10.
     */
    public long amount;
    /**
     * Field 3. It always costs 2 bytes: the tag and one value byte.
     */
    public boolean autoRenew;
    /**
     * Field 1. It is a string here, while VipGoods.goodsId is a long.
     */
    public String goodsId;
    /**
     * Field 4. writeTo sends whatever value this holds; only parseFrom limits it to 21 or 22.
     */
    public int payType;

    public BuyVipRequest() {
        clear();
    }

    /**
     * Returns this so calls can be chained. Resetting cachedSize makes the next size query count
     * again.
     */
    public BuyVipRequest clear() {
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
        // A cleared request is 8 bytes: 2 for the empty goodsId, plus a tag byte and a one-byte
        // varint for each of amount 0, autoRenew false and payType 21.
        return (((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.goodsId)) + CodedOutputByteBufferNano.computeInt64Size(2, this.amount)) + CodedOutputByteBufferNano.computeBoolSize(3, this.autoRenew)) + CodedOutputByteBufferNano.computeInt32Size(4, this.payType);
    }

    /**
     * Reads until the end of input or an end-group tag and returns this. A field that occurs twice
     * keeps its last value.
     */
    public BuyVipRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                // readInt64 takes a varint of up to 10 bytes, so a negative amount comes back
                // intact.
                this.amount = input.readInt64();
            } else if (tag == 24) {
                // Any non-zero varint reads as true.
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
        // Fields go out in field-number order and must be exactly the ones computeSerializedSize
        // counts, because the output buffer is sized from that sum.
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

/**
 * Response with an orderId that is always written, an optional nested wxOrder and an optional
 * payUrl.
 */
public static final class BuyVipResponse extends ParcelableMessageNano {
    public static final Creator<BuyVipResponse> CREATOR = new ParcelableMessageNanoCreator(BuyVipResponse.class);
    public String orderId;
    /**
     * Field 3. computeSerializedSize and writeTo call equals on it, so it must never be null;
     * clear() sets it to "".
     */
    public String payUrl;
    /**
     * Field 2. null means there are no order details, and then nothing is written for it.
     */
    public WxOrderInfo wxOrder;

    public BuyVipResponse() {
        clear();
    }

    /**
     * Drops any wxOrder. A later parse of field 2 creates a fresh one.
     */
    public BuyVipResponse clear() {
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
        // wxOrder counts only when present: its own size plus a tag byte and a length prefix.
        if (this.wxOrder != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.wxOrder);
        }
        // A cleared response is 2 bytes: only the empty orderId, as a tag plus a zero length.
        if (this.payUrl.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.payUrl);
    }

    /**
     * Returns at the end of input or on an end-group tag. Parsing does not clear first, so fields
     * absent from the input keep their current values.
     */
    public BuyVipResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A repeated field 1 replaces the earlier orderId, so the last one wins.
                this.orderId = input.readString();
            } else if (tag == 18) {
                // A repeated field 2 merges into the existing wxOrder rather than replacing it.
                // Fields absent from later occurrences keep their earlier values.
                if (this.wxOrder == null) {
                    // The nested message is created on first use and starts from its cleared
                    // defaults.
                    this.wxOrder = new WxOrderInfo();
                }
                input.readMessage(this.wxOrder);
            } else if (tag == 26) {
                // payUrl works the same way: the last occurrence wins.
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

/**
 * Request carrying one string, channel, which is written even when empty.
 */
public static final class GetVipGoodsRequest extends ParcelableMessageNano {
    public static final Creator<GetVipGoodsRequest> CREATOR = new ParcelableMessageNanoCreator(GetVipGoodsRequest.class);
    /**
     * Field 1. It must not be null, because it goes straight to writeString and to the size sum.
     */
    public String channel;

    public GetVipGoodsRequest() {
        clear();
    }

    public GetVipGoodsRequest clear() {
        this.channel = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // An empty channel still costs 2 bytes: the tag and a zero length.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.channel);
    }

    public GetVipGoodsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. Other tags are skipped. Parsing stops at end of
            // input (tag 0) or when the skip reports an end-group tag.
            if (tag == 10) {
                // If field 1 appears twice, the later string replaces the earlier one.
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

/**
 * A goods list (field 1, repeated messages) and goods ids (field 2, repeated int32). The parser
 * accepts field 2 either unpacked (tag 16) or packed (tag 18) and appends both kinds to the same
 * array. writeTo always emits field 2 unpacked.
 */
public static final class GetVipGoodsResponse extends ParcelableMessageNano {
    public static final Creator<GetVipGoodsResponse> CREATOR = new ParcelableMessageNanoCreator(GetVipGoodsResponse.class);
    /**
     * Field 2. A null array is treated as empty when sizing, writing and parsing.
     */
    public int[] goodsIds;
    /**
     * Field 1. A null array is also treated as empty in those same three places.
     */
    public VipGoods[] goodsList;

    public GetVipGoodsResponse() {
        clear();
    }

    public GetVipGoodsResponse clear() {
        // Starts from the shared empty array. Parsing always builds a new array, so the shared one
        // is never written into.
        this.goodsList = VipGoods.getGoodsCache();
        this.goodsIds = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i;
        int dataSize;
        // Null entries are skipped here and in writeTo alike, so the counted size matches what is
        // written.
        if (this.goodsList != null && this.goodsList.length > 0) {
            for (i = 0; i < this.goodsList.length; i++) {
                VipGoods element = this.goodsList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        // Each goodsIds entry costs its varint size plus one tag byte for field 2. For example,
        // {1, 300} gives 1 + 2 data bytes + 2 tag bytes = 5.
        if (this.goodsIds == null || this.goodsIds.length <= 0) {
            // With no goodsIds nothing more is added, and null counts the same as empty.
            return size;
        }
        dataSize = 0;
        for (i = 0; i < this.goodsIds.length; i++) {
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.goodsIds[i]);
        }
        return (size + dataSize) + (this.goodsIds.length * 1);
    }

    /**
     * Like the other parsers, this starts from the current arrays and appends to them, so parsing
     * the same bytes twice without clear() doubles both lists.
     */
    public GetVipGoodsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            int i;
            if (tag == 10) {
                // Counts how many field-1 entries follow back to back. They are appended after any
                // entries already parsed.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                // A null goodsList counts as empty, so parsing also works after a caller sets the
                // list to null.
                int oldLength = this.goodsList == null ? 0 : this.goodsList.length;
                // With 2 goods already held and a run of 3, the new array has 5 slots: the first 2
                // are copied and the last 3 are parsed.
                VipGoods[] newArray = new VipGoods[(oldLength + arrayLength)];
                if (oldLength != 0) {
                    System.arraycopy(this.goodsList, 0, newArray, 0, oldLength);
                }
                for (i = oldLength; i < newArray.length - 1; i++) {
                    newArray[i] = new VipGoods();
                    input.readMessage(newArray[i]);
                    // Consumes the next entry's tag. The last entry is read after the loop without
                    // this step, so the outer readTag sees whatever field follows.
                    input.readTag();
                }
                newArray[newArray.length - 1] = new VipGoods();
                input.readMessage(newArray[newArray.length - 1]);
                // The new array is stored only at this point; the old array is left untouched.
                this.goodsList = newArray;
            } else if (tag == 16) {
                // Field 2 arriving unpacked, one varint per tag. The run is appended to any
                // earlier values.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                // i is reused here as the old length of goodsIds.
                i = this.goodsIds == null ? 0 : this.goodsIds.length;
                int[] newArray = new int[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.goodsIds, 0, newArray, 0, i);
                }
                int index;
                for (index = i; index < newArray.length - 1; index++) {
                    newArray[index] = input.readInt32();
                    // Consumes the next tag 16, just as the goods loop does for tag 10.
                    input.readTag();
                }
                newArray[newArray.length - 1] = input.readInt32();
                this.goodsIds = newArray;
            } else if (tag == 18) {
                // packed encoding: count the values first, then read them
                int oldLimit = input.pushLimit(input.readRawVarint32());
                // startPos marks the first value so that the counting pass can be undone.
                int startPos = input.getPosition();
                int count = 0;
                // For example, a run holding 1 and 300 is 3 bytes, and this loop counts 2 values.
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count++;
                }
                // Rewinding lets the array be sized exactly before the values are read a second
                // time.
                input.rewindToPosition(startPos);
                // A packed run appends after any ids already held, including ids from unpacked
                // runs.
                int oldLength = this.goodsIds == null ? 0 : this.goodsIds.length;
                int[] newArray = new int[(oldLength + count)];
                if (oldLength != 0) {
                    System.arraycopy(this.goodsIds, 0, newArray, 0, oldLength);
                }
                // Second pass: the values are read again, this time into their slots after the old
                // ones.
                for (i = oldLength; i < newArray.length; i++) {
                    newArray[i] = input.readInt32();
                }
                this.goodsIds = newArray;
                // Restores the enclosing limit. This must come only after every value in the
                // packed run has been read.
                input.popLimit(oldLimit);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        // Each goods entry is written as tag 10, then a length, then its own bytes.
        if (this.goodsList != null && this.goodsList.length > 0) {
            for (i = 0; i < this.goodsList.length; i++) {
                VipGoods element = this.goodsList[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // goodsIds are written unpacked, one tag per value, which is what computeSerializedSize
        // assumes.
        if (this.goodsIds != null && this.goodsIds.length > 0) {
            for (i = 0; i < this.goodsIds.length; i++) {
                output.writeInt32(2, this.goodsIds[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}

/**
 * Request carrying one string, userId. It is always written, so even an empty id costs two bytes:
 * the tag and a zero length.
 */
public static final class UserQueryVipRequest extends ParcelableMessageNano {
    public static final Creator<UserQueryVipRequest> CREATOR = new ParcelableMessageNanoCreator(UserQueryVipRequest.class);
    /**
     * Field 1. It must not be null: clear() sets it to "", and writeTo passes it on without a
     * check.
     */
    public String userId;

    public UserQueryVipRequest() {
        clear();
    }

    public UserQueryVipRequest clear() {
        this.userId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.userId);
    }

    /**
     * Returns at the end of input or on an end-group tag. Fields absent from the input keep their
     * current values.
     */
    public UserQueryVipRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. Other fields are skipped without error.
            if (tag == 10) {
                // A later field 1 replaces the earlier userId.
                this.userId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // userId is written even when empty, which matches the size sum.
        output.writeString(1, this.userId);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}

/**
 * Response wrapping an optional vipInfo. When vipInfo is null, this class writes nothing of its
 * own, and only what the base class adds remains.
 */
public static final class UserQueryVipResponse extends ParcelableMessageNano {
    public static final Creator<UserQueryVipResponse> CREATOR = new ParcelableMessageNanoCreator(UserQueryVipResponse.class);
    /**
     * Field 1. It stays null unless parsing meets field 1 or a caller sets it.
     */
    public UserVipInfo vipInfo;

    public UserQueryVipResponse() {
        clear();
    }

    public UserQueryVipResponse clear() {
        // Drops the nested info. Nothing is written for field 1 until it is set again.
        this.vipInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.vipInfo != null) {
            // A cleared UserVipInfo is 10 bytes, so wrapped it adds 12: a tag byte, a length byte
            // and those 10.
            return size + CodedOutputByteBufferNano.computeMessageSize(1, this.vipInfo);
        }
        return size;
    }

    public UserQueryVipResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A repeated field 1 merges into the existing vipInfo rather than replacing it, so
                // fields absent from later occurrences keep their earlier values.
                if (this.vipInfo == null) {
                    this.vipInfo = new UserVipInfo();
                }
                // readMessage reads a length prefix and parses exactly that many bytes into
                // vipInfo.
                input.readMessage(this.vipInfo);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Skipped when null, matching computeSerializedSize.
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

/**
 * User VIP status. All fields are always written, even at their defaults.
 */
public static final class UserVipInfo extends ParcelableMessageNano {
    public static final Creator<UserVipInfo> CREATOR = new ParcelableMessageNanoCreator(UserVipInfo.class);
    public String userName;
    public boolean vipActive;
    /**
     * Field 2. writeTo sends any value; only parseFrom restricts it to 0 to 3.
     */
    public int vipLevel;
    /**
     * Field 4, kept as text. Nothing here parses it as a time.
     */
    public String vipExpireTime;
    public boolean trial;

    public UserVipInfo() {
        clear();
    }

    public UserVipInfo clear() {
        this.userName = "";
        this.vipLevel = 0;
        this.vipActive = false;
        this.vipExpireTime = "";
        this.trial = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // A cleared instance is 10 bytes: each of the five fields, empty or zero, costs a tag byte
        // and one more byte.
        return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.userName)) + CodedOutputByteBufferNano.computeInt32Size(2, this.vipLevel)) + CodedOutputByteBufferNano.computeBoolSize(3, this.vipActive)
                + CodedOutputByteBufferNano.computeStringSize(4, this.vipExpireTime) + CodedOutputByteBufferNano.computeBoolSize(5, this.trial);
    }

    /**
     * Reached through readMessage when UserQueryVipResponse parses its field 1, so reading is
     * bounded by that field's length.
     */
    public UserVipInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A later field 1 replaces the earlier userName. The same holds for fields 4 and 5
                // below.
                this.userName = input.readString();
            } else if (tag == 16) {
                // Levels 0 to 3 are accepted. Any other value is dropped, and vipLevel keeps its
                // previous value, which is 0 after clear().
                int value = input.readInt32();
                // only known enum values are accepted
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.vipLevel = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 24) {
                // Tag 24 is field 3 as a varint. Any non-zero value reads as true.
                this.vipActive = input.readBool();
            } else if (tag == 34) {
                this.vipExpireTime = input.readString();
            } else if (tag == 40) {
                this.trial = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in number order, 1 to 5, and must match the size sum field for field.
        output.writeString(1, this.userName);
        output.writeInt32(2, this.vipLevel);
        output.writeBool(3, this.vipActive);
        output.writeString(4, this.vipExpireTime);
        output.writeBool(5, this.trial);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}

/**
 * One purchasable item. Every field except subtitle is always written; subtitle is written only
 * when non-empty.
 */
public static final class VipGoods extends ParcelableMessageNano {
    public static final Creator<VipGoods> CREATOR = new ParcelableMessageNanoCreator(VipGoods.class);
    /**
     * volatile makes the array assigned inside the lock visible to threads that read it without
     * taking the lock.
     */
    public static volatile VipGoods[] goodsCache;
    /**
     * The fields are declared alphabetically. Their wire numbers are goodsId 1, name 2, subtitle
     * 3, icon 4, originalPrice 5, price 6, recommended 7, duration 8, periodType 9 and onSale 10.
     */
    public long duration;
    public long goodsId;
    public String icon;
    public boolean onSale;
    public long originalPrice;
    /**
     * writeTo sends any value; only parseFrom keeps it within 0 to 3.
     */
    public int periodType;
    public long price;
    public boolean recommended;
    /**
     * Must never be null, because computeSerializedSize and writeTo call equals on it.
     */
    public String subtitle;
    public String name;

    // lazily created shared empty array
    public static VipGoods[] getGoodsCache() {
        // The check outside the lock avoids locking on every call. The second check inside stops
        // two threads from each creating an array.
        if (goodsCache == null) {
            // InternalNano.LAZY_INIT_LOCK is one lock object that the library shares across nano
            // messages.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (goodsCache == null) {
                    goodsCache = new VipGoods[0];
                }
            }
        }
        // After the first call this returns the same zero-length array every time.
        return goodsCache;
    }

    public VipGoods() {
        clear();
    }

    /**
     * Returns this. All strings become "", so the size sum and writeTo never receive null.
     */
    public VipGoods clear() {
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
        // goodsId is an int64 varint: 0 costs one byte after the tag, and a negative id costs ten.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.goodsId);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        // This must stay in step with writeTo: an empty subtitle adds no bytes in either place.
        if (!this.subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
        }
        // A cleared item is 18 bytes: nine fields at a tag byte plus one more byte each, with the
        // empty subtitle left out.
        return ((((((size + CodedOutputByteBufferNano.computeStringSize(4, this.icon)) + CodedOutputByteBufferNano.computeInt64Size(5, this.originalPrice)) + CodedOutputByteBufferNano.computeInt64Size(6, this.price)) + CodedOutputByteBufferNano.computeBoolSize(7, this.recommended)) + CodedOutputByteBufferNano.computeInt64Size(8, this.duration)) + CodedOutputByteBufferNano.computeInt32Size(9, this.periodType)) + CodedOutputByteBufferNano.computeBoolSize(10, this.onSale);
    }

    /**
     * Called by mergeFrom, which GetVipGoodsResponse reaches through readMessage for each goods
     * entry, so each entry is parsed within its own length limit.
     */
    public VipGoods parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. For example, 72 is field 9 as
            // a varint and 34 is field 4 as a string.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A repeated tag overwrites the earlier value, so for every field here the
                    // last occurrence wins.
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
                    // The prices and the duration are read as plain int64 values, with no
                    // conversion.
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
        // Written in field order, 1 to 10, skipping only an empty subtitle, exactly as the size
        // sum does.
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

/**
 * Seven string fields carried in BuyVipResponse.wxOrder. All are always written, empty or not.
 */
public static final class WxOrderInfo extends ParcelableMessageNano {
    public static final Creator<WxOrderInfo> CREATOR = new ParcelableMessageNanoCreator(WxOrderInfo.class);
    /**
     * Declared alphabetically. The wire numbers are appId 1, partnerId 2, prepayId 3, packageValue
     * 4, nonceStr 5, timeStamp 6 and sign 7.
     */
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;

    public WxOrderInfo() {
        clear();
    }

    public WxOrderInfo clear() {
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

    /**
     * Reached through readMessage when BuyVipResponse parses field 2, so the input is limited to
     * the nested message's bytes.
     */
    public WxOrderInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag n*8+2 selects string field n, so 10 through 58 cover fields 1 to 7 in order.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field replaces the earlier string, so the last occurrence wins.
                    this.appId = input.readString();
                    // Here break leaves only the switch, and the while loop then reads the next
                    // tag.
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
        // The order and set of fields match computeSerializedSize one for one, so the counted
        // bytes and the written bytes agree.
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
}
