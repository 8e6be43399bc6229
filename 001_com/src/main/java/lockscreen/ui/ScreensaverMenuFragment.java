/*
 * Shows a shortcut-menu variant of the screensaver: it inflates its layout, binds the view fields
 * and wires three shortcut icons. No clock, date, child fragment or logo logic runs here, so the
 * date, status, hint, summary, container and logo fields are only bound. A click on a shortcut
 * starts the matching activity with the location tag and then finishes the host activity.
 */
package lockscreen.ui;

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

import com.solvenix.server.ctsgiant.function.accelerate.QFAccelerateActivity;
import com.solvenix.server.ctsgiant.function.battery.QFBatOptActivity;
import com.solvenix.server.ctsgiant.function.detect.QFPhoneDetectActivity;
import com.lbe.matrix.SystemInfo;
import com.solvenix.server.ctsgiant.R;

import java.util.HashMap;

public class ScreensaverMenuFragment extends Fragment implements View.OnClickListener {


  public FrameLayout carouselContainer;
  public LinearLayout logoLayout;
  public TextView dateText;
  public TextView statusText;
  public TextView hintText;
  public TextView summaryText;
  public ImageView batteryButton;
  public ImageView accelerateButton;
  public ImageView detectButton;
  public View rootView;

  @Override
  public void onClick(View v) {
    HashMap<String, String> params = new HashMap<>();
    params.put("location", "screen");
    // Clicks do nothing unless SystemInfo.isActivityAlive returns true for the host activity.
    if (!SystemInfo.isActivityAlive(getActivity())) {
      return;
    }
    // The same tag is sent with every shortcut, so each target activity sees the same location for
    // this page.
    String locationTag = "screen";
    // Each branch opens its activity and then closes the host, so the menu goes away after any
    // shortcut is used.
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
    // Inflated with no parent, so the root's layout attributes wait until the container adds the
    // view.
    rootView = inflater.inflate(R.layout.qf_activity_screen_locker,null);
    bindViews();
    // Only the three shortcuts get listeners, so they are the only views that reach onClick.
    batteryButton.setOnClickListener(this);
    accelerateButton.setOnClickListener(this);
    detectButton.setOnClickListener(this);
    return rootView;
  }

  /**
   * Must run before the listeners are set in onCreateView, because the button fields are null
   * until it assigns them.
   */
  public final void bindViews() {
    carouselContainer = rootView.findViewById(R.id.qf_fl_ads_container);
    logoLayout = rootView.findViewById(R.id.qf_ll_ad_logo);
    batteryButton = rootView.findViewById(R.id.iv_battery_icon);
    statusText = rootView.findViewById(R.id.tv_status);
    hintText = rootView.findViewById(R.id.tips_text);
    accelerateButton = rootView.findViewById(R.id.iv_icon);
    detectButton = rootView.findViewById(R.id.iv_phone_check_icon);
    dateText = rootView.findViewById(R.id.qf_tv_date);
    summaryText = rootView.findViewById(R.id.tv_des);
  }
}
