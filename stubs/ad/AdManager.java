/*
 * Stand-in for the ad SDK's manager (ad form; adconfig.AdManager is the same class): it keeps the
 * ads configuration the app hands it and makes placement loaders, which never fill.
 */
package ad;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.lbe.midevex.proto.nano.MideVexProto;
import com.lbe.midevex.u96e8;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private MideVexProto.AdsConfiguration config;

    private AdManager() {
    }

    public static AdManager get() {
        return INSTANCE;
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdLoader createLoader(String pageName) {
        return u96e8.祸().续(pageName);
    }

    /** Replaces the configuration with the serialized MideVexProto.AdsConfiguration in bytes. */
    public synchronized void updateConfig(byte[] bytes) throws InvalidProtocolBufferNanoException {
        config = MessageNano.mergeFrom(new MideVexProto.AdsConfiguration(), bytes);
    }

    /** The configuration in force, as text: its version and page names; "" while none was given. */
    public synchronized String getPolicy() {
        if (config == null) {
            return "";
        }
        StringBuilder pages = new StringBuilder();
        for (MideVexProto.AdsPage page : config.e) {
            pages.append(pages.length() == 0 ? "" : ",").append(page.a);
        }
        return "version=" + config.a + " pages=[" + pages + "]";
    }
}
