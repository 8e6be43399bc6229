package com.solvenix.server.ctsgiant;

/**
 * XML resource ids. fm_path is entry 0 of type 0x0F (2114912256 = 0x7E0F0000).
 */
public final class R$xml {
  public static final int fm_path = 2114912256;

  public static final int shortcuts = 2114912257;
}
