/*
 * Shows an ad for a page through one shared instance and always answers the caller with
 * onResult(null). It uses the same AdGate.isAdEnabled gate and loader lookup as AdGate, sizes the
 * ad to the screen width minus 32dp, and shows a loaded ad only while the activity is still alive,
 * recycling it otherwise.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.ads.api.Ad
import app.ads.api.AdCallback
import app.ads.api.AdListener
import app.ads.api.AdLoader
import app.bootstrap.AppGlobals
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex

class AdsManager {
    /**
     * callback gets onResult(null) on every path: disabled page, missing loader, skip, empty
     * result, and right after show() or recycle. It never learns whether an ad appeared or when it
     * closed.
     */
    fun showAd(activity: Activity?, pageName: String?, callback: AdCallback<Ad?>) {
        if (!AdGate.isAdEnabled(pageName)) {
            callback.onResult(null)
            return
        }
        val adsManager = com.lbe.midevex.u96e8.祸()
        val loader: AdLoader? = adsManager.续(pageName)
        if (loader != null) {
            if (!loader.isBound) {
                loader.bind(activity)
            }
            loader.setSize(
                SystemInfo.getScreenWidth(AppGlobals.app) - SystemInfo.dpToPx(
                    AppGlobals.app, 32
                ), ViewGroup.LayoutParams.MATCH_PARENT
            )
            loader.setCallback(object : AdCallback<Ad?> {
                override fun onResult(adResult: com.lbe.midevex.u6674<Ad?>?) {
                    if (adResult != null) {
                        val ad: Ad? = adResult.get()
                        // A loaded ad is shown only if activity is non-null and neither finishing
                        // nor destroyed; otherwise it is recycled at once without being shown.
                        if (ad != null) {
                            // Ad loading success.
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                (ad as MideVex).虵(object : AdListener {
                                    override fun onAdShown(ads: MideVex) {
                                    }

                                    override fun onAdClosed(ads: MideVex) {
                                        ads.recycle()
                                    }

                                    override fun onAdClicked(ads: MideVex) {
                                    }
                                })
                                ad.show(activity)
                            } else {
                                (ad as MideVex).recycle()
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(null)
                    }
                }

                override fun onSkip() {
                    if (callback != null) {
                        callback.onResult(null)
                    }
                }
            })
            loader.load()
        } else {
            callback.onResult(null)
        }
    }

    companion object {
        /**
         * Created eagerly with the companion object and returned by getInstance.
         */
        private val instance: AdsManager = AdsManager()

        fun getInstance(): AdsManager {
            return instance
        }
    }
}
