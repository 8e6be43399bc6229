package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide thread pools of the media index: executor for database saves, ioExecutor for file
 * and package reads.
 */
public final class ExecutorHolder {
    private static volatile ExecutorHolder instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }
}
