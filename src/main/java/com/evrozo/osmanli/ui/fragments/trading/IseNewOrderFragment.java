/*
 * Builds the share order entry form for the ISE_Shares exchange on top of BaseOrderFragment, for
 * both new orders and edits of an existing order. onCreate reads the arguments, then onCreateView
 * inflates the layout and runs findViews, setClickListeners and continueViewProcess in that order.
 * continueViewProcess makes sure orderItem exists, then runs loadOrderData at once for a buy, or
 * after getPortfolio has fetched positions for a sell. Picking a symbol goes through setStock,
 * which requests a risk message and price data; setPrice then fills the amount as quantity ×
 * price, and typing an amount solves back for quantity. orderItem, contractItem, priceData,
 * positionList and portfolioContracts are shared by the callbacks, and isRequestValid checks all
 * of them before an order is accepted.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.CollectionHelpers;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.evrozo.osmanli.ui.views.EditTextType;
import com.evrozo.osmanli.ui.views.KeyboardBackPressListener;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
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

import dagger.android.support.AndroidSupportInjection;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@SuppressLint("SetTextI18n")
public class IseNewOrderFragment extends BaseOrderFragment implements
        KeyboardBackPressListener, TipProvider {
    /**
     * The full ISE symbol list minus every item DefaultApplication.isVarant flags;
     * filterSecurityList rebuilds it on each loadOrderData, and the buy and short-sell pickers
     * show it.
     */
    public ArrayList<MTXBridgeContractItem> securityListIse;
    public String chainID;
    /**
     * JSON of a MTXBridgePositionItem taken from the arguments or written by setBuySellPage;
     * loadOrderData reads it once and then sets it to null.
     */
    public String jsonItemPortfolio;
    /**
     * Child order list created on the first onAttach by setupOrderList; later attaches put the
     * same instance back into the container.
     */
    OrdersManagementFragment ordersFragment;
    private LinearLayout llStock;
    private TextView[] stockTexts;
    private LinearLayout llMainOrder;
    private TextView[] mainOrderTexts;
    private LinearLayout llVisibleQuantity;
    private TextView tvVisibleQuantity;
    private EditText etVisibleQuantity;
    protected MTXBridgePositionList positionList;
    private CheckBox cbIceberg;
    private CheckBox cbShortSell;
    private LinearLayout llCalculatedAmount;
    private AvenirMediumEditView etCalculatedAmount;
    private TextView[] amountTexts;
    /**
     * Read from the exchange configuration in findViews; stays false when that lookup throws,
     * which selects the REZ-only branch in check.
     */
    private boolean icebergEnabled;
    private boolean fastBuySell;
    /**
     * Null until a getPortfolio request succeeds; while null, isInPortfolio and
     * isSymbolInPortfolio report false and onClick fetches positions before opening the sell
     * picker.
     */
    private ArrayList<MTXBridgeContractItem> portfolioContracts;
    /**
     * Lets only the first focus on the quantity field clear the default value that initDefaults or
     * loadOrderData put there.
     */
    private boolean firstQuantityFocus = true;

    @Inject
    TipsManager tipsManager;

    /**
     * getPortfolio invokes this after both a successful and a failed request, so the caller's next
     * step runs either way.
     */
    interface PortfolioCallback {
        void onComplete();
    }

    /**
     * Runs after the positions fetched from onClick arrive; if the request failed,
     * portfolioContracts is still null and no picker opens.
     */
    private void showPortfolioSelection() {
        if (portfolioContracts == null) return;
        openSymbolSelection(portfolioContracts);
    }

    /**
     * Runs after the sell button reloads positions; any symbol the account does not hold is
     * cleared, and so is every symbol when the reload failed and portfolioContracts is still null.
     */
    private void onPortfolioLoadedForSell() {
        if (contractItem == null || !isInPortfolio(contractItem)) {
            clearStock();
        }
    }

    private void showTipsDialog() {
        tipsManager.showTips(this, getChildFragmentManager());
    }

    /**
     * Uses the full text length so the cursor lands after the last digit;
     * refreshCalculatedQuantity posts this so it runs after the new quantity text is in place.
     */
    private void moveQuantityCursorToEnd() {
        etQuantity.setSelection(getQuantityTextViewText().length());
    }

    /**
     * Done on the price keyboard hides it and recomputes the amount; returning true consumes the
     * action, while any other action returns false and keeps default handling.
     */
    private boolean onPriceEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard(etPrice);
            refreshCalculatedAmount();
            return true;
        }
        return false;
    }

    private boolean onAmountEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard(etCalculatedAmount);
            refreshCalculatedAmount();
            return true;
        }
        return false;
    }

    /**
     * On leaving the amount field, the amount is rebuilt from the truncated quantity: amount 1000
     * at price 3 gives quantity 333, so the field becomes 999.
     */
    private void onAmountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            refreshCalculatedAmount();
        }
    }

    /**
     * The first focus empties the quantity so the user types a fresh value instead of editing the
     * default, then asks for the soft keyboard explicitly.
     */
    private void onQuantityFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && firstQuantityFocus) {
            firstQuantityFocus = false;
            setQuantityTextView("");
            etQuantity.requestFocus();
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etQuantity, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Collects each contract's symbol code, sorts the codes with CollectionHelpers, and opens
     * SelectionActivity with the page colour, the stock row label as title and the current symbol
     * as preselected item; an empty list opens nothing.
     */
    private void openSymbolSelection(ArrayList<MTXBridgeContractItem> contracts) {
        if (contracts.size() > 0) {
            String[] items = new String[contracts.size()];

            ArrayList<String> sortedItems = new ArrayList<>();

            for (int i = 0; i < contracts.size(); i++) {
                sortedItems.add((contracts.get(i).getSymbolCode()));
            }

            // items was sized from contracts, so the copy below relies on the sorted list holding
            // no more entries than the input.
            sortedItems = CollectionHelpers.convertAndSortArray(sortedItems);

            for (int i = 0; i < sortedItems.size(); i++) {
                items[i] = sortedItems.get(i);
            }

            Intent selectionIntent = new Intent(getActivity(),
                    SelectionActivity.class);
            selectionIntent.putExtra("page_color", colorName);
            selectionIntent.putExtra("selection_data", items);
            selectionIntent.putExtra("page_title", stockTexts[0].getText().toString());
            selectionIntent.putExtra("selected_item", stockTexts[1].getText().toString().trim());
            startActivityForResult(selectionIntent, 65535);
        }
    }

    /**
     * Asks for the risk message for the current symbol and side. The returned key is stored on
     * orderItem even when the text is empty, and the dialog appears only for non-empty text. On
     * error the failure is only logged and the key stays as setStock left it, null.
     */
    private void requestRiskMessage() {
        MTXBridgeRequestHelper.getInstance().getRiskRequests().getRiskMessage(orderItem.getSymbol(),
                EnumExchangeID.ISE_Shares.getStringValue(),
                isBuyActive ? EnumTransactionSide.Buy.getStringValue() : EnumTransactionSide.Sell.getStringValue(),
                new MTXBridgeListener<RiskMessageResponseItem>() {
                    @Override
                    public void onSuccess(RiskMessageResponseItem data) {
                        orderItem.setRiskMessageKey(data.getRiskMessageKey());
                        if (data.getRiskMessage() != null && data.getRiskMessage().length() > 0) {
                            DialogHelpers.showNoTitleCustomDialog(getActivity(),
                                    data.getRiskMessage(),
                                    "Tamam",
                                    "",
                                    R.color.style_bg_lavender,
                                    (dialog, pressedButtonType) -> {
                                        dialog.dismiss();
                                    });
                        }
                    }

                    @Override
                    public void onError(RequestError e) {
                        LogUtils.e(e);
                    }
                });
    }

    /**
     * setPrice(-1) resets the amount to "0.00", and the fresh priceData stops checkFields from
     * filling a price with the previous symbol's quotes.
     */
    private void clearStock() {
        setStock(null, false);
        setPrice(-1);
        priceData = new MtxBridgePriceData();
    }

    /**
     * The first attach adds a new list and wires its listener: an edit click builds an edit
     * instance of this fragment and swaps it in through the responder activity. Later attaches
     * replace the container content with the existing instance.
     */
    private void setupOrderList() {
        if (ordersFragment == null) {
            ordersFragment = OrdersManagementFragment.newInstance(false, false);
            getChildFragmentManager().beginTransaction().add(R.id.flOrderListContent, ordersFragment).commit();
            ordersFragment.setListener(new ListFragmentListener() {
                @Override
                public void onEditClicked(MTXBridgeOrderItem orderItem) {
                    IseNewOrderFragment orderFragment = IseNewOrderFragment.newInstanceForEdit(orderItem, colorName);
                    DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(orderFragment);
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
     * Only a code whose text from index 5 on is exactly "H" matches: "XXXXXH" gives "H" and locks
     * the order type row on LMT, while "XXXXXHH" gives "HH" and leaves it clickable.
     */
    private void updateStockDisplay(String symbolCode) {
        stockTexts[1].setText(symbolCode);
        if (symbolCode.length() > 5 && symbolCode.substring(5).equals("H")) {
            llOrderType.setClickable(false);
            for (MTXBridgeItem item : orderTypes) {
                if (item.getCode().equals("LMT")) {
                    // setOrderTypeByLongText is overridden below and also runs check, so the
                    // iceberg and time-in-force rows follow the forced LMT type.
                    setOrderTypeByLongText(item.getLongText());
                }
            }
        } else {
            llOrderType.setClickable(true);
        }
    }

    /**
     * Packs every launch option into the arguments; onCreate reads them back under the same keys.
     */
    public static IseNewOrderFragment newInstance(String colorName,
                                                  String jsonItem,
                                                  String selectedPortfolio,
                                                  String parentOrderID,
                                                  boolean isBuy,
                                                  boolean fastBuySell) {
        IseNewOrderFragment fragment = new IseNewOrderFragment();
        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putString(CHAINORDER_ID, parentOrderID);
        args.putString(ORDER_JSON_ITEM_FROM_PORTFOLIO, selectedPortfolio);
        args.putString(ORDER_JSON_ITEM, jsonItem);
        args.putBoolean(IS_BUY, isBuy);
        args.putBoolean(IS_FAST_BUY_SELL, fastBuySell);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * orderItem and isEdit are set on the instance instead of in the bundle; the arguments carry
     * only the colour and the side, so chainID and jsonItemPortfolio stay null and loadOrderData
     * takes its edit branch.
     */
    public static IseNewOrderFragment newInstanceForEdit(MTXBridgeOrderItem orderItem, String colorName) {
        IseNewOrderFragment fragment = new IseNewOrderFragment();
        fragment.orderItem = orderItem;
        fragment.isEdit = true;
        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putBoolean(IS_BUY,
                orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue()));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matches by symbol code against portfolioContracts, which getPortfolio loads. Nothing matches
     * before a successful load.
     */
    private boolean isInPortfolio(MTXBridgeContractItem item) {
        if (portfolioContracts == null) return false;
        for (MTXBridgeContractItem contract : portfolioContracts) {
            if (item.getSymbolCode().equals(contract.getSymbolCode())) return true;
        }
        return false;
    }

    /**
     * Same match as isInPortfolio but on a raw symbol code; setStock uses it when there is no
     * contract item to compare.
     */
    private boolean isSymbolInPortfolio(String symbolCode) {
        if (portfolioContracts == null) return false;
        for (MTXBridgeContractItem contract : portfolioContracts) {
            if (symbolCode.equals(contract.getSymbolCode())) return true;
        }
        return false;
    }

    /**
     * Checking shows the visible-quantity row; unchecking also resets the max floor to 0 so no
     * earlier floor stays on the order.
     */
    private void onIcebergToggled(CompoundButton buttonView, boolean isChecked) {
        llVisibleQuantity.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        if (!isChecked) {
            orderItem.setMaxFloor(0);
        }
    }

    /**
     * Sets the short-sell flag, mirrors it into the checkbox's selected state (onClick reads that
     * state to pick the symbol list), switches the transaction type between ShortDefault and
     * Normal, and shows the matching limit label when its bridge item has loaded.
     */
    private void onShortSellToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            orderItem.setShortSell(true);
            cbShortSell.setSelected(true);
            setTransactionType(EnumTransactionType.ShortDefault.getStringValue());
            if (acigaSatisLimitiBridgeItem != null) {
                tvTransactionLimit.setText("Açığa Satış Limiti : "
                        + acigaSatisLimitiBridgeItem.getValue() + " TL");
            }
        } else {
            orderItem.setShortSell(false);
            cbShortSell.setSelected(false);
            setTransactionType(EnumTransactionType.Normal.getStringValue());
            if (gunIciIslemLimitiMtxBridgeItem != null) {
                tvTransactionLimit.setText("Gün İçi İşlem Limiti : "
                        + gunIciIslemLimitiMtxBridgeItem.getValue() + " TL");
            }
        }
    }

    /**
     * For new orders the amount is cleared and the quantity reset to the fast or normal default
     * from settings, or "0" if reading settings throws. The stock is cleared only when byPortfolio
     * is false and this is not an edit.
     */
    void initDefaults(boolean byPortfolio) {
        if (!isEdit) {
            etCalculatedAmount.setText("");

            try {
                setQuantityTextView(String.valueOf(fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount()));
            } catch (Exception e) {
                setQuantityTextView("0");
            }
        }

        stockTexts[0].setText("Hisse");

        if (!byPortfolio && !isEdit) {
            clearStock();
        }
    }

    /**
     * Fills orderItem from one of three sources: the order being edited, the position JSON from a
     * portfolio or quick buy/sell launch, or nothing. It then applies the chain parent ID and
     * pushes everything into the views; for sell it relies on getPortfolio having run first.
     */
    void loadOrderData() {
        this.securityList = MTXBridgeManager.getInstance().getIseSymbolList();

        filterSecurityList();

        if (isEdit) {
            LogUtils.i("Hisse Emir Düzenleme Olarak Açıldı Sembol : " + orderItem.getSymbol());

            contractItem = getIseContractItem(orderItem.getSymbol());
            // Number format for share quantities, grouped, with the fraction count from the app
            // configuration.
            dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
            orderItem.setContractItemSymbol(contractItem);

            isBuyActive = orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue());

        } else if (jsonItemPortfolio != null && !jsonItemPortfolio.equals("")) {
            Gson gson = new Gson();
            MTXBridgePositionItem positionItem = gson.fromJson(jsonItemPortfolio, MTXBridgePositionItem.class);

            LogUtils.i("Hisse Emir Sembol Seçili Olarak Açıldı Sembol : " + positionItem.getSymbol());

            // Cleared once read, so a later loadOrderData call on this instance does not apply the
            // same position again.
            jsonItemPortfolio = null;

            orderItem.setSymbol(positionItem.getSymbol());
            contractItem = positionItem.getContractItemSymbol();

            if (contractItem == null) {
                contractItem = getIseContractItem(positionItem.getSymbol());
            }

            // A buy starts from this symbol directly; a sell does so only when portfolioContracts,
            // loaded just before by getPortfolio, holds the symbol.
            isFromPortfolio = isBuyActive || isInPortfolio(contractItem);

            dfSymbolDecStockFraction = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount());
            orderItem.setContractItemSymbol(contractItem);
            // The cast to int drops any fractional part of the available quantity, so 150.9
            // becomes 150.
            orderItem.setOrderQty((int) positionItem.getQtyAvailable());
            orderItem.setLimitPrice(positionItem.getLimitPrice());
            orderItem.setSide((isBuyActive ?
                    EnumTransactionSide.Buy.getStringValue() :
                    EnumTransactionSide.Sell.getStringValue()));
        }

        // A non-empty chainID becomes the parent ID, which refreshGUI then shows in the main-order
        // row.
        if (chainID != null && !chainID.equals("")) {
            MTXBridgeOrderID bridgeOrderID = new MTXBridgeOrderID();
            bridgeOrderID.setParentID(chainID);
            orderItem.setID(bridgeOrderID);
        }

        // An edit keeps the symbol and order type fixed by disabling their rows and hides the
        // transaction type row.
        if (isEdit) {
            setQuantityTextView(String.valueOf(orderItem.getOrderQty()));
            orderItem.setNewLimitPrice(orderItem.getLimitPrice());
            setStock(orderItem.getContractItemSymbol(), false);
            llOrderType.setEnabled(false);
            llStock.setEnabled(false);
            llTransactionType.setVisibility(View.GONE);
            setOrderTypeByKey(orderItem.getOrderType());

            // An existing max floor means a reserve order: the checkbox is ticked but hidden, and
            // the row shows the floor so it can be changed.
            if (orderItem.getMaxFloor() > 0) {
                cbIceberg.setChecked(true);
                cbIceberg.setVisibility(View.GONE);
                llVisibleQuantity.setVisibility(View.VISIBLE);
                etVisibleQuantity.setText(dfQuantityNotGrouping.format(orderItem.getMaxFloor()));
            }

            setTimeInForceTypeByKey(orderItem.getTimeInForce());

        } else {
            // Stays null when the responder activity or Realm lookup throws; then the quantity is
            // left empty and the form falls back to LMT with Day.
            Settings settings = null;

            try {
                settings = RealmHelper.getSettings(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            } catch (Exception ignore) {
            }

            // The flag is reset here; initDefaults(true) keeps the stock, the default quantity is
            // replaced with the position quantity, and setStock with isSet true also fetches the
            // risk message.
            if (isFromPortfolio) {
                isFromPortfolio = false;
                initDefaults(true);
                setQuantityTextView(String.valueOf(orderItem.getOrderQty()));
                setStock(orderItem.getContractItemSymbol(), true);
            } else {
                try {
                    setQuantityTextView(settings != null ? (fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount()) + "" : "");
                } catch (Exception e) {
                    setQuantityTextView("");
                }
            }

            // The order type comes from the ExpireTypeKey getters and the time in force from the
            // PriceTypeKey getters, each in a fast buy/sell and a normal variant.
            if (settings != null) {
                if (fastBuySell) {
                    setOrderTypeByKey(settings.getFastBuySellIseExpireTypeKey());
                    setTimeInForceTypeByKey(settings.getFastBuySellIsePriceTypeKey());
                } else {
                    setOrderTypeByKey(settings.getIseExpireTypeKey());
                    setTimeInForceTypeByKey(settings.getIsePriceTypeKey());
                }
            } else {
                setOrderTypeByKey(EnumOrderTypes.LMT.getStringValue());
                setTimeInForceTypeByKey(EnumTimeInForceType.Day.getStringValue());
            }
        }

        setTransactionType(EnumTransactionType.Normal.getStringValue());
        refreshGUI();
        setCurrentTab(isBuyActive);
    }

    @Override
    public void adjustQuantityTextViewValue(boolean isDelete, String textViewTextValue) {
        Settings settings = RealmHelper.getSettings(Realm.getDefaultInstance());

        String quantityValue = "";

        if (isDelete) {
            quantityValue = String.valueOf(fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount());
        } else {
            try {
                int quantity = Integer.parseInt(textViewTextValue);
                if (quantity <= 0) {
                    textViewTextValue = String.valueOf(fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount());
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

            quantityValue = textViewTextValue.equals("0") || textViewTextValue.equals("") ?
                    String.valueOf(fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount()) : textViewTextValue;
        }

        setQuantityTextView(quantityValue);
        refreshCalculatedAmount();
    }

    /**
     * This form does no work around showing a tip, so both hooks let the tips flow continue at
     * once.
     */
    @Override
    public void afterShown(int index, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void beforeShown(int index, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    /**
     * Runs after every order type change. For new orders with iceberg enabled, the checkbox shows
     * only for LMT and the row only while the box is visible and checked; when the box is hidden
     * or checked the floor is reset to 0 and the box unchecked, which hides the row again through
     * onIcebergToggled. Without iceberg support, the row shows only for REZ.
     */
    public void check() {
        if (!isEdit) {
            if (icebergEnabled) {
                cbIceberg
                        .setVisibility((orderItem.getOrderType().equals(EnumOrderTypes.LMT.getStringValue()) ?
                                View.VISIBLE : View.GONE));

                llVisibleQuantity
                        .setVisibility((cbIceberg.getVisibility() == View.VISIBLE && cbIceberg.isChecked() ?
                                View.VISIBLE : View.GONE));

                if (cbIceberg.getVisibility() == View.GONE || cbIceberg.isChecked()) {
                    orderItem.setMaxFloor(0);
                    etVisibleQuantity.setText("0");
                    cbIceberg.setChecked(false);
                }
            } else {
                cbIceberg.setVisibility(View.GONE);
                llVisibleQuantity
                        .setVisibility(orderItem.getOrderType().equals(EnumOrderTypes.REZ.getStringValue()) ? View.VISIBLE : View.GONE);
            }
        }

        // The allowed time-in-force list depends on the order type just set; new orders take its
        // first entry, so the list must not be empty here.
        setTimeInForceTypes();

        if (!isEdit) {
            setTimeInForceTypeByKey(tempTimeInForceTypes.get(0).getKey());
        }
    }

    @Override
    public void checkFields(MTXBridgeItem bridgeItem, boolean isDatePicker) {
        if (bridgeItem != null && bridgeItem.getReqFields() != null) {
            if (!isDatePicker) {
                if (bridgeItem.getReqFields().contains("1")) {
                    llPrice.setVisibility(View.VISIBLE);
                } else {
                    llPrice.setVisibility(View.GONE);

                    if (priceData != null) {
                        setPrice(isBuyActive ? priceData.getSell() : priceData.getBuy());
                    }
                }
            } else {
                llValidityDate.setVisibility(bridgeItem.getReqFields().contains("3") ? View.VISIBLE : View.GONE);
                if (isEdit && llValidityDate.getVisibility() == View.VISIBLE) {
                    SimpleDateFormat responseDateFormat = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
                    try {
                        Date date = responseDateFormat.parse(orderItem.getExpireDate());
                        tvValidtyDate.setText(TradeUtil.formatDate(date, ".", 4));
                    } catch (ParseException ignore) {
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

            int value = 0;
            try {
                Settings settings = RealmHelper.getSettings(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
                value = fastBuySell ? settings.getFastBuySellIseAmount() : settings.getIseAmount();
            } catch (Exception ignore) {
            }

            if (getIseContractItem(DefaultApplication.selectedSymbolCode) != null) {
                setBuySellPage(DefaultApplication.selectedSymbolCode,
                        DefaultApplication.isBuySell,
                        DefaultApplication.isBuySell ? value : DefaultApplication.portfolioAmount);
            }
        }

        if (orderItem == null) {
            orderItem = new MTXBridgeOrderItem();
        }

        // A sell needs portfolioContracts before loadOrderData can decide whether the symbol is
        // held, so it waits for getPortfolio; a buy does not.
        if (isBuyActive) {
            loadOrderData();
        } else {
            getPortfolio(this::loadOrderData);
        }
    }

    /**
     * Each row reuses the same tvLeft, tvRight and etRight ids, so every lookup is scoped to its
     * own row view to reach the right widget.
     */
    public void findViews() {
        super.findViews(rootView);

        llStock = rootView.findViewById(R.id.rowStock);
        stockTexts = new TextView[2];
        stockTexts[0] = llStock.findViewById(R.id.tvLeft);
        stockTexts[1] = llStock.findViewById(R.id.tvRight);

        llMainOrder = rootView.findViewById(R.id.rowMainOrder);
        mainOrderTexts = new TextView[2];
        mainOrderTexts[0] = llMainOrder.findViewById(R.id.tvLeft);
        mainOrderTexts[1] = llMainOrder.findViewById(R.id.tvRight);
        llMainOrder.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);

        llVisibleQuantity = rootView.findViewById(R.id.rowVisibleQuantity);
        tvVisibleQuantity = llVisibleQuantity.findViewById(R.id.tvLeft);
        etVisibleQuantity = llVisibleQuantity.findViewById(R.id.etRight);

        llCalculatedAmount = rootView.findViewById(R.id.rowCalculatedAmount);
        amountTexts = new TextView[1];

        amountTexts[0] = llCalculatedAmount.findViewById(R.id.tvLeft);
        etCalculatedAmount = llCalculatedAmount.findViewById(R.id.etRight);
        llCalculatedAmount.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);

        cbIceberg = rootView.findViewById(R.id.cbIceBerg);
        cbIceberg.setText("Rezerve Emir");
        cbIceberg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onIcebergToggled(buttonView, isChecked);
        });

        cbShortSell = rootView.findViewById(R.id.cbShortSell);
        cbShortSell.setText("Açığa Satış");
        cbShortSell.setChecked(false);
        cbShortSell.setVisibility(transactionTypeCheck() ? View.VISIBLE : View.GONE);
        cbShortSell.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onShortSellToggled(buttonView, isChecked);
        });

        try {
            icebergEnabled = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares().isIcebergEnabled();
        } catch (Exception ignore) {
        }

        // Only lavender and blue get their own content and button backgrounds; any other colour
        // keeps the layout's defaults.
        if (colorName.equals(getString(R.string.color_lavender))) {
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_lavender);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_blue);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }

        etPrice.setKeyboardBackPressListener(this);
        etPrice.setEditTextType(EditTextType.PRICE);

        etCalculatedAmount.setKeyboardBackPressListener(this);
        etCalculatedAmount.setEditTextType(EditTextType.CALCULATED_AMOUNT);

        // Runs before continueViewProcess, so a new form starts with the default quantity and no
        // stock until loadOrderData fills them.
        initDefaults(false);

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher reacts only while its own field has focus, so the setText one field
                // does on the other does not trigger the opposite recomputation and start a loop.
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
     * from the first position matching the current symbol, and rebuilds portfolioContracts; on
     * error portfolioContracts keeps its previous value. Both paths stop progress and call the
     * callback, and the error path then hands the failure to OsmanliBridgeListener.
     */
    public void getPortfolio(PortfolioCallback callback) {
        showProgress(colorName);

        MTXBridgeRequestHelper.getInstance().requestPositionList(null,
                EnumExchangeID.ISE_Shares.getStringValue(),
                null,
                null,
                new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), colorName) {
                    @Override
                    public void onSuccess(MTXBridgePositionList data) {
                        positionList = data;

                        for (MTXBridgePositionItem item : data.getPositionItem()) {
                            if (item.getSymbol().equals(orderItem.getSymbol())) {
                                adjustQuantityTextViewValue(false,
                                        dfQuantityNotGrouping.format(item.getQtyAvailable()));
                                break;
                            }
                        }

                        portfolioContracts = new ArrayList<>();

                        for (int i = 0; i < positionList.getPositionItem().size(); i++) {
                            MTXBridgePositionItem bridgePositionItem = positionList.getPositionItem().get(i);
                            // A position counts only if its symbol resolves to a contract with a
                            // non-empty code, its type is "1" or "21", and its available quantity
                            // is positive.
                            MTXBridgeContractItem contractItem = getStringToContractItemFractionCount(bridgePositionItem.getSymbol());
                            if (contractItem != null
                                    && !contractItem.getSymbolCode().equals("")
                                    && contractItem.getSymbolCode() != null
                                    && (bridgePositionItem.getType().equals("1")
                                    || bridgePositionItem.getType().equals("21"))
                                    && bridgePositionItem.getQtyAvailable() > 0)
                                portfolioContracts.add(contractItem);
                        }

                        stopProgress();

                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(RequestError e) {
                        stopProgress();

                        if (callback != null)
                            callback.onComplete();

                        super.onError(e);
                    }
                });
    }

    @Override
    public Tip getTip(int index) {
        int[] location = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        llCalculatedAmount.getLocationOnScreen(location);
        return new Tip(Tip.Gravity.TOP, Tip.PointerGravity.CENTER, (int) (location[1] / getResources().getDisplayMetrics().density), 0,
                getString(R.string.tips_share_new_order_with_amount_title),
                getString(R.string.tips_share_new_order_with_amount));
    }

    /**
     * Hides the soft keyboard using the given field's window token; a NullPointerException from
     * that call is swallowed.
     */
    protected void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public boolean isRequestValid() {
        if (!isEdit) {
            orderItem.setAccountID(tvAccount.getText().toString().trim());
        }

        if (orderItem.getSymbol() == null || orderItem.getSymbol().equals("")) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                    "Hisse seçiniz.", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        // The price must parse above zero after commas are removed, so "1,250.5" passes as 1250.5
        // while empty or "0" fails.
        if (!orderItem.isTypeMarket() && (etPrice.getText().length() == 0
                || Double.parseDouble(etPrice.getText().toString().replace(",", "")) <= 0)) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                    "Geçerli bir fiyat giriniz", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        double quantity = 0;

        try {
            quantity = Double.parseDouble(getQuantityTextViewText());
        } catch (Exception ex) {
            LogUtils.i(ex.getMessage());
        }

        if (quantity <= 0) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                    "Lütfen miktar giriniz", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        // The quantity is stored before the reserve checks so they can compare the floor against
        // it.
        orderItem.setOrderQty(quantity);

        // The reserve check also runs when the row is visible without the checkbox, as for REZ
        // orders or edits with a floor.
        if (cbIceberg.isChecked() || llVisibleQuantity.getVisibility() == View.VISIBLE) {

            int visibleQuantity = 0;

            try {
                visibleQuantity = Integer.parseInt(etVisibleQuantity.getText().toString().replace(",", ""));
            } catch (NumberFormatException e) {
                LogUtils.i(e.getMessage());
            }

            if (visibleQuantity <= 0) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                        "Görünen miktar bilgisini giriniz", "Tamam", R.color.style_bg_lavender);
                return false;
            }

            orderItem.setMaxFloor(visibleQuantity);

            // The visible part must be strictly smaller than the order: floor 500 with quantity
            // 500 is rejected, while 499 passes.
            if (orderItem.getMaxFloor() >= quantity) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                        "Görünen miktar emir miktarından küçük olmalıdır", "Tamam", R.color.style_bg_lavender);
                return false;
            }

        }

        if (!orderItem.isTypeMarket() && orderItem.getSymbol() != null) {
            double controlResult = controlPrice(priceData, etPrice.getText().toString());

            // controlPrice returns -1 for an allowed price; any other value is the required step
            // and is shown to the user.
            if (controlResult > -1) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                        "Emir Fiyatı " + controlResult + " TL'nin katları olabilir", "Tamam", R.color.style_bg_lavender);
                return false;
            }
        }

        refreshCalculatedAmount();

        LogUtils.i("Hisse Validasyon Başarılı");

        if (isBuyActive) {
            AdjustHelper.logAdjustEvent("ADJUST_BUY_EVENT_TOKEN");
        } else {
            AdjustHelper.logAdjustEvent("ADJUST_SELL_EVENT_TOKEN");
        }

        return true;
    }

    /**
     * Injection must finish before onResume posts showTipsDialog, which needs tipsManager; edits
     * get no order list of their own.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
        if (!isEdit) {
            setupOrderList();
        }
    }

    @Override
    public void onBackPress(EditTextType editTextType) {
        if (editTextType == EditTextType.PRICE || editTextType == EditTextType.CALCULATED_AMOUNT) {
            refreshCalculatedAmount();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(llStock)) {

            if (securityList == null || securityList.size() == 0) {
                return;
            }

            if (isBuyActive) {
                openSymbolSelection(securityListIse);
            } else if (cbShortSell.isSelected()) {
                openSymbolSelection(securityListIse);
            } else if (portfolioContracts == null) {
                getPortfolio(this::showPortfolioSelection);
            } else {
                openSymbolSelection(portfolioContracts);
            }
        } else if (v.equals(btnSell)) {
            getPortfolio(this::onPortfolioLoadedForSell);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorName = getArguments().getString("color_name");
            chainID = getArguments().getString(CHAINORDER_ID);
            jsonItemPortfolio = getArguments().getString(ORDER_JSON_ITEM_FROM_PORTFOLIO);
            // Without an IS_BUY argument the form opens on the buy side.
            isBuyActive = getArguments().getBoolean(IS_BUY, true);
            fastBuySell = getArguments().getBoolean(IS_FAST_BUY_SELL, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is returned as is, so the view setup and load
        // sequence below run once per instance.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(isEdit ? R.layout.ise_new_order_layout_edit : R.layout.ise_new_order_layout, container, false);

        if (getActivity() != null) {
            // Resizes the window for the soft keyboard so the form's rows stay reachable while
            // typing.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        findViews();
        setClickListeners();
        // continueViewProcess fills views bound by findViews, so the calls must stay in this
        // order.
        continueViewProcess();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits for the amount row to be laid out, so getTip reads its real screen
        // position.
        llCalculatedAmount.post(this::showTipsDialog);
    }

    /**
     * Commas are stripped before parsing and the quantity is cut to an int: price "1,234.50" with
     * quantity "10.7" gives 10 × 1234.5 = 12345. An empty or non-positive price gives "0.00", and
     * any exception leaves the previous text.
     */
    public void refreshCalculatedAmount() {
        try {
            String priceText = etPrice.getText().toString();
            if (!priceText.isEmpty() && Double.parseDouble(priceText.replace(",", "")) > 0) {
                int quantity = getQuantityTextViewText().length() > 0 ? Double.valueOf(getQuantityTextViewText()).intValue() : 0;
                double amount = quantity * Double.parseDouble(priceText.replace(",", ""));
                etCalculatedAmount.setText(dfSymbolDecMonetary.format(amount));
            } else {
                etCalculatedAmount.setText("0.00");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Solves the quantity from amount and price and truncates it: 1000 at 3.3 gives 303.03, shown
     * as 303. An empty amount counts as 0, and a price that is empty or not positive leaves the
     * quantity unchanged.
     */
    public void refreshCalculatedQuantity() {
        String amountText = etCalculatedAmount.getText().toString();
        String priceText = etPrice.getText().toString();
        if (amountText.isEmpty()) {
            if (etQuantity.hasFocus()) etCalculatedAmount.setText("0.00");
            amountText = "0";
        }
        try {
            if (!priceText.isEmpty() && Double.parseDouble(priceText.replace(",", "")) > 0) {
                int quantity = (int) (Double.parseDouble(amountText.replace(",", "")) / Double.parseDouble(priceText.replace(",", "")));
                setQuantityTextView(String.valueOf(quantity));
                etQuantity.post(() -> moveQuantityCursorToEnd());
                if (etQuantity.hasFocus()) refreshCalculatedAmount();
            } else {
                if (etQuantity.hasFocus()) etCalculatedAmount.setText("0.00");
            }
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public void refreshGUI() {
        super.refreshGUI();

        if (orderItem.getID().getParentID() != null && orderItem.getID().getParentID().length() > 0) {
            llMainOrder.setVisibility(View.VISIBLE);
            mainOrderTexts[0].setText(getString(R.string.str_main_order));
            mainOrderTexts[1].setText(orderItem.getID().getParentID());
        } else {
            mainOrderTexts[0].setText("");
            mainOrderTexts[1].setText("");
            llMainOrder.setVisibility(View.GONE);
        }

        tvTitleQuantity.setText(getString(R.string.str_quantity));
        tvVisibleQuantity.setText("Görünen Miktar");
        amountTexts[0].setText(getString(R.string.strAmountMargin));

        llTransactionType.setVisibility(View.GONE);
    }

    @Override
    public void requestOrderPriceTask() {
        priceData = new MtxBridgePriceData();

        if (orderItem.getSymbol().length() == 0)
            return;

        contractItem = getContractItem(orderItem, false);

        MTXBridgeRequestHelper.getInstance().requestPriceInfo(
                EnumExchangeID.ISE_Shares,
                new OsmanliBridgeListener<MtxBridgePriceData>(getActivity(), colorName) {
                    @Override
                    public void onSuccess(MtxBridgePriceData data) {
                        dismissDialog();

                        priceData = data;

                        // A zero quote is filled from close, then previous close, then the day's
                        // low for sell or high for buy: sell 0, close 0 and previous close 12.4
                        // give 12.4.
                        if (priceData.getSell() == 0D) {
                            if (priceData.getClose() > 0) priceData.setSell(priceData.getClose());
                            else if (priceData.getPreviousClosing() > 0)
                                priceData.setSell(priceData.getPreviousClosing());
                            else
                                priceData.setSell(priceData.getLow());
                        }

                        if (priceData.getBuy() == 0D) {
                            if (priceData.getClose() > 0) priceData.setBuy(priceData.getClose());
                            else if (priceData.getPreviousClosing() > 0)
                                priceData.setBuy(priceData.getPreviousClosing());
                            else
                                priceData.setBuy(priceData.getHigh());
                        }

                        // An edit keeps its own limit price; a new buy starts at the sell quote
                        // and a new sell at the buy quote, and a held sell also copies the held
                        // quantity into the quantity field.
                        double newPrice = isEdit ? orderItem.getLimitPrice() : (isBuyActive ? priceData.getSell() : priceData.getBuy());

                        if (!isEdit && !isBuyActive && positionList != null) {
                            for (MTXBridgePositionItem positionItem : positionList.getPositionItem()) {
                                if (positionItem.getSymbol().equals(orderItem.getSymbol())) {
                                    newPrice = priceData.getBuy();
                                    adjustQuantityTextViewValue(false,
                                            dfQuantityNotGrouping.format(positionItem.getQtyAvailable()));
                                    break;
                                }
                            }
                        }

                        setPrice(newPrice);
                    }

                    @Override
                    public void onError(RequestError e) {
                        dismissDialog();
                    }
                },
                orderItem.getSymbol(), (contractItem == null ? "S" : contractItem.getSymbolType()),
                "", true);
    }

    /**
     * Stores the symbol and quantity as position JSON for the next loadOrderData and sets the
     * side; nothing is shown until that load runs.
     */
    public void setBuySellPage(String symbol, boolean isBuy, double quantity) {
        MTXBridgePositionItem positionItem = new MTXBridgePositionItem();
        positionItem.setSymbol(symbol);
        positionItem.setQtyAvailable(quantity);
        jsonItemPortfolio = new Gson().toJson(positionItem, MTXBridgePositionItem.class);
        isBuyActive = isBuy;
    }

    @Override
    public void setClickListeners() {
        super.setClickListeners();
        llStock.setOnClickListener(this);
        etPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPrice.setOnEditorActionListener((v, actionId, event) -> onPriceEditorAction(v, actionId, event));
        etCalculatedAmount.setOnEditorActionListener((v, actionId, event) -> onAmountEditorAction(v, actionId, event));
        etCalculatedAmount.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v, hasFocus));
        etQuantity.setOnFocusChangeListener((v, hasFocus) -> onQuantityFocusChanged(v, hasFocus));
    }

    @Override
    public void setCurrentTab(boolean isBuyTab) {
        super.setCurrentTab(isBuyTab);

        if (isBuyTab) {
            LogUtils.i("Hisse Alış Tabı Seçili");
            cbShortSell.setVisibility(View.GONE);
        } else {
            LogUtils.i("Hisse Satış Tabı Seçili");
            cbShortSell.setVisibility(transactionTypeCheck() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOrderTypeByKey(String orderTypeKey) {
        super.setOrderTypeByKey(orderTypeKey);
        check();
    }

    @Override
    public void setOrderTypeByLongText(String longText) {
        super.setOrderTypeByLongText(longText);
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
    public void setStock(MTXBridgeContractItem contractItem, boolean isSet) {
        if (orderItem != null) {
            orderItem.setRiskMessageKey(null);
        }

        if (contractItem == null) {
            this.contractItem = null;
            setContractFractionCount(null);

            if (orderItem != null && orderItem.getSymbol() != null) {
                if (isBuyActive || isSymbolInPortfolio(orderItem.getSymbol())) {
                    setSymbolString(orderItem.getSymbol());
                    updateStockDisplay(orderItem.getSymbol());
                    setPrice(orderItem.getLimitPrice());
                } else {
                    orderItem.setContractItemSymbol(null);
                    orderItem.setSymbol("");
                    setSymbolString("");
                    updateStockDisplay("");
                    setPrice(-1);
                }
            } else {
                setSymbolString("");
                updateStockDisplay("");
                setPrice(-1);
            }
        } else {
            setSymbolString(contractItem.getSymbolCode());
            orderItem.setSymbol(contractItem.getSymbolCode());
            orderItem.setContractItemSymbol(contractItem);

            this.contractItem = contractItem;
            setContractFractionCount(contractItem);
            updateStockDisplay(contractItem.getSymbolCode());

            if (!isEdit && isSet) {
                requestRiskMessage();
            }

            requestOrderPriceTask();
        }
    }

    /**
     * securityList must be set before this runs; loadOrderData assigns it just before the call.
     */
    void filterSecurityList() {
        securityListIse = new ArrayList<>();

        for (MTXBridgeContractItem contractItem1 : securityList) {
            if (DefaultApplication.isVarant(contractItem1)) continue;
            securityListIse.add(contractItem1);
        }
    }

    @Override
    public String getBundleName() {
        return "SHARE_ORDER_TIPS";
    }

    @Override
    public int getTipCount() {
        // Matches getTip, which returns the same single tip for any index.
        return 1;
    }
    @Override
    public void tipsFinished() {

    }

}
