/*
 * Builds the main lock screen page. onCreateView inflates and binds the views, then onViewCreated
 * sets the status bar style, the click listeners and the date, sends a show event, loads an
 * optional child fragment named in the arguments and sets the logo row. The time comes from a
 * self-renewing one-second tick on a main-looper Handler, started in onStart and cancelled in
 * onStop and onDestroyView. The three shortcut icons go through onClick. It sends users without
 * VIP access to the VIP page and everyone else to the phone check, battery or acceleration screen,
 * and it finishes the host activity whenever one of these screens is opened.
 */
package lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import app.bootstrap.AppGlobals;

import com.belrovio.ctsdelete.common.utils.WeekdayUtils;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;
import com.lbe.matrix.SystemInfo;

import storage.Preferences;

import analytics.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 锁屏的布局
 */
@SuppressWarnings("FieldCanBeLocal")
public class ScreensaverFragment extends Fragment implements View.OnClickListener {
    public TextView detectText;
    public TextView accelerateText;
    public ImageView batteryIcon;
    public ImageView detectIcon;
    public ImageView accelerateIcon;
    public TextView detectLabel;
    public LinearLayout adLayout;
    public TextView timeText;
    public TextView dateText;
    public View rootView;
    public FrameLayout carouselLayout;

    /**
     * Message code for the time tick; updateTime both handles and requeues it.
     */
    public final int MSG_UPDATE_TIME = 1026; // 更新时间
    public final int MSG_CAROUSEL = 1028;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Source tag passed to every screen this fragment opens, including the VIP page.
     */
    public final String location = "screen";
    /**
     * Handles only the time tick and returns false, so the Handler's own handleMessage still runs.
     */
    public final Handler updateHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                updateTime();
            }
            return false;
        }
    });

    /**
     * 初始化视图组件
     */
    public final void bindViews() {
        dateText = rootView.findViewById(R.id.qf_tv_date);
        carouselLayout = rootView.findViewById(R.id.qf_fl_ads_container);
        timeText = rootView.findViewById(R.id.qf_tv_time);
        batteryIcon = rootView.findViewById(R.id.iv_battery_icon);
        accelerateText = rootView.findViewById(R.id.tv_back);
        accelerateIcon = rootView.findViewById(R.id.iv_icon);
        detectText = rootView.findViewById(R.id.tv_des);
        detectIcon = rootView.findViewById(R.id.iv_phone_check_icon);
        detectLabel = rootView.findViewById(R.id.tv_des);
        adLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
    }

    /**
     * 初始化视图内容
     */
    public void setupViews() {
        SystemInfo.fitStatusBar(timeText, true);
        // Status bar colouring is applied only when SystemInfo.isActivityAlive accepts the host
        // activity.
        if (SystemInfo.isActivityAlive(getActivity())) {
            SystemInfo.setLightStatusBar(getActivity(), false);
        }
        detectIcon.setOnClickListener(this);
        batteryIcon.setOnClickListener(this);
        accelerateIcon.setOnClickListener(this);
        updateDate();
        trackScreensaverShow();
        // A failure to build the child fragment is printed and swallowed, so the logo setup below
        // still runs.
        try {
            loadCarousel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean showLogo = Preferences.getInstance(AppGlobals.app).getPreferences().getBoolean("lockscreen_logo_show", false);
        if (showLogo) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载参数中指定的轮播 Fragment
     */
    public final void loadCarousel() throws Exception {
        // VIP users never get the child fragment.
        boolean value = UserMsgUtils.INSTANCE.isVip();
        if (value) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // A null or empty class name stops here, while missing child arguments only skip
        // setArguments.
        String carouselTargetClassName = arguments.getString("carousel_class_name");
        Bundle carouselTargetArguments = arguments.getBundle("carousel_arguments");
        if (TextUtils.isEmpty(carouselTargetClassName)) {
            return;
        }

        carouselLayout.setVisibility(View.VISIBLE);

        // The class is loaded by name and built through its no-argument constructor; a missing
        // class, a class that isn't a Fragment or a failing constructor throws up to setupViews.
        Class<?> cls = Class.forName(carouselTargetClassName);
        Fragment fragment = (Fragment)cls.newInstance();

        if (carouselTargetArguments != null) {
            fragment.setArguments(carouselTargetArguments);
        }
        // commitAllowingStateLoss does not throw if the state is already saved, but the
        // replacement can then be lost when the state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.qf_fl_ads_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 更新时钟时间
     */
    public final void updateTime() {
        if (isDetached()) {
            return;
        }

        // Dropping a queued tick first keeps at most one pending, so repeated calls such as
        // onStart do not speed up the clock.
        if (updateHandler.hasMessages(MSG_UPDATE_TIME)) {
            updateHandler.removeMessages(MSG_UPDATE_TIME);
        }
        timeText.setText(timeFormat.format(new Date()));
        updateHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
    }

    /**
     * 更新日期
     */
    @SuppressLint("SetTextI18n")
    public void updateDate() {
        String pattern = "MM月dd日";
        String date = new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis()));

        // Month and day are zero-padded, and two spaces separate them from the WeekdayUtils
        // weekday text.
        date += "  " + WeekdayUtils.INSTANCE.getWeekday();

        dateText.setText(date);
    }

    @Override
    public void onClick(View v) {
        // Without VIP access, tapping any icon opens the VIP page instead and finishes the host
        // activity.
        if (!UserMsgUtils.INSTANCE.hasVipAccess(v.getContext())){
            GetVipActivity.open(getContext(), location, false);
            getActivity().finish();
            return;
        }
        Activity activity = getActivity();
        // Past the VIP check, a host activity that is not alive makes the click do nothing.
        if (!SystemInfo.isActivityAlive(activity)) {
            return;
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("location", location);
        // Each matching icon opens its screen tagged with location and then finishes the host,
        // closing the lock screen; other views fall through with no action.
        if (v.getId() == R.id.iv_phone_check_icon) {
            QFPhoneDetectActivity.start(getContext(), location);
            getActivity().finish();
        } else if (v.getId() == R.id.iv_battery_icon) {
            QFBatOptActivity.start(getContext(), location);
            getActivity().finish();
        } else if (v.getId() == R.id.iv_icon) {
            QFAccelerateActivity.startPage(getContext(), location);
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.qf_activity_screen_locker_new, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateHandler.removeMessages(MSG_UPDATE_TIME);
        updateHandler.removeMessages(MSG_CAROUSEL);
        // Clears every pending message and callback, so no tick reaches the destroyed views.
        updateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        updateHandler.removeMessages(MSG_UPDATE_TIME);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views that setupViews uses are already bound.
        setupViews();
    }

    /**
     * 节点埋点：锁屏展示量
     */
    public final void trackScreensaverShow() {
        // Sent once per created view, because setupViews calls it from onViewCreated.
        EventTracker.getInstance(AppGlobals.app).track("event_screensaver_info_show");
    }
}
