/*
 * Lists the functions the result screen can show or recommend. Each carries a title, a small icon,
 * a tracking source, show and close event names, and three ad placement names (feed, return,
 * finish) that QFResultActivity reads. Ordinal order matters: QFResultActivity sends the ordinal
 * as a permission request code and maps it back through values(), so reordering or inserting
 * constants changes which function a pending request reopens. NONE has an empty title, icon 0 and
 * null placements, so no ad keyed by its names is loaded.
 */
package com.solvenix.server.ctsgiant.function.result;

import androidx.annotation.DrawableRes;

import com.solvenix.server.ctsgiant.R;

public enum QFResultFunType {
    VIDEO_CLEAN("视频清理", R.drawable.qf_small_ic_video_clean, "video_clean", "event_finish_page_show","event_finish_page_close",
            "clean_video_feed_native_express", "clean_video_return_standalone","clean_video_finish_standalone"),

    POWER_SAVE("超强省电", R.drawable.qf_img_savepower, "phone_battery_saving","event_finish_page_show","event_finish_page_close",
            "save_power_feed_native_express", "save_power_return_standalone","save_power_finish_standalone"),

    WX_CLEAN("微信专清", R.drawable.qf_small_ic_wechat, "wechat_clean","event_finish_page_show","event_finish_page_close",
            "clean_wechat_feed_native_express", "clean_wechat_return_standalone","clean_wechat_finish_standalone"),

    GARBAGE_CLEAN("深度清理",R.drawable.qf_small_ic_clean, "trash_clean","event_finish_page_show","event_finish_page_close",
            "clean_garbage_feed_native_express", "clean_garbage_return_standalone","clean_garbage_finish_standalone"),

    ANTIVIRUS("手机杀毒",R.drawable.qf_small_ic_virus, "antivirus","event_finish_page_show","event_finish_page_close",
            "antivirus_feed_native_express", "antivirus_return_standalone","antivirus_finish_standalone"),

    ASH_REMOVE("声波清灰", R.drawable.qf_small_ic_ash, "clear_dust","event_finish_page_show","event_finish_page_close",
            "clean_dust_feed_native_express", "clean_dust_return_standalone","clean_dust_finish_standalone"),

    WIFI_OPTIMIZE("WiFi优化",R.drawable.qf_small_ic_wifi,"channel_optimization","event_finish_page_show","event_finish_page_close",
            "wifi_channel_feed_native_express", "wifi_channel_return_standalone","wifi_channel_finish_standalone"),

    BATTERY_OPTIMIZING("电池优化", R.drawable.qf_small_ic_battery, "battery_optimization","event_finish_page_show","event_finish_page_close",
            "battery_opt_feed_native_express", "battery_opt_return_standalone","battery_opt_finish_standalone"),

    /**
     * This constant and MEMORY_OPT use their own show and close event names, while the others
     * share event_finish_page_show and event_finish_page_close.
     */
    MOBILE_DETECTION("手机检测",R.drawable.qf_ic_detect_phone,"phone_detecion","event_phone_detection_finish_page_show","event_phone_detection_finish_page_close",
            "phone_detection_feed_native_express", "phone_detection_return_standalone","phone_detection_finish_standalone"),

    MEMORY_OPT("内存清理",R.drawable.qf_small_ic_rocket,"accelerae","event_powerful_acceleration_finish_page_show","event_powerful_acceleration_finish_page_close",
            "onekey_boost_feed_native_express", "onekey_boost_return_standalone","onekey_boost_finish_standalone"),

    //无推荐
    NONE("", 0,"none","event_finish_page_show","event_finish_page_close",
            null, null,null);

    /**
     * Zero only for NONE; isRecommendFun relies on that.
     */
    @DrawableRes
    private int resId;

    private String title;

    private String findTrackTypeValue;

    private String nativePageName;

    private String returnPageName;

    private String finishPageName;

    private String closeLogEvent;

    private String trackSource;

    /**
     * Parameter order differs from field order, so positions must match: for VIDEO_CLEAN,
     * "video_clean" is trackSource, then the show and close events, then the feed, return and
     * finish placements.
     */
    QFResultFunType(String title, @DrawableRes int resId, String trackSource , String findTrackTypeValue ,String closeLogEvent ,String nativePageName ,String returnPageName ,String finishPageName ) {
        this.title = title;
        this.resId = resId;
        this.findTrackTypeValue = findTrackTypeValue;
        this.closeLogEvent = closeLogEvent;
        this.trackSource = trackSource;
        this.nativePageName = nativePageName;
        this.returnPageName = returnPageName;
        this.finishPageName = finishPageName;
    }

    public String getCloseLogEvent() {
        return closeLogEvent;
    }

    public String getFindTrackTypeValue() {
        return findTrackTypeValue;
    }

    public String getFinishPageName() {
        return finishPageName;
    }

    public String getNativePageName() {
        return nativePageName;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public String getReturnPageName() {
        return returnPageName;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackSource() {
        return trackSource;
    }

    /**
     * True for every constant with an icon; of the constants listed here, only NONE returns false.
     */
    public boolean isRecommendFun() {
        return resId != 0;
    }
}
