/*
 * getInstance returns one lazily created instance, which holds a private, lazily created mutable
 * list of XFResultRecommendType entries.
 */
package com.belrovio.ctsdelete.function.manager

import com.solvenix.server.ctsgiant.function.result.XFResultRecommendType

class UsedCompletePageRecordManager {

    /**
     * 记录用户点击的在完成页跳转到功能的列表
     */
    private val mUsedCompleteFunction: MutableList<XFResultRecommendType> by lazy { mutableListOf<XFResultRecommendType>() }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the instance is built once, on the first
         * getInstance call.
         */
        private val mUsedCompletePageManager: UsedCompletePageRecordManager by lazy { UsedCompletePageRecordManager() }

        fun getInstance(): UsedCompletePageRecordManager{
            return mUsedCompletePageManager
        }
    }
}
