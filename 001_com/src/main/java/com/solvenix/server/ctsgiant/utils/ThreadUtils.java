/*
 * Helpers for work on the Android main thread, plus pool-size constants derived from the processor
 * count. getMainHandler lazily creates one Handler bound to the main Looper, and runOnMainThread
 * posts Runnables through it. The constructor throws, so the class is used only through its static
 * members.
 */
package com.solvenix.server.ctsgiant.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description: 线程工具类
 */
public class ThreadUtils {

    /**
     * 获取CPU数量,CPU密集型
     * 静态类属性初始化顺序由上向下，如果缓存池大小初始化在CPU数量初始化前，会导致cpuCount为0
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * corePoolSize，核心线程数，指定，就是2到4
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    /**
     * 缓冲池最大线程数=cpu数量*2+1
     */
    public static final int maxPoolSize = cpuCount * 2 + 1;


    /**
     * volatile makes a Handler published by one thread visible to the unlocked null check in other
     * threads.
     */
    public static volatile Handler mainHandler;

    /**
     * 获取主线程的Handler
     *
     * @return Handler
     */
    public static Handler getMainHandler() {
        // The first check skips locking once the Handler exists. The second check inside the lock
        // stops two racing threads from each creating one.
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }


    /**
     * 在主线程执行任务
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // The Runnable is queued and runs later on the main thread, even when the caller is
        // already on it.
        getMainHandler().post(runnable);
    }

    /**
     * 工具类，不允许创建实例
     */
    public ThreadUtils() {
        throw new UnsupportedOperationException();
    }
}
