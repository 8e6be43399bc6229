package com.solvenix.server.ctsgiant;

/**
 * Animation resource ids. These are static final ints, so the compiler copies each value into
 * every class that reads it.
 */
public final class R$anim {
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
}
