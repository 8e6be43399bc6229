/*
 * Checks, with an ad SDK that never fills, that ad pages and ad gates never stop the app's flow.
 * The purchase page's back offer leads to the reward video, which finishes with result status 2,
 * and the page then opens home. The result page's exit ad appears only once its place is enabled.
 * The gates in PageAdController and AdGate refuse VIPs, disabled places and resting places, and
 * every show call still runs its continuation. Screens are driven with open, clicks and next,
 * which yields a started intent or null. The gates read the PrefsStore objects that store()
 * returns, and tests edit these in place between calls.
 */
package com.solvenix.server.ctsgiant.vip;

import static com.solvenix.server.ctsgiant.AppTestSupport.agreePrivacy;
import static com.solvenix.server.ctsgiant.AppTestSupport.becomeVip;
import static com.solvenix.server.ctsgiant.AppTestSupport.next;
import static com.solvenix.server.ctsgiant.AppTestSupport.nextName;
import static com.solvenix.server.ctsgiant.AppTestSupport.open;
import static com.solvenix.server.ctsgiant.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.AdLoader;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.ads.QFAwardVideoActivity;
import com.solvenix.server.ctsgiant.function.ads.QFFullScreenAdActivity;
import com.solvenix.server.ctsgiant.function.main.QFCleanListActivity;
import com.solvenix.server.ctsgiant.function.main.QFMainActivity;
import com.solvenix.server.ctsgiant.function.main.QFXfSplashActivity;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.AdLoadCallback;
import adsdk.StandaloneAd;
import app.ads.AdGate;
import app.ads.AdsManager;
import app.ads.api.Ad;
import app.ads.api.AdCallback;
import storage.Preferences;
import storage.PrefsStore;

/** The ad pages and the ad gates, with an ad SDK that never fills. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    @Test
    public void theProcessOffersRewardVideoReportsNoRewardAndGoesHome() {
        agreePrivacy();
        // No screen passes isTrigger = true (the process trigger is not in the code); this is the offer's own entry.
        GetVipActivity.open(RuntimeEnvironment.getApplication(), "process", true);
        GetVipActivity vip = open(GetVipActivity.class, next());
        // The forever price reads 98 only after the goods answer is bound, so back is pressed on a
        // filled page.
        waitUntil(() -> ((TextView) vip.findViewById(R.id.tv_forever_price)).getText().toString().equals("98"));
        vip.onBackPressed();
        // Back on the purchase page raises the offer dialog, and closing it with iv_close is what
        // starts the reward video checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        Intent request = next();
        assertEquals(QFAwardVideoActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("enter_home_reward", request.getStringExtra("page_name"));
        QFAwardVideoActivity video = open(QFAwardVideoActivity.class, request);
        waitUntil(video::isFinishing);
        ShadowActivity ended = shadowOf(video);
        assertEquals(Activity.RESULT_OK, ended.getResultCode());
        // When nothing fills, the video page ends with RESULT_OK and result_status 2; the default
        // 0 would mean the extra was never set.
        assertEquals(2, ended.getResultIntent().getIntExtra("result_status", 0));
        // The two activities were built separately, so the video's result is delivered to the
        // purchase page by hand. The page then opens home and finishes.
        shadowOf(vip).receiveResult(request, ended.getResultCode(), ended.getResultIntent());
        assertEquals(QFMainActivity.class.getName(), nextName());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void theResultPagesExitAdOpensOnlyWhereThePolicyEnablesItAndGoesOn() {
        agreePrivacy();
        becomeVip();
        // Granted up front for the garbage clean path that garbageResultFromHome walks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A clean ran just now, so the garbage card goes straight to its result page.
        Preferences.INSTANCE.putLong("pre_garbage_clean_time", System.currentTimeMillis());
        // The default policy turns the exit-ad place off: back leaves without one.
        QFResultActivity result = garbageResultFromHome();
        result.onBackPressed();
        assertTrue(result.isFinishing());
        // A null next() means back started nothing, not even home.
        assertNull(next());

        // key_enable in the place's own store is the switch the exit ad follows, and a fresh
        // result page is opened after the change.
        store("clean_garbage_return_standalone").edit().putBoolean("key_enable", true).apply();
        result = garbageResultFromHome();
        result.onBackPressed();
        Intent exitAd = next();
        assertEquals(QFFullScreenAdActivity.class.getName(), exitAd.getComponent().getClassName());
        // A VIP gets no ad: the page closes at once, and does not open home (the result page did not ask it to).
        assertTrue(open(QFFullScreenAdActivity.class, exitAd).isFinishing());
        assertNull(next());
    }

    @Test
    public void adsStopForVipsDisabledPlacesAndRestingPlaces() {
        // Before the privacy policy is agreed only the splash, which ignores intervals, may ask.
        open(QFXfSplashActivity.class, null);
        assertFalse(PageAdController.isAdAllowed("file_manager_standalone", false));
        assertTrue(PageAdController.isAdAllowed("splash_express", true));
        agreePrivacy();
        // The policy the app applies at start (PolicyConfig.buildStorage) turns on only the splash's ad place.
        assertTrue(AdGate.isAdEnabled("splash_express"));
        assertFalse(AdGate.isAdEnabled("clean_garbage_return_standalone"));
        assertFalse(AdGate.isAdEnabled("finish_news_content"));
        // A release build keeps the strict (empty) ads configuration under both keys.
        PrefsStore config = store("page_ads_configuration");
        assertArrayEquals(config.getBytes("key_strict_ads_configuration", null), config.getBytes("key_ads_configuration", null));
        // An enabled place rests while its interval runs.
        store("splash_express").putInterval("key_interval", 60_000, 60_000);
        assertFalse(AdGate.isAdEnabled("splash_express"));

        // After agreement an ordinary place passes until page_ads_control lists it or rests it.
        assertTrue(PageAdController.isAdAllowed("file_manager_standalone", false));
        PrefsStore control = store("page_ads_control");
        control.edit().putStringSet("key_ads", Collections.singleton("file_manager_standalone")).apply();
        assertFalse(PageAdController.isAdAllowed("file_manager_standalone", false));
        // An interval stored under the place name plus _interval rests that place alone, so the
        // wifi place below still passes.
        control.putInterval("save_power_finish_standalone_interval", 60_000, 60_000);
        assertFalse(PageAdController.isAdAllowed("save_power_finish_standalone", false));
        assertTrue(PageAdController.isAdAllowed("wifi_channel_finish_standalone", false));
        // key_disable refuses every place. It is cleared again so that the last refusal can come
        // only from VIP state, even for the splash's interval-ignoring request.
        control.edit().putBoolean("key_disable", true).apply();
        assertFalse(PageAdController.isAdAllowed("wifi_channel_finish_standalone", false));
        control.edit().putBoolean("key_disable", false).apply();
        becomeVip();
        assertFalse(PageAdController.isAdAllowed("splash_express", true));
    }

    @Test
    public void everyAdStepGoesOnWhenNoAdFills() {
        agreePrivacy();
        QFMainActivity home = open(QFMainActivity.class, null);
        // Shared by four continuations; an AtomicInteger can be bumped from lambdas and from
        // whichever thread a callback arrives on.
        AtomicInteger goneOn = new AtomicInteger();
        PageAdController.INSTANCE.showAdOrRun(home, "authority_dialog_close_standalone", goneOn::incrementAndGet);
        PageAdController.INSTANCE.showAdThenRun(home, "save_power_finish_standalone", goneOn::incrementAndGet);
        PageAdController.INSTANCE.showAdOrCallback(home, "wifi_channel_finish_standalone", result -> goneOn.incrementAndGet());
        // The count reaches 4 only if this load reports through onLoadSuccess, since onLoadFailure
        // counts nothing. An unfilled load is therefore expected on the success path.
        AdLoader.Companion.getInstance().showAd(home, "file_manager_standalone", new AdLoadCallback<StandaloneAd>() {
            @Override
            public void onLoadSuccess(com.lbe.midevex.a<StandaloneAd> ad) {
                goneOn.incrementAndGet();
            }

            @Override
            public void onLoadFailure() {
            }
        });
        // No continuation runs inside its show call; each one is deferred.
        assertEquals(0, goneOn.get());
        waitUntil(() -> goneOn.get() == 4);
    }

    @Test
    public void theAdsManagerAnswersAtOnceForADisabledPlace() {
        agreePrivacy();
        AtomicInteger answered = new AtomicInteger();
        // A disabled place is answered inside showAd, so the count is checked without waiting.
        AdsManager.Companion.getInstance().showAd(open(QFMainActivity.class, null), "finish_news_content", answeredCallback(answered));
        assertEquals(1, answered.get());
    }

    @Test
    public void theAdsManagerAnswersWhenTheLoadFillsNoAd() {
        agreePrivacy();
        AtomicInteger answered = new AtomicInteger();
        // The splash place is enabled, so the answer waits for the load to come back empty.
        AdsManager.Companion.getInstance().showAd(open(QFMainActivity.class, null), "splash_express", answeredCallback(answered));
        waitUntil(() -> answered.get() == 1);
    }

    /**
     * Counts either answer, so the tests pass whichever way the manager replies, and a second
     * answer would show as 2.
     */
    private static AdCallback<Ad> answeredCallback(AtomicInteger answered) {
        return new AdCallback<Ad>() {
            @Override
            public void onResult(com.lbe.midevex.u6674<Ad> result) {
                answered.incrementAndGet();
            }

            @Override
            public void onSkip() {
                answered.incrementAndGet();
            }
        };
    }

    /**
     * Walks home, the clean list and the garbage card to a result page. It is called twice, and
     * each run opens fresh screens.
     */
    private static QFResultActivity garbageResultFromHome() {
        QFMainActivity home = open(QFMainActivity.class, null);
        // A VIP gets no welcome dialog but the guide over home; a tap beside the cards closes it.
        home.findViewById(R.id.root_nested_scroll).performClick();
        home.findViewById(R.id.ll_clean).performClick();
        Intent list = next();
        assertEquals(QFCleanListActivity.class.getName(), list.getComponent().getClassName());
        open(QFCleanListActivity.class, list).findViewById(R.id.cl_gb_clean).performClick();
        Intent result = next();
        assertEquals(QFResultActivity.class.getName(), result.getComponent().getClassName());
        return open(QFResultActivity.class, result);
    }

    /**
     * The named PrefsStore that the gates read, taken from the application's Preferences.
     */
    private static PrefsStore store(String page) {
        return Preferences.getInstance(RuntimeEnvironment.getApplication()).getStore(page);
    }
}
