/*
 * Sends tasks to one shared cached pool, which reuses idle threads and starts new ones when none
 * are free.
 */
package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the main thread, on a shared pool that grows as needed. */
object BackgroundExecutor {
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    fun execute(task: Runnable) {
        pool.execute(task)
    }
}
