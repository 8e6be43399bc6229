package com.solvenix.server.ctsgiant;

/**
 * Dimension ids, ordered by name as text, not by size. xf_sq_dp_16 is 2114322438 and xf_sq_dp_2
 * follows it at 2114322439. Resolve an id to pixels before using it as a size.
 */
public final class R$dimen {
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
