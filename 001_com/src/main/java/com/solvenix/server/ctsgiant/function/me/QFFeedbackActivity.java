/*
 * Collects a feedback text and a contact entry, keeps the send button enabled only while both are
 * non-empty, and on send validates the input, then shows a success toast and closes. onCreate
 * makes the status bar transparent and inflates the layout. initView then fills the view fields
 * that bindView and the later methods depend on. Both text watchers call updateSubmitState on
 * every change. A tap on send goes through isInputValid and then showSuccessAndExit.
 */
package com.solvenix.server.ctsgiant.function.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.Toaster;
import com.google.android.material.internal.TextWatcherAdapter;
import com.lbe.matrix.SystemInfo;

public class QFFeedbackActivity extends AppCompatActivity {

    public AppCompatImageView ivBack;
    public TextView tvTitle;
    public EditText edFeedback;
    public EditText edContactWay;
    public TextView tvFeedbackBtn;

    public FrameLayout flStatusBar;
    public RelativeLayout rlTitle;
    public ConstraintLayout clAll;

    public static void start(Context context) {
        Intent intent = new Intent(context, QFFeedbackActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK the context should be an Activity; CLEAR_TOP reaches an
        // existing copy of this page in the task by removing the activities above it instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.qf_activity_feedback);
        initView();
        bindView();
    }

    public final void initStatusBar() {
        //设置透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void initView() {
        flStatusBar = findViewById(R.id.qf_fl_statue_bar);
        rlTitle = findViewById(R.id.qf_ll_title);
        ivBack = findViewById(R.id.qf_iv_back);
        tvTitle = findViewById(R.id.qf_tv_back);
        edFeedback = findViewById(R.id.qf_et_content);
        edContactWay = findViewById(R.id.qf_et_contacts);
        tvFeedbackBtn = findViewById(R.id.qf_btn_send);
        clAll = findViewById(R.id.qf_cl_fb_root);
    }

    /**
     * The suppression is for TextWatcherAdapter, which comes from the Material library's internal
     * package.
     */
    @SuppressLint("RestrictedApi")
    public final void bindView() {
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The click first checks the input. showSuccessAndExit runs only when every check passes.
        tvFeedbackBtn.setOnClickListener(v -> {
            if (!isInputValid())
                return;

            showSuccessAndExit();
        });

        // Each watcher re-checks both fields, so typing in either one can enable or disable the
        // button.
        edContactWay.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
        edFeedback.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
    }

    public final void updateSubmitState() {
        final Editable feedback = edFeedback.getText();
        final Editable contact = edContactWay.getText();
        // Example: feedback "abc" with an empty contact gives false and disables the button;
        // spaces alone count as filled, because TextUtils.isEmpty only checks for null or zero
        // length.
        final boolean bothFilled = !TextUtils.isEmpty(feedback) && !TextUtils.isEmpty(contact);
        tvFeedbackBtn.setEnabled(bothFilled);
    }

    /**
     * Checks run in this order: feedback, contact, then SystemInfo.isNetworkAvailable. Only the
     * first failure shows its toast.
     */
    public final boolean isInputValid() {
        // The two empty checks mirror updateSubmitState, but here each failure also tells the user
        // which field is missing.
        if (TextUtils.isEmpty(edFeedback.getText())) {
            Toaster.INSTANCE.toastResource(this, R.string.xf_sq_feedback_content_invalid);
            return false;
        }
        if (TextUtils.isEmpty(edContactWay.getText())) {
            Toaster.INSTANCE.toastResource(this, R.string.xf_sq_feedback_contact_invalid);
            return false;
        }
        if (!SystemInfo.isNetworkAvailable(this)) {
            Toaster.INSTANCE.toastResource(this, R.string.xf_sq_network_disconnect_error);
            return false;
        }
        return true;
    }


    /**
     * Runs 500 ms later on clAll's queue. Only when SystemInfo.isActivityAlive returns true does it
     * show the toast and close the page; otherwise nothing happens.
     */
    public final void showSuccessAndExit() {
        clAll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user can leave during the 500 ms delay, so this check keeps the toast and
                // onBackPressed away from a finished page.
                if (!SystemInfo.isActivityAlive(QFFeedbackActivity.this)) return;
                Toaster.INSTANCE.toastResource(QFFeedbackActivity.this, R.string.xf_sq_feedback_result_success);
                onBackPressed();
            }
        }, 500L);
    }

}
