package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers of the app's background work. */
object AppDispatchers {
    /** For disk, database and other blocking work. */
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
