/*
 * Three protobuf nano messages for one call. GetWeatherRequest has no fields, and
 * GetWeatherResponse may nest a Realtime reading as field 1. Parsing a response drives
 * Realtime.mergeFrom through readMessage, and each message's size sum must match what its writeTo
 * emits.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the weather call: an empty request for the device's area, answered with the current
 * reading.
 */
public final class Weather {

    private Weather() {
    }

    /** Asks for the current weather; it carries no fields. */
    public static final class GetWeatherRequest extends MessageNano {

        /**
         * There is no clear() here. With no fields, only the cached size needs resetting, and the
         * inherited size and write methods emit nothing of this message's own.
         */
        public GetWeatherRequest() {
            cachedSize = -1;
        }

        @Override
        public GetWeatherRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Every non-zero tag is skipped, so any input is accepted. Parsing ends at the end
                // of input or on an end-group tag.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The current reading: temperature in °C (1) and weather code such as "00" (2). */
    public static final class Realtime extends MessageNano {
        public float temperature;
        public String code;

        public Realtime() {
            clear();
        }

        public Realtime clear() {
            // code resets to "", not null, because writeString and the size sum receive it
            // directly.
            temperature = 0f;
            code = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Both fields are counted even at their defaults. A float is a tag byte plus 4 bytes
            // and an empty code is 2 bytes, so a cleared Realtime is 7 bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeFloatSize(1, temperature)
                    + CodedOutputByteBufferNano.computeStringSize(2, code);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeFloat(1, temperature);
            output.writeString(2, code);
            super.writeTo(output);
        }

        @Override
        public Realtime mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 13) {
                    temperature = input.readFloat();
                } else if (tag == 18) {
                    code = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The answer: the current reading (1), absent when there is none. */
    public static final class GetWeatherResponse extends MessageNano {
        public Realtime realtime;

        public GetWeatherResponse() {
            // Starts null, so a fresh response encodes to no bytes of its own.
            realtime = null;
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // With a cleared Realtime this adds 9 bytes: 1 tag byte, 1 length byte and 7 bytes of
            // content.
            return realtime == null ? size : size + CodedOutputByteBufferNano.computeMessageSize(1, realtime);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (realtime != null) {
                output.writeMessage(1, realtime);
            }
            super.writeTo(output);
        }

        @Override
        public GetWeatherResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A repeated field 1 merges into the existing reading, so a field missing from
                    // a later occurrence keeps its earlier value.
                    if (realtime == null) {
                        realtime = new Realtime();
                    }
                    input.readMessage(realtime);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
