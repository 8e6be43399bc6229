/*
 * Stand-in for the ad SDK's load listener (shrunk name l) (o7 form), for the never-filling stand-
 * in SDK in com.lbe.midevex.
 */
package o7;

public interface l<T> {
    void onLoadSuccess(com.lbe.midevex.a<T> result);

    void onLoadFailure();
}
