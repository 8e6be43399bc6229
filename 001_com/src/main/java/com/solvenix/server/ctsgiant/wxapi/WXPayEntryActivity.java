/*
 * Receives WeChat's callback intent and hands it to the open SDK. When a response arrives, it
 * rebroadcasts the result code and error text locally and then closes; the page itself shows
 * nothing.
 */
package com.solvenix.server.ctsgiant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this page with the outcome of a payment sent by PayHelper.sendWeChatPay. The
 * outcome goes on to PayVipViewModel through the local broadcast "wx_local_broadcast_action"
 * (code 0 means paid), then the page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent the SDK does not handle leaves nothing to wait for, so the page closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored as the current one so that getIntent matches the callback just
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent("wx_local_broadcast_action");
        intent.putExtra("key_result_code", resp.errCode);
        // A null error text is sent as an empty string, so receivers always read a string.
        intent.putExtra("key_error_string", resp.errStr != null ? resp.errStr : "");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
