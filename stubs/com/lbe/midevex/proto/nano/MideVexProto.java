/*
 * Stand-in for the MideVex ad SDK's configuration messages (shrunk field names as the app sets
 * them), as protobuf-javanano messages: a configuration of provider parameter sets (d) and ad pages
 * (e), each page with its placements.
 */
package com.lbe.midevex.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.reflect.Array;

public final class MideVexProto {

    private MideVexProto() {
    }

    private static int sizeOf(int field, MessageNano[] messages) {
        int size = 0;
        for (MessageNano message : messages) {
            size += CodedOutputByteBufferNano.computeMessageSize(field, message);
        }
        return size;
    }

    private static int sizeOf(int field, MessageNano message) {
        return message == null ? 0 : CodedOutputByteBufferNano.computeMessageSize(field, message);
    }

    private static void write(CodedOutputByteBufferNano out, int field, MessageNano[] messages) throws IOException {
        for (MessageNano message : messages) {
            out.writeMessage(field, message);
        }
    }

    private static void write(CodedOutputByteBufferNano out, int field, MessageNano message) throws IOException {
        if (message != null) {
            out.writeMessage(field, message);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends MessageNano> T[] append(CodedInputByteBufferNano in, T[] array, T message) throws IOException {
        in.readMessage(message);
        T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, grown, 0, array.length);
        grown[array.length] = message;
        return grown;
    }

    /** a version (1), b (2), c package name (3), d provider parameters (4), e pages (5), g (7). */
    public static final class AdsConfiguration extends MessageNano {
        public long a;
        public int b;
        public String c = "";
        public AdsProviderParams[] d = new AdsProviderParams[0];
        public AdsPage[] e = new AdsPage[0];
        public boolean g;

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeInt64Size(1, a) + CodedOutputByteBufferNano.computeInt32Size(2, b)
                    + CodedOutputByteBufferNano.computeStringSize(3, c) + sizeOf(4, d) + sizeOf(5, e)
                    + CodedOutputByteBufferNano.computeBoolSize(7, g);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Every field is written even when it holds its default (0, "" or false), as in all
            // messages of this stub; generated javanano code leaves default-valued fields out, so
            // the bytes differ while the parsed values match.
            out.writeInt64(1, a);
            out.writeInt32(2, b);
            out.writeString(3, c);
            write(out, 4, d);
            write(out, 5, e);
            out.writeBool(7, g);
        }

        @Override
        public AdsConfiguration mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: a = in.readInt64(); break;
                    case 16: b = in.readInt32(); break;
                    case 26: c = in.readString(); break;
                    case 34: d = append(in, d, new AdsProviderParams()); break;
                    case 42: e = append(in, e, new AdsPage()); break;
                    case 56: g = in.readBool(); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** a page name (1), b (2), c (3), d placements (4). */
    public static final class AdsPage extends MessageNano {
        public String a = "";
        public int b;
        public int c;
        public AdsPlacement[] d = new AdsPlacement[0];

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeStringSize(1, a) + CodedOutputByteBufferNano.computeInt32Size(2, b)
                    + CodedOutputByteBufferNano.computeInt32Size(3, c) + sizeOf(4, d);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeString(1, a);
            out.writeInt32(2, b);
            out.writeInt32(3, c);
            write(out, 4, d);
        }

        @Override
        public AdsPage mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: a = in.readString(); break;
                    case 16: b = in.readInt32(); break;
                    case 24: c = in.readInt32(); break;
                    case 34: d = append(in, d, new AdsPlacement()); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** c base placement (3); B sets its splash parameters (10). */
    public static final class AdsPlacement extends MessageNano {
        public BaseAdsPlacement c;
        private SplashParams splash;

        public AdsPlacement B(SplashParams params) {
            splash = params;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            return sizeOf(3, c) + sizeOf(10, splash);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            write(out, 3, c);
            write(out, 10, splash);
        }

        @Override
        public AdsPlacement mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // A second occurrence of field 3 replaces c with a fresh message, and so do
                    // the other single nested messages in this stub; generated javanano code
                    // merges a repeated occurrence into the message already there.
                    case 26: c = new BaseAdsPlacement(); in.readMessage(c); break;
                    case 82: splash = new SplashParams(); in.readMessage(splash); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** a (1), b placement id (2), c (3), d (4), e (5). */
    public static final class BaseAdsPlacement extends MessageNano {
        public int a;
        public String b = "";
        public int c;
        public int d;
        public int e;

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeInt32Size(1, a) + CodedOutputByteBufferNano.computeStringSize(2, b)
                    + CodedOutputByteBufferNano.computeInt32Size(3, c) + CodedOutputByteBufferNano.computeInt32Size(4, d)
                    + CodedOutputByteBufferNano.computeInt32Size(5, e);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeInt32(1, a);
            out.writeString(2, b);
            out.writeInt32(3, c);
            out.writeInt32(4, d);
            out.writeInt32(5, e);
        }

        @Override
        public BaseAdsPlacement mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: a = in.readInt32(); break;
                    case 18: b = in.readString(); break;
                    case 24: c = in.readInt32(); break;
                    case 32: d = in.readInt32(); break;
                    case 40: e = in.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** a (1), b (2). */
    public static final class SplashParams extends MessageNano {
        public TTExpressParams a;
        public GDTSplashParams b;

        @Override
        protected int computeSerializedSize() {
            return sizeOf(1, a) + sizeOf(2, b);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            write(out, 1, a);
            write(out, 2, b);
        }

        @Override
        public SplashParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: a = new TTExpressParams(); in.readMessage(a); break;
                    case 18: b = new GDTSplashParams(); in.readMessage(b); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** a (1). */
    public static final class TTExpressParams extends MessageNano {
        public boolean a;

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeBoolSize(1, a);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeBool(1, a);
        }

        @Override
        public TTExpressParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                if (tag == 8) a = in.readBool();
                else if (!WireFormatNano.parseUnknownField(in, tag)) return this;
            }
        }
    }

    /** No fields. */
    public static final class GDTSplashParams extends MessageNano {
        @Override
        public GDTSplashParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(in, tag)) return this;
            }
        }
    }

    /** c provider (3), d app id (4), e cache parameters (5); m sets its TT parameters (10). */
    public static final class AdsProviderParams extends MessageNano {
        public int c;
        public String d = "";
        public AdsCacheParams[] e = new AdsCacheParams[0];
        private TTProviderParams tt;

        public AdsProviderParams m(TTProviderParams params) {
            tt = params;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeInt32Size(3, c) + CodedOutputByteBufferNano.computeStringSize(4, d)
                    + sizeOf(5, e) + sizeOf(10, tt);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeInt32(3, c);
            out.writeString(4, d);
            write(out, 5, e);
            write(out, 10, tt);
        }

        @Override
        public AdsProviderParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 24: c = in.readInt32(); break;
                    case 34: d = in.readString(); break;
                    case 42: e = append(in, e, new AdsCacheParams()); break;
                    case 82: tt = new TTProviderParams(); in.readMessage(tt); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** d ad types (4, repeated), g (7). */
    public static final class TTProviderParams extends MessageNano {
        public int[] d = new int[0];
        public int g;

        @Override
        protected int computeSerializedSize() {
            int size = CodedOutputByteBufferNano.computeInt32Size(7, g);
            for (int value : d) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            for (int value : d) {
                out.writeInt32(4, value);
            }
            out.writeInt32(7, g);
        }

        @Override
        public TTProviderParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // Only the unpacked form of field 4 is read; the packed form (tag 34) falls to
                    // parseUnknownField and is skipped, whereas generated javanano code accepts
                    // both forms for a repeated int32.
                    case 32:
                        int[] grown = new int[d.length + 1];
                        System.arraycopy(d, 0, grown, 0, d.length);
                        grown[d.length] = in.readInt32();
                        d = grown;
                        break;
                    case 56: g = in.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /** a ad type (1), b seconds kept (2). */
    public static final class AdsCacheParams extends MessageNano {
        public int a;
        public int b;

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeInt32Size(1, a) + CodedOutputByteBufferNano.computeInt32Size(2, b);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeInt32(1, a);
            out.writeInt32(2, b);
        }

        @Override
        public AdsCacheParams mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: a = in.readInt32(); break;
                    case 16: b = in.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }
}
