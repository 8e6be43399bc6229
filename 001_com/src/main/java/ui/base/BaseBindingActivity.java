/*
 * Base activity that inflates the subclass's data-binding layout, makes the status bar
 * transparent, applies SystemInfo's status-bar settings and then calls initViews.
 */
package ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lbe.matrix.SystemInfo;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public T binding;

    /**
     * 设置透明状态栏
     * @param activity currentActivity
     */
    public static void setTransparentStatusBar(Activity activity){
        // Does nothing when the activity or its window is null.
        if(activity!=null && activity.getWindow()!=null){
            // Layout-fullscreen lets content draw behind the status bar, which the transparent
            // color then shows through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent because setContentView below attaches the root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
        setTransparentStatusBar(this);

        SystemInfo.setLightStatusBar(this,true);
        SystemInfo.fitStatusBar(binding.getRoot());
        setContentView(binding.getRoot());
        // Runs last, once the binding is the content view, so subclasses can use binding and the
        // window.
        initViews();
    }

    public abstract void initViews();
    public abstract int getLayoutId();

}
