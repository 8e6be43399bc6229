/*
 * Starts a VIP purchase by requesting an order from VipApi off the main thread. For WeChat orders
 * it hands the order to PayHelper and waits for a local broadcast. For the other payment type it
 * runs an async payment with the returned pay URL. Both paths post a PayResult tagged with the
 * source to payResultLiveData. A null response or an empty body only shows a toast.
 */
package com.solvenix.server.ctsgiant.function.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solvenix.server.ctsgiant.utils.Toaster
import com.lbe.matrix.HttpClient
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pay.PayHelper
import app.pay.PayResult
import quanolio.nano.ToolVip

class PayVipViewModel : ViewModel() {

    val payResultLiveData = SafeLiveData<PayResult>()
    /**
     * Stored as a property so the broadcast receiver, which fires later, tags its result with the
     * source of the latest payOrder call.
     */
    var source: String = ""
        private set

    fun payOrder(
        activity: AppCompatActivity,
        source: String,
        goodsId: Long,
        isAutoRenew: Boolean,
        payType: Int
    ) {
        this.source = source
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val response: HttpClient.e<*>? = VipApi.buyVip(goodsId, isAutoRenew, payType)
            if (response == null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Toaster.showToast(activity, "网络异常，请稍候重试")
                }
                return@launch

            }
            val buyResponse = response.b() as ToolVip.BuyVipResponse?
            if (buyResponse != null) {
                // A payType other than 22 or 21 falls through with no payment started and no
                // result posted.
                if (payType == 22) {
                    // wx pay
                    val wxInfo = buyResponse.wxOrder
                    // The receiver is registered before payment starts, so an early result
                    // broadcast still reaches it.
                    registerPayReceiver(activity)

                    PayHelper.sendWeChatPay(activity, wxInfo)
                } else if (payType == 21) {
                    val orderInfo = buyResponse.payUrl
                    PayHelper.payAsync(activity, orderInfo) {
                        if (it != null) {
                            // postValue is used because the callback's thread is not known here;
                            // success means the status equals "9000".
                            payResultLiveData.postValue(
                                PayResult(
                                    it.resultStatus, TextUtils.equals(it.resultStatus, "9000"),
                                    "${it.resultStatus}_${it.message}", source
                                )
                            )
                        }
                    }
                }
            } else {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Toaster.showToast(activity, "网络异常，请稍候重试")
                }
            }


        }


    }

    private fun registerPayReceiver(context: Context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val errorCode = intent.getIntExtra("key_result_code", -1)
                val errorString = intent.getStringExtra("key_error_string")
                // If the error string extra is absent, nothing is posted, yet the receiver still
                // unregisters itself.
                errorString?.apply {
                    payResultLiveData.postValue(PayResult(errorCode.toString(), errorCode == 0, this, source))
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("wx_local_broadcast_action"))
    }

    fun formatPrice(price: Double): String {
        // Keeps at most two decimals and drops trailing zeros, so 12.0 gives "12" and 9.999 gives
        // "10".
        val df = DecimalFormat("#.##")
        return df.format(price)
    }
}
