package com.solvenix.server.ctsgiant;

/**
 * Boolean resource ids. The single entry is 0x7E040000.
 */
public final class R$bool {
  public static final int sync_content_enable = 2114191360;
}
