/*
 * Static helpers for strings and arrays: null-tolerant emptiness and length checks, number
 * formatting, URL encoding, half-width and full-width ASCII conversion, simple HTML and e-mail
 * pattern handling, delimiter splitting and collator-based sorting. The methods are independent
 * except that several reuse isEmpty for their null or empty shortcut, and sort relies on the
 * private findExtremeIndex to pick each next element. No state is shared, so the methods can be
 * called in any order.
 */
package com.solrera.internal.mtxutil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字列に関するユーティリティメソッド
 * 
 */
public class StringUtils {
    /**
     * int配列の中で指定値が最初に現れるインデックスを返す
     * 
     * @param array 検索対象の配列
     * @param index 検索する値
     * @return 該当するインデックスがない場合は -1 を返す
     */
    public static int findIntIndex(final int[] array, final int index) {

        // A linear scan returns the first position holding the value, so for {4, 7, 4} and 4 the
        // result is 0; a null array throws NullPointerException.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == index) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 文字列がnullもしくは0文字かチェック.
     * 
     * @param str
     *            文字列
     * @return 文字列がnullもしくは0文字のときはtrue, それ以外はfalse
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 文字列長の取得.
     * 
     * @param str
     *            文字列
     * @return 文字列長（nullのときは0）
     */
    public static int length(final CharSequence str) {
        return str == null ? 0 : str.length();
    }

    /**
     * 引数がnullなら空文字を返す. null以外であっても必ず文字列にして返す
     * 
     * @param obj
     *            文字列化したいオブジェクト
     * @return オブジェクト文字列、ただしnullのときはnullでなく空文字を返す
     */
    public static String nullStrToEmpty(final Object obj) {
        String result = "";
        if (obj != null) {
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                result = obj.toString();
            }
        }
        return result;
    }

    /**
     * 配列を逆順にした配列を返します。
     * [0] [1] [2] [3] -> [3] [2] [1] [0]
     * 
     * @param array 配列
     * @return 逆順にした配列
     */
    public static String[] reverseArray(String[] array) {
        int length = array.length;
        String[] reversedArray = new String[length];
        // Element i goes to slot length - i - 1, so for length 4 index 0 lands at 3 and index 3 at
        // 0; the input array is left unchanged.
        for (int i = 0; i < array.length; i++) {
            reversedArray[length - i - 1] = array[i];
        }
        return reversedArray;
    }
    
    /**
     * 配列のサイズを変更します。
     * 
     * @param array 変更対象の配列
     * @param newSize 変更後のサイズ
     * @return サイズを変更した配列
     */
    public static Object resizeArray(Object array, int newSize) {
        int oldSize = java.lang.reflect.Array.getLength(array);
        Object resized = java.lang.reflect.Array.newInstance(
                array.getClass().getComponentType(), newSize);
        // Reflection makes this work for any array type, primitive ones included, and only the
        // overlapping prefix is copied: int {1,2,3} resized to 5 gives {1,2,3,0,0}, and resized to
        // 2 gives {1,2}. A negative newSize fails in newInstance with NegativeArraySizeException.
        int preserveLength = Math.min(oldSize, newSize);
        if (preserveLength > 0) {
            System.arraycopy(array, 0, resized, 0, preserveLength);
        }
        return resized;
    }

    /**
     * Double値を小数点以下の桁数を指定して文字列に変換する
     * 
     * @param value
     *            変換対象の値
     * @param scale
     *            少数点以下の桁数
     * @param grouping
     *            桁区切り文字（.）の有無（true なら有り）
     * @return 変換した文字列
     */
    public static String stringFromDouble(final double value, final int scale, final boolean grouping) {

        // The pattern is "0" followed by a point and scale zeros, so scale 2 gives "0.00" and a
        // scale of 0 or less gives "0"; at least one integer digit is printed.
        StringBuilder sb = new StringBuilder("0");
        if (scale > 0) {
            sb.append(".");
            for (int i = 0; i < scale; i++) {
                sb.append("0");
            }
        }
        // Without grouping the default locale's symbols apply, so the decimal separator may be '.'
        // or ','. DecimalFormat rounds half-even, so 2.5 at scale 0 gives "2" and 3.5 gives "4".
        DecimalFormat decFormat = new DecimalFormat(sb.toString());
        if (grouping) {
            // 区切り文字を付ける
            DecimalFormatSymbols dFormatSymbols = new DecimalFormatSymbols();
            // The grouping separator is '.' and the decimal separator ',', so 1234567.891 at
            // scale 2 gives "1.234.567,89" in every locale.
            dFormatSymbols.setGroupingSeparator('.');
            dFormatSymbols.setDecimalSeparator(',');
            decFormat.setDecimalFormatSymbols(dFormatSymbols);
            decFormat.setGroupingSize(3);
            decFormat.setGroupingUsed(true);
        }
        return String.valueOf(decFormat.format(value));
    }

    /**
     * 文字列をUTF-8でURLエンコードします。
     * バイト数と文字数が同じ文字列はエンコードしません。
     * 
     * @param str 対象文字列
     * @return エンコード済文字列
     */
    public static String utf8Encode(String str) {
        // getBytes uses the platform default charset. When its byte count equals the character
        // count, as for plain ASCII under UTF-8, the string is returned unencoded, with spaces and
        // '&' included.
        if (isEmpty(str) || str.getBytes().length == str.length()) {
            return str;
        }
        try {
            // Non-ASCII characters become percent-escaped UTF-8 bytes, so "é" becomes "%C3%A9",
            // and spaces become '+'.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset on every Java platform, so this branch is not expected
            // to run; it turns the checked exception into an unchecked one.
            throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
        }
    }
    
    /**
     * 文字列をUTF-8でURLエンコードします。
     * バイト数と文字数が同じ文字列はエンコードしません。
     * 
     * @param str 対象文字列
     * @param defaultStr エンコード失敗時に返す文字列
     * @return エンコード済文字列
     */
    public static String utf8Encode(String str, String defaultStr) {
        if (isEmpty(str) || str.getBytes().length == str.length()) {
            return str;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return defaultStr;
        }
    }

    /**
     * 先頭が大文字から始まっていなかったら大文字にします。
     * 
     * @param str 文字列
     * @return str 変換後の文字列
     */
    public static String capitalizeFirstLetter(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char first = str.charAt(0);
        // Only a letter that is not uppercase is changed: "abc" becomes "Abc", while "Abc" and
        // "1abc" are returned as the same instance.
        if (Character.isLetter(first) && !Character.isUpperCase(first)) {
            StringBuilder sb = new StringBuilder(str.length());
            sb.append(Character.toUpperCase(first));
            sb.append(str.substring(1));
            return sb.toString();
        }
        return str;
    }

    public static int safeLongToInt(long l) {
        // Values outside the int range are rejected instead of wrapping in the cast, so
        // 2147483648L throws rather than becoming -2147483648.
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }
    
    /**
     * 半角文字列を全角文字列に変換
     * 
     * @param originalStr 半角文字列
     * @return 全角文字列
     */
    public static String halfWidthToFullWidth(String originalStr) {
      if (isEmpty(originalStr)) {
        return originalStr;
      }

      char charArray[] = originalStr.toCharArray();
      for (int i = 0; i < charArray.length; i++) {
        // A space maps to the ideographic space U+3000, and printable ASCII U+0021 to U+007E
        // shifts up by 0xFEE0 into the fullwidth forms, so 'A' (0x41) becomes 0xFF21; every other
        // character is kept.
        if (charArray[i] == 0x0020) {
          charArray[i] = (char) 0x3000;
        } else if (0x0021 <= charArray[i] && charArray[i] <= 0x007E) {
          charArray[i] += 0xFEE0;
        } else {
          charArray[i] = charArray[i];
        }
      }
      return new String(charArray);
    }
    
    /**
     * 全角文字列を半角文字列に変換
     * 
     * @param originalStr 全角文字列
     * @return 半角文字列
     */
    public static String fullWidthToHalfWidth(String originalStr) {
      if (isEmpty(originalStr)) {
        return originalStr;
      }

      char charArray[] = originalStr.toCharArray();
      for (int i = 0; i < charArray.length; i++) {
        // This reverses halfWidthToFullWidth: U+3000 becomes a space and U+FF01 to U+FF5E shift
        // down by 0xFEE0, so 0xFF21 becomes 'A'.
        if (charArray[i] == 0x3000) {
          charArray[i] = (char) 0x0020;
        } else if (0xFF01 <= charArray[i] && charArray[i] <= 0xFF5E) {
          charArray[i] -= 0xFEE0;
        } else {
          charArray[i] = charArray[i];
        }
      }
      return new String(charArray);
    }

    /**
     * Hrefのinner htmlを取得します。
     */
    public static String getHrefInnerHtml(String str) {
      if (isEmpty(str)) {
        return "";
      }
      // matches() must cover the whole input, and '.' does not match line terminators without
      // DOTALL, so input with a line break comes back unchanged; for x<a href="u">Go</a>y, group 1
      // is "Go".
      String hasATextPattern = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
      Pattern patternHasA = Pattern.compile(hasATextPattern, Pattern.CASE_INSENSITIVE);
      Matcher matcherHasA = patternHasA.matcher(str);
      if (matcherHasA.matches()) {
        return matcherHasA.group(1);
      }

      return str;
    }

    /**
     * 文字列にあるhtmlエスケープ文字を元の文字に戻します。
     */
    public static String htmlEscapeCharsToString(String source) {
      // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
      return isEmpty(source) ? source : source.replaceAll("&lt;", "<")
                                              .replaceAll("&gt;", ">")
                                              .replaceAll("&amp;", "&")
                                              .replaceAll("&quot;", "\"");
    }

    /**
     * 文字列の中身が空かどうかを判定する
     * 
     * @param str
     *            判定する文字列
     * @return nullまたは前後の空白を除いて空ならtrue
     */
    public static boolean isBlank(final String str) {
        // trim strips every character up to U+0020, so tabs and newlines count as blank but a
        // full-width space U+3000 does not.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 与える文字列表記がメールアドレス表記かどうかを簡易的な正規表現で検証する。
     * 
     * @param emailAddr
     *            検証するメールアドレス
     * @return 「.+@.+\.[a-z]+」に一致すればtrue
     */
    public static boolean isValidEMailAddress(final String emailAddr) {
        Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher m = p.matcher(emailAddr);
        return m.matches();
    }

    /**
     * "|#|"を区切り文字としてデータを取得するユーティリティメソッド。
     * @return 区切り文字によって分割された文字列
     */
    public static String[] parseMockData(final String mockDataResponse){
        // Without the delimiter the result is an empty array, even for non-empty input. The
        // bracketed pattern matches "|#|" literally, and limit -1 keeps trailing empty fields, so
        // "a|#|b|#|" gives {"a", "b", ""}.
        if(mockDataResponse.contains("|#|")){
            return mockDataResponse.split("[|][#][|]",-1);
        } else {
            return new String[0];
        }
    }
    
    /**
     * 指定された文字列の任意の文字を削除する
     * 
     * @param str 文字列
     * @param c 削除する文字
     * @return 指定された文字を除いた文字列
     */
    public static String removeChar(String str, char c) {
        // The buffer is pre-sized to the input length, kept characters are packed from slot 0 by
        // j, and the buffer is then cut to j; for "a-b-c" and '-', j ends at 3, giving "abc".
        StringBuffer sb = new StringBuffer(str.length());
        sb.setLength(str.length());
        int j = 0;
        for (int i = 0; i < str.length(); i++) {
            char temp = str.charAt(i);
            if (temp != c) {
                sb.setCharAt(j, temp);
                j++;
            }
        }
        sb.setLength(j);
        return sb.toString();
    }
    
    /**
     * 小数点の前に0を補い、小数点を「.」に揃える
     * 「.2」→「0.2」、「-.2」→「-0.2」 にする
     * @param text フォーマット済みテキスト
     * @return 処理後テキスト
     */
    public static String format(String text) {
        String comma = ".";

        // 「.」が含まれていない場合は「,」を小数点とみなす
        if (text.indexOf(".") == -1) { 
            // With no '.' present, a ',' is taken as the decimal mark, so ".2" and ",2" both
            // become "0.2" and "-,5" becomes "-0.5"; empty text skips the padding and comes back
            // empty.
            comma = ",";
        }

        if (text.length() > 0) {
            if (text.substring(0, 1).equals(comma)) {
                text = "0" + text;
            } else if (text.length() > 1 && (text.substring(0, 2).equals("-" + comma))) {
                text = "-0" + text.substring(1);
            }
        }
        
        text = text.replace(',', '.');
        
        return text;
    }

    /**
     * Collator（PRIMARY）の照合順序で昇順に並び替えた新しいリストを返します。
     * 元のリストは空になります。
     * 
     * @param originalValues 
     *           元データ
     * @return 並び替え後
     */
    public static ArrayList<String> sort(ArrayList<String> originalValues) {
        ArrayList<String> tempList = new ArrayList<String>();
        // PRIMARY strength makes strings that differ only in case or accents, such as "a" and "A",
        // compare equal, and equal strings keep their input order.
        Collator currencyCollator = Collator.getInstance();
        currencyCollator.setStrength(Collator.PRIMARY);

        // This is a selection sort: each pass removes the smallest remaining string from
        // originalValues and appends it, so the caller's list is empty on return; {"b","a","c"}
        // yields {"a","b","c"}.
        for (; originalValues.size() > 0;) {
            String tempString;

            int tempIndex = findExtremeIndex(originalValues, currencyCollator,
                    true);
            tempString = originalValues.get(tempIndex);
            originalValues.remove(tempIndex);

            tempList.add(tempString);
        }

        return tempList;
    }
    
    /**
     * 後続のすべての要素以下（greaterがfalseなら以上）となる最初の要素のインデックスを返す。
     * 見つからなければ最後のインデックスを返す。
     */
    private static int findExtremeIndex(ArrayList<String> stringList, Collator compare, boolean greater) {
        // With greater true it returns the first i whose string compares no greater than every
        // later one, which is the first occurrence of the smallest. A single-element list, or a
        // list whose minimum is in last place, falls through to size - 1.
        int size = stringList.size();

        for (int i = 0; i < size - 1; i++) {
            for (int j = i + 1; j < size; j++) {
                if (greater) {
                    if (compare.compare(stringList.get(i), stringList.get(j)) > 0) {
                        break;
                    }
                } else {
                    if (compare.compare(stringList.get(i), stringList.get(j)) < 0) {
                        break;
                    }
                }
                if (j == size - 1) {
                    return i;
                }
            }
        }

        return size - 1;
    }
}
