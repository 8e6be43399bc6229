package com.solvenix.server.ctsgiant;

/**
 * Resource ids of this package, one nested class per resource type.
 */
public final class R {
  /**
   * Animation resource ids. These are static final ints, so the compiler copies each value into
   * every class that reads it.
   */
  public static final class anim {
    /**
     * Ids use the 0xPPTTEEEE layout. 2113994752 is 0x7E010000, entry 0 of this type, and each
     * following name is one higher.
     */
    public static final int anim_bottom_in = 2113994752;

    public static final int anim_bottom_out = 2113994753;

    public static final int anim_left_in = 2113994754;

    public static final int anim_left_out = 2113994755;

    public static final int anim_right_in = 2113994756;

    public static final int anim_right_out = 2113994757;

    public static final int anim_top_in = 2113994758;

    public static final int anim_top_out = 2113994759;

    public static final int roate_anim = 2113994760;

    public static final int anim_zoom_out = 2113994761;
  }

  /**
   * Animator ids. This block starts at 0x7E020000 (2114060288), exactly 65536 above the first R$anim
   * value.
   */
  public static final class animator {
    public static final int sq_roate_anim = 2114060288;

    public static final int sq_widget_scale_animator = 2114060289;
  }

  /**
   * Custom attribute ids. The R$styleable arrays hold these same numbers. For example, radius_size
   * (2114125858) sits at CommonButton index 9.
   */
  public static final class attr {
    /**
     * Entries are numbered in name order, and capitals sort before lowercase letters, so
     * SwipeBackLayoutStyle takes entry 0. No R$styleable array contains it.
     */
    public static final int SwipeBackLayoutStyle = 2114125824;

    public static final int bg_color_angle = 2114125825;

    public static final int bg_normal_center_color = 2114125826;

    public static final int bg_normal_color = 2114125827;

    public static final int bg_normal_end_color = 2114125828;

    public static final int bg_normal_start_color = 2114125829;

    public static final int bg_press_center_color = 2114125830;

    public static final int bg_press_color = 2114125831;

    public static final int bg_press_end_color = 2114125832;

    public static final int bg_press_start_color = 2114125833;

    public static final int border_color = 2114125834;

    public static final int border_width = 2114125835;

    public static final int corner_radius = 2114125836;

    public static final int corner_radius_bottom_left = 2114125837;

    public static final int corner_radius_bottom_right = 2114125838;

    public static final int corner_radius_top_left = 2114125839;

    public static final int corner_radius_top_right = 2114125840;

    public static final int edge_flag = 2114125841;

    public static final int edge_size = 2114125842;

    public static final int is_circle = 2114125843;

    public static final int mvAnimDuration = 2114125844;

    public static final int mvDirection = 2114125845;

    public static final int mvFont = 2114125846;

    public static final int mvGravity = 2114125847;

    public static final int mvInterval = 2114125848;

    public static final int mvSingleLine = 2114125849;

    public static final int mvTextColor = 2114125850;

    public static final int mvTextSize = 2114125851;

    public static final int pi_icon = 2114125852;

    public static final int pi_title = 2114125853;

    public static final int qf_setting_item_des = 2114125854;

    public static final int qf_setting_item_hide_line = 2114125855;

    public static final int qf_setting_item_title = 2114125856;

    public static final int qf_setting_url_path = 2114125857;

    /**
     * radius_size is numbered among the qf_ and rpb_ names rather than beside the other CommonButton
     * attributes. That is why CommonButton jumps from 2114125833 to 2114125858.
     */
    public static final int radius_size = 2114125858;

    public static final int rpb_bg_color = 2114125859;

    public static final int rpb_circle = 2114125860;

    public static final int rpb_color = 2114125861;

    public static final int scroll_first_delay = 2114125862;

    public static final int scroll_interval = 2114125863;

    public static final int scroll_mode = 2114125864;

    public static final int shadow_bottom = 2114125865;

    public static final int shadow_left = 2114125866;

    public static final int shadow_right = 2114125867;

    public static final int sq_mobile_item_title = 2114125868;

    public static final int sq_mobile_item_value = 2114125869;

    /**
     * The wl_ run, 2114125870 through 2114125886, is the WaveBatView array entry for entry and in
     * the same order.
     */
    public static final int wl_borderColor = 2114125870;

    public static final int wl_borderWidth = 2114125871;

    public static final int wl_process = 2114125872;

    public static final int wl_shape = 2114125873;

    public static final int wl_shapeCorner = 2114125874;

    public static final int wl_text = 2114125875;

    public static final int wl_textBold = 2114125876;

    public static final int wl_textColor = 2114125877;

    public static final int wl_textLocation = 2114125878;

    public static final int wl_textSize = 2114125879;

    public static final int wl_textStrokeColor = 2114125880;

    public static final int wl_textStrokeWidth = 2114125881;

    public static final int wl_textWave = 2114125882;

    public static final int wl_waveAmplitude = 2114125883;

    public static final int wl_waveBackgroundColor = 2114125884;

    public static final int wl_waveColor = 2114125885;

    public static final int wl_waveVelocity = 2114125886;
  }

  /**
   * Boolean resource ids. The single entry is 0x7E040000.
   */
  public static final class bool {
    public static final int sync_content_enable = 2114191360;
  }

  /**
   * Color resource ids, not color values. Resolve one through a color lookup first. A call that
   * takes an ARGB int directly would read 2114256896 as a color.
   */
  public static final class color {
    public static final int black_alpha_30 = 2114256896;

    public static final int color_ff0097e0 = 2114256897;

    public static final int white = 2114256898;

    public static final int xf_color_4D2BE9 = 2114256899;

    public static final int xf_color_6F4002 = 2114256900;

    public static final int xf_color_7B4800 = 2114256901;

    public static final int xf_color_AE680C = 2114256902;

    public static final int xf_sq_black = 2114256903;

    public static final int xf_sq_black_alpha_10 = 2114256904;

    public static final int xf_sq_black_alpha_20 = 2114256905;

    public static final int xf_sq_black_alpha_40 = 2114256906;

    public static final int xf_sq_black_alpha_5 = 2114256907;

    public static final int xf_sq_black_alpha_50 = 2114256908;

    public static final int xf_sq_black_alpha_6 = 2114256909;

    public static final int xf_sq_black_alpha_60 = 2114256910;

    public static final int xf_sq_black_alpha_70 = 2114256911;

    public static final int xf_sq_black_alpha_8 = 2114256912;

    public static final int xf_sq_black_alpha_80 = 2114256913;

    public static final int xf_sq_bottom_menu = 2114256914;

    public static final int xf_sq_colorPrimary = 2114256915;

    public static final int xf_sq_color_00B548 = 2114256916;

    public static final int xf_sq_color_2C5CFF = 2114256917;

    public static final int xf_sq_color_CC071415 = 2114256918;

    public static final int xf_sq_color_F8F8F8 = 2114256919;

    public static final int xf_sq_color_FF217AF4 = 2114256920;

    public static final int xf_sq_color_FF3AC358 = 2114256921;

    public static final int xf_sq_color_FFC2C2C2 = 2114256922;

    public static final int xf_sq_color_FFFF8420 = 2114256923;

    public static final int xf_sq_gray_line = 2114256924;

    public static final int xf_sq_transparent = 2114256925;

    public static final int xf_sq_white = 2114256926;

    public static final int xf_sq_white_alpha_70 = 2114256927;

    public static final int xf_sq_white_alpha_80 = 2114256928;

    public static final int xf_white = 2114256929;
  }

  /**
   * Dimension ids, ordered by name as text, not by size. xf_sq_dp_16 is 2114322438 and xf_sq_dp_2
   * follows it at 2114322439. Resolve an id to pixels before using it as a size.
   */
  public static final class dimen {
    public static final int xf_sq_dp_0 = 2114322432;

    public static final int xf_sq_dp_1 = 2114322433;

    public static final int xf_sq_dp_10 = 2114322434;

    public static final int xf_sq_dp_12 = 2114322435;

    public static final int xf_sq_dp_14 = 2114322436;

    public static final int xf_sq_dp_15 = 2114322437;

    public static final int xf_sq_dp_16 = 2114322438;

    public static final int xf_sq_dp_2 = 2114322439;

    public static final int xf_sq_dp_20 = 2114322440;

    public static final int xf_sq_dp_22 = 2114322441;

    public static final int xf_sq_dp_24 = 2114322442;

    public static final int xf_sq_dp_25 = 2114322443;

    public static final int xf_sq_dp_28 = 2114322444;

    public static final int xf_sq_dp_3 = 2114322445;

    public static final int xf_sq_dp_30 = 2114322446;

    public static final int xf_sq_dp_36 = 2114322447;

    public static final int xf_sq_dp_4 = 2114322448;

    public static final int xf_sq_dp_40 = 2114322449;

    public static final int xf_sq_dp_44 = 2114322450;

    public static final int xf_sq_dp_48 = 2114322451;

    public static final int xf_sq_dp_52 = 2114322452;

    public static final int xf_sq_dp_6 = 2114322453;

    public static final int xf_sq_dp_72 = 2114322454;

    public static final int xf_sq_dp_8 = 2114322455;

    public static final int xf_sq_dp_9 = 2114322456;

    public static final int xf_sq_dp_90 = 2114322457;

    public static final int xf_sq_dp_96 = 2114322458;

    public static final int xf_sq_sp_12 = 2114322459;

    public static final int xf_sq_sp_14 = 2114322460;

    public static final int xf_sq_sp_15 = 2114322461;

    public static final int xf_sq_sp_16 = 2114322462;

    public static final int xf_sq_sp_18 = 2114322463;

    public static final int xf_sq_sp_20 = 2114322464;

    public static final int xf_sq_sp_22 = 2114322465;

    public static final int xf_sq_sp_24 = 2114322466;

    public static final int xf_sq_sp_28 = 2114322467;

    public static final int xf_sq_sp_40 = 2114322468;

    public static final int xf_sq_sp_48 = 2114322469;
  }

  /**
   * Drawable ids, numbered in name order from animation_cleaning (2114387968, entry 0).
   */
  public static final class drawable {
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

  /**
   * View ids. An id is only a number that layouts may give to any view. findViewById returns the
   * first match in the hierarchy it searches, so one constant can name different views on different
   * screens.
   */
  public static final class id {
    public static final int action_continue = 2114453504;

    public static final int action_stop = 2114453505;

    public static final int ad_container = 2114453506;

    public static final int ad_content_layout = 2114453507;

    public static final int ad_root_layout = 2114453508;

    /**
     * Generic names such as all, none, left, top and center each get one value. Every view tagged
     * with that name shares it.
     */
    public static final int all = 2114453509;

    public static final int anti_container = 2114453510;

    public static final int app_logo = 2114453511;

    /**
     * Same name as R$string.app_name but a different value (2114453512 here, 2114715652 there).
     * Passing this id to a string lookup does not return that text.
     */
    public static final int app_name = 2114453512;

    public static final int att_lav_anim = 2114453513;

    public static final int att_ll_file_state = 2114453514;

    public static final int basic_line = 2114453515;

    public static final int basic_title = 2114453516;

    public static final int bat_content = 2114453517;

    public static final int bat_layout = 2114453518;

    public static final int bat_line = 2114453519;

    public static final int bat_state = 2114453520;

    public static final int bat_tech = 2114453521;

    public static final int bat_title = 2114453522;

    public static final int bat_voltage = 2114453523;

    public static final int battery_capacity_title = 2114453524;

    public static final int battery_capacity_value = 2114453525;

    public static final int battery_state = 2114453526;

    public static final int battery_tech = 2114453527;

    public static final int battery_title = 2114453528;

    public static final int battery_value = 2114453529;

    public static final int battery_voltage = 2114453530;

    public static final int below_place = 2114453531;

    public static final int below_space = 2114453532;

    public static final int bottom = 2114453533;

    public static final int bottom_parent = 2114453534;

    public static final int bottom_to_top = 2114453535;

    public static final int btm_white = 2114453536;

    public static final int btn_allow = 2114453537;

    public static final int btn_cancel = 2114453538;

    /**
     * btn_confirm, qf_btn_confirm, tv_confirm and qf_tv_confirm are four separate ids. A lookup by
     * one never finds a view tagged with another.
     */
    public static final int btn_confirm = 2114453539;

    public static final int center = 2114453540;

    /**
     * Shares its name with R$raw.circle, not its value. That one is 2114650113.
     */
    public static final int circle = 2114453541;

    public static final int cl_1 = 2114453542;

    public static final int cl_2 = 2114453543;

    public static final int cl_3 = 2114453544;

    public static final int cl_anti_virus = 2114453545;

    public static final int cl_basic_layout = 2114453546;

    public static final int cl_battery = 2114453547;

    public static final int cl_btn = 2114453548;

    public static final int cl_container = 2114453549;

    public static final int cl_gb_clean = 2114453550;

    public static final int cl_hardware_layout = 2114453551;

    public static final int cl_memory_clean = 2114453552;

    public static final int cl_network_layout = 2114453553;

    public static final int cl_other_file = 2114453554;

    public static final int cl_phone_check = 2114453555;

    public static final int cl_title = 2114453556;

    public static final int cl_video_clean = 2114453557;

    public static final int cl_vip = 2114453558;

    public static final int cl_wifi_opt = 2114453559;

    public static final int cl_wx_clean = 2114453560;

    public static final int clean_opt_line = 2114453561;

    public static final int clean_title = 2114453562;

    public static final int complete_start_tip = 2114453563;

    public static final int complete_tip = 2114453564;

    public static final int container = 2114453565;

    public static final int content = 2114453566;

    public static final int content_view = 2114453567;

    public static final int cpu_filter_title = 2114453568;

    public static final int cpu_filter_value = 2114453569;

    public static final int cpu_title = 2114453570;

    public static final int cpu_value = 2114453571;

    public static final int file_size = 2114453572;

    public static final int file_unit = 2114453573;

    public static final int fl_container = 2114453574;

    public static final int fl_content = 2114453575;

    public static final int fl_header_content = 2114453576;

    public static final int fl_loudspeaker = 2114453577;

    public static final int fl_paishui = 2114453578;

    public static final int fl_status = 2114453579;

    public static final int flow = 2114453580;

    public static final int garbage_size = 2114453581;

    public static final int garbage_unit = 2114453582;

    public static final int group_check_result = 2114453583;

    public static final int guide_layout = 2114453584;

    public static final int hardware_title = 2114453585;

    public static final int hw_line = 2114453586;

    public static final int ic_back = 2114453587;

    public static final int ic_close = 2114453588;

    public static final int ic_finish = 2114453589;

    public static final int icon_iv = 2114453590;

    public static final int imageview = 2114453591;

    public static final int img_back = 2114453592;

    public static final int img_close = 2114453593;

    public static final int img_hand = 2114453594;

    public static final int img_logo = 2114453595;

    public static final int img_service = 2114453596;

    public static final int img_vip_banner = 2114453597;

    public static final int ip_title = 2114453598;

    public static final int ip_value = 2114453599;

    /**
     * iv_back, img_back, ic_back, qf_iv_back, tv_back, qf_tv_back and layout_back are all distinct
     * numbers.
     */
    public static final int iv_back = 2114453600;

    public static final int iv_battery_icon = 2114453601;

    public static final int iv_bg = 2114453602;

    public static final int iv_check_box = 2114453603;

    public static final int iv_choose = 2114453604;

    public static final int iv_close = 2114453605;

    public static final int iv_cover = 2114453606;

    public static final int iv_craft = 2114453607;

    public static final int iv_file_type = 2114453608;

    public static final int iv_fun_icon1 = 2114453609;

    public static final int iv_fun_icon2 = 2114453610;

    public static final int iv_header = 2114453611;

    public static final int iv_header_icon = 2114453612;

    public static final int iv_icon = 2114453613;

    public static final int iv_icon_view = 2114453614;

    public static final int iv_icon_wifi = 2114453615;

    /**
     * iv_img sorts before iv_img_1 and iv_img_2 because a name that is a prefix of another comes
     * first.
     */
    public static final int iv_img = 2114453616;

    public static final int iv_img_1 = 2114453617;

    public static final int iv_img_2 = 2114453618;

    public static final int iv_loading = 2114453619;

    public static final int iv_lottie_checking = 2114453620;

    public static final int iv_phone_check_icon = 2114453621;

    public static final int iv_play = 2114453622;

    public static final int iv_select = 2114453623;

    public static final int iv_select_agree = 2114453624;

    public static final int iv_setting = 2114453625;

    public static final int iv_shape = 2114453626;

    public static final int iv_show_ps = 2114453627;

    public static final int iv_show_tt = 2114453628;

    public static final int iv_show_ysq = 2114453629;

    public static final int iv_state = 2114453630;

    public static final int iv_status = 2114453631;

    public static final int iv_title = 2114453632;

    public static final int iv_video = 2114453633;

    public static final int iv_video_1 = 2114453634;

    public static final int iv_video_2 = 2114453635;

    public static final int iv_video_3 = 2114453636;

    public static final int iv_videoclean_bigicon = 2114453637;

    public static final int iv_videoshortqf_choose = 2114453638;

    public static final int iv_videoshortqf_icon = 2114453639;

    public static final int iv_vip = 2114453640;

    public static final int iv_voltage = 2114453641;

    public static final int iv_wechatclean = 2114453642;

    public static final int la_view = 2114453643;

    public static final int la_view_center = 2114453644;

    public static final int layout_back = 2114453645;

    public static final int layout_bottom = 2114453646;

    public static final int layout_title = 2114453647;

    public static final int left = 2114453648;

    public static final int left_to_right = 2114453649;

    public static final int ll_ash = 2114453650;

    public static final int ll_clean = 2114453651;

    public static final int ll_clean_opt = 2114453652;

    public static final int ll_deep_value_layout = 2114453653;

    public static final int ll_delete = 2114453654;

    public static final int ll_des = 2114453655;

    public static final int ll_emergent = 2114453656;

    public static final int ll_expand_layout = 2114453657;

    public static final int ll_fun1 = 2114453658;

    public static final int ll_fun2 = 2114453659;

    public static final int ll_header = 2114453660;

    public static final int ll_header_content = 2114453661;

    public static final int ll_local = 2114453662;

    public static final int ll_opt = 2114453663;

    public static final int ll_path = 2114453664;

    public static final int ll_pay_way = 2114453665;

    public static final int ll_phone = 2114453666;

    public static final int ll_phone_storage = 2114453667;

    public static final int ll_redpackage = 2114453668;

    public static final int ll_select_all = 2114453669;

    public static final int ll_size = 2114453670;

    public static final int ll_storage = 2114453671;

    public static final int ll_super_battery = 2114453672;

    public static final int ll_tab = 2114453673;

    public static final int ll_top = 2114453674;

    public static final int lottie_anim = 2114453675;

    public static final int lottie_view = 2114453676;

    public static final int lottie_view_wifi = 2114453677;

    public static final int mode_forever = 2114453678;

    public static final int mode_once = 2114453679;

    public static final int model_value = 2114453680;

    public static final int net_line = 2114453681;

    public static final int network_title = 2114453682;

    public static final int network_type_title = 2114453683;

    public static final int network_type_value = 2114453684;

    public static final int none = 2114453685;

    public static final int opt_title = 2114453686;

    public static final int option_contain = 2114453687;

    public static final int options_view = 2114453688;

    public static final int pb_power = 2114453689;

    public static final int pb_storage = 2114453690;

    public static final int pd_back = 2114453691;

    public static final int pd_title = 2114453692;

    public static final int phone_screen_size_title = 2114453693;

    public static final int phone_screen_size_value = 2114453694;

    public static final int phone_screen_title = 2114453695;

    public static final int phone_screen_value = 2114453696;

    public static final int pow_title = 2114453697;

    public static final int power_bat = 2114453698;

    public static final int power_blue = 2114453699;

    public static final int power_contain = 2114453700;

    public static final int power_do = 2114453701;

    public static final int power_icon = 2114453702;

    public static final int power_light = 2114453703;

    public static final int power_name = 2114453704;

    public static final int power_pic = 2114453705;

    public static final int power_state = 2114453706;

    public static final int power_time = 2114453707;

    public static final int pp_logo = 2114453708;

    public static final int pref_save_text = 2114453709;

    public static final int progress = 2114453710;

    public static final int progress_bar = 2114453711;

    public static final int progress_group = 2114453712;

    public static final int qf_btn_confirm = 2114453713;

    public static final int qf_btn_send = 2114453714;

    public static final int qf_cl_fb_root = 2114453715;

    public static final int qf_cl_videoclean_animlayout = 2114453716;

    public static final int qf_dividing_bg = 2114453717;

    public static final int qf_dividing_bg_8 = 2114453718;

    public static final int qf_et_contacts = 2114453719;

    public static final int qf_et_content = 2114453720;

    public static final int qf_fl_ads_container = 2114453721;

    public static final int qf_fl_statue_bar = 2114453722;

    public static final int qf_fl_videoclean_bottomparent = 2114453723;

    public static final int qf_fl_videoclean_btnlayout = 2114453724;

    public static final int qf_img_clean = 2114453725;

    public static final int qf_img_virus = 2114453726;

    public static final int qf_img_wifi_opt = 2114453727;

    public static final int qf_item_app_permission = 2114453728;

    public static final int qf_item_device_info = 2114453729;

    public static final int qf_item_feed_back = 2114453730;

    public static final int qf_item_logout = 2114453731;

    public static final int qf_item_permission = 2114453732;

    public static final int qf_item_prime_service = 2114453733;

    public static final int qf_item_privacy = 2114453734;

    public static final int qf_item_service = 2114453735;

    public static final int qf_item_third = 2114453736;

    public static final int qf_item_un_auth = 2114453737;

    public static final int qf_item_user_info = 2114453738;

    public static final int qf_iv_ad_setting_open = 2114453739;

    public static final int qf_iv_back = 2114453740;

    public static final int qf_iv_charging_state = 2114453741;

    public static final int qf_iv_videoclean_back = 2114453742;

    public static final int qf_iv_videoclean_resultbg = 2114453743;

    public static final int qf_la_videoclan_cleanamin = 2114453744;

    public static final int qf_ll_ad_info = 2114453745;

    public static final int qf_ll_ad_logo = 2114453746;

    public static final int qf_ll_ad_switch = 2114453747;

    public static final int qf_ll_date = 2114453748;

    public static final int qf_ll_title = 2114453749;

    public static final int qf_ll_videoclean_title = 2114453750;

    public static final int qf_parent = 2114453751;

    public static final int qf_permission_charging_protection = 2114453752;

    public static final int qf_permission_location_desc = 2114453753;

    public static final int qf_permission_phone_desc = 2114453754;

    public static final int qf_permission_storage_desc = 2114453755;

    public static final int qf_rl_videoclean_filelist = 2114453756;

    public static final int qf_stop_title = 2114453757;

    public static final int qf_tv_ad_setting_line_1 = 2114453758;

    public static final int qf_tv_ad_setting_line_2 = 2114453759;

    public static final int qf_tv_back = 2114453760;

    public static final int qf_tv_cancel = 2114453761;

    public static final int qf_tv_clean = 2114453762;

    public static final int qf_tv_clean_ash = 2114453763;

    public static final int qf_tv_confirm = 2114453764;

    public static final int qf_tv_date = 2114453765;

    public static final int qf_tv_des = 2114453766;

    public static final int qf_tv_permission_location_state = 2114453767;

    public static final int qf_tv_permission_phone_state = 2114453768;

    public static final int qf_tv_permission_storage_state = 2114453769;

    public static final int qf_tv_setting_switch = 2114453770;

    public static final int qf_tv_time = 2114453771;

    public static final int qf_tv_title = 2114453772;

    public static final int qf_tv_videoclean_all = 2114453773;

    public static final int qf_tv_videoclean_btn = 2114453774;

    public static final int qf_tv_videoclean_desc = 2114453775;

    public static final int qf_tv_videoclean_layout = 2114453776;

    public static final int qf_tv_videoclean_number = 2114453777;

    public static final int qf_tv_videoclean_unit = 2114453778;

    public static final int qf_tv_virus = 2114453779;

    public static final int qf_tv_wifi_up = 2114453780;

    public static final int qf_v_line = 2114453781;

    public static final int qf_view_bottom = 2114453782;

    public static final int qf_view_line_permission_location = 2114453783;

    public static final int qf_view_line_permission_phone = 2114453784;

    public static final int qf_view_line_permission_storage = 2114453785;

    public static final int rect = 2114453786;

    /**
     * recycler, recyclerView and recycler_view are three different ids (2114453787, 2114453788,
     * 2114453789). Code must use the exact one the layout assigns.
     */
    public static final int recycler = 2114453787;

    public static final int recyclerView = 2114453788;

    public static final int recycler_view = 2114453789;

    public static final int right = 2114453790;

    public static final int right_to_left = 2114453791;

    public static final int rl_approval = 2114453792;

    public static final int rl_battery = 2114453793;

    public static final int rl_classify = 2114453794;

    public static final int rl_expand_view = 2114453795;

    public static final int rl_forever = 2114453796;

    public static final int rl_top = 2114453797;

    public static final int rl_year_vip = 2114453798;

    public static final int root_content = 2114453799;

    public static final int root_nested_scroll = 2114453800;

    public static final int route_parent = 2114453801;

    public static final int save_content = 2114453802;

    public static final int save_count = 2114453803;

    public static final int save_num_suf = 2114453804;

    public static final int save_pro_num = 2114453805;

    public static final int scan_content = 2114453806;

    public static final int scan_tip = 2114453807;

    public static final int scroll_root = 2114453808;

    public static final int see_arrow = 2114453809;

    public static final int see_detail = 2114453810;

    public static final int select_title = 2114453811;

    public static final int shadow = 2114453812;

    public static final int spd_back = 2114453813;

    public static final int spd_title = 2114453814;

    public static final int splash_holder = 2114453815;

    public static final int split_line = 2114453816;

    public static final int square = 2114453817;

    public static final int stop_title = 2114453818;

    public static final int storage_total_size_title = 2114453819;

    public static final int storage_total_size_value = 2114453820;

    public static final int sub_mask_title = 2114453821;

    public static final int sub_mask_value = 2114453822;

    public static final int suf_save_text = 2114453823;

    public static final int surplus_storage = 2114453824;

    public static final int tab_layout = 2114453825;

    public static final int tips_text = 2114453826;

    public static final int title_bar = 2114453827;

    public static final int title_layout = 2114453828;

    public static final int title_line = 2114453829;

    public static final int to_bat_opt = 2114453830;

    public static final int top = 2114453831;

    public static final int top_parent = 2114453832;

    public static final int top_to_bottom = 2114453833;

    public static final int total_memory__title = 2114453834;

    public static final int total_memory_value = 2114453835;

    public static final int tv_accelerateresult_title1 = 2114453836;

    public static final int tv_accelerateresult_title2 = 2114453837;

    public static final int tv_action_but = 2114453838;

    public static final int tv_agree_sub_title = 2114453839;

    public static final int tv_agree_title = 2114453840;

    public static final int tv_alipay = 2114453841;

    public static final int tv_android_version = 2114453842;

    public static final int tv_anti_virus_count = 2114453843;

    public static final int tv_anti_virus_name = 2114453844;

    public static final int tv_antivirus = 2114453845;

    public static final int tv_app_name = 2114453846;

    public static final int tv_approval_desc = 2114453847;

    public static final int tv_approval_price = 2114453848;

    public static final int tv_approval_tag = 2114453849;

    public static final int tv_approval_title = 2114453850;

    public static final int tv_ash_desc = 2114453851;

    public static final int tv_ash_title = 2114453852;

    public static final int tv_back = 2114453853;

    public static final int tv_battery_level = 2114453854;

    public static final int tv_battery_remain = 2114453855;

    public static final int tv_cancel = 2114453856;

    public static final int tv_checking = 2114453857;

    public static final int tv_choose = 2114453858;

    public static final int tv_clean = 2114453859;

    public static final int tv_clean_desc = 2114453860;

    public static final int tv_cleaning = 2114453861;

    public static final int tv_click1 = 2114453862;

    public static final int tv_click2 = 2114453863;

    public static final int tv_confirm = 2114453864;

    public static final int tv_content = 2114453865;

    public static final int tv_content_wifi = 2114453866;

    public static final int tv_count = 2114453867;

    public static final int tv_count_down = 2114453868;

    public static final int tv_craft = 2114453869;

    public static final int tv_craft_des = 2114453870;

    public static final int tv_data = 2114453871;

    public static final int tv_date = 2114453872;

    public static final int tv_delete = 2114453873;

    public static final int tv_des = 2114453874;

    public static final int tv_des_first = 2114453875;

    public static final int tv_duplicate = 2114453876;

    public static final int tv_expand_title = 2114453877;

    public static final int tv_file_counts = 2114453878;

    public static final int tv_file_music = 2114453879;

    public static final int tv_file_photo = 2114453880;

    public static final int tv_file_size = 2114453881;

    public static final int tv_file_title = 2114453882;

    public static final int tv_file_video = 2114453883;

    public static final int tv_file_video_count = 2114453884;

    public static final int tv_finish = 2114453885;

    public static final int tv_forever_discount = 2114453886;

    public static final int tv_forever_old_price = 2114453887;

    public static final int tv_forever_price = 2114453888;

    public static final int tv_forever_tag = 2114453889;

    public static final int tv_forever_title = 2114453890;

    public static final int tv_free_disk = 2114453891;

    public static final int tv_fun_title1 = 2114453892;

    public static final int tv_fun_title2 = 2114453893;

    public static final int tv_gb_clean_btn = 2114453894;

    public static final int tv_gb_clean_desc = 2114453895;

    public static final int tv_gb_clean_title = 2114453896;

    public static final int tv_had_choose = 2114453897;

    public static final int tv_initializing = 2114453898;

    public static final int tv_just_optimize = 2114453899;

    public static final int tv_label = 2114453900;

    public static final int tv_last_time = 2114453901;

    public static final int tv_level = 2114453902;

    public static final int tv_lock = 2114453903;

    public static final int tv_loudspeaker = 2114453904;

    public static final int tv_memory_clean_btn = 2114453905;

    public static final int tv_memory_clean_desc = 2114453906;

    public static final int tv_memory_clean_title = 2114453907;

    public static final int tv_model = 2114453908;

    public static final int tv_more = 2114453909;

    public static final int tv_music_time = 2114453910;

    public static final int tv_name = 2114453911;

    public static final int tv_natural_bad = 2114453912;

    public static final int tv_need_opt = 2114453913;

    public static final int tv_news_title = 2114453914;

    public static final int tv_no_ad = 2114453915;

    public static final int tv_number = 2114453916;

    public static final int tv_opt_now = 2114453917;

    public static final int tv_path = 2114453918;

    public static final int tv_pay_btn = 2114453919;

    public static final int tv_phone_state = 2114453920;

    public static final int tv_progress_value = 2114453921;

    public static final int tv_prompt = 2114453922;

    public static final int tv_qfvideoshort_title1 = 2114453923;

    public static final int tv_remain = 2114453924;

    public static final int tv_route = 2114453925;

    public static final int tv_score = 2114453926;

    public static final int tv_serve = 2114453927;

    public static final int tv_size = 2114453928;

    public static final int tv_status = 2114453929;

    public static final int tv_status_des = 2114453930;

    public static final int tv_super_battery_desc = 2114453931;

    public static final int tv_super_battery_title = 2114453932;

    public static final int tv_telephone_receiver = 2114453933;

    public static final int tv_telephone_time = 2114453934;

    public static final int tv_time_size = 2114453935;

    public static final int tv_title = 2114453936;

    public static final int tv_toast = 2114453937;

    public static final int tv_unit = 2114453938;

    public static final int tv_user_duration = 2114453939;

    public static final int tv_user_id = 2114453940;

    public static final int tv_value = 2114453941;

    public static final int tv_video_clean_btn = 2114453942;

    public static final int tv_video_clean_desc = 2114453943;

    public static final int tv_video_clean_title = 2114453944;

    public static final int tv_video_time = 2114453945;

    public static final int tv_videoclean_coutent = 2114453946;

    public static final int tv_vip_notice = 2114453947;

    public static final int tv_virus_title = 2114453948;

    public static final int tv_voltage = 2114453949;

    public static final int tv_voltage_des = 2114453950;

    public static final int tv_wifi_opt_desc = 2114453951;

    public static final int tv_wifi_opt_title = 2114453952;

    public static final int tv_wx = 2114453953;

    public static final int tv_wx_clean_btn = 2114453954;

    public static final int tv_wx_clean_desc = 2114453955;

    public static final int tv_wx_clean_title = 2114453956;

    public static final int tv_year_discount = 2114453957;

    public static final int tv_year_old_price = 2114453958;

    public static final int tv_year_price = 2114453959;

    public static final int tv_year_tag = 2114453960;

    public static final int tv_year_title = 2114453961;

    public static final int up_action = 2114453962;

    public static final int up_content = 2114453963;

    public static final int up_title = 2114453964;

    public static final int use_storage = 2114453965;

    public static final int v_divider = 2114453966;

    public static final int version_value = 2114453967;

    public static final int video_title = 2114453968;

    public static final int viewPager = 2114453969;

    public static final int view_craft = 2114453970;

    public static final int view_line = 2114453971;

    public static final int view_loudspeaker = 2114453972;

    public static final int view_status = 2114453973;

    public static final int view_telephone_receiver = 2114453974;

    public static final int view_top_line = 2114453975;

    public static final int view_voltage = 2114453976;

    public static final int wifi_back = 2114453977;

    public static final int wifi_ch_desc = 2114453978;

    public static final int wifi_ch_title = 2114453979;

    public static final int wifi_title = 2114453980;

    public static final int wifi_title_bar = 2114453981;

    public static final int wl_battery = 2114453982;

    /**
     * Last view id: 2114453983 - 2114453504 = 479, so this type holds entries 0 to 479.
     */
    public static final int wv_news = 2114453983;
  }

  /**
   * Layout ids for inflation, numbered in name order from activity_get_vip (2114519040). These are
   * not view ids. Passing an R$id value where a layout is expected does not name a layout.
   */
  public static final class layout {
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

  /**
   * Mipmap ids. These images have no R$drawable constant, but their ids work with the same drawable
   * lookup calls.
   */
  public static final class mipmap {
    public static final int qf_ic_battery_locker = 2114584576;

    public static final int qf_ic_document = 2114584577;

    public static final int qf_ic_moments = 2114584578;

    public static final int qf_ic_phone_locker = 2114584579;

    public static final int qf_ic_picture = 2114584580;

    public static final int qf_ic_rocket_locker = 2114584581;

    public static final int qf_ic_wechatrubbish = 2114584582;

    public static final int qf_white_logo_s = 2114584583;

    public static final int shortcuts_icon = 2114584584;

    public static final int xf_ic_launcher = 2114584585;

    public static final int xf_ic_shield_s = 2114584586;

    public static final int xf_img_cleaning = 2114584587;
  }

  /**
   * Raw resource ids, read as byte streams. circle and phone_detect reuse names from R$id and
   * R$string but have their own values.
   */
  public static final class raw {
    public static final int battery = 2114650112;

    public static final int circle = 2114650113;

    public static final int phone_detect = 2114650114;

    public static final int power = 2114650115;

    public static final int qf_deep_cleaning = 2114650116;

    public static final int qf_lottie_tt = 2114650117;

    public static final int qf_lottie_ysq = 2114650118;

    public static final int qf_video_clean_new = 2114650119;

    public static final int qf_wechat_scan = 2114650120;

    public static final int speaker_cleaning = 2114650121;

    public static final int wif_opt = 2114650122;
  }

  /**
   * String resource ids. Capitals sort first, so CLEAN_APP_CHANNEL is entry 0 at 2114715648.
   */
  public static final class string {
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

    public static final int cts_clean_vip_service_dialog_service_txt = 2114715830;

    public static final int cts_clean_speed_up_the_release_vip_service_dialog_service_text = 2114715831;

    public static final int cts_clean_with_size = 2114715832;

    public static final int authority_dialog_accelerate_description = 2114715833;

    public static final int wait_for_result = 2114715834;
  }

  /**
   * Style and theme ids, for any call that expects a style resource. Entries run in name order from
   * ActionSheetDialogStyle (2114781184) to XfSqmedium_18_white (entry 15).
   */
  public static final class style {
    public static final int ActionSheetDialogStyle = 2114781184;

    public static final int HMOVTransparent = 2114781185;

    public static final int QfSqbase_dialog_style = 2114781186;

    public static final int XfSqAppTheme = 2114781187;

    public static final int XfSqAppTheme_home = 2114781188;

    public static final int XfSqClean_Theme_NoActionBar = 2114781189;

    public static final int XfSqMaterialDialog = 2114781190;

    public static final int XfSqPolicyTheme = 2114781191;

    public static final int XfSqSplashTheme = 2114781192;

    public static final int XfSqTheme_PM = 2114781193;

    public static final int XfSqTipsDialog = 2114781194;

    public static final int XfSqclean_text_white_18 = 2114781195;

    public static final int XfSqmedium_16_black = 2114781196;

    public static final int XfSqmedium_16_white = 2114781197;

    public static final int XfSqmedium_18_black = 2114781198;

    public static final int XfSqmedium_18_white = 2114781199;
  }

  /**
   * Attribute sets for custom views. Each int[] lists R$attr ids in ascending order. Each Name_attr
   * constant is an index into that array, not an attribute id. Use indices only with the TypedArray
   * obtained from their own array, otherwise they read a different attribute.
   */
  public static final class styleable {
    public static final int[] CommonButton = new int[] {
      2114125825, 2114125826, 2114125827, 2114125828, 2114125829, 2114125830, 2114125831, 2114125832, 2114125833, 2114125858
    };

    public static final int CommonButton_bg_color_angle = 0;

    public static final int CommonButton_bg_normal_center_color = 1;

    public static final int CommonButton_bg_normal_color = 2;

    public static final int CommonButton_bg_normal_end_color = 3;

    public static final int CommonButton_bg_normal_start_color = 4;

    public static final int CommonButton_bg_press_center_color = 5;

    public static final int CommonButton_bg_press_color = 6;

    public static final int CommonButton_bg_press_end_color = 7;

    public static final int CommonButton_bg_press_start_color = 8;

    /**
     * Index 9 selects 2114125858, the id of R$attr.radius_size.
     */
    public static final int CommonButton_radius_size = 9;

    /**
     * scroll_ indices 0 to 2 are valid only with this array, not with MarqueeViewStyle.
     */
    public static final int[] MarqueeTextView = new int[] {
      2114125862, 2114125863, 2114125864
    };

    public static final int MarqueeTextView_scroll_first_delay = 0;

    public static final int MarqueeTextView_scroll_interval = 1;

    public static final int MarqueeTextView_scroll_mode = 2;

    public static final int[] MarqueeViewStyle = new int[] {
      2114125844, 2114125845, 2114125846, 2114125847, 2114125848, 2114125849, 2114125850, 2114125851
    };

    public static final int MarqueeViewStyle_mvAnimDuration = 0;

    public static final int MarqueeViewStyle_mvDirection = 1;

    public static final int MarqueeViewStyle_mvFont = 2;

    public static final int MarqueeViewStyle_mvGravity = 3;

    public static final int MarqueeViewStyle_mvInterval = 4;

    public static final int MarqueeViewStyle_mvSingleLine = 5;

    public static final int MarqueeViewStyle_mvTextColor = 6;

    public static final int MarqueeViewStyle_mvTextSize = 7;

    public static final int[] PowerItem = new int[] {
      2114125852, 2114125853
    };

    public static final int PowerItem_pi_icon = 0;

    public static final int PowerItem_pi_title = 1;

    public static final int[] QFSettingItemView = new int[] {
      2114125854, 2114125855, 2114125856, 2114125857
    };

    public static final int QFSettingItemView_qf_setting_item_des = 0;

    public static final int QFSettingItemView_qf_setting_item_hide_line = 1;

    public static final int QFSettingItemView_qf_setting_item_title = 2;

    public static final int QFSettingItemView_qf_setting_url_path = 3;

    public static final int[] RImageView = new int[] {
      2114125834, 2114125835, 2114125836, 2114125837, 2114125838, 2114125839, 2114125840, 2114125843
    };

    public static final int RImageView_border_color = 0;

    public static final int RImageView_border_width = 1;

    public static final int RImageView_corner_radius = 2;

    public static final int RImageView_corner_radius_bottom_left = 3;

    public static final int RImageView_corner_radius_bottom_right = 4;

    public static final int RImageView_corner_radius_top_left = 5;

    public static final int RImageView_corner_radius_top_right = 6;

    /**
     * is_circle is 2114125843. The two attr ids just below it are used by SwipeBackLayout instead.
     */
    public static final int RImageView_is_circle = 7;

    /**
     * The first two ids belong to the framework (android:max and android:progress). Their values are
     * far below this app's ids, so they sort first and push rpb_bg_color to index 2.
     */
    public static final int[] RoundProgressBar = new int[] {
      16843062, 16843063, 2114125859, 2114125860, 2114125861
    };

    public static final int RoundProgressBar_android_max = 0;

    public static final int RoundProgressBar_android_progress = 1;

    public static final int RoundProgressBar_rpb_bg_color = 2;

    public static final int RoundProgressBar_rpb_circle = 3;

    public static final int RoundProgressBar_rpb_color = 4;

    public static final int[] SqMobileInfoItem = new int[] {
      2114125868, 2114125869
    };

    public static final int SqMobileInfoItem_sq_mobile_item_title = 0;

    public static final int SqMobileInfoItem_sq_mobile_item_value = 1;

    /**
     * edge_flag and edge_size at indices 0 and 1 are 2114125841 and 2114125842. The shadow_ entries
     * then resume at 2114125865.
     */
    public static final int[] SwipeBackLayout = new int[] {
      2114125841, 2114125842, 2114125865, 2114125866, 2114125867
    };

    public static final int SwipeBackLayout_edge_flag = 0;

    public static final int SwipeBackLayout_edge_size = 1;

    public static final int SwipeBackLayout_shadow_bottom = 2;

    public static final int SwipeBackLayout_shadow_left = 3;

    public static final int SwipeBackLayout_shadow_right = 4;

    /**
     * Seventeen consecutive ids, so index n holds 2114125870 + n. For example, wl_waveVelocity = 16
     * gives 2114125886.
     */
    public static final int[] WaveBatView = new int[] {
      2114125870, 2114125871, 2114125872, 2114125873, 2114125874, 2114125875, 2114125876, 2114125877,
      2114125878, 2114125879, 2114125880, 2114125881, 2114125882, 2114125883, 2114125884, 2114125885, 2114125886
    };

    public static final int WaveBatView_wl_borderColor = 0;

    public static final int WaveBatView_wl_borderWidth = 1;

    public static final int WaveBatView_wl_process = 2;

    public static final int WaveBatView_wl_shape = 3;

    public static final int WaveBatView_wl_shapeCorner = 4;

    public static final int WaveBatView_wl_text = 5;

    public static final int WaveBatView_wl_textBold = 6;

    public static final int WaveBatView_wl_textColor = 7;

    public static final int WaveBatView_wl_textLocation = 8;

    public static final int WaveBatView_wl_textSize = 9;

    public static final int WaveBatView_wl_textStrokeColor = 10;

    public static final int WaveBatView_wl_textStrokeWidth = 11;

    public static final int WaveBatView_wl_textWave = 12;

    public static final int WaveBatView_wl_waveAmplitude = 13;

    public static final int WaveBatView_wl_waveBackgroundColor = 14;

    public static final int WaveBatView_wl_waveColor = 15;

    public static final int WaveBatView_wl_waveVelocity = 16;
  }

  /**
   * XML resource ids. fm_path is entry 0 of type 0x0F (2114912256 = 0x7E0F0000).
   */
  public static final class xml {
    public static final int fm_path = 2114912256;

    public static final int shortcuts = 2114912257;
  }
}
