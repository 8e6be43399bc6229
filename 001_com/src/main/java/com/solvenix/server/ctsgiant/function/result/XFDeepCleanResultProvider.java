/*
 * Supplies the result page content for a finished deep clean: a fixed title, a single header view
 * showing the text passed to the constructor, tracking event names and ad page names. It asks for
 * no follow-up recommendation, because getType returns NONE.
 */
package com.solvenix.server.ctsgiant.function.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import databinding.QfSingleHeaderResultViewBinding;

public class XFDeepCleanResultProvider implements XFResultProvider {
    private final String value;

    public XFDeepCleanResultProvider(String value) {
        this.value = value;
    }

    @Override
    public String getTitle(Context context) {
        return "深度清理";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getContentView(Context context) {

        // Inflated with a null parent and attachToRoot false, so the caller must add the returned
        // root to its own container.
        QfSingleHeaderResultViewBinding binding = QfSingleHeaderResultViewBinding.inflate(LayoutInflater.from(context), null, false);

        // value is appended exactly as given, with no formatting, after the fixed prefix.
        binding.resultText.setText("已清理顽固残余垃圾" + value);

        return binding.getRoot();
    }

    @Override
    public XFResultRecommendType getType() {
        return XFResultRecommendType.NONE;
    }

    @Override
    public String trackSource() {

        return "feature";
    }

    @Override
    public String findTrackTypeValue() {
        return "event_deep_clean_finish_page_show";
    }

    @Override
    public String closeLogEvent() {
        return "event_deep_clean_finish_page_close";
    }

    @Override
    public String nativeAdPageName() {
        // No native ad page name is supplied for this result, so callers receive null here.
        return null;
    }

    @Override
    public String returnAdPageName() {
        return "deep_clean_return_standalone";
    }

    @Override
    public String finishAdPageName() {
        return "deep_clean_finish_standalone";
    }
}
