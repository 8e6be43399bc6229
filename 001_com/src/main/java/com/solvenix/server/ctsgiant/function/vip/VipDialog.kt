/*
 * Shows a VIP purchase dialog. createView inflates the layout, wires the click handlers and
 * selects Alipay by default; setPrices and setTipVisible then fill in the views. Taps on a pay
 * method update payWay and the check icons, and the agreement toggle flips agreeChecked. The pay
 * button refuses users for whom isTypeThreeVip() is true. Otherwise it calls PayListener.onPay
 * with payWay when tipVisible or agreeChecked holds. Show, close and pay taps are reported to
 * EventTracker.
 */
package com.solvenix.server.ctsgiant.function.vip

import analytics.EventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.extActivity.AgreementHelper
import com.solvenix.server.ctsgiant.function.util.intDpToPx
import com.solvenix.server.ctsgiant.function.vip.bean.PayWay
import com.solvenix.server.ctsgiant.utils.Toaster
import com.solvenix.server.ctsgiant.utils.UserMsgUtils
import databinding.XfExitVipDialogBinding
import base.BaseDialog

/**
 * binding is only set in createView and is read with !!, so every method that touches it needs
 * createView to have run first.
 */
class VipDialog(context: Context) : BaseDialog(context) {
    init {
        // Drop the base dialog's own background so the VIP layout shows through
        if (getBaseBinding() != null && getBaseBinding().container != null) {
            getBaseBinding().container.background = null
        }
    }

    private var binding: XfExitVipDialogBinding? = null


    /**
     * When true, the WeChat option is shown and the pay button skips the agreement check.
     */
    private var tipVisible = false
    /**
     * Each price goes through buildPriceSpan with intDpToPx(10) for the ¥ sign. The approval price
     * passes 18 as its second size, and the other two prices pass 12.
     */
    fun setPrices(
        approvalPrice: String,
        yearPrice: String,
        foreverPrice: String,
        autoPrice: String,
        desc: String
    ) {
        binding!!.tvYearPrice.setText(
            buildPriceSpan(
                yearPrice,
                intDpToPx(10, getDialogContext()),
                intDpToPx(12, getDialogContext())
            )
        )
        binding!!.tvForeverPrice.setText(
            buildPriceSpan(
                foreverPrice,
                intDpToPx(10, getDialogContext()),
                intDpToPx(12, getDialogContext())
            )
        )
        binding!!.tvApprovalPrice.setText(
            buildPriceSpan(
                approvalPrice,
                intDpToPx(10, getDialogContext()),
                intDpToPx(18, getDialogContext())
            )
        )
        binding!!.tvDesc.text = desc
        // autoPrice is the format argument of the get_vip_approval_price string resource.
        binding!!.tvAutoRenewHint.text =
            getDialogContext().resources.getString(R.string.get_vip_approval_price, autoPrice)
    }

    /**
     * If this is null, the close and pay taps only track events; neither onPay nor onDismiss is
     * called.
     */
    var listener: PayListener? = null
    /**
     * GONE removes the WeChat row from the layout. Hiding it does not change payWay, so an earlier
     * WX choice stays selected.
     */
    fun setTipVisible(visible: Boolean) {
        tipVisible = visible
        if (tipVisible) {
            binding!!.tvWechat.visibility = View.VISIBLE
        } else {
            binding!!.tvWechat.visibility = View.GONE
        }
    }

    /**
     * Writing this directly skips the icon swap that selectPayWay performs, so the icons can
     * disagree with the stored choice.
     */
    var payWay: PayWay = PayWay.ALIPAY
    /**
     * Starts true, so payment is allowed until the user taps the agreement icon to untick it.
     */
    private var agreeChecked = true


    /**
     * Stores payWay, then gives the chosen option ic_choose_blue and the other ic_unselected. Any
     * other PayWay value is stored without touching the icons.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectPayWay(payWay: PayWay) {
        this.payWay = payWay
        when (payWay) {
            PayWay.ALIPAY -> {
                var icon = getDialogContext().resources.getDrawable(R.drawable.ic_choose_blue)
                // setCompoundDrawables draws with whatever bounds the drawable already has, so the
                // bounds are set here to the drawable's minimum size.
                icon.setBounds(
                    0,
                    0,
                    icon.minimumWidth,
                    icon.minimumHeight
                )
                binding!!.tvAlipay.setCompoundDrawables(icon, null, null, null)

                icon = getDialogContext().resources.getDrawable(R.drawable.ic_unselected)
                icon.setBounds(
                    0,
                    0,
                    icon.minimumWidth,
                    icon.minimumHeight
                )
                binding!!.tvWechat.setCompoundDrawables(icon, null, null, null)
            }

            PayWay.WX -> {
                var icon = getDialogContext().resources.getDrawable(R.drawable.ic_unselected)
                icon.setBounds(
                    0,
                    0,
                    icon.minimumWidth,
                    icon.minimumHeight
                )
                binding!!.tvAlipay.setCompoundDrawables(icon, null, null, null)

                icon = getDialogContext().resources.getDrawable(R.drawable.ic_choose_blue)
                icon.setBounds(
                    0,
                    0,
                    icon.minimumWidth,
                    icon.minimumHeight
                )
                binding!!.tvWechat.setCompoundDrawables(icon, null, null, null)
            }

            else -> {
            }
        }
    }

    private fun buildPriceSpan(price: String, symbolSize: Int, suffixSize: Int): SpannableStringBuilder {

        val ssb = SpannableStringBuilder("¥$price")
        // The ¥ sign at index 0 gets the symbolSize size. For example, price "19.9" gives "¥19.9"
        // with symbolSize on its first character only.
        ssb.setSpan(AbsoluteSizeSpan(symbolSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            AbsoluteSizeSpan(suffixSize),
            price.length + 1,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * Returning false makes closing depend on the listener's onDismiss, reached through the close
     * icon.
     */
    override fun isDismissible(): Boolean {
        return false
    }

    /**
     * The show event is tracked after the base handling runs, once per showing.
     */
    override fun onDialogShow(dialog: DialogInterface) {
        super.onDialogShow(dialog)
        EventTracker.getInstance(getDialogContext()).track("event_vip_dialog_show")
    }

    override fun createView(parent: ViewGroup?): View {

        // parent must be non-null. attachToRoot is false because the view is returned to the
        // caller.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.xf_exit_vip_dialog,
            parent,
            false
        )

        // Only notifies the listener and tracks the event; the dialog stays open unless onDismiss
        // closes it.
        binding!!.ivClose.setOnClickListener {
            listener?.onDismiss()
            EventTracker.getInstance(getDialogContext()).track("event_vip_dialog_close")
        }

        // Checks run in order. Type-three VIP users get a toast and nothing else. If there is a
        // listener and neither tipVisible nor agreeChecked holds, an agreement toast appears and
        // the method returns early. In every other case the close event is tracked, either after
        // onPay runs or when there is no listener.
        binding!!.btnPay.setOnClickListener {
            if (UserMsgUtils.isTypeThreeVip()) {
                Toaster.toastResource(getDialogContext(), R.string.show_vip_forever_tips)
                return@setOnClickListener
            }
            listener?.let {
                if (tipVisible || agreeChecked) {
                    it.onPay(payWay)
                } else {
                    Toaster.toastResource(getDialogContext(), R.string.get_vip_agree_tips)
                    return@setOnClickListener
                }
            }
            EventTracker.getInstance(getDialogContext()).track("event_vip_dialog_close")
        }
        binding!!.tvAlipay.setOnClickListener {
            selectPayWay(PayWay.ALIPAY)
        }
        binding!!.tvWechat.setOnClickListener {
            selectPayWay(PayWay.WX)
        }
        // Unlike the pay options, which use compound drawables, this swaps the icon as the view's
        // background.
        binding!!.ivAgree.setOnClickListener {
            agreeChecked = !agreeChecked
            if (agreeChecked) {
                binding!!.ivAgree.setBackgroundResource(R.drawable.ic_choose_blue)
            } else {
                binding!!.ivAgree.setBackgroundResource(R.drawable.ic_unselected)
            }
        }

        //用户协议
        binding!!.tvAgreement.text =
            AgreementHelper.getVipServiceText(getDialogContext(), "#CCFFFFFF")
        // LinkMovementMethod is what makes the clickable spans in the agreement text respond to
        // taps.
        binding!!.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        //价格划线
        binding!!.tvYearPrice.paintFlags = binding!!.tvYearPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The strike-through flag is ORed in so the paint flags already on the view stay set.
        binding!!.tvForeverPrice.paintFlags = binding!!.tvForeverPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


        // Sets the initial payWay and the Alipay icons. The views exist only after inflation
        // above, so this cannot run any earlier.
        selectPayWay(PayWay.ALIPAY)

        return binding!!.root
    }


    /**
     * onPay receives the payWay selected when the pay button is tapped; onDismiss comes only from
     * the close icon.
     */
    interface PayListener {
        fun onPay(payWay: PayWay)
        fun onDismiss()
    }

}
