/*
 * Stand-in for the matrix library's protobuf HTTP client. The maker's servers can't be reached, so
 * each request is serialized and handed, by its URL path, to the matching local stand-in server in
 * package servers; the answer bytes are parsed into the response class. No network is used.
 */
package com.lbe.matrix;

import android.content.Context;
import android.net.Uri;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import servers.VipServer;
import servers.VirusCheckServer;
import servers.WeatherServer;

public final class HttpClient {

    private HttpClient() {
    }

    /** A parsed answer. Callers read it as b(), 祸() or payload. */
    public static final class e<T extends MessageNano> {
        private final T payload;

        e(T payload) {
            this.payload = payload;
        }

        public T b() {
            return payload;
        }

        public T 祸() {
            return payload;
        }

        public T getPayload() {
            return payload;
        }
    }

    /** Posts request to url and parses the answer as responseClass; throws when no server answers. */
    public static <T extends MessageNano> e<T> h(Context context, String url, MessageNano request, Class<T> responseClass)
            throws IOException {
        String path = Uri.parse(url).getPath();
        byte[] body = MessageNano.toByteArray(request);
        byte[] answer;
        if (path == null) {
            throw new IOException("bad url " + url);
        } else if (path.startsWith("/cm/vip/")) {
            answer = VipServer.handle(path, body);
        } else if (path.equals("/cm/check-virus")) {
            answer = VirusCheckServer.handle(body);
        } else if (path.startsWith("/weather/")) {
            answer = WeatherServer.handle(path, body);
        } else {
            throw new IOException("no server for " + url);
        }
        try {
            return new e<>(MessageNano.mergeFrom(responseClass.getDeclaredConstructor().newInstance(), answer));
        } catch (ReflectiveOperationException ex) {
            throw new IOException(ex);
        }
    }

    public static <T extends MessageNano> e<T> 趋(Context context, String url, MessageNano request, Class<T> responseClass)
            throws IOException {
        return h(context, url, request, responseClass);
    }
}
