// Stand-in for the lock-screen SDK's host activity (outside code): it shows the page that the app's
// RouteProvider chooses, full screen and above the keyguard.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalritec.module_base.BaseApp;

import config.RouteProvider;

public class ScreenLockerActivity extends AppCompatActivity {
    public static final String EXTRA_NON_GMS = "non_gms";
    public static final String EXTRA_FROM_CHECK = "from_check";
    public static final String EXTRA_NPE_LEVEL = "npe_level";

    public static void start(Context context, boolean fromCheck, int npeLevel) {
        Intent intent = new Intent(context, ScreenLockerActivity.class);
        intent.putExtra(EXTRA_FROM_CHECK, fromCheck);
        intent.putExtra(EXTRA_NPE_LEVEL, npeLevel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        RouteProvider.Route route = BaseApp.getInstance().getAppConfig().getRouteProvider().route(
                intent.getBooleanExtra(EXTRA_NON_GMS, false),
                intent.getBooleanExtra(EXTRA_FROM_CHECK, false),
                intent.getIntExtra(EXTRA_NPE_LEVEL, 0));
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), route.fragmentClass.getName());
        fragment.setArguments(route.args);
        // The window's content frame is the full-screen container.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, route.tag)
                .commit();
    }
}
