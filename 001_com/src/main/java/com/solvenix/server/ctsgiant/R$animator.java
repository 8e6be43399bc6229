package com.solvenix.server.ctsgiant;

/**
 * Animator ids. This block starts at 0x7E020000 (2114060288), exactly 65536 above the first R$anim
 * value.
 */
public final class R$animator {
  public static final int sq_roate_anim = 2114060288;

  public static final int sq_widget_scale_animator = 2114060289;
}
