/*
 * Stand-in for the ad SDK's load callback (ads form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ads;

import com.lbe.midevex.u6674;

public interface AdCallback<T> {
    void onLoadSuccess(u6674<T> result);

    void onLoadFailure();
}
