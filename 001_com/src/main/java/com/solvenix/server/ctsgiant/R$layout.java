package com.solvenix.server.ctsgiant;

/**
 * Layout ids for inflation, numbered in name order from activity_get_vip (2114519040). These are
 * not view ids. Passing an R$id value where a layout is expected does not name a layout.
 */
public final class R$layout {
  public static final int activity_get_vip = 2114519040;

  public static final int activity_show_vip = 2114519041;

  public static final int activity_test_module = 2114519042;

  public static final int dialog_ad_layout = 2114519043;

  public static final int qf_accelerate_resultheader = 2114519044;

  public static final int qf_activity_ad_recommend = 2114519045;

  public static final int qf_activity_anti_virus = 2114519046;

  public static final int qf_activity_ash_removal = 2114519047;

  public static final int qf_activity_autocheck = 2114519048;

  public static final int qf_activity_award_layout = 2114519049;

  public static final int qf_activity_bat_opt = 2114519050;

  public static final int qf_activity_battery_better = 2114519051;

  public static final int qf_activity_checkwifi = 2114519052;

  public static final int qf_activity_clean_finish_ad = 2114519053;

  public static final int qf_activity_clean_list = 2114519054;

  public static final int qf_activity_deep_clean = 2114519055;

  public static final int qf_activity_detect_result = 2114519056;

  public static final int qf_activity_feedback = 2114519057;

  public static final int qf_activity_news_layout = 2114519058;

  public static final int qf_activity_onekey_accelerate = 2114519059;

  public static final int qf_activity_opt_list = 2114519060;

  public static final int qf_activity_permissions_state = 2114519061;

  public static final int qf_activity_phone_detect = 2114519062;

  public static final int qf_activity_power = 2114519063;

  public static final int qf_activity_privacy_policy = 2114519064;

  public static final int qf_activity_result = 2114519065;

  public static final int qf_activity_screen_locker = 2114519066;

  public static final int qf_activity_screen_locker_new = 2114519067;

  public static final int qf_activity_setting = 2114519068;

  public static final int qf_activity_splash = 2114519069;

  public static final int qf_activity_videoshort = 2114519070;

  public static final int qf_award_layout_totast = 2114519071;

  public static final int qf_checkwifi_result = 2114519072;

  public static final int qf_clean_expand_item_layout = 2114519073;

  public static final int qf_com_dialog_use_permission = 2114519074;

  public static final int qf_deep_cleaning_fragment = 2114519075;

  public static final int qf_dialog_all_permission_use = 2114519076;

  public static final int qf_dialog_charging_lock_close = 2114519077;

  public static final int qf_dialog_confirm_stop = 2114519078;

  public static final int qf_dialog_unauth = 2114519079;

  public static final int qf_dialog_unsubscribe = 2114519080;

  public static final int qf_dialog_use_permission = 2114519081;

  public static final int qf_duplicate_file_preview_activity = 2114519082;

  public static final int qf_file_management_activity = 2114519083;

  public static final int qf_fm_preview_activity = 2114519084;

  public static final int qf_fragment_anti_virus_layout = 2114519085;

  public static final int qf_fragment_new_clean = 2114519086;

  public static final int qf_fragment_power = 2114519087;

  public static final int qf_fragment_power_opt = 2114519088;

  public static final int qf_fragment_screen_locker_second = 2114519089;

  public static final int qf_fragment_videoclean_layout = 2114519090;

  public static final int qf_fragment_virus_clean_layout = 2114519091;

  public static final int qf_fragment_virus_result_layout = 2114519092;

  public static final int qf_include_anti_result = 2114519093;

  public static final int qf_include_anti_result_item = 2114519094;

  public static final int qf_item_anti_virus_result = 2114519095;

  public static final int qf_item_deep_clean_classify_layout = 2114519096;

  public static final int qf_item_dupliate_file_layout = 2114519097;

  public static final int qf_item_duplicate_content = 2114519098;

  public static final int qf_item_duplicate_top_layout = 2114519099;

  public static final int qf_item_file_other_file = 2114519100;

  public static final int qf_item_file_preview = 2114519101;

  public static final int qf_item_image_video = 2114519102;

  public static final int qf_item_result_layout = 2114519103;

  public static final int qf_layout_battery_result = 2114519104;

  public static final int qf_layout_detect_result = 2114519105;

  public static final int qf_layout_power_item = 2114519106;

  public static final int qf_layout_power_result = 2114519107;

  public static final int qf_main_activity = 2114519108;

  public static final int qf_quit_confirm_dialog = 2114519109;

  public static final int qf_scan_duplicate_file_activity = 2114519110;

  public static final int qf_setting_item_view = 2114519111;

  public static final int qf_single_header_result_view = 2114519112;

  public static final int qf_sq_dialog_delete_confirm_layout = 2114519113;

  public static final int qf_sq_dialog_progress = 2114519114;

  public static final int qf_sq_include_ash_result = 2114519115;

  public static final int qf_sq_item_fm_clean_layout = 2114519116;

  public static final int qf_videoclean_list_bottom = 2114519117;

  public static final int qf_videoshort_item_layout = 2114519118;

  public static final int qf_videoshort_result = 2114519119;

  public static final int qf_wx_clean_activity = 2114519120;

  public static final int qf_wx_scan_item_layout = 2114519121;

  public static final int xf_dialog_service_contract = 2114519122;

  /**
   * Last layout: 2114519123 - 2114519040 = 83, so entries run 0 to 83.
   */
  public static final int xf_exit_vip_dialog = 2114519123;
}
