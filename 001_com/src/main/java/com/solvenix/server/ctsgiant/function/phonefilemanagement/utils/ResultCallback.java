package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils;

import kotlin.Metadata;

@Metadata
public interface ResultCallback<T> {
    void onResult(T result);
}
