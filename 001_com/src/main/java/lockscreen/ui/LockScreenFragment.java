/*
 * Shows a lock-screen page with a clock, a date line and an optional logo row. onCreateView
 * inflates the layout and binds the view fields, and onViewCreated then calls refresh to set the
 * top margin, the date and the logo. onStart starts a one-second loop in which updateTime redraws
 * the clock and queues message 1026 on a main-looper Handler, whose callback calls updateTime
 * again. onStop and onDestroyView remove the queued message, which ends the loop.
 */
package lockscreen.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lbe.matrix.SystemInfo;
import com.solvenix.server.ctsgiant.R;

import app.bootstrap.AppGlobals;
import storage.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LockScreenFragment extends Fragment {

  // Message that refreshes the clock once a second.
  private static final int MESSAGE_TIME_TICK = 1026;

  public ConstraintLayout contentLayout;
  public LinearLayout logoLayout;
  public TextView dateText;
  public TextView timeText;

  public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  /**
   * Returning false from the callback lets the Handler's own handleMessage run afterwards.
   */
  public final Handler handler = new Handler(Looper.getMainLooper(), message -> LockScreenFragment.this.handleTimeMessage(message));

  public View rootView;

  private boolean handleTimeMessage(final Message message) {
    if (message.what == MESSAGE_TIME_TICK) {
      updateTime();
    }
    return false;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated with no parent, so the root view's own layout attributes are not
    // applied until the fragment's container adds it.
    rootView = inflater.inflate(R.layout.qf_fragment_screen_locker_second, null);
    bindViews();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    handler.removeMessages(MESSAGE_TIME_TICK);
    // Passing null clears every pending message and callback, so no tick can reach updateTime
    // after the views are released.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onStart() {
    super.onStart();
    updateTime();
  }

  @Override
  public void onStop() {
    super.onStop();
    handler.removeMessages(MESSAGE_TIME_TICK);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refresh();
  }

  public void updateDate() {
    // Year, month and day with the pattern's literal characters between them; Locale.US keeps the
    // digits ASCII.
    String text = new SimpleDateFormat("yyyy年MM月dd日", Locale.US).format(new Date(System.currentTimeMillis()));
    dateText.setText(String.format(Locale.US, "%1$s",  text));
  }

  public final void updateTime() {
    if (isDetached()) {
      return;
    }
    // Dropping any queued tick first keeps at most one tick pending, so calls from both onStart
    // and the handler do not double the rate.
    if (handler.hasMessages(MESSAGE_TIME_TICK)) {
      handler.removeMessages(MESSAGE_TIME_TICK);
    }
    timeText.setText(timeFormat.format(new Date()));
    // The display uses HH:mm, so a tick each second shows a new minute within a second of it
    // starting; for example, a tick at 10:59:59.6 shows 10:59 and the next, near 11:00:00.6, shows
    // 11:00.
    handler.sendEmptyMessageDelayed(MESSAGE_TIME_TICK, 1000L);
  }

  public void refresh() {
    applyTopMargin();
    updateDate();

    SharedPreferences preferences = Preferences.getInstance(AppGlobals.app.getApplicationContext()).getPreferences();
    // A missing key reads as false, which hides the logo.
    if (preferences.getBoolean("lockscreen_logo_show", false)) {
      logoLayout.setVisibility(View.VISIBLE);
    } else {
      logoLayout.setVisibility(View.GONE);
    }
  }

  // Moves the content below the status bar.
  public final void applyTopMargin() {
    int statusBarHeight = SystemInfo.getStatusBarHeight(getContext());
    // The cast needs contentLayout's parent to be a FrameLayout; any other parent makes it throw
    // ClassCastException.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
    // The status-bar height is added to the margin from the layout, for example 20 + 72 = 92 px,
    // and every call adds it again.
    layoutParams.topMargin += statusBarHeight;
    contentLayout.setLayoutParams(layoutParams);
  }

  public final void bindViews() {
    contentLayout = rootView.findViewById(R.id.cl_container);
    logoLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
    dateText = rootView.findViewById(R.id.qf_tv_date);
    timeText = rootView.findViewById(R.id.qf_tv_time);
  }
}
