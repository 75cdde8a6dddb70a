/*
 * Builds and validates a varant order form. The user narrows the choice from underlying asset to
 * process type (call or put), then maturity, strike price and symbol; each choice is made in
 * SelectionActivity and comes back through onActivityResult, keyed by request code, and each
 * choice clears the levels below it. On the buy side the choices come from every varant in the ISE
 * symbol list. On the sell side they are limited to contracts held in the portfolio, which
 * getPortfolio loads asynchronously before setup continues. Choosing a contract through setStock
 * requests a risk message and a price quote, and the quote fills the price and recalculated amount
 * fields. An edit instance preloads an existing order and locks the selectors.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.models.ProcessType;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.trading.BaseOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListFragmentListener;
import com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.evrozo.osmanli.ui.views.EditTextType;
import com.evrozo.osmanli.ui.views.KeyboardBackPressListener;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderID;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderTypes;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTransactionType;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Implements KeyboardBackPressListener so that closing the keyboard with back on the price or
 * amount field still recalculates the amount, as onBackPress shows.
 */
public class VarantNewOrderFragment extends BaseOrderFragment implements KeyboardBackPressListener {

    /**
     * Rebuilt by filterSecurityList. On the buy side it holds every contract
     * DefaultApplication.isVarant accepts; on the sell side it holds only those that are also in
     * portfolioVarantList. Every selection page filters this list.
     */
    public ArrayList<MTXBridgeContractItem> securityListVarant;
    /**
     * The contracts in securityListVarant whose underlying matches the selected underlying, in
     * reversed order. It is the strike-price source on the buy side, and onClick will not open the
     * strike page while it is null or empty.
     */
    public ArrayList<MTXBridgeContractItem> varantList;
    /**
     * Created once by initOrdersFragment and reused. Later attaches put the same instance back
     * into the container instead of creating a new one.
     */
    OrdersManagementFragment ordersFragment;
    /**
     * Only the first focus on the quantity field clears the prefilled value. Later focuses keep
     * whatever the user typed.
     */
    private boolean firstQuantityFocus = true;
    private boolean isFastBuySell;
    /**
     * The last successful position list response, or null until getPortfolio succeeds.
     * requestOrderPriceTask uses it to refill the sell quantity from the available position.
     */
    protected MTXBridgePositionList positionList;
    private View processTypeView;
    private View maturityView;
    private View strikePriceView;
    private LinearLayout llUnderlying;
    /**
     * Index 0 is the row label and index 1 the selected underlying. buildUnderlyingList reads the
     * text at index 1 back as the current underlying, so setUnderlying keeps the text and the
     * field in step.
     */
    private TextView[] underlyingTextViews;
    private TextView tvProcessType;
    private TextView tvMaturity;
    private LinearLayout llSymbolName;
    private TextView tvStrikePrice;
    /**
     * Index 1 shows the selected symbol code. The selection pages also receive it as the
     * preselected item.
     */
    private TextView[] symbolTextViews;
    /**
     * When non-empty, setupOrder makes it the parent ID of the order, and refreshGUI then shows
     * the main-order row with that ID.
     */
    public String chainID;
    /**
     * Gson JSON of an MTXBridgePositionItem that preselects a symbol. It comes from the arguments
     * or from setBuySellPage, and setupOrder consumes it once and then nulls it.
     */
    public String jsonItemPorfolio;
    private LinearLayout llMainOrder;
    private TextView[] mainOrderTextViews;
    private TextView[] amountTextViews;
    private AvenirMediumEditView etCalculatedAmount;
    /**
     * These four fields form the cascade of selections. Each setter also updates its text view,
     * and a null or blank value clears both.
     */
    private String underlyingSymbol;
    private ProcessType processType;
    private String maturityDate;
    private Double strikePrice;
    /**
     * Held varant contracts, rebuilt on each successful getPortfolio. It must be non-null before
     * isInPortfolio runs, and getPortfolio's error path creates an empty list when none exists
     * yet.
     */
    private ArrayList<MTXBridgeContractItem> portfolioVarantList;
    /**
     * Contracts that match the selected underlying, process type and maturity, built by
     * loadStrikePrices. getStrikeSymbols and the request codes 3 and 4 look up contracts here.
     */
    private ArrayList<MTXBridgeContractItem> strikeContractList;

    /**
     * Sorted names with XU030, USDTRY and EURUSD placed first, in that order, when they are
     * present.
     */
    private ArrayList<String> underlyingList;
    /**
     * Null until filterSecurityList runs. While it is null, buildUnderlyingList and the underlying
     * row click both return early.
     */
    private List<String> underlyingNames;

    /**
     * Passed to getPortfolio by continueViewProcess on the sell side, so the full setup, with a
     * GUI refresh, runs only after the portfolio request finishes, whether it succeeds or fails.
     */
    private void refreshOrderSetup() {
        setupOrder(true);
    }

    /**
     * Runs after the Sell button reloads the portfolio. If the current contract is not held, every
     * selection level is cleared and the order is set up again without a GUI refresh. If it is
     * held, the selection is kept and only the filtered lists are rebuilt for the sell side.
     */
    private void refreshSellSelection() {
        if (contractItem == null || !isInPortfolio(contractItem)) {
            setUnderlying(null);
            setProcessType(null);
            setMaturity(null);
            setStock(null, false);
            setupOrder(false);
        } else {
            filterSecurityList();
            buildUnderlyingList();
        }
    }

    /**
     * Posted from refreshCalculatedQuantity so it runs after the programmatic text change is
     * applied. Without it the cursor would stay wherever setText left it.
     */
    private void moveQuantityCursorToEnd() {
        etQuantity.setSelection(etQuantity.getText().length());
    }

    /**
     * On the Done action it hides the keyboard and recalculates the amount from quantity and
     * price. Returning true consumes the action, while any other action returns false and keeps
     * its default handling.
     */
    private boolean onPriceEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard(etPrice);
            refreshCalculatedAmount();
            return true;
        }
        return false;
    }

    /**
     * Recalculating here normalizes the typed amount. Typing 105 at price 10 has already set
     * quantity 10 through the watcher, so the amount is rewritten as 100.00, the value that
     * quantity actually buys.
     */
    private boolean onAmountEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard(etCalculatedAmount);
            refreshCalculatedAmount();
            return true;
        }
        return false;
    }

    /**
     * Leaving the amount field applies the same normalization as the Done key, so a partly typed
     * amount never stays out of step with the quantity.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            refreshCalculatedAmount();
        }
    }

    /**
     * On the first focus it clears the default quantity, focuses the field and asks the input
     * method to show the keyboard. getActivity is checked because the fragment can be detached
     * when focus changes.
     */
    private void onQuantityFocusChanged(View view, boolean hasFocus) {
        if (hasFocus && firstQuantityFocus) {
            firstQuantityFocus = false;
            setQuantityTextView("");
            etQuantity.requestFocus();
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etQuantity, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * orderItem and isEdit are set as fields, while only the color and the buy flag go into the
     * arguments that onCreate reads. IS_BUY is derived by comparing the order's side with the Buy
     * side string.
     */
    private static VarantNewOrderFragment newEditInstance(MTXBridgeOrderItem orderItem, String colorName) {
        VarantNewOrderFragment fragment = new VarantNewOrderFragment();

        fragment.orderItem = orderItem;
        fragment.isEdit = true;

        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putBoolean(IS_BUY, orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue()));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getPortfolio calls onComplete after both success and error, so the caller's follow-up step
     * always runs once the request ends.
     */
    interface PortfolioCallback {
        void onComplete();
    }

    /**
     * The request code tells onActivityResult which level was chosen: 1 process type, 2 maturity,
     * 3 strike price and 4 symbol. The underlying page uses 29555 and is started directly from
     * onClick. selectedItem is sent only when it is non-null.
     */
    private void openSelectionPage(int requestCode, String[] selectionData, String pageTitle, String selectedItem) {
        Intent intent = new Intent(getActivity(), SelectionActivity.class);
        intent.putExtra("page_color", colorName);
        intent.putExtra("selection_data", selectionData);
        intent.putExtra("page_title", pageTitle);
        if (selectedItem != null) {
            intent.putExtra("selected_item", selectedItem);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * It keeps the contracts that match all three chosen levels and collects their strike prices,
     * formatted by dfSymbolDecMonetary, in a set so that equal strikes appear once. processType
     * must be non-null here. The sort is by string, so "10.00" comes before "9.00".
     * strikeContractList is replaced even when no page opens because the source list is empty.
     */
    private void loadStrikePrices(ArrayList<MTXBridgeContractItem> securityList) {
        strikeContractList = new ArrayList<>();

        Set<String> strikePrices = new HashSet<>();

        if (securityList.size() > 0) {
            for (int i = 0; i < securityList.size(); i++) {
                MTXBridgeContractItem contractItem = securityList.get(i);
                if (contractItem.getUnderlyingInstrument().equals(underlyingSymbol) && contractItem.getOptionPutCall().equals(processType.getCode()) && DateHelpers.convertExpireDate(contractItem.getExpireDate()).equals(maturityDate)) {
                    strikeContractList.add(contractItem);
                    strikePrices.add(dfSymbolDecMonetary.format(contractItem.getStrikePrice()));
                }
            }
            ArrayList<String> strikeArrayList = new ArrayList<>(strikePrices);
            Collections.sort(strikeArrayList);
            openSelectionPage(3, strikeArrayList.toArray(new String[]{}), "Kullanım Fiyatı", symbolTextViews[1].getText().toString().trim());
        }
    }

    /**
     * Lists the symbol codes of every contract in strikeContractList whose strike matches the
     * chosen strike, sorted, and opens them with request code 4.
     */
    private void showStrikePriceOptions() {
        ArrayList<String> symbolCodes = getStrikeSymbols();
        Collections.sort(symbolCodes);
        openSelectionPage(4, symbolCodes.toArray(new String[0]), getString(R.string.str_strike_price), symbolTextViews[1].getText().toString().trim());
    }

    /**
     * The side is taken from isBuyActive when the request is sent. The key is stored even when the
     * message is empty, while the dialog appears only for a non-empty message. Errors are only
     * logged, so a failed request does not block the order.
     */
    private void requestRiskMessage() {
        MTXBridgeRequestHelper.getInstance().getRiskRequests().getRiskMessage(orderItem.getSymbol(), EnumExchangeID.ISE_Shares.getStringValue(), (isBuyActive ? EnumTransactionSide.Buy : EnumTransactionSide.Sell).getStringValue(), new MTXBridgeListener<RiskMessageResponseItem>() {
            @Override
            public void onSuccess(final RiskMessageResponseItem response) {
                orderItem.setRiskMessageKey(response.getRiskMessageKey());
                if (response.getRiskMessage() != null && response.getRiskMessage().length() > 0) {
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getRiskMessage(), "Tamam", R.color.style_bg_lavender);
                }
            }

            @Override
            public void onError(RequestError error) {
                LogUtils.e(error);
            }
        });
    }

    /**
     * The negative price makes the overridden setPrice write "0.00" into the amount field. A fresh
     * MtxBridgePriceData replaces the old quote so checkFields cannot fill a price from a previous
     * symbol.
     */
    private void clearStockAndPrice() {
        setStock(null, false);
        setPrice(-1);
        priceData = new MtxBridgePriceData();
    }

    /**
     * tvStrikePrice stays null in edit mode because findViews binds it only for new orders. The
     * format uses the default locale, so the comma replacement turns a locale result such as
     * "12,50" into "12.50". A formatting exception is only printed, which leaves the previous text
     * in place.
     */
    @SuppressLint("DefaultLocale")
    private void showStrikePrice(MTXBridgeContractItem contractItem) {
        if (tvStrikePrice != null) {
            if (contractItem != null) {
                try {
                    String strikePrice = String.format("%.2f", contractItem.getStrikePrice());
                    tvStrikePrice.setText(strikePrice.replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvStrikePrice.setText("");
            }
        }
    }

    /**
     * A blank or null date clears both the field and the text, so the StringUtils.isBlank checks
     * elsewhere treat the maturity as not chosen.
     */
    private void setMaturity(String date) {
        if (StringUtils.isBlank(date)) {
            maturityDate = null;
            tvMaturity.setText("");
        } else {
            maturityDate = date;
            tvMaturity.setText(date);
        }
    }

    /**
     * Sets the field and the visible text together, because buildUnderlyingList filters by the
     * text rather than by the field.
     */
    private void setUnderlying(String symbol) {
        if (StringUtils.isBlank(symbol)) {
            underlyingSymbol = null;
            underlyingTextViews[1].setText("");
        } else {
            underlyingSymbol = symbol;
            underlyingTextViews[1].setText(symbol);
        }
    }

    /**
     * The first call creates the child list and adds it; later calls replace the container's
     * content with the same instance. Its edit callback swaps this screen for an edit instance of
     * the clicked order through the application's fragment responder activity.
     */
    private void initOrdersFragment() {
        if (ordersFragment == null) {
            ordersFragment = OrdersManagementFragment.newInstance(false, true);
            getChildFragmentManager().beginTransaction().add(R.id.flOrderListContent, ordersFragment).commit();
            ordersFragment.setListener(new ListFragmentListener() {
                @Override
                public void onEditClicked(MTXBridgeOrderItem orderItem) {
                    VarantNewOrderFragment fragment = newEditInstance(orderItem, colorName);
                    DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
                }

                @Override
                public void onCollapsed(boolean isCollapsed) {

                }
            });
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.flOrderListContent, ordersFragment).commit();
        }
    }

    /**
     * Null clears the type. showMaturityOptions then warns instead of listing maturities.
     */
    private void setProcessType(ProcessType processType) {
        this.processType = processType;
        if (processType != null) {
            tvProcessType.setText(processType.getScreenName());
        } else {
            tvProcessType.setText("");
        }
    }

    /**
     * A non-null contract makes the order type and time-in-force rows clickable. The null branch
     * only clears the symbol text and leaves those rows as they are.
     */
    private void setSymbolText(MTXBridgeContractItem contractItem) {
        if (contractItem != null) {
            symbolTextViews[1].setText(contractItem.getSymbolCode());
            llOrderType.setClickable(true);
            llTimeInForceType.setClickable(true);
        } else {
            symbolTextViews[1].setText("");
        }
    }

    /**
     * Does nothing when the fragment is detached, because the dialog needs an activity. The dialog
     * color comes from colorName.
     */
    private void showWarning(String message) {
        if (getActivity() != null) {
            DialogHelpers.showInfoDialog(getActivity(), "Uyarı", message, "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
        }
    }

    /**
     * porfCode is read back by onCreate as jsonItemPorfolio, the position JSON that setupOrder
     * parses to preselect a symbol. chainID later becomes the order's parent ID.
     */
    public static VarantNewOrderFragment newInstance(String colorName, String input, String porfCode, String chainID, boolean isBuyActive, boolean isFastBuySell) {
        VarantNewOrderFragment fragment = new VarantNewOrderFragment();
        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putString(CHAINORDER_ID, chainID);
        args.putString(ORDER_JSON_ITEM_FROM_PORTFOLIO, porfCode);
        args.putString(ORDER_JSON_ITEM, input);
        args.putBoolean(IS_BUY, isBuyActive);
        args.putBoolean(IS_FAST_BUY_SELL, isFastBuySell);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves only the first occurrence to the front. A missing target leaves the list unchanged.
     */
    private void moveToTop(List<String> items, String target) {
        int index = items.indexOf(target);
        if (index != -1) {
            items.remove(index);
            items.add(0, target);
        }
    }

    /**
     * Because each call moves its target to the front, the last call wins. For example, [A,
     * EURUSD, USDTRY, XU030, Z] becomes [XU030, USDTRY, EURUSD, A, Z]. The result then goes
     * through DefaultApplication.removeDuplicates, and varantList is rebuilt for the underlying
     * currently shown and reversed, matching the underlying-selection branch of onActivityResult.
     */
    private void buildUnderlyingList() {
        if (underlyingNames == null) {
            return;
        }

        underlyingList = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>(underlyingNames);
        Collections.sort(tempList);

        moveToTop(tempList, "EURUSD");
        moveToTop(tempList, "USDTRY");
        moveToTop(tempList, "XU030");

        underlyingList.addAll(DefaultApplication.removeDuplicates(tempList));

        varantList = new ArrayList<>();
        for (int i = 0; i < securityListVarant.size(); i++) {
            if (underlyingTextViews[1].getText().toString().equals(securityListVarant.get(i).getUnderlyingInstrument())) {
                varantList.add(securityListVarant.get(i));
            }
        }

        Collections.reverse(varantList);
    }

    /**
     * Strikes are compared as strings in dfSymbolDecMonetary format, so values that differ only
     * below the format's precision count as equal. strikePrice must already be set by a request
     * code 3 result.
     */
    private ArrayList<String> getStrikeSymbols() {
        ArrayList<String> symbols = new ArrayList<>();
        for (MTXBridgeContractItem contractItem : strikeContractList) {
            if (dfSymbolDecMonetary.format(strikePrice).equals(dfSymbolDecMonetary.format(contractItem.getStrikePrice()))) {
                symbols.add(contractItem.getSymbolCode());
            }
        }
        return symbols;
    }

    /**
     * A linear match by symbol code against portfolioVarantList, which must already be loaded.
     */
    private boolean isInPortfolio(MTXBridgeContractItem contractItem) {
        for (MTXBridgeContractItem item : portfolioVarantList) {
            if (contractItem.getSymbolCode().equals(item.getSymbolCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing in edit mode. Maturities are collected in a HashSet for the chosen underlying
     * and type, so each date appears once, and they reach the page in no defined order and without
     * a preselected item.
     */
    void showMaturityOptions() {
        if (!isEdit) {
            if (processType == null) {
                showWarning("İşlem Tipi Seçiniz");
            } else {
                Set<String> dates = new HashSet<>();

                for (int i = 0; i < securityListVarant.size(); i++) {
                    MTXBridgeContractItem contractItem = securityListVarant.get(i);
                    if (contractItem.getUnderlyingInstrument().equals(underlyingSymbol) && contractItem.getOptionPutCall().equals(processType.getCode())) {
                        dates.add(DateHelpers.convertExpireDate(contractItem.getExpireDate()));
                    }
                }

                openSelectionPage(2, dates.toArray(new String[0]), getString(R.string.str_maturity), null);
            }
        }
    }

    /**
     * Offers the call and put screen names that occur among contracts of the chosen underlying,
     * with call first. With both present the array is [call, put]. With only put, index stays 0,
     * so put fills the first slot. Nothing happens in edit mode.
     */
    void showProcessTypeOptions() {
        if (!isEdit) {
            if (StringUtils.isBlank(underlyingSymbol)) {
                showWarning("Dayanak Varlık Seçiniz");
            } else {
                Set<String> calls = new HashSet<>();

                for (int i = 0; i < securityListVarant.size(); i++) {
                    MTXBridgeContractItem contractItem = securityListVarant.get(i);
                    if (contractItem.getUnderlyingInstrument().equals(underlyingSymbol)) {
                        calls.add(contractItem.getOptionPutCall());
                    }
                }

                int index = 0;
                final String[] arrData = new String[calls.size()];

                if (calls.contains(ProcessType.CALL.getCode())) {
                    arrData[index++] = ProcessType.CALL.getScreenName();
                }

                if (calls.contains(ProcessType.PUT.getCode())) {
                    arrData[index] = ProcessType.PUT.getScreenName();
                }

                openSelectionPage(1, arrData, getString(R.string.str_process_type), null);
            }
        }
    }

    /**
     * For new orders it clears the amount and sets quantity 10, then rebuilds the underlying list,
     * which returns early if filterSecurityList has not run yet. The stock and price are cleared
     * unless the order comes from the portfolio, so a preselected position is not wiped.
     */
    void setWarrantMode(boolean order_from_portfolio) {
        if (!isEdit) {
            etCalculatedAmount.setText("");
            setQuantityTextView("10");
        }

        symbolTextViews[0].setText(R.string.str_warrant);

        llUnderlying.setVisibility(View.VISIBLE);
        underlyingTextViews[0].setText(getString(R.string.str_underlying_asset));

        if (!isEdit) {
            buildUnderlyingList();
        }

        if (!order_from_portfolio && !isEdit) {
            clearStockAndPrice();
        }
    }

    /**
     * The security list is reloaded and filtered on every call, so the selection lists follow the
     * current side. The symbol comes from one of three sources: an edited order, the portfolio
     * JSON, or nothing for a fresh order.
     */
    void setupOrder(boolean refreshGui) {
        securityList = MTXBridgeManager.getInstance().getIseSymbolList();

        filterSecurityList();

        if (isEdit) {
            LogUtils.i("Varant Emir Düzenleme Olarak Açıldı Sembol : " + orderItem.getSymbol());
            contractItem = getIseContractItem(orderItem.getSymbol());
            dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
            orderItem.setContractItemSymbol(contractItem);
            isBuyActive = orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue());
        } else if (jsonItemPorfolio != null && !jsonItemPorfolio.equals("")) {
            MTXBridgePositionItem positionItem = (new Gson()).fromJson(jsonItemPorfolio, MTXBridgePositionItem.class);
            LogUtils.i("Hisse Emir Sembol Seçili Olarak Açıldı  Sembol :" + positionItem.getSymbol());
            LogUtils.i("Varant Emir Sembol Seçili Olarak Açıldı Sembol : " + positionItem.getSymbol());
            jsonItemPorfolio = null;
            orderItem.setSymbol(positionItem.getSymbol());
            contractItem = positionItem.getContractItemSymbol();
            if (contractItem == null) {
                contractItem = getIseContractItem(positionItem.getSymbol());
            }
            // On the buy side every position counts as from the portfolio. On the sell side it
            // counts only when the contract is held, and an unheld one falls through to the
            // default-quantity path below.
            isFromPortfolio = isBuyActive || isInPortfolio(contractItem);
            dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
            orderItem.setContractItemSymbol(contractItem);
            // The available quantity is cast to int, so a fractional quantity is truncated, for
            // example 12.7 becomes 12.
            orderItem.setOrderQty((int) positionItem.getQtyAvailable());
            orderItem.setLimitPrice(positionItem.getLimitPrice());
            orderItem.setSide((isBuyActive ? EnumTransactionSide.Buy : EnumTransactionSide.Sell).getStringValue());

            if (isFromPortfolio && contractItem != null) {
                setProcessType(ProcessType.valueOfCode(contractItem.getOptionPutCall()));
                setMaturity(DateHelpers.convertExpireDate(contractItem.getExpireDate()));
            }
        }

        // An empty or null chainID leaves the order ID untouched, and refreshGUI then hides the
        // main-order row.
        if (chainID != null && !chainID.equals("")) {
            MTXBridgeOrderID orderID = new MTXBridgeOrderID();
            orderID.setParentID(chainID);
            orderItem.setID(orderID);
        }

        Settings settings = null;

        // In edit mode the form mirrors the existing order: a side-specific process type, its
        // maturity and its order type, with the order type, symbol and underlying rows disabled so
        // the contract cannot change.
        if (isEdit) {
            setQuantityTextView(String.valueOf(orderItem.getOrderQty()));
            orderItem.setNewLimitPrice(orderItem.getLimitPrice());
            setStock(orderItem.getContractItemSymbol(), false);

            String symbolCode = orderItem.getContractItemSymbol().getOptionPutCall();

            if (symbolCode.equals(ProcessType.CALL.getCode())) {
                setProcessType(ProcessType.CALL);
            } else {
                setProcessType(ProcessType.PUT);
            }

            setMaturity(DateHelpers.convertExpireDate(orderItem.getContractItemSymbol().getExpireDate()));

            llOrderType.setEnabled(false);
            llSymbolName.setEnabled(false);
            llUnderlying.setEnabled(false);

            llTransactionType.setVisibility(View.GONE);
            setOrderTypeByKey(orderItem.getOrderType());
            setTimeInForceTypeByKey(orderItem.getTimeInForce());
        } else {
            // A failure to read settings is ignored. Settings then stays null, and the defaults
            // below apply: an empty quantity, order type LMT and time in force Day.
            try {
                settings = RealmHelper.getSettings(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            } catch (Exception ignored) {
            }

            // isFromPortfolio is reset as soon as it is read, so the portfolio quantity is applied
            // only once.
            if (isFromPortfolio) {
                isFromPortfolio = false;
                setStock(orderItem.getContractItemSymbol(), false);
                setQuantityTextView(String.valueOf(orderItem.getOrderQty()));
                setWarrantMode(true);
            } else {
                // The default quantity comes from the fast buy-sell setting or the normal setting.
                // Any failure leaves the quantity empty.
                try {
                    String amount = "";

                    if (settings != null) {
                        if (isFastBuySell) {
                            amount = settings.getFastBuySellIseAmount() + "";
                        } else {
                            amount = settings.getIseAmount() + "";
                        }
                    }

                    setQuantityTextView(amount);
                } catch (Exception e) {
                    setQuantityTextView("");
                }

                setWarrantMode(false);
            }

            // The fast buy-sell flag also selects which settings keys give the order type and time
            // in force. Both setters call check, which rebuilds the time-in-force choices.
            setOrderTypeByKey(settings != null ? (isFastBuySell ? settings.getFastBuySellIseExpireTypeKey() : settings.getIseExpireTypeKey()) : EnumOrderTypes.LMT.getStringValue());

            setTimeInForceTypeByKey(settings != null ? (isFastBuySell ? settings.getFastBuySellIsePriceTypeKey() : settings.getIsePriceTypeKey()) : EnumTimeInForceType.Day.getStringValue());
        }

        setTransactionType(EnumTransactionType.Normal.getStringValue());

        // refreshSellSelection passes false to skip refreshGUI, while continueViewProcess and
        // refreshOrderSetup pass true.
        if (refreshGui) {
            refreshGUI();
        }

        setCurrentTab(isBuyActive);
    }

    @Override
    public void adjustQuantityTextViewValue(boolean fromWorker, String quantity) {
        Settings settings = RealmHelper.getSettings(Realm.getDefaultInstance());
        String qty = "";
        if (fromWorker) {
            qty = String.valueOf(isFastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount());
        } else {
            try {
                if (Integer.parseInt(quantity) <= 0) {
                    quantity = String.valueOf(isFastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount());
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
            if (quantity.equals("0") || quantity.equals("")) {
                quantity = String.valueOf(isFastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount());
            }
            qty = quantity;
        }

        setQuantityTextView(qty);

        refreshCalculatedAmount();
    }

    /**
     * Rebuilds the time-in-force options for the current order type. For new orders it selects the
     * first option, so tempTimeInForceTypes must be non-empty. Edit mode keeps the order's own
     * value.
     */
    public void check() {
        setTimeInForceTypes();

        if (!isEdit) {
            setTimeInForceTypeByKey(tempTimeInForceTypes.get(0).getKey());
        }
    }

    @Override
    public void checkFields(MTXBridgeItem item, boolean isValidityDate) {
        if (item != null && item.getReqFields() != null) {
            if (!isValidityDate) {
                if (item.getReqFields().contains("1")) {
                    llPrice.setVisibility(View.VISIBLE);
                } else {
                    llPrice.setVisibility(View.GONE);
                    if (priceData != null) {
                        final double newPrice = isBuyActive ? priceData.getSell() : priceData.getBuy();
                        setPrice(newPrice);
                    }
                }
            } else {
                if (item.getReqFields().contains("3")) {
                    llValidityDate.setVisibility(View.VISIBLE);
                } else {
                    llValidityDate.setVisibility(View.GONE);
                }

                if (isEdit && llValidityDate.getVisibility() == View.VISIBLE) {
                    SimpleDateFormat targetSdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));

                    try {
                        Date date1 = targetSdf.parse(orderItem.getExpireDate());
                        tvValidtyDate.setText(TradeUtil.formatDate(date1, ".", 4));
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void continueViewProcess() {
        dismissDialog();

        if (!isEdit && DefaultApplication.isIseBuySell) {
            DefaultApplication.isIseBuySell = false;
            setBuySellPage(DefaultApplication.selectedSymbolCode, DefaultApplication.isBuySell, DefaultApplication.isBuySell ? 10 : DefaultApplication.portfolioAmount);
        }

        if (orderItem == null) {
            orderItem = new MTXBridgeOrderItem();
        }

        // A buy sets up immediately. A sell must first load the portfolio, since filtering and
        // isInPortfolio depend on portfolioVarantList.
        if (isBuyActive) {
            setupOrder(true);
        } else {
            getPortfolio(this::refreshOrderSetup);
        }
    }

    /**
     * Must run before setClickListeners and continueViewProcess, because both use the views bound
     * here. The strike row's text view is bound only for new orders.
     */
    public void findViews() {
        super.findViews(rootView);

        processTypeView = rootView.findViewById(R.id.varant_new_order_layout_include_process_type);
        maturityView = rootView.findViewById(R.id.varant_new_order_layout_include_date);
        strikePriceView = rootView.findViewById(R.id.varant_new_order_layout_include_usage_price);

        TextView tvLeft = processTypeView.findViewById(R.id.tvLeft);
        tvProcessType = processTypeView.findViewById(R.id.tvRight);
        tvLeft.setText(getString(R.string.str_process_type));

        TextView tvLeft2 = maturityView.findViewById(R.id.tvLeft);
        tvMaturity = maturityView.findViewById(R.id.tvRight);
        tvLeft2.setText(getString(R.string.str_maturity));

        if (!isEdit) {
            TextView tvLeft3 = strikePriceView.findViewById(R.id.tvLeft);
            tvStrikePrice = strikePriceView.findViewById(R.id.tvRight);
            tvLeft3.setText(getString(R.string.str_strike_price));
        }

        llUnderlying = rootView.findViewById(R.id.rowUnderLying);
        underlyingTextViews = new TextView[2];
        underlyingTextViews[0] = llUnderlying.findViewById(R.id.tvLeft);
        underlyingTextViews[1] = llUnderlying.findViewById(R.id.tvRight);

        llSymbolName = rootView.findViewById(R.id.varant_new_order_layout_include_symbol_name);
        symbolTextViews = new TextView[2];
        symbolTextViews[0] = llSymbolName.findViewById(R.id.tvLeft);
        symbolTextViews[1] = llSymbolName.findViewById(R.id.tvRight);

        llMainOrder = rootView.findViewById(R.id.rowMainOrder);
        mainOrderTextViews = new TextView[2];
        mainOrderTextViews[0] = llMainOrder.findViewById(R.id.tvLeft);
        mainOrderTextViews[1] = llMainOrder.findViewById(R.id.tvRight);
        llMainOrder.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);

        LinearLayout llCalculatedAmount = rootView.findViewById(R.id.rowCalculatedAmount);
        amountTextViews = new TextView[1];
        amountTextViews[0] = llCalculatedAmount.findViewById(R.id.tvLeft);
        etCalculatedAmount = llCalculatedAmount.findViewById(R.id.etRight);
        llCalculatedAmount.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);

        // Only the lavender and blue color names change the backgrounds. Any other name keeps the
        // layout defaults.
        if (colorName.equals(getString(R.string.color_lavender))) {
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_lavender);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_blue);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }

        etQuantity.setKeyboardBackPressListener(this);
        etQuantity.setEditTextType(EditTextType.QUANTITY);
        etPrice.setKeyboardBackPressListener(this);
        etPrice.setEditTextType(EditTextType.PRICE);
        etCalculatedAmount.setKeyboardBackPressListener(this);
        etCalculatedAmount.setEditTextType(EditTextType.CALCULATED_AMOUNT);

        // Runs before setupOrder. underlyingNames is still null at this point, so the underlying
        // list is not built yet, and the stock is cleared.
        setWarrantMode(false);

        // Each watcher reacts only while its own field has focus. Programmatic text set into the
        // other field therefore does not trigger a recalculation back, so quantity and amount
        // cannot update each other in a loop.
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etQuantity.hasFocus()) {
                    refreshCalculatedAmount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCalculatedAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCalculatedAmount.hasFocus()) {
                    refreshCalculatedQuantity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows progress and requests ISE positions. On success it stores the list, sets the quantity
     * for the current symbol from its available position, and rebuilds portfolioVarantList before
     * calling back. orderItem must be non-null, because its symbol is compared with each position.
     */
    public void getPortfolio(final PortfolioCallback callback) {
        showProgress(colorName);

        MTXBridgeRequestHelper.getInstance().requestPositionList(null, EnumExchangeID.ISE_Shares.getStringValue(), null, null, new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), colorName) {
            @Override
            public void onError(final RequestError error) {
                stopProgress();
                // The callback runs on failure too, so setup still proceeds; portfolioVarantList
                // then keeps whatever it held before, or is empty if it was never loaded.
                if (portfolioVarantList == null) {
                    portfolioVarantList = new ArrayList<>();
                }
                if (callback != null) {
                    callback.onComplete();
                }
                super.onError(error);
            }

            @Override
            public void onSuccess(MTXBridgePositionList response) {
                positionList = response;

                for (MTXBridgePositionItem portfolioItem : positionList.getPositionItem()) {
                    if (portfolioItem.getSymbol().equals(orderItem.getSymbol())) {
                        adjustQuantityTextViewValue(false, dfQuantityNotGrouping.format(portfolioItem.getQtyAvailable()));
                        break;
                    }
                }

                // A position is kept only when its symbol resolves to a contract with a non-empty
                // code and its type equals "2". The list is replaced on each success.
                portfolioVarantList = new ArrayList<>();
                for (int i = 0; i < positionList.getPositionItem().size(); i++) {
                    MTXBridgeContractItem contractItem = getStringToContractItemFractionCount(positionList.getPositionItem().get(i).getSymbol());
                    if (contractItem != null && contractItem.getSymbolCode() != null && !contractItem.getSymbolCode().equals("")) {
                        if (positionList.getPositionItem().get(i).getType().equals("2")) {
                            portfolioVarantList.add(contractItem);
                        }
                    }
                }
                // Progress stops before the callback, so the setup the callback runs does not
                // happen behind the progress overlay.
                stopProgress();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * A NullPointerException from hiding the keyboard is swallowed, and nothing is done when the
     * fragment is detached.
     */
    protected void hideSoftKeyboard(EditText editText) {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            try {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public boolean isRequestValid() {
        if (!isEdit) {
            orderItem.setAccountID(tvAccount.getText().toString().trim());
        }

        if (orderItem.getSymbol() == null || orderItem.getSymbol().equals("")) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen bir varant seçiniz.", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        // The precedence is market order OR a positive price, so a market order skips the price
        // check entirely. Commas are stripped as grouping separators, for example "1,250.50"
        // parses as 1250.5.
        if (orderItem.isTypeMarket() || etPrice.getText().length() != 0 && Double.parseDouble(etPrice.getText().toString().replace(",", "")) > 0) {
            double qty = 0.0;

            // A quantity that cannot be parsed stays 0.0 and is rejected by the check below.
            try {
                qty = Double.parseDouble(getQuantityTextViewText().replace(",", ""));
            } catch (Exception e) {
                LogUtils.i(e.getMessage());
            }

            if (qty <= 0) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen miktar giriniz", "Tamam", R.color.style_bg_lavender);
                return false;
            }

            orderItem.setOrderQty(qty);

            if (!orderItem.isTypeMarket() && orderItem.getSymbol() != null) {
                // Any value above -1 from controlPrice rejects the price, and that value is shown
                // in the message as the price step.
                final double controlPriceCode = controlPrice(priceData, etPrice.getText().toString());
                if (controlPriceCode > -1) {
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Emir Fiyatı " + controlPriceCode + " TL'nin katları olabilir", "Tamam", R.color.style_bg_lavender);
                    return false;
                }
            }

            refreshCalculatedAmount();
        } else {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Geçerli bir fiyat giriniz", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        LogUtils.i("Varant Validasyon Başarılı");

        // After a successful validation an Adjust event is logged for the current side, then true
        // is returned.
        if (isBuyActive) {
            AdjustHelper.logAdjustEvent("YOUR_ADJUST_BUY_EVENT_TOKEN");
        } else {
            AdjustHelper.logAdjustEvent("YOUR_ADJUST_SELL_EVENT_TOKEN");
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        if (resultCode == Activity.RESULT_OK) {
            final String selection = intentData.getStringExtra("selected_item");
            if (requestCode == 1) {
                // Any selection other than the call screen name is taken as put.
                if (selection.equals(ProcessType.CALL.getScreenName())) {
                    setProcessType(ProcessType.CALL);
                } else {
                    setProcessType(ProcessType.PUT);
                }

                setMaturity(null);
                setStock(null, false);
            } else if (requestCode == 2) {
                setMaturity(selection);
                setStock(null, false);
            } else if (requestCode == 3) {
                // Commas are grouping separators from dfSymbolDecMonetary and are stripped before
                // parsing. getStrikeSymbols later compares this value with each contract's strike
                // price in the same monetary format.
                strikePrice = Double.valueOf(selection.replace(",", ""));
                // The contract is cleared first. The code below then selects the first symbol, in
                // sorted order, that has this strike, and lets setStock load its price.
                setStock(null, false);

                if (!isEdit) {
                    tvStrikePrice.setText(dfSymbolDecMonetary.format(strikePrice));
                }

                final ArrayList<String> symbols = getStrikeSymbols();
                Collections.sort(symbols);

                // symbols is never empty here, because strikes are offered only from contracts in
                // strikeContractList.
                for (MTXBridgeContractItem contractItem : strikeContractList) {
                    if (contractItem.getSymbolCode().equals(symbols.get(0))) {
                        setStock(contractItem, true);
                        return;
                    }
                }
            } else if (requestCode == 4) {
                // Finds the chosen symbol among the contracts of the current strike and selects
                // it. A missing symbol leaves the selection empty.
                for (MTXBridgeContractItem contractItem : strikeContractList) {
                    if (contractItem.getSymbolCode().equals(selection)) {
                        setStock(contractItem, true);
                        return;
                    }
                }
            } else if (requestCode == 29555) {
                setUnderlying(selection);
                setProcessType(null);
                setMaturity(null);
                setStock(null, false);

                varantList = new ArrayList<>();
                for (int i = 0; i < securityListVarant.size(); i++) {
                    if (selection.equals(securityListVarant.get(i).getUnderlyingInstrument())) {
                        varantList.add(securityListVarant.get(i));
                    }
                }
                Collections.reverse(varantList);
            }
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        if (!isEdit) {
            initOrdersFragment();
        }
    }

    @Override
    public void onBackPress(EditTextType editTextType) {
        switch (editTextType) {
            case QUANTITY:
                break;

            case PRICE:
            case CALCULATED_AMOUNT:
                refreshCalculatedAmount();
                break;
        }
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);

        // The underlying page opens only when the names are loaded and the list is non-empty. Its
        // result comes back under request code 29555.
        if (view.equals(llUnderlying)) {
            if (underlyingNames == null) {
                return;
            }

            if (underlyingList.size() > 0) {
                Intent intent = new Intent(getActivity(), SelectionActivity.class);
                intent.putExtra("page_color", colorName);
                intent.putExtra("selection_data", underlyingList.toArray(new String[0]));
                intent.putExtra("page_title", getString(R.string.str_underlying_asset));
                intent.putExtra("selected_item", underlyingTextViews[1].getText().toString().trim());
                startActivityForResult(intent, 29555);
            }
        } else if (view.equals(strikePriceView)) {
            if (varantList == null || varantList.size() == 0) {
                return;
            }

            if (StringUtils.isBlank(maturityDate)) {
                showWarning("Vade seçiniz");
            } else {
                loadStrikePrices(isBuyActive ? varantList : portfolioVarantList);
            }
        } else if (view.equals(btnSell)) {
            getPortfolio(this::refreshSellSelection);
        } else if (view.equals(btnBuy)) {
            filterSecurityList();
            buildUnderlyingList();
        } else if (view.equals(llSymbolName)) {
            if (StringUtils.isBlank(tvStrikePrice.getText().toString())) {
                showWarning("Kullanım Fiyatı Seçiniz");
            } else {
                showStrikePriceOptions();
            }
        } else if (view.equals(maturityView)) {
            showMaturityOptions();
        } else if (view.equals(processTypeView)) {
            showProcessTypeOptions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorName = getArguments().getString("color_name");
            chainID = getArguments().getString(CHAINORDER_ID);
            jsonItemPorfolio = getArguments().getString(ORDER_JSON_ITEM_FROM_PORTFOLIO);
            isBuyActive = getArguments().getBoolean(IS_BUY, true);
            isFastBuySell = getArguments().getBoolean(IS_FAST_BUY_SELL, false);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        } else {
            rootView = onCreateViewInflate(inflater, isEdit ? R.layout.varant_new_order_layout_edit : R.layout.varant_new_order_layout, container);
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            findViews();
            setClickListeners();
            continueViewProcess();
            return rootView;
        }
    }

    /**
     * The quantity is truncated to an int and multiplied by the price, with commas stripped. For
     * example, "10" at "2.35" gives 23.50. A missing or non-positive price writes "0.00", and any
     * exception leaves the field unchanged.
     */
    public void refreshCalculatedAmount() {
        try {
            String priceText = etPrice.getText().toString();
            if (!priceText.isEmpty() && Double.parseDouble(priceText.replace(",", "")) > 0) {
                int quantity = getQuantityTextViewText().length() > 0 ? Double.valueOf(getQuantityTextViewText()).intValue() : 0;
                double calculatedAmount = quantity * Double.parseDouble(priceText.replace(",", ""));
                etCalculatedAmount.setText(dfSymbolDecMonetary.format(calculatedAmount));
            } else {
                etCalculatedAmount.setText("0.00");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty amount counts as 0. The quantity is the amount divided by the price, truncated, so
     * 100 at price 3 gives 33. A missing or non-positive price leaves the quantity unchanged. Bad
     * number text is ignored.
     */
    public void refreshCalculatedQuantity() {
        String amountText = etCalculatedAmount.getText().toString();
        String priceText = etPrice.getText().toString();

        if (amountText.isEmpty()) {
            amountText = "0";
            if (etQuantity.hasFocus()) {
                etCalculatedAmount.setText("0.00");
            }
        }

        try {
            if (!priceText.isEmpty() && Double.parseDouble(priceText.replace(",", "")) > 0) {
                int calculatedQuantity = (int) (Double.parseDouble(amountText.replace(",", "")) / Double.parseDouble(priceText.replace(",", "")));
                setQuantityTextView(String.valueOf(calculatedQuantity));
                etQuantity.post(this::moveQuantityCursorToEnd);
                if (etQuantity.hasFocus()) {
                    refreshCalculatedAmount();
                }
            } else {
                if (etQuantity.hasFocus()) {
                    etCalculatedAmount.setText("0.00");
                }
            }
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public void refreshGUI() {
        super.refreshGUI();

        if (orderItem.getID().getParentID() != null && orderItem.getID().getParentID().length() > 0) {
            llMainOrder.setVisibility(View.VISIBLE);
            mainOrderTextViews[0].setText(getString(R.string.str_main_order));
            mainOrderTextViews[1].setText(orderItem.getID().getParentID());
        } else {
            mainOrderTextViews[0].setText("");
            mainOrderTextViews[1].setText("");
            llMainOrder.setVisibility(View.GONE);
        }

        tvTitleQuantity.setText(getString(R.string.str_quantity));
        amountTextViews[0].setText(getString(R.string.strAmountMargin));
        llTransactionType.setVisibility(View.GONE);
    }

    @Override
    public void requestOrderPriceTask() {
        priceData = new MtxBridgePriceData();
        if (orderItem.getSymbol().length() == 0) {
            return;
        }
        contractItem = getContractItem(orderItem, false);
        MTXBridgeRequestHelper.getInstance().requestPriceInfo(EnumExchangeID.ISE_Shares, new OsmanliBridgeListener<MtxBridgePriceData>(getActivity(), colorName) {
            @Override
            public void onSuccess(final MtxBridgePriceData priceData) {
                dismissDialog();
                VarantNewOrderFragment.this.priceData = priceData;

                double newPrice;

                if (!isEdit) {
                    // A new sell order starts at the bid (getBuy), and a buy at the ask (getSell).
                    // The sell side also refreshes quantity from the held position, once
                    // positionList has been loaded.
                    if (!isBuyActive) {
                        newPrice = priceData.getBuy();
                        if (positionList != null) {
                            for (MTXBridgePositionItem portfolioItem : positionList.getPositionItem()) {
                                if (portfolioItem.getSymbol().equals(orderItem.getSymbol())) {
                                    adjustQuantityTextViewValue(false, dfQuantityNotGrouping.format(portfolioItem.getQtyAvailable()));
                                    break;
                                }
                            }
                        }
                    } else {
                        newPrice = priceData.getSell();
                    }
                } else {
                    // Edit mode keeps the order's own limit price instead of taking a quote.
                    newPrice = orderItem.getLimitPrice();
                }

                // Setting the price also recalculates the amount through the overridden setPrice.
                setPrice(newPrice);
            }

            @Override
            public void onError(RequestError error) {
                dismissDialog();
            }
        }, orderItem.getSymbol(), contractItem == null ? "S" : contractItem.getSymbolType(), "", true);
    }

    /**
     * Builds a position item with the given symbol and quantity and stores it as JSON, so
     * setupOrder's portfolio path preselects that symbol and side.
     */
    public void setBuySellPage(String symbolCode, boolean isBuySell, double portfolioAmount) {
        MTXBridgePositionItem positionItem = new MTXBridgePositionItem();
        positionItem.setSymbol(symbolCode);
        positionItem.setQtyAvailable(portfolioAmount);
        this.jsonItemPorfolio = new Gson().toJson(positionItem, MTXBridgePositionItem.class);
        this.isBuyActive = isBuySell;
    }

    @Override
    public void setClickListeners() {
        super.setClickListeners();

        if (!isEdit) {
            strikePriceView.setOnClickListener(this);
        }

        llSymbolName.setOnClickListener(this);

        llUnderlying.setOnClickListener(this);
        processTypeView.setOnClickListener(this);
        maturityView.setOnClickListener(this);

        etPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPrice.setOnEditorActionListener((view, actionId, event) -> onPriceEditorAction(view, actionId, event));
        etCalculatedAmount.setOnEditorActionListener((view, actionId, event) -> onAmountEditorAction(view, actionId, event));
        etCalculatedAmount.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChanged(view, hasFocus));
        etQuantity.setOnFocusChangeListener((view, hasFocus) -> onQuantityFocusChanged(view, hasFocus));
    }

    @Override
    public void setCurrentTab(boolean forTabTitleChanger) {
        super.setCurrentTab(forTabTitleChanger);

        if (forTabTitleChanger) {
            LogUtils.i("Varant Alış Tabı Seçili");
        } else {
            LogUtils.i("Varant Satış Tabı Seçili");
        }
    }

    @Override
    public void setOrderTypeByKey(String key) {
        super.setOrderTypeByKey(key);
        check();
    }

    @Override
    public void setOrderTypeByLongText(String scrName) {
        super.setOrderTypeByLongText(scrName);
        check();
    }

    @Override
    public void setPrice(double price) {
        super.setPrice(price);
        if (price < 0) {
            etCalculatedAmount.setText("0.00");
        } else {
            refreshCalculatedAmount();
        }
    }

    @Override
    public void setStock(MTXBridgeContractItem contractItem, boolean setprice) {
        if (orderItem != null) {
            orderItem.setRiskMessageKey(null);
        }

        if (contractItem == null) {
            setSymbolString("");
            this.contractItem = null;
            setContractFractionCount(null);
            if (orderItem != null) {
                orderItem.setSymbol("");
                orderItem.setContractItemSymbol(null);
            }

            setSymbolText(null);

            if (!isEdit) {
                tvStrikePrice.setText("");
            }
        } else {
            setSymbolString(contractItem.getSymbolCode());
            // orderItem must be non-null on this path. continueViewProcess creates it before any
            // setup runs.
            orderItem.setSymbol(contractItem.getSymbolCode());
            orderItem.setContractItemSymbol(contractItem);
            this.contractItem = contractItem;
            setContractFractionCount(contractItem);
            setUnderlying(contractItem.getUnderlyingInstrument());
            setSymbolText(contractItem);
            showStrikePrice(contractItem);

            if (!isEdit) {
                requestRiskMessage();
            }

            requestOrderPriceTask();
        }
    }

    void filterSecurityList() {
        // The buy side keeps every varant and uses the application-wide underlying names. The sell
        // side keeps held varants only, with one underlying name per held contract, and
        // buildUnderlyingList collapses repeats. The sell side needs portfolioVarantList loaded.
        securityListVarant = new ArrayList<>();
        underlyingNames = new ArrayList<>();
        List<String> portfolioUnderlyingNames = new ArrayList<>();

        for (int i = 0; i < securityList.size(); i++) {
            MTXBridgeContractItem contractItem = securityList.get(i);
            if (DefaultApplication.isVarant(contractItem)) {
                if (isBuyActive) {
                    securityListVarant.add(contractItem);
                } else if (isInPortfolio(contractItem)) {
                    securityListVarant.add(contractItem);
                    portfolioUnderlyingNames.add(contractItem.getUnderlyingInstrument());
                }
            }
        }

        underlyingNames = isBuyActive ? DefaultApplication.instance.varantUnderlyingListt : portfolioUnderlyingNames;
    }
}
