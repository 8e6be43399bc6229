package com.solvenix.server.ctsgiant;

/**
 * Color resource ids, not color values. Resolve one through a color lookup first. A call that
 * takes an ARGB int directly would read 2114256896 as a color.
 */
public final class R$color {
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
