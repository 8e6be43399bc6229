/*
 * Runs a membership purchase page where a non-member picks one of three goods cards and a pay way,
 * then places the order through PayVipViewModel and tracks each click and result. Goods arrive
 * later through vipGoodsLiveData, which fills vipGoods for findGoods, shows only the offered pay
 * ways and selects any on-sale card. Back press and the back icon open VipDialog, which sells the
 * trial goods; when it closes, the page either finishes or, when opened with from_process,
 * launches a reward-video screen whose OK result leads to the main screen. Membership changes and
 * pay results send the user on once UserMsgUtils reports membership. canFinish is shared state
 * between the dialog callbacks and the dialog's dismiss listener.
 */
package com.solvenix.server.ctsgiant.function.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.ads.QFAwardVideoActivity
import com.solvenix.server.ctsgiant.function.extActivity.AgreementHelper
import com.solvenix.server.ctsgiant.function.main.QFMainActivity
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity
import com.solvenix.server.ctsgiant.function.process.ProcessObservable
import com.solvenix.server.ctsgiant.function.vip.bean.PayWay
import com.solvenix.server.ctsgiant.function.vip.bean.Tab
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils
import com.solvenix.server.ctsgiant.utils.Toaster
import com.solvenix.server.ctsgiant.utils.UserMsgUtils
import databinding.ActivityGetVipBinding
import app.handler.WeakHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quanolio.nano.ToolVip.VipGoods
import analytics.EventTracker

class GetVipActivity : AppCompatActivity() {
    /**
     * Only the handler below reacts to this code; a failed pay result posts it to re-request
     * membership status later.
     */
    private val MSG_REQUEST_VIP = 1

    /**
     * Runs on the main looper; onDestroy drops any pending message, so the delayed re-request
     * never fires after the page is gone.
     */
    private val handler: WeakHandler<GetVipActivity> =
        object : WeakHandler<GetVipActivity>(this, Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_REQUEST_VIP) {
                    UserMsgUtils.requestVip()
                }
            }
        }

    /**
     * Stays null until the first goods emission, so until then findGoods returns null and the pay
     * actions place no order.
     */
    private var vipGoods: Array<VipGoods>? = null

    /**
     * Starts as Alipay and changes only on a tap or when the goods observer finds that the server
     * offers WeChat alone.
     */
    private var payWay: PayWay = PayWay.ALIPAY

    /**
     * trackPayResult reads this when the result arrives, so switching cards between paying and the
     * result changes the reported vip_type.
     */
    private var tab: Tab = Tab.APPROVAL

    /**
     * Starts true to match the checked icon set in initViews; it is passed to payOrder and read by
     * needAgree.
     */
    private var isChecked = true

    private var lastTime = -1L

    private lateinit var viewModel: PayVipViewModel

    /**
     * Tells the dialog's dismiss listener whether it may leave the page. showPayDialog sets it to
     * true; a pay click or the from_process video launch sets it to false, so the listener neither
     * finishes the page nor launches the video a second time.
     */
    private var canFinish = true

    /**
     * On RESULT_OK the main screen opens and this page closes. On any result, the process
     * suppression set before the launch is lifted after one second. GlobalScope keeps that reset
     * running even if the activity is destroyed.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            QFMainActivity.start(this)
            finish()
        }
        GlobalScope.launch {
            delay(1000)
            ProcessObservable.getInstance().setSuppressed(false)
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context?, source: String, isTrigger: Boolean) {
            if (context == null) return
            if (UserMsgUtils.isVip()) {
                context.startActivity(Intent(context, ShowVipActivity::class.java).apply {
                    putExtra("vip_source", source)
                    putExtra("from_process", isTrigger)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            } else {
                context.startActivity(Intent(context, GetVipActivity::class.java).apply {
                    putExtra("vip_source", source)
                    putExtra("from_process", isTrigger)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityGetVipBinding by lazy {
        ActivityGetVipBinding.inflate(layoutInflater)
    }

    /**
     * Builds a new VipDialog on every call, so repeated back presses each show a fresh dialog with
     * fresh callbacks.
     */
    private fun showPayDialog() {
        val vipDialog = VipDialog(this)
        vipDialog.apply {
            val approvalGoods = findGoods(Tab.APPROVAL.key)
            val yearGoods = findGoods(Tab.YEAR.key)
            val foreverGoods = findGoods(Tab.FOREVER.key)
            // Prices are set only when all three goods are loaded; otherwise the dialog shows
            // without setPrices. Prices are in cents and divided by 100 first, for example 990
            // becomes 9.9 before formatPrice.
            if (approvalGoods != null && yearGoods != null && foreverGoods != null) {
                val priceApproval = viewModel.formatPrice(approvalGoods.price / 100.0)
                val approvalDesc = approvalGoods.icon
                // The struck original price comes from the trial goods' duration field, the same
                // field selectTab shows as the page's original price.
                val priceOriginal = viewModel.formatPrice(approvalGoods.duration / 100.0)
                val priceYear = viewModel.formatPrice(yearGoods.price / 100.0)
                val priceForever = viewModel.formatPrice(foreverGoods.price / 100.0)
                setPrices(priceApproval, priceYear, priceForever, priceOriginal, approvalDesc)
            }
            // Reset for each new dialog, so closing it leaves the page unless a callback clears
            // the flag first.
            canFinish = true
            setTipVisible(false)
            // The dialog always orders the trial goods, using pay-way id 22 or 21, the ids the
            // goods observer ties to WeChat and Alipay. When goods are not loaded yet, it requests
            // goods info instead, and the click is still tracked.
            listener = object : VipDialog.PayListener {
                override fun onPay(type: PayWay) {
                    val goods = findGoods(Tab.APPROVAL.key)
                    if (goods != null) {
                        if (type == PayWay.WX) {
                            viewModel.payOrder(
                                this@GetVipActivity,
                                "vip_dialog",
                                goods.goodsId,
                                isChecked,
                                22
                            )
                        } else if (type == PayWay.ALIPAY) {
                            viewModel.payOrder(
                                this@GetVipActivity,
                                "vip_dialog",
                                goods.goodsId,
                                isChecked,
                                21
                            )
                        }
                    } else {
                        UserMsgUtils.requestVipInfo()
                    }

                    val params = HashMap<String, Any>()
                    params["pay_type"] = if (type == PayWay.ALIPAY) "Alipay" else "WeChat"
                    // The dialog always buys the trial goods, whatever tab the page has selected.
                    params["vip_type"] = "try"
                    params["source"] = "vip_dialog"
                    params["user_type"] = if (UserMsgUtils.isVip()) "vip" else "normal"
                    if (type == PayWay.ALIPAY) {
                        params["alipay_installed"] =
                            SystemInfoUtils.isAlipayInstalled(AppGlobals.app)
                    } else {
                        params["wechat_installed"] =
                            SystemInfoUtils.isWeChatInstalled(AppGlobals.app)
                    }
                    EventTracker.getInstance(this@GetVipActivity).track("event_vip_pay_click", params)

                    // Cleared before dismiss() so the dismiss listener does not finish the page
                    // while the order runs; the pay result observer decides what happens next.
                    canFinish = false
                    vipDialog.dismiss()
                }

                // With from_process, suppression is switched on before the video launch and the
                // launcher callback switches it off again. canFinish is cleared so the dismiss
                // listener, fired by the dismiss() below, does not launch a second video.
                override fun onDismiss() {
                    if (intent.getBooleanExtra("from_process", false)) {
                        ProcessObservable.getInstance().setSuppressed(true)
                        activityLauncher.launch(
                            QFAwardVideoActivity.createIntent(
                                this@GetVipActivity,
                                "enter_home_reward",
                                false
                            )
                        )
                        canFinish = false
                    } else {
                        finish()
                    }
                    vipDialog.dismiss()
                }
            }
            // Fires on every dismissal, including the dismiss() calls inside both callbacks, so
            // canFinish is the only thing that stops a double finish or launch.
            setDismissListener {
                if (canFinish) {
                    if (intent.getBooleanExtra("from_process", false)) {
                        activityLauncher.launch(
                            QFAwardVideoActivity.createIntent(
                                this@GetVipActivity,
                                "enter_home_reward",
                                false
                            )
                        )
                    } else {
                        finish()
                    }
                }
            }
            show()
         }
    }

    /**
     * A linear search that returns the first goods with a matching periodType, so on duplicates
     * the earliest wins. It returns null when goods are not loaded, the array is empty or nothing
     * matches.
     */
    private fun findGoods(periodType: Int): VipGoods? {
        val allGoods = vipGoods
        if (allGoods?.isNotEmpty() == true) {
            for (item in allGoods) {
                if (item.periodType == periodType) {
                    return item
                }
            }
        }
        return null
    }

    private fun initViews() {
        // OR-ing the flag keeps the existing paint flags and adds strike-through to both original
        // prices.
        binding.tvYearOriginalPrice.paintFlags =
            binding.tvYearOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvForeverOriginalPrice.paintFlags =
            binding.tvForeverOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.layoutApproval.setOnClickListener {
            selectTab(Tab.APPROVAL)
        }
        binding.layoutYear.setOnClickListener {
            selectTab(Tab.YEAR)
        }
        binding.layoutForever.setOnClickListener {
            selectTab(Tab.FOREVER)
        }

        binding.tvAlipay.setOnClickListener {
            selectPayWay(PayWay.ALIPAY)
        }
        binding.tvWechat.setOnClickListener {
            selectPayWay(PayWay.WX)
        }
        // The flag and the icon are toggled together so the icon always shows the value that
        // payOrder and needAgree will read.
        binding.cbAgree.setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                binding.cbAgree.setBackgroundResource(R.drawable.ic_choose_blue)
            } else {
                binding.cbAgree.setBackgroundResource(R.drawable.ic_unselected)
            }
        }
        binding.ivBack.setOnClickListener {
            showPayDialog()
        }
        // Lifetime members (isTypeThreeVip) get a tip and no order, as does an unchecked agreement
        // on recommended goods. Otherwise the selected card's goods is ordered with id 22 for
        // WeChat or 21 for Alipay.
        binding.tvPay.setOnClickListener {
            if (UserMsgUtils.isTypeThreeVip()) {
                Toaster.toastResource(this, R.string.show_vip_forever_tips)
                return@setOnClickListener
            }
            if (needAgree()) {
                Toaster.toastResource(this, R.string.get_vip_agree_tips)
                return@setOnClickListener
            }
            // With no goods loaded no order is placed, but the click below is tracked anyway.
            val goods = findGoods(tab.key)
            if (goods != null) {
                when (payWay) {
                    PayWay.WX -> {
                        viewModel.payOrder(this, "vip_page", goods.goodsId, isChecked, 22)
                    }

                    PayWay.ALIPAY -> {
                        viewModel.payOrder(this, "vip_page", goods.goodsId, isChecked, 21)
                    }
                }
            }
            val params = HashMap<String, Any>()
            params["pay_type"] =
                if (payWay == PayWay.ALIPAY) "Alipay" else "WeChat"
            // The selected card maps to try, annual or forever, the same mapping trackPayResult
            // uses for page orders.
            params["vip_type"] = when (tab) {
                Tab.APPROVAL -> "try"
                Tab.YEAR -> "annual"
                else -> "forever"
            }
            params["source"] = "vip_page"
            params["user_type"] = if (UserMsgUtils.isVip()) "vip" else "normal"
            if (payWay == PayWay.ALIPAY) {
                params["alipay_installed"] =
                    SystemInfoUtils.isAlipayInstalled(AppGlobals.app)
            } else {
                params["wechat_installed"] =
                    SystemInfoUtils.isWeChatInstalled(AppGlobals.app)
            }
            EventTracker.getInstance(this).track("event_vip_pay_click", params)
        }
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = AgreementHelper.getVipServiceText(this, "#80000000")
        // At this point vipGoods is still null, so only the card backgrounds change; the price
        // text waits for the goods observer to call selectTab again.
        selectTab(Tab.APPROVAL)
        binding.cbAgree.setBackgroundResource(R.drawable.ic_choose_blue)
        // A missing source or "home" hides the source hint and uses the start label; any other
        // source shows the hint and the optimize label.
        val source = intent.getStringExtra("vip_source")
        if (source == null || TextUtils.equals(source, "home")) {
            binding.sourceHint.visibility = View.GONE
            binding.tvPay.text = getString(R.string.get_vip_just_start)
        } else {
            binding.sourceHint.visibility = View.VISIBLE
            binding.tvPay.text = getString(R.string.get_vip_optimize)
        }
    }

    /**
     * Dialog orders always buy the trial goods, so source vip_dialog reports try. Other sources
     * report the card that is selected when the result arrives, along with the current pay way.
     */
    private fun trackPayResult(result: Boolean, reason: String?, source: String?) {
        val params = HashMap<String, String?>()
        params["pay_type"] =
            if (payWay == PayWay.ALIPAY) "Alipay" else "WeChat"
        params["vip_type"] = if (source == "vip_dialog") "try" else when (tab) {
            Tab.APPROVAL -> "try"
            Tab.YEAR -> "annual"
            else -> "forever"
        }
        params["source"] = source
        params["result"] = if (result) "success" else "failed"
        params["reason"] = reason
        EventTracker.getInstance(this).track("event_vip_pay_result", params)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun selectPayWay(payWay: PayWay) {
        this.payWay = payWay
        when (payWay) {
            PayWay.ALIPAY -> {
                var alipayIcon =
                    getResources().getDrawable(R.drawable.ic_choose_blue)
                alipayIcon.setBounds(
                    0,
                    0,
                    alipayIcon.getMinimumWidth(),
                    alipayIcon.getMinimumHeight()
                )
                binding.tvAlipay.setCompoundDrawables(alipayIcon, null, null, null)
                var wxIcon =
                    getResources().getDrawable(R.drawable.ic_unselected)
                wxIcon.setBounds(0, 0, wxIcon.getMinimumWidth(), wxIcon.getMinimumHeight())
                binding.tvWechat.setCompoundDrawables(wxIcon, null, null, null)
            }

            PayWay.WX -> {
                var alipayIcon =
                    getResources().getDrawable(R.drawable.ic_unselected)
                alipayIcon.setBounds(
                    0,
                    0,
                    alipayIcon.getMinimumWidth(),
                    alipayIcon.getMinimumHeight()
                )
                binding.tvAlipay.setCompoundDrawables(alipayIcon, null, null, null)
                var wxIcon =
                    getResources().getDrawable(R.drawable.ic_choose_blue)
                wxIcon.setBounds(0, 0, wxIcon.getMinimumWidth(), wxIcon.getMinimumHeight())
                binding.tvWechat.setCompoundDrawables(wxIcon, null, null, null)
            }
        }
    }

    /**
     * Highlights one card and its subtitle and resets the others, so exactly one card looks
     * selected. It then shows that card's original price, taken from its duration in cents divided
     * by 100.
     */
    private fun selectTab(tab: Tab) {
        this.tab = tab
        when (tab) {
            Tab.APPROVAL -> {
                binding.layoutApproval.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius_selected)
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
            }

            Tab.YEAR -> {
                binding.layoutApproval.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius_selected)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc_selected)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
            }

            Tab.FOREVER -> {
                binding.layoutApproval.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.layoutYear.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius)
                binding.tvYearSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc)
                binding.layoutForever.setBackgroundResource(R.drawable.xf_bg_vip_approval_radius_selected)
                binding.tvForeverSubtitle.setBackgroundResource(R.drawable.xf_bg_vip_year_desc_selected)
            }
        }

        // When the goods are not loaded, the original price text keeps its previous value.
        val goods = findGoods(tab.key)
        if (goods != null) {
            binding.tvOriginalPrice.text =
                getString(R.string.get_vip_approval_price, viewModel.formatPrice(goods.duration / 100.0))
        }
    }

    /**
     * The close event is tracked on every finish, whichever path calls it: the observers, the
     * dialog or the launcher result.
     */
    override fun finish() {
        super.finish()
        EventTracker.getInstance(this).track(
            "event_vip_page_close",
            "user_type",
            if (UserMsgUtils.isVip()) "vip" else "normal"
        )
    }

    @SuppressLint("LogNotTimber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must be assigned before the observers use it and before selectTab formats prices through
        // it.
        viewModel = ViewModelProvider(this).get<PayVipViewModel>(PayVipViewModel::class.java)
        initViews()
        // The counter value itself is ignored; any emission while UserMsgUtils reports membership
        // moves the user to the main screen.
        UserMsgUtils.vipCountLiveData.observe(this) { counter ->
            if (UserMsgUtils.isVip()) {
                QFMainActivity.start(this)
                finish()
            }
        }
        viewModel.payResultLiveData.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    Toaster.showToast(this@GetVipActivity, "支付成功")
                    // Membership info is applied at once, then at most twice more, 1.2 s apart,
                    // while the user is still not a member, so the last try comes about 2.4 s
                    // after success. The coroutine is not tied to this activity's lifecycle.
                    GlobalScope.launch(Dispatchers.Main) {
                        UserMsgUtils.applyVipInfo()
                        repeat(2) {
                            if (!UserMsgUtils.isVip()) {
                                delay(1200)
                                UserMsgUtils.applyVipInfo()
                            }
                        }
                    }
                } else {
                    // On failure, membership status is requested now and again after 3 s through
                    // the handler, and the splash screen is launched with "getVip".
                    handler.sendEmptyMessageDelayed(MSG_REQUEST_VIP, 3000)
                    UserMsgUtils.requestVip()
                    QFXfSplashActivity.launch("getVip")
                }
                trackPayResult(result.isSuccess, result.reason, result.source)
            }
        }

        // "home" and "process" are reported as they are and any other non-null source as
        // "function"; a null source sends no show event.
        val source = intent.getStringExtra("vip_source")
        if (source != null) {
            val validSource =
                if (TextUtils.equals("home", source) || TextUtils.equals("process", source)) {
                    source
                } else {
                    "function"
                }
            val params = HashMap<String, String>()
            params["source"] = validSource
            params["user_type"] = if (UserMsgUtils.isVip()) "vip" else "normal"
            EventTracker.getInstance(AppGlobals.app).track("event_vip_page_show", params)
        }

        // Each emission replaces vipGoods. Both pay options are hidden first and then only the ids
        // 21 and 22 in goodsIds are shown again; other ids are ignored.
        UserMsgUtils.vipGoodsLiveData.observe(this) { response ->
            val payWays = response.goodsIds
            val goodsList = response.goodsList
            vipGoods = goodsList
            binding.tvAlipay.visibility = View.GONE
            binding.tvWechat.visibility = View.GONE
            for (id in payWays) {
                when (id) {
                    21 -> {
                        binding.tvAlipay.visibility = View.VISIBLE
                    }

                    22 -> {
                        binding.tvWechat.visibility = View.VISIBLE
                    }
                }
            }
            // Alipay is the default; when the server offers only WeChat, WeChat is the way.
            if (21 !in payWays && 22 in payWays) {
                selectPayWay(PayWay.WX)
            }
            // Goods with periodType 1, 2 or 3 fill the trial, year and lifetime cards; other types
            // are skipped. Each on-sale item calls selectTab, so when several are on sale the last
            // one in the list stays selected.
            for (goods in goodsList) {
                when (goods.periodType) {
                    1 -> {
                        binding.tvApprovalName.text = goods.name
                        binding.tvApprovalDesc.text = goods.icon
                        binding.tvApprovalPrice.text = viewModel.formatPrice(goods.price / 100.0)
                        if (goods.onSale) {
                            selectTab(Tab.APPROVAL)
                        }
                    }

                    2 -> {
                        binding.tvYearName.text = goods.name
                        binding.tvYearDesc.text = goods.icon
                        binding.tvYearPrice.text = viewModel.formatPrice(goods.price / 100.0)
                        binding.tvYearOriginalPrice.text = viewModel.formatPrice(goods.originalPrice / 100.0)
                        binding.tvYearSubtitle.text = goods.subtitle
                        if (goods.onSale) {
                            selectTab(Tab.YEAR)
                        }
                    }

                    3 -> {
                        binding.tvForeverName.text = goods.name
                        binding.tvForeverDesc.text = goods.icon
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
        // Requested after the observers are registered, so the resulting goods and membership
        // emissions reach them.
        UserMsgUtils.requestVipInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending status re-request so the handler does nothing after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns true only when the selected card's goods is loaded, marked recommended and the
     * agreement is unchecked; with no goods loaded it returns false.
     */
    private fun needAgree(): Boolean {
        val goods = findGoods(tab.key)
        if (goods != null && goods.recommended && !isChecked) {
            return true
        }
        return false
    }

    /**
     * Back press opens the pay dialog instead of leaving; the page closes only through the
     * dialog's dismissal paths or the observers.
     */
    override fun onBackPressed() {
        showPayDialog()
    }
}
