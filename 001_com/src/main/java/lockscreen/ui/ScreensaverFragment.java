/*
 * Shows a screensaver page with a clock, a month-day-weekday line, three shortcut icons, an
 * optional child fragment and an optional logo row. onCreateView inflates and binds the views, and
 * onViewCreated calls initViews. initViews styles the status bar, wires the shortcuts, sets the
 * date, records a show event, loads the child fragment named in the arguments and applies the logo
 * flag. The clock uses the same loop as the lock-screen page: onStart calls updateTime, which
 * posts message 1026 every second, and onStop and onDestroyView remove it. A shortcut click opens
 * another activity with the location tag and then finishes the host activity.
 */
package lockscreen.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrovio.ctsdelete.common.utils.WeekdayUtils;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.lbe.matrix.SystemInfo;
import com.solvenix.server.ctsgiant.R;

import analytics.EventTracker;
import app.bootstrap.AppGlobals;
import storage.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ScreensaverFragment extends Fragment implements View.OnClickListener {
  /**
   * The id of the clock tick message, checked by the handler callback and removed when the
   * fragment stops.
   */
  public final int timeMessageWhat = 1026;
  public final int refreshMessageWhat = 1028;
  /**
   * Passed as the location to each activity a shortcut opens.
   */
  public final String locationTag = "screen";

  public FrameLayout carouselContainer;
  public LinearLayout logoLayout;
  public TextView dateText;
  public TextView statusText;
  public TextView hintText;
  public TextView versionText;
  public TextView timeText;
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      if (msg.what == timeMessageWhat) {
        updateTime();
      }
      return false;
    }
  });

  public ImageView batteryButton;
  public ImageView accelerateButton;
  public ImageView detectButton;
  public View rootView;

  @Override
  public void onClick(View v) {
    // Clicks do nothing unless SystemInfo.isActivityAlive returns true for the host activity.
    if (!SystemInfo.isActivityAlive(getActivity())) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("location", locationTag);
    // Each branch starts its activity and then finishes the host, so a shortcut also closes the
    // screensaver; any other view id does nothing.
    if (v.getId() == R.id.iv_phone_check_icon) {
      QFPhoneDetectActivity.start(getContext(), locationTag);
      getActivity().finish();
    } else if (v.getId() == R.id.iv_battery_icon) {
      QFBatOptActivity.start(getContext(), locationTag);
      getActivity().finish();
    } else if (v.getId() == R.id.iv_icon) {
      QFAccelerateActivity.startPage(getContext(), locationTag);
      getActivity().finish();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, the same way as the lock-screen page.
    rootView = inflater.inflate(R.layout.qf_activity_screen_locker_new, null);
    bindViews();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    handler.removeMessages(timeMessageWhat);
    handler.removeMessages(refreshMessageWhat);
    // This clears everything queued, including both ids removed just above.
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
    // Only the tick is removed here, and onStart restarts it.
    handler.removeMessages(timeMessageWhat);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }


  @SuppressLint("SetTextI18n")
  public void updateDate() {
    // Month and day with the pattern's literal characters, then two spaces, then WeekdayUtils'
    // weekday text.
    String text = new SimpleDateFormat("MM月dd日", Locale.US).format(new Date(System.currentTimeMillis())) + "  " + WeekdayUtils.INSTANCE.getWeekday();
    dateText.setText(text);
  }

  public final void updateTime() {
    if (isDetached()) {
      return;
    }
    // Removing a queued tick keeps at most one pending, so the clock advances once per second even
    // when onStart and the handler both call in.
    if (handler.hasMessages(timeMessageWhat)) {
      handler.removeMessages(timeMessageWhat);
    }
    timeText.setText(timeFormat.format(new Date()));
    handler.sendEmptyMessageDelayed(timeMessageWhat, 1000L);
  }

  // Shows the fragment class named in the arguments, if any, in the carousel container.
  public final void loadCarousel() throws Exception {
    Bundle arguments = getArguments();
    // With no arguments or an empty class name, the container keeps the visibility set in the
    // layout.
    if (arguments == null) {
      return;
    }
    String carouselClassName = arguments.getString("carousel_class_name");
    Bundle carouselArguments = arguments.getBundle("carousel_arguments");
    if (TextUtils.isEmpty(carouselClassName)) {
      return;
    }

    // The container is shown before reflection runs, so it stays visible even when the fragment
    // cannot be created.
    carouselContainer.setVisibility(View.VISIBLE);
    // The named class must be a Fragment with a public no-argument constructor; any failure is
    // thrown to initViews.
    Fragment carouselFragment = (Fragment) Class.forName(carouselClassName).newInstance();
    if (carouselArguments != null) {
      carouselFragment.setArguments(carouselArguments);
    }

    // replace swaps out any child already in the container, and commitAllowingStateLoss lets the
    // commit run even after the state has been saved.
    getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.qf_fl_ads_container, carouselFragment)
            .commitAllowingStateLoss();

  }

  public void initViews() {
    SystemInfo.fitStatusBar(timeText, true);


    // The status bar is restyled only when SystemInfo.isActivityAlive returns true.
    if (SystemInfo.isActivityAlive(getActivity())) {
      SystemInfo.setLightStatusBar(getActivity(), false);
    }

    batteryButton.setOnClickListener(this);
    accelerateButton.setOnClickListener(this);
    detectButton.setOnClickListener(this);

    updateDate();
    trackInfoShown();
    // Catching here means a bad carousel class still lets the logo setup below run.
    try {
      loadCarousel();
    } catch (Exception e) {
      e.printStackTrace();
    }

    SharedPreferences preferences = Preferences.getInstance(AppGlobals.app).getPreferences();
    // A missing key reads as false, which hides the logo.
    if (preferences.getBoolean("lockscreen_logo_show", false)) {
      logoLayout.setVisibility(View.VISIBLE);
    } else {
      logoLayout.setVisibility(View.GONE);
    }
  }

  public final void bindViews() {
    carouselContainer = rootView.findViewById(R.id.qf_fl_ads_container);
    dateText = rootView.findViewById(R.id.qf_tv_date);
    statusText = rootView.findViewById(R.id.tv_status);
    hintText = rootView.findViewById(R.id.tips_text);
    versionText = rootView.findViewById(R.id.tv_des);
    timeText = rootView.findViewById(R.id.qf_tv_time);
    batteryButton = rootView.findViewById(R.id.iv_battery_icon);
    accelerateButton = rootView.findViewById(R.id.iv_icon);
    detectButton = rootView.findViewById(R.id.iv_phone_check_icon);
    logoLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
  }


  public final void trackInfoShown() {
    // Records one event for each view creation, because initViews runs from onViewCreated.
    EventTracker.getInstance(AppGlobals.app).track("event_screensaver_info_show");
  }
}
