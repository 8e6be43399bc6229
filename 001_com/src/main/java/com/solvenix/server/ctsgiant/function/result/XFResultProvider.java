/*
 * Contract a result page uses to get its title, content view, recommendation type, tracking event
 * names and ad page names. It extends Serializable, so every field an implementation keeps must be
 * serializable too.
 */
package com.solvenix.server.ctsgiant.function.result;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface XFResultProvider extends Serializable {

    public String getTitle(Context context);

    public View getContentView(Context context);

    public XFResultRecommendType getType();

    public String trackSource();

    public String findTrackTypeValue();

    public String closeLogEvent();

    public String nativeAdPageName();

    public String returnAdPageName();

    public String finishAdPageName();

}
