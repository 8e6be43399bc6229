package com.solvenix.server.ctsgiant;

/**
 * Mipmap ids. These images have no R$drawable constant, but their ids work with the same drawable
 * lookup calls.
 */
public final class R$mipmap {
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
