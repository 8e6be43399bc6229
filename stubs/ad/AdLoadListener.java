/*
 * Stand-in for the ad SDK's load listener (ad form), for the never-filling stand-in SDK in
 * com.lbe.midevex.
 */
package ad;

public interface AdLoadListener<T> {
    void onLoadSuccess(com.lbe.midevex.a<T> result);

    void onLoadFailure();
}
