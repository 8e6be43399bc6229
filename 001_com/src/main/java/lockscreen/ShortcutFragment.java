/*
 * Shows a lock screen page with three shortcut icons. onCreateView inflates the layout, binds the
 * views and registers this fragment as the icons' click listener, so taps work as soon as the view
 * exists. onClick sends users without VIP access to the VIP page and others to the phone check,
 * battery or acceleration screen, each tagged with the source screen. It finishes the host
 * activity whenever one of these screens is opened.
 */
package lockscreen;

import android.app.Activity;
import android.os.Bundle;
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

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.solvenix.server.ctsgiant.function.vip.GetVipActivity;
import com.solvenix.server.ctsgiant.utils.UserMsgUtils;
import com.lbe.matrix.SystemInfo;

import java.util.HashMap;
import java.util.Map;

public class ShortcutFragment extends Fragment implements View.OnClickListener {

    public TextView detectText;
    public TextView batteryText;
    public TextView accelerateText;
    public ImageView batteryIcon;
    public ImageView detectIcon;
    public ImageView accelerateIcon;
    public TextView detectLabel;
    public FrameLayout adLayout;
    public LinearLayout phoneLayout;
    public View rootView;

    /**
     * 初始化视图组件
     */
    public final void bindViews() {
        phoneLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
        batteryText = rootView.findViewById(R.id.qf_tv_date);
        batteryIcon = rootView.findViewById(R.id.iv_battery_icon);
        accelerateText = rootView.findViewById(R.id.tv_back);
        accelerateIcon = rootView.findViewById(R.id.iv_icon);
        detectText = rootView.findViewById(R.id.tv_des);
        detectIcon = rootView.findViewById(R.id.iv_phone_check_icon);
        detectLabel = rootView.findViewById(R.id.tv_des);
        adLayout = rootView.findViewById(R.id.qf_fl_ads_container);
    }

    @Override
    public void onClick(View v) {
        // This gate runs first: without VIP access, any icon opens the VIP page and finishes the
        // host, and no feature screen opens.
        if (!UserMsgUtils.INSTANCE.hasVipAccess(v.getContext())){
            GetVipActivity.open(getContext(), "screen", false);
            getActivity().finish();
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        String location = "screen";
        parameters.put("location", location);

        Activity activity = getActivity();
        // With access, nothing happens if the host activity is no longer alive.
        if (!SystemInfo.isActivityAlive(activity)) {
            return;
        }

        // Each matching icon starts its screen with location screen and finishes the host; other
        // ids do nothing.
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
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied; bindViews must run before the listener calls below, which use the bound icons.
        rootView = inflater.inflate(R.layout.qf_activity_screen_locker, null);
        bindViews();
        // Only these three icons get this listener, so onClick sees only their ids.
        detectIcon.setOnClickListener(this);
        batteryIcon.setOnClickListener(this);
        accelerateIcon.setOnClickListener(this);
        return rootView;
    }
}
