package com.solvenix.server.ctsgiant;

/**
 * Drawable ids, numbered in name order from animation_cleaning (2114387968, entry 0).
 */
public final class R$drawable {
  public static final int animation_cleaning = 2114387968;

  /**
   * This name starts with f, so it sorts between animation_cleaning and the ic_ names. Its digits
   * have no bearing on its position.
   */
  public static final int f20000_radiu_4 = 2114387969;

  public static final int ic_ad = 2114387970;

  public static final int ic_black_bj = 2114387971;

  public static final int ic_bth_yellow = 2114387972;

  public static final int ic_card_bj_a = 2114387973;

  public static final int ic_card_bj_b = 2114387974;

  public static final int ic_card_bj_normal = 2114387975;

  public static final int ic_card_bj_vip = 2114387976;

  public static final int ic_caution_a = 2114387977;

  public static final int ic_caution_red = 2114387978;

  public static final int ic_choose_blue = 2114387979;

  public static final int ic_choose_gray = 2114387980;

  public static final int ic_choose_white = 2114387981;

  public static final int ic_clean = 2114387982;

  public static final int ic_close_gray = 2114387983;

  public static final int ic_close_white = 2114387984;

  public static final int ic_file = 2114387985;

  public static final int ic_hand = 2114387986;

  public static final int ic_intersperse = 2114387987;

  public static final int ic_label = 2114387988;

  public static final int ic_loading = 2114387989;

  public static final int ic_lock = 2114387990;

  public static final int ic_pop_title = 2114387991;

  public static final int ic_redpacket_open_bj = 2114387992;

  public static final int ic_service = 2114387993;

  public static final int ic_tips = 2114387994;

  public static final int ic_unselected = 2114387995;

  public static final int ic_unselected_white = 2114387996;

  public static final int ic_vip_a = 2114387997;

  public static final int ic_vip_b = 2114387998;

  public static final int ic_vip_banner = 2114387999;

  public static final int ic_vip_bj = 2114388000;

  public static final int ic_vip_bj_gray = 2114388001;

  public static final int ic_vip_card = 2114388002;

  public static final int ic_virus = 2114388003;

  /**
   * icon_vip follows ic_virus because '_' sorts below 'o', so every ic_ name precedes it.
   */
  public static final int icon_vip = 2114388004;

  public static final int progress_drawable_layout = 2114388005;

  public static final int progress_primary = 2114388006;

  public static final int qf_battery_bg_frame = 2114388007;

  public static final int qf_bg_battery_bottom = 2114388008;

  public static final int qf_bg_blue = 2114388009;

  public static final int qf_bg_clean = 2114388010;

  public static final int qf_bg_clean_list_display = 2114388011;

  public static final int qf_bg_common_btn = 2114388012;

  public static final int qf_bg_complete_item = 2114388013;

  public static final int qf_bg_complete_rec_item = 2114388014;

  public static final int qf_bg_deep_clean_action = 2114388015;

  public static final int qf_bg_deep_clean_header = 2114388016;

  public static final int qf_bg_detect_progress = 2114388017;

  public static final int qf_bg_page_common = 2114388018;

  public static final int qf_bg_radius_16_white = 2114388019;

  public static final int qf_bg_rocket = 2114388020;

  public static final int qf_bg_samefiles = 2114388021;

  public static final int qf_bg_vip_gray = 2114388022;

  public static final int qf_bg_vip_yellow = 2114388023;

  public static final int qf_bg_virus_result_but = 2114388024;

  public static final int qf_bg_wechat_clean = 2114388025;

  public static final int qf_bg_white_radius_16 = 2114388026;

  /**
   * qf_black_back, qf_ic_back_black, qf_sq_back_gray and xf_black_back_b are four unrelated ids
   * despite the similar names.
   */
  public static final int qf_black_back = 2114388027;

  public static final int qf_black_gray = 2114388028;

  public static final int qf_btn_ash_normal_bg = 2114388029;

  public static final int qf_btn_navbar_back_black = 2114388030;

  public static final int qf_btn_navbar_back_white = 2114388031;

  public static final int qf_clean_finish_ad_bg = 2114388032;

  public static final int qf_deep_clean_loading = 2114388033;

  public static final int qf_file_bg_samefiles = 2114388034;

  public static final int qf_file_ic_choose_colours = 2114388035;

  public static final int qf_file_ic_choose_default = 2114388036;

  public static final int qf_file_placeholder_bigfiles = 2114388037;

  public static final int qf_file_placeholder_files = 2114388038;

  public static final int qf_file_placeholder_voicefiles = 2114388039;

  public static final int qf_fragment_me_btn_bg = 2114388040;

  public static final int qf_gradient_c7e7ff_f3f4f5 = 2114388041;

  public static final int qf_ic_app_icon = 2114388042;

  public static final int qf_ic_ash_b = 2114388043;

  public static final int qf_ic_back_black = 2114388044;

  public static final int qf_ic_battery = 2114388045;

  public static final int qf_ic_battery_b = 2114388046;

  public static final int qf_ic_bluetooth = 2114388047;

  public static final int qf_ic_cell = 2114388048;

  public static final int qf_ic_charge_b = 2114388049;

  public static final int qf_ic_choose_default = 2114388050;

  public static final int qf_ic_chosen = 2114388051;

  public static final int qf_ic_clean_b = 2114388052;

  public static final int qf_ic_complete = 2114388053;

  public static final int qf_ic_craft = 2114388054;

  public static final int qf_ic_detect_phone = 2114388055;

  public static final int qf_ic_file_audio = 2114388056;

  public static final int qf_ic_hardware_b = 2114388057;

  public static final int qf_ic_light = 2114388058;

  public static final int qf_ic_local = 2114388059;

  public static final int qf_ic_phone = 2114388060;

  public static final int qf_ic_phone_b = 2114388061;

  public static final int qf_ic_play_minivideo = 2114388062;

  public static final int qf_ic_play_videoclean = 2114388063;

  public static final int qf_ic_preview_time = 2114388064;

  public static final int qf_ic_preview_way = 2114388065;

  public static final int qf_ic_rocket_b = 2114388066;

  public static final int qf_ic_rocket_s = 2114388067;

  public static final int qf_ic_rubbishclean_ad_black = 2114388068;

  public static final int qf_ic_rubbishclean_apk_black = 2114388069;

  public static final int qf_ic_rubbishclean_cache_black = 2114388070;

  public static final int qf_ic_rubbishclean_other_black = 2114388071;

  public static final int qf_ic_rubbishclean_uninstall_black = 2114388072;

  public static final int qf_ic_scan_wifi = 2114388073;

  public static final int qf_ic_storage = 2114388074;

  public static final int qf_ic_time = 2114388075;

  public static final int qf_ic_video_b = 2114388076;

  public static final int qf_ic_videoclean_selected = 2114388077;

  public static final int qf_ic_videoclean_unselect = 2114388078;

  public static final int qf_ic_virus_b = 2114388079;

  public static final int qf_ic_voltage = 2114388080;

  public static final int qf_ic_wechat_b = 2114388081;

  public static final int qf_ic_white_back = 2114388082;

  public static final int qf_ic_wifi_b = 2114388083;

  public static final int qf_icon_android = 2114388084;

  public static final int qf_icon_call = 2114388085;

  public static final int qf_icon_music = 2114388086;

  public static final int qf_icon_phone = 2114388087;

  public static final int qf_icon_ram = 2114388088;

  public static final int qf_icon_setting = 2114388089;

  public static final int qf_icon_video = 2114388090;

  public static final int qf_img_battery = 2114388091;

  public static final int qf_img_phone = 2114388092;

  public static final int qf_img_savepower = 2114388093;

  public static final int qf_left_arrow_black = 2114388094;

  public static final int qf_progress_horizontal_ash = 2114388095;

  public static final int qf_progress_power = 2114388096;

  public static final int qf_right_arrow_gray = 2114388097;

  public static final int qf_screen_locker_bg = 2114388098;

  public static final int qf_selector_fm_delete = 2114388099;

  public static final int qf_shadow_btn_small = 2114388100;

  public static final int qf_shape_bg_white_radii_10 = 2114388101;

  public static final int qf_short_video_clean = 2114388102;

  public static final int qf_small_ic_ash = 2114388103;

  public static final int qf_small_ic_battery = 2114388104;

  public static final int qf_small_ic_clean = 2114388105;

  public static final int qf_small_ic_music = 2114388106;

  public static final int qf_small_ic_picture = 2114388107;

  public static final int qf_small_ic_rocket = 2114388108;

  public static final int qf_small_ic_video_clean = 2114388109;

  public static final int qf_small_ic_virus = 2114388110;

  public static final int qf_small_ic_wechat = 2114388111;

  public static final int qf_small_ic_wifi = 2114388112;

  public static final int qf_small_logo_black = 2114388113;

  public static final int qf_sq_award_bg_totast = 2114388114;

  public static final int qf_sq_back_gray = 2114388115;

  public static final int qf_sq_bg_charging_lock_close = 2114388116;

  public static final int qf_sq_bg_dialog_radius = 2114388117;

  public static final int qf_sq_bg_dialog_stop_btn = 2114388118;

  public static final int qf_sq_bg_feed_back_but = 2114388119;

  public static final int qf_sq_bg_shape_auto_choose = 2114388120;

  public static final int qf_sq_bg_weather_cloudy = 2114388121;

  public static final int qf_sq_bg_weather_lighting = 2114388122;

  public static final int qf_sq_bg_weather_rain = 2114388123;

  public static final int qf_sq_bg_weather_sandstorm = 2114388124;

  public static final int qf_sq_bg_weather_smog = 2114388125;

  public static final int qf_sq_bg_weather_snow = 2114388126;

  public static final int qf_sq_bg_weather_storm = 2114388127;

  public static final int qf_sq_bg_weather_sun = 2114388128;

  public static final int qf_sq_bg_welcome_use = 2114388129;

  public static final int qf_sq_bg_white_radius_16 = 2114388130;

  public static final int qf_sq_btn_close_gray = 2114388131;

  public static final int qf_sq_btn_filemanager_click = 2114388132;

  public static final int qf_sq_btn_off = 2114388133;

  public static final int qf_sq_btn_on = 2114388134;

  public static final int qf_sq_clean_finish_ad_bg = 2114388135;

  public static final int qf_sq_close_gray = 2114388136;

  public static final int qf_sq_complete_award_bg = 2114388137;

  public static final int qf_sq_complete_ic_loading_video = 2114388138;

  public static final int qf_sq_complete_img_loading = 2114388139;

  public static final int qf_sq_ic_choose_colours = 2114388140;

  public static final int qf_sq_ic_clean_document = 2114388141;

  public static final int qf_sq_ic_clean_rubbish_bigfiles = 2114388142;

  public static final int qf_sq_ic_clean_rubbish_document = 2114388143;

  public static final int qf_sq_ic_clean_rubbish_file = 2114388144;

  public static final int qf_sq_ic_clean_rubbish_music = 2114388145;

  public static final int qf_sq_ic_clean_rubbish_picture = 2114388146;

  public static final int qf_sq_ic_clean_rubbish_video = 2114388147;

  public static final int qf_sq_ic_loading_video = 2114388148;

  public static final int qf_sq_ic_more_bth = 2114388149;

  public static final int qf_sq_ic_pack_up_cloudy = 2114388150;

  public static final int qf_sq_ic_pack_up_lighting = 2114388151;

  public static final int qf_sq_ic_pack_up_rain = 2114388152;

  public static final int qf_sq_ic_pack_up_sandstorm = 2114388153;

  public static final int qf_sq_ic_pack_up_smog = 2114388154;

  public static final int qf_sq_ic_pack_up_snow = 2114388155;

  public static final int qf_sq_ic_pack_up_storm = 2114388156;

  public static final int qf_sq_ic_pack_up_sun = 2114388157;

  public static final int qf_sq_ic_play_minivideo = 2114388158;

  public static final int qf_sq_ic_weather_cloudy = 2114388159;

  public static final int qf_sq_ic_weather_densefog = 2114388160;

  public static final int qf_sq_ic_weather_dust = 2114388161;

  public static final int qf_sq_ic_weather_haze = 2114388162;

  public static final int qf_sq_ic_weather_heavyfog = 2114388163;

  public static final int qf_sq_ic_weather_heavyrain = 2114388164;

  public static final int qf_sq_ic_weather_heavysnow = 2114388165;

  public static final int qf_sq_ic_weather_lightrain = 2114388166;

  public static final int qf_sq_ic_weather_lightsnow = 2114388167;

  public static final int qf_sq_ic_weather_moderaterain = 2114388168;

  public static final int qf_sq_ic_weather_moderatesnow = 2114388169;

  public static final int qf_sq_ic_weather_overcast = 2114388170;

  public static final int qf_sq_ic_weather_sandstorm = 2114388171;

  public static final int qf_sq_ic_weather_shower = 2114388172;

  public static final int qf_sq_ic_weather_sleet = 2114388173;

  public static final int qf_sq_ic_weather_sunny = 2114388174;

  public static final int qf_sq_ic_weather_thundershower = 2114388175;

  public static final int qf_sq_ic_weather_thundershowerwithhail = 2114388176;

  public static final int qf_sq_ic_weather_tornado = 2114388177;

  public static final int qf_sq_ic_wechatclean_rubbish = 2114388178;

  public static final int qf_sq_ic_wechatclean_rubbish_on = 2114388179;

  public static final int qf_sq_icon_abnormal = 2114388180;

  public static final int qf_sq_oval_black_60 = 2114388181;

  public static final int qf_sq_shape_bg_gray_radii_24 = 2114388182;

  public static final int qf_sq_shape_bg_gree_radii_24 = 2114388183;

  public static final int qf_sq_shape_bg_white_radii_16 = 2114388184;

  public static final int qf_sq_shape_file_item_select = 2114388185;

  public static final int qf_sq_shape_garbage_title_back = 2114388186;

  public static final int qf_sq_video_loading = 2114388187;

  public static final int qf_sq_white_back = 2114388188;

  public static final int qf_video_bg = 2114388189;

  public static final int qf_videoclean_black_white = 2114388190;

  public static final int qf_videoclean_btn_bg = 2114388191;

  public static final int qf_videoclean_ic_document = 2114388192;

  public static final int qf_videoclean_scan_bg = 2114388193;

  public static final int qf_videoshrot_result = 2114388194;

  public static final int qf_vodeoclean_ic_play_minivideo = 2114388195;

  public static final int qf_wechat_clean_btn_bg = 2114388196;

  public static final int qf_welcome_btn_bg = 2114388197;

  public static final int xf_bg_vip_approval_radius = 2114388198;

  public static final int xf_bg_vip_approval_radius_selected = 2114388199;

  public static final int xf_bg_vip_circle = 2114388200;

  public static final int xf_bg_vip_dialog_desc = 2114388201;

  public static final int xf_bg_vip_emergent = 2114388202;

  public static final int xf_bg_vip_emergent_desc = 2114388203;

  public static final int xf_bg_vip_label = 2114388204;

  public static final int xf_bg_vip_optimize_btn = 2114388205;

  public static final int xf_bg_vip_year_desc = 2114388206;

  public static final int xf_bg_vip_year_desc_selected = 2114388207;

  public static final int xf_black_back_b = 2114388208;

  /**
   * Last drawable: 2114388209 - 2114387968 = 241, so this type holds entries 0 to 241.
   */
  public static final int xf_ic_choose_default_b = 2114388209;
}
