/*
 * Bit helpers for packed ARGB ints, and conversions between them and RRGGBBAA hex strings.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {

    /** 获取R */
    public static int red(int color) {
        // Example: 0x80FF8040 gives 0xFF; green gives 0x80 and blue gives 0x40.
        return (color >> 16) & 0xFF;
    }

    /** 获取G */
    public static int green(int color) {
        return (color >> 8) & 0xFF;
    }

    /** 获取B */
    public static int blue(int color) {
        return (color >> 0) & 0xFF;
    }

    /**
     * Weighted brightness from 0 to 255; 128 or less counts as dark. For example, pure red gives
     * 255*299/1000 = 76, which is dark.
     */
    public static boolean isDark(int color) {
        return ((Color.red(color) * 299)
                + (Color.green(color) * 587)
                + (Color.blue(color) * 114)) / 1000 <= 128;
    }

    /**
     * 解析RRGGBBAA格式的字符串，解析失败时返回0xFFFFFF00
     */
    public static int parseArgb(String argb) {
        try {
            String rgb = argb.substring(0, 6);
            String alpha = argb.substring(6);
            // Example: FF000080 gives 0xFF0000 | 0x80 << 24 = 0x80FF0000. Input shorter than six
            // characters, or with non-hex digits, goes to the catch.
            return Integer.parseInt(rgb, 16) | (Integer.parseInt(alpha, 16) << 24);

        } catch (Exception e) {
        }

        return 0xFFFFFF00;
    }

    /**
     * 转换成十六进制字符串，Color=0时返回"00000000"
     */
    public static String toZeroOrHexString(int color) {

        if (color == 0) {
            return "00000000";

        } else {
            return Integer.toHexString(color);
        }
    }

    /**
     * 把ARGB颜色转换成RRGGBBAA格式的十六进制字符串，Color=0时返回"00000000"
     */
    public static String toRgbaHex(int color) {

        if (color == 0) {
            return "00000000";

        } else {
            String ret = Integer.toHexString(color);

            while (ret.length() < 8) {
                ret = "0" + ret;
            }

            // Pads to eight digits, then moves the leading alpha pair to the end; for example,
            // 0x80FF0000 gives ff000080.
            return ret.substring(2) + ret.substring(0, 2);
        }
    }

    /**
     * Keeps the last six characters, so 80ff0000 gives #ff0000; input shorter than six characters
     * throws.
     */
    public static String toHashColor(String rgb) {
        return "#" + rgb.substring(rgb.length() - 6, rgb.length());
    }

}
