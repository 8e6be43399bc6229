package com.solvenix.server.ctsgiant;

/**
 * Style and theme ids, for any call that expects a style resource. Entries run in name order from
 * ActionSheetDialogStyle (2114781184) to XfSqmedium_18_white (entry 15).
 */
public final class R$style {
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
