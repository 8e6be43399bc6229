/*
 * Stand-in for the ad SDK's placement manager (shrunk name n): a() the manager, d(page) a page's
 * loader (o7 form), for the never-filling stand-in SDK in com.lbe.midevex.
 */
package o7;

import com.lbe.midevex.NoFillLoader;
import com.lbe.midevex.u96e8;

public final class n {
    private static final n INSTANCE = new n();

    private n() {
    }

    public static n a() {
        return INSTANCE;
    }

    public NoFillLoader d(String pageName) {
        return u96e8.祸().续(pageName);
    }
}
