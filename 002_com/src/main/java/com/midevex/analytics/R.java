package com.midevex.analytics;

public final class R {
  public static final class anim {
    public static final int abc_fade_in = 0x7f010000;

    public static final int abc_fade_out = 0x7f010001;

    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

    public static final int abc_popup_enter = 0x7f010003;

    public static final int abc_popup_exit = 0x7f010004;

    public static final int abc_shrink_fade_out_from_bottom = 0x7f010006;

    public static final int abc_slide_in_bottom = 0x7f010007;

    public static final int abc_slide_in_top = 0x7f010008;

    public static final int abc_slide_out_bottom = 0x7f010009;

    public static final int abc_slide_out_top = 0x7f01000a;

    public static final int abc_tooltip_enter = 0x7f01000b;

    public static final int abc_tooltip_exit = 0x7f01000c;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;

    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;

    public static final int bullet_bottom_dialog_enter = 0x7f010021;

    public static final int bullet_bottom_dialog_exit = 0x7f010022;

    public static final int cj_pay_activity_add_in_animation = 0x7f010023;

    public static final int cj_pay_activity_fade_in_animation = 0x7f010024;

    public static final int cj_pay_activity_fade_out_animation = 0x7f010025;

    public static final int cj_pay_activity_remove_out_animation = 0x7f010026;

    public static final int cj_pay_expo_easeout_interpolator = 0x7f010027;

    public static final int cj_pay_fragment_down_out_animation = 0x7f010028;

    public static final int cj_pay_fragment_up_in_animation = 0x7f010029;

    public static final int cj_pay_quadratic_easein_interpolator = 0x7f01002a;

    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f01002b;

    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f01002c;

    public static final int cj_pay_slide_right_in = 0x7f01002d;

    public static final int design_bottom_sheet_slide_in = 0x7f01002f;

    public static final int design_bottom_sheet_slide_out = 0x7f010030;

    public static final int design_snackbar_in = 0x7f010031;

    public static final int design_snackbar_out = 0x7f010032;

    public static final int ec_alpha_in = 0x7f010033;

    public static final int ec_alpha_out = 0x7f010034;

    public static final int ec_base_enter = 0x7f010035;

    public static final int ec_base_exit = 0x7f010036;

    public static final int ec_bottom_in = 0x7f010037;

    public static final int ec_bottom_out = 0x7f010038;

    public static final int ec_commerce_activity_in = 0x7f010039;

    public static final int ec_commerce_activity_out = 0x7f01003a;

    public static final int ec_commerce_pre_out = 0x7f01003b;

    public static final int ec_pop_bottom_in = 0x7f01003c;

    public static final int ec_pop_bottom_out = 0x7f01003d;

    public static final int ec_pop_slide_in = 0x7f01003e;

    public static final int ec_pop_slide_out = 0x7f01003f;

    public static final int ec_slide_in = 0x7f010040;

    public static final int ec_slide_out = 0x7f010041;

    public static final int ec_zoom_in = 0x7f010042;

    public static final int ec_zoom_out = 0x7f010043;

    public static final int ecommerce_activity_in = 0x7f010044;

    public static final int ecommerce_activity_out = 0x7f010045;

    public static final int ecommerce_pre_out = 0x7f010046;

    public static final int fragment_fast_out_extra_slow_in = 0x7f010047;

    public static final int mtrl_bottom_sheet_slide_in = 0x7f01004a;

    public static final int mtrl_bottom_sheet_slide_out = 0x7f01004b;

    public static final int mtrl_card_lowers_interpolator = 0x7f01004c;

    public static final int shopping_popup_fade_in = 0x7f01004e;

    public static final int shopping_popup_fade_out = 0x7f01004f;

    public static final int slide_right_in = 0x7f010053;

    public static final int slide_up = 0x7f010054;

    public static final int ttlive_alpha_in = 0x7f010055;

    public static final int ttlive_alpha_out = 0x7f010056;

    public static final int ttlive_dialog_popup_enter = 0x7f010057;

    public static final int ttlive_dialog_popup_exit = 0x7f010058;

    public static final int ttlive_popup_enter = 0x7f010059;

    public static final int ttlive_popup_exit = 0x7f01005a;

    public static final int ttlive_slide_in_bottom = 0x7f01005b;

    public static final int ttlive_slide_in_bottom_fast = 0x7f01005c;

    public static final int ttlive_slide_in_bottom_normal = 0x7f01005d;

    public static final int ttlive_slide_in_left = 0x7f01005e;

    public static final int ttlive_slide_in_right = 0x7f01005f;

    public static final int ttlive_slide_in_top = 0x7f010060;

    public static final int ttlive_slide_out_bottom = 0x7f010061;

    public static final int ttlive_slide_out_bottom_fast = 0x7f010062;

    public static final int ttlive_slide_out_bottom_normal = 0x7f010063;

    public static final int ttlive_slide_out_left = 0x7f010064;

    public static final int ttlive_slide_out_right = 0x7f010065;

    public static final int ttlive_slide_out_top = 0x7f010066;
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

    public static final int mtrl_btn_textappearance_all_caps = 0x7f050009;
  }

  public static final class integer {
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;

    public static final int abc_config_activityShortDur = 0x7f0a0001;

    public static final int app_bar_elevation_anim_duration = 0x7f0a0002;

    public static final int bottom_sheet_slide_duration = 0x7f0a0003;

    public static final int cancel_button_image_alpha = 0x7f0a0004;

    public static final int config_tooltipAnimTime = 0x7f0a0005;

    public static final int design_snackbar_text_max_lines = 0x7f0a0009;

    public static final int design_tab_indicator_anim_duration_ms = 0x7f0a000a;

    public static final int google_play_services_version = 0x7f0a000b;

    public static final int hide_password_duration = 0x7f0a000c;

    public static final int ksad_app_bar_elevation_anim_duration = 0x7f0a000d;

    public static final int m3_btn_anim_delay_ms = 0x7f0a000e;

    public static final int m3_btn_anim_duration_ms = 0x7f0a000f;

    public static final int m3_card_anim_delay_ms = 0x7f0a0010;

    public static final int m3_card_anim_duration_ms = 0x7f0a0011;

    public static final int m3_chip_anim_duration = 0x7f0a0012;

    public static final int m3_sys_motion_duration_100 = 0x7f0a0013;

    public static final int m3_sys_motion_duration_1000 = 0x7f0a0014;

    public static final int m3_sys_motion_duration_150 = 0x7f0a0015;

    public static final int m3_sys_motion_duration_200 = 0x7f0a0016;

    public static final int m3_sys_motion_duration_250 = 0x7f0a0017;

    public static final int m3_sys_motion_duration_300 = 0x7f0a0018;

    public static final int m3_sys_motion_duration_350 = 0x7f0a0019;

    public static final int m3_sys_motion_duration_400 = 0x7f0a001a;

    public static final int m3_sys_motion_duration_450 = 0x7f0a001b;

    public static final int m3_sys_motion_duration_50 = 0x7f0a001c;

    public static final int m3_sys_motion_duration_500 = 0x7f0a001d;

    public static final int m3_sys_motion_duration_550 = 0x7f0a001e;

    public static final int m3_sys_motion_duration_600 = 0x7f0a001f;

    public static final int m3_sys_motion_duration_700 = 0x7f0a0020;

    public static final int m3_sys_motion_duration_800 = 0x7f0a0021;

    public static final int m3_sys_motion_duration_900 = 0x7f0a0022;

    public static final int m3_sys_motion_path = 0x7f0a0023;

    public static final int material_motion_duration_long_1 = 0x7f0a0024;

    public static final int material_motion_duration_long_2 = 0x7f0a0025;

    public static final int material_motion_duration_medium_1 = 0x7f0a0026;

    public static final int material_motion_duration_medium_2 = 0x7f0a0027;

    public static final int material_motion_duration_short_1 = 0x7f0a0028;

    public static final int material_motion_duration_short_2 = 0x7f0a0029;

    public static final int material_motion_path = 0x7f0a002a;

    public static final int min_screen_width_bucket = 0x7f0a002b;

    public static final int mtrl_badge_max_character_count = 0x7f0a002c;

    public static final int mtrl_btn_anim_delay_ms = 0x7f0a002d;

    public static final int mtrl_btn_anim_duration_ms = 0x7f0a002e;

    public static final int mtrl_calendar_header_orientation = 0x7f0a002f;

    public static final int mtrl_calendar_selection_text_lines = 0x7f0a0030;

    public static final int mtrl_calendar_year_selector_span = 0x7f0a0031;

    public static final int mtrl_card_anim_delay_ms = 0x7f0a0032;

    public static final int mtrl_card_anim_duration_ms = 0x7f0a0033;

    public static final int mtrl_chip_anim_duration = 0x7f0a0034;

    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0035;

    public static final int mtrl_view_gone = 0x7f0a0036;

    public static final int mtrl_view_invisible = 0x7f0a0037;

    public static final int mtrl_view_visible = 0x7f0a0038;

    public static final int show_password_duration = 0x7f0a0039;

    public static final int status_bar_notification_info_maxnum = 0x7f0a003b;
  }

  public static final class mipmap {
    public static final int detail_bn_normal = 0x7f0e0000;

    public static final int detail_bn_pressed = 0x7f0e0001;

    public static final int ic_baidu_content_express_video_list_play_icon_big = 0x7f0e0003;

    public static final int install_bn_normal_bg_img = 0x7f0e0014;

    public static final int install_bn_pressed_bg_img = 0x7f0e0015;

    public static final int open_bn_normal = 0x7f0e0016;

    public static final int open_bn_pressed = 0x7f0e0017;
  }

  public static final class plurals {
    public static final int mtrl_badge_content_description = 0x7f0f001d;
  }

  public static final class raw {
    public static final int ksad_coupon_status_2_anim = 0x7f100000;

    public static final int ksad_coupon_status_5_anim = 0x7f100001;

    public static final int ksad_detail_center_like_anim_new_ui = 0x7f100002;

    public static final int ksad_detail_comment_like_anim_2 = 0x7f100003;

    public static final int ksad_detail_comment_unlike_anim_2 = 0x7f100004;

    public static final int ksad_detail_guider_slide_left = 0x7f100005;

    public static final int ksad_detail_guider_slide_up_new = 0x7f100006;

    public static final int ksad_detail_loading_amin_bottom = 0x7f100007;

    public static final int ksad_detail_loading_amin_new = 0x7f100008;

    public static final int ksad_detail_right_button_like_anim_2 = 0x7f100009;

    public static final int ksad_detail_right_button_unlike_anim_2 = 0x7f10000a;

    public static final int ksad_page_loading_light_anim = 0x7f10000b;

    public static final int kwaiplayer_fragment_shader = 0x7f10000c;

    public static final int kwaiplayer_vertex_shader = 0x7f10000d;

    public static final int zeus_keep_res_live = 0x7f100013;
  }
}
