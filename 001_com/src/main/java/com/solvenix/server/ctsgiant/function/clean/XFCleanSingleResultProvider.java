/*
 * Describes a single garbage-clean result for the result screen. Callers set it up through chained
 * setters, each of which returns this. The screen then reads the text for the header view, the
 * tracking values and the fixed ad page names. Any value not set stays null.
 */
package com.solvenix.server.ctsgiant.function.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.result.XFResultProvider;
import com.solvenix.server.ctsgiant.function.result.XFResultRecommendType;

import databinding.QfSingleHeaderResultViewBinding;

public class XFCleanSingleResultProvider implements XFResultProvider {

    /**
     * All four stay null until their setter runs. Until then trackSource, findTrackTypeValue and
     * closeLogEvent return null, and the header gets a null text.
     */
    private String logEvent;
    private String closeEvent;
    private String text;
    private String source;

    @Override
    public View getContentView(Context context) {
        // Inflated with no parent, so the caller decides where the root view is attached.
        QfSingleHeaderResultViewBinding binding = QfSingleHeaderResultViewBinding.inflate(LayoutInflater.from(context), null, false);
        binding.textView.setText(text);
        return binding.getRoot();
    }

    @Override
    public XFResultRecommendType getType() {
        return XFResultRecommendType.GARBAGE_CLEAN;
    }

    @Override
    public String trackSource() {
        return source;
    }

    @Override
    public String finishAdPageName() {
        return "clean_garbage_finish_standalone";
    }

    @Override
    public String nativeAdPageName() {
        return "clean_garbage_feed_native_express";
    }

    @Override
    public String returnAdPageName() {
        return "clean_garbage_return_standalone";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.deep_garbage_clean);
    }

    @Override
    public String findTrackTypeValue() {
        return logEvent;
    }

    @Override
    public String closeLogEvent() {
        return closeEvent;
    }

    /**
     * Returns this so setup can be chained, as in
     * setLogEvent(a).setCloseEvent(b).setText(t).setSource(s).
     */
    public XFCleanSingleResultProvider setLogEvent(String logEvent) {
        this.logEvent = logEvent;
        return this;
    }

    public XFCleanSingleResultProvider setCloseEvent(String closeEvent) {
        this.closeEvent = closeEvent;
        return this;
    }

    public XFCleanSingleResultProvider setText(String text) {
        this.text = text;
        return this;
    }

    public XFCleanSingleResultProvider setSource(String source) {
        this.source = source;
        return this;
    }
}
