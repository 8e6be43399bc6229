package com.solvenix.server.ctsgiant;

/**
 * Raw resource ids, read as byte streams. circle and phone_detect reuse names from R$id and
 * R$string but have their own values.
 */
public final class R$raw {
  public static final int battery = 2114650112;

  public static final int circle = 2114650113;

  public static final int phone_detect = 2114650114;

  public static final int power = 2114650115;

  public static final int qf_deep_cleaning = 2114650116;

  public static final int qf_lottie_tt = 2114650117;

  public static final int qf_lottie_ysq = 2114650118;

  public static final int qf_video_clean_new = 2114650119;

  public static final int qf_wechat_scan = 2114650120;

  public static final int speaker_cleaning = 2114650121;

  public static final int wif_opt = 2114650122;
}
