/*
 * Stand-in for the Alipay SDK's cashier. There is no Alipay here, so no payment is ever made:
 * payV2 answers resultStatus "4000" (order failed) for an empty order string and "6001" (the user
 * left the cashier) for any other.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * The activity is ignored; Alipay's PayTask opens its cashier on it.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean empty = TextUtils.isEmpty(orderInfo);
        result.put("resultStatus", empty ? "4000" : "6001");
        result.put("memo", empty ? "订单支付失败" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
