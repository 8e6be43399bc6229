/*
 * Starts payments through the Alipay and WeChat SDKs. For Alipay, payAsync runs pay on a new
 * thread because PayTask.payV2 blocks until the payment flow returns. pay then posts the raw
 * result map to the main thread, where notifyResult wraps it in an AlipayResult and passes it to
 * the optional PayCallback. The WeChat path is a single call that copies the order fields into a
 * PayReq and hands it to the WeChat app.
 */
package pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solvenix.server.ctsgiant.utils.ThreadUtils;
import com.solvenix.server.ctsgiant.utils.Toaster;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import quanolio.nano.ToolVip;

public class PayHelper {

    public static void payAsync(Activity activity, String orderInfo, PayCallback callback){
        Runnable payRunnable = ()-> pay(activity, orderInfo, callback);
        new Thread(payRunnable).start();
    }

    //将支付结果传递给回调
    public static void notifyResult(Map<String,String> payResult, PayCallback callback){
        AlipayResult alipayResult =
                new AlipayResult(payResult);
        alipayResult.getResult();
        /*
          对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultStatus = alipayResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            //返回结果成功
            new StringBuilder().append("result:").append(alipayResult);
        }else {
            //返回结果失败
            new StringBuilder().append("result:").append(alipayResult);
        }
        // A null callback is allowed, and the result is then dropped.
        if(callback != null){
            callback.onResult(alipayResult);
        }
    }


    /*
           通过PayTask调起支付宝收银台支付,结果在主线程回调
     */
    public static void pay(Activity activity, String orderInfo, PayCallback callback) {
        PayTask alipay = new PayTask(activity);
        // The true argument asks the SDK to show its loading indicator while the cashier opens.
        final Map<String, String> result = alipay.payV2(orderInfo, true);

        ThreadUtils.runOnMainThread(()->notifyResult(result, callback));
    }

    public interface PayCallback{
        void onResult(AlipayResult result);
    }

    public static void sendWeChatPay(Activity activity, ToolVip.WxOrderInfo info){
        try {
            IWXAPI iwxAPI = WXAPIFactory.createWXAPI(activity, info.appId);
            // This check runs before registration, so a device without WeChat gets a toast and no
            // request is built or sent.
            if (iwxAPI.isWXAppInstalled() == false) {
                Toaster.INSTANCE.showToast(activity, "未安装微信!");
                return;
            }
            PayReq req = new PayReq();
            req.appId = info.appId;
            req.partnerId = info.partnerId;
            req.prepayId = info.prepayId;
            req.packageValue = info.packageValue;
            req.nonceStr = info.nonceStr;
            req.timeStamp = info.timeStamp;
            req.sign = info.sign;
            iwxAPI.registerApp(req.appId);
            // false means the request could not be handed to WeChat. true only means it was sent,
            // not that the payment succeeded.
            if (!iwxAPI.sendReq(req)) {
                Toaster.INSTANCE.showToast(activity, "支付失败，请稍候重试!");
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller gets no signal that the
            // request failed.
            e.printStackTrace();
        }
    }
}
