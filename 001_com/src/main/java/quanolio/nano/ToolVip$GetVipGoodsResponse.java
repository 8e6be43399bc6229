package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ToolVip$GetVipGoodsResponse extends ParcelableMessageNano {
    public static final Creator<ToolVip$GetVipGoodsResponse> CREATOR = new ParcelableMessageNanoCreator(ToolVip$GetVipGoodsResponse.class);
    public int[] goodsIds;
    public ToolVip$VipGoods[] goodsList;

    public ToolVip$GetVipGoodsResponse() {
        clear();
    }

    public ToolVip$GetVipGoodsResponse clear() {
        // Starts from the shared empty array. Parsing always builds a new array, so the shared one
        // is never written into.
        this.goodsList = ToolVip$VipGoods.getGoodsCache();
        this.goodsIds = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i;
        int dataSize;
        if (this.goodsList != null && this.goodsList.length > 0) {
            for (i = 0; i < this.goodsList.length; i++) {
                ToolVip$VipGoods element = this.goodsList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        // Each goodsIds entry costs its varint size plus one tag byte for field 2. For example,
        // {1, 300} gives 1 + 2 data bytes + 2 tag bytes = 5.
        if (this.goodsIds == null || this.goodsIds.length <= 0) {
            return size;
        }
        dataSize = 0;
        for (i = 0; i < this.goodsIds.length; i++) {
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.goodsIds[i]);
        }
        return (size + dataSize) + (this.goodsIds.length * 1);
    }

    public ToolVip$GetVipGoodsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                int i2 = this.goodsList == null ? 0 : this.goodsList.length;
                ToolVip$VipGoods[] newArray = new ToolVip$VipGoods[(i2 + arrayLength)];
                if (i2 != 0) {
                    System.arraycopy(this.goodsList, 0, newArray, 0, i2);
                }
                for (i = i2; i < newArray.length - 1; i++) {
                    newArray[i] = new ToolVip$VipGoods();
                    input.readMessage(newArray[i]);
                    // Consumes the next entry's tag. The last entry is read after the loop without
                    // this step, so the outer readTag sees whatever field follows.
                    input.readTag();
                }
                newArray[newArray.length - 1] = new ToolVip$VipGoods();
                input.readMessage(newArray[newArray.length - 1]);
                this.goodsList = newArray;
            } else if (tag == 16) {
                // Field 2 arriving unpacked, one varint per tag. The run is appended to any
                // earlier values.
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                i = this.goodsIds == null ? 0 : this.goodsIds.length;
                int[] newArray2 = new int[(i + arrayLength2)];
                if (i != 0) {
                    System.arraycopy(this.goodsIds, 0, newArray2, 0, i);
                }
                int i2;
                for (i2 = i; i2 < newArray2.length - 1; i2++) {
                    newArray2[i2] = input.readInt32();
                    input.readTag();
                }
                newArray2[newArray2.length - 1] = input.readInt32();
                this.goodsIds = newArray2;
            } else if (tag == 18) {
                // packed encoding: count the values first, then read them
                int newLimit = input.pushLimit(input.readRawVarint32());
                int startPos = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    count++;
                }
                // Rewinding lets the array be sized exactly before the values are read a second
                // time.
                input.rewindToPosition(startPos);
                int i3 = this.goodsIds == null ? 0 : this.goodsIds.length;
                int[] newArray3 = new int[(i3 + count)];
                if (i3 != 0) {
                    System.arraycopy(this.goodsIds, 0, newArray3, 0, i3);
                }
                for (i = i3; i < newArray3.length; i++) {
                    newArray3[i] = input.readInt32();
                }
                this.goodsIds = newArray3;
                // Restores the enclosing limit. This must come only after every value in the
                // packed run has been read.
                input.popLimit(newLimit);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.goodsList != null && this.goodsList.length > 0) {
            for (i = 0; i < this.goodsList.length; i++) {
                ToolVip$VipGoods element = this.goodsList[i];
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
