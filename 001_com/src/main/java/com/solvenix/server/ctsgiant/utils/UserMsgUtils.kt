/*
 * Keeps the user's VIP state in Preferences and publishes network results through two live data
 * holders. requestVip runs applyVipInfo on the IO dispatcher, which stores expiry, level and trial
 * flag and then bumps vipCountLiveData as a change signal. requestVipInfo fetches goods and posts
 * them to vipGoodsLiveData, and isVip and hasVipAccess read the stored level back.
 */
package com.solvenix.server.ctsgiant.utils

import android.content.Context
import com.solvenix.server.ctsgiant.function.vip.SafeLiveData
import com.solvenix.server.ctsgiant.function.vip.VipApi
import com.jalritec.module_base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import storage.Preferences
import quanolio.nano.ToolVip

object UserMsgUtils {
    val vipGoodsLiveData = SafeLiveData<ToolVip.GetVipGoodsResponse>()
    val vipCountLiveData = SafeLiveData<Int>()
    val expireTime: String
        get() = "" + Preferences.getString("expire_time_key", "")
    fun isVip(): Boolean {
        val vipType = Preferences.getInt("vip_type_key", 0)
        // Levels 1 to 3 count as VIP; the default 0 or any other value does not.
        return vipType == 1 || vipType == 2 || vipType == 3
    }
    fun isTypeThreeVip(): Boolean = Preferences.getInt("vip_type_key", 0) == 3

    fun hasVipAccess(context: Context): Boolean {
        // Access is also granted when BaseApp.isAccessGranted allows it, even with no stored VIP
        // level.
        return isVip() || BaseApp.isAccessGranted(context)
    }

    fun requestVipInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            val vipGoodsResult = VipApi.getVipGoods()
            if (vipGoodsResult != null && vipGoodsResult.b() != null) {
                vipGoodsLiveData.postValue(vipGoodsResult.b())
            }
        }
    }

    fun applyVipInfo() {
        // Runs entirely on the calling thread; requestVip is the wrapper that moves it onto IO.
        val result = VipApi.queryUserVip()
        // Nothing is saved or signalled unless the result, its b() and the vipInfo inside are all
        // non-null.
        if (result != null && result.b() != null && result.b().vipInfo != null) {
            StringBuilder().append("requestVip ").append(result.b())
            saveExpireTime(result.b().vipInfo.vipExpireTime)
            saveVipType(result.b().vipInfo.vipLevel)
            saveTrial(result.b().vipInfo.trial)
            val value = vipCountLiveData.value
            // The counter only signals a change: null becomes 1 and 4 becomes 5, so observers fire
            // after each stored refresh.
            vipCountLiveData.postValue(value?.plus(1) ?: 1)
        }
    }

    fun saveExpireTime(expireTime: String) {
        Preferences.putString("expire_time_key", expireTime)
    }

    fun saveVipType(vipType: Int) {
        Preferences.putInt("vip_type_key", vipType)
    }

    fun saveTrial(isTrial: Boolean) {
        Preferences.putBoolean("trial_key", isTrial)
    }

    fun requestVip() {
        GlobalScope.launch(Dispatchers.IO) { applyVipInfo() }
    }

}
