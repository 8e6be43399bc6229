package com.solvenix.server.ctsgiant;

/**
 * String resource ids. Capitals sort first, so CLEAN_APP_CHANNEL is entry 0 at 2114715648.
 */
public final class R$string {
  public static final int CLEAN_APP_CHANNEL = 2114715648;

  public static final int account_type = 2114715649;

  public static final int ad_garbage = 2114715650;

  public static final int advertising_for = 2114715651;

  public static final int app_name = 2114715652;

  /**
   * A string resource id, not the package's application id. Resolve it to read the text it holds.
   */
  public static final int application_id = 2114715653;

  public static final int battery_opt = 2114715654;

  public static final int battery_opt_doing = 2114715655;

  public static final int battery_opt_done = 2114715656;

  public static final int break_time = 2114715657;

  public static final int cache_garbage = 2114715658;

  public static final int click_me_open_vip = 2114715659;

  public static final int contributors = 2114715660;

  public static final int deep_garbage_clean = 2114715661;

  public static final int frequently_asked_questions = 2114715662;

  public static final int get_vip_agree = 2114715663;

  public static final int get_vip_agree_tips = 2114715664;

  public static final int get_vip_alipay_title = 2114715665;

  public static final int get_vip_approval = 2114715666;

  public static final int get_vip_approval_desc = 2114715667;

  public static final int get_vip_approval_price = 2114715668;

  public static final int get_vip_dialog_approval_tips = 2114715669;

  public static final int get_vip_dialog_desc = 2114715670;

  public static final int get_vip_dialog_pay = 2114715671;

  public static final int get_vip_emergent = 2114715672;

  public static final int get_vip_emergent_desc = 2114715673;

  public static final int get_vip_forever = 2114715674;

  public static final int get_vip_forever_desc = 2114715675;

  public static final int get_vip_forever_old_price = 2114715676;

  public static final int get_vip_forever_price = 2114715677;

  public static final int get_vip_forever_title = 2114715678;

  public static final int get_vip_just_start = 2114715679;

  public static final int get_vip_optimize = 2114715680;

  public static final int get_vip_sub_agree = 2114715681;

  public static final int get_vip_title = 2114715682;

  public static final int get_vip_title_content_1 = 2114715683;

  public static final int get_vip_title_content_2 = 2114715684;

  public static final int get_vip_title_content_3 = 2114715685;

  public static final int get_vip_title_content_4 = 2114715686;

  public static final int get_vip_title_desc = 2114715687;

  public static final int get_vip_wx_title = 2114715688;

  public static final int get_vip_year = 2114715689;

  public static final int get_vip_year_desc = 2114715690;

  public static final int get_vip_year_old_price = 2114715691;

  public static final int get_vip_year_price = 2114715692;

  public static final int get_vip_year_title = 2114715693;

  public static final int guide_content = 2114715694;

  public static final int install_package = 2114715695;

  public static final int memory_cache = 2114715696;

  public static final int other_advertising_rubbish = 2114715697;

  public static final int other_garbage = 2114715698;

  public static final int phone_detect = 2114715699;

  public static final int power_save = 2114715700;

  public static final int power_save_do = 2114715701;

  public static final int qf_checking = 2114715702;

  public static final int qf_choose_size = 2114715703;

  public static final int qf_current_phone = 2114715704;

  public static final int qf_natural_bad = 2114715705;

  public static final int qf_need_opt = 2114715706;

  public static final int qf_sq_dialog_unauth_title = 2114715707;

  public static final int qf_wechat_clean_notice = 2114715708;

  public static final int qf_wechat_clean_title = 2114715709;

  public static final int qf_wechat_tip = 2114715710;

  public static final int qf_wechat_un_found = 2114715711;

  public static final int remain_disk = 2114715712;

  public static final int scan_route = 2114715713;

  public static final int shortcuts_title = 2114715714;

  public static final int show_vip_antivirus = 2114715715;

  public static final int show_vip_clean = 2114715716;

  public static final int show_vip_duration = 2114715717;

  public static final int show_vip_forever_tips = 2114715718;

  public static final int show_vip_id = 2114715719;

  public static final int show_vip_lock = 2114715720;

  public static final int show_vip_more = 2114715721;

  public static final int show_vip_no_ad = 2114715722;

  public static final int show_vip_optimize = 2114715723;

  public static final int show_vip_sub_agree = 2114715724;

  public static final int show_vip_title = 2114715725;

  public static final int sync_content_authority = 2114715726;

  public static final int system_cache = 2114715727;

  public static final int system_garbage = 2114715728;

  public static final int third_party_licences = 2114715729;

  public static final int unload_residue = 2114715730;

  public static final int used_disk = 2114715731;

  public static final int xf_app_permission = 2114715732;

  public static final int xf_check_all_app = 2114715733;

  public static final int xf_check_permission_settings = 2114715734;

  public static final int xf_confirm_close_charging_lock_content = 2114715735;

  public static final int xf_confirm_close_charging_lock_title = 2114715736;

  public static final int xf_duplicate_file_count = 2114715737;

  public static final int xf_feed_back = 2114715738;

  public static final int xf_garbage_clean = 2114715739;

  public static final int xf_had_dupliate_prompt = 2114715740;

  public static final int xf_hardware_opt = 2114715741;

  public static final int xf_i_know = 2114715742;

  public static final int xf_logout = 2114715743;

  public static final int xf_memory_opt = 2114715744;

  public static final int xf_one_click_delete = 2114715745;

  public static final int xf_permission_settings = 2114715746;

  public static final int xf_personal_phone_info = 2114715747;

  public static final int xf_prime_service = 2114715748;

  public static final int xf_privacy_policy = 2114715749;

  /**
   * The *_page_url entries are ids of strings. The text, including any address, is only obtained
   * by resolving them at runtime.
   */
  public static final int xf_privacy_policy_page_url = 2114715750;

  public static final int xf_programme_ad_setting = 2114715751;

  public static final int xf_settings = 2114715752;

  public static final int xf_splash_content = 2114715753;

  public static final int xf_splash_initializing = 2114715754;

  public static final int xf_sq_ad_setting_line_1 = 2114715755;

  public static final int xf_sq_ad_setting_line_2 = 2114715756;

  public static final int xf_sq_agree = 2114715757;

  public static final int xf_sq_all_size = 2114715758;

  public static final int xf_sq_and = 2114715759;

  public static final int xf_sq_anti_virus = 2114715760;

  public static final int xf_sq_cancel = 2114715761;

  public static final int xf_sq_choose_item = 2114715762;

  public static final int xf_sq_complete_deep_clean_toast = 2114715763;

  public static final int xf_sq_confirm = 2114715764;

  public static final int xf_sq_continuee = 2114715765;

  public static final int xf_sq_delay_delete = 2114715766;

  public static final int xf_sq_delete = 2114715767;

  public static final int xf_sq_delete_confirm_title = 2114715768;

  public static final int xf_sq_delete_content = 2114715769;

  public static final int xf_sq_disagree = 2114715770;

  public static final int xf_sq_duplicate_file = 2114715771;

  public static final int xf_sq_duplicate_files = 2114715772;

  public static final int xf_sq_feed_back_contacts_hint = 2114715773;

  public static final int xf_sq_feed_back_hint = 2114715774;

  public static final int xf_sq_feed_back_submit = 2114715775;

  public static final int xf_sq_feedback_contact_invalid = 2114715776;

  public static final int xf_sq_feedback_content_invalid = 2114715777;

  public static final int xf_sq_feedback_result_success = 2114715778;

  public static final int xf_sq_file_all_count = 2114715779;

  public static final int xf_sq_file_audio = 2114715780;

  public static final int xf_sq_file_audio_count = 2114715781;

  public static final int xf_sq_file_big = 2114715782;

  public static final int xf_sq_file_count = 2114715783;

  public static final int xf_sq_file_document = 2114715784;

  public static final int xf_sq_file_document_count = 2114715785;

  public static final int xf_sq_file_had_choose = 2114715786;

  public static final int xf_sq_file_image_count = 2114715787;

  public static final int xf_sq_fun_ash_start_ash = 2114715788;

  public static final int xf_sq_fun_ash_tt = 2114715789;

  public static final int xf_sq_fun_ash_ysq = 2114715790;

  public static final int xf_sq_images = 2114715791;

  public static final int xf_sq_loc_perm_ext = 2114715792;

  public static final int xf_sq_network_disconnect_error = 2114715793;

  public static final int xf_sq_news_page_title = 2114715794;

  public static final int xf_sq_one_click_delete = 2114715795;

  public static final int xf_sq_one_click_killing = 2114715796;

  public static final int xf_sq_permission_charging_protection = 2114715797;

  public static final int xf_sq_permission_denied = 2114715798;

  public static final int xf_sq_permission_granted = 2114715799;

  public static final int xf_sq_permission_location_desc = 2114715800;

  public static final int xf_sq_permission_phone_desc = 2114715801;

  public static final int xf_sq_permission_storage_desc = 2114715802;

  public static final int xf_sq_phone_ash = 2114715803;

  public static final int xf_sq_phone_stat_perm = 2114715804;

  public static final int xf_sq_policy_desc_main = 2114715805;

  public static final int xf_sq_privacy_policy_desc = 2114715806;

  public static final int xf_sq_request_loc_perm_title = 2114715807;

  public static final int xf_sq_request_perm_title = 2114715808;

  public static final int xf_sq_risk = 2114715809;

  public static final int xf_sq_sd_perm = 2114715810;

  public static final int xf_sq_sd_perm_ext = 2114715811;

  public static final int xf_sq_select_all = 2114715812;

  public static final int xf_sq_service_terms = 2114715813;

  public static final int xf_sq_setting_switch_off = 2114715814;

  public static final int xf_sq_setting_switch_on = 2114715815;

  public static final int xf_sq_setting_switch_text = 2114715816;

  public static final int xf_sq_stop = 2114715817;

  public static final int xf_sq_sure_to_stop_title = 2114715818;

  public static final int xf_sq_to_grant = 2114715819;

  public static final int xf_sq_to_settings = 2114715820;

  public static final int xf_sq_use_perm_content = 2114715821;

  public static final int xf_sq_video_file = 2114715822;

  public static final int xf_sq_video_file_count = 2114715823;

  public static final int xf_sq_welcome_ues_tips = 2114715824;

  public static final int xf_sq_welcome_use = 2114715825;

  public static final int xf_terms_of_service_page_url = 2114715826;

  public static final int xf_terms_of_vip_page_url = 2114715827;

  public static final int xf_third_party_service = 2114715828;

  /**
   * Last string: 2114715829 - 2114715648 = 181, so entries run 0 to 181.
   */
  public static final int xf_un_auth = 2114715829;
}
