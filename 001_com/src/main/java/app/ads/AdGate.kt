/*
 * Decides from per-page stored settings whether an ad may run, then loads and shows it through the
 * AdLoader that 续(pageName) returns before letting the caller go on. Each entry point checks
 * isAdEnabled first; if that fails or no loader comes back, the caller's continuation runs at
 * once. Otherwise the loader is bound if needed, a callback is set, and load starts. The
 * continuation then fires on skip, on an empty result, or when the shown ad closes.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.Ad
import app.ads.api.AdCallback
import app.ads.api.AdListener
import app.ads.api.AdLoader
import app.bootstrap.AppGlobals
import storage.Preferences
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex

/**
 * 广告门控工具类。
 *
 * 根据页面名称和广告配置判断是否展示广告，并提供页面跳转前后的广告展示辅助方法。
 */
object AdGate {

    /**
     * 回调接口，在广告处理完成或跳过时触发。
     */
    interface DoneCallback {
        /**
         * showing stays null on skip, empty-result and close paths; only showAdOrDone's KS video
         * case passes true.
         */
        fun onDone(showing: Boolean? = null)
    }

    /**
     * 判断指定页面是否启用了广告。
     *
     * @param pageName 页面名称。
     * @return 广告是否启用。
     */
    @JvmStatic
    fun isAdEnabled(pageName: String?): Boolean {
        val prefs = Preferences.getInstance(AppGlobals.app).getStore(pageName)
        val enable = prefs.getBoolean("key_enable", false)
        val interval = prefs.getInterval("key_interval")
        // Requires key_enable true (default false) and either no stored interval or an expired
        // one; for example, enable true with no key_interval gives true, and enable true with an
        // unexpired interval gives false.
        return enable && (interval == null || interval.isExpired())
    }

    /**
     * 加载并展示广告，广告关闭后执行回调，或广告不可用时直接执行回调。
     *
     * @param activity 用于 Activity 上下文。
     * @param pageName 用于广告位的页面名称。
     * @param runnable 广告关闭或不可用时执行的任务。
     */
    fun showAdOrRun(activity: Activity, pageName: String, runnable: Runnable) {
        if (!isAdEnabled(pageName)) {
            runnable.run()
            return
        }
        val loader: AdLoader? = com.lbe.midevex.u96e8.祸().续(pageName)
        if (loader != null) {
            if (!loader.isBound) {
                loader.bind(activity)
            }
            loader.setCallback(object : AdCallback<Ad?> {
                override fun onResult(adResult: com.lbe.midevex.u6674<Ad?>?) {
                    val ad = adResult?.get()
                    if (ad != null) {
                        (ad as MideVex).虵(object : AdListener {
                            override fun onAdShown(ads: MideVex) {
                            }

                            // The ad is recycled before the runnable runs.
                            override fun onAdClosed(ads: MideVex) {
                                ads.recycle()
                                runnable.run()
                            }

                            override fun onAdClicked(ads: MideVex) {
                            }
                        })
                        ad.show(activity)
                        // When 祸() is AdsProvider.KS and 晴() is FULLSCREEN_VIDEO or REWARD_VIDEO,
                        // the runnable also runs right after show(), without waiting for
                        // onAdClosed.
                        if (adResult!!.祸() == MideVex.AdsProvider.KS &&
                            (adResult.晴() == MideVex.AdsType.FULLSCREEN_VIDEO ||
                                adResult.晴() == MideVex.AdsType.REWARD_VIDEO)
                        ) {
                            runnable.run()
                        }
                    } else {
                        runnable.run()
                    }
                }

                override fun onSkip() {
                    runnable.run()
                }
            })
            // The callback is set before loading starts; 0L is passed here, while preloadAd calls
            // load() with no argument.
            loader.load(0L)
        } else {
            runnable.run()
        }
    }

    /**
     * 加载并展示广告，任意回调时执行完成回调。
     *
     * @param activity 用于 Activity 上下文。
     * @param pageName 用于广告位的页面名称。
     * @param callback 广告处理结束后执行的回调。
     */
    fun showAdOrDone(activity: Activity, pageName: String, callback: DoneCallback) {
        if (!isAdEnabled(pageName)) {
            callback.onDone()
            return
        }
        val loader: AdLoader? = com.lbe.midevex.u96e8.祸().续(pageName)
        if (loader != null) {
            if (!loader.isBound) {
                loader.bind(activity)
            }
            loader.setCallback(object : AdCallback<Ad?> {
                override fun onResult(adResult: com.lbe.midevex.u6674<Ad?>?) {
                    val ad = adResult?.get()
                    if (ad != null) {
                        (ad as MideVex).虵(object : AdListener {
                            override fun onAdShown(ads: MideVex) {
                            }

                            override fun onAdClosed(ads: MideVex) {
                                ads.recycle()
                                callback.onDone()
                            }

                            override fun onAdClicked(ads: MideVex) {
                            }
                        })
                        ad.show(activity)
                        if (adResult!!.祸() == MideVex.AdsProvider.KS &&
                            (adResult.晴() == MideVex.AdsType.FULLSCREEN_VIDEO ||
                                adResult.晴() == MideVex.AdsType.REWARD_VIDEO)
                        ) {
                            // Passing true lets the caller tell this call, made right after
                            // show(), from the null-valued calls on close, skip or empty result.
                            callback.onDone(true)
                        }
                    } else {
                        callback.onDone()
                    }
                }

                override fun onSkip() {
                    callback.onDone()
                }
            })
            loader.load(0L)
        } else {
            callback.onDone()
        }
    }

    /**
     * 预加载广告，无显示、无回调。
     *
     * @param activity 用于 Activity 上下文。
     * @param pageName 用于广告位的页面名称。
     */
    fun preloadAd(activity: Activity, pageName: String?) {
        if (!isAdEnabled(pageName)) {
            return
        }
        val loader: AdLoader? = com.lbe.midevex.u96e8.祸().续(pageName)
        if (loader != null) {
            // Width is the screen width minus dpToPx(32), and height is MATCH_PARENT; for example,
            // if dpToPx gives 96 on a 1080px screen, the width is 984.
            loader.setSize(
                SystemInfo.getScreenWidth(AppGlobals.app) - SystemInfo.dpToPx(
                    AppGlobals.app, 32
                ), ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (!loader.isBound) {
                loader.bind(activity)
            }
            // Unlike the show methods, this loads without setting a callback and shows nothing.
            loader.load()
        }
    }
}
