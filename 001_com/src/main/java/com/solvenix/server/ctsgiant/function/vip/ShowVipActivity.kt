/*
 * The VIP purchase screen: it shows the year and forever plans, the pay options and the agreement
 * toggle, then starts an order through PayVipViewModel. onCreate must set binding and viewModel
 * before init runs, because the observers and bindViews use both. Three LiveData streams drive the
 * screen: VIP status refreshes the ID and expiry labels, the goods response fills the plan cards
 * and pay options, and a pay result either refreshes VIP info or falls back to another request,
 * then logs an event. The click handlers change tab, payWay and agreed, and onPayClick reads all
 * three together with vipGoods.
 */
package com.solvenix.server.ctsgiant.function.vip

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppGlobals
import app.pay.PayResult
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.extActivity.AgreementHelper
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity
import com.solvenix.server.ctsgiant.function.vip.bean.PayWay
import com.solvenix.server.ctsgiant.function.vip.bean.Tab
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils
import com.solvenix.server.ctsgiant.utils.Toaster
import com.solvenix.server.ctsgiant.utils.UserMsgUtils
import com.lbe.matrix.SystemInfo
import analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quanolio.nano.ToolVip.GetVipGoodsResponse
import quanolio.nano.ToolVip.VipGoods
import databinding.ActivityShowVipBinding

class ShowVipActivity :AppCompatActivity() {
    /**
     * Stays null until the first goods response arrives, and findGoodsByType returns null until
     * then.
     */
    var vipGoods: Array<VipGoods>? = null

    private lateinit var binding: ActivityShowVipBinding

    /**
     * Defaults are Alipay, the year plan and agreement already accepted, which match the icons set
     * in bindViews.
     */
    private var payWay: PayWay = PayWay.ALIPAY
    private var tab :Tab = Tab.YEAR
    private var agreed = true

    private lateinit var viewModel: PayVipViewModel

    private fun init() {
        bindViews()
        // The counter value is ignored; the labels are rewritten only when the user is VIP.
        UserMsgUtils.vipCountLiveData.observe(
            this
        ) { counter ->
            if (UserMsgUtils.isVip()) {
                binding.tvUserId.text = "ID：${SystemInfo.getAndroidId(this)}"
                binding.tvVipExpire.text = "权益至：${UserMsgUtils.expireTime}"
            }
        }

        viewModel.payResultLiveData.observe(
            this
        ) { payResult: PayResult? ->
            if (payResult != null) {
                if (payResult.isSuccess) {
                    Toaster.showToast(this, "支付成功")
                    // The refresh runs once at once, then up to two more times, each 1200 ms
                    // apart, only while isVip is still false. At most three applyVipInfo calls and
                    // about 2.4 s of waiting.
                    GlobalScope.launch(Dispatchers.Main) {
                        UserMsgUtils.applyVipInfo()
                        repeat(2) {
                            if (!UserMsgUtils.isVip()) {
                                delay(1200L)
                                UserMsgUtils.applyVipInfo()
                            }
                        }
                    }
                } else {
                    // On failure the code requests VIP again and launches the splash activity with
                    // "getVip".
                    UserMsgUtils.requestVip()
                    QFXfSplashActivity.launch("getVip")
                }
                // Logs the tab and payWay current when the result arrives, for success and failure
                // alike.
                trackPayResult(payResult.isSuccess, payResult.reason)
            }
        }

        UserMsgUtils.vipGoodsLiveData.observe(
            this
        ) { response: GetVipGoodsResponse ->
            val goodsIds = response.goodsIds
            val goodsList = response.goodsList
            vipGoods = goodsList
            // Both pay options are hidden first, so only ids listed in goodsIds reappear. An empty
            // list leaves both hidden.
            binding.tvAlipay.visibility = View.GONE
            binding.tvWechat.visibility = View.GONE
            for (id in goodsIds) {
                when (id) {
                    21 -> binding.tvAlipay.visibility = View.VISIBLE
                    22 -> binding.tvWechat.visibility = View.VISIBLE
                }
            }
            // periodType 2 fills the year card and 3 fills the forever card; other types are
            // skipped. If both are on sale, the later one in the list ends up selected.
            for (goods in goodsList) {
                when (goods.periodType) {
                    2 -> {
                        binding.tvYearName.text = goods.name
                        binding.tvYearIcon.text = goods.icon
                        // Prices arrive in hundredths, so a price of 1990 reaches formatPrice as
                        // 19.9.
                        binding.tvYearPrice.text = viewModel.formatPrice(goods.price / 100.0)
                        binding.tvYearOriginalPrice.text = viewModel.formatPrice(goods.originalPrice / 100.0)
                        binding.tvYearSubtitle.text = goods.subtitle
                        if (goods.onSale) {
                            selectTab(Tab.YEAR)
                        }
                    }

                    3 -> {
                        binding.tvForeverName.text = goods.name
                        binding.tvForeverIcon.text = goods.icon
                        binding.tvForeverPrice.text = viewModel.formatPrice(goods.price / 100.0)
                        binding.tvForeverOriginalPrice.text = viewModel.formatPrice(goods.originalPrice / 100.0)
                        binding.tvForeverSubtitle.text = goods.subtitle
                        if (goods.onSale) {
                            selectTab(Tab.FOREVER)
                        }
                    }
                }
            }
        }
        // Requested only after every observer above is registered.
        UserMsgUtils.requestVipInfo()
    }


    private fun trackPayResult(success: Boolean, reason: String?) {
        val payParams: MutableMap<String?, String?> =
            HashMap()
        payParams["pay_type"] = if (payWay == PayWay.ALIPAY) "Alipay" else "WeChat"
        // The else branch covers FOREVER and any other Tab value.
        payParams["vip_type"] = when (tab) {
            Tab.APPROVAL -> "try"
            Tab.YEAR -> "annual"
            else -> "forever"
        }
        payParams.put("source","vip_page")
        payParams["result"] = if (success) "success" else "failed"
        payParams["reason"] = reason
        EventTracker.getInstance(this).track(
            "event_vip_pay_result",
            payParams
        )
    }

    fun onPayClick(view: View) {
        // Checks run in this order: forever-VIP users are stopped first, then a missing required
        // agreement, and only then is a goods entry looked up.
        if (UserMsgUtils.isTypeThreeVip()) {
            Toaster.toastResource(
                this,
                R.string.show_vip_forever_tips
            )
            return
        }
        if (needsAgreement()) {
            Toaster.toastResource(this, R.string.get_vip_agree_tips)
            return
        }
        // When no goods entry matches tab.key, no order is placed, yet the click event below is
        // still logged.
        val goods = findGoodsByType(tab.key)
        if (goods != null) {
            when (payWay) {
                // Pay way ids match those in the goods response: 22 is the id that shows tvWechat
                // and 21 the id that shows tvAlipay.
                PayWay.WX -> viewModel.payOrder(
                    this,
                    "vip_page",
                    goods.goodsId,
                    agreed,
                    22
                )

                PayWay.ALIPAY -> viewModel.payOrder(this,"vip_page",goods.goodsId,agreed,21)
            }
        }
        // Values are Any? because the install checks below store Booleans beside the strings.
        val payParams: MutableMap<String?, Any?> =
            HashMap()
        payParams["pay_type"] = if (payWay == PayWay.ALIPAY) "Alipay" else "WeChat"
        payParams["vip_type"] = when (tab) {
            Tab.APPROVAL -> "try"
            Tab.YEAR -> "annual"
            else ->"forever"
        }
        payParams.put("source","vip_page")
        payParams["user_type"] = if (UserMsgUtils.isVip()) "vip" else "normal"
        // Only the install state of the chosen pay app is logged.
        if (payWay == PayWay.ALIPAY) {
            payParams["alipay_installed"] = SystemInfoUtils.isAlipayInstalled(
                AppGlobals.app
            )
        } else {
            payParams["wechat_installed"] = SystemInfoUtils.isWeChatInstalled(
                AppGlobals.app
            )
        }
        EventTracker.getInstance(this).track(
            "event_vip_pay_click",
            payParams
        )
    }

    fun onYearTabClick(view: View) {
        selectTab(Tab.YEAR)
    }

    fun onForeverTabClick(view: View) {
        selectTab(Tab.FOREVER)
    }

    fun onAlipayClick(view: View) {
        selectPayWay(PayWay.ALIPAY)
    }

    fun onWxClick(view: View) {
        selectPayWay(PayWay.WX)
    }

    fun onAgreementToggled(view: View) {
        // Flips the flag and swaps the icon to match, so the two stay in step.
        agreed = !agreed
        binding.ivAgreement.setBackgroundResource(
            if (agreed) R.drawable.ic_choose_blue
            else R.drawable.ic_unselected
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectPayWay(payWay: PayWay) {
        this.payWay = payWay
        when (payWay) {
            PayWay.ALIPAY -> {
                var drawable = resources.getDrawable(R.drawable.ic_choose_blue)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvAlipay.setCompoundDrawables(drawable, null, null, null)
                drawable = resources.getDrawable(R.drawable.ic_unselected)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvWechat.setCompoundDrawables(drawable, null, null, null)
            }

            PayWay.WX -> {
                var drawable = resources.getDrawable(R.drawable.ic_unselected)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvAlipay.setCompoundDrawables(drawable, null, null, null)
                // the same "selected" icon is shared by both pay ways
                drawable = resources.getDrawable(R.drawable.ic_choose_blue)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.tvWechat.setCompoundDrawables(drawable, null, null, null)
            }

        }
    }

    private fun selectTab(tab: Tab) {
        // Stores the tab first so the pay and agreement checks read it, then restyles both cards.
        // APPROVAL leaves both cards in the unselected style.
        this.tab = tab
        when (tab) {
            //体验会员
            Tab.APPROVAL -> {
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
            }

            Tab.YEAR -> {
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius_selected)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc_selected)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
            }

            Tab.FOREVER -> {
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius_selected)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc_selected)
            }
        }
    }

    /**
     * Blocks payment only when the matched goods is marked recommended and the box is unchecked.
     * With no matched goods it returns false.
     */
    private fun needsAgreement(): Boolean {
        val goods = findGoodsByType(tab.key)
        return goods != null && goods.recommended && !agreed
    }


    private fun findGoodsByType(type: Int): VipGoods? {
        // Returns the first entry whose periodType equals type, or null for a null or empty array.
        if (vipGoods != null && vipGoods!!.isNotEmpty()) {
            for (goods in vipGoods!!) {
                if (goods.periodType == type) {
                    return goods
                }
            }
        }
        return null
    }

    private fun bindViews() {
        binding.tvUserId.text = "ID：${SystemInfo.getAndroidId(this)}"
        binding.tvVipExpire.text = "权益至：${UserMsgUtils.expireTime}"
        // Original prices get a strike-through added with OR, which keeps the other paint flags.
        binding.tvYearOriginalPrice.paintFlags = binding.tvYearOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvForeverOriginalPrice.paintFlags = binding.tvForeverOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.layoutYear.setOnClickListener {
            onYearTabClick(it)
        }
        binding.layoutForever.setOnClickListener {
            onForeverTabClick(it)
        }
        binding.tvAlipay.setOnClickListener {
            onAlipayClick(it)
        }
        binding.tvWechat.setOnClickListener {
            onWxClick(it)
        }
        binding.ivAgreement.setOnClickListener {
            onAgreementToggled(it)
        }

        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The agreement text holds links, so LinkMovementMethod is set to make them clickable.
        binding.tvAgreement.text = AgreementHelper.getServiceText(this,"#80000000")
        selectTab(Tab.YEAR)
        binding.ivAgreement.setBackgroundResource(R.drawable.ic_choose_blue)

        binding.btnPay.setOnClickListener {
            onPayClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set from the binding before init runs, because every view
        // access goes through binding.
        binding = ActivityShowVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PayVipViewModel::class.java]
        init()
    }

}
