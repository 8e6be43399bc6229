/*
 * Loads and shows one ad for a named page through a shared, stateless AdLoader instance. showAd
 * first asks PageAdController.isAdAllowed, then gets the page's ads object from n.a().d(pageName).
 * It calls a(activity) when d() is false and sets the size through b(). It registers a listener
 * with e() before calling load(), so the listener is already in place when the result arrives, and
 * the outcome goes back to the caller through callback.
 */
package com.solvenix.server.ctsgiant.function.ads

import adsdk.AdLoadCallback
import adsdk.StandaloneAd
import android.app.Activity
import app.bootstrap.AppGlobals
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex
import com.lbe.midevex.a
import o7.g
import o7.k
import o7.l
import o7.n

class AdLoader {

    companion object {
        /**
         * Created eagerly. The class has no fields, so sharing one instance carries nothing from
         * one call to the next.
         */
        val instance: AdLoader = AdLoader()
    }

    fun showAd(
        activity: Activity?,
        pageName: String?,
        callback: AdLoadCallback<StandaloneAd>
    ) {
        // The method returns without calling callback both here and when d(pageName) returns null,
        // so the caller hears nothing in those two cases.
        if (!PageAdController.isAdAllowed(pageName)) {
            return
        }
        val manager = n.a()
        val ads = manager.d(pageName)
        if (ads != null) {
            if (!ads.d()) {
                ads.a(activity)
            }
            // The width passed to b() is the screen width minus 32dp in pixels. For example, on a
            // 1080 px screen where dpToPx gives 96, the width is 984. The height argument is -1.
            ads.b(SystemInfo.getScreenWidth(AppGlobals.app) - SystemInfo.dpToPx(AppGlobals.app, 32), -1)
            ads.e(object : l<g> {
                override fun onLoadSuccess(loaded: a<g>?) {
                    loaded?.let {
                        val ad = loaded.get()
                        ad?.let {
                            // The ad is shown only while the activity is neither finishing nor
                            // destroyed. callback is still reported whenever get() returned a
                            // non-null ad, whether or not it was shown.
                            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                (ad as MideVex).k(object : k {
                                    override fun onAdDismiss(ads: MideVex) {
                                        ads.recycle()
                                    }

                                    override fun onAdShow(ads: MideVex) {}
                                    override fun onAdInteraction(ads: MideVex) {}
                                })
                                ad.show(activity)
                            }
                            callback?.onLoadSuccess(null)
                        }
                    }
                }

                // Failure also reports through onLoadSuccess(null), so the caller sees the same
                // signal for success and failure.
                override fun onLoadFailure() {
                    if (callback != null) {
                        callback.onLoadSuccess(null)
                    }
                }
            })
            ads.load()
        }
    }
}
