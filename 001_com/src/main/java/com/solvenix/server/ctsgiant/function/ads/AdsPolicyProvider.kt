/*
 * Builds the preference policy as a protobuf PreferenceStorage made of PreferenceItem entries,
 * each produced by one PolicyItemBuilder chain that sets page, key, type code, value and force
 * flag. buildPreferenceStorage is the entry point: it calls collectPolicyItems, which adds general
 * flags and then appends the native-express switches and the GlobalAds timing entries through the
 * two add methods. It then appends two serialized ad configuration entries and sets the storage
 * version and item array. Nothing is kept between calls, and the list order is simply the order of
 * the add calls.
 */
package com.solvenix.server.ctsgiant.function.ads

import app.bootstrap.AppGlobals
import com.google.protobuf.nano.MessageNano
import com.lbe.mpsp.nano.PreferenceProto.PreferenceItem
import com.lbe.mpsp.nano.PreferenceProto.PreferenceStorage
import com.lbe.mpsp.nano.PreferenceProto.StringArray
import com.lbe.mpsp.nano.PreferenceProto.TimeInterval
import com.jalritec.module_base.AppChannel
import java.util.concurrent.TimeUnit

/**
 * Has no fields, so its methods can be called any number of times in any order. Each
 * collectPolicyItems call starts a new list, and values that come from AppGlobals and AppChannel
 * are read only when a method runs.
 */
object AdsPolicyProvider {

    /**
     * Appends 71 entries, all with key "key_enable" and type code 11, each under its own page
     * name. The caller's list is changed in place and nothing is returned. Only the first entry's
     * value can vary; the other 70 are false. All 71 are built with force false.
     */
    fun addNativeExpressItems(list: MutableList<PreferenceItem>) {
        // One local flag is passed as the value of 70 entries and as the force flag of all 71, so
        // changing it changes every one of those settings at once.
        val itemWithFalse = false

        // The value is the negation of AppChannel.channel().contains("3"), evaluated once when
        // this method runs. The item records the result as a constant and is not updated if the
        // channel changes later.
        list.add(
            PolicyItemBuilder()
                .page("splash_express")
                .key("key_enable")
                .type(11)
                .value(!AppChannel.channel().contains("3"))
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("app_locker_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("baike_card_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("home_card_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("home_card2_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("home_card3_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        // Page names are passed verbatim as plain strings, and this file does not check that they
        // are unique or well formed.
        list.add(
            PolicyItemBuilder()
                .page("me_card_naive_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("utilities_bottom_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("uninstall_clean_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("auto_opt_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("get_space_bottom_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        // From here the page names end in "_standalone" instead of "_native_express". They still
        // use the same key, type code, value and force flag as the entries above.
        list.add(
            PolicyItemBuilder()
                .page("file_manager_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("fast_charge_lock_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("news_push_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("app_exit_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("stay_home_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("app_locker_unlock_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        // From this entry on, the standalone pages come in pairs, "_finish_standalone" followed by
        // "_return_standalone", for each feature in turn, ending with super_boost at 468.
        list.add(
            PolicyItemBuilder()
                .page("clean_dust_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_dust_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_douyin_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_douyin_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("onekey_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("onekey_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_garbage_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_garbage_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_video_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_video_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_wechat_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_wechat_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_qq_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_qq_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("antivirus_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("antivirus_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("wifi_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("wifi_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("cool_temperature_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("cool_temperature_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("battery_opt_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("battery_opt_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_notification_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_notification_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("save_power_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("save_power_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("volume_opt_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("volume_opt_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("phone_check_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("phone_check_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("super_boost_finish_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("super_boost_return_standalone")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )

        // This entry and the two news-content pages that follow have no "_standalone" or
        // "_native_express" suffix, yet they are built exactly like the switches around them.
        list.add(
            PolicyItemBuilder()
                .page("phone_func_score_video")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )


        list.add(
            PolicyItemBuilder()
                .page("tabs_news_content")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("finish_news_content")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("game_boost_enable_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )


        // The feed group starts here, one "_feed_native_express" page per feature. Where the list
        // needs the exact spelling of a page name, copy it from these strings.
        list.add(
            PolicyItemBuilder()
                .page("clean_douying_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_kuaishou_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("onekey_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_video_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_wechat_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_qq_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )

        list.add(
            PolicyItemBuilder()
                .page("antivirus_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("wifi_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("cool_temperature_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("battery_opt_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("clean_notification_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("save_power_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        // These two pages use "_interrupt_native_express" rather than the "_feed" suffix of their
        // neighbours. They are otherwise built the same way.
        list.add(
            PolicyItemBuilder()
                .page("volume_opt_interrupt_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("phone_check_interrupt_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        list.add(
            PolicyItemBuilder()
                .page("super_boost_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
        // This is the last of the 71 switches. collectPolicyItems appends the GlobalAds entries
        // right after it.
        list.add(
            PolicyItemBuilder()
                .page("clean_garbage_feed_native_express")
                .key("key_enable")
                .type(11)
                .value(itemWithFalse)
                .force(itemWithFalse)
                .build()
        )
    }

    /**
     * Appends two entries on page "GlobalAds", both with type code 31, a TimeInterval message as
     * the value and force true. One is keyed "ext_full_screen_video_1", the other
     * "ext_interstitial_1".
     */
    fun addGlobalAdItems(list: MutableList<PreferenceItem>) {
        // The fields are in milliseconds. 60 minutes gives an interval of 3,600,000 and 10 minutes
        // gives a delay of 600,000.
        val interval = TimeInterval().apply {
            interval = TimeUnit.MINUTES.toMillis(60)
            delay = TimeUnit.MINUTES.toMillis(10)
        }
        // Unlike the native-express switches, this entry is built with force true.
        val item = PolicyItemBuilder()
            .page("GlobalAds")
            .key("ext_full_screen_video_1")
            .type(31)
            .value(interval)
            .force(true)
            .build()
        list.add(item)

        val interval2 = TimeInterval().apply {
            // The local val named interval, declared above, is in scope here, and Kotlin resolves
            // a bare name to a local before a receiver member. Without this., the assignment would
            // target that read-only local and would not compile. Both fields end up as 0 ms,
            // because converting zero from seconds or minutes gives zero.
            this.interval = TimeUnit.SECONDS.toMillis(0)
            delay = TimeUnit.MINUTES.toMillis(0)
        }
        // Same page, type and force flag as the first item, but with the all-zero interval and
        // delay and a different key.
        val item2 = PolicyItemBuilder()
            .page("GlobalAds")
            .key("ext_interstitial_1")
            .type(31)
            .value(interval2)
            .force(true)
            .build()
        list.add(item2)
    }

    /**
     * Returns a new storage holding the 81 collected items plus two ad configuration entries, 83
     * in total. The enableAds flag changes only the first configuration blob and the version
     * number.
     */
    fun buildPreferenceStorage(enableAds: Boolean): PreferenceStorage {
        return PreferenceStorage().apply {
            // This runs inside apply on the new storage, so policyItems is a plain local list. The
            // storage's own fields are set only at the end of the block.
            val policyItems = collectPolicyItems()

            // Type code 16 holds a byte array: MessageNano.toByteArray serializes the chosen
            // configuration message. The entry is not forced and lives on page
            // "page_ads_configuration".
            val adConf = PolicyItemBuilder()
                .key("key_ads_configuration")
                .type(16)
                .value(MessageNano.toByteArray(
                    if (enableAds) {
                        // The full configuration is serialized only when enableAds is true.
                        AdConfigBuilder.buildConfiguration()
                    } else {
                        // When ads are disabled, the same key still gets an entry, holding an
                        // empty configuration rather than being left out.
                        AdConfigBuilder.buildEmptyConfiguration()
                    }
                ))
                .force(false)
                .page("page_ads_configuration")
                .build()
            // This is appended after the collected items, so it follows the GlobalAds entries in
            // the final order.
            policyItems.add(adConf)

            // The strict configuration always holds the empty configuration, whatever enableAds
            // is. It shares the page of the entry above and differs only in its key.
            val adConfStrict = PolicyItemBuilder()
                .key("key_strict_ads_configuration")
                .type(16)
                .value(MessageNano.toByteArray(AdConfigBuilder.buildEmptyConfiguration()))
                .force(false)
                .page("page_ads_configuration")
                .build()
            // This is the last entry added, so it ends up at the end of the items array.
            policyItems.add(adConfStrict)

            // The version is -1 when ads are enabled and -2 when they are not, so the two variants
            // of the storage carry different version numbers.
            version = if (enableAds) {
                -1L
            } else {
                -2L
            }
            // toTypedArray copies the list into a new array. The assignment must come after both
            // configuration entries are added; moving it earlier would leave them out of the
            // stored items.
            items = policyItems.toTypedArray()
        }
    }

    /**
     * Builds the 81-entry list in three stages: 8 general flags on "page_default" and "matrix",
     * then the 71 native-express switches, then the 2 GlobalAds entries. It returns the list as
     * mutable because buildPreferenceStorage appends to it.
     */
    fun collectPolicyItems(): MutableList<PreferenceItem> {
        val list = mutableListOf<PreferenceItem>()

        // Both modes are read once per call, and each one feeds exactly one page_default entry
        // below.
        val debug = AppGlobals.debugMode
        val release = AppGlobals.releaseMode

        // The same key appears under two pages. The page_default value follows releaseMode, while
        // the matrix value is always true. Both entries are forced.
        list.add(PolicyItemBuilder().key("disable_android_id")
            .type(11).value(release).force(true).page("page_default").build())
        list.add(PolicyItemBuilder().key("disable_android_id")
            .type(11).value(true).force(true).page("matrix").build())

        // This follows the same pattern as disable_android_id. The page_default value follows
        // debugMode, the matrix value is always true, and both are forced.
        list.add(PolicyItemBuilder().key("strict_verify_mode")
            .type(11).value(debug).force(true).page("page_default").build())
        list.add(PolicyItemBuilder().key("strict_verify_mode")
            .type(11).value(true).force(true).page("matrix").build())

        // Always true and not forced, and it appears only on page_default.
        list.add(PolicyItemBuilder().key("key_is_verify")
            .type(11).value(true).force(false).page("page_default").build())

        // Mirrors AppGlobals.crashReporting at build time. It is not forced.
        list.add(PolicyItemBuilder().key("key_pause_lazarus")
            .type(11).value(AppGlobals.crashReporting).force(false).page("page_default").build())

        // Type code 32 holds a StringArray message, used here with an explicitly empty values
        // array, so the list starts with no entries.
        list.add(PolicyItemBuilder().key("key_event_black_list")
            .type(32).value(StringArray().apply {
                values = arrayOf()
            }).force(false).page("page_default").build())

        // A type 11 entry set to false and not forced, on page_default.
        list.add(PolicyItemBuilder().key("key_tab_content_name")
            .type(11).value(false).force(false).page("page_default").build())


        // Ad switches are appended after the general flags, so the order of the list follows the
        // order of these calls.
        addNativeExpressItems(list)
        // The GlobalAds entries come last, after all 71 switches.
        addGlobalAdItems(list)
        // The list goes back to the caller, who may keep appending to it.
        return list
    }
}
