/*
 * Drives the VIP purchase page, its back offer and the VIP info page under Robolectric, and checks
 * that no payment ever completes. Each pay ends on the splash screen or a toast, and the stored
 * VIP state changes only after VipServer.markPaidForTest and a refresh. Prices come from the goods
 * answer that UserMsgUtils holds in a LiveData, and tests wait for the forever price 98 to know it
 * is bound. The server keys VIP state by the ANDROID_ID in Settings.Secure, which setAndroidId
 * rewrites so the app asks as another install. The goods LiveData outlives a test, so a test that
 * replaces it puts the original back.
 */
package com.solvenix.server.ctsgiant.vip;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static com.solvenix.server.ctsgiant.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.battery.QFBatteryActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.function.vip.PayVipViewModel;
import com.solvenix.server.ctsgiant.function.vip.ShowVipActivity;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quanolio.nano.ToolVip;
import servers.VipServer;
import storage.Preferences;

/**
 * Buying VIP from the home screen, the VIP info page, and the VIP state the app
 * refreshes from the server. The VIP server stand-in never settles a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @Test
    public void theBannersPageShowsTheServersGoodsTiersAndTheBackOffer() {
        GetVipActivity vip = purchasePageFromHome();
        assertEquals("立即开通", text(vip, R.id.tv_pay_btn));
        // Page prices are bare numbers from formatPrice; the offer dialog below adds the ¥ sign.
        assertEquals("15", text(vip, R.id.tv_approval_price));
        assertEquals("60", text(vip, R.id.tv_year_price));
        assertEquals("180", text(vip, R.id.tv_year_old_price));
        assertEquals("298", text(vip, R.id.tv_forever_old_price));
        // Both payment choices show because the server's goods answer offers both.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_alipay).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_wx).getVisibility());
        // The monthly plan is on sale, so it starts selected; each tier shows the price it renews at.
        assertEquals("¥15", text(vip, R.id.tv_vip_notice));
        vip.findViewById(R.id.rl_year_vip).performClick();
        assertEquals("¥60", text(vip, R.id.tv_vip_notice));
        vip.findViewById(R.id.rl_forever).performClick();
        assertEquals("¥98", text(vip, R.id.tv_vip_notice));

        vip.onBackPressed();
        // The first back only raises the offer dialog, and the page stays until the dialog is
        // closed.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("¥15", text(offer, R.id.tv_approval_price));
        assertEquals("¥60", text(offer, R.id.tv_year_price));
        assertEquals("¥98", text(offer, R.id.tv_forever_price));
        // Paying from the offer buys the monthly plan: unpaid, as on the page.
        offer.findViewById(R.id.tv_pay_btn).performClick();
        assertFalse(offer.isShowing());
        // nextStarted polls because the cashier answers asynchronously. The splash comes up while
        // the purchase page stays open.
        assertEquals(QFXfSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(vip.isFinishing());
        // Closing the offer leaves the page.
        vip.onBackPressed();
        // A second back raises the dialog again, and iv_close is what finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void anUnpaidPurchaseLeavesTheUserNotVipAndTheRecommendedPlanNeedsTheAgreement() {
        GetVipActivity vip = purchasePageFromHome();
        vip.findViewById(R.id.rl_year_vip).performClick();
        // The toast awaited next shows that this click leaves the agreement unticked, so the
        // yearly plan is refused before any order.
        vip.findViewById(R.id.iv_select_agree).performClick();
        vip.findViewById(R.id.tv_pay_btn).performClick();
        waitUntil(() -> vip.getString(R.string.get_vip_agree_tips).equals(ShadowToast.getTextOfLatestToast()));
        // The monthly plan is not recommended: it goes to Alipay without the tick, and it is the only order.
        // The cashier comes back unpaid, and the page puts up the splash.
        vip.findViewById(R.id.rl_approval).performClick();
        vip.findViewById(R.id.tv_pay_btn).performClick();
        Intent failed = nextStarted();
        assertEquals(QFXfSplashActivity.class.getName(), failed.getComponent().getClassName());
        // GOTO_MAIN_SOURCE names the purchase page as the reason the splash was started.
        assertEquals("getVip", failed.getStringExtra("GOTO_MAIN_SOURCE"));
        // The page asks the server again, which stores its answer: unpaid (level 0).
        waitUntil(() -> Preferences.INSTANCE.getInt("vip_type_key", -1) == 0);
        assertFalse(UserMsgUtils.INSTANCE.isVip());
        // Only the splash started; no other screen follows the unpaid order.
        assertNull(next());

        // WeChat: without WeChat on the phone the order goes nowhere.
        vip.findViewById(R.id.tv_wx).performClick();
        vip.findViewById(R.id.tv_pay_btn).performClick();
        waitUntil(() -> "未安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        // Neither a new screen nor a VIP level follows the dropped order.
        assertNull(next());
        assertFalse(UserMsgUtils.INSTANCE.isVip());
    }

    @Test
    public void aServerOfferingOnlyWeChatTakesThePagesOrderToWeChat() {
        GetVipActivity vip = purchasePageFromHome();
        // Kept so the usual goods answer can be restored at the end.
        ToolVip.GetVipGoodsResponse both = UserMsgUtils.INSTANCE.getVipGoodsLiveData().getValue();
        ToolVip.GetVipGoodsResponse onlyWeChat = new ToolVip.GetVipGoodsResponse();
        // A single goods id with the same goods list. After it the tv_alipay choice is hidden, so
        // the pay button has only one way left.
        onlyWeChat.goodsIds = new int[]{22};
        onlyWeChat.goodsList = both.goodsList;
        UserMsgUtils.INSTANCE.getVipGoodsLiveData().setValue(onlyWeChat);
        assertEquals(View.GONE, vip.findViewById(R.id.tv_alipay).getVisibility());
        // Paying without choosing goes to the only choice the answer offers, and ends at the
        // toast.
        vip.findViewById(R.id.tv_pay_btn).performClick();
        waitUntil(() -> "未安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
        // The goods answer outlives the test; the next page starts from the server's usual one.
        UserMsgUtils.INSTANCE.getVipGoodsLiveData().setValue(both);
    }

    @Test
    public void pricesInFenShowAsYuanWithAtMostTwoDecimals() {
        // formatPrice takes yuan as a double and drops trailing zeros. For example, 1500 fen gives
        // 15.0 and shows 15, 1990 gives 19.9, and 5 gives 0.05, kept to two places.
        PayVipViewModel model = new PayVipViewModel();
        assertEquals("15", model.formatPrice(1500 / 100.0));
        assertEquals("19.9", model.formatPrice(1990 / 100.0));
        assertEquals("19.99", model.formatPrice(1999 / 100.0));
        assertEquals("0.05", model.formatPrice(5 / 100.0));
    }

    @Test
    public void aVipSeesIdExpiryAndTheUpgradeTiers() {
        agreePrivacy();
        becomeVip();
        ShowVipActivity info = vipInfoFromHome();
        // The user id line shows the device's ANDROID_ID, the key the VIP server uses.
        assertEquals("ID：" + androidId(), text(info, R.id.tv_user_id));
        // The server's expiry of a yearly VIP: a year from today.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.YEAR, 1);
        assertEquals("权益至：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), text(info, R.id.tv_user_duration));
        // The forever price shows once the goods answer arrives; only then are the upgrade tiers
        // filled.
        waitUntil(() -> text(info, R.id.tv_forever_price).equals("98"));
        assertEquals("60", text(info, R.id.tv_year_price));
        assertEquals("298", text(info, R.id.tv_forever_old_price));
        // Upgrading to forever: the payment stays unpaid, the splash comes up, and the user keeps the yearly VIP.
        info.findViewById(R.id.rl_forever).performClick();
        info.findViewById(R.id.tv_pay_btn).performClick();
        assertEquals(QFXfSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UserMsgUtils.INSTANCE.isVip());
        // isTypeThreeVip being false means the unpaid upgrade did not grant the forever level.
        assertFalse(UserMsgUtils.INSTANCE.isTypeThreeVip());

        // Once the server holds the user as a forever VIP, the page sells nothing more.
        VipServer.markPaidForTest(androidId(), 3);
        // applyVipInfo reads the server's new level 3. Afterwards the pay button shows
        // show_vip_forever_tips and starts nothing.
        UserMsgUtils.INSTANCE.applyVipInfo();
        info.findViewById(R.id.tv_pay_btn).performClick();
        waitUntil(() -> info.getString(R.string.show_vip_forever_tips).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
    }

    @Test
    public void theStartRefreshStoresTheServersAnswerThatTheGatesRead() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        home.findViewById(R.id.cl_battery).performClick();
        // Before VIP the battery card is gated: it opens the purchase page and names home_battery
        // as the source.
        Intent gate = next();
        assertEquals(GetVipActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("home_battery", gate.getStringExtra("vip_source"));

        // The server holds this install as paid; the app learns it when it next starts.
        setAndroidId("paid-user");
        VipServer.markPaidForTest("paid-user", 2);
        // Still gated, because the app has not asked the server again since the id changed.
        home.findViewById(R.id.cl_phone_check).performClick();
        assertEquals(GetVipActivity.class.getName(), nextName());
        // Starting the splash runs the refresh that stores the server's level 2 and an expiry,
        // which the gates then read.
        open(QFXfSplashActivity.class, null);
        waitUntil(UserMsgUtils.INSTANCE::isVip);
        assertEquals(2, Preferences.INSTANCE.getInt("vip_type_key", 0));
        assertFalse(Preferences.INSTANCE.getString("expire_time_key", "").isEmpty());
        home.findViewById(R.id.cl_battery).performClick();
        assertEquals(QFBatteryActivity.class.getName(), nextName());

        // Once the server answers unpaid (here: another install), the refresh closes the gates again.
        setAndroidId("unpaid-user");
        // isVip is already false when applyVipInfo returns, as the check right after relies on.
        UserMsgUtils.INSTANCE.applyVipInfo();
        assertFalse(UserMsgUtils.INSTANCE.isVip());
        home.findViewById(R.id.cl_battery).performClick();
        assertEquals(GetVipActivity.class.getName(), nextName());
    }

    /**
     * Agrees the privacy policy itself, then reaches the page through home's VIP banner and waits
     * until its prices are bound.
     */
    private static GetVipActivity purchasePageFromHome() {
        agreePrivacy();
        open(QFMainActivity.class, null).findViewById(R.id.img_vip_banner).performClick();
        Intent intent = next();
        assertEquals(GetVipActivity.class.getName(), intent.getComponent().getClassName());
        GetVipActivity vip = open(GetVipActivity.class, intent);
        waitUntil(() -> text(vip, R.id.tv_forever_price).equals("98"));
        return vip;
    }

    /** A VIP's way to the info page: home's VIP header, through the purchase page's gate. */
    private static ShowVipActivity vipInfoFromHome() {
        View header = open(QFMainActivity.class, null).findViewById(R.id.cl_vip);
        assertEquals(View.VISIBLE, header.getVisibility());
        header.performClick();
        Intent intent = next();
        assertEquals(ShowVipActivity.class.getName(), intent.getComponent().getClassName());
        return open(ShowVipActivity.class, intent);
    }

    /**
     * next() is polled until it yields an intent. The one-element array carries that intent out of
     * the lambda, which cannot assign a local.
     */
    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = next()) != null);
        return started[0];
    }

    private static String androidId() {
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void setAndroidId(String id) {
        // Rewrites the ANDROID_ID the app reads, so the VIP server is asked about a different
        // install.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /**
     * Reads a TextView's text by id; a missing view, or one of another type, throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The same read for a dialog's views.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
