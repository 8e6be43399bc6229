/*
 * Shows a lock screen clock. onCreateView inflates the layout and binds the views, then
 * onViewCreated moves the clock below the status bar, writes the date once and shows or hides the
 * logo row from a stored flag. A main-looper Handler keeps the time current: updateTime writes
 * HH:mm and queues message 1026 one second later, and handling that message calls updateTime
 * again. onStart starts this loop, onStop and onDestroyView cancel it, and updateTime removes any
 * queued tick first, so at most one stays pending.
 */
package lockscreen;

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

import app.bootstrap.AppGlobals;

import com.solvenix.server.ctsgiant.R;
import com.lbe.matrix.SystemInfo;

import storage.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClockFragment extends Fragment {

    public TextView dateView;
    public TextView timeView;
    public ConstraintLayout clockLayout;
    public LinearLayout infoLayout;
    public View rootView;
    /**
     * Formats the time as 24-hour hours and minutes; in the shown code it is used only on the main
     * thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final Handler clockHandler = new Handler(Looper.getMainLooper(), this::handleClockMessage);

    /**
     * 处理时钟消息
     *
     * @param msg 消息对象
     * @return 是否消费消息
     */
    private boolean handleClockMessage(@NonNull Message msg) {
        if (msg.what == 1026) {
            updateTime();
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * 初始化视图组件
     */
    public final void bindViews() {
        clockLayout = rootView.findViewById(R.id.cl_container);
        infoLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
        dateView = rootView.findViewById(R.id.qf_tv_date);
        timeView = rootView.findViewById(R.id.qf_tv_time);
    }

    /**
     * 动态调整锁屏样式，设置锁屏顶部距离
     */
    public final void applyTopMargin() {
        int statusBarHeight = SystemInfo.getStatusBarHeight(getContext());
        // The cast requires the parent of clockLayout in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clockLayout.getLayoutParams();
        // Adds to the margin from the layout instead of replacing it; this runs once per created
        // view, and a recreated view starts from fresh parameters.
        layoutParams.topMargin += statusBarHeight;
        clockLayout.setLayoutParams(layoutParams);
    }

    /**
     * 初始化时钟控件
     */
    public void initClock() {
        applyTopMargin();
        updateDate();
        // The flag defaults to false, so the logo row stays hidden unless lockscreen_logo_show was
        // stored as true.
        boolean showLogo = Preferences.getInstance(AppGlobals.app.getApplicationContext()).getPreferences().getBoolean("lockscreen_logo_show", false);
        if (showLogo) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新时钟时间
     */
    public final void updateTime() {
        // Returning here without queueing another tick ends the loop once the fragment is
        // detached.
        if (isDetached()) {
            return;
        }

        // Removing the queued tick first keeps only one pending; otherwise an onStart while a tick
        // is queued would make the clock advance twice per second.
        if (clockHandler.hasMessages(1026)) {
            clockHandler.removeMessages(1026);
        }
        timeView.setText(timeFormat.format(new Date()));
        clockHandler.sendEmptyMessageDelayed(1026, 1000);
    }

    /**
     * 更新日期
     */
    public void updateDate() {
        // The date is written only during view setup; the one-second loop updates just the time.
        String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.US).format(new Date(System.currentTimeMillis()));
        dateView.setText(String.format(Locale.US, "%1$s", date));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root layout parameters from the XML; the views
        // bound next are needed by initClock in onViewCreated.
        rootView = inflater.inflate(R.layout.qf_fragment_screen_locker_second, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clockHandler.removeMessages(1026);
        // Clears every pending message and callback, so a tick queued earlier never reaches the
        // destroyed views.
        clockHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        clockHandler.removeMessages(1026);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initClock();
    }
}
