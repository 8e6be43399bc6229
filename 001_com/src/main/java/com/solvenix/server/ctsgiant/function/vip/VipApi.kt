/*
 * Each method fills a ToolVip request, using the Android ID as its identifying field. It sends the
 * request to one endpoint under BASE_URL through HttpClient.h and returns the wrapped response, or
 * null when the call throws. ModuleConfig decides whether BASE_URL points at the test host or the
 * live host. The endpoint strings are built from BASE_URL when the object is initialized. The
 * calls share no state other than these URL fields.
 */
package com.solvenix.server.ctsgiant.function.vip

import android.content.Context
import android.text.TextUtils
import app.bootstrap.AppGlobals
import com.lbe.matrix.HttpClient
import com.jalritec.module_base.ModuleConfig
import quanolio.nano.ToolVip

object VipApi {
    var BASE_URL = if (ModuleConfig.isTestServer()) "https://test.vip-service.example" else "https://vip-service.example"

    /**
     * Each endpoint is concatenated from BASE_URL only at object initialization. If BASE_URL is
     * reassigned later, these strings keep the old host unless they are reassigned too.
     */
    var GET_VIP_GOODS = BASE_URL + "/cm/vip/get-vip-goods"
    var BUY_VIP = BASE_URL + "/cm/vip/buy-vip"
    var QUERY = BASE_URL + "/cm/vip/query-pay-result"
    var USER_QUERY_VIP = BASE_URL + "/cm/vip/user-query-vip"

    var DEF_TOKEN = ""


    fun getVipGoods(): HttpClient.e<ToolVip.GetVipGoodsResponse>? {
        val request: ToolVip.GetVipGoodsRequest = ToolVip.GetVipGoodsRequest()
        request.channel = getAndroidId(AppGlobals.app)
        var response: HttpClient.e<ToolVip.GetVipGoodsResponse>? = null
        try {
            response = HttpClient.h(
                AppGlobals.app,
                GET_VIP_GOODS,
                request,
                ToolVip.GetVipGoodsResponse::class.java
            )
            // Any throwable, whether from the request or from reading b(), is printed and turns
            // the result into null.
            response.b().toString()
        } catch (e: Throwable) {
            e.printStackTrace()
            response = null
        }
        return response
    }

    /**
     * Returns the Android ID from SystemInfo, or an empty string when that ID is null or empty, so
     * callers always get a non-null String.
     */
    fun getAndroidId(context: Context): String {
        val androidId = com.lbe.matrix.SystemInfo.getAndroidId(context)
        val androidIdResult = if (TextUtils.isEmpty(androidId)) {
            ""
        } else {
            androidId
        }
        StringBuilder().append("androidId:").append(androidIdResult)
        return androidIdResult
    }


    fun buyVip(amount: Long, autoRenew: Boolean, payType: Int): HttpClient.e<ToolVip.BuyVipResponse>? {
        val request: ToolVip.BuyVipRequest = ToolVip.BuyVipRequest()
        request.goodsId = getAndroidId(AppGlobals.app)
        request.amount = amount
        request.autoRenew = autoRenew
        request.payType = payType
        // If HttpClient.h throws, response keeps this initial null, so a null return means the
        // call failed.
        var response: HttpClient.e<ToolVip.BuyVipResponse>? = null
        try {
            response = HttpClient.h(
                AppGlobals.app,
                BUY_VIP,
                request,
                ToolVip.BuyVipResponse::class.java
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return response
    }


    fun queryUserVip(): HttpClient.e<ToolVip.UserQueryVipResponse>? {
        val request = ToolVip.UserQueryVipRequest()
        request.userId = getAndroidId(AppGlobals.app)
        // As in buyVip, a throwing call leaves this null, and that null is what the method
        // returns.
        var response: HttpClient.e<ToolVip.UserQueryVipResponse>? = null
        try {
            response = HttpClient.h(
                AppGlobals.app,
                USER_QUERY_VIP,
                request,
                ToolVip.UserQueryVipResponse::class.java
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return response
    }
}
