/*
 * Holds int constants that identify mipmap image resources, so other code can refer to each image
 * by a compile-time value instead of by file name. Every field is static final with a literal
 * initializer, which makes each one a constant that the Java compiler copies into every place that
 * reads it.
 */
package com.pelvatix.shop;

/**
 * Declared final with only static members, so it serves as a namespace of values rather than a
 * type to extend or instantiate.
 */
public final class R$mipmap {
  /**
   * Because these are inlined constants, changing a value here affects only code that is compiled
   * again against this class; code compiled earlier keeps the old number.
   */
  public static final int begin_time_bg = 0x7f0e0000;
  /**
   * The twelve refresh loading frames take consecutive ids, 0x7f0e0001 through 0x7f0e000c, in the
   * same order as their numeric suffixes 01 through 12.
   */
  public static final int bga_refresh_loading01 = 0x7f0e0001;
  public static final int bga_refresh_loading02 = 0x7f0e0002;
  public static final int bga_refresh_loading03 = 0x7f0e0003;
  public static final int bga_refresh_loading04 = 0x7f0e0004;
  public static final int bga_refresh_loading05 = 0x7f0e0005;
  public static final int bga_refresh_loading06 = 0x7f0e0006;
  public static final int bga_refresh_loading07 = 0x7f0e0007;
  public static final int bga_refresh_loading08 = 0x7f0e0008;
  public static final int bga_refresh_loading09 = 0x7f0e0009;
  public static final int bga_refresh_loading10 = 0x7f0e000a;
  public static final int bga_refresh_loading11 = 0x7f0e000b;
  public static final int bga_refresh_loading12 = 0x7f0e000c;
  public static final int desk_real_name_icon = 0x7f0e000d;
  public static final int dianzan = 0x7f0e000e;
  public static final int end_time_bg = 0x7f0e000f;
  public static final int ic_launcher = 0x7f0e0015;
  public static final int ic_launcher_round = 0x7f0e0016;
  public static final int ic_notifycation_launcher = 0x7f0e0017;
  public static final int icon_filter = 0x7f0e0018;
  public static final int icon_green_arrow_down = 0x7f0e0019;
  public static final int icon_green_arrow_up = 0x7f0e001a;
  public static final int image_back = 0x7f0e001b;
  public static final int image_ic_adjust = 0x7f0e001c;
  public static final int image_ic_cancel = 0x7f0e001d;
  public static final int image_ic_cancel_pressed = 0x7f0e001e;
  public static final int image_ic_clip = 0x7f0e001f;
  public static final int image_ic_clip_checked = 0x7f0e0020;
  public static final int image_ic_delete = 0x7f0e0021;
  public static final int image_ic_doodle = 0x7f0e0022;
  public static final int image_ic_doodle_checked = 0x7f0e0023;
  public static final int image_ic_mosaic = 0x7f0e0024;
  public static final int image_ic_mosaic_checked = 0x7f0e0025;
  public static final int image_ic_ok = 0x7f0e0026;
  public static final int image_ic_ok_pressed = 0x7f0e0027;
  public static final int image_ic_rotate = 0x7f0e0028;
  public static final int image_ic_rotate_pressed = 0x7f0e0029;
  public static final int image_ic_text = 0x7f0e002a;
  public static final int image_ic_text_checked = 0x7f0e002b;
  public static final int image_ic_undo = 0x7f0e002c;
  public static final int image_ic_undo_disable = 0x7f0e002d;
  public static final int image_recovery = 0x7f0e002e;
  public static final int match_type_one = 0x7f0e002f;
  public static final int match_type_two = 0x7f0e0030;
  public static final int pay_type = 0x7f0e0031;
  public static final int point1 = 0x7f0e0032;
  public static final int point2 = 0x7f0e0033;
  public static final int refresh_head_arrow = 0x7f0e0034;

  /**
   * Private constructor blocks instantiation, so the fields can only be reached through the class
   * name.
   */
  private R$mipmap() {}
}
