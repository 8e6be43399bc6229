/*
 * Walks the settings page and the pages it opens: policy web pages, permission state, feedback and
 * personalized recommendation, plus the consent page's policy links and the attribute-driven row
 * widgets. Tests open activities with open and read back the activities they start with next() or
 * nextName(), one lookup per start. Plain dialogs are reached through ShadowDialog; dialog
 * fragments are reached through the fragment manager after idling. Switch states are checked both
 * in the drawables and in Preferences, so the stored values are seen to change.
 */
package com.solvenix.server.ctsgiant;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lbe.matrix.MatrixHelper;
import com.solvenix.server.ctsgiant.function.extActivity.QFXfPrivacyActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.solvenix.server.ctsgiant.function.me.QFAdRecommendActivity;
import com.solvenix.server.ctsgiant.function.me.QFFeedbackActivity;
import com.solvenix.server.ctsgiant.function.outside.QFNewsWebActivity;
import com.solvenix.server.ctsgiant.function.setting.QFPermissionStateActivity;
import com.solvenix.server.ctsgiant.function.setting.QFSettingActivity;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.ui.widget.PowerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import storage.Preferences;

/** Settings and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the view's drawable was created from, so on and off icons can be
     * compared as drawable ids.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Idles first so the fragment transaction that shows the dialog commits, then assumes that
     * dialog is the page's only fragment.
     */
    private static DialogFragment shownDialog(QFSettingActivity settings) {
        idle();
        return (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void settingsRowsOpenTheirPagesAndPolicies() {
        agreePrivacy();
        QFSettingActivity settings = open(QFSettingActivity.class, null);
        // Each row holds the row's view id, the title string the web page must receive and the URL
        // string it must load; four rows share the privacy policy URL.
        int[][] policies = {
                {R.id.qf_item_privacy, R.string.xf_privacy_policy, R.string.xf_privacy_policy_page_url},
                {R.id.qf_item_service, R.string.xf_sq_service_terms, R.string.xf_terms_of_service_page_url},
                {R.id.qf_item_app_permission, R.string.xf_app_permission, R.string.xf_privacy_policy_page_url},
                {R.id.qf_item_user_info, R.string.xf_personal_phone_info, R.string.xf_privacy_policy_page_url},
                {R.id.qf_item_third, R.string.xf_third_party_service, R.string.xf_privacy_policy_page_url},
                {R.id.qf_item_prime_service, R.string.xf_prime_service, R.string.xf_terms_of_vip_page_url}};
        for (int[] row : policies) {
            tap(settings, row[0]);
            Intent web = next();
            assertEquals(QFNewsWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(settings.getString(row[1]), web.getStringExtra("title"));
            assertEquals(settings.getString(row[2]), web.getStringExtra("url"));
        }
        tap(settings, R.id.qf_item_permission);
        assertEquals(QFPermissionStateActivity.class.getName(), nextName());
        tap(settings, R.id.qf_item_feed_back);
        assertEquals(QFFeedbackActivity.class.getName(), nextName());
        // The debug row is for debug builds only.
        assertEquals(View.GONE, settings.findViewById(R.id.qf_item_device_info).getVisibility());

        // Cancelling the logout dialog removes its fragment and leaves the settings page open.
        tap(settings, R.id.qf_item_logout);
        DialogFragment unsubscribe = shownDialog(settings);
        assertTrue(unsubscribe.getDialog().isShowing());
        tap(unsubscribe.getDialog(), R.id.tv_cancel);
        idle();
        assertTrue(settings.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(settings.isFinishing());

        // Confirming the withdrawal clears the stored privacy agreement and closes the page.
        tap(settings, R.id.qf_item_un_auth);
        tap(shownDialog(settings).getDialog(), R.id.tv_confirm);
        assertFalse(MatrixHelper.isPrivacyAgreed(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingRowsAndPowerItemTakeTheirAttributes() {
        agreePrivacy();
        QFSettingActivity settings = open(QFSettingActivity.class, null);
        View privacy = settings.findViewById(R.id.qf_item_privacy);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.qf_tv_title)).getText().toString());
        // The divider follows each row's attributes: it is shown on the privacy row and gone on
        // the feedback row.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.qf_v_line).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.qf_item_feed_back).findViewById(R.id.qf_v_line).getVisibility());

        // The attribute set carries a title and a drawable reference, which the widget must read
        // once it finishes inflating.
        PowerItem item = new PowerItem(settings, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pi_title, "省电")
                .addAttribute(R.attr.pi_icon, "@drawable/qf_sq_btn_on").build());
        item.onFinishInflate(); // as the inflater does once the view is built
        assertEquals("省电", item.titleView.getText().toString());
        assertEquals(R.drawable.qf_sq_btn_on, image(item.iconView));
    }

    @Test
    public void webPageShowsTitleAndUrlAndPolicyLinksOpenIt() {
        // The intent the splash screen starts on a fresh app is used to open the consent page.
        open(QFXfSplashActivity.class, null);
        QFXfPrivacyActivity consent = open(QFXfPrivacyActivity.class, next());
        TextView agreement = consent.binding.tvAgreement;
        // The agreement text carries two link spans, and the second one leads to the privacy
        // policy.
        URLSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), URLSpan.class);
        assertEquals(2, links.length);
        // Clicking the span starts the web page with the title and URL it carries.
        links[1].onClick(agreement);
        Intent intent = next();
        assertEquals("《隐私政策》", intent.getStringExtra("title"));
        assertEquals(consent.getString(R.string.xf_privacy_policy_page_url), intent.getStringExtra("url"));

        QFNewsWebActivity web = open(QFNewsWebActivity.class, intent);
        assertEquals("《隐私政策》", text(web, R.id.tv_news_title));
        // The web view's last loaded URL must be the policy URL passed in the intent.
        assertEquals(consent.getString(R.string.xf_privacy_policy_page_url),
                shadowOf((WebView) web.findViewById(R.id.wv_news)).getLastLoadedUrl());
        tap(web, R.id.img_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void permissionStateShowsGrantsAndChargingLockAsksBeforeOff() {
        agreePrivacy();
        // Only storage is granted, so phone and location read as not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QFPermissionStateActivity state = open(QFPermissionStateActivity.class, null);
        assertEquals("已授权", text(state, R.id.qf_tv_permission_storage_state));
        assertEquals("未授权", text(state, R.id.qf_tv_permission_phone_state));
        assertEquals("未授权", text(state, R.id.qf_tv_permission_location_state));
        // The location row sends the user to this app's details page in system settings.
        tap(state, R.id.qf_permission_location_desc);
        Intent system = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals(Uri.fromParts("package", state.getPackageName(), null), system.getData());

        ImageView lock = state.findViewById(R.id.qf_iv_charging_state);
        assertEquals(R.drawable.qf_sq_btn_off, image(lock));
        lock.performClick();
        // With false as the default, reading true proves the switch stored on.
        assertTrue(Preferences.INSTANCE.getBoolean("charge_protect_mode", false));
        assertEquals(R.drawable.qf_sq_btn_on, image(lock));
        // Turning the lock off asks first, and until the user confirms, the stored value stays on.
        lock.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Preferences.INSTANCE.getBoolean("charge_protect_mode", false));
        tap(ask, R.id.qf_tv_confirm);
        assertFalse(ask.isShowing());
        // Reading false with true as the default shows the value was stored as false, not removed.
        assertFalse(Preferences.INSTANCE.getBoolean("charge_protect_mode", true));
        assertEquals(R.drawable.qf_sq_btn_off, image(lock));
    }

    @Test
    public void appSettingsForResultOpenFromANonActivityContext() {
        // Passing the application rather than an activity must still start the settings page; here
        // the request code is 1.
        PermissionUtils.INSTANCE.openAppSettingsForResult(RuntimeEnvironment.getApplication(), 1);
        Intent system = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals(Uri.fromParts("package", RuntimeEnvironment.getApplication().getPackageName(), null), system.getData());
    }

    @Test
    public void feedbackNamesEachMissingFieldThenSendsAndCloses() {
        agreePrivacy();
        QFFeedbackActivity feedback = open(QFFeedbackActivity.class, null);
        View send = feedback.findViewById(R.id.qf_btn_send);
        // Checks run in order: content first, then contacts, then the network, and each one that
        // fails stops the send with its own toast.
        send.performClick();
        idle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.qf_et_content)).setText("清理后仍然卡顿");
        send.performClick();
        idle();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.qf_et_contacts)).setText("13800000000");
        send.performClick();
        idle();
        // No network is reported by default, so the send fails and the page stays open.
        assertEquals("网络异常，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet access so the connectivity check passes.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        send.performClick();
        // Advances the clock 500 ms so delayed work from the send runs, then drains whatever that
        // work posted.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        idle();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A successful send shows a toast and closes the page.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void recommendationSwitchIsStored() {
        agreePrivacy();
        QFAdRecommendActivity page = open(QFAdRecommendActivity.class, null);
        // The switch starts off on a fresh app.
        assertEquals("个性化推荐：已关闭", text(page, R.id.qf_tv_setting_switch));
        tap(page, R.id.qf_ll_ad_switch);
        assertEquals("个性化推荐：已开启", text(page, R.id.qf_tv_setting_switch));
        assertEquals(R.drawable.qf_sq_btn_on, image(page.findViewById(R.id.qf_iv_ad_setting_open)));
        // The value is written to Preferences under this key, so a new instance of the page reads
        // it back as on.
        assertTrue(Preferences.INSTANCE.getBoolean("is_show_allow_recommend_switch", false));
        QFAdRecommendActivity again = open(QFAdRecommendActivity.class, null);
        assertEquals("个性化推荐：已开启", text(again, R.id.qf_tv_setting_switch));
    }
}
