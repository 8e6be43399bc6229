/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.solvenix.server.ctsgiant.function.video;

public interface CountCallback<T> {
    void onResult(T result);
}
