/*
 * Runs the one-key boost screen: a scan animation, then a boost animation while the view model
 * stops background apps, then a hand-off to the result screen. setupPage either finishes at once
 * when a boost ran within the last ten minutes, or starts the scan. The scan's end calls
 * playBoostAnimation, which needs the usage permission and otherwise shows the permission dialog.
 * The boost's end calls finishWithResult, which records the cool-down time and opens the result
 * page. awaitingSettings links a permission request to its return, and userConfirmed stops an
 * animation's end from moving on once the user has chosen to leave.
 */
package com.solvenix.server.ctsgiant.function.accelerate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.belrovio.ctsdelete.common.utils.AccessHelper;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.AuthorityDialog;
import com.solvenix.server.ctsgiant.function.dialog.SecondaryButtonDialog;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.solvenix.server.ctsgiant.function.util.PermissionUtils;
import com.solvenix.server.ctsgiant.function.util.ViewAnimations;

import app.bootstrap.AppGlobals;

import storage.Preferences;

import analytics.EventTracker;

import boost.AccelerateViewModel;

import java.util.concurrent.TimeUnit;

public class QFAccelerateActivity extends AppCompatActivity {
    /**
     * 600000 ms; a visit within this window of the last recorded boost skips straight to the
     * result page.
     */
    public static final long COOL_DOWN_MILLIS = TimeUnit.MINUTES.toMillis(10L);

    public AccelerateViewModel viewModel;

    public ImageView backButton;
    public ImageView statusIcon;
    public ImageView resultIcon;
    public LottieAnimationView scanAnimation;
    public LottieAnimationView boostAnimation;
    public TextView scanLabel;
    public TextView boostLabel;

    /**
     * Read from the launch intent and may be null; it goes to analytics and to the result
     * provider.
     */
    public String source;
    @Nullable
    public String stoppedAppCount = null;

    /**
     * Set only by the exit dialog's confirm button. Both animation end listeners check it so they
     * do not start the next step after the user chose to leave.
     */
    public boolean userConfirmed;
    /**
     * True from the permission dialog's confirm click until the first return check clears it.
     */
    public boolean awaitingSettings = false;

    @Nullable
    public SecondaryButtonDialog exitDialog = null;
    /**
     * Captured once in setupPage and handed to the result, which shows the already-clean message
     * when it is true.
     */
    public boolean coolingDown = false;

    public static void recordCoolDown() {
        // Stores the current time in the page's store; isCoolingDown compares against it.
        Preferences.getInstance(AppGlobals.app).getStore("onekeyaccelerate_page").edit().putLong("onekeyaccelerate_cooldown_time", System.currentTimeMillis()).apply();
    }

    public static boolean isCoolingDown() {
        SharedPreferences prefs = Preferences.getInstance(AppGlobals.app).getStore("onekeyaccelerate_page");
        long cooldownTime = prefs.getLong("onekeyaccelerate_cooldown_time", 0L);

        // The default 0 means no boost has been recorded yet, so there is no cool-down.
        if (cooldownTime <= 0L) return false;

        // A time stored four minutes ago gives 240000 < 600000, so true. At exactly ten minutes
        // the difference equals the limit, so false. A clock set back below the stored time gives
        // a negative difference, which also reads as cooling down.
        return System.currentTimeMillis() - cooldownTime < COOL_DOWN_MILLIS;
    }

    public static void startPage(Context context, @Nullable String source) {
        // A null source skips the click event, but the null extra is still passed on.
        if (source != null) {
            EventTracker.getInstance(context).track("event_accelerae_click", "location", source);
        }

        Intent intent = new Intent(context, QFAccelerateActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result and the runtime-permission callback both end up in
        // onPermissionReturn. Only request code 99 is acted on, once per request.
        onPermissionReturn(requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏
        if (getWindow() != null) {
            // Lets the layout draw behind the status bar, which is then made transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.qf_activity_onekey_accelerate);

        // Order matters: setupPage observes viewModel and sets listeners on the views, so both
        // must exist first.
        initViewModel();
        initViews();
        setupPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be open so its window does not outlive the activity.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        scanAnimation.cancelAnimation();
        boostAnimation.cancelAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionReturn(requestCode);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (awaitingSettings) {
            // Coming back from a settings screen may bring no callback, so a restart while
            // awaitingSettings re-checks as if request 99 returned. The check clears the flag, so
            // a later result or restart does not check again.
            onPermissionReturn(99);
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AccelerateViewModel.class);
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        statusIcon = findViewById(R.id.iv_status);
        resultIcon = findViewById(R.id.ic_finish);
        scanAnimation = findViewById(R.id.la_view);
        boostAnimation = findViewById(R.id.la_view_center);
        scanLabel = findViewById(R.id.tv_checking);
        boostLabel = findViewById(R.id.tv_cleaning);
    }

    public final void playScanAnimation() {
        scanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!userConfirmed) {
                    playBoostAnimation();
                }
            }
        });
        scanAnimation.playAnimation();
    }

    public void setupPage() {
        // The ad is requested ahead of time, before the scan starts.
        PageAdController.INSTANCE.preloadAd(this, "onekey_boost_finish_standalone");
        source = getIntent().getStringExtra("source");

        EventTracker.getInstance(AppGlobals.app)
                .track("event_accelerae_page_show", "source", source);
        // Read before this visit records a new time, so it reflects the previous boost.
        coolingDown = isCoolingDown();

        if (coolingDown) {
            // finishWithResult also records a new cool-down time, so each skipped visit restarts
            // the ten-minute window.
            finishWithResult();
            return;
        }

        viewModel.getProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                if (count != null) {
                    // The latest progress value is the number of background apps the boost has
                    // stopped, which the result page shows. It stays null until a value arrives.
                    stoppedAppCount = count.toString();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only the scan starts here; its end listener moves on to the boost.
        playScanAnimation();
    }

    public final void onPermissionReturn(int requestCode) {
        // Both callbacks and onRestart can arrive for one request. Other request codes and any
        // return after the first are ignored.
        if (requestCode != 99 || !awaitingSettings) {
            return;
        }
        // Cleared before the check so a second callback for the same request exits early.
        awaitingSettings = false;

        // Without the permission the result page opens with no boost run, so stoppedAppCount is
        // usually still null.
        if (AccessHelper.helper.hasPermission()) {
            playBoostAnimation();
        } else {
            finishWithResult();
        }
    }

    public final void showPermissionDialog() {
        AuthorityDialog dialog = new AuthorityDialog(this);
        // Computed once when the dialog is built; the button text and the click branch both use
        // this same value.
        boolean shouldShowRationale = AccessHelper.helper.shouldShowRationale(this);
        dialog.setConfirmButtonText(shouldShowRationale);
        dialog.setContentText(getResources().getString(R.string.authority_dialog_accelerate_description));
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request starts so the return can be matched to it.
                awaitingSettings = true;
                // Both branches open the usage-permission request with code 99. Only the second
                // also calls AccessHelper's own request.
                if (shouldShowRationale) {
                    PermissionUtils.INSTANCE.requestUsagePermission(QFAccelerateActivity.this, 99);
                } else {
                    PermissionUtils.INSTANCE.requestUsagePermission(QFAccelerateActivity.this, 99);
                    AccessHelper.helper.requestPermission();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining skips the boost and goes straight to the result page, recording a
                // cool-down time.
                finishWithResult();
            }
        });
        dialog.show();
    }

    public final void showExitDialog() {
        // The listeners are attached once, when the dialog is first built.
        if (exitDialog == null) {
            exitDialog = new SecondaryButtonDialog(this);
            exitDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_confirm_click");
                    // Set before cancelling so that any end callback from the animations does not
                    // advance to the next step.
                    userConfirmed = true;
                    scanAnimation.cancelAnimation();
                    boostAnimation.cancelAnimation();
                    exitDialog.dismiss();
                    // Leaving this way records no cool-down time and opens no result page.
                    finish();
                }
            });
            exitDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resumes the animations that showExitDialog paused.
                    scanAnimation.resumeAnimation();
                    boostAnimation.resumeAnimation();
                    exitDialog.dismiss();
                    EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_cancel_click");
                }
            });
        }

        exitDialog.show();
        // Only running animations are paused; the cancel button later resumes both.
        if (scanAnimation.isAnimating()) {
            scanAnimation.pauseAnimation();
        }
        if (boostAnimation.isAnimating()) {
            boostAnimation.pauseAnimation();
        }
        EventTracker.getInstance(AppGlobals.app).track("event_clean_cancel_dialog_show");
    }

    public final void finishWithResult() {
        // The time is recorded both after a real boost and when a visit is skipped or the
        // permission is declined.
        recordCoolDown();
        QFResultActivity.start(this, new AccelerateResult(stoppedAppCount, coolingDown, source));
        finish();
    }

    public final void playBoostAnimation() {
        // The permission is checked again because the scan's end can arrive without it; otherwise
        // the dialog asks for it.
        if (AccessHelper.helper.hasPermission()) {
            // Swaps the scan's views for the boost's views and icons.
            scanAnimation.setVisibility(View.GONE);
            boostAnimation.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            resultIcon.setVisibility(View.VISIBLE);
            scanLabel.setVisibility(View.GONE);
            boostLabel.setVisibility(View.VISIBLE);
            // Fades the boost animation in over 1000 ms while it plays.
            ViewAnimations.createAlphaAnimator(boostAnimation, 0.0f, 1.0f, 1000L).start();
            boostAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!userConfirmed) {
                        finishWithResult();
                    }
                }
            });
            // The boost starts before the animation. Progress values reach stoppedAppCount through
            // the observer set in setupPage.
            viewModel.startBoost(this);
            boostAnimation.playAnimation();
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; the exit dialog decides.
        showExitDialog();
    }
}
