package app.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jalritec.module_base.BaseApp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import storage.Preferences

object WechatManager {
    const val ACTION_REFRESH_WXAPP = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"

    var api: IWXAPI? = null
    var initialized: Boolean = false

    private fun initApi(id: String, context: Context) {
        // initialized is set in finally, so a failed creation is not retried until a refresh
        // broadcast clears it.
        if (initialized) {
            return
        }
        try {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, id, true)
            api.registerApp(id)
            this.api = api
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            this.initialized = true
        }
    }

    private fun registerRefreshReceiver(id: String, context: Context) {
        // Every call registers one more receiver on the given context.
        context.registerReceiver(WechatRefreshReceiver(id), IntentFilter(ACTION_REFRESH_WXAPP))
    }

    class WechatRefreshReceiver(private val appId: String) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The refreshed messaging app needs the app registered again. Uses the application
            // context, not the context the broadcast arrived on.
            initialized = false
            initApi(appId, BaseApp.getInstance())
        }
    }

    fun setup(context: Context) {
        val id = Preferences.getInstance(context).preferences.getString("key_wx_app_id", null)
        // With no stored app id, neither the API nor the refresh receiver is set up.
        if (id.isNullOrEmpty()) {
            return
        }
        initApi(id, context)
        registerRefreshReceiver(id, context)
    }
}
