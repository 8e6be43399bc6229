package quanolio.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * User VIP status. All three fields are always written, even at their defaults.
 */
public final class ToolVip$UserVipInfo extends ParcelableMessageNano {
    public static final Creator<ToolVip$UserVipInfo> CREATOR = new ParcelableMessageNanoCreator(ToolVip$UserVipInfo.class);
    public String userName;
    public boolean vipActive;
    public int vipLevel;

    public ToolVip$UserVipInfo() {
        clear();
    }

    public ToolVip$UserVipInfo clear() {
        this.userName = "";
        this.vipLevel = 0;
        this.vipActive = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.userName)) + CodedOutputByteBufferNano.computeInt32Size(2, this.vipLevel)) + CodedOutputByteBufferNano.computeBoolSize(3, this.vipActive);
    }

    public ToolVip$UserVipInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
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
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.userName);
        output.writeInt32(2, this.vipLevel);
        output.writeBool(3, this.vipActive);
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
