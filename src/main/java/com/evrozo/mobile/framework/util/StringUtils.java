package com.evrozo.mobile.framework.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @class StringUtils provides some static helper methods operating on a string.
 * 
 */
public class StringUtils {

	/**
	 * Helper method to find the minimum or maximum value index of the items contained in the given ArrayList
	 * according to the provided Collator.
	 * 
	 * @param items
	 *            ArrayList to inspect
	 * @param collator
	 *            Collator for alphabetical ordering
	 * @param min
	 *            Pass <b>true</b> to make this method search for the minimum value instead of the maximum value
	 * @return the first minimum or maximum value index in the given ArrayList of <b>items</b>
	 */
	private static int findExtremeIndex(final ArrayList<String> items, final Collator collator, boolean min) {

		// An empty list yields -1; sort never calls this with an empty list.
		int itemSize = items.size();

		// An item is the extreme if it compares accordingly against every later item
		for (int outerIndex = 0; outerIndex < itemSize - 1; ++outerIndex) {
			boolean found = true;
			for (int innerIndex = outerIndex + 1; innerIndex < itemSize; ++innerIndex) {
				boolean foundOnce = min
						? collator.compare(items.get(outerIndex), items.get(innerIndex)) <= 0
						: collator.compare(items.get(outerIndex), items.get(innerIndex)) >= 0;

				if (!foundOnce) {
					found = false;
					break;
				}
			}

			// Earlier items are tested first, so ties resolve to the first occurrence. For
			// example, the minimum of [b, a, c, a] is index 1.
			if (found == true)
				return outerIndex; // Else, take the last item
		}

		// No earlier item beat every later one, so the last item is the extreme. A one-item list
		// always ends up here.
		return itemSize - 1;
	}

	/**
	 * Converts the first character of given string to upper case if it is a letter that is not upper-case yet.
	 * 
	 * @param pString
	 *            String to work on
	 * @return the parameter String <b>pString</b> with its first character unified to upper-case
	 */
	public static String capitalizeFirstLetter(String pString) {

		// Null and "" are returned unchanged.
		if (isEmpty(pString))
			return pString;

		char firstLetter = pString.charAt(0);
		// Only the first char is examined. Digits, punctuation and letters already in upper case
		// leave the string as it is.
		if (Character.isLetter(firstLetter) && !Character.isUpperCase(firstLetter)) {
			StringBuilder sb = new StringBuilder(pString.length());
			sb.append(Character.toUpperCase(firstLetter)).append(pString.substring(1));
			return sb.toString();
		} else {
			return pString;
		}
	}

	/**
	 * Returns index of given integer in given array.
	 * 
	 * @param pArray
	 *            Array
	 * @param p
	 *            integer to find in array
	 * @return Index of integer in array, -1 if integer hasn't been found in array
	 */
	public static int findIntIndex(final int[] pArray, final int p) {

		for (int i = 0; i < pArray.length; ++i)
			if (pArray[i] == p)
				return i;

		return -1;
	}

	/**
	 * Formats given decimal string: prepends a missing leading zero and replaces comma with dot.
	 * 
	 * @param pText
	 *            String to format
	 * @return formatted String
	 */
	public static String format(String pText) {

		String s;
		// A null argument throws NullPointerException. Any dot makes dot the separator; otherwise
		// comma is assumed. For example, "-,5" becomes "-0,5" and then "-0.5".
		if (pText.contains("."))
			s = "."; // Usual decimal separator is dot
		else
			s = ","; // Else, comma

		// If given string starts with decimal separator, then prepend zero if necesssary
		if ( (pText.length() > 0) && pText.substring(0, 1).equals(s))
			pText = "0" + pText; // Turn '.12' form into '0.12' form
		// If given string starts with decimal separator with minus, then prepend zero
		else if ( (pText.length() > 1) && pText.substring(0, 2).equals("-" + s))
			pText = "-0" + pText.substring(1); // turn '-.12' form into '-0.12' form

		// Every comma becomes a dot, whichever separator was detected above.
		return pText.replace(',', '.');
	}

	/**
	 * Converts full width characters found in given string to their half width forms.
	 * 
	 * @param pString
	 *            String
	 * @return String with full width characters converted to half width characters
	 */
	public static String fullWidthToHalfWidth(String pString) {

		if (isEmpty(pString))
			return pString;

		char[] c = pString.toCharArray();

		for (int i = 0; i < c.length; i++) {
			// 0x3000 is the ideographic space. 0xFF01..0xFF5E lie exactly 0xFEE0 above '!'..'~',
			// so 0xFF21 - 0xFEE0 = 0x41 'A'. All other chars are copied unchanged.
			if (c[i] == 0x3000)
				c[i] = ' ';
			else if (c[i] >= 0xFF01 && c[i] <= 0xFF5E)
				c[i] -= 0xfee0;
			else
				c[i] = c[i];
		}

		return new String(c);
	}

	/**
	 * Helper method to extract the inner html contents of a hyperlink, e.g. <i>Lorem ipsum</i> of
	 * <b>&lt;a href="..."&gt;Lorem ipsum&lt;/a&gt;</b>. Matching is case-insensitive.
	 * 
	 * @param pInput
	 *            html String to retrieve innerHtml from
	 * @return html content contained within <i>a</i> tags, the input if it contains no such tags, or an empty
	 *         String if the input is empty
	 */
	public static String getHrefInnerHtml(String pInput) {

		if (isEmpty(pInput))
			return "";
		else {
			// 1. (.*) before a tag
			// 2. (.+?) content of the a tag
			Matcher matcher = Pattern.compile(".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*", Pattern.CASE_INSENSITIVE)
					.matcher(pInput);
			// The greedy leading .* makes the last link win, so "<a href=x>A</a><a href=y>B</a>"
			// gives "B". '.' does not match line breaks, so input with a line break is returned
			// unchanged.
			return matcher.matches() ? matcher.group(1) : pInput;
		}
	}

	/**
	 * Converts half width characters found in given string to their full width forms.
	 * 
	 * @param pString
	 *            String
	 * @return String with half width characters converted to full width characters
	 */
	public static String halfWidthToFullWidth(String pString) {

		if (isEmpty(pString))
			return pString;

		char[] c = pString.toCharArray();

		for (int i = 0; i < c.length; i++) {
			// This is the inverse of fullWidthToHalfWidth: a space becomes 0x3000 and '!'..'~'
			// move up by 0xFEE0, so 'A' 0x41 becomes 0xFF21.
			if (c[i] == ' ')
				c[i] = 0x3000;
			else if (c[i] >= '!' && c[i] <= '~')
				c[i] += 0xfee0;
			else
				c[i] = c[i];
		}

		return new String(c);
	}

	/**
	 * Replaces HTML escape characters with their corresponding display character.
	 * 
	 * @param pString
	 *            String
	 * @return String with replaced HTML escape characters
	 */
	public static String htmlEscapeCharsToString(String pString) {

		// &amp; is decoded after &lt; and &gt;, so "&amp;lt;" turns into "&lt;" rather than "<".
		// Decoding &amp; first would decode such text twice.
		return isEmpty(pString) ? pString : pString.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&quot;", "\"");
	}

	/**
	 * @param s
	 *            String
	 * @return true if the contents of the String is null or 0-length after trimming, false otherwise
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * @param cs
	 *            CharSequence
	 * @return true if CharSequence is null or empty
	 */
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	/**
	 * Checks given string to be valid email address .
	 * 
	 * @param pString
	 *            String to check
	 * @return true if given string is valid email address
	 */
	public static boolean isValidEMailAddress(String pString) {

		Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher m = p.matcher(pString);
		return m.matches();
	}

	/**
	 * @param cs
	 *            CharSequence
	 * @return The length of the CharSequence, 0 if the CharSequence is null.
	 */
	public static int length(CharSequence cs) {
		return cs == null ? 0 : cs.length();
	}

	/**
	 * Converts <code>null</code> to an empty <code>""</code> String. Other values are returned as their String form.
	 * 
	 * @param pObject
	 *            Object to return as a String
	 * @return String form of <b>pObject</b>, or an empty String if it is <code>null</code>
	 */
	public static String nullStrToEmpty(Object pObject) {

		if (pObject == null)
			return "";
		else if (pObject instanceof String)
			return (String) pObject;
		else
			return pObject.toString();
	}

	/**
	 * Splits given mock data string at its "|#|" separators.
	 * 
	 * @param pParameter
	 *            String to split
	 * @return the separated parts, or an empty array if the string contains no separator
	 */
	public static String[] parseMockData(String pParameter) {

		// Limit -1 keeps trailing empty fields, so "a|#|" gives ["a", ""]. Text without a
		// separator yields no elements rather than one, and null throws.
		if (pParameter.contains("|#|"))
			return pParameter.split("[|][#][|]", -1);
		else
			return new String[] {};
	}

	/**
	 * Extracts from given string all occurrences of given character-
	 * 
	 * @param pString
	 *            String to work on
	 * @param pCharToRemove
	 *            Character to remove
	 * @return the parameter <b>pString</b> with all occurrences of <b>pCharToRemove</b> removed
	 */
	public static String removeChar(String pString, char pCharToRemove) {

		StringBuilder newString = new StringBuilder(pString.length());
		// The builder is set to the full input length so setCharAt can write at any kept position.
		// The final setLength then cuts it down to the kept count.
		newString.setLength(pString.length());
		int count = 0;
		for (int i = 0; i < pString.length(); i++) {
			char c = pString.charAt(i);
			if (c != pCharToRemove) {
				newString.setCharAt(count, c);
				count++;
			}
		}
		newString.setLength(count);

		return newString.toString();
	}

	/**
	 * Resizes given array to given length .
	 * 
	 * @param pArray
	 *            Array to resize
	 * @param pResize
	 *            Length to reset array to
	 * @return resized array
	 */
	public static Object resizeArray(final Object pArray, final int pResize) {

		// pArray must be an array, or Array.getLength throws IllegalArgumentException. Growing
		// pads with the component default (null, 0, false), shrinking drops the tail, and a
		// negative pResize throws NegativeArraySizeException.
		int length = Array.getLength(pArray);
		Object ret = Array.newInstance(pArray.getClass().getComponentType(), pResize);
		int max = Math.min(length, pResize);
		if (max > 0)
			System.arraycopy(pArray, 0, ret, 0, max);
		return ret;
	}

	/**
	 * Reverses given <b>pArray</b> String array.
	 * 
	 * @param pArray
	 *            Array to revert order
	 * @return reversed <b>pArray</b> array
	 */
	public static String[] reverseArray(String[] pArray) {

		int j = pArray.length;
		// A new array is returned and the input is left as it was. The elements themselves are
		// shared.
		String[] reversedArray = new String[j];

		for (int i = 0; i < pArray.length; i++)
			reversedArray[j - 1 - i] = pArray[i];

		return reversedArray;
	}

	/**
	 * Casts a long value to an int value or throws an exception if the long value cannot be expressed
	 * as int without loosing its value.
	 */
	public static int safeLongToInt(long nValue) {
		if (nValue < Integer.MIN_VALUE || nValue > Integer.MAX_VALUE) {
			throw new IllegalArgumentException
			(nValue + " cannot be cast to int without changing its value.");
		}
		return (int) nValue;
	}

	/**
	 * Sorts given String ArrayList of <b>items</b> according to Collator in ascending order of alphabetical display.
	 * The given list is emptied.
	 * 
	 * @param items
	 *            ArrayList to sort
	 * @return sorted ArrayList
	 */
	public static ArrayList<String> sort(ArrayList<String> items) {

		ArrayList<String> result = new ArrayList<String>();

		// Set alphabetical ordering / find the minimum items according to Collator definition
		Collator collator = Collator.getInstance();
		// PRIMARY strength ignores case and accent differences, so "a" and "A" compare equal and
		// keep their input order. The default locale decides the ordering.
		collator.setStrength(Collator.PRIMARY);

		// Each pass removes the minimum from items, so the caller's list ends up empty. Each
		// findExtremeIndex call compares up to n²/2 pairs.
		while (items.size() > 0) {
			int minID = findExtremeIndex(items, collator, true /* search for minimum value */);

			String entry = items.get(minID);
			items.remove(minID);
			result.add(entry);
		}

		return result;
	}

	/**
	 * Creates String presentation for given double pValue with <b>dicimals</b> decimals.
	 * 
	 * @param pValue
	 *            Double value
	 * @param dicimals
	 *            Number of decimals
	 * @param pGroup
	 *            <b>true</b> if digits in given double <b>pValue</b> shall be presented in dot separated thousands
	 * @return String presentation of double pValue
	 */
	public static String stringFromDouble(final double pValue, int dicimals, boolean pGroup) {

		// The pattern is "0" plus a dot and dicimals zeros, so 2 gives "0.00". Zero or negative
		// dicimals give whole numbers.
		StringBuilder builder = new StringBuilder("0");
		if (dicimals > 0) {
			builder.append(".");
			for (int decimal = 0; decimal < dicimals; ++decimal)
				builder.append("0");
		}

		DecimalFormat formatter = new DecimalFormat(builder.toString());

		// Group digits in thousands if required
		if (pGroup) {
			// The pattern has no grouping, so grouping size and use must be set here. The
			// grouping separator is forced to '.' and the decimal separator to ',', so
			// 1234567.891 with 2 decimals gives "1.234.567,89" in every locale.
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setGroupingSeparator('.');
			symbols.setDecimalSeparator(',');
			formatter.setDecimalFormatSymbols(symbols);
			formatter.setGroupingSize(3);
			formatter.setGroupingUsed(true);
		}

		// DecimalFormat rounds HALF_EVEN by default, so 0.125 with 2 decimals gives "0.12".
		return String.valueOf(formatter.format(pValue));
	}

	/**
	 * Encodes URL string into UTF-8 string.
	 * 
	 * @param u
	 *            String
	 * @return UTF-8 encoded String, <b>u</b> if string is empty or contains only single-byte characters
	 */
	public static String utf8Encode(String u) {

		// getBytes uses the platform default charset, and equal lengths mean every char took one
		// byte. In that case nothing is escaped. Otherwise URLEncoder escapes the whole string:
		// with a UTF-8 default, "a b" stays "a b" but "ç b" becomes "%C3%A7+b".
		if (isEmpty(u) || u.getBytes().length == u.length()) // Nothing to encode
			return u;

		try {
			// Every Java platform must support UTF-8, so this catch is not expected to run.
			return URLEncoder.encode(u, "UTF-8");
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("UnsupportedEncodingException occurred. ", uee);
		}
	}

	/**
	 * Encodes URL string into UTF-8 string.
	 * 
	 * @param u
	 *            String
	 * @param o
	 *            Default String if UTF encode fails
	 * @return UTF-8 encoded String, <b>u</b> if string is empty or contains only single-byte characters,
	 *         <b>o</b> if encoding fails
	 */
	public static String utf8Encode(String u, String o) {

		// This uses the same check as the one-argument form. o is returned only if UTF-8 is
		// reported as unsupported.
		if (isEmpty(u) || u.getBytes().length == u.length()) // Nothing to encode
			return u;

		try {
			return URLEncoder.encode(u, "UTF-8");
		} catch (UnsupportedEncodingException uee) {
			return o;
		}
	}
}
