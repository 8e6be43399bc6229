/*
 * Hosts the garbage-clean screen. start either opens this activity or, if a clean ran within the
 * last ten minutes, goes straight to the result page with the size the clean manager reports.
 * onCreate shows the clean fragment, records a page view with the launch source and preloads the
 * finish ad. Back presses always go through a two-button cancel dialog, and confirming it shows
 * the ad and then finishes. onDestroy dismisses any open dialog and releases the clean manager
 * instance.
 */
package com.solvenix.server.ctsgiant.function.deep_clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bootstrap.VirusCheckApp;
import app.clean.ui.CleanFragment;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.ads.PageAdController;
import com.solvenix.server.ctsgiant.function.dialog.SecondaryButtonDialog;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.lbe.matrix.SystemInfo;
import com.torsavio.library.function.clean.garbage.GarbageCleanManager;

import analytics.EventTracker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import storage.Preferences;

public class QFDeepCleanActivity extends AppCompatActivity {
  /**
   * Ten minutes, or 600000 ms, is the threshold that isCleanNeeded compares the time since the
   * last clean against.
   */
  public static final long CLEAN_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(10);
  /**
   * This field stays null until the first back press creates the dialog, and each later back press
   * replaces it.
   */
  public SecondaryButtonDialog cancelDialog;

  /**
   * Within ten minutes of the last clean, this skips the page and opens the result with the
   * manager's cleaned size. Otherwise source is passed on as "source" for page-show tracking.
   */
  public static void start(Context context, String source) {
    if (!isCleanNeeded()) {
      QFResultActivity.start(context, new QfDeepCleanResult(GarbageCleanManager.Companion.getInstance().getCleanedSize()));
      return;
    }
    Intent intent = new Intent(context, QFDeepCleanActivity.class);
    intent.putExtra("source", source);
    context.startActivity(intent);
  }

  // A new clean runs only when the last one is older than the interval.
  public static Boolean isCleanNeeded() {
    // A missing key reads as 0, so without a stored time the difference is the whole current epoch
    // time and a clean is needed. For example, stored 1000000 and now 1500000 give 500000 ms,
    // which is under 600000, so no clean is needed.
    long lastCleanTime = Preferences.INSTANCE.getLong("pre_garbage_clean_time", 0);
    return System.currentTimeMillis() - lastCleanTime > CLEAN_INTERVAL_MILLIS;
  }

  /**
   * The activity finishes after opening the result, so going back from the result page does not
   * return to this screen.
   */
  public void showResult(long size) {
    QFResultActivity.start(this, new QfDeepCleanResult(size));
    finish();
  }

  public final void reportPageShow() {
    // This is null when the activity was started without the extra, and the null value is passed
    // into the tracked params as is.
    String source = getIntent().getStringExtra("source");
    HashMap params = new HashMap();
    params.put("source", source);
    EventTracker.getInstance(VirusCheckApp.application).track("event_trash_clean_page_show", params);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qf_activity_deep_clean);
    showFragment(CleanFragment.newInstance());
    reportPageShow();
    PageAdController.INSTANCE.preloadAd(this, "clean_garbage_finish_standalone");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a page that closes without any back press, because in that case no
    // dialog was ever built.
    if (this.cancelDialog != null) {
      this.cancelDialog.dismiss();
    }
    GarbageCleanManager.Companion.release();
  }

  public final void showCancelDialog() {
    this.cancelDialog = new SecondaryButtonDialog(this);
    this.cancelDialog.setOnConfirmClickListener(view ->
       onCancelDialogConfirmClick(view)
    );
    this.cancelDialog.setOnCancelClickListener(view ->
       onCancelDialogCancelClick(view)
    );
    // The dialog is only shown, and its show event only tracked, while the activity is still
    // alive. Otherwise the new dialog stays unshown.
    if (SystemInfo.isActivityAlive(this)) {
      EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_show");
      this.cancelDialog.show();
    }
  }

  public final void showAdThenFinish() {
    // Finishing is left to the ad controller's callback, so the activity stays open until that
    // Runnable runs.
    PageAdController.INSTANCE.showAdThenRun(this, "clean_garbage_finish_standalone", new Runnable() {
      @Override
      public void run() {
        QFDeepCleanActivity.this.finish();
      }
    });
  }

  @Override
  public void onBackPressed() {
    showCancelDialog();
  }

  public void showFragment(Fragment fragment) {
    // commitAllowingStateLoss lets the replacement go through even after the state has been saved,
    // at the cost of the transaction not being kept on restore.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
  }

  private void onCancelDialogConfirmClick(View view) {
    this.cancelDialog.dismiss();
    EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_confirm_click");
    EventTracker.getInstance(VirusCheckApp.application).track("event_trash_clean_page_close");
    // The close event is tracked before the ad, because the finish itself happens later inside
    // showAdThenFinish's callback.
    showAdThenFinish();
  }

  private void onCancelDialogCancelClick(View view) {
    EventTracker.getInstance(VirusCheckApp.application).track("event_clean_cancel_dialog_cancel_click");
    this.cancelDialog.dismiss();
  }
}
