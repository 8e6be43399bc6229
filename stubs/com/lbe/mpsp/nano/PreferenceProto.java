/*
 * Stand-in for the mpsp preferences library's messages: a set of default preference items, each
 * addressed by page and key, with a type code and the value of that type (11 boolean, 12 int,
 * 13 long, 16 bytes, 31 time interval, 32 string array), as protobuf-javanano messages.
 */
package com.lbe.mpsp.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PreferenceProto {

    private PreferenceProto() {
    }

    /** interval (1) and delay (2), both in ms. */
    public static final class TimeInterval extends MessageNano {
        public long interval;
        public long delay;

        public TimeInterval() {
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, interval)
                    + CodedOutputByteBufferNano.computeInt64Size(2, delay);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are written even at 0, and every field of the other messages here is
            // too; generated javanano code leaves default-valued fields out, so the bytes differ
            // while the parsed values match.
            output.writeInt64(1, interval);
            output.writeInt64(2, delay);
            super.writeTo(output);
        }

        @Override
        public TimeInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    interval = input.readInt64();
                } else if (tag == 16) {
                    delay = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** values (1, repeated). */
    public static final class StringArray extends MessageNano {
        public String[] values = WireFormatNano.EMPTY_STRING_ARRAY;

        public StringArray() {
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (String value : values) {
                size += CodedOutputByteBufferNano.computeStringSize(1, value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (String value : values) {
                output.writeString(1, value);
            }
            super.writeTo(output);
        }

        @Override
        public StringArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    String[] grown = new String[values.length + 1];
                    System.arraycopy(values, 0, grown, 0, values.length);
                    grown[values.length] = input.readString();
                    values = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One default: page (1), key (2), type (3), the value field of that type (4 to 9) and
     * overridable (10).
     */
    public static final class PreferenceItem extends MessageNano {
        private static final PreferenceItem[] EMPTY = new PreferenceItem[0];
        public String page = "";
        public String key = "";
        public int type;
        public boolean boolValue;
        public int intValue;
        public long longValue;
        public byte[] bytesValue = WireFormatNano.EMPTY_BYTES;
        public TimeInterval interval;
        public StringArray stringArray;
        public boolean overridable;

        public PreferenceItem() {
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, page)
                    + CodedOutputByteBufferNano.computeStringSize(2, key)
                    + CodedOutputByteBufferNano.computeInt32Size(3, type)
                    + CodedOutputByteBufferNano.computeBoolSize(4, boolValue)
                    + CodedOutputByteBufferNano.computeInt32Size(5, intValue)
                    + CodedOutputByteBufferNano.computeInt64Size(6, longValue)
                    + CodedOutputByteBufferNano.computeBytesSize(7, bytesValue)
                    + CodedOutputByteBufferNano.computeBoolSize(10, overridable);
            if (interval != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, interval);
            }
            if (stringArray != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, stringArray);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, page);
            output.writeString(2, key);
            output.writeInt32(3, type);
            output.writeBool(4, boolValue);
            output.writeInt32(5, intValue);
            output.writeInt64(6, longValue);
            output.writeBytes(7, bytesValue);
            if (interval != null) {
                output.writeMessage(8, interval);
            }
            if (stringArray != null) {
                output.writeMessage(9, stringArray);
            }
            output.writeBool(10, overridable);
            super.writeTo(output);
        }

        @Override
        public PreferenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        page = input.readString();
                        break;
                    case 18:
                        key = input.readString();
                        break;
                    case 24:
                        type = input.readInt32();
                        break;
                    case 32:
                        boolValue = input.readBool();
                        break;
                    case 40:
                        intValue = input.readInt32();
                        break;
                    case 48:
                        longValue = input.readInt64();
                        break;
                    case 58:
                        bytesValue = input.readBytes();
                        break;
                    case 66:
                        if (interval == null) {
                            interval = new TimeInterval();
                        }
                        input.readMessage(interval);
                        break;
                    case 74:
                        if (stringArray == null) {
                            stringArray = new StringArray();
                        }
                        input.readMessage(stringArray);
                        break;
                    case 80:
                        overridable = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /** version (1) and items (2, repeated). */
    public static final class PreferenceStorage extends MessageNano {
        public long version;
        public PreferenceItem[] items = PreferenceItem.EMPTY;

        public PreferenceStorage() {
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, version);
            for (PreferenceItem item : items) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt64(1, version);
            for (PreferenceItem item : items) {
                output.writeMessage(2, item);
            }
            super.writeTo(output);
        }

        @Override
        public PreferenceStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    version = input.readInt64();
                } else if (tag == 18) {
                    PreferenceItem item = new PreferenceItem();
                    input.readMessage(item);
                    PreferenceItem[] grown = new PreferenceItem[items.length + 1];
                    System.arraycopy(items, 0, grown, 0, items.length);
                    grown[items.length] = item;
                    items = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
