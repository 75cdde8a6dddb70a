/*
 * Formats and parses numbers with separators taken from SystemSettings, using one DecimalFormat
 * per thread that every call reconfigures before use. format pins the fraction-digit count and
 * applies this instance's sign prefixes; percent and roundToAbbreviations build on it. The double
 * convert parses, reformats and reparses to round its input. Settings left by one call on a thread
 * carry into the next unless that call overwrites them.
 */
package com.evrozo.mobile.framework.helpers;

import com.evrozo.mobile.framework.infrastructure.SystemSettings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.inject.Inject;

public class NumberFormatHelper {

    /**
     * Static, so every helper on a thread shares one DecimalFormat, and threads never touch each
     * other's copy.
     */
    private static final ThreadLocal<DecimalFormat> decimalFormats =
            new ThreadLocal<DecimalFormat>() {
                @Override
                protected DecimalFormat initialValue() {
                    return new DecimalFormat();
                }
            };
    private final SystemSettings systemSettings;
    /**
     * Per-instance sign prefixes that each format and convert call writes onto the shared format;
     * the defaults give "-5" and "5".
     */
    private String negativePrefix = "-";
    private String positivePrefix = "";

    @Inject
    public NumberFormatHelper(SystemSettings systemSettings) {
        this.systemSettings = systemSettings;
    }

    /**
     * The sign goes before the number: 12.5 with one fraction digit gives "%12.5" when the decimal
     * separator is ".".
     */
    public String percent(double value, int fractionDigits) {
        String percentSign = "%";
        return String.format("%s%s", percentSign, format(value, fractionDigits));
    }

    /**
     * Replaces the symbols on every call, so separator changes take effect on the next call; only
     * the first character of each separator string is used.
     */
    public DecimalFormat getDecimalFormat() {
        DecimalFormat decimalFormat = decimalFormats.get();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(
            this.systemSettings.getDecimalSeparator().charAt(0));
        decimalFormatSymbols.setGroupingSeparator(
            this.systemSettings.getGroupingSeparator().charAt(0));
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        return decimalFormat;
    }

    public int convert(String str, int defaultValue) {
        final DecimalFormat decimalFormat = getDecimalFormat();

        decimalFormat.setPositivePrefix(positivePrefix);
        decimalFormat.setNegativePrefix(negativePrefix);

        try {
            // parse reads from the start of the text and intValue truncates: with "." as decimal
            // separator, "12.7" gives 12. Text that fails to parse returns defaultValue.
            return decimalFormat.parse(str).intValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public double convert(String str, int fractionDigits, double defaultValue) {
        final DecimalFormat decimalFormat = getDecimalFormat();

        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);
        decimalFormat.setPositivePrefix(positivePrefix);
        decimalFormat.setNegativePrefix(negativePrefix);

        try {
            // Rounds by formatting and reparsing: with "." and "," separators, "3.14159" and 2
            // digits becomes "3.14", then 3.14.
            return decimalFormat.parse(
                format(decimalFormat.parse(str).doubleValue(), fractionDigits)
            ).doubleValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public String format(double value, int fractionDigits) {
        return format(value, fractionDigits, true);
    }

    public String format(double value, int fractionDigits, boolean groupingUsed) {
        final DecimalFormat decimalFormat = getDecimalFormat();

        decimalFormat.setGroupingUsed(groupingUsed);

        // Equal minimum and maximum force exactly that many digits: 1234.5 with 2 digits gives
        // "1,234.50" under "." and "," separators, or "1234.50" with grouping off.
        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);
        decimalFormat.setPositivePrefix(positivePrefix);
        decimalFormat.setNegativePrefix(negativePrefix);

        final String formatted = decimalFormat.format(value);

        // we don't want this to be the shared state of the format so
        // enable it again back
        decimalFormat.setGroupingUsed(true);

        return formatted;
    }

    public void setNegativePrefix(String negativePrefix) {
        this.negativePrefix = negativePrefix;
    }

    public void setPositivePrefix(String positivePrefix) {
        this.positivePrefix = positivePrefix;
    }

    public String roundToAbbreviations(double number, int systemPredefinedFractionCount, int userPredefinedFractionCount) {
        String Mn = "Mn";
        String Mr = "Mr";
        String Bn = "Bn";

        String finalNumber;
        // A settings value of -1 means no override, so the caller's userPredefinedFractionCount
        // applies.
        int fractionCount = (this.systemSettings.getRoundToAbbreviationsFractionCount() != -1) ? this.systemSettings.getRoundToAbbreviationsFractionCount() : userPredefinedFractionCount;

        if (this.systemSettings.isRoundToAbbreviationsActive()) {
            double absNumber = Math.abs(number);
            String appendSuffix = "";
            double scaledNumber = number;
            // The bands compare absolute values: -2,500,000 with fractionCount 1 scales to 2.5,
            // and the negative branch turns it into "-2.5 Mn" under a "." decimal separator.
            if (absNumber >= 1000000 && absNumber < 1000000000) {
                scaledNumber = absNumber / 1000000;
                appendSuffix = Mn;
            } else if (absNumber >= 1000000000) {
                scaledNumber = absNumber / 1000000000;
                if (this.systemSettings.isSelectLanguageTr())
                    appendSuffix = Mr;
                else
                    appendSuffix = Bn;
            }

            // Below one million, scaledNumber still holds the signed input, so negativePrefix
            // applies as usual.
            if (appendSuffix.isEmpty()) {
                finalNumber = format(scaledNumber, systemPredefinedFractionCount);
            } else {
                // scaledNumber holds the absolute value, so the sign is added back as a literal "-",
                // regardless of negativePrefix.
                if (number < 0) {
                    finalNumber = String.format("%s%s %s", "-", format(scaledNumber, fractionCount), appendSuffix);
                } else {
                    finalNumber = String.format("%s %s", format(scaledNumber, fractionCount), appendSuffix);
                }
            }
        } else {
            finalNumber = format(number, systemPredefinedFractionCount);
        }
        return finalNumber;
    }
}
