/*
 * Generic single-method callback that hands one result value of type T to its receiver.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils;

public interface ResultCallback<T> {
    void onResult(T result);
}
