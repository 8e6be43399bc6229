/*
 * Process-wide holder that creates one ThorViewModel on the first getViewModel call and returns
 * that same instance afterwards.
 */
package com.solvenix.server.ctsgiant.function.home.thor

import com.belrovio.ctsdelete.function.main.ThorViewModel

class ThorViewModelManager {

    companion object {
        // 使用 lazy 委托，线程安全模式为 SYNCHRONIZED
        val instance: ThorViewModelManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ThorViewModelManager()
        }
    }

    @Volatile
    private var viewModel: ThorViewModel? = null

    fun getViewModel(): ThorViewModel {
        // The volatile field lets this unlocked check skip the lock once set, and the second check
        // stops two threads both constructing.
        if (viewModel == null) {
            synchronized(this) {
                if (viewModel == null) {
                    viewModel = ThorViewModel()
                }
            }
        }
        return viewModel!!
    }
}
