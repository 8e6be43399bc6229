/*
 * Base activity that inflates the data-binding layout a subclass names, makes the status bar
 * transparent with content drawn beneath it, shows the root and then calls initView.
 * getLayoutResId is read before binding exists; initView runs after setContentView, so it may use
 * binding.
 */
package app.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lbe.matrix.SystemInfo;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public T binding;

    public static void setTransparentStatusBar(Activity activity) {
        // Does nothing for a null activity or one without a window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        final Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public abstract int getLayoutResId();
    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, because setContentView attaches the root a few
        // steps later.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutResId(), null, false);
        setTransparentStatusBar(this);
        SystemInfo.setLightStatusBar(this, true);
        SystemInfo.fitStatusBar(binding.getRoot());
        setContentView(binding.getRoot());
        initView();
    }
}
