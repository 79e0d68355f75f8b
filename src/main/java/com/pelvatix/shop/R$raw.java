/*
 * Holds a single static final int constant naming a raw resource.
 */
package com.pelvatix.shop;

public final class R$raw {
  public static final int zxing_beep = 0x7f0f0006;

  private R$raw() {}
}
