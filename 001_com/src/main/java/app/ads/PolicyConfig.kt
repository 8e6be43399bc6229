/*
 * Assembles the default preference set for the ad and policy layer as PreferenceProto items. Each
 * item comes from PolicyItemBuilder with a page, key, type code, value and overridable flag.
 * buildStorage is the entry point. It calls buildDefaultItems, which adds general flags first,
 * then the per-placement switches from addPlacementItems, then the GlobalAds page from
 * addGlobalAdItems, which pulls keyed content entries from buildContentItems. buildStorage then
 * appends two serialized ad configurations and sets a version. Every call builds a fresh list, so
 * the result reflects AppGlobals and AppChannel at the moment it runs.
 */
package app.ads

import android.text.TextUtils
import app.bootstrap.AppGlobals
import com.global.ads.internal.ContentKeys
import com.google.protobuf.nano.MessageNano
import com.lbe.mpsp.nano.PreferenceProto
import com.solvenix.server.ctsgiant.function.ads.AdConfigBuilder
import com.solvenix.server.ctsgiant.function.ads.PolicyItemBuilder
import com.jalritec.module_base.AppChannel
import java.util.concurrent.TimeUnit

// Item type codes passed to type(): 11 boolean, 12 int, 13 long, 16 bytes, 31 time interval, 32 string array.
object PolicyConfig {
    /**
     * Gives Java callers a plain static field, so they can write PolicyConfig.instance instead of
     * PolicyConfig.INSTANCE; it refers to the object itself.
     */
    @JvmField
    val instance: PolicyConfig = this

    /**
     * Adds one key_enable boolean (type 11) for each placement page.
     */
    fun addPlacementItems(instructions: MutableList<PreferenceProto.PreferenceItem>) {
        // This is the only placement whose switch is computed rather than fixed. The channel
        // string is read at call time: for a channel of 3001, startsWith("3") holds and the value
        // becomes false; for 1001 it becomes true. Every later entry in this method is a literal
        // false, so all other placements start disabled.
        instructions.add(
            PolicyItemBuilder()
                .page("splash_express")
                .key("key_enable")
                .type(11)
                .value(!AppChannel.channel().startsWith("3"))
                .overridable(false)
                .build()
        )

        // The entries below repeat one shape and change only the page string. Each is a type 11
        // boolean under the shared key key_enable and is passed overridable(false), so the key
        // alone never identifies an item; the page is what tells them apart.
        instructions.add(
            PolicyItemBuilder()
                .page("app_locker_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("baike_card_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("home_card_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("home_card2_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("home_card3_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("me_card_naive_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("utilities_bottom_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("uninstall_clean_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("auto_opt_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("get_space_bottom_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        // The page names from here end in _standalone rather than _native_express. They still use
        // the same key_enable boolean, so the suffix changes only the page string the item is
        // filed under.
        instructions.add(
            PolicyItemBuilder()
                .page("file_manager_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("fast_charge_lock_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("news_push_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("app_exit_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("stay_home_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("app_locker_unlock_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_dust_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_dust_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        // Pages from here come in finish/return pairs per feature, for example
        // clean_douyin_finish_standalone and clean_douyin_return_standalone. Each half is its own
        // item with its own switch, so disabling or enabling one leaves the other untouched.
        instructions.add(
            PolicyItemBuilder()
                .page("clean_douyin_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_douyin_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        instructions.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("onekey_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("onekey_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_garbage_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_garbage_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_video_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_video_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_wechat_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_wechat_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_qq_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_qq_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("antivirus_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("antivirus_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("wifi_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("wifi_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("cool_temperature_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("cool_temperature_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("battery_opt_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("battery_opt_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_notification_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_notification_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("save_power_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("save_power_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("volume_opt_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("volume_opt_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("phone_check_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("phone_check_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("super_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("super_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        // The page strings from here drop the usual _standalone suffix, but they are still plain
        // key_enable booleans set to false.
        instructions.add(
            PolicyItemBuilder()
                .page("phone_func_score_video")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("tabs_news_content")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("finish_news_content")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )


        // The feed placements start here, again one _native_express page per feature, each with a
        // fixed false.
        instructions.add(
            PolicyItemBuilder()
                .page("game_boost_enable_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )


        instructions.add(
            PolicyItemBuilder()
                .page("clean_douying_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("onekey_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_video_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_wechat_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_qq_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("antivirus_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("wifi_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("cool_temperature_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("battery_opt_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("clean_notification_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("save_power_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        // These two pages use _interrupt_ where the neighbouring entries use _feed_. The page
        // string is passed exactly as written, so a reader of this preference must ask for the
        // same spelling.
        instructions.add(
            PolicyItemBuilder()
                .page("volume_opt_interrupt_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("phone_check_interrupt_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        instructions.add(
            PolicyItemBuilder()
                .page("super_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )

        // This is the last placement entry. Items are appended in call order, so the caller's list
        // ends with these switches after whatever it already held.
        instructions.add(
            PolicyItemBuilder()
                .page("clean_garbage_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
    }

    /**
     * Builds a new mutable list. The page_default and matrix flags come first, then the placement
     * switches from addPlacementItems, then the GlobalAds entries from addGlobalAdItems. The list
     * is returned mutable because buildStorage appends two more items to it before converting it
     * to an array.
     */
    fun buildDefaultItems(): MutableList<PreferenceProto.PreferenceItem> {
        val items = mutableListOf<PreferenceProto.PreferenceItem>()

        // disable_android_id appears twice, once per page. On page_default it mirrors
        // AppGlobals.releaseMode when this runs, so a release build stores true and any other
        // build stores false.
        items += PolicyItemBuilder()
            .key("disable_android_id")
            .type(11)
            .value(AppGlobals.releaseMode)
            .overridable(true)
            .page("page_default")
            .build()

        // The same key on the matrix page is fixed to true regardless of build mode. Lookups must
        // include the page, or the two entries cannot be told apart.
        items += PolicyItemBuilder()
            .key("disable_android_id")
            .type(11)
            .value(true)
            .overridable(true)
            .page("matrix")
            .build()

        // strict_verify_mode follows the same two-page pattern. On page_default it takes
        // AppGlobals.debugMode, which is read from globals and is separate from the debugMode
        // parameter that buildStorage receives.
        items += PolicyItemBuilder()
            .key("strict_verify_mode")
            .type(11)
            .value(AppGlobals.debugMode)
            .overridable(true)
            .page("page_default")
            .build()

        // On the matrix page the same flag is fixed to true.
        items += PolicyItemBuilder()
            .key("strict_verify_mode")
            .type(11)
            .value(true)
            .overridable(true)
            .page("matrix")
            .build()

        // Unlike the two flags above, this one is a fixed true marked not overridable on
        // page_default.
        items += PolicyItemBuilder()
            .key("key_is_verify")
            .type(11)
            .value(true)
            .overridable(false)
            .page("page_default")
            .build()

        // The value copies AppGlobals.crashReporting directly, with no inversion, so it is true
        // exactly when that flag is true.
        items += PolicyItemBuilder()
            .key("key_pause_lazarus")
            .type(11)
            .value(AppGlobals.crashReporting)
            .overridable(false)
            .page("page_default")
            .build()

        // A type 32 entry whose StringArray holds no values. The key is still present, just with
        // an empty list.
        items += PolicyItemBuilder()
            .key("key_event_black_list")
            .type(32)
            .value(
                PreferenceProto.StringArray().apply {
                    // arrayOf() with no arguments gives a zero-length array here, inferred from
                    // the values field's type.
                    values = arrayOf()
                }
            )
            .overridable(false)
            .page("page_default")
            .build()

        // A plain boolean stored as type 11 with false, on page_default and not overridable.
        items += PolicyItemBuilder()
            .key("key_tab_content_name")
            .type(11)
            .value(false)
            .overridable(false)
            .page("page_default")
            .build()

        // Appending placements and then the global ads entries fixes their position in the list.
        // Anything that depends on item order sees the default flags first.
        addPlacementItems(items)
        addGlobalAdItems(items)

        return items
    }

    /**
     * Appends the GlobalAds page entries to the given list. These are boolean switches, int limits
     * and counts, a string list of page keys, and time intervals built with TimeUnit. It then adds
     * three groups of content entries from buildContentItems. Every entry that is not a time
     * interval is marked not overridable, while each TimeInterval entry is marked
     * overridable(true).
     */
    fun addGlobalAdItems(items: MutableList<PreferenceProto.PreferenceItem>) {
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_lock_screen_activity")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_user_present_activity")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_charging_protect_activity")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_user_present_ads")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        // Type 12 stores an int, so 5 is kept as an integer limit rather than a long.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("user_present_ads_load_retry_max")
                .type(12)
                .value(5)
                .overridable(false)
                .build()
        )
        // The two names in this list match the keys of the two TimeInterval entries added next on
        // the same page. Renaming one side without the other leaves the list pointing at a key
        // with no interval entry.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("user_present_ads_pages")
                .type(32)
                .value(PreferenceProto.StringArray().apply {
                    // Order in the array is kept as written, with ext_full_screen_video_1 first
                    // and ext_interstitial_1 second.
                    values = arrayOf(
                        "ext_full_screen_video_1",
                        "ext_interstitial_1"
                    )
                })
                .overridable(false)
                .build()
        )
        // A type 31 item whose value is a TimeInterval message. Both of its fields are set in
        // milliseconds through TimeUnit.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("ext_full_screen_video_1")
                .type(31)
                .value(PreferenceProto.TimeInterval().apply {
                    // TimeUnit.MINUTES.toMillis(60) gives 3,600,000 ms for the interval.
                    interval = TimeUnit.MINUTES.toMillis(60)
                    // The delay of 10 minutes becomes 600,000 ms.
                    delay = TimeUnit.MINUTES.toMillis(10)
                })
                .overridable(true)
                .build()
        )
        // This interval entry is set explicitly to zero for both fields instead of being left out.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("ext_interstitial_1")
                .type(31)
                .value(PreferenceProto.TimeInterval().apply {
                    // Zero interval and zero delay are assigned directly as literals, with no
                    // TimeUnit conversion needed.
                    interval = 0
                    delay = 0
                })
                .overridable(true)
                .build()
        )
        // This boolean sits beside ext_interval below on the same page and is fixed to false.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_external_ads_by_interval")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        // Another TimeInterval, overridable like the other type 31 entries.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("ext_interval")
                .type(31)
                .value(PreferenceProto.TimeInterval().apply {
                    // 10 minutes is 600,000 ms.
                    interval = TimeUnit.MINUTES.toMillis(10)
                    // 2 minutes is 120,000 ms.
                    delay = TimeUnit.MINUTES.toMillis(2)
                })
                .overridable(true)
                .build()
        )
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("enable_home_key_ads")
                .type(11)
                .value(false)
                .overridable(false)
                .build()
        )
        // The delay is stored as a type 12 int in milliseconds. 3000 ms fits easily, so no long is
        // used here, unlike the type 13 intervals in buildContentItems.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("home_key_ads_delay_ms")
                .type(12)
                .value(3000)
                .overridable(false)
                .build()
        )
        // The TimeInterval paired with the home key switch and delay above.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("home_key")
                .type(31)
                .value(PreferenceProto.TimeInterval().apply {
                    // 20 minutes is 1,200,000 ms.
                    interval = TimeUnit.MINUTES.toMillis(20)
                    // 4 minutes is 240,000 ms.
                    delay = TimeUnit.MINUTES.toMillis(4)
                })
                .overridable(true)
                .build()
        )
        // Type 12 ints: tab_count is 2 here and default_tab is 1 below.
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("tab_count")
                .type(12)
                .value(2)
                .overridable(false)
                .build()
        )
        items.add(
            PolicyItemBuilder()
                .page("GlobalAds")
                .key("default_tab")
                .type(12)
                .value(1)
                .overridable(false)
                .build()
        )
        // 100 * 2000L evaluates to 200,000 as a Long, because the L suffix makes the
        // multiplication a long one. All three content groups are disabled, with a count of 2 and
        // liveShow true.
        items.addAll(buildContentItems("lock_screen_content", false, 100 * 2000L, 2, true))
        // 10_000L is 10,000. The underscore is only a digit separator.
        items.addAll(buildContentItems("lock_screen_carousel", false, 10_000L, 2, true))
        // 10 * 2000L evaluates to 20,000 as a Long.
        items.addAll(buildContentItems("tab2_content", false, 10 * 2000L, 2, true))
    }

    // Adds an item only for those keys that the content type defines.
    fun buildContentItems(
        type: String,
        enable: Boolean,
        interval: Long,
        count: Int,
        liveShow: Boolean
    ): List<PreferenceProto.PreferenceItem> {
        // The content type string is mapped to its set of four key names. Only keys that come back
        // non-empty produce items, so one type can yield anything from zero to four entries.
        val itemIds = ContentKeys.forType(type)
        val items = mutableListOf<PreferenceProto.PreferenceItem>()
        // TextUtils.isEmpty is true for both null and an empty string, so a missing key is skipped
        // without throwing.
        if (!TextUtils.isEmpty(itemIds.enableKey)) {
            // Unlike the other builders in this object, these items never call overridable(), so
            // the flag keeps whatever default PolicyItemBuilder starts with.
            items += PolicyItemBuilder()
                .key(itemIds.enableKey)
                .type(11)
                .value(enable)
                .page("GlobalAds")
                .build()
        }
        if (!TextUtils.isEmpty(itemIds.intervalKey)) {
            // Type 13 stores the value as a long. The callers pass 200000, 10000 and 20000.
            items += PolicyItemBuilder()
                .key(itemIds.intervalKey)
                .type(13)
                .value(interval)
                .page("GlobalAds")
                .build()
        }
        // The count is stored as a type 12 int.
        if (!TextUtils.isEmpty(itemIds.countKey)) {
            items += PolicyItemBuilder()
                .key(itemIds.countKey)
                .type(12)
                .value(count)
                .page("GlobalAds")
                .build()
        }
        // The liveShow flag is stored as a type 11 boolean. It is checked last, so it always comes
        // after the other present keys in the result.
        if (!TextUtils.isEmpty(itemIds.liveShowKey)) {
            items += PolicyItemBuilder()
                .key(itemIds.liveShowKey)
                .type(11)
                .value(liveShow)
                .page("GlobalAds")
                .build()
        }
        // The order of the returned list is enable, interval, count, then liveShow, leaving out
        // any key that was empty.
        return items
    }

    /**
     * Builds the complete PreferenceStorage. It starts from buildDefaultItems, appends two type 16
     * byte items holding serialized ad configurations on page_ads_configuration, sets the version
     * and copies the list into the proto's array. The debugMode parameter controls only the first
     * configuration and the version; strict_verify_mode inside the defaults still reads
     * AppGlobals.debugMode.
     */
    fun buildStorage(debugMode: Boolean): PreferenceProto.PreferenceStorage {
        val storage = PreferenceProto.PreferenceStorage()
        // A fresh list from buildDefaultItems, so the two appends below never change any list held
        // elsewhere.
        val items = buildDefaultItems()
        // With debugMode true this stores the bytes of the built configuration; otherwise it
        // stores the bytes of the empty configuration. MessageNano.toByteArray serializes the
        // message in protobuf wire format.
        items += PolicyItemBuilder()
            .key("key_ads_configuration")
            .type(16)
            .value(MessageNano.toByteArray(
                if (debugMode) AdConfigBuilder.buildConfiguration() else AdConfigBuilder.buildEmptyConfiguration())
            )
            .overridable(false)
            .page("page_ads_configuration")
            .build()
        // The strict configuration is always the empty one, whatever the value of debugMode.
        items += PolicyItemBuilder()
            .key("key_strict_ads_configuration")
            .type(16)
            .value(MessageNano.toByteArray(AdConfigBuilder.buildEmptyConfiguration()))
            .overridable(false)
            .page("page_ads_configuration")
            .build()
        // The version is -1 when debugMode is true and -2 otherwise. It is taken from the
        // parameter, not from AppGlobals.
        storage.version = if (debugMode) -1L else -2L
        // toTypedArray copies the list into a new array, so later changes to items do not reach
        // the storage.
        storage.items = items.toTypedArray()
        return storage
    }
}
