/*
 * Provides static trading helpers driven by the application configuration: price-step lookup and
 * tick arithmetic, price and expire type lookups, date formatting and log cleanup. The price
 * methods fetch the step list for a symbol type, find the step range that covers a price, then use
 * BigDecimal arithmetic to move the price by one tick or list every tick between two limits. Any
 * price that lands between ticks is snapped back onto the grid through getPriceRemainder. The type
 * lookups scan the configured lists and, on a miss, build a hidden placeholder that is never added
 * to the configuration. getMtxCode opens its own default Realm and closes it on every return path.
 */
package com.evrozo.osmanli.helpers;

import com.solrera.internal.mtxutil.FormatUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.appconfig.ExpireType;
import com.evrozo.osmanli.appconfig.PriceStep;
import com.evrozo.osmanli.appconfig.PriceType;
import com.evrozo.osmanli.appconfig.Step;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceRange;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceStepRangeList;
import com.belmenex.mtxwebconnection.classes.OrderPrice;

import io.realm.Realm;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TradeUtil {

    /**
     * Upper bound given to the last price range in getMtxBridgePriceStepRangeList, because the
     * last step has no following low limit to act as its bound.
     */
    public static final double UPPER_LIMIT = 999999999;

    private static boolean symbolExists(String mtxCode, Realm realm) {
        return (RealmHelper.getSembol(mtxCode, realm) != null);
    }

    private static BigDecimal getStepValue(double price, List<Step> priceSteps, boolean isDecrease) {

        Step step;
        step = getPriceStep(price, priceSteps, isDecrease);

        // Converting through BigDecimal.valueOf uses the double's shortest decimal text, so a step
        // of 0.01 stays exactly 0.01 in the additions that follow.
        return BigDecimal.valueOf(step.getStep());
    }

    public static void checkLogFiles() {
        // listFiles returns null when the log path is missing or is not a directory; that case and
        // a folder of four files or fewer return with nothing deleted.
        File files[] = new File(DefaultApplication.PATH_LOG).listFiles();

        if (files == null || files.length <= 4) return;

        // Newest files first, so that only the four most recent are kept
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
            }
        });

        // After the descending sort, indices 0 to 3 hold the four newest files and every later
        // index is deleted.
        for (int i = 4; i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Compares only the calendar day, returning 1, 0 or -1; a null on either side returns -1, the
     * same as "earlier".
     */
    public static int compareTwoDates(Date date1, Date date2) {

        if (date1 == null || date2 == null) return -1;

        int value = 0;

        SimpleDateFormat formatter = getFormatter("dd/MM/yyyy");

        // Formatting to day/month/year and parsing back drops the time, so two moments on the same
        // day give 0 whatever their hours.
        String day1 = formatter.format(date1);
        String day2 = formatter.format(date2);

        try {
            date1 = formatter.parse(day1);
            date2 = formatter.parse(day2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int diff = date1.compareTo(date2);

        if (diff > 0) {
            value = 1;
        } else if (diff == 0) {
            value = 0;
        } else if (diff < 0) {
            value = -1;
        }
        return value;
    }

    /**
     * Lists every valid price tick from the lower limit TABAN up to and including the upper limit
     * TAVAN. With steps (low 0, step 0.01), (low 20, step 0.02) and (low 50, step 0.05), limits
     * 19.96 and 20.04 give 19.96, 19.97, 19.98, 19.99, 20.00, 20.02, 20.04.
     */
    public static List<String> constructPriceList(OrderPrice operationPrice, SymbolType symbolType) {
        List<String> priceList;

        priceList = new ArrayList<>();

        BigDecimal lowerLimit;
        BigDecimal upperLimit;

        lowerLimit = BigDecimal.valueOf(operationPrice.TABAN);
        upperLimit = BigDecimal.valueOf(operationPrice.TAVAN);

        List<Step> steps;
        steps = getStepList(symbolType);

        // do-while, so the lower limit is always added once, even when it is already above the
        // upper limit.
        do {
            priceList.add(FormatUtils.formatDoubleWithGrouping(lowerLimit.doubleValue(), DefaultApplication.appConfig.getStockFractionCount(), '.'));
            // The step is chosen again for each new price, so the increment widens as the price
            // crosses into a higher range; at exactly 20.00 the increase rule picks the 0.02 step.
            lowerLimit = lowerLimit.add(getStepValue(lowerLimit.doubleValue(), steps, false));
        } while (lowerLimit.compareTo(upperLimit) != 1);

        return priceList;
    }

    /**
     * Builds a pattern with comma grouping, '.' decimals and exactly frac digits; frac 2 gives
     * "###,###,##0.00", which turns 1234567.891 into "1,234,567.89", and frac 0 or less leaves out
     * the decimal point.
     */
    public static DecimalFormat createDecimalFormatWithGrouping(int frac) {
        char decimalChar = '.';
        char groupingChar = ',';
        DecimalFormatSymbols sym = new DecimalFormatSymbols();
        sym.setDecimalSeparator(decimalChar);
        sym.setGroupingSeparator(groupingChar);

        String format = "###,###,##0";

        if (frac > 0) {
            format = format + ".";
        }

        for (int i = 0; i < frac; i++) {
            format += "0";
        }

        return new DecimalFormat(format, sym);
    }

    public static boolean createOrExistsDir(File file) {
        // 如果存在，是目录则返回 true，是文件则返回 false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Builds a zero-padded date string in the layout chosen by type 1 to 5; a null date or any
     * other type throws IllegalArgumentException.
     */
    public static final String formatDate(Date dt, String separator, int type) {

        if (dt == null) throw new IllegalArgumentException("Tarih değeri bozuk");

        String sDt = null;
        Calendar cal = Calendar.getInstance();

        cal.setTime(dt);

        int nMonth = cal.get(Calendar.MONTH) + 1;
        // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07".
        String stMonth = (nMonth < 10) ? "0" + nMonth : nMonth + "";
        int nDay = cal.get(Calendar.DAY_OF_MONTH);
        String stDay = (nDay < 10) ? "0" + nDay : nDay + "";
        int nYear = cal.get(Calendar.YEAR);
        String stYear = (nYear < 10) ? "0" + nYear : nYear + "";

        // Only type 5 shortens the year, by dropping its first two characters, so a four-digit
        // year keeps its last two digits.
        stYear = (type == 5) ? stYear.substring(2) : stYear;

        switch (type) {
            case 1: // AA-GG-YYYY
                sDt = stMonth + separator + stDay + separator + stYear;
                break;
            case 2: // YYYY-GG-AA
                sDt = stYear + separator + stDay + separator + stMonth;
                break;
            case 3: // YYYY-AA-GG
                sDt = stYear + separator + stMonth + separator + stDay;
                break;
            case 4: // GG-AA-YYYY
                sDt = stDay + separator + stMonth + separator + stYear;
                break;
            case 5: // AA-GG-YY
                sDt = stMonth + separator + stDay + separator + stYear;
                break;
            default:
                throw new IllegalArgumentException("Hatalı tarih formatlama tipi!");
        }

        return sDt;
    }

    /**
     * Moves a comma- or dot-decimal price string down by one tick. Empty text, a lone "," or a
     * zero price returns 0. Text with grouping separators makes parseDouble throw
     * NumberFormatException.
     */
    public static double getDecreasedPrice(String price, SymbolType symbolType) {

        if (price == null || price.isEmpty() || price.equals(","))
            return 0d;

        double doublePrice = Double.parseDouble(price.replace(",", "."));

        if (doublePrice == 0d)
            return 0d;

        List<Step> steps;
        steps = getStepList(symbolType);

        // decrease the price by one step
        BigDecimal bigDecStep;

        // isDecrease true makes a price sitting exactly on a range's low limit use the step of the
        // range below; from 20.00 with the steps above, the result is 19.99 instead of 19.98.
        bigDecStep = getStepValue(doublePrice, steps, true);

        BigDecimal bigDecNewPrice;

        bigDecNewPrice = BigDecimal.valueOf(doublePrice).subtract(bigDecStep);

        double priceRemainder;

        priceRemainder = getPriceRemainder(symbolType, bigDecNewPrice);

        // priceRemainder can be 0
        // priceRemainder can be between 0 and respective price step value.
        if (priceRemainder == 0) {

            double priceAfterDecrease;
            priceAfterDecrease = bigDecNewPrice.doubleValue();
            return priceAfterDecrease;

        } else {
            // The remainder is taken from the lowered price but subtracted from the starting one:
            // 20.03 lowers by 0.02 to 20.01, whose remainder above 20 is 0.01, so 20.02 is
            // returned.
            return BigDecimal.valueOf(doublePrice).subtract(BigDecimal.valueOf(priceRemainder)).doubleValue();
        }
    }

    /**
     * Returns the configured ExpireType whose Turkish title equals titleTR. When none matches, it
     * returns a new hidden type keyed "NAN" that carries the raw title as its service value and
     * "-" as its titles when the text is null or empty.
     */
    public static ExpireType getExpireTypeFromDesc(final String titleTR) {
        for (ExpireType expireType : DefaultApplication.appConfig.getExpireTypes()) {
            if (expireType.getTitleTR().equals(titleTR)) {
                return expireType;
            }
        }

        // create a new custom expire type
        String expireTypeText;
        expireTypeText = (titleTR == null || titleTR.equals("")) ? "-" : titleTR;
        ExpireType expireType;
        expireType = new ExpireType();
        expireType.setKey("NAN");
        expireType.setServiceValue(titleTR);
        expireType.setTitleEN(expireTypeText);
        expireType.setTitleTR(expireTypeText);
        expireType.setVisible(false);

        return expireType;
    }

    /**
     * On a miss, the fallback is keyed "NotSet", keeps the requested key as its service value and
     * has empty titles; it is created fresh on each call.
     */
    public static ExpireType getExpireTypeFromKey(final String key) {
        for (ExpireType expireType : DefaultApplication.appConfig.getExpireTypes()) {
            if (expireType.getKey().equals(key)) {
                return expireType;
            }
        }

        // create a new custom expire type
        ExpireType expireType = new ExpireType();
        expireType.setKey("NotSet");
        expireType.setServiceValue(key);
        expireType.setTitleEN("");
        expireType.setTitleTR("");
        expireType.setVisible(false);

        return expireType;
    }

    /**
     * A new SimpleDateFormat is returned on each call with the tr-TR locale, so no formatter
     * instance is shared between callers or threads.
     */
    public static SimpleDateFormat getFormatter(String format) {

        return new SimpleDateFormat(format, new Locale("tr", "TR"));
    }

    public static double getIncreasedPrice(String price, SymbolType symbolType) {

        // Empty or missing input counts as zero, so increasing it yields the first range's step.
        price = (price == null || price.isEmpty() || price.equals(",")) ? "0,000" : price;

        double doublePrice = Double.parseDouble(price.replace(",", "."));

        List<Step> steps;
        steps = getStepList(symbolType);

        // increase the price by one step
        BigDecimal bigDecStep;
        // Uses the increase rule, so a price on a low limit takes that range's own, larger step.
        bigDecStep = getStepValue(doublePrice, steps, false);

        BigDecimal bigDecNewPrice;
        bigDecNewPrice = BigDecimal.valueOf(doublePrice).add(bigDecStep);

        double priceRemainder;

        priceRemainder = getPriceRemainder(symbolType, bigDecNewPrice);

        // priceRemainder can be 0
        // priceRemainder can be between 0 and respective price step value.

        if (priceRemainder == 0) {

            double priceAfterIncrease;
            priceAfterIncrease = bigDecNewPrice.doubleValue();
            return priceAfterIncrease;

        } else {
            // An off-grid result is pulled down onto the grid: 20.01 rises by 0.02 to 20.03, whose
            // remainder (20.03 - 20) mod 0.02 = 0.01 gives 20.02.
            return bigDecNewPrice.subtract(BigDecimal.valueOf(priceRemainder)).doubleValue();
        }
    }

    /**
     * Returns midnight on day 1 of the current month in the default time zone.
     */
    public static Date getMonthFirstDay() {

        Calendar calStartDate = Calendar.getInstance();
        calStartDate.set(Calendar.HOUR_OF_DAY, 0);
        calStartDate.clear(Calendar.MINUTE);
        calStartDate.clear(Calendar.SECOND);
        calStartDate.clear(Calendar.MILLISECOND);
        calStartDate.set(Calendar.DAY_OF_MONTH, 1);

        return calStartDate.getTime();
    }

    /**
     * Turns each PriceStep's list of low limits into ranges described by step size and upper
     * limit. Range j ends where step j+1 begins, and the last range ends at UPPER_LIMIT; steps at
     * low 0, 20 and 50 with steps 0.01, 0.02 and 0.05 give (0.01 up to 20), (0.02 up to 50) and
     * (0.05 up to 999999999). An empty input list gives an empty result.
     */
    public static ArrayList<MTXBridgePriceStepRangeList> getMtxBridgePriceStepRangeList(List<PriceStep> priceSteps) {

        ArrayList<MTXBridgePriceStepRangeList> mtxBridgePriceStepRangeLists;
        mtxBridgePriceStepRangeLists = new ArrayList<MTXBridgePriceStepRangeList>();

        for (int i = 0; i < priceSteps.size(); i++) {
            ArrayList<MTXBridgePriceRange> bridgePriceRanges;
            bridgePriceRanges = new ArrayList<MTXBridgePriceRange>();

            MTXBridgePriceStepRangeList stepRangeList;
            stepRangeList = new MTXBridgePriceStepRangeList();

            List<Step> stepList;
            stepList = priceSteps.get(i).getSteps();

            stepRangeList.setSymbolType(priceSteps.get(i).getSymbolType());

            for (int j = 0; j < stepList.size(); j++) {

                MTXBridgePriceRange range;
                range = new MTXBridgePriceRange();

                range.setPriceStep(stepList.get(j).getStep());

                if (j < stepList.size() - 1) {
                    range.setUpperLimit(stepList.get(j + 1).getLowLimit());
                } else {
                    range.setUpperLimit(UPPER_LIMIT);
                }

                bridgePriceRanges.add(range);
            }
            stepRangeList.setPriceRanges(bridgePriceRanges);
            mtxBridgePriceStepRangeLists.add(stepRangeList);
        }

        return mtxBridgePriceStepRangeLists;
    }

    /**
     * Resolves a symbol text to a code that exists in the local Realm, or null. A code with a
     * suffix after one dot loses a trailing 'E' and is joined to its prefix, with a space when the
     * prefix is shorter than five characters, so "AB.12E" becomes "AB 12". After a direct lookup,
     * shorter codes are padded with a space. Codes of length 6 or 7 only get one more try without
     * a trailing 'E'. All other codes are tried with the suffixes V, F and C, in that order.
     */
    public static String getMtxCode(String sembol) {

        Realm realm;
        realm = Realm.getDefaultInstance();

        try {

            String[] chains;
            chains = sembol.split("\\.");

            // codes with more than one dot are not resolved
            if (chains.length >= 3) {
                return null;
            }

            String id;
            id = chains[0];

            if (chains.length == 2) {
                String strike;
                strike = chains[1];

                if ('E' == strike.charAt(strike.length() - 1)) {
                    strike = strike.substring(0, strike.length() - 1);
                }

                String seperator;
                // A prefix of five or more characters, or an empty suffix, joins with no space, so
                // "ABCD.E" becomes just "ABCD".
                seperator = (id.length() < 5 && strike.length() > 0) ? " " : "";

                sembol = id + seperator + strike;
            }

            if (symbolExists(sembol, realm)) {
                return sembol;
            }

            if (sembol.length() < 5) {
                sembol = sembol + " ";
            } else if (sembol.length() == 6 || sembol.length() == 7) {
                if ('E' == sembol.charAt(sembol.length() - 1)) {
                    sembol = sembol.substring(0, sembol.length() - 1);
                }

                // Lengths 6 and 7 never reach the suffix tries below; a miss here returns null at
                // once.
                return (symbolExists(sembol, realm)) ? sembol : null;
            }

            String suffixedCode;
            suffixedCode = sembol + "V";
            if (symbolExists(suffixedCode, realm)) {
                return suffixedCode;
            }

            suffixedCode = sembol + "F";
            if (symbolExists(suffixedCode, realm)) {
                return suffixedCode;
            }

            suffixedCode = sembol + "C";
            if (symbolExists(suffixedCode, realm)) {
                return suffixedCode;
            }

            return null;
        } finally {
            // The Realm is opened per call, so it is closed here on every return and on any
            // exception.
            realm.close();
        }
    }

    // Calculate the decimal part of the price that is not valid for current price and price step range
    public static double getPriceRemainder(SymbolType symbolType, BigDecimal bigDecOrderprice) {

        List<Step> steps;
        steps = getStepList(symbolType);

        Step step;
        step = getPriceStep(bigDecOrderprice.doubleValue(), steps, false);

        BigDecimal bigDecLowLimit;
        bigDecLowLimit = BigDecimal.valueOf(step.getLowLimit());

        if (bigDecOrderprice.compareTo(bigDecLowLimit) == 0) {
            // current price is exactly same with lower limit of the respective price range, then return as is
            return 0.0d;
        }

        BigDecimal bigDecimal;
        bigDecimal = bigDecOrderprice.subtract(bigDecLowLimit);
        bigDecOrderprice = bigDecimal.remainder(BigDecimal.valueOf(step.getStep()));

        return bigDecOrderprice.doubleValue();
    }

    /**
     * Walks the steps in list order and returns the one just before the first step whose low limit
     * is above the price. With low limits 0, 20 and 50, a price of 35 stops at 50 and returns the
     * step starting at 20, and 60 runs past the end and returns the last step.
     */
    public static Step getPriceStep(double price, List<Step> steps, boolean isDecrease) {

        // A single-step list covers every price, so it is returned without comparing limits.
        if (steps.size() == 1) {

            return steps.get(0);
        }

        Step step;

        int x = 0;

        do {
            step = steps.get(x);

            if (price < step.getLowLimit()) {

                return steps.get(x - 1);

            } else if (price == step.getLowLimit()) {

                // On an exact low-limit hit, an increase stays in the range starting here, while a
                // decrease uses the range below it.
                return isDecrease ? steps.get(x - 1) : step;
            }

            x++;
        }
        while (x < steps.size());

        return step;
    }

    /**
     * Same lookup and fallback as getExpireTypeFromDesc, applied to the configured price types.
     */
    public static PriceType getPriceTypeFromDesc(final String titleTR) {

        for (PriceType priceType : DefaultApplication.appConfig.getPriceTypes()) {

            if (priceType.getTitleTR().equals(titleTR)) {
                return priceType;
            }
        }

        // create a new custom price type

        String priceTypeText;
        priceTypeText = (titleTR == null || titleTR.equals("")) ? "-" : titleTR;

        PriceType priceType;
        priceType = new PriceType();
        priceType.setKey("NAN");
        priceType.setServiceValue(titleTR);
        priceType.setTitleEN(priceTypeText);
        priceType.setTitleTR(priceTypeText);
        priceType.setVisible(false);

        return priceType;
    }

    /**
     * On a miss, the result is a hidden "NotSet" placeholder that carries the requested key as its
     * service value.
     */
    public static PriceType getPriceTypeFromKey(String sKey) {

        PriceType priceType = null;

        for (PriceType o : DefaultApplication.appConfig.getPriceTypes()) {
            if (o.getKey().equals(sKey)) {
                priceType = o;
                break;
            }
        }

        // create a new custom price type
        if (priceType == null) {
            priceType = new PriceType();
            priceType.setKey("NotSet");
            priceType.setServiceValue(sKey);
            priceType.setTitleEN("");
            priceType.setTitleTR("");
            priceType.setVisible(false);
        }

        return priceType;
    }

    /**
     * Returns the key of the price type whose Turkish title matches, or "NAN" when none does; the
     * placeholder is built only so that key can be read.
     */
    public static String getPriceTypeKeyFromDesc(String title) {

        PriceType priceType = null;

        for (PriceType o : DefaultApplication.appConfig.getPriceTypes()) {
            if (o.getTitleTR().equals(title)) {
                priceType = o;
                break;
            }
        }

        // create a new custom price type
        if (priceType == null) {
            String priceTypeText;
            priceTypeText = (title == null || title.equals("")) ? "-" : title;

            priceType = new PriceType();
            priceType.setKey("NAN");
            priceType.setServiceValue(title);
            priceType.setTitleEN(priceTypeText);
            priceType.setTitleTR(priceTypeText);
            priceType.setVisible(false);
        }

        return priceType.getKey();
    }

    /**
     * Matches the configured symbol type string against type.toString() and returns the first
     * match's steps; returns null when no configured entry matches.
     */
    public static List<Step> getStepList(SymbolType type) {

        for (PriceStep ps : DefaultApplication.appConfig.getPriceSteps()) {
            if (ps.getSymbolType().equals(type.toString())) {
                return ps.getSteps();
            }
        }

        return null;
    }

    /**
     * Turkish titles of the visible expire types, kept in configuration order.
     */
    public static ArrayList<String> getVisibleIseExpireTypeDescList() {

        ArrayList<String> arrayList;
        arrayList = new ArrayList<String>();

        for (ExpireType expireType : DefaultApplication.appConfig.getExpireTypes()) {

            if (expireType.isVisible()) {
                arrayList.add(expireType.getTitleTR());
            }
        }

        return arrayList;
    }

    public static ArrayList<PriceType> getVisibleIsePriceType() {

        ArrayList<PriceType> priceTypes;
        priceTypes = new ArrayList<PriceType>();

        for (int i = 0; i < DefaultApplication.appConfig.getPriceTypes().size(); i++) {

            if (DefaultApplication.appConfig.getPriceTypes().get(i).isVisible()) {
                priceTypes.add(DefaultApplication.appConfig.getPriceTypes().get(i));
            }
        }

        return priceTypes;
    }

    public static ArrayList<String> getVisibleIsePriceTypeDesc() {

        ArrayList<String> arrayList;
        arrayList = new ArrayList<String>();

        for (int i = 0; i < DefaultApplication.appConfig.getPriceTypes().size(); i++) {

            if (DefaultApplication.appConfig.getPriceTypes().get(i).isVisible()) {
                arrayList.add(DefaultApplication.appConfig.getPriceTypes().get(i).getTitleTR());
            }
        }

        return arrayList;
    }

    /**
     * Accepts a comma or a dot as the decimal mark; null or blank text gives 0, and any other
     * non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    public static double toLocalRegional(String numericString) {

        if (numericString == null || numericString.trim().length() == 0) {
            return 0;
        }

        return Double.valueOf(numericString.replace(',', '.'));
    }

    /**
     * month is 1-based, from 1 to 12; any other value gives an empty string.
     */
    public static String getMonthName(int month) {

        String monthName;
        switch (month) {
            case 1:
                monthName = "Oca";
                break;
            case 2:
                monthName = "Şub";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Nis";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Haz";
                break;
            case 7:
                monthName = "Tem";
                break;
            case 8:
                monthName = "Ağu";
                break;
            case 9:
                monthName = "Eyl";
                break;
            case 10:
                monthName = "Eki";
                break;
            case 11:
                monthName = "Kas";
                break;
            case 12:
                monthName = "Ara";
                break;
            default:
                monthName = "";
                break;
        }

        return monthName;
    }
}
