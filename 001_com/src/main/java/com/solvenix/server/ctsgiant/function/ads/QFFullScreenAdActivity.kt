/*
 * Full-screen activity that shows one page's ad and then leaves, either by finishing or by first
 * starting QFMainActivity when it was launched with launchSplash. start() puts the page name and
 * flag into the intent. initView plays a zoom animation on the ad container and calls showAd,
 * which follows the same e()-then-load() order as PageAdController. The adShown field links showAd
 * with onResume: once onLoadSuccess has passed its checks, the next resume ends the page. Back
 * presses are ignored, so the page ends only through finishOrGoMain.
 */
package com.solvenix.server.ctsgiant.function.ads

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.animation.AnimationUtils
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.base.BaseActivity
import com.solvenix.server.ctsgiant.base.BaseViewModel
import databinding.QfActivityCleanFinishAdBinding
import com.solvenix.server.ctsgiant.function.main.QFMainActivity
import com.lbe.matrix.SystemInfo
import com.lbe.midevex.MideVex
import com.lbe.midevex.a
import o7.g
import o7.k
import o7.l
import o7.n

class QFFullScreenAdActivity : BaseActivity<BaseViewModel, QfActivityCleanFinishAdBinding>() {

    /**
     * Set in onLoadSuccess after the activity-alive check and read in onResume, where a true value
     * ends the page.
     */
    private var adShown = false

    companion object Launcher {
        private const val EXTRA_AD_PAGE_NAME = "extra_ad_page_name"
        private const val EXTRA_LAUNCH_SPLASH = "extra_launch_splash"

        fun start(ctx: Context, adPageName: String, launchSplash: Boolean) {
            val intent = Intent(ctx, QFFullScreenAdActivity::class.java).apply {
                putExtra(EXTRA_AD_PAGE_NAME, adPageName)
                putExtra(EXTRA_LAUNCH_SPLASH, launchSplash)
            }
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.qf_activity_clean_finish_ad

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    @SuppressLint("ResourceType")
    override fun initView() {
        val adAnim = AnimationUtils.loadAnimation(this, R.anim.anim_zoom_out)
        binding.adContainer.startAnimation(adAnim)
        // showAd is called only when the page-name extra is present.
        intent?.let { it ->
            it.getStringExtra(EXTRA_AD_PAGE_NAME)?.let { adPageName ->
                showAd(adPageName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果已经显示过广告，结束本页面
        if (adShown) finishOrGoMain()
    }

    override fun onBackPressed() {
        // 拦截按键不让返回
    }

    /**
     * QFMainActivity starts only when the launchSplash extra is true and
     * SystemInfo.isActivityAlive also returns true. The page finishes either way.
     */
    private fun finishOrGoMain() {
        // 需要启动主页
        val launchSplash = intent.getBooleanExtra(EXTRA_LAUNCH_SPLASH, false)
        if (launchSplash && SystemInfo.isActivityAlive(this)) {
            QFMainActivity.start(this)
        }
        finish()
    }

    private fun showAd(pageName: String) {
        // An empty page name or a disallowed page ends the page at once, without loading anything.
        if (TextUtils.isEmpty(pageName) || !PageAdController.isAdAllowed(pageName)) {
            finishOrGoMain()
            return
        }
        val manager = n.a()
        val ads = manager.d(pageName)
        if (ads == null) {
            finishOrGoMain()
            return
        } else {
            if (!ads.d()) {
                ads.a(this)
            }
        }
        // The listener is registered before load() so the result reaches it.
        ads.e(object : l<g> {
            override fun onLoadSuccess(loaded: a<g>?) {
                // When SystemInfo.isActivityAlive is false, the result goes to n() and nothing is
                // shown, so adShown stays false.
                if (!SystemInfo.isActivityAlive(this@QFFullScreenAdActivity)) {
                    loaded?.n()
                    return
                }
                val ad = loaded?.get()
                if (ad != null) {
                    (ad as MideVex).k(object : k {
                        // Dismissal recycles the ad and leaves the page through the same
                        // finishOrGoMain path as load failure.
                        override fun onAdDismiss(ads: MideVex) {
                            ads.recycle()
                            finishOrGoMain()
                        }

                        override fun onAdInteraction(ads: MideVex) {}

                        override fun onAdShow(ads: MideVex) {}

                    })
                }
                // show runs only for a non-null ad, but adShown becomes true either way, so the
                // next onResume ends the page.
                ad?.show(this@QFFullScreenAdActivity)
                adShown = true
            }

            override fun onLoadFailure() {
                finishOrGoMain()
            }

        })
        ads.load()
    }
}
