/*
 * Three protobuf nano messages: CheckVirusRequest carries repeated AppInfo entries as field 1, and
 * CheckVirusResponse carries repeated strings as field 1. Each constructor calls clear() to set
 * the defaults. computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom reads
 * tags until the end of input and appends repeated entries to what the message already holds.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the virus-check call: the installed apps go in, the package names found harmful
 * come back.
 */
public final class CheckVirus {

    private CheckVirus() {
    }

    /** One installed app: package name (1), app name (2), version name (3). */
    public static final class AppInfo extends MessageNano {
        /**
         * A shared zero-length array built on the first call. volatile lets other threads see the
         * assigned array, and clear() in CheckVirusRequest hands out this same array.
         */
        private static volatile AppInfo[] emptyArray;
        public String packageName;
        public String appName;
        public String versionName;

        public static AppInfo[] emptyArray() {
            if (emptyArray == null) {
                emptyArray = new AppInfo[0];
            }
            return emptyArray;
        }

        public AppInfo() {
            clear();
        }

        /**
         * The strings reset to "" rather than null, so writeString and the size sum always get a
         * value. cachedSize -1 marks the size as not yet computed.
         */
        public AppInfo clear() {
            packageName = "";
            appName = "";
            versionName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // All three strings are counted even when empty, each costing at least a tag byte and
            // a length byte, so a cleared AppInfo is 6 bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeStringSize(1, packageName)
                    + CodedOutputByteBufferNano.computeStringSize(2, appName)
                    + CodedOutputByteBufferNano.computeStringSize(3, versionName);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, packageName);
            output.writeString(2, appName);
            output.writeString(3, versionName);
            super.writeTo(output);
        }

        @Override
        public AppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times 8 plus the wire type, so 10, 18 and 26 are
                // fields 1 to 3 as length-delimited strings. If a field repeats, the last value
                // wins.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    packageName = input.readString();
                } else if (tag == 18) {
                    appName = input.readString();
                } else if (tag == 26) {
                    versionName = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The apps to check (1, repeated). */
    public static final class CheckVirusRequest extends MessageNano {
        /**
         * Never null after clear(). Null entries are skipped both when sizing and when writing.
         */
        public AppInfo[] apps;

        public CheckVirusRequest() {
            clear();
        }

        public CheckVirusRequest clear() {
            apps = AppInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (AppInfo app : apps) {
                if (app != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, app);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (AppInfo app : apps) {
                if (app != null) {
                    output.writeMessage(1, app);
                }
            }
            super.writeTo(output);
        }

        @Override
        public CheckVirusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Each occurrence of field 1 grows the array by one and appends in arrival
                    // order. Apps read earlier stay in front, including any set before mergeFrom
                    // was called.
                    AppInfo app = new AppInfo();
                    input.readMessage(app);
                    AppInfo[] grown = new AppInfo[apps.length + 1];
                    System.arraycopy(apps, 0, grown, 0, apps.length);
                    grown[apps.length] = app;
                    apps = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The package names found harmful (1, repeated). */
    public static final class CheckVirusResponse extends MessageNano {
        public String[] results;

        public CheckVirusResponse() {
            clear();
        }

        public CheckVirusResponse clear() {
            // Starts as the library's shared empty array. Parsing always builds a new array, so
            // that shared array is never written into.
            results = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (String result : results) {
                if (result != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, result);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped here as in computeSerializedSize, so the counted size and
            // the bytes written agree.
            for (String result : results) {
                if (result != null) {
                    output.writeString(1, result);
                }
            }
            super.writeTo(output);
        }

        @Override
        public CheckVirusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // For example, results {"a"} followed by another field-1 string "b" gives a
                    // new array {"a", "b"}.
                    String[] grown = new String[results.length + 1];
                    System.arraycopy(results, 0, grown, 0, results.length);
                    grown[results.length] = input.readString();
                    results = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
