/*
 * Builds the content of a permission-declaration dialog on top of AdDialog. createContent inflates
 * the layout, puts the app name into the title, wires the agree button and registers a dismiss
 * listener. A local flag, shared by the click handler and the dismiss listener, tells the two
 * exits apart. Agreeing runs callback.onResult, and any dismissal that did not come from agreeing
 * runs userCloseCallback. Which ad slots show depends on PermissionUtils.isSpecialRom and the
 * compact flag.
 */
package com.solvenix.server.ctsgiant.function.dialog

import analytics.EventTracker
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.main.WelcomeSplashHelper
import com.solvenix.server.ctsgiant.function.util.PermissionUtils
import com.solvenix.server.ctsgiant.utils.UserMsgUtils
import databinding.QfDialogAllPermissionUseBinding

/**
 * 权限声明 dialog
 *
 */
class AuthorityDialog2(
    context: Activity,
    private val callback: WelcomeSplashHelper.WelcomeCallback,
    private val compact: Boolean,
    private val userCloseCallback: () -> Unit
) :
    AdDialog(context) {


    /**
     * Assigned only in createContent, so reading it before that call throws.
     */
    private lateinit var binding: QfDialogAllPermissionUseBinding

    init {
        this.getBaseBinding().container.background = null
    }

    override fun getAdSlotId(): String = "authority_dialog_native_express"

    override fun createContent(container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.qf_dialog_all_permission_use,
            container,
            false
        )
        val appName = container.context.resources.getString(R.string.app_name)
        val title = container.context.resources.getString(R.string.xf_sq_welcome_use, appName)
        binding.tvTitle.text = title
        // Captured by both lambdas below. Agree sets it to false before calling dismiss, so that
        // dismissal skips userCloseCallback, while any other dismissal leaves it true.
        var fromUserClose = true
        binding.btnAgree.setOnClickListener {
            fromUserClose = false
            EventTracker.getInstance(AppGlobals.app).track("authority_dialog_confirm")
            WelcomeSplashHelper.markWelcomeShown()
            callback.onResult()
            this.getDialog()?.dismiss()
        }
        EventTracker.getInstance(AppGlobals.app).track("authority_dialog_show")
        this.setDismissListener {
            WelcomeSplashHelper.markWelcomeShown()
            //没有点击同意就执行关闭的回调
            if (fromUserClose) {
                userCloseCallback.invoke()
            }
        }
        updateLayoutVisibility(binding.root, compact)
        this.getBaseBinding().contentContainer.setPadding(0,0,0,0)
        return binding.root
    }

    /**
     * On a special ROM both ad_container and ad_content_layout are hidden. Otherwise only
     * ad_container changes (compact=true hides it, false shows it), and ad_content_layout keeps
     * its layout-defined visibility.
     */
    fun updateLayoutVisibility(contentView: View, compact: Boolean) {
        // 需要隐藏广告时，上下两个广告位都不显示
        if (PermissionUtils.isSpecialRom()) {
            contentView.findViewById<LinearLayout>(R.id.ad_container).visibility = View.GONE
            contentView.findViewById<LinearLayout>(R.id.ad_content_layout).visibility = View.GONE
        } else {
            if (compact) {
                contentView.findViewById<LinearLayout>(R.id.ad_container).visibility = View.GONE
            } else {
                contentView.findViewById<LinearLayout>(R.id.ad_container).visibility = View.VISIBLE
            }
        }
    }

    override fun hideCloseButton(): Boolean = true


    /**
     * VIP users get no ad loaded.
     */
    override fun shouldLoadAd(): Boolean = !UserMsgUtils.isVip()
}
