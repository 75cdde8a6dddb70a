/*
 * Case-insensitive search helpers, plus a blank check and splitting into a set.
 */
package app.util;

import java.util.HashSet;
import java.util.Set;

public class StringUtils2 {

    /**
     * Tries each start from 0 to domain and returns the first match. Example: abcde and CD give
     * domain 3 and a match at 2. An empty str matches at 0, and a str longer than srcStr returns
     * -1 at once.
     */
    public static int indexOfIgnoreCase(String srcStr, String str) {
        if (str.length() > srcStr.length()) {
            return -1;
        }

        // 字符串的最多能够移动的次数
        int domain = srcStr.length() - str.length();
        int index = -1;

        for (int i = 0; i <= domain; i++) {
            if (srcStr.regionMatches(true, i, str, 0, str.length())) {
                index = i;
                break;
            }
        }

        return index;
    }


    /**
     * 字符串是否以指定前缀开头（忽略大小写）
     */
    public static boolean startsWithIgnoreCase(String srcStr, String prefixStr) {
        return srcStr.regionMatches(true, 0, prefixStr, 0, prefixStr.length());
    }

    public static boolean contains(String srcStr, String searchStr) {
        return indexOfIgnoreCase(srcStr, searchStr) >= 0;
    }

    /**
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     *
     * @return true是空串
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * spliter is a regular expression for String.split. Duplicates collapse, trailing empty pieces
     * are dropped, and a null src gives an empty set.
     */
    public static Set<String> splitToSet(String src, String spliter){
        Set<String> ret = new HashSet<>();

        if (src == null)
            return ret;

        String[] splitStr = src.split(spliter);

        for (String item: splitStr)
            ret.add(item);

        return ret;
    }
}
