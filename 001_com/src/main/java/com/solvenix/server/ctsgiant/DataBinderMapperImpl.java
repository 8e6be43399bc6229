/*
 * Resolves 36 layout resources of this app to their generated binding classes, and maps their
 * root-view tag strings back to layout ids. A layout id goes through layoutIdToCode to a code from
 * 1 to 36; getDataBinder then checks that the inflated root view carries the matching
 * "layout/<name>_0" tag before constructing the binding, and throws when the tag is absent or
 * differs. getLayoutId reads the reverse table in LayoutIdLookup, convertBrIdToString reads
 * BrIdLookup, and collectDependencies names one further mapper for layouts of the module_base
 * package. All tables are static and filled once by static initializers; the methods shown only
 * read them.
 */
package com.solvenix.server.ctsgiant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityGetVipBindingImpl;
import databinding.ActivityShowVipBindingImpl;
import databinding.QfActivityAdRecommendBindingImpl;
import databinding.QfActivityAutocheckBindingImpl;
import databinding.QfActivityAwardLayoutBindingImpl;
import databinding.QfActivityCleanFinishAdBindingImpl;
import databinding.QfActivityDeepCleanBindingImpl;
import databinding.QfActivityNewsLayoutBindingImpl;
import databinding.QfActivityPrivacyPolicyBindingImpl;
import databinding.QfActivitySplashBindingImpl;
import databinding.QfAwardLayoutTotastBindingImpl;
import databinding.QfCleanExpandItemLayoutBindingImpl;
import databinding.QfComDialogUsePermissionBindingImpl;
import databinding.QfDeepCleaningFragmentBindingImpl;
import databinding.QfDialogAllPermissionUseBindingImpl;
import databinding.QfDialogChargingLockCloseBindingImpl;
import databinding.QfDialogConfirmStopBindingImpl;
import databinding.QfDialogUsePermissionBindingImpl;
import databinding.QfDuplicateFilePreviewActivityBindingImpl;
import databinding.QfFragmentNewCleanBindingImpl;
import databinding.QfIncludeAntiResultItemBindingImpl;
import databinding.QfItemDeepCleanClassifyLayoutBindingImpl;
import databinding.QfItemDupliateFileLayoutBindingImpl;
import databinding.QfItemDuplicateContentBindingImpl;
import databinding.QfItemDuplicateTopLayoutBindingImpl;
import databinding.QfItemFileOtherFileBindingImpl;
import databinding.QfItemFilePreviewBindingImpl;
import databinding.QfItemImageVideoBindingImpl;
import databinding.QfItemResultLayoutBindingImpl;
import databinding.QfQuitConfirmDialogBindingImpl;
import databinding.QfSingleHeaderResultViewBindingImpl;
import databinding.QfSqDialogDeleteConfirmLayoutBindingImpl;
import databinding.QfSqDialogProgressBindingImpl;
import databinding.QfSqItemFmCleanLayoutBindingImpl;
import databinding.XfDialogServiceContractBindingImpl;
import databinding.XfExitVipDialogBindingImpl;

/**
 * A null return from getDataBinder means this mapper does not own the layout, which differs from
 * the exceptions thrown for an owned layout whose root view is tagged wrongly or not at all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each owned layout resource id to the switch code used in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so every code here must be 1 or more; a code
     * of 0 would make the layout look foreign. The capacity 36 equals the number of entries put
     * below.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(36);

    /**
     * Kept in a nested class so the Java runtime builds the tag table only when getLayoutId first
     * reads it, not when the outer mapper is loaded.
     */
    public static class LayoutIdLookup {
        /**
         * Keys are the tag strings a bound root view carries, "layout/" plus the layout name plus
         * "_0"; values are layout resource ids. Each key is the same string the matching case in
         * getDataBinder compares against, so a change to one must be made to the other.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(36);

        static {
            // For example "layout/activity_get_vip_0" yields R.layout.activity_get_vip, and that
            // id gets code 1 from layoutIdToCode, which leads to case 1 and its check against this
            // same string.
            layoutTags.put("layout/activity_get_vip_0", R.layout.activity_get_vip);
            layoutTags.put("layout/activity_show_vip_0", R.layout.activity_show_vip);
            layoutTags.put("layout/qf_activity_ad_recommend_0", R.layout.qf_activity_ad_recommend);
            layoutTags.put("layout/qf_activity_autocheck_0", R.layout.qf_activity_autocheck);
            layoutTags.put("layout/qf_activity_award_layout_0", R.layout.qf_activity_award_layout);
            layoutTags.put("layout/qf_activity_clean_finish_ad_0", R.layout.qf_activity_clean_finish_ad);
            layoutTags.put("layout/qf_activity_deep_clean_0", R.layout.qf_activity_deep_clean);
            layoutTags.put("layout/qf_activity_news_layout_0", R.layout.qf_activity_news_layout);
            layoutTags.put("layout/qf_activity_privacy_policy_0", R.layout.qf_activity_privacy_policy);
            layoutTags.put("layout/qf_activity_splash_0", R.layout.qf_activity_splash);
            layoutTags.put("layout/qf_award_layout_totast_0", R.layout.qf_award_layout_totast);
            layoutTags.put("layout/qf_clean_expand_item_layout_0", R.layout.qf_clean_expand_item_layout);
            layoutTags.put("layout/qf_com_dialog_use_permission_0", R.layout.qf_com_dialog_use_permission);
            layoutTags.put("layout/qf_deep_cleaning_fragment_0", R.layout.qf_deep_cleaning_fragment);
            layoutTags.put("layout/qf_dialog_all_permission_use_0", R.layout.qf_dialog_all_permission_use);
            layoutTags.put("layout/qf_dialog_charging_lock_close_0", R.layout.qf_dialog_charging_lock_close);
            layoutTags.put("layout/qf_dialog_confirm_stop_0", R.layout.qf_dialog_confirm_stop);
            layoutTags.put("layout/qf_dialog_use_permission_0", R.layout.qf_dialog_use_permission);
            layoutTags.put("layout/qf_duplicate_file_preview_activity_0", R.layout.qf_duplicate_file_preview_activity);
            layoutTags.put("layout/qf_fragment_new_clean_0", R.layout.qf_fragment_new_clean);
            layoutTags.put("layout/qf_include_anti_result_item_0", R.layout.qf_include_anti_result_item);
            layoutTags.put("layout/qf_item_deep_clean_classify_layout_0", R.layout.qf_item_deep_clean_classify_layout);
            // The key, the layout name and the tag tested in case 23 all use
            // qf_item_dupliate_file_layout as written; the comparison is exact, so renaming the
            // layout means changing all three.
            layoutTags.put("layout/qf_item_dupliate_file_layout_0", R.layout.qf_item_dupliate_file_layout);
            layoutTags.put("layout/qf_item_duplicate_content_0", R.layout.qf_item_duplicate_content);
            layoutTags.put("layout/qf_item_duplicate_top_layout_0", R.layout.qf_item_duplicate_top_layout);
            layoutTags.put("layout/qf_item_file_other_file_0", R.layout.qf_item_file_other_file);
            layoutTags.put("layout/qf_item_file_preview_0", R.layout.qf_item_file_preview);
            layoutTags.put("layout/qf_item_image_video_0", R.layout.qf_item_image_video);
            layoutTags.put("layout/qf_item_result_layout_0", R.layout.qf_item_result_layout);
            layoutTags.put("layout/qf_quit_confirm_dialog_0", R.layout.qf_quit_confirm_dialog);
            layoutTags.put("layout/qf_single_header_result_view_0", R.layout.qf_single_header_result_view);
            layoutTags.put("layout/qf_sq_dialog_delete_confirm_layout_0", R.layout.qf_sq_dialog_delete_confirm_layout);
            layoutTags.put("layout/qf_sq_dialog_progress_0", R.layout.qf_sq_dialog_progress);
            layoutTags.put("layout/qf_sq_item_fm_clean_layout_0", R.layout.qf_sq_item_fm_clean_layout);
            layoutTags.put("layout/xf_dialog_service_contract_0", R.layout.xf_dialog_service_contract);
            layoutTags.put("layout/xf_exit_vip_dialog_0", R.layout.xf_exit_vip_dialog);
        }
    }

    static {
        // Codes run from 1 to 36 in the same order as the tag table above and the cases below;
        // adding a layout needs one entry here, one tag entry, one import and one case, with a
        // code not already in use.
        layoutIdToCode.put(R.layout.activity_get_vip, 1);
        layoutIdToCode.put(R.layout.activity_show_vip, 2);
        layoutIdToCode.put(R.layout.qf_activity_ad_recommend, 3);
        layoutIdToCode.put(R.layout.qf_activity_autocheck, 4);
        layoutIdToCode.put(R.layout.qf_activity_award_layout, 5);
        layoutIdToCode.put(R.layout.qf_activity_clean_finish_ad, 6);
        layoutIdToCode.put(R.layout.qf_activity_deep_clean, 7);
        layoutIdToCode.put(R.layout.qf_activity_news_layout, 8);
        layoutIdToCode.put(R.layout.qf_activity_privacy_policy, 9);
        layoutIdToCode.put(R.layout.qf_activity_splash, 10);
        layoutIdToCode.put(R.layout.qf_award_layout_totast, 11);
        layoutIdToCode.put(R.layout.qf_clean_expand_item_layout, 12);
        layoutIdToCode.put(R.layout.qf_com_dialog_use_permission, 13);
        layoutIdToCode.put(R.layout.qf_deep_cleaning_fragment, 14);
        layoutIdToCode.put(R.layout.qf_dialog_all_permission_use, 15);
        layoutIdToCode.put(R.layout.qf_dialog_charging_lock_close, 16);
        layoutIdToCode.put(R.layout.qf_dialog_confirm_stop, 17);
        layoutIdToCode.put(R.layout.qf_dialog_use_permission, 18);
        layoutIdToCode.put(R.layout.qf_duplicate_file_preview_activity, 19);
        layoutIdToCode.put(R.layout.qf_fragment_new_clean, 20);
        layoutIdToCode.put(R.layout.qf_include_anti_result_item, 21);
        layoutIdToCode.put(R.layout.qf_item_deep_clean_classify_layout, 22);
        layoutIdToCode.put(R.layout.qf_item_dupliate_file_layout, 23);
        layoutIdToCode.put(R.layout.qf_item_duplicate_content, 24);
        layoutIdToCode.put(R.layout.qf_item_duplicate_top_layout, 25);
        layoutIdToCode.put(R.layout.qf_item_file_other_file, 26);
        layoutIdToCode.put(R.layout.qf_item_file_preview, 27);
        layoutIdToCode.put(R.layout.qf_item_image_video, 28);
        layoutIdToCode.put(R.layout.qf_item_result_layout, 29);
        layoutIdToCode.put(R.layout.qf_quit_confirm_dialog, 30);
        layoutIdToCode.put(R.layout.qf_single_header_result_view, 31);
        layoutIdToCode.put(R.layout.qf_sq_dialog_delete_confirm_layout, 32);
        layoutIdToCode.put(R.layout.qf_sq_dialog_progress, 33);
        layoutIdToCode.put(R.layout.qf_sq_item_fm_clean_layout, 34);
        layoutIdToCode.put(R.layout.xf_dialog_service_contract, 35);
        // The highest code, 36, is also the entry count, so the codes have no gaps.
        layoutIdToCode.put(R.layout.xf_exit_vip_dialog, 36);
    }

    /**
     * Layouts from com.jalritec.module_base are bound by that module's own mapper. Listing it here
     * lets the framework ask it when this mapper returns null.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // A new list and a new module_base mapper are created on each call; the capacity of 1
        // matches the single mapper added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new com.jalritec.module_base.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a single inflated root view. Returns null for layouts not in
     * layoutIdToCode; for an owned layout it either returns a new binding object for that view or
     * throws.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A foreign layout id yields 0 here because SparseIntArray.get defaults to 0; a negative
        // code would also count as foreign under the check below.
        int code = layoutIdToCode.get(layoutId);
        if (code <= 0) {
            return null;
        }
        // The layoutId alone is not enough: the tag on the root view must name the same layout
        // before a binding is created.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case tests the tag with equals, so a tag that is not a String, or a String for
            // another layout, ends at that case's IllegalArgumentException instead of reaching a
            // different case.
            switch (code) {
                // Worked case: layoutId R.layout.activity_get_vip gives code 1; a root tagged
                // "layout/activity_get_vip_0" gets a new ActivityGetVipBindingImpl, while a root
                // tagged "layout/activity_show_vip_0" makes this case throw with that received tag
                // in the message.
                case 1:
                    if ("layout/activity_get_vip_0".equals(tag)) {
                        return new ActivityGetVipBindingImpl(dataBindingComponent, view);
                    }
                    // The message names the layout chosen by layoutId and prints the received tag,
                    // so the two can be compared directly.
                    throw new IllegalArgumentException("The tag for activity_get_vip is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_show_vip_0".equals(tag)) {
                        return new ActivityShowVipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_vip is invalid. Received: " + tag);
                case 3:
                    if ("layout/qf_activity_ad_recommend_0".equals(tag)) {
                        return new QfActivityAdRecommendBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_ad_recommend is invalid. Received: " + tag);
                case 4:
                    if ("layout/qf_activity_autocheck_0".equals(tag)) {
                        return new QfActivityAutocheckBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_autocheck is invalid. Received: " + tag);
                case 5:
                    if ("layout/qf_activity_award_layout_0".equals(tag)) {
                        return new QfActivityAwardLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_award_layout is invalid. Received: " + tag);
                case 6:
                    if ("layout/qf_activity_clean_finish_ad_0".equals(tag)) {
                        return new QfActivityCleanFinishAdBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_clean_finish_ad is invalid. Received: " + tag);
                case 7:
                    if ("layout/qf_activity_deep_clean_0".equals(tag)) {
                        return new QfActivityDeepCleanBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_deep_clean is invalid. Received: " + tag);
                case 8:
                    if ("layout/qf_activity_news_layout_0".equals(tag)) {
                        return new QfActivityNewsLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_news_layout is invalid. Received: " + tag);
                case 9:
                    if ("layout/qf_activity_privacy_policy_0".equals(tag)) {
                        return new QfActivityPrivacyPolicyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_privacy_policy is invalid. Received: " + tag);
                case 10:
                    if ("layout/qf_activity_splash_0".equals(tag)) {
                        return new QfActivitySplashBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_activity_splash is invalid. Received: " + tag);
                case 11:
                    if ("layout/qf_award_layout_totast_0".equals(tag)) {
                        return new QfAwardLayoutTotastBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_award_layout_totast is invalid. Received: " + tag);
                case 12:
                    if ("layout/qf_clean_expand_item_layout_0".equals(tag)) {
                        return new QfCleanExpandItemLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_clean_expand_item_layout is invalid. Received: " + tag);
                case 13:
                    if ("layout/qf_com_dialog_use_permission_0".equals(tag)) {
                        return new QfComDialogUsePermissionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_com_dialog_use_permission is invalid. Received: " + tag);
                case 14:
                    if ("layout/qf_deep_cleaning_fragment_0".equals(tag)) {
                        return new QfDeepCleaningFragmentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_deep_cleaning_fragment is invalid. Received: " + tag);
                case 15:
                    if ("layout/qf_dialog_all_permission_use_0".equals(tag)) {
                        return new QfDialogAllPermissionUseBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_dialog_all_permission_use is invalid. Received: " + tag);
                case 16:
                    if ("layout/qf_dialog_charging_lock_close_0".equals(tag)) {
                        return new QfDialogChargingLockCloseBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_dialog_charging_lock_close is invalid. Received: " + tag);
                case 17:
                    if ("layout/qf_dialog_confirm_stop_0".equals(tag)) {
                        return new QfDialogConfirmStopBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_dialog_confirm_stop is invalid. Received: " + tag);
                case 18:
                    if ("layout/qf_dialog_use_permission_0".equals(tag)) {
                        return new QfDialogUsePermissionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_dialog_use_permission is invalid. Received: " + tag);
                case 19:
                    if ("layout/qf_duplicate_file_preview_activity_0".equals(tag)) {
                        return new QfDuplicateFilePreviewActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_duplicate_file_preview_activity is invalid. Received: " + tag);
                // Same pattern as every case: the code selects one expected tag string and one
                // binding class, and only that pair is accepted.
                case 20:
                    if ("layout/qf_fragment_new_clean_0".equals(tag)) {
                        return new QfFragmentNewCleanBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_fragment_new_clean is invalid. Received: " + tag);
                case 21:
                    if ("layout/qf_include_anti_result_item_0".equals(tag)) {
                        return new QfIncludeAntiResultItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_include_anti_result_item is invalid. Received: " + tag);
                case 22:
                    if ("layout/qf_item_deep_clean_classify_layout_0".equals(tag)) {
                        return new QfItemDeepCleanClassifyLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_deep_clean_classify_layout is invalid. Received: " + tag);
                // Code 23 pairs with the qf_item_dupliate_file_layout tag entry above; both
                // strings must stay identical for this check to pass.
                case 23:
                    if ("layout/qf_item_dupliate_file_layout_0".equals(tag)) {
                        return new QfItemDupliateFileLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_dupliate_file_layout is invalid. Received: " + tag);
                case 24:
                    if ("layout/qf_item_duplicate_content_0".equals(tag)) {
                        return new QfItemDuplicateContentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_duplicate_content is invalid. Received: " + tag);
                case 25:
                    if ("layout/qf_item_duplicate_top_layout_0".equals(tag)) {
                        return new QfItemDuplicateTopLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_duplicate_top_layout is invalid. Received: " + tag);
                case 26:
                    if ("layout/qf_item_file_other_file_0".equals(tag)) {
                        return new QfItemFileOtherFileBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_file_other_file is invalid. Received: " + tag);
                case 27:
                    if ("layout/qf_item_file_preview_0".equals(tag)) {
                        return new QfItemFilePreviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_file_preview is invalid. Received: " + tag);
                case 28:
                    if ("layout/qf_item_image_video_0".equals(tag)) {
                        return new QfItemImageVideoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_image_video is invalid. Received: " + tag);
                case 29:
                    if ("layout/qf_item_result_layout_0".equals(tag)) {
                        return new QfItemResultLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_item_result_layout is invalid. Received: " + tag);
                case 30:
                    if ("layout/qf_quit_confirm_dialog_0".equals(tag)) {
                        return new QfQuitConfirmDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_quit_confirm_dialog is invalid. Received: " + tag);
                case 31:
                    if ("layout/qf_single_header_result_view_0".equals(tag)) {
                        return new QfSingleHeaderResultViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_single_header_result_view is invalid. Received: " + tag);
                case 32:
                    if ("layout/qf_sq_dialog_delete_confirm_layout_0".equals(tag)) {
                        return new QfSqDialogDeleteConfirmLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_sq_dialog_delete_confirm_layout is invalid. Received: " + tag);
                case 33:
                    if ("layout/qf_sq_dialog_progress_0".equals(tag)) {
                        return new QfSqDialogProgressBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_sq_dialog_progress is invalid. Received: " + tag);
                case 34:
                    if ("layout/qf_sq_item_fm_clean_layout_0".equals(tag)) {
                        return new QfSqItemFmCleanLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qf_sq_item_fm_clean_layout is invalid. Received: " + tag);
                case 35:
                    if ("layout/xf_dialog_service_contract_0".equals(tag)) {
                        return new XfDialogServiceContractBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xf_dialog_service_contract is invalid. Received: " + tag);
                // Last owned code; a new layout needs its own case between this one and default.
                case 36:
                    if ("layout/xf_exit_vip_dialog_0".equals(tag)) {
                        return new XfExitVipDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xf_exit_vip_dialog is invalid. Received: " + tag);
                // Only codes 1 to 36 are stored and codes of 0 or less return earlier, so this
                // branch is reached only if layoutIdToCode gains a code that has no case here.
                default:
                    return null;
            }
        } else {
            // A missing tag is an error even for an owned layout; it is raised only after the code
            // check, so untagged views of foreign layouts still get null.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * Multi-root variant. For an owned layout it returns null when the first view is tagged and
     * throws when it is untagged, so this mapper never builds a binding from several root views.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Conditions are checked left to right: a null or empty array returns null before views[0]
        // is read, and an unknown layout returns null before any tag is looked at.
        if (views == null || views.length == 0 || layoutIdToCode.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for an owned layout whose first view has no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root tag to a layout id; 0 signals an unknown tag, matching the 0
     * default of layoutIdToCode.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // The assignment inside the condition does one map lookup for both the null test and the
        // result; a null tag returns 0 before the map is touched, so LayoutIdLookup is not
        // initialised for it.
        if (tag == null || (layoutId = LayoutIdLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        // Unboxing cannot meet null here, since a missing key returned 0 above.
        return layoutId;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        // Returns the name for a BR id, or null for an id not in BrIdLookup, since SparseArray.get
        // returns null for a missing key.
        return BrIdLookup.brIdNames.get(brId);
    }

    /**
     * Holds the BR ids known to this mapper with their names; like LayoutIdLookup it is built on
     * first use, here the first convertBrIdToString call.
     */
    public static class BrIdLookup {
        /**
         * The capacity 2 matches the two entries put below.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(2);

        static {
            // Id 0 maps to "_all"; that string is what convertBrIdToString returns for 0.
            brIdNames.put(0, "_all");
            // Keyed by the exact int value given here; convertBrIdToString must receive that same
            // number to get "selectAll" back.
            brIdNames.put(8388608, "selectAll");
        }
    }
}
