package com.solvenix.server.ctsgiant;

/**
 * Custom attribute ids. The R$styleable arrays hold these same numbers. For example, radius_size
 * (2114125858) sits at CommonButton index 9.
 */
public final class R$attr {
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
