/*
 * Single-method callback that delivers one primitive long value.
 */
package callback;

public interface LongCallback {

    void onValue(long value);
}
