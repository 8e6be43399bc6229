/*
 * Decides whether a page may show an ad and runs the show or preload flow for it. Every public
 * entry point first calls isAdAllowed. isAdAllowed reads the shared "page_ads_control" preference
 * store while holding a lock on that store object. Each show method fetches the page's ads object
 * from n.a().d(pageName) and calls a(activity) when d() is false. It then registers a listener
 * with e() before starting the request with load() or c(0), and reports the end of the flow
 * through a Runnable or Callback.
 */
package com.solvenix.server.ctsgiant.function.ads

import android.app.Activity
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.utils.UserMsgUtils
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex
import com.lbe.midevex.a
import com.jalritec.module_base.BaseApp
import o7.g
import o7.k
import o7.l
import o7.n
import storage.Preferences

object PageAdController {

    /**
     * runnable runs on every path: not allowed, SystemInfo.isActivityAlive false, no ads object,
     * load failure, null ad, or ad dismissed.
     */
    fun showAdOrRun(activity: Activity, pageName: String?, runnable: Runnable) {
        if (!isAdAllowed(pageName)) {
            runnable.run()
            return
        }
        if (!SystemInfo.isActivityAlive(activity)) {
            runnable.run()
            return
        }
        val processor = n.a()
        val ads = processor.d(pageName)
        // The listener is set with e() before load() so the result reaches it. A null ads object
        // skips this block and falls through to the final runnable.run().
        if (ads != null) {
            if (!ads.d()) {
                ads.a(activity)
            }

            ads.e(object : l<g> {
                override fun onLoadSuccess(loaded: a<g>?) {

                    // SystemInfo.isActivityAlive is checked again after the asynchronous load. When it
                    // is false, the result goes to n() and runnable runs instead of the ad.
                    if (!SystemInfo.isActivityAlive(activity)) {
                        loaded?.n()
                        runnable.run()
                        return
                    }
                    val ad = loaded?.get()
                    if (ad != null) {
                        (ad as MideVex).k(object : k {
                            override fun onAdDismiss(ads: MideVex) {
                                ads.recycle()
                                runnable.run()
                            }

                            override fun onAdShow(ads: MideVex) {}
                            override fun onAdInteraction(ads: MideVex) {}
                        })
                        ad.show(activity)
                    } else {
                        runnable.run()
                    }
                }

                override fun onLoadFailure() {
                    runnable.run()
                }
            })
            ads.load()
            // This return leaves runnable to the listener paths. Without it, the fallthrough below
            // would also run it straight away.
            return
        }
        runnable.run()
    }

    /**
     * Alias of isAdAllowed with ignoreRestrictedMode false, made static for Java callers.
     */
    @JvmStatic
    fun isAdEnabled(pageName: String?): Boolean {
        return isAdAllowed(pageName)
    }

    /**
     * Only warms up the page's ads object. It registers no listener and shows nothing, and it uses
     * the same width as AdLoader.showAd: screen width minus 32dp, with a height of -1.
     */
    fun preloadAd(activity: Activity, pageName: String?) {
        if (isAdAllowed(pageName)) {
            val manager = n.a()
            val ads = manager.d(pageName)
            if (ads != null) {
                ads.b(SystemInfo.getScreenWidth(AppGlobals.app) - SystemInfo.dpToPx(AppGlobals.app, 32), -1)
                if (!ads.d()) {
                    ads.a(activity)
                }
                ads.load()
            }
        }
    }

    /**
     * Ends every path with callback.onDone(). For not allowed, a null ads object, a null ad, load
     * failure and dismissal, onDone gets no argument, so result stays null.
     */
    fun showAdOrCallback(
        activity: Activity, pageName: String, callback: Callback
    ) {
        if (!isAdAllowed(pageName)) {
            callback.onDone()
            return
        }
        val manager = n.a()
        val ads = manager.d(pageName)
        if (ads != null) {
            if (!ads.d()) {
                ads.a(activity)
            }
            ads.e(object : l<g> {
                override fun onLoadSuccess(loaded: a<g>?) {
                    val ad = loaded?.get()
                    if (ad != null) {
                        (ad as MideVex).k(object : k {
                            override fun onAdDismiss(ads: MideVex) {
                                ads.recycle()
                                callback.onDone()
                            }

                            override fun onAdShow(ads: MideVex) {}
                            override fun onAdInteraction(ads: MideVex) {}
                        })
                        ad.show(activity)
                        // loaded is non-null here because ad came from it. For KS full-screen or
                        // reward video, onDone(true) fires right after show(). onDone() can still
                        // follow later from onAdDismiss, so the callback may run twice.
                        if (loaded!!.l() == MideVex.AdsProvider.KS
                            && (loaded.j() == MideVex.AdsType.FULLSCREEN_VIDEO
                                    || loaded.j() == MideVex.AdsType.REWARD_VIDEO)) {
                            callback.onDone(true)
                        }
                    } else {
                        callback.onDone()
                    }
                }

                override fun onLoadFailure() {
                    callback.onDone()
                }
            })
            // The request starts with c(0) rather than load(), unlike showAdOrRun and preloadAd.
            ads.c(0)
        } else {
            callback.onDone()
        }
    }

    /**
     * Same flow as showAdOrCallback, but ends with a Runnable. In the KS video case the runnable
     * runs right after show() and may run again on dismissal. Unlike showAdOrRun, this method
     * never checks SystemInfo.isActivityAlive.
     */
    fun showAdThenRun(activity: Activity, pageName: String, runnable: Runnable) {
        if (!isAdAllowed(pageName)) {
            runnable.run()
            return
        }
        val manager = n.a()
        val ads = manager.d(pageName)
        if (ads != null) {
            if (!ads.d()) {
                ads.a(activity)
            }
            ads.e(object : l<g> {
                override fun onLoadSuccess(loaded: a<g>?) {
                    val ad = loaded?.get()
                    if (ad != null) {
                        (ad as MideVex).k(object : k {
                            override fun onAdDismiss(ads: MideVex) {
                                ads.recycle()
                                runnable.run()
                            }

                            override fun onAdShow(ads: MideVex) {}
                            override fun onAdInteraction(ads: MideVex) {}
                        })
                        ad.show(activity)
                        if (loaded!!.l() == MideVex.AdsProvider.KS
                            && (loaded.j() == MideVex.AdsType.FULLSCREEN_VIDEO
                                    || loaded.j() == MideVex.AdsType.REWARD_VIDEO)) {
                            runnable.run()
                        }
                    } else {
                        runnable.run()
                    }
                }

                override fun onLoadFailure() {
                    runnable.run()
                }
            })
            ads.c(0)
        } else {
            runnable.run()
        }
    }

    /**
     * Checks run in a fixed order, and each returns false when it applies: VIP user, restricted
     * mode unless ignoreRestrictedMode is true, the key_disable flag, pageName listed in key_ads,
     * and a stored interval that has not yet expired. The result is true only when all of them
     * pass.
     */
    @JvmStatic
    fun isAdAllowed(pageName: String?, ignoreRestrictedMode: Boolean = false): Boolean {
        if (UserMsgUtils.isVip()) {
            return false
        }
        if (BaseApp.isRestrictedMode(BaseApp.getInstance()) && !ignoreRestrictedMode) {
            return false
        }
        val spUtil = Preferences.getInstance(BaseApp.getInstance()).getStore("page_ads_control")
        // The store object itself serves as the lock, so these reads are serialized with any other
        // block that synchronizes on the same store.
        synchronized(spUtil) {
            // disabled?
            if (spUtil.getBoolean("key_disable", false)) {
                return false
            } else {
                // pages with ads disabled
                val disabledPages = spUtil.getStringSet("key_ads", null).orEmpty()
                if (disabledPages.contains(pageName)) {
                    return false
                }
                // 看是否在间隔可显示区间内
                val tracker = spUtil.getInterval(pageName + "_interval")
                if (tracker != null && !tracker.isExpired()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * result defaults to null. Only the KS full-screen or reward video path passes true.
     */
    interface Callback {
        fun onDone(result: Boolean? = null)
    }
}
