/*
 * Four fixed integer constants, readable by name; the values are literals and are not looked up.
 */
package com.daltetia;

public class NativeResource {
    public static final int icon = 0x7F0B0000;
    public static final int app_name = 0x7F0D0029;
    public static final int dlg_dislike_custom = 0x7F09001F;
    public static final int lv_dislike_custom = 0x7F07008C;
}
