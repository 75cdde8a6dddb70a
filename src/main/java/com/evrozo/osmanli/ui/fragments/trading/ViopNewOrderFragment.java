/*
 * Drives the form for placing a new futures or options order, or editing an existing one, on top
 * of the inherited order-form logic. Each selection row (asset group, underlying, put/call,
 * maturity, contract, trigger price) opens a picker activity, and onActivityResult feeds the
 * chosen value back and re-derives the contract through selectContract and setStock. Choosing a
 * contract fills orderItem, then asynchronously loads its quote and, for sell orders, the held
 * position size to prefill the quantity. Quantity and price watchers keep the total, position size
 * and position value fields current, and isRequestValid checks the assembled order before it is
 * sent. Initial margin figures are fetched on demand and cached in shared preferences.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.RequestListener;
import com.evrozo.osmanli.be.models.ViopInitialMargin;
import com.evrozo.osmanli.be.requests.ViopInitialMarginRequest;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderTypes;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTransactionType;
import com.belmenex.bridgemodule.enums.EnumTriggerPriceType;
import com.belmenex.bridgemodule.enums.EnumTriggerSideType;
import com.belmenex.bridgemodule.enums.EnumTriggerType;
import com.belmenex.bridgemodule.enums.EnumViopSymbolPutCallType;
import com.belmenex.bridgemodule.exceptions.RequestError;

import dagger.android.support.AndroidSupportInjection;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Many fields used below, such as orderItem, contractItem, isEdit, isBuyActive, etPrice and
 * etQuantity, are inherited rather than declared here; the TipProvider methods supply the single
 * coach-mark tip for this screen.
 */
public class ViopNewOrderFragment extends BaseOrderFragment implements TipProvider {
    @Inject
    TipsManager tipsManager;
    /**
     * Order list shown under the form in new-order mode; created once by showOrdersList and reused
     * on later calls.
     */
    OrdersManagementFragment ordersFragment;
    public Button btnActShowPrices;
    public String chainID;
    /**
     * Position JSON used to prefill the form; a non-empty value makes initOrderState take its
     * portfolio path, and setBuySellPage writes it before calling initOrderState.
     */
    public String jsonItemPorfolio;
    /**
     * Formats and parses trigger prices; it starts with two fraction digits and is swapped for the
     * trigger contract's own formatter whenever a trigger symbol is set, so the shown and stored
     * stop prices follow that contract's precision.
     */
    public DecimalFormat trigerSymbolPriceDecimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    /**
     * Quote of the trigger symbol; its price list feeds the trigger price picker, and it is
     * replaced with an empty object whenever prices are reset or re-requested.
     */
    public MtxBridgePriceData priceActData = new MtxBridgePriceData();
    /**
     * True on the futures tab, false on the options tab; selects which underlying map, contract
     * filter and rows are used.
     */
    boolean isFutures = true;
    /**
     * Loaded from the default Realm in onCreate; supplies default quantities, order types, price
     * types and the remembered underlying.
     */
    private Settings settings;
    /**
     * Read from the arguments; wherever settings are read, picks the fast buy/sell defaults
     * instead of the regular ones.
     */
    private boolean isFastBuySell;
    private LinearLayout underlyingRow;
    private LinearLayout listTypeLayout;
    private LinearLayout putCallRow;
    private LinearLayout maturityRow;
    private LinearLayout stockRow;
    private LinearLayout activationPriceRow;
    private LinearLayout positionInfoRow;
    private LinearLayout positionSizeRow;
    private TextView tabTitleView;
    private TextView underlyingValueView;
    private TextView putCallValueView;
    private TextView expireDateView;
    private TextView stockSymbolView;
    private TextView activationPriceLabelView;
    private TextView activationDescView;
    private TextView positionInfoValueView;
    private TextView positionSizeValueView;
    private ImageView infoIcon;
    private ImageView positionSizeInfoIcon;
    /**
     * Current underlying; contracts are matched by exact equality with each item's underlying
     * instrument, so an empty value matches no contract.
     */
    private String underlying = "";
    /**
     * Stays true until the quantity field first gains focus while still holding the default
     * amount; that first focus empties the field once.
     */
    private boolean isQuantityDefault = true;
    private LinearLayout marketRow;
    private TextView marketLabelView;
    private TextView underlyingLabelView;
    private TextView putCallLabelView;
    private TextView maturityLabelView;
    private TextView contractLabelView;
    private TextView collateralLabelView;
    private TextView positionSizeLabelView;
    private TextView marketValueView;
    private EditText activationPriceEdit;
    private TextView totalAmountView;
    /**
     * Keys of the futures or options underlying map for the current tab, rebuilt by updateTabType.
     */
    private ArrayList<String> underlyingNames;
    /**
     * Asset group last chosen; the underlying picker does nothing while it is null.
     */
    private String selectedEntityGroup;
    /**
     * Margin table plus the time it was fetched; filled from the network by loadInitialMarginList
     * or from the preference cache by isMarginCacheValid.
     */
    private ViopInitialMargin initialMargin;

    /**
     * Fetches the full margin table, stamps it with the current time and stores it as JSON under
     * the same preference file and key that isMarginCacheValid reads, then shows the margin for
     * the displayed underlying. On failure only an info dialog is shown and the error logged, and
     * nothing is cached.
     */
    private void loadInitialMarginList() {
        ViopInitialMarginRequest.getInstance().getViopInitialMarginList(new RequestListener<HashMap<String, Double>>() {
            @Override
            public void onSuccess(HashMap<String, Double> responseObject) {
                Gson gson = new Gson();
                initialMargin = new ViopInitialMargin();
                initialMargin.setViopInitialMarginList(responseObject);
                // This timestamp is what the cache validity check later adds its window to.
                initialMargin.setMilliseconds(Calendar.getInstance().getTimeInMillis());
                String json = gson.toJson(initialMargin);
                SharedPreferences prefs = DefaultApplication.instance.getSharedPreferences("VIOP_INITIAL_MARGIN_LIST", Context.MODE_PRIVATE);
                if (prefs != null) {
                    prefs.edit().putString("marginList", json).apply();
                }
                showInitialMarginDialog();
            }

            @Override
            public void onFail(Exception e) {
                DialogHelpers.showInfoDialog(getActivity(), "Bilgi",
                        "Teminat bilgisi alınamadı.",
                        "Tamam", colorName);
                LogUtils.e(e);
            }
        });
    }

    /**
     * Orders contracts by expiry parsed as yyyy-MM-dd; when either date fails to parse, the pair
     * is reported as equal and keeps no defined order relative to each other.
     */
    private static int compareByExpireDate(MTXBridgeContractItem o1, MTXBridgeContractItem o2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
        int result = 0;
        try {
            result = df.parse(o1.getExpireDate()).compareTo(df.parse(o2.getExpireDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void closeDialog(Dialog dialog, PressedButtonType type) {
        dialog.dismiss();
    }

    /**
     * Delegates to the injected tips manager, which is only set once onAttach has run the
     * injection.
     */
    private void showTips() {
        tipsManager.showTips(this, getChildFragmentManager());
    }

    /**
     * On gaining focus, empties the field only the first time and only if its value equals the
     * default amount, so the user can type a fresh number; for example with default 1, text "1"
     * becomes empty while "5" is kept. Unparseable text counts as the default. On losing focus the
     * current text is written back through setQuantityTextView.
     */
    private void onQuantityFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            double qty = 0;
            try {
                qty = Double.parseDouble(getQuantityTextViewText());
            } catch (NumberFormatException e) {
                qty = isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount();
            }
            double quantityByDefault = isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount();
            if (isQuantityDefault && quantityByDefault == qty) {
                isQuantityDefault = false;
                setQuantityTextView("");
            } else {
                etQuantity.setText(getQuantityTextViewText());
            }
        } else {
            setQuantityTextView(getQuantityTextViewText());
        }
    }

    /**
     * On the keyboard's done action moves focus to the price field and hides the keyboard; returns
     * true only for that action, so every other action keeps its default handling.
     */
    private boolean onQuantityEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            etPrice.requestFocus();
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etQuantity.getWindowToken(), 0);
            }
            handled = true;
        }
        return handled;
    }

    private static void closeCustomDialog(Dialog dialog, PressedButtonType type) {
        dialog.dismiss();
    }

    /**
     * Plain string comparison of symbol codes, so characters are ordered by code point rather than
     * by any numeric value inside the code.
     */
    private static int compareBySymbolCode(MTXBridgeContractItem o1, MTXBridgeContractItem o2) {
        return o1.getSymbolCode().compareTo(o2.getSymbolCode());
    }

    /**
     * Position size is quantity × contract unit size × price; for example quantity 2, unit size 10
     * and price 25.5 gives 510. Empty quantity counts as 0, and a parse failure or missing
     * contract shows 0 instead of throwing. Nothing happens when the layout has no position size
     * row.
     */
    private void refreshPositionSize() {
        if (positionSizeValueView != null) {
            try {
                if (orderItem != null) {
                    int qty = getQuantityTextViewText().length() > 0 ? Integer.parseInt(getQuantityTextViewText()) : 0;
                    double price = dfSymbolDecMonetary.parse(etPrice.getText().toString()).doubleValue();
                    double total = qty * orderItem.getContractItemSymbol().getUnitSize() * price;
                    positionSizeValueView.setText(dfSymbolDecMonetary.format(total));
                } else {
                    positionSizeValueView.setText("0");
                }
            } catch (Exception e) {
                positionSizeValueView.setText("0");
            }
        }
    }

    /**
     * Clears the contract, price and cached quote before a new contract is derived; for stop
     * orders it also blanks the trigger price and its quote and rebuilds the trigger note.
     * Position value is zeroed only on the options tab, because updateTabType hides that row for
     * futures.
     */
    private void resetOrderPrices() {
        if (!isFutures) {
            positionInfoValueView.setText("0");
        }
        // setStock(null) also sets contractItem to null, which the maturity path of selectContract
        // relies on to fall back to the first contract when no maturity text matches.
        setStock(null, false);
        setPrice(0.0);
        priceData = new MtxBridgePriceData();
        if (orderItem != null && orderItem.isStop()) {
            setActivationPrice(-1);
            priceActData = new MtxBridgePriceData();
            updateTriggerDescription(true);
        }
    }

    /**
     * Applies the trigger returned by the activation screen: trigger symbol and contract, that
     * contract's price formatter, stop price and trigger type, then shows the returned description
     * as an HTML note. The contract must not be null.
     */
    private void applyTriggerSettings(String description, MTXBridgeContractItem selectedContractItem, double price, String triggerType) {
        orderItem.setTriggerSymbol(selectedContractItem.getSymbolCode());
        orderItem.setContractItemTriggerSymbol(selectedContractItem);
        trigerSymbolPriceDecimalFormat = getStockDecimalFormatter(selectedContractItem);
        orderItem.setStopPx(price);
        orderItem.setTriggerType(triggerType);
        activationDescView.setText(Html.fromHtml("NOT : " + description));
    }

    /**
     * With true, derives the trigger type from the side: a buy triggers on the best offer going
     * high, a sell on the best bid going low, at the current stop price; the trigger symbol is
     * reset to the order's own symbol, and in edit mode the stored trigger type is kept. With
     * false, the stored trigger type string is decoded back into its price and side types. Either
     * way the resulting description becomes the note.
     */
    private void updateTriggerDescription(boolean isNumericDataChanged) {
        EnumTriggerType enumType;
        if (isNumericDataChanged) {
            enumType = MTXBridgeManager.getInstance().getTriggerTypeItem(isBuyActive ? EnumTriggerPriceType.BestOffer : EnumTriggerPriceType.BestBid, isBuyActive ? EnumTriggerSideType.High : EnumTriggerSideType.Low, dfSymbolDecStockFraction.format(orderItem.getStopPx()));
            orderItem.setTriggerSymbol(orderItem.getSymbol());
            orderItem.setContractItemTriggerSymbol(getStringToContractItemFractionCount(orderItem.getSymbol()));
            trigerSymbolPriceDecimalFormat = getStockDecimalFormatter(orderItem.getContractItemSymbol());
            if (!isEdit) {
                orderItem.setTriggerType(enumType.getStringValue());
            }
        } else {
            enumType = MTXBridgeManager.getInstance().getTriggerTypeItem(MTXBridgeManager.getInstance().getTriggerPriceType(orderItem.getTriggerType()), MTXBridgeManager.getInstance().getSideType(orderItem.getTriggerType()), dfSymbolDecStockFraction.format(orderItem.getStopPx()));
        }
        String type = enumType.getDescription();
        activationDescView.setText(Html.fromHtml("NOT : " + type));
    }

    /**
     * Unticks the after-hours option before showing or hiding its section, so hiding the section
     * also clears the choice.
     */
    private void setAfterHourVisibility(boolean isVisible) {
        cbAfterHour.setChecked(false);
        llAfterHourContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A total is shown only when the displayed order type text matches the long text of a limit or
     * stop-limit entry; it is quantity × price, for example 3 × 12.5 = 37.5. Blank quantity or
     * price shows 0, a parse failure leaves the previous text, and every other order type shows
     * "-".
     */
    private void updateOrderTotal() {
        boolean isLimit = false;
        for (MTXBridgeItem item : orderTypes) {
            if ((item.getKey().equals(EnumOrderTypes.STPLMT.getStringValue()) || item.getKey().equals(EnumOrderTypes.LMT.getStringValue())) &&
                    item.getLongText().equals(tvOrderType.getText().toString().trim())) {
                isLimit = true;
            }
        }
        if (isLimit) {
            String qty = getQuantityTextViewText();
            String price = etPrice.getText().toString().trim();
            if (!StringUtils.isBlank(qty) && !StringUtils.isBlank(price)) {
                try {
                    totalAmountView.setText(dfSymbolDecMonetary.format((Integer.parseInt(qty)) * (Double.parseDouble(price))));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                totalAmountView.setText("0");
            }
        } else {
            totalAmountView.setText("-");
        }
    }

    /**
     * Searches each asset group of the current tab for one whose underlying list contains the
     * contract's underlying instrument and selects the first such group; groups missing from the
     * map are skipped, and if none matches the group is left unchanged.
     */
    private void selectUnderlyingGroup(MTXBridgeContractItem selectedContractItem) {
        for (String entity : underlyingNames) {
            List<String> underlyings;
            if (isFutures) {
                underlyings = DefaultApplication.instance.futureUnderlyingList.get(entity);
            } else {
                underlyings = DefaultApplication.instance.optionUnderlyingList.get(entity);
            }
            if (underlyings == null) continue;
            for (String underlying : underlyings) {
                if (underlying.equals(selectedContractItem.getUnderlyingInstrument())) {
                    setEntityGroup(entity);
                    return;
                }
            }
        }
    }

    /**
     * Later calls reuse the existing list by replacing the container content; only the first call
     * creates it, adds it and wires its listener. Choosing edit in the list opens a separate
     * instance of this screen in edit mode through the responder activity.
     */
    private void showOrdersList() {
        if (ordersFragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.flOrderListContent, ordersFragment).commit();
        } else {
            ordersFragment = OrdersManagementFragment.newInstance(true, false);
            getChildFragmentManager().beginTransaction().add(R.id.flOrderListContent, ordersFragment).commit();
            ordersFragment.setListener(new ListFragmentListener() {
                @Override
                public void onEditClicked(MTXBridgeOrderItem orderItem) {
                    ViopNewOrderFragment ordersFragmentInner = ViopNewOrderFragment.newInstanceForEdit(orderItem, colorName);
                    DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(ordersFragmentInner);
                }

                @Override
                public void onCollapsed(boolean isCollapsed) {

                }
            });
        }
    }

    /**
     * Takes the contracts of the current underlying (and put/call on the options tab) that have a
     * usable expiry, then re-sorts them by symbol code, so the default pick is the smallest symbol
     * code rather than the earliest expiry. When the maturity changed it picks the first contract
     * whose converted expiry contains the displayed maturity text. With no contracts nothing
     * changes.
     */
    private void selectContract(boolean isExpireDateModified) {
        ArrayList<MTXBridgeContractItem> contracts = getExpiryFilteredContracts();
        sortContracts(contracts);
        if (contracts.size() > 0) {
            if (isExpireDateModified) {
                for (MTXBridgeContractItem item : contracts) {
                    if (DateHelpers.convertExpireDate(item.getExpireDate())
                            .contains(expireDateView.getText().toString())) {
                        contractItem = item;
                        break;
                    }
                }
                // Falls back to the first contract when none matched; this works only because
                // contractItem was cleared before the maturity was stored.
                if (contractItem == null) {
                    contractItem = contracts.get(0);
                }
            } else {
                contractItem = contracts.get(0);
            }
            setStock(contractItem, false);
        }
    }

    /**
     * Shows the symbol and, for a non-empty symbol outside edit mode, sets the quantity: a buy
     * uses the default amount, a sell requests the futures position list and uses the net quantity
     * held in the order's symbol, or the default when no position matches or the request fails.
     * The match uses orderItem's symbol, so setStock sets it before calling here.
     */
    private void loadPositionQuantity(String symbolCode) {
        stockSymbolView.setText(symbolCode);
        if (!symbolCode.equalsIgnoreCase("")) {
            showProgress(colorName);
            if (!isEdit) {
                if (isBuyActive) {
                    adjustQuantityTextViewValue(true,
                            String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                } else {
                    MTXBridgeRequestHelper.getInstance().requestPositionList(null,
                            EnumExchangeID.ISE_Futures.getStringValue(),
                            null,
                            null,
                            new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), colorName) {
                                @Override
                                public void onSuccess(MTXBridgePositionList responseObject) {
                                    MTXBridgePositionItem item = null;
                                    for (int i = 0; i < responseObject.getPositionItem().size(); i++) {
                                        MTXBridgePositionItem positionItem = responseObject.getPositionItem().get(i);
                                        if (positionItem.getSymbol().equals(orderItem.getSymbol())) {
                                            item = positionItem;
                                            break;
                                        }
                                    }
                                    stopProgress();
                                    if (item != null) {
                                        if (orderItem != null) {
                                            orderItem.setOrderQty(item.getQtyNet());
                                        }
                                        // The net quantity is also stored on orderItem so
                                        // adjustQuantityTextViewValue can fall back to it when the
                                        // text is blank.
                                        adjustQuantityTextViewValue(isBuyActive, BaseOrderFragment.dfQuantityNotGrouping.format(item.getQtyNet()));
                                    } else {
                                        if (orderItem != null) {
                                            orderItem.setOrderQty(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount());
                                        }
                                        adjustQuantityTextViewValue(isBuyActive, BaseOrderFragment.dfQuantityNotGrouping.format(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                                    }

                                }

                                @Override
                                public void onError(RequestError requestError) {
                                    stopProgress();
                                    adjustQuantityTextViewValue(isBuyActive, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                                    super.onError(requestError);
                                }
                            });
                }
            }
        }
    }

    /**
     * Looks up the margin by the displayed underlying name and shows it with no decimals and the
     * currency from getMarginCurrency; an unknown underlying gets a not-found notice and an empty
     * one shows nothing. initialMargin must already be loaded.
     */
    private void showInitialMarginDialog() {
        String key = underlyingValueView.getText().toString();
        if (!key.equalsIgnoreCase("")) {
            Double margin = initialMargin.getViopInitialMarginList().get(key);
            if (margin != null) {
                DecimalFormat initialMarginFormat = BridgeBaseFragment.dfBridgeSymbolDecNone;
                String msg = getString(R.string.str_initial_collateral,
                        initialMarginFormat.format(margin), getMarginCurrency());
                DialogHelpers.showNoTitleCustomDialog(getActivity(), msg, "Tamam", "", R.color.style_bg_lavender, (Dialog dialog, PressedButtonType which) -> {
                    closeCustomDialog(dialog, which);
                });
            } else {
                DialogHelpers.showInfoDialog(getActivity(), "Bilgi",
                        getString(R.string.str_not_found_collateral_info),
                        "Tamam", colorName);
            }
        }
    }

    /**
     * Sorts the given list in place by symbol code.
     */
    private void sortContracts(ArrayList<MTXBridgeContractItem> contracts) {
        Collections.sort(contracts, (o1, o2) -> compareBySymbolCode(o1, o2));
    }

    /**
     * Packs the launch options into the arguments bundle, from which onCreate reads back the
     * color, chain id, position JSON and the buy and fast buy/sell flags.
     */
    public static ViopNewOrderFragment newInstance(String colorName, String orderItemJson, String itemJsonItemPorfolio, String chainOrderID, boolean isBuyActive, boolean isFastBuySell) {
        ViopNewOrderFragment f = new ViopNewOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("color_name", colorName);
        arguments.putString(BaseOrderFragment.CHAINORDER_ID, chainOrderID);
        arguments.putString(BaseOrderFragment.ORDER_JSON_ITEM_FROM_PORTFOLIO, itemJsonItemPorfolio);
        arguments.putString(BaseOrderFragment.ORDER_JSON_ITEM, orderItemJson);
        arguments.putBoolean(BaseOrderFragment.IS_FAST_BUY_SELL, isFastBuySell);
        arguments.putBoolean(BaseOrderFragment.IS_BUY, isBuyActive);
        f.setArguments(arguments);
        return f;
    }

    /**
     * Only the color and the buy flag, derived from the order's side, go into the arguments; the
     * order object and the edit flag are set directly on the new instance's fields.
     */
    public static ViopNewOrderFragment newInstanceForEdit(MTXBridgeOrderItem orderItem, String colorname) {
        ViopNewOrderFragment f = new ViopNewOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("color_name", colorname);
        arguments.putBoolean(BaseOrderFragment.IS_BUY, orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue()));
        f.setArguments(arguments);
        f.orderItem = orderItem;
        f.isEdit = true;
        return f;
    }

    // The cached margin list is considered valid for 12 hours
    private boolean isMarginCacheValid() {
        // Besides answering, this loads the cached table into initialMargin even when it is stale,
        // which is what lets showInitialMarginDialog use it; a missing entry returns false without
        // touching it. For example, a table saved at time T counts as valid up to and including T
        // plus 43,200,000 ms.
        boolean isValid = false;
        SharedPreferences sharedPref = DefaultApplication.instance.getSharedPreferences("VIOP_INITIAL_MARGIN_LIST", Context.MODE_PRIVATE);
        String json = sharedPref.getString("marginList", null);
        if (json == null) return false;
        Gson gson = new Gson();
        initialMargin = gson.fromJson(json, ViopInitialMargin.class);
        if (initialMargin.getMilliseconds() + TimeUnit.HOURS.toMillis(12L) >= Calendar.getInstance().getTimeInMillis()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Uses the put/call filter only while its row is visible, which is the options tab, drops
     * contracts whose converted expiry text contains "0001", and returns the rest sorted by expiry
     * date.
     */
    private ArrayList<MTXBridgeContractItem> getExpiryFilteredContracts() {
        ArrayList<MTXBridgeContractItem> contracts;
        if (putCallRow.getVisibility() == View.VISIBLE) {
            contracts = getContracts(underlying, putCallValueView.getText().toString(), isFutures);
        } else {
            contracts = getContracts(underlying, isFutures);
        }
        ArrayList<MTXBridgeContractItem> filteredList = new ArrayList<>();
        for (MTXBridgeContractItem item : contracts) {
            String itemExpiry = DateHelpers.convertExpireDate(item.getExpireDate());
            if (!itemExpiry.contains("0001")) {
                filteredList.add(item);

            }
        }
        Collections.sort(filteredList, (o1, o2) -> compareByExpireDate(o1, o2));
        return filteredList;
    }

    /**
     * USD when the selected contract's market code is PMFU or CRFU, compared ignoring case; TL for
     * any other contract or when no contract is selected.
     */
    private String getMarginCurrency() {
        if (contractItem != null && (contractItem.getMarketCode().equalsIgnoreCase("PMFU")
                || contractItem.getMarketCode().equalsIgnoreCase("CRFU"))) {
            return "USD";
        } else {
            return "TL";
        }
    }

    /**
     * Sets the title and row visibility for the current tab: put/call and position value rows for
     * options, the position size row for futures. The asset group names are copied from the
     * matching map's keys. Outside portfolio and edit entry, the underlying and prices are cleared
     * so no contract from the other tab remains.
     */
    void updateTabType(boolean isPorfolio) {
        tabTitleView.setText(isFutures ? "Vadeli" : "Opsiyon");
        putCallRow.setVisibility(isFutures ? View.GONE : View.VISIBLE);
        positionInfoRow.setVisibility(isFutures ? View.GONE : View.VISIBLE);
        if (positionSizeRow != null) {
            positionSizeRow.setVisibility(isFutures ? View.VISIBLE : View.GONE);
        }
        underlyingNames = new ArrayList<>(isFutures ?
                DefaultApplication.instance.futureUnderlyingList.keySet() :
                DefaultApplication.instance.optionUnderlyingList.keySet());
        if (!isPorfolio && !isEdit) {
            setUnderlying("");
            resetOrderPrices();
        }
    }

    /**
     * Sets up the order in one of three modes. Edit mode resolves the contract from the order's
     * symbol and locks the selectors. A non-empty position JSON prefills symbol, available
     * quantity and limit price and derives the tab from the contract. Otherwise the default
     * quantity and the underlying remembered in settings lead to a first contract. Every path then
     * sets the normal transaction type and refreshes the labels.
     */
    void initOrderState() {
        if (isEdit) {
            LogUtils.i("Viop Emir Düzenleme Olarak Açıldı Sembol : " + orderItem.getSymbol());
            contractItem = getViopContractItem(orderItem.getSymbol());
            dfSymbolDecStockFraction = getStockDecimalFormatter(contractItem);
            orderItem.setContractItemSymbol(contractItem);
            isBuyActive = orderItem.getSide().equals(EnumTransactionSide.Buy.getStringValue());
        } else {
            if (orderItem == null) {
                orderItem = new MTXBridgeOrderItem();
            }
            if (jsonItemPorfolio != null && !jsonItemPorfolio.equals("")) {
                isFromPortfolio = true;
                Gson gson = new Gson();
                MTXBridgePositionItem gsonItemPorfolio = gson.fromJson(jsonItemPorfolio, MTXBridgePositionItem.class);
                LogUtils.i("Viop Emir Sembol Seçili Olarak Açıldı Sembol : " + gsonItemPorfolio.getSymbol());
                orderItem.setSymbol(gsonItemPorfolio.getSymbol());
                contractItem = gsonItemPorfolio.getContractItemSymbol();
                if (contractItem == null) {
                    contractItem = getViopContractItem(gsonItemPorfolio.getSymbol());
                }
                dfSymbolDecStockFraction = getStockDecimalFormatter(contractItem);
                orderItem.setContractItemSymbol(contractItem);
                // The available quantity is cast to int, so a fractional amount such as 2.7
                // becomes 2.
                orderItem.setOrderQty((int) gsonItemPorfolio.getQtyAvailable());
                orderItem.setLimitPrice(gsonItemPorfolio.getLimitPrice());
                orderItem.setSide((isBuyActive ? EnumTransactionSide.Buy : EnumTransactionSide.Sell).getStringValue());
            }
        }
        setCurrentTab(isBuyActive);
        llTransactionType.setVisibility(View.GONE);

        if (isEdit) {
            adjustQuantityTextViewValue(isBuyActive, BaseOrderFragment.dfQuantityNotGrouping.format(orderItem.getOrderQty()));
            orderItem.setNewLimitPrice(orderItem.getLimitPrice());
            marketRow.setEnabled(false);
            underlyingRow.setEnabled(false);
            maturityRow.setEnabled(false);
            llOrderType.setEnabled(false);
            stockRow.setEnabled(false);
            // Order and time-in-force types come from the order itself, and immediate-or-cancel
            // and fill-or-kill orders also get their time-in-force selector locked.
            setOrderTypeByKey(orderItem.getOrderType());
            setTimeInForceTypeByKey(orderItem.getTimeInForce());
            selectUnderlyingGroup(contractItem);
            setStock(orderItem.getContractItemSymbol(), false);
            if (orderItem.getTimeInForce().equals(EnumTimeInForceType.ImmediateOrCancel.getStringValue()) ||
                    orderItem.getTimeInForce().equals(EnumTimeInForceType.FillOrKill.getStringValue())) {
                llTimeInForceType.setEnabled(false);
            }
        } else {
            Realm realmInstance = DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance();
            Settings settings = RealmHelper.getSettings(realmInstance);
            if (isFromPortfolio) {
                isFutures = DefaultApplication.isFuture(orderItem.getContractItemSymbol());
                updateTabType(true);
                adjustQuantityTextViewValue(isBuyActive, BaseOrderFragment.dfQuantityNotGrouping.format(orderItem.getOrderQty()));
                if (contractItem != null) {
                    selectUnderlyingGroup(contractItem);
                }
                setStock(orderItem.getContractItemSymbol(), false);
                // The close-position flag is consumed here; a sell then uses a market-best order
                // type, while a buy still uses the saved default.
                if (DefaultApplication.isClosePosition) {
                    DefaultApplication.isClosePosition = false;
                    setOrderTypeByKey(isBuyActive ? (isFastBuySell ? settings.getFastBuySellViopExpireTypeKey() : settings.getViopExpireTypeKey()) : EnumOrderTypes.MKTBEST.getStringValue());
                } else {
                    setOrderTypeByKey(isFastBuySell ? settings.getFastBuySellViopExpireTypeKey() : settings.getViopExpireTypeKey());
                }
            } else {
                adjustQuantityTextViewValue(isBuyActive, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                // The remembered underlying only chooses the asset group here; selectContract then
                // picks the contract itself.
                underlying = settings.getSelectedContractItem();
                ArrayList<MTXBridgeContractItem> contracts = getContracts(underlying, isFutures);
                if (contracts.size() != 0) {
                    selectUnderlyingGroup(contracts.get(0));
                }
                selectContract(false);
                setOrderTypeByKey(isFastBuySell ? settings.getFastBuySellViopExpireTypeKey() : settings.getViopExpireTypeKey());
            }
            // The time-in-force default comes from the saved price type key for the chosen fast or
            // regular mode.
            setTimeInForceTypeByKey(isFastBuySell ? settings.getFastBuySellViopPriceTypeKey() : settings.getViopPriceTypeKey());
        }
        setTransactionType(EnumTransactionType.Normal.getStringValue());
        refreshGUI();
    }

    /**
     * A buy ignores val: edit mode shows the order's quantity and new orders the default amount. A
     * sell uses val, falling back to the order's quantity when blank and to the default when that
     * is empty, "0" or not positive; for example "-3" becomes the default. Non-integer text such
     * as "1.5" is kept and only logged. The total is recalculated afterwards.
     */
    @Override
    public void adjustQuantityTextViewValue(boolean isBuy, String val) {
        String value = val;
        if (isBuy) {
            if (isEdit) {
                value = BaseOrderFragment.dfQuantityNotGrouping.format(orderItem.getOrderQty());
            } else {
                value = String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount());
            }
        } else {
            if (val == null || StringUtils.isBlank(val)) {
                val = BaseOrderFragment.dfQuantityNotGrouping.format(orderItem.getOrderQty());
            }
            if (val.equals("") || val.equals("0")) {
                value = String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount());
            } else {
                value = val;
            }
            try {
                int intval = Integer.parseInt(value);
                if (intval <= 0) {
                    value = String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount());
                }
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        }
        setQuantityTextView(value);
        updateOrderTotal();
    }

    /**
     * No preparation is needed around the tip, so the completion callback is invoked at once, here
     * and in beforeShown.
     */
    @Override
    public void afterShown(int tipPosition, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void beforeShown(int tipPosition, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    /**
     * Reads the order type's required-field codes. When isTypeChanged is true, code "3" shows the
     * validity date row, and in edit mode the stored yyyyMMdd expiry is reformatted into it; a bad
     * date leaves it untouched. Otherwise "1" shows the price row and "2" the trigger price row,
     * the latter never in edit mode. A visible trigger row seeds the trigger price from the limit
     * price and requests its quote; a hidden one clears all trigger data for new orders.
     */
    @Override
    public void checkFields(MTXBridgeItem itemInfo, boolean isTypeChanged) {
        if (itemInfo == null) return;
        final String fields = itemInfo.getReqFields();
        if (fields == null) return;
        if (isTypeChanged) {
            llValidityDate.setVisibility((fields.contains("3") ? View.VISIBLE : View.GONE));
            if (isEdit && llValidityDate.getVisibility() == View.VISIBLE) {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
                Date settleDate;
                String expireDateString;
                try {
                    settleDate = df.parse(orderItem.getExpireDate());
                    expireDateString = TradeUtil.formatDate(settleDate, ".", 4);
                    tvValidtyDate.setText(expireDateString);
                } catch (ParseException ignored) {
                }
            }
        } else {
            llPrice.setVisibility((fields.contains("1") ? View.VISIBLE : View.GONE));
            if (!isEdit) {
                activationPriceRow.setVisibility((fields.contains("2") ? View.VISIBLE : View.GONE));
                activationDescView.setVisibility(activationPriceRow.getVisibility());
            } else {
                activationPriceRow.setVisibility(View.GONE);
                activationDescView.setVisibility(View.GONE);
            }
            if (activationPriceRow.getVisibility() == View.VISIBLE) {
                setActivationPrice(orderItem.getLimitPrice());
                updateTriggerDescription(true);
                requestActPriceTask();
            } else {
                if (!isEdit) {
                    setActivationPrice(0);
                    orderItem.setTriggerSymbol("");
                    orderItem.setContractItemTriggerSymbol(null);
                    orderItem.setTriggerType("");
                    activationDescView.setText("");
                }
            }
        }
    }

    /**
     * A pending buy/sell request flagged on the application is consumed once: its symbol and
     * amount become a prefilled position through setBuySellPage, using the default amount for buys
     * and the portfolio amount for sells, and the stored symbol is then cleared. If reading
     * settings fails the amount stays 0. Without the flag the tab is set up and initOrderState
     * runs normally.
     */
    @Override
    public void continueViewProcess() {
        if (!isEdit && DefaultApplication.isViopBuySell) {
            DefaultApplication.isViopBuySell = false;
            int qty = 0;
            try {
                Settings settings = RealmHelper.getSettings(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
                qty = isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount();
            } catch (Exception e) {
            }
            updateTabType(true);
            setBuySellPage(DefaultApplication.selectedSymbolCode, DefaultApplication.isBuySell, DefaultApplication.isBuySell ? qty : DefaultApplication.portfolioAmount);
            DefaultApplication.selectedSymbolCode = "";
        } else {
            updateTabType(false);
            initOrderState();
        }
    }

    /**
     * Several rows share one item layout, so their label and value views are found by the same
     * tvLeft and tvRight ids inside each row. The position size row is optional and its views stay
     * null when the layout lacks it. The lavender and blue color names switch the content and OK
     * button backgrounds; any other name keeps the layout defaults.
     */
    public void findViews() {
        super.findViews(rootView);
        tabTitleView = rootView.findViewById(R.id.tvListHeader);
        listTypeLayout = rootView.findViewById(R.id.llListType);
        listTypeLayout.setOnClickListener(this);
        positionInfoRow = rootView.findViewById(R.id.rowPositionInfo);
        positionSizeLabelView = positionInfoRow.findViewById(R.id.tvLeft);
        positionInfoValueView = positionInfoRow.findViewById(R.id.tvRight);
        totalAmountView = positionInfoRow.findViewById(R.id.item_2cell_textview_bounty);
        marketRow = rootView.findViewById(R.id.rowMarket);
        underlyingRow = rootView.findViewById(R.id.rowUnderLying);
        putCallRow = rootView.findViewById(R.id.rowPutCall);
        stockRow = rootView.findViewById(R.id.rowStock);
        infoIcon = stockRow.findViewById(R.id.iv_info);
        activationPriceRow = rootView.findViewById(R.id.rowActivationPrice);
        LinearLayout collateralRow = rootView.findViewById(R.id.rowInitialColleretal);
        marketLabelView = marketRow.findViewById(R.id.tvLeft);
        underlyingLabelView = underlyingRow.findViewById(R.id.tvLeft);
        putCallLabelView = putCallRow.findViewById(R.id.tvLeft);
        contractLabelView = stockRow.findViewById(R.id.tvLeft);
        activationPriceLabelView = activationPriceRow.findViewById(R.id.tvLeft);
        btnActShowPrices = activationPriceRow.findViewById(R.id.btnActShowPrices);
        marketValueView = marketRow.findViewById(R.id.tvRight);
        underlyingValueView = underlyingRow.findViewById(R.id.tvRight);
        putCallValueView = putCallRow.findViewById(R.id.tvRight);
        stockSymbolView = stockRow.findViewById(R.id.tvRight);
        activationDescView = rootView.findViewById(R.id.tvActivationProcessDesc);
        activationPriceEdit = activationPriceRow.findViewById(R.id.etRightActPrice);
        collateralLabelView = collateralRow.findViewById(R.id.tvLeft);
        maturityRow = rootView.findViewById(R.id.rowVade);
        maturityLabelView = maturityRow.findViewById(R.id.tvLeft);
        expireDateView = maturityRow.findViewById(R.id.tvRight);
        positionSizeRow = rootView.findViewById(R.id.rowPositionSize);
        if (positionSizeRow != null) {
            positionSizeValueView = positionSizeRow.findViewById(R.id.tvRight);
            positionSizeInfoIcon = positionSizeRow.findViewById(R.id.iv_position_size_info);
        }
        if (colorName.equals(getString(R.string.color_lavender))) {
            View mainLayout = rootView.findViewById(R.id.llContent);
            mainLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            View mainLayout = rootView.findViewById(R.id.llContent);
            mainLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }
    }

    /**
     * Scans the whole contract list and keeps those of the current kind (futures or options) whose
     * non-empty underlying instrument equals the given name exactly; the result follows the source
     * list order.
     */
    public ArrayList<MTXBridgeContractItem> getContracts(String underlying, boolean isFutures) {
        ArrayList<MTXBridgeContractItem> list = new ArrayList<MTXBridgeContractItem>();
        for (MTXBridgeContractItem item : MTXBridgeManager.getInstance().getViopSymbolList()) {
            if (isFutures) {
                if (!DefaultApplication.isFuture(item)) continue;
            } else {
                if (!DefaultApplication.isOptional(item)) continue;
            }
            if (item.getUnderlyingInstrument() != null && item.getUnderlyingInstrument().length() > 0) {
                if (underlying.equals(item.getUnderlyingInstrument())) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Places the tip relative to the list type header: its on-screen y in pixels is converted to
     * dp and offset by 10, so y = 400 px at density 2 gives 210.
     */
    @Override
    public Tip getTip(int position) {
        int[] localvar = new int[2];
        listTypeLayout.getLocationOnScreen(localvar);
        int y = localvar[1];
        return new Tip(Tip.Gravity.TOP, Tip.PointerGravity.CENTER, (int) (y / getResources().getDisplayMetrics().density + 10), 0,
                getString(R.string.tips_viop_new_order_title), getString(R.string.tips_viop_new_order));
    }

    /**
     * Runs the checks in order and stops at the first failure with an info dialog and false: a
     * contract is chosen, a positive whole quantity, a price for limit orders, a time in force and
     * for good-till-date a non-past expiry, a stop price for stop orders, the session rules for
     * closing-price and market orders, then the price step. The quantity is written into orderItem
     * along the way. On success an analytics event token for the side and tab is logged.
     */
    @Override
    public boolean isRequestValid() {
        if (!isEdit) {
            orderItem.setAccountID(tvAccount.getText().toString().trim());
        }
        if (contractItem == null) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen bir sözleşme seçiniz.", "Tamam", R.color.style_bg_lavender);
            return false;
        }
        int qty = 0;
        try {
            qty = Integer.parseInt(getQuantityTextViewText());
        } catch (Exception e) {
        }
        // A quantity that is not a whole number parses to 0 here and is rejected.
        if (getQuantityTextViewText().length() >= 1 && qty > 0) {
            orderItem.setOrderQty(Double.parseDouble(getQuantityTextViewText()));
        } else {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen miktar bilgisini giriniz.", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        if (orderItem.getLimitPrice() <= 0 && orderItem.getOrderType().equals(EnumOrderTypes.LMT.getStringValue())) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen fiyat giriniz.", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        if (orderItem.getTimeInForce() == null) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen geçerlilik tarihi seçiniz", "Tamam", R.color.style_bg_lavender);
            return false;
        } else if (orderItem.getTimeInForce().equals(EnumTimeInForceType.GoodTillDate.getStringValue())) {
            if (orderItem.getExpireDate() == null || orderItem.getExpireDate().length() == 0) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen geçerlilik tarihi seçiniz", "Tamam", R.color.style_bg_lavender);
                return false;
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
                Date settleDate = null;
                try {
                    settleDate = df.parse(orderItem.getExpireDate());
                } catch (ParseException e) {
                }
                // A date that cannot be parsed is treated as missing, and one earlier than today
                // is rejected.
                if (settleDate == null || TradeUtil.compareTwoDates(settleDate, Calendar.getInstance().getTime()) < 0) {
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Geçmiş tarihe emir girişi yapamazsınız.", "Tamam", R.color.style_bg_lavender);
                    return false;
                }
            }
        }

        if (orderItem.isStop() && orderItem.getStopPx() <= 0) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Lütfen şart fiyatı seçiniz", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        // Closing-price orders pass only with a Session time in force.
        if (orderItem.getOrderType().equals(EnumOrderTypes.MOC.getStringValue()) && (!orderItem.getTimeInForce().equals(EnumTimeInForceType.Session.getStringValue()))) {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Kapanış Fiyat Tipli Emir Sadece Seanslık Gönderilebilir!", "Tamam", R.color.style_bg_lavender);
            return false;
        }

        if (!orderItem.getOrderType().equals(EnumOrderTypes.MOC.getStringValue())) {
            // Market and market-best orders are rejected when their time in force is Session.
            if ((orderItem.getOrderType().equals(EnumOrderTypes.MKT.getStringValue()) || orderItem.getOrderType().equals(EnumOrderTypes.MKTBEST.getStringValue())) && orderItem.getTimeInForce().equals(EnumTimeInForceType.Session.getStringValue())) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Piyasa ve Piyasa-En iyi Fiyattan Fiyat Tipli Emirler, GIE ve KIE emir tipleri ile sadece Seanslık gönderilebilir!", "Tamam", R.color.style_bg_lavender);
                return false;
            }
        }

        if (!orderItem.isTypeMarket() && orderItem.getSymbol() != null) {
            // Any result above -1 fails the check and is shown in the message as the step the
            // price must be a multiple of.
            double valinttick = controlPrice(priceData, etPrice.getText().toString());
            if (valinttick > -1) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), "Emir Fiyatı " + valinttick + " TL'nin katları olabilir", "Tamam", R.color.style_bg_lavender);
                return false;
            }
        }
        LogUtils.i("Viop Validasyon Başarılı");
        if (isBuyActive) {
            AdjustHelper.logAdjustEvent(isFutures ?
                    "ADJUST_EVENT_TOKEN_VIOP_BUY_FUTURE" : "ADJUST_EVENT_TOKEN_VIOP_BUY_OPTION");
        } else {
            AdjustHelper.logAdjustEvent(isFutures ?
                    "ADJUST_EVENT_TOKEN_VIOP_SELL_FUTURE" : "ADJUST_EVENT_TOKEN_VIOP_SELL_OPTION");
        }
        return true;
    }

    /**
     * Every picker result is handled only on RESULT_OK, with the chosen value in the selected_item
     * extra, so a cancelled picker changes nothing. Selections that affect the contract reset
     * prices and rerun selectContract so the order matches the visible choices.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final String selectedSymbol = data.getStringExtra("selected_item");
            switch (requestCode) {
                // trigger settings returned from ViopActivationPriceActivity
                case ViopActivationPriceActivity.RESULT_CODE_ACTIVATION_PROCESS:
                    // The activation screen returns the note text, the trigger contract as JSON,
                    // the price, the trigger type and the trigger quote; a missing price keeps the
                    // current stop price.
                    final String desc = data.getStringExtra("description");
                    MTXBridgeContractItem trigerContract;
                    String jsonTrigerContract = data.getStringExtra("triggerSymbol");
                    Gson gson = new Gson();
                    trigerContract = gson.fromJson(jsonTrigerContract, MTXBridgeContractItem.class);
                    double price = data.getDoubleExtra("price", orderItem.getStopPx());
                    final double finalPrice = price;
                    String trigerType = data.getStringExtra("triggerType");
                    applyTriggerSettings(desc, trigerContract, price, trigerType);
                    priceActData = new Gson().fromJson(data.getStringExtra("priceData"), MtxBridgePriceData.class);
                    setActivationPrice(finalPrice);
                    break;
                // activation price selection
                case 65527:
                    try {
                        // The picked price text is parsed with the contract's stock formatter;
                        // text it cannot parse is ignored.
                        Number numberData = dfSymbolDecStockFraction.parse(selectedSymbol);
                        setActivationPrice(numberData.doubleValue());
                    } catch (ParseException e) {
                    }
                    break;
                // entity group selection
                case 65530:
                    // The contract is cleared first so setEntityGroup picks an underlying from the
                    // new group rather than from the old contract.
                    contractItem = null;
                    setUnderlying("");
                    resetOrderPrices();
                    setEntityGroup(selectedSymbol);
                    selectContract(false);
                    break;
                // underlying selection
                case 65529:
                    // Prices are reset after storing the underlying so the first contract of the
                    // new underlying is selected.
                    setUnderlying(selectedSymbol);
                    resetOrderPrices();
                    selectContract(false);
                    break;
                // put/call selection
                case 65528:
                    // The new put/call text is what getExpiryFilteredContracts compares against
                    // when re-filtering options.
                    setPullCat(selectedSymbol);
                    resetOrderPrices();
                    selectContract(false);
                    break;
                // maturity selection
                case 29554:
                    // Prices are reset before the maturity is stored; selectContract(true) then
                    // matches contracts against that maturity text.
                    resetOrderPrices();
                    setExpiraDate(selectedSymbol);
                    selectContract(true);
                    break;
                // contract selection
                case 65535:
                    // The quantity is refreshed for the picked contract: a buy takes the default
                    // amount, a sell the net position held in the picked symbol, else the default.
                    final Settings settings = RealmHelper.getSettings(Realm.getDefaultInstance());
                    if (isBuyActive) {
                        adjustQuantityTextViewValue(true, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                    } else {
                        showProgress(getString(R.string.color_lavender));

                        MTXBridgeRequestHelper.getInstance().requestPositionList(null, EnumExchangeID.ISE_Futures.getStringValue(), null, null,
                                new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), getString(R.string.color_lavender)) {
                                    @Override
                                    public void onSuccess(MTXBridgePositionList responseObject) {
                                        MTXBridgePositionItem item = null;
                                        for (int i = 0; i < responseObject.getPositionItem().size(); i++) {
                                            MTXBridgePositionItem positionItem = responseObject.getPositionItem().get(i);
                                            // Here the match uses the symbol returned by the
                                            // picker, not orderItem's symbol as in
                                            // loadPositionQuantity.
                                            if (positionItem.getSymbol().equals(selectedSymbol)) {
                                                item = positionItem;
                                                break;
                                            }
                                        }
                                        stopProgress();
                                        if (item != null) {
                                            if (orderItem != null) {
                                                orderItem.setOrderQty(item.getQtyNet());
                                            }
                                            adjustQuantityTextViewValue(isBuyActive, BaseOrderFragment.dfQuantityNotGrouping.format(item.getQtyNet()));
                                        } else {
                                            if (orderItem != null) {
                                                orderItem.setOrderQty(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount());
                                            }
                                            adjustQuantityTextViewValue(isBuyActive, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                                        }

                                    }

                                    @Override
                                    public void onError(RequestError requestError) {
                                        stopProgress();
                                        adjustQuantityTextViewValue(isBuyActive, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                                        super.onError(requestError);
                                    }
                                });
                    }
                    break;
                // quantity change
                case 65534:
                    // Recalculates the total once the quantity picker returns.
                    updateOrderTotal();
                    break;
            }
        }
    }

    /**
     * Injection runs here so tipsManager is set before onResume shows tips; the order list is
     * attached only for new orders.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
        if (!isEdit) {
            showOrdersList();
        }
    }

    /**
     * Each row opens a SelectionActivity with a color, title and choice list, and the picked value
     * returns through onActivityResult under that row's request code. The base class handles its
     * own views first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (marketRow.equals(v)) {
            String[] underlyingGroups = isFutures ? DefaultApplication.instance.futureUnderlyingList.keySet().toArray(new String[0])
                    : DefaultApplication.instance.optionUnderlyingList.keySet().toArray(new String[0]);
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", underlyingGroups);
            intent.putExtra("page_title", "Varlık Grubu");
            startActivityForResult(intent, 65530);
        } else if (underlyingRow.equals(v)) {
            // The underlying picker needs an asset group; with none chosen the click is ignored.
            if (selectedEntityGroup == null) return;
            ArrayList<String> underlyings;
            if (isFutures) {
                underlyings = new ArrayList<>(DefaultApplication.instance.futureUnderlyingList.get(selectedEntityGroup));
            } else {
                underlyings = new ArrayList<>(DefaultApplication.instance.optionUnderlyingList.get(selectedEntityGroup));
            }
            String[] underlyingArray = new String[underlyings.size()];
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", underlyings.toArray(underlyingArray));
            intent.putExtra("page_title", underlyingLabelView.getText().toString());
            startActivityForResult(intent, 65529);
        } else if (putCallRow.equals(v)) {
            ArrayList<String> PCTypes = new ArrayList<>();
            PCTypes.add(EnumViopSymbolPutCallType.SymbolPCTypePut.getDescription());
            PCTypes.add(EnumViopSymbolPutCallType.SymbolPCTypeCall.getDescription());
            String[] arrayPCTypes = new String[PCTypes.size()];
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", PCTypes.toArray(arrayPCTypes));
            intent.putExtra("page_title", putCallLabelView.getText().toString());
            startActivityForResult(intent, 65528);
        } else if (maturityRow.equals(v)) {
            if (underlying == null) return;
            // Maturities come from the filtered contracts, are sorted as dates, converted to text
            // and de-duplicated by the LinkedHashSet, which keeps that order, so contracts sharing
            // an expiry show one entry.
            ArrayList<MTXBridgeContractItem> contracts = getExpiryFilteredContracts();
            ArrayList<Date> dates = new ArrayList<Date>();
            for (MTXBridgeContractItem item : contracts) {
                dates.add(DateHelpers.getDateFromString(item.getExpireDate()));
            }
            Collections.sort(dates, (o1, o2) -> o1.compareTo(o2));
            String[] strList = new String[dates.size()];
            for (int i = 0; i < dates.size(); i++) {
                strList[i] = DateHelpers.convertExpireDate(dates.get(i));
            }
            LinkedHashSet hs = new LinkedHashSet();
            Collections.addAll(hs, strList);
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", (String[]) hs.toArray(new String[hs.size()]));
            intent.putExtra("page_title", getString(R.string.str_maturity));
            startActivityForResult(intent, 29554);
        } else if (stockRow.equals(v)) {
            // Lists only contracts whose converted expiry equals the displayed maturity, sorted by
            // symbol code, and passes the current symbol as the preselected item.
            if (underlying == null && expireDateView.getText().toString().equals("")) return;
            ArrayList<String> list = new ArrayList<String>();
            ArrayList<MTXBridgeContractItem> contracts;
            if (putCallRow.getVisibility() == View.VISIBLE) {
                contracts = getContracts(underlying, putCallValueView.getText().toString(), isFutures);
            } else {
                contracts = getContracts(underlying, isFutures);
            }
            sortContracts(contracts);
            for (MTXBridgeContractItem item : contracts) {
                if (expireDateView.getText().toString().equals(DateHelpers.convertExpireDate(item.getExpireDate()))) {
                    list.add(item.getSymbolCode());
                }
            }
            String[] listArray = new String[list.size()];
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", list.toArray(listArray));
            intent.putExtra("page_title", contractLabelView.getText().toString());
            intent.putExtra("selected_item", stockSymbolView.getText().toString().trim());
            startActivityForResult(intent, 65535);
        } else if (btnActShowPrices.equals(v)) {
            // The trigger price picker opens only with a group, contract and symbol chosen, and
            // needs a trigger symbol and a loaded quote with a non-empty price list; otherwise a
            // price list error is shown. The edit text is first normalised through the trigger
            // formatter.
            if (selectedEntityGroup != null && orderItem.getContractItemSymbol() != null && stockSymbolView.getText().length() != 0) {
                if (orderItem != null && orderItem.getTriggerSymbol() != null && priceActData.getPriceList().size() != 0) {
                    try {
                        double value = Double.parseDouble(activationPriceEdit.getText().toString());
                        activationPriceEdit.setText(trigerSymbolPriceDecimalFormat.format(value));
                    } catch (Exception ex) {

                    }
                    ArrayList<String> pricelist = new ArrayList<String>();
                    for (double price : priceActData.getPriceList()) {
                        pricelist.add(trigerSymbolPriceDecimalFormat.format(price));
                    }
                    String[] priceArray = new String[pricelist.size()];
                    Intent intent = new Intent(getActivity(), SelectionActivity.class);
                    intent.putExtra("page_color", colorName);
                    intent.putExtra("selection_data", pricelist.toArray(priceArray));
                    intent.putExtra("selected_item", trigerSymbolPriceDecimalFormat.format(orderItem.getStopPx()));
                    intent.putExtra("page_title", "Fiyat");
                    startActivityForResult(intent, 65527);
                } else {
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_price_list_error), "Tamam", R.color.style_bg_lavender);
                }
            }
        } else if (activationDescView.equals(v)) {
            // The trigger configuration screen needs both an order symbol and a trigger symbol;
            // the order and the trigger quote are passed along as JSON.
            if (orderItem.getSymbol() == null || orderItem.getSymbol().length() == 0 || orderItem.getTriggerSymbol() == null || orderItem.getTriggerSymbol().length() == 0)
                return;
            Intent intent = new Intent(getActivity(), ViopActivationPriceActivity.class);
            String json = new Gson().toJson(orderItem);
            intent.putExtra(BaseOrderFragment.ORDER_JSON_ITEM, json);
            intent.putExtra("priceData", new Gson().toJson(priceActData, MtxBridgePriceData.class));
            intent.putExtra("underlying", underlying);
            startActivityForResult(intent, ViopActivationPriceActivity.RESULT_CODE_ACTIVATION_PROCESS);
        } else if (v.equals(listTypeLayout)) {
            // Switching between futures and options is blocked in edit mode. Futures restart from
            // the remembered underlying; options start with the first asset group and let
            // setEntityGroup choose its underlying.
            if (!isEdit) {
                isFutures = !isFutures;
                updateTabType(false);
                Realm realmInstance = DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance();
                final Settings settings = RealmHelper.getSettings(realmInstance);
                adjustQuantityTextViewValue(isBuyActive, String.valueOf(isFastBuySell ? settings.getFastBuySellViopAmount() : settings.getViopAmount()));
                if (isFutures) {
                    underlying = settings.getSelectedContractItem();
                    ArrayList<MTXBridgeContractItem> contracts = getContracts(underlying, isFutures);
                    if (contracts.size() != 0) {
                        selectUnderlyingGroup(contracts.get(0));
                    }
                } else {
                    underlying = "";
                    setEntityGroup(underlyingNames.get(0));
                }
                selectContract(false);
            }

        } else if (v.equals(infoIcon)) {
            // Uses the cached margin table when fresh, otherwise fetches it; both paths end in
            // showInitialMarginDialog.
            if (isMarginCacheValid()) {
                showInitialMarginDialog();
            } else {
                loadInitialMarginList();
            }
        } else if (v.equals(positionSizeInfoIcon)) {
            DialogHelpers.showNoTitleCustomDialog(getActivity(),
                    getString(R.string.str_viop_position_size_dialog),
                    "Tamam", "",
                    R.color.style_bg_lavender,
                    (Dialog dialog, PressedButtonType which) -> closeDialog(dialog, which));
        }
    }

    /**
     * Marks the fragment as the futures/options variant before the base onCreate runs and loads
     * settings from the default Realm. Missing arguments leave the buy flag true and fast buy/sell
     * false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isViop = true;
        super.onCreate(savedInstanceState);
        Realm realmInstance = Realm.getDefaultInstance();
        settings = RealmHelper.getSettings(realmInstance);
        if (getArguments() != null) {
            colorName = getArguments().getString("color_name");
            chainID = getArguments().getString(BaseOrderFragment.CHAINORDER_ID);
            jsonItemPorfolio = getArguments().getString(BaseOrderFragment.ORDER_JSON_ITEM_FROM_PORTFOLIO);
            isBuyActive = getArguments().getBoolean(BaseOrderFragment.IS_BUY, true);
            isFastBuySell = getArguments().getBoolean(BaseOrderFragment.IS_FAST_BUY_SELL, false);
        }
    }

    /**
     * Returns the existing root view when there is one, so the form keeps its state across view
     * recreation. Lookup, listeners and state setup run in this order because initOrderState
     * writes into the views found and wired just before.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) return rootView;
        rootView = inflater.inflate(isEdit ? R.layout.viop_new_order_layout_edit : R.layout.viop_new_order_layout, container, false);
        findViews();
        setClickListeners();
        continueViewProcess();
        return rootView;
    }

    /**
     * Tips are posted to the header's message queue so its on-screen position is measured by the
     * time getTip reads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        listTypeLayout.post(() -> showTips());
    }

    /**
     * In edit mode the value is quantity × new limit price × unit size, for example 2 × 5 × 100 =
     * 1000. New orders use the strike price: quantity × strike for the underlying named USDTRYK,
     * otherwise quantity × strike × 100, for example 2 × 30 × 100 = 6000. Empty quantity counts as
     * 0, and any failure shows 0.
     */
    public void refreshCalculatedPositionInfo() {
        try {
            if (orderItem != null) {
                int qty = getQuantityTextViewText().length() > 0 ? Integer.parseInt(getQuantityTextViewText()) : 0;
                double total = 0;
                if (isEdit) {
                    total = qty * orderItem.getNewLimitPrice() * orderItem.getContractItemSymbol().getUnitSize();
                } else {
                    if (!underlyingValueView.getText().toString().equals("") && underlyingValueView.getText().toString().equals("USDTRYK")) {
                        total = qty * orderItem.getContractItemSymbol().getStrikePrice();
                    } else {
                        total = qty * orderItem.getContractItemSymbol().getStrikePrice() * 100;
                    }
                }
                positionInfoValueView.setText(dfSymbolDecMonetary.format(total));
            } else {
                positionInfoValueView.setText("0");
            }
        } catch (Exception e) {
            positionInfoValueView.setText("0");
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshGUI() {
        super.refreshGUI();
        marketLabelView.setText("Varlık Grubu");
        underlyingLabelView.setText(getString(R.string.str_underlying_asset));
        putCallLabelView.setText(getString(R.string.str_process_type));
        contractLabelView.setText("Sözleşme");
        maturityLabelView.setText(getString(R.string.str_maturity));
        activationPriceLabelView.setText("Şart Fiyatı");
        collateralLabelView.setText("Gerekli Başlangıç Teminatı");
        positionSizeLabelView.setText("Pozisyon Büyüklüğü*");
    }

    /**
     * Clears the trigger quote, then returns early without a trigger symbol. Otherwise requests
     * the trigger's quote on the futures exchange when it is a futures/options contract and on the
     * shares exchange otherwise, with symbol type "S" when no contract is known. Success seeds the
     * trigger price from the sell side for buys and the buy side for sells; an error clears it
     * with -1.
     */
    public void requestActPriceTask() {
        priceActData = new MtxBridgePriceData();
        if (orderItem.getTriggerSymbol() == null || orderItem.getTriggerSymbol().length() == 0)
            return;
        MTXBridgeContractItem itemTrigerContract = getContractItem(orderItem, true);

        EnumExchangeID enumExchangeID;
        if (DefaultApplication.isViop(itemTrigerContract)) {
            enumExchangeID = EnumExchangeID.ISE_Futures;
        } else {
            enumExchangeID = EnumExchangeID.ISE_Shares;
        }
        OsmanliBridgeListener<MtxBridgePriceData> errorPriceTask = new OsmanliBridgeListener<MtxBridgePriceData>(getActivity(), getString(R.string.color_lavender)) {
            @Override
            public void onSuccess(MtxBridgePriceData responseObject) {
                dismissDialog();
                priceActData = responseObject;
                setActivationPrice(isBuyActive ? responseObject.getSell() : responseObject.getBuy());
                updateTriggerDescription(true);
            }

            @Override
            public void onError(RequestError requestError) {
                dismissDialog();
                setActivationPrice(-1);
            }
        };
        MTXBridgeRequestHelper.getInstance().requestPriceInfo(enumExchangeID,
                errorPriceTask, orderItem.getTriggerSymbol(),
                itemTrigerContract == null ? "S" : itemTrigerContract.getSymbolType(), underlying, true);
    }

    /**
     * Clears the cached quote, then requests the order symbol's quote on the futures exchange; an
     * empty symbol skips the request. Success sets the price to the sell side for buys and the buy
     * side for sells, except in edit mode where the order's own limit price is kept; an error
     * clears the price with -1.
     */
    @Override
    public void requestOrderPriceTask() {
        priceData = new MtxBridgePriceData();
        if (orderItem.getSymbol().length() == 0) return;
        contractItem = getContractItem(orderItem, false);
        EnumExchangeID enumExchangeID;
        enumExchangeID = EnumExchangeID.ISE_Futures;
        OsmanliBridgeListener<MtxBridgePriceData> errorPriceTask = new OsmanliBridgeListener<MtxBridgePriceData>(getActivity(), colorName) {
            @Override
            public void onSuccess(MtxBridgePriceData responseObject) {
                dismissDialog();
                priceData = responseObject;
                setPrice(isEdit ? orderItem.getLimitPrice() : (isBuyActive ? responseObject.getSell() : responseObject.getBuy()));
            }

            @Override
            public void onError(RequestError requestError) {
                dismissDialog();
                setPrice(-1);
            }
        };
        String symbol = orderItem.getSymbol();
        MTXBridgeRequestHelper.getInstance().requestPriceInfo(enumExchangeID,
                errorPriceTask, symbol, contractItem == null ? "S" : contractItem.getSymbolType(), underlying, true);
    }

    /**
     * A negative price clears the stop price and field and rederives the trigger from the side.
     * Otherwise the price is formatted and parsed back so the stored stop price has exactly the
     * shown precision, so 12.346 with a two-decimal formatter is stored as 12.35, and the stored
     * trigger type is described again.
     */
    public void setActivationPrice(double price) {
        if (price < 0) {
            orderItem.setStopPx(0);
            activationPriceEdit.setText("");
            updateTriggerDescription(true);
        } else {
            activationPriceEdit.setText(trigerSymbolPriceDecimalFormat.format(price));
            try {
                orderItem.setStopPx(trigerSymbolPriceDecimalFormat.parse(activationPriceEdit.getText().toString()).doubleValue());
            } catch (ParseException e) {

            }
            updateTriggerDescription(false);
        }
    }

    /**
     * Wraps the symbol and amount in a position JSON so initOrderState takes its portfolio path,
     * as if opened from a held position.
     */
    public void setBuySellPage(String symbolCode, boolean isBuy, double amount) {
        MTXBridgePositionItem itemPosition = new MTXBridgePositionItem();
        itemPosition.setSymbol(symbolCode);
        itemPosition.setQtyAvailable(amount);
        jsonItemPorfolio = new Gson().toJson(itemPosition, MTXBridgePositionItem.class);
        isBuyActive = isBuy;
        initOrderState();
    }

    /**
     * The margin and position size info icons respond only for new orders. Text watchers keep
     * orderItem's stop price in step with the trigger field, leaving it unchanged on unparseable
     * text, and recalculate position value, position size (new orders only) and total on every
     * quantity or price edit.
     */
    @Override
    public void setClickListeners() {
        super.setClickListeners();
        marketRow.setOnClickListener(this);
        underlyingRow.setOnClickListener(this);
        maturityRow.setOnClickListener(this);
        putCallRow.setOnClickListener(this);
        stockRow.setOnClickListener(this);
        activationPriceRow.setOnClickListener(this);
        btnActShowPrices.setOnClickListener(this);
        activationDescView.setOnClickListener(this);
        if (!isEdit && infoIcon != null) {
            infoIcon.setOnClickListener(this);
        }
        if (!isEdit && positionSizeInfoIcon != null) {
            positionSizeInfoIcon.setOnClickListener(this);
        }
        activationPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double value = trigerSymbolPriceDecimalFormat.parse(s.toString()).doubleValue();
                    orderItem.setStopPx(value);
                } catch (Exception ex) {

                }
            }
        });
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCalculatedPositionInfo();
                if (!isEdit) {
                    refreshPositionSize();
                }
                updateOrderTotal();
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCalculatedPositionInfo();
                if (!isEdit) {
                    refreshPositionSize();
                }
                updateOrderTotal();
            }
        });
        etQuantity.setOnFocusChangeListener((view, isFocused) -> onQuantityFocusChanged(view, isFocused));
        etQuantity.setOnEditorActionListener((textView, actionId, event) -> onQuantityEditorAction(textView, actionId, event));
    }

    /**
     * Switching side on a stop order rederives the trigger type, since buys and sells trigger on
     * opposite sides of the book.
     */
    @Override
    public void setCurrentTab(boolean isBuy) {
        super.setCurrentTab(isBuy);
        if (isBuy) {
            LogUtils.i("Viop Alış Tabı Seçili");
        } else {
            LogUtils.i("Viop Satış Tabı Seçili");
        }
        if (orderItem != null && orderItem.isStop()) {
            updateTriggerDescription(true);
        }
    }

    /**
     * With a contract selected, the underlying follows that contract. Otherwise it takes the
     * group's first underlying, or the one saved in settings when the group contains it; an
     * unknown group leaves the underlying unchanged. On the options tab the put/call row is shown
     * and reset to call.
     */
    public void setEntityGroup(String entityGroupValue) {
        marketValueView.setText(entityGroupValue);
        selectedEntityGroup = entityGroupValue;
        if (contractItem != null) {
            setUnderlying(contractItem.getUnderlyingInstrument());
        } else {
            List<String> underlyings;
            if (isFutures) {
                underlyings = DefaultApplication.instance.futureUnderlyingList.get(entityGroupValue);
            } else {
                underlyings = DefaultApplication.instance.optionUnderlyingList.get(entityGroupValue);
            }
            if (underlyings != null) {
                underlying = underlyings.get(0);
                for (String underlying : underlyings) {
                    if (underlying.equals(settings.getSelectedContractItem())) {
                        this.underlying = underlying;
                        break;
                    }
                }
                setUnderlying(underlying);
            }
        }
        if (!isFutures) {
            putCallRow.setVisibility(View.VISIBLE);
            putCallValueView.setText(EnumViopSymbolPutCallType.SymbolPCTypeCall.getDescription());
        } else {
            putCallRow.setVisibility(View.GONE);
        }
    }

    public void setExpiraDate(String expiraDate) {
        expireDateView.setText(expiraDate);
    }

    /**
     * A new order type rebuilds the allowed time-in-force choices, here and in
     * setOrderTypeByLongText.
     */
    @Override
    public void setOrderTypeByKey(String orderTypeKey) {
        super.setOrderTypeByKey(orderTypeKey);
        setTimeInForceTypes();
    }

    @Override
    public void setOrderTypeByLongText(String orderTypeLongText) {
        super.setOrderTypeByLongText(orderTypeLongText);
        setTimeInForceTypes();
    }

    /**
     * Every price change also refreshes the position value, and for new orders the position size.
     */
    @Override
    public void setPrice(double price) {
        super.setPrice(price);
        refreshCalculatedPositionInfo();
        if (!isEdit) {
            refreshPositionSize();
        }
    }

    public void setPullCat(String pullCat) {
        putCallValueView.setText(pullCat);
    }

    /**
     * Null clears the contract, symbol, maturity and quantity and sets the price to -1. A contract
     * fills orderItem before the quantity and quote requests, which read its symbol. A stop order
     * also makes the contract its own trigger and requests the trigger quote. For new orders the
     * after-hours option appears only on the futures tab when both application checks pass and the
     * contract has multiple sessions.
     */
    @Override
    public void setStock(MTXBridgeContractItem itemContract, boolean isSymbolChanged) {
        if (itemContract == null) {
            contractItem = null;
            setContractFractionCount(null);
            expireDateView.setText("");
            setSymbolString("");
            loadPositionQuantity("");
            setPrice(-1);
        } else {
            setSymbolString(itemContract.getSymbolCode());
            contractItem = itemContract;
            setContractFractionCount(itemContract);
            orderItem.setSymbol(itemContract.getSymbolCode());
            orderItem.setContractItemSymbol(itemContract);
            expireDateView.setText(DateHelpers.convertExpireDate(itemContract.getExpireDate()));
            loadPositionQuantity(itemContract.getSymbolCode());
            requestOrderPriceTask();
            if (orderItem.isStop()) {
                orderItem.setTriggerSymbol(itemContract.getSymbolCode());
                orderItem.setContractItemTriggerSymbol(itemContract);
                trigerSymbolPriceDecimalFormat = getStockDecimalFormatter(itemContract);
                requestActPriceTask();
            }

        }
        if (!isEdit) {
            if (itemContract != null) {
                setAfterHourVisibility(isFutures && DefaultApplication.checkNasdaq() && DefaultApplication.checkViopAfterHourTrading()
                        && itemContract.getMultiSession());
            } else {
                setAfterHourVisibility(false);
            }
        }
    }

    public void setUnderlying(String underlyingValue) {
        underlying = underlyingValue;
        underlyingValueView.setText(underlyingValue);
    }

    /**
     * Same as the two-argument form, but first drops contracts whose put/call description differs
     * from the text shown in the put/call row.
     */
    public ArrayList<MTXBridgeContractItem> getContracts(String underlying, String ptTypeString, boolean isFutures) {
        ArrayList<MTXBridgeContractItem> list = new ArrayList<MTXBridgeContractItem>();
        for (MTXBridgeContractItem item : MTXBridgeManager.getInstance().getViopSymbolList()) {
            if (!ptTypeString.equals(EnumViopSymbolPutCallType.getEnum(item.getOptionPutCall()).getDescription()))
                continue;
            if (isFutures) {
                if (!DefaultApplication.isFuture(item)) continue;
            } else {
                if (!DefaultApplication.isOptional(item)) continue;
            }
            if (item.getUnderlyingInstrument() != null && item.getUnderlyingInstrument().length() > 0) {
                if (underlying.equals(item.getUnderlyingInstrument())) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Key and count of the tips this screen provides; getTip serves that single position.
     */
    @Override
    public String getBundleName() {
        return "VIOP_ORDER_TIPS";
    }

    @Override
    public int getTipCount() {
        return 1;
    }

    @Override
    public void tipsFinished() {

    }
}
