/*
 * Keeps a lazily created, initially empty list of result recommend types that have been used.
 */
package com.solvenix.server.ctsgiant.function.result

class UsedPageRecordManager {

    val usedCompleteFunctions: Lazy<MutableList<XFResultRecommendType>> = lazy {
        mutableListOf()
    }

    companion object {

        private val instanceHolder: Lazy<UsedPageRecordManager> =
            lazy { UsedPageRecordManager() }
    }
}
