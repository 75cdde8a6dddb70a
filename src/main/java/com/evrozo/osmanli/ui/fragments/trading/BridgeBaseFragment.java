/*
 * Shared base for trading screens built on the bridge module. onCreate picks the price and amount
 * number formats and the order-type and time-in-force lists from the bridge configuration, using
 * the futures exchange or the shares exchange according to the inherited isViop flag. Later
 * lookups of a symbol or an order reset dfSymbolDecStockFraction to that contract's decimal count.
 * controlPrice and getStep parse price text with whichever formatter was set last, so the contract
 * should be resolved before prices are checked. Subclasses start their view setup through
 * checkAccountInfo, which runs checkSecurityList and then the abstract continueViewProcess.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ViopInitialMargin;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceRange;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceStepRangeList;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class BridgeBaseFragment extends BaseFragment {

    public boolean isPageFullyLoaded;

    public String colorName = "GREEN";

    public static int FINISH_RESPONSE = 8888;

    public String COLLERETAL_KEY = "TOT";

    public String INITIAL_COLLERETAL_KEY = "SIM";

    public static String ISVIOP = "isViop";

    public static String CHAINORDER_ID = "CHAINORDER_ID";

    public static String ORDER_JSON_ITEM = "ORDER_JSON_ITEM";

    public static String ORDER_JSON_ITEM_FROM_PORTFOLIO = "ORDER_JSON_ITEM_FROM_PORTFOLIO";

    public static String IS_BUY = "IS_BUY";

    public static String IS_EDIT = "IS_EDIT";

    public static String IS_CANCEL = "IS_CANCEL";

    public static String GSON_DATA = "GSON_DATA";

    public static final int SHOW_ORDER_CANCEL = 10002;

    /**
     * Starts as an empty instance, so it is not null before a subclass assigns real price data.
     */
    public MtxBridgePriceData priceData = new MtxBridgePriceData();

    protected ViopInitialMargin viopInitialMargin;

    /**
     * Stays empty if onCreate finds no complete exchange configuration, because only the fully
     * configured branch fills these two lists.
     */
    protected ArrayList<MTXBridgeItem> orderTypes = new ArrayList<>();

    protected ArrayList<MTXBridgeItem> timeInForceTypes = new ArrayList<>();

    /**
     * Static, so every instance shares it, and each onCreate rebuilds it with zero fraction
     * digits.
     */
    protected static DecimalFormat dfBridgeSymbolDecNone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getIntent();


        // The shares and futures entries must both exist before either is used. If either is
        // missing, the app-config fallback below runs even for a VIOP screen.
        if(MTXBridgeManager.getInstance().getConfiguration() != null
                && MTXBridgeManager.getInstance().getConfiguration().getExchangeList() != null
                && MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares() != null
                && MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures() != null) {

            if (isViop) {
                dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount());
                dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getCostDecimalCount());

                // The configured lists are copied into new ArrayLists, so the fragment holds its
                // own list objects rather than the configuration's.
                orderTypes = new ArrayList<MTXBridgeItem>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getOrderTypeList());
                timeInForceTypes = new ArrayList<MTXBridgeItem>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getTimeInForceTypeList());

            } else {
                // For shares, the fraction counts come from the app config and not from the
                // exchange entry; only the order lists are read from ISE shares.
                dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
                dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());

                orderTypes = new ArrayList<MTXBridgeItem>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares().getOrderTypeList());
                timeInForceTypes = new ArrayList<MTXBridgeItem>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares().getTimeInForceTypeList());
            }

        }else{
            dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
            dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());
        }

        dfBridgeSymbolDecNone = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Stored in nanoseconds from System.nanoTime, so anything reading it must compare it
            // against nanoTime as well, not wall-clock time.
            DefaultApplication.lastUserInteraction = System.nanoTime();
            LogUtils.e("LogoutTimer", "setUserVisibleHint : " + DefaultApplication.lastUserInteraction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DefaultApplication.lastUserInteraction = System.nanoTime();

        // The activity is closed only when both checks fail, so a screen stays open while app
        // tracking is active even without a login.
        if (!AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().isAppTracking()) {
            getActivity().finish();
        }
    }

    public boolean checkIseSymbols() {
        // True only when the list exists and holds at least one item; null and empty lists both
        // give false.
        return (MTXBridgeManager.getInstance().getIseSymbolList() != null
                && MTXBridgeManager.getInstance().getIseSymbolList().size() != 0);
    }

    public boolean checkViopSymbols() {
        return (MTXBridgeManager.getInstance().getViopSymbolList() != null
                && MTXBridgeManager.getInstance().getViopSymbolList().size() != 0);
    }

    /**
     * Call chain is checkAccountInfo, then checkSecurityList, then continueViewProcess. A subclass
     * can override the protected middle step to add work before the view continues.
     */
    public void checkAccountInfo() {
        checkSecurityList();
    }

    protected void checkSecurityList() {
        continueViewProcess();
    }

    public abstract void continueViewProcess();

    /**
     * Returns -1 when the price sits on a valid step, and otherwise the step it breaks. Example:
     * step 0.05 and text 10.27 give 10.27/0.05 = 205.4, which is not whole, so 0.05 is returned;
     * 10.25 gives 205, so -1.
     */
    public double controlPrice(MtxBridgePriceData priceData, String editTextPriceText) {

        MTXBridgePriceStepRangeList priceRangeList =
                priceData.getPriceRangeList();
        try {
            double price = dfSymbolDecStockFraction.parse(editTextPriceText).doubleValue();
            // Without step ranges, the single flat price step of the price data applies.
            if (priceRangeList.getPriceRanges().size() == 0) {
                double priceStep = priceData.getPriceStep();
                BigDecimal bigDecimal =
                        (BigDecimal.valueOf(price).divide(BigDecimal.valueOf(priceStep)));
                // The quotient is compared with its int truncation, so any fractional part means
                // the price is off-step.
                if (bigDecimal.doubleValue() == bigDecimal.intValue()) {
                    return -1;
                } else {
                    return priceData.getPriceStep();
                }
            } else {
                for (int index = 0;
                     index < priceRangeList.getPriceRanges().size();
                     index++) {

                    MTXBridgePriceRange priceRange = priceRangeList.getPriceRanges().get(index);
                    // Ranges are checked in list order, and only the first one whose upper limit
                    // exceeds the price decides the result. That relies on the ranges being sorted
                    // by rising upper limit.
                    if (priceRange.getUpperLimit() > price) {

                        double priceStep = priceRange.getPriceStep();

                        BigDecimal bigDecimal =
                                (BigDecimal.valueOf(price).divide(BigDecimal.valueOf(priceStep)));
                        if (bigDecimal.doubleValue() != bigDecimal.intValue()) {
                            return priceRange.getPriceStep();
                        } else {
                            return -1;
                        }
                    }
                }
                // A price at or above every upper limit is reported as valid.
                return -1;
            }
        } catch (Exception e) {
            // Unparseable text and any other failure count as valid here, so the caller cannot
            // tell them apart from an on-step price.
            return -1;
        }
    }

    /**
     * Returns the step of the first range above the price that divides it evenly, or 0. Example
     * with ranges (upper 20, step 0.01) and (upper 50, step 0.05): for 30.05 the first range is
     * skipped and 30.05/0.05 = 601, so 0.05 is returned.
     */
    public double getStep(
            MtxBridgePriceData priceData, String editTextPriceText) {
        MTXBridgePriceStepRangeList priceRangeList =
                priceData.getPriceRangeList();

        if (priceRangeList.getPriceRanges().size() == 0) {
            // An empty range list falls back to the first futures step-range list, so this expects
            // the futures configuration to be loaded.
            priceRangeList = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceStepRangeList().get(0);
        }

        try {
            double price = dfSymbolDecStockFraction.parse(editTextPriceText).doubleValue();

            for (int index = 0; index < priceRangeList.getPriceRanges().size(); index++) {

                MTXBridgePriceRange priceRange = priceRangeList.getPriceRanges().get(index);
                if (priceRange.getUpperLimit() > price) {

                    double priceStep = priceRange.getPriceStep();

                    BigDecimal bigDecimal =
                            (BigDecimal.valueOf(price).divide(BigDecimal.valueOf(priceStep)));
                    // Unlike controlPrice, an off-step price does not end the loop; later ranges
                    // are still tried before returning 0.
                    if (bigDecimal.doubleValue() == bigDecimal.intValue()) {
                        return priceRange.getPriceStep();
                    }
                }
            }
            return 0;
        } catch (ParseException e) {
        }
        return 0;
    }

    /**
     * Searches VIOP symbols first and then ISE symbols by exact code, so a code present in both
     * resolves to the VIOP contract. It also resets the stock fraction formatter as a side effect.
     */
    public MTXBridgeContractItem getStringToContractItemFractionCount(String symbolCode) {
        MTXBridgeContractItem contractItem = null;
        if (symbolCode != null) {
            // Both symbol lists are iterated directly, so they must be non-null here;
            // checkIseSymbols and checkViopSymbols test for that.
            for (MTXBridgeContractItem symbolItem : MTXBridgeManager.getInstance().getViopSymbolList()) {
                if (symbolItem.getSymbolCode().equals(symbolCode)) {
                    contractItem = symbolItem;
                    break;
                }
            }

            if (contractItem == null) {
                for (MTXBridgeContractItem symbolItem : MTXBridgeManager.getInstance().getIseSymbolList()) {
                    if (symbolItem.getSymbolCode().equals(symbolCode)) {
                        contractItem = symbolItem;
                        break;
                    }
                }
            }

        }


        // A null contract gives the exchange-default decimal count inside
        // getStockDecimalFormatter.
        if (contractItem == null) {
            dfSymbolDecStockFraction = getStockDecimalFormatter(null);
        } else {
            dfSymbolDecStockFraction = getStockDecimalFormatter(contractItem);
        }

        return contractItem;
    }

    public void hideKeyboardFrom(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public String getFormattedDateString(String dateTimeString) {
        try {
            // Input holds only a day, so the time part of the output always prints as
            // 00:00:00.000.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
            Date date = sdf.parse(dateTimeString);
            SimpleDateFormat sdfOutputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", new Locale("tr"));
            return sdfOutputFormat.format(date);
        } catch (Exception e) {
            // Text that does not parse is returned unchanged rather than producing an error.
            return dateTimeString;
        }
    }

    public String getFormattedDateStringOnlyDate(String dateTimeString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
            Date date = sdf.parse(dateTimeString);
            SimpleDateFormat sdfOutputFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
            return sdfOutputFormat.format(date);
        } catch (Exception e) {
            return dateTimeString;
        }
    }

    /**
     * A null order resets the formatter to the default and returns null. The flag decides whether
     * the trigger contract or the main contract sets the decimal count and is returned.
     */
    public MTXBridgeContractItem getContractItem(MTXBridgeOrderItem orderItem, boolean isTriggerSymbol) {
        MTXBridgeContractItem contractItem = null;

        if (orderItem == null) {
            dfSymbolDecStockFraction = getStockDecimalFormatter(null);
            return contractItem;
        }
        if(isTriggerSymbol){
            dfSymbolDecStockFraction = getStockDecimalFormatter(orderItem.getContractItemTriggerSymbol());
            contractItem = orderItem.getContractItemTriggerSymbol();
            return contractItem;
        }
        dfSymbolDecStockFraction = getStockDecimalFormatter(orderItem.getContractItemSymbol());
        contractItem = orderItem.getContractItemSymbol();

        return contractItem;
    }

    /**
     * Only VIOP screens use a per-contract decimal count. Shares always use the app stock fraction
     * count, whatever contract is passed.
     */
    public DecimalFormat getStockDecimalFormatter(MTXBridgeContractItem contractItem) {
        int decimalCount;

        try {
            if (isViop) {
                if(contractItem == null){
                    decimalCount = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount();
                } else {
                    decimalCount = contractItem.getDecimalCount();
                }
            } else {
                decimalCount = DefaultApplication.appConfig.getStockFractionCount();
            }
            return NumberHelpers.createBridgeDecimalFormatWithGrouping(decimalCount);
        } catch (NullPointerException e) {
            return NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
        }
    }

    /**
     * Both branches pass the item through, so a null item gets the same default formatter as in
     * getStockDecimalFormatter.
     */
    public void setContractFractionCount(MTXBridgeContractItem item) {
        if (item == null) {
            dfSymbolDecStockFraction = getStockDecimalFormatter(null);
        } else {
            dfSymbolDecStockFraction = getStockDecimalFormatter(item);
        }
    }
}
