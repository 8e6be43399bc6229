package com.solvenix.server.ctsgiant;

/**
 * View ids. An id is only a number that layouts may give to any view. findViewById returns the
 * first match in the hierarchy it searches, so one constant can name different views on different
 * screens.
 */
public final class R$id {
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
