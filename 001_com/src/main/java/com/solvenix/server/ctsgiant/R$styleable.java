package com.solvenix.server.ctsgiant;

/**
 * Attribute sets for custom views. Each int[] lists R$attr ids in ascending order. Each Name_attr
 * constant is an index into that array, not an attribute id. Use indices only with the TypedArray
 * obtained from their own array, otherwise they read a different attribute.
 */
public final class R$styleable {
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
