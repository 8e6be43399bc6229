/*
 * Displays a URL from the launching intent in a JavaScript-enabled WebView under a title, falling
 * back to a string resource when the title extra is empty. Link taps inside the page are
 * intercepted. When the isNews extra is true they load in the same WebView; otherwise a
 * confirmation dialog hands them to an external app through openLink. The back icon and the system
 * back key both lead to closePage, which finishes the activity.
 */
package com.solvenix.server.ctsgiant.function.outside;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseBindingActivity;

import com.solvenix.server.ctsgiant.R;
import databinding.QfActivityNewsLayoutBinding;

public class QFNewsWebActivity extends BaseBindingActivity<QfActivityNewsLayoutBinding> implements View.OnClickListener {


    /**
     * Set from the isNews extra in initView and read by the WebView client each time a link is
     * tapped; start always passes false, so pages opened through it take the dialog path.
     */
    public boolean newsMode;

    @Override
    public int getLayoutResId() {
        return R.layout.qf_activity_news_layout;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (newsMode) {
                    view.loadUrl(url);
                } else {
                    showLinkDialog(new Runnable() {
                        @Override
                        public void run() {
                            openLink(url);
                        }
                    });
                }
                // Returning true in both branches stops the WebView from loading the URL by
                // itself; in the dialog branch the page stays as it is unless the user confirms.
                return true;
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
        binding.ivBack.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        newsMode = getIntent().getBooleanExtra("isNews", false);
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        } else {
            binding.tvTitle.setText(R.string.xf_sq_news_page_title);
        }
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, QFNewsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNews", false);
        // NEW_TASK lets callers start the page from a non-Activity context; CLEAR_TOP reuses an
        // existing copy in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            closePage();
        }
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    public final void openLink(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tells the browser which app sent the link, so the browser can reuse one window for this
        // app's links.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public final void showLinkDialog(Runnable confirmAction) {
        // The negative button's empty listener only lets the dialog close; confirmAction runs only
        // from the positive button.
        new AlertDialog.Builder(QFNewsWebActivity.this)
                .setMessage("\u60a8\u5c06\u6253\u5f00\u5916\u90e8\u94fe\u63a5\uff0c\u5185\u5bb9\u4e0d\u53d7\u6211\u4eec\u63a7\u5236")
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmAction.run();
                    }
                }).show();
    }

}
