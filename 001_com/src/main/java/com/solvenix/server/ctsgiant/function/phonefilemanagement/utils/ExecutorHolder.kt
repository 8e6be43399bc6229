/*
 * Holds two shared thread pools behind a lazily built singleton. The first access creates both
 * under a lock, and every later caller gets the same pools.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Process-wide thread pools of the media index: executor for database saves, ioExecutor for file
 * and package reads.
 */
class ExecutorHolder private constructor() {
    /**
     * At most three tasks run at once; extra tasks wait in the queue.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Grows threads on demand and reuses idle ones, so io tasks never wait in a queue.
     */
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool()

    companion object {
        val instance: ExecutorHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExecutorHolder() }
    }
}
