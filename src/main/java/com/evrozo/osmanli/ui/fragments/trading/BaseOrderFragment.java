/*
 * Builds a stock or futures order from form input and hands it to a confirmation screen, leaving
 * validation, stock loading, quantity handling and field visibility to subclasses through abstract
 * methods. findViews must run first, because setClickListeners and refreshGUI use the views it
 * looks up; when isMass is true, only the price row and the OK button are looked up. Each
 * selectable row opens SelectionActivity with its own request code. The chosen long text comes
 * back through onActivityResult, which maps it to a key on the shared orderItem and shows it. On
 * OK, orderItem is serialized with Gson and sent to BridgeNewBuySellConfirmActivity, whose result
 * returns under SHOW_ORDERS.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.VarantNewOrderFragment;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderTypes;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTransactionType;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * Suppresses the lint warning for the labels below, which are built by string concatenation inside
 * setText.
 */
@SuppressLint("SetTextI18n")
public abstract class BaseOrderFragment extends BridgeBaseFragment implements View.OnClickListener {

    /**
     * Intent extra keys; IS_EDIT and ORDER_JSON_ITEM are written when launching the confirm
     * screen, and IS_EDIT is read back from its result.
     */
    public static String CHAINORDER_ID = "CHAINORDER_ID";
    public static String IS_BUY = "IS_BUY";
    public static String IS_EDIT = "IS_EDIT";
    public static String IS_FAST_BUY_SELL = "IS_FAST_BUY_SELL";
    public static String ORDER_JSON_ITEM = "ORDER_JSON_ITEM";
    public static String ORDER_JSON_ITEM_FROM_PORTFOLIO = "ORDER_JSON_ITEM_FROM_PORTFOLIO";

    /**
     * Formats whole quantities with grouping and no fraction digits; setQuantityTextView uses it
     * when the text parses as an int.
     */
    protected static DecimalFormat noFractionDecimalCount = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
    /**
     * Static and shared by every instance, and only assigned in onCreate, so it stays null until
     * the first fragment is created.
     */
    protected static DecimalFormat dfQuantityNotGrouping;
    /**
     * Two-fraction-digit grouped format that setQuantityTextView falls back to when the quantity
     * is not a whole number.
     */
    protected static DecimalFormat _2DigitFractionDecimalCount = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);

    /**
     * Request code for the confirm screen; its result is handled by the SHOW_ORDERS case in
     * onActivityResult.
     */
    public static final int SHOW_ORDERS = 10001;

    /**
     * These and the other row views are looked up only when isMass is false, so in mass mode they
     * stay null.
     */
    public TextView btnBuy, btnSell, tvOrderType, tvValidtyDate, tvTransactionType, tvTransactionLimit, tvAccount;

    public TextView tvTimeInForceType;

    public AvenirMediumEditView etQuantity, etPrice;
    public Button btnShowPrices, btnOK;
    public LinearLayout llQuantity, llPrice, llTradeBuySellFields, llTradeBSBtn, llOrderType, llTimeInForceType, llValidityDate, llTransactionType, llAccount;
    public TextView tvTitleOrderType, tvTitleQuantity, tvTitleTimeInForceType, tvTitleValidtyDate, tvTitleTransactionType, tvTitleAccount, tvTitlePrice;
    public CheckBox cbAfterHour;
    public LinearLayout llAfterHourContent;

    public MTXBridgeContractItem contractItem;
    public ArrayList<MTXBridgeContractItem> securityList;
    /**
     * When true, findViews, refreshGUI and setClickListeners touch only the price row and the OK
     * button.
     */
    public boolean isMass = false;
    /**
     * isBuyActive starts as true and is changed only by setCurrentTab; it picks the side used for
     * transaction rights and analytics.
     */
    public boolean isFromPortfolio, isBuyActive = true, isEdit;


    /**
     * Holds the time-in-force options allowed for the current order type; setTimeInForceTypes
     * rebuilds it, and the time-in-force picker lists it.
     */
    protected ArrayList<MTXBridgeItem> tempTimeInForceTypes = new ArrayList<>();
    /**
     * The order being built; the setters and the price watcher write into it. Only setCurrentTab
     * checks it for null, so the other paths need it set first.
     */
    public MTXBridgeOrderItem orderItem;
    protected Settings settings;
    /**
     * Filled by loadTransactionLimit from the collateral reply by item code; each stays null until
     * a reply arrives that contains that code.
     */
    protected MTXBridgeItem gunIciIslemLimitiMtxBridgeItem, acigaSatisLimitiBridgeItem, nakitLimitiBridgeItem;


    /**
     * Requests collateral for futures when isViop is true and for shares otherwise, then caches
     * items by code. The key defaults to NAK; for futures it is replaced by the configured limit
     * key, and a null or empty key skips the request entirely.
     */
    private void loadTransactionLimit() {
        String key = "NAK";
        if (isViop)
            key = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getTransactionLimitKey();
        if (key != null && key.length() > 0) {
            // Copied into a final local because the anonymous listener can only capture
            // effectively final variables, and key is reassigned above.
            String finalKey = key;
            MTXBridgeRequestHelper.getInstance().requestCollateral_Inquiry(isViop ? EnumExchangeID.ISE_Futures.getStringValue() : EnumExchangeID.ISE_Shares.getStringValue(), null, new MTXBridgeListener<MTXBridgeCollateralList>() {
                @Override
                public void onSuccess(MTXBridgeCollateralList collateralList) {
                    // A reply whose result state is false is ignored, and the cached items keep
                    // their previous values.
                    if (collateralList.getResult().getState()) {
                        for (MTXBridgeItem collItem : collateralList.getItem()) {
                            if (collItem.getCode().equals("ISL")) {
                                gunIciIslemLimitiMtxBridgeItem = collItem;

                                // Only the IseNewOrderFragment subclass shows the ISL value; other
                                // subclasses just cache it.
                                if (BaseOrderFragment.this instanceof IseNewOrderFragment) {
                                    tvTransactionLimit.setText("Gün İçi İşlem Limiti : " + gunIciIslemLimitiMtxBridgeItem.getValue() + " TL");
                                }
                            } else if (collItem.getCode().equals(finalKey)) {
                                // Matches the NAK key or the futures key chosen above; only
                                // VarantNewOrderFragment displays it.
                                nakitLimitiBridgeItem = collItem;

                                if (BaseOrderFragment.this instanceof VarantNewOrderFragment) {
                                    tvTransactionLimit.setText("Nakit Limit : " + collItem.getValue() + " TL");
                                }

                            } else if (collItem.getCode().equals("ASL")) {
                                // The ASL item is cached but not displayed here.
                                acigaSatisLimitiBridgeItem = collItem;
                            }
                        }
                    }
                }

                // Errors are dropped silently, so the label and the cached items stay as they
                // were.
                @Override
                public void onError(RequestError requestError) {
                }
            });
        }
    }

    /**
     * Finds val's position in the price list by formatting each price with
     * dfSymbolDecStockFraction and parsing it back, so list entries are compared at the symbol's
     * display precision; val itself is not reformatted. For example, with val 10.0 and a list of
     * 9.95, 10.00, 10.05 it returns 1. It returns 0 for null priceData and when nothing matches.
     */
    public int getPriceIndex(MtxBridgePriceData priceData, double val) {
        BigDecimal priceVal = BigDecimal.valueOf(val);

        if (priceData == null)
            return 0;

        int index = 0;
        for (Double price : priceData.getPriceList()) {
            String priceStr = dfSymbolDecStockFraction.format(price);

            try {
                double newVal = dfSymbolDecStockFraction.parse(priceStr).doubleValue();

                if (priceVal.doubleValue() == newVal) {
                    return index;
                }
            } catch (ParseException e) {
            }

            // The counter advances for every entry, including ones that fail to parse, so it stays
            // aligned with the list position.
            index++;
        }

        // After a full loop without a match, index equals the list size, so this test fails and
        // the method falls through to 0.
        if (index <= (priceData.getPriceList().size() - 1))
            return index;

        return 0;
    }

    /**
     * Looks up the form views. Most rows share one layout, with the title in tvLeft and the value
     * in tvRight.
     */
    public void findViews(View rootView) {

        // The instant-price row is hidden in every mode.
        llInstantPrice = rootView.findViewById(R.id.rowInstantPrice);

        llInstantPrice.setVisibility(View.GONE);

        // Mass mode skips the rows below and leaves those fields null, which is why refreshGUI and
        // setClickListeners also check isMass.
        if (!this.isMass) {

            llOrderType = rootView.findViewById(R.id.rowOrderType);
            llQuantity = rootView.findViewById(R.id.rowQuantity);
            llTimeInForceType = rootView.findViewById(R.id.rowTimeInForce);
            llValidityDate = rootView.findViewById(R.id.rowValidityDate);
            llTransactionType = rootView.findViewById(R.id.rowTransactionType);
            llTradeBuySellFields = rootView.findViewById(R.id.llTradeBuySellFields);
            llTradeBSBtn = rootView.findViewById(R.id.llTradeBSBtn);

            tvTitleOrderType = llOrderType.findViewById(R.id.tvLeft);
            tvTitleQuantity = llQuantity.findViewById(R.id.tvLeft);
            tvTitleTimeInForceType = llTimeInForceType.findViewById(R.id.tvLeft);
            tvTitleValidtyDate = llValidityDate.findViewById(R.id.tvLeft);
            tvTitleTransactionType = llTransactionType.findViewById(R.id.tvLeft);
            tvOrderType = llOrderType.findViewById(R.id.tvRight);
            // The quantity row uses etRightQuantity, while the price row below uses etRight.
            etQuantity = llQuantity.findViewById(R.id.etRightQuantity);
            tvTimeInForceType = llTimeInForceType.findViewById(R.id.tvRight);
            tvValidtyDate = llValidityDate.findViewById(R.id.tvRight);
            tvTransactionType = llTransactionType.findViewById(R.id.tvRight);
            btnBuy = rootView.findViewById(R.id.btnBuy);
            btnSell = rootView.findViewById(R.id.btnSell);

            tvTransactionLimit = rootView.findViewById(R.id.tvTransactionLimit);

            llAccount = rootView.findViewById(R.id.rowAccount);
            tvTitleAccount = llAccount.findViewById(R.id.tvLeft);
            tvAccount = llAccount.findViewById(R.id.tvRight);

        }

        llPrice = rootView.findViewById(R.id.rowPrice);
        tvTitlePrice = llPrice.findViewById(R.id.tvLeft);
        etPrice = llPrice.findViewById(R.id.etRight);
        btnShowPrices = llPrice.findViewById(R.id.btnShowPrices);
        btnOK = rootView.findViewById(R.id.btnOK);

        // The after-hour controls are looked up only for new futures orders. onClick reads
        // cbAfterHour under the same condition, so other modes never touch it.
        if (isViop && !isEdit) {
            cbAfterHour = rootView.findViewById(R.id.cb_after_hour);
            llAfterHourContent = this.rootView.findViewById(R.id.ll_content_after_hour);

            // Starts unchecked and collapsed, so the order is sent with trading session "0" unless
            // the user ticks it.
            cbAfterHour.setChecked(false);
            llAfterHourContent.setVisibility(View.GONE);
        }
    }


    /**
     * Requests futures collateral and shows the value of the item with code N04 in
     * tvTransactionLimit. An empty or null reply shows a dash; a reply without N04 leaves the
     * label unchanged.
     */
    void loadAvailableCollateral() {
        MTXBridgeRequestHelper.getInstance().requestCollateral_Inquiry(EnumExchangeID.ISE_Futures.getStringValue(), null, new MTXBridgeListener<MTXBridgeCollateralList>() {
            @Override
            public void onSuccess(MTXBridgeCollateralList collateralList) {

                if (collateralList != null && collateralList.getItem() != null && collateralList.getItem().size() > 0) {
                    // If several items carry N04, the last one written wins.
                    for (int row = 0; row < collateralList.getItem().size(); row++) {
                        MTXBridgeItem collItem = collateralList.getItem().get(row);
                        if (collItem.getCode().equals("N04")) {
                            tvTransactionLimit.setText("Kullanılabilir Teminat : " + collItem.getValue() + " TL");
                        }
                    }
                } else {
                    tvTransactionLimit.setText("Kullanılabilir Teminat : - ");
                }
            }

            @Override
            public void onError(RequestError requestError) {
                LogUtils.e(requestError.getCause());
                tvTransactionLimit.setText("Kullanılabilir Teminat : - ");

                Response response = requestError.getResponse();
                // No dialog is shown when the device is offline; the label still shows the dash
                // set above.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // A successful HTTP response means the request reached the server, so an info
                    // dialog is shown; otherwise the server error dialog is used.
                    if (response != null && response.isSuccessful()) {
                        DialogHelpers.showInfoDialog(getActivity(), "Hata", "\"Kullanılabilir Teminat\" bilgisi alınamadı. Lütfen tekrar deneyiniz.", "Tamam",
                                colorName);
                    } else {
                        DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                    }
                }
            }
        });
    }

    /**
     * Returns the quantity as a whole-number string: grouping commas are removed, the text is
     * parsed as a double, and the cast truncates toward zero. For example, "1,250" gives "1250"
     * and "12.75" gives "12"; blank text gives "".
     */
    protected String getQuantityTextViewText() {
        String etQuantityText = etQuantity.getText().toString();
        if (StringUtils.isBlank(etQuantityText)) {
            return "";
        }

        String removedsSep = etQuantityText.replace(",", "");

        double doubleValue = Double.parseDouble(removedsSep);
        return String.valueOf((int) doubleValue);
    }

    /**
     * Dispatches picker results by request code. Each code below except 65535 and SHOW_ORDERS
     * pairs with a startActivityForResult call in onClick: 65522 accounts, 65534 order type, 65533
     * time in force, 65532 price and 65531 transaction type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK is handled, so cancelling a picker leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Every picker returns its choice under selected_item; the SHOW_ORDERS case reads other
        // extras instead.
        String selectedItem = data.getStringExtra("selected_item");

        switch (requestCode) {

            case 65535:

                // A wait dialog is shown before the subclass's setStock loads the chosen symbol,
                // which is called with userChange true.
                showDialog(colorName, "Lütfen bekleyiniz");

                setStock(getStringToContractItemFractionCount(selectedItem), true);
                break;

            case 65532:

                try {
                    // The price list was formatted with dfSymbolDecStockFraction in onClick, so
                    // parsing with the same formatter recovers the value; a failed parse is
                    // ignored.
                    double price = dfSymbolDecStockFraction.parse(selectedItem).doubleValue();
                    setPrice(price);
                } catch (ParseException e) {
                }

                break;

            case 65534:
                // Pickers return the displayed long text rather than the key, so the lookup is by
                // long text.
                setOrderTypeByLongText(selectedItem);
                break;

            case 65533:
                setTimeInForceTypeByLongText(selectedItem);
                break;

            case 65531:
                setTransactionTypeDesc(selectedItem);

                break;

            case 65522:
                tvAccount.setText(selectedItem);
                // The account label is updated first, then the limits are requested again.
                loadTransactionLimit();
                break;

            case SHOW_ORDERS:
                // When the confirm screen reports a cancel, nothing happens; when it reports an
                // edit, the screen steps back and reopens buy/sell with the returned ISVIOP flag.
                // The local isEdit shadows the field.
                boolean isCancel = data.getBooleanExtra("IS_CANCEL", false);

                if (isCancel)
                    return;

                boolean isEdit = data.getBooleanExtra(IS_EDIT, false);

                if (isEdit) {
                    goBackAndOpenBuySell(true, data.getBooleanExtra(BridgeBaseFragment.ISVIOP, false), "", false, 0);
                }
        }
    }

    /**
     * One handler serves every registered view and branches on which view was tapped.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(btnBuy)) {
            setCurrentTab(true);
        } else if (v.equals(btnSell)) {
            setCurrentTab(false);
        } else if (v.equals(llAccount)) {
            // The account picker opens only when an account list exists, holds more than one
            // account, and the order is not an edit.
            if (MTXBridgeManager.getInstance().getAccountList() == null) {
                return;
            }

            if (MTXBridgeManager.getInstance().getAccountList().size() == 1) {
                return;
            }

            if (isEdit) {
                return;
            }

            // The accounts are copied into a String array because SelectionActivity receives its
            // options as a string array extra.
            String[] arrayExternal = new String[MTXBridgeManager.getInstance().getAccountList().size()];
            for (int row = 0; row < MTXBridgeManager.getInstance().getAccountList().size(); row++) {
                arrayExternal[row] = MTXBridgeManager.getInstance().getAccountList().get(row);
            }

            Intent intent = new Intent(DefaultApplication.instance.getFragmentResponderActivity().getContext(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", arrayExternal);
            intent.putExtra("page_title", "Hesaplar");
            startActivityForResult(intent, 65522);

        } else if (v.equals(llOrderType)) {

            // Lists the long texts of all order types and passes the current label as
            // selected_item.
            String[] arrayExternal = new String[orderTypes.size()];
            for (int row = 0; row < orderTypes.size(); row++) {
                arrayExternal[row] = orderTypes.get(row).getLongText();
            }

            Intent intent = new Intent(DefaultApplication.instance.getFragmentResponderActivity().getContext(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", arrayExternal);
            intent.putExtra("page_title", "Emir Tipi");
            intent.putExtra("selected_item", tvOrderType.getText().toString());
            startActivityForResult(intent, 65534);

        } else if (v.equals(llTimeInForceType)) {

            // Uses the filtered tempTimeInForceTypes rather than the full list, so only options
            // valid for the current order type appear.
            String[] arrayExternal = new String[tempTimeInForceTypes.size()];
            for (int row = 0; row < tempTimeInForceTypes.size(); row++) {
                arrayExternal[row] = tempTimeInForceTypes.get(row).getLongText();
            }

            Intent intent = new Intent(DefaultApplication.instance.getFragmentResponderActivity().getContext(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", arrayExternal);
            intent.putExtra("page_title", "Süre");
            intent.putExtra("selected_item", tvTimeInForceType.getText().toString());
            startActivityForResult(intent, 65533);

        } else if (v.equals(btnShowPrices)) {
            // Requires a symbol on orderItem; priceData is then used without a null check.
            if (orderItem.getSymbol() == null || orderItem.getSymbol().equals("")) {
                return;
            }

            ArrayList<Double> priceDatas = priceData.getPriceList();

            if (priceDatas.size() == 0) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_price_list_error), "Tamam", R.color.style_bg_lavender);
                return;
            }

            double priceAsDouble;
            try {

                // Double.parseDouble accepts only plain dot-decimal text, so grouped input throws
                // and the field is left unchanged; valid text is rewritten at the symbol's
                // precision.
                priceAsDouble = Double.parseDouble(etPrice.getText().toString());
                etPrice.setText(dfSymbolDecStockFraction.format(priceAsDouble));

            } catch (Exception e) {
            }

            boolean isIse = this instanceof IseNewOrderFragment;

            // For ISE screens, the low and high are added at the ends when the list does not
            // already reach them. For example, a low of 9.50, a list running from 9.60 to 10.40,
            // and a high of 10.50 give 9.50, 9.60 … 10.40, 10.50. This relies on the list being in
            // ascending order.
            if (isIse) {
                if (priceDatas.get(0) > priceData.getLow()) {
                    priceDatas.add(0, priceData.getLow());
                }

                if (priceDatas.get(priceDatas.size() - 1) < priceData.getHigh()) {
                    priceDatas.add(priceData.getHigh());
                }
            }

            String[] arrayExternal = new String[priceDatas.size()];
            for (int row = 0; row < priceDatas.size(); row++) {
                arrayExternal[row] = dfSymbolDecStockFraction.format(priceDatas.get(row));
            }

            Intent intent = new Intent(DefaultApplication.instance.getFragmentResponderActivity().getContext(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", arrayExternal);
            intent.putExtra("page_title", "Fiyat");
            intent.putExtra("selected_item", etPrice.getText().toString().trim());
            intent.putExtra("KEY_ITEM_COLORED", isIse);
            startActivityForResult(intent, 65532);

        } else if (v.equals(llTransactionType)) {

            // Rights are fetched for the current exchange and side; the same call is repeated in
            // setTransactionTypeDesc to map the answer back.
            ArrayList<MTXBridgeItem> rights = MTXBridgeManager.getInstance().getTransactionRights((isViop ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares), isBuyActive ? EnumTransactionSide.Buy : EnumTransactionSide.Sell);
            if (rights != null && rights.size() > 0) {

                String[] arrayExternal = new String[rights.size()];
                for (int row = 0; row < rights.size(); row++) {
                    MTXBridgeItem item = rights.get(row);
                    // An entry gets a long text when its side is Both or matches the active side.
                    if (item.getSide().equals(EnumTransactionSide.Both.getStringValue())) {
                        arrayExternal[row] = item.getLongText();
                    } else if (item.getSide().equals(EnumTransactionSide.Buy.getStringValue()) && isBuyActive) {
                        arrayExternal[row] = item.getLongText();
                    } else if (item.getSide().equals(EnumTransactionSide.Sell.getStringValue()) && isBuyActive == false) {
                        arrayExternal[row] = item.getLongText();
                    }
                }

                // The array length equals the number of rights, so the picker opens only when more
                // than one right exists.
                if (arrayExternal.length > 1) {

                    // This local orderItem shadows the field, which is why the field is reached
                    // through this. Its long text becomes the page title.
                    MTXBridgeItem orderItem = MTXBridgeItem.getMTXBridgeItemByKey(rights, this.orderItem.getTransactionType());
                    Intent intent = new Intent(DefaultApplication.instance.getFragmentResponderActivity().getContext(), SelectionActivity.class);
                    intent.putExtra("page_color", getString(R.string.color_lavender));
                    intent.putExtra("selection_data", arrayExternal);
                    intent.putExtra("page_title", orderItem != null ? orderItem.getLongText() : "");
                    startActivityForResult(intent, 65531);
                }
            }
        } else if (v.equals(btnOK)) {
            // The subclass's validation gates submission; nothing is sent while it returns false.
            if (isRequestValid() == false)
                return;

            // The analytics event fires only for new orders and names the side chosen.
            if (!isEdit)
                if (isBuyActive)
                    InsiderHelper.setInsiderEvent("sembol_al", "sembol_ismi", orderItem.getSymbol());
                else
                    InsiderHelper.setInsiderEvent("sembol_sat", "sembol_ismi", orderItem.getSymbol());

            // The lists and formatters reach the confirm screen through its static fields rather
            // than the intent; they are assigned before the launch below.
            BridgeNewBuySellConfirmActivity.orderTypes = orderTypes;
            BridgeNewBuySellConfirmActivity.timeInForceTypes = timeInForceTypes;
            BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecStockFraction = dfSymbolDecStockFraction;
            BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecMonetary = dfSymbolDecMonetary;
            BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecNone = dfBridgeSymbolDecNone;

            if (!isEdit && isViop) {
                // Sets the trading session for new futures orders: "1" when the after-hour box is
                // ticked, "0" otherwise.
                orderItem.setTradingSessionId(cbAfterHour.isChecked() ? "1" : "0");
            }

            Intent intent = new Intent(getActivity(), BridgeNewBuySellConfirmActivity.class);
            intent.putExtra(IS_EDIT, isEdit);
            intent.putExtra(BridgeBaseFragment.ISVIOP, isViop);
            // The whole order travels as Gson JSON under ORDER_JSON_ITEM; the confirm screen's
            // answer returns under SHOW_ORDERS.
            String order = new Gson().toJson(orderItem);
            intent.putExtra(BaseOrderFragment.ORDER_JSON_ITEM, order);
            startActivityForResult(intent, SHOW_ORDERS, intent.getExtras());

        } else if (v.equals(llValidityDate)) {
            showDateDialog();
        }
    }

    /**
     * The host activity must be a FragmentResponderActivity, since its Realm instance is used to
     * load settings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = RealmHelper.getSettings(((FragmentResponderActivity) getActivity()).getRealmInstance());
        // Re-creates the shared static formatter each time any instance is created.
        dfQuantityNotGrouping = NumberHelpers.createBridgeDecimalFormatWithNotGrouping(0);
    }

    /**
     * Sets the row titles and loads limits: futures show available collateral, everything else
     * shows the transaction limit. findViews must run first.
     */
    public void refreshGUI() {
        if (!this.isMass) {

            tvTitleOrderType.setText("Emir Tipi");
            tvTitleQuantity.setText(getString(R.string.str_quantity));
            tvTitleTimeInForceType.setText("Süre");
            tvTitleValidtyDate.setText("Geçerlilik Tarihi");
            tvTitleTransactionType.setText(getString(R.string.str_process_type));
            // Futures buttons carry the longer labels; the other markets use the short ones.
            btnBuy.setText(isViop ? "Alış / Uzun" : "Alış");
            btnSell.setText(isViop ? "Satış / Kısa" : "Satış");
            tvTitleAccount.setText("Hesap No");
        }

        tvTitlePrice.setText("Fiyat");
        if (isViop) {
            loadAvailableCollateral();
        } else {

            loadTransactionLimit();
        }
        if (!this.isMass)
            tvAccount.setText(MTXBridgeManager.getInstance().getAccountId());
    }

    /**
     * Routes taps to onClick. Views without a matching branch there, such as tvTransactionLimit
     * and llPrice, do nothing when tapped.
     */
    public void setClickListeners() {
        if (!this.isMass) {

            llOrderType.setOnClickListener(this);
            llTimeInForceType.setOnClickListener(this);
            llValidityDate.setOnClickListener(this);
            llTransactionType.setOnClickListener(this);
            btnSell.setOnClickListener(this);
            btnBuy.setOnClickListener(this);
            etQuantity.setFocusableInTouchMode(true);
            llAccount.setOnClickListener(this);
            tvTransactionLimit.setOnClickListener(this);
        }

        btnShowPrices.setOnClickListener(this);
        llPrice.setOnClickListener(this);

        btnOK.setOnClickListener(this);

        // Keeps orderItem's price in step with the typed text: the limit price for new orders and
        // the new limit price for edits.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // DecimalFormat.parse reads the longest valid prefix, so "12.5x" still stores
                    // 12.5; text with no numeric prefix throws and is ignored, and orderItem keeps
                    // its last value.
                    double price = dfSymbolDecStockFraction.parse(s.toString()).doubleValue();
                    if (!isEdit) {
                        orderItem.setLimitPrice(price);
                    } else {
                        orderItem.setNewLimitPrice(price);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Switches the active side. It updates orderItem's side, and for new orders resets the
     * quantity through the subclass and pre-fills the price. It then restyles the buttons for the
     * chosen side.
     */
    public void setCurrentTab(boolean isBuy) {
        this.isBuyActive = isBuy;
        if (orderItem != null)
            orderItem.setSide(isBuyActive ? EnumTransactionSide.Buy.getStringValue() : EnumTransactionSide.Sell.getStringValue());

        if (!isEdit) {
            adjustQuantityTextViewValue(this.isBuyActive, "");
            // Buying pre-fills priceData's sell value and selling pre-fills its buy value; a
            // negative value clears the field through setPrice.
            setPrice(isBuyActive ? priceData.getSell() : priceData.getBuy());
        }

        if (isBuyActive) {
            btnBuy.setBackgroundResource(R.drawable.selector_btn_buy_bg);
            btnSell.setBackgroundResource(R.drawable.selector_btn_buy_sell_unselected_bg);

            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_buy);

            btnBuy.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.white));
            btnSell.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.black));

        } else {
            btnSell.setBackgroundResource(R.drawable.selector_btn_sell_bg);
            btnBuy.setBackgroundResource(R.drawable.selector_btn_buy_sell_unselected_bg);

            btnOK.setBackgroundResource(R.drawable.selector_rectangle_bg_sell);

            btnBuy.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.black));
            btnSell.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.white));
        }

        // In edit mode the opposite side's button is hidden and the current one is disabled, so
        // the side cannot change.
        if (isEdit) {
            if (isBuyActive) {
                btnSell.setVisibility(View.GONE);
                btnBuy.setVisibility(View.VISIBLE);
                btnBuy.setEnabled(false);
            } else {
                btnBuy.setVisibility(View.GONE);
                btnSell.setVisibility(View.VISIBLE);
                btnSell.setEnabled(false);
            }
        }
    }

    /**
     * Looks up the order type by key and falls back to LMT. If neither is found, nothing changes;
     * otherwise orderItem, the label and the subclass's field check are updated.
     */
    public void setOrderTypeByKey(String key) {
        MTXBridgeItem orderType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, key);

        if (orderType == null) {
            orderType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, EnumOrderTypes.LMT.getStringValue());
        }

        if (orderType != null) {
            this.orderItem.setOrderType(orderType.getKey());
            tvOrderType.setText(orderType.getLongText());

            checkFields(orderType, false);
        }
    }

    /**
     * Works like setOrderTypeByKey but looks up the long text that the order-type picker returns.
     */
    public void setOrderTypeByLongText(String selectedItem) {
        MTXBridgeItem orderType = MTXBridgeItem.getMTXBridgeItemByLongText(orderTypes, selectedItem);

        if (orderType == null) {
            orderType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, EnumOrderTypes.LMT.getStringValue());
        }

        if (orderType != null) {
            this.orderItem.setOrderType(orderType.getKey());
            tvOrderType.setText(selectedItem);

            checkFields(orderType, false);
        }

    }

    /**
     * A negative price clears the field without touching orderItem. Otherwise the price is
     * formatted, and the formatted text is parsed back, so orderItem holds exactly what the field
     * shows rather than the raw argument.
     */
    public void setPrice(double price) {
        if (price < 0) {
            etPrice.setText("");
        } else {
            etPrice.setText(dfSymbolDecStockFraction.format(price));

            try {
                if (!isEdit) {
                    orderItem.setLimitPrice(dfSymbolDecStockFraction.parse(etPrice.getText().toString()).doubleValue());
                } else {
                    orderItem.setNewLimitPrice(dfSymbolDecStockFraction.parse(etPrice.getText().toString()).doubleValue());
                }
            } catch (Exception e) {
                // If the formatted text cannot be parsed back, the field is cleared and orderItem
                // keeps its previous price.
                etPrice.setText("");
            }
        }
    }

    /**
     * Blank text and "0" are shown as given. Whole numbers are regrouped without decimals;
     * anything else has ".00" removed and is shown with two decimals. For example, "1500" is shown
     * grouped with no decimals, while "1,000.00" fails parseInt, becomes "1000", and is shown as
     * 1000 with two decimals.
     */
    protected void setQuantityTextView(String selectedItem) {
        if (StringUtils.isBlank(selectedItem) || selectedItem.equals("0")) {
            etQuantity.setText(selectedItem);
            return;
        }
        String strippedStr = selectedItem.replace(",", "");
        try {
            int quantity = Integer.parseInt(strippedStr);
            etQuantity.setText(noFractionDecimalCount.format(quantity));
        } catch (NumberFormatException e) {
            // replace removes every ".00" occurrence in the text, not just a trailing one.
            if (strippedStr.contains(".00")) {
                strippedStr = strippedStr.replace(".00", "");
            }
            etQuantity.setText(_2DigitFractionDecimalCount.format(Double.parseDouble(strippedStr)));
        }
    }

    public void setSymbolString(String symbolString) {
        this.symbolString = symbolString;
    }

    /**
     * Looks up the time-in-force type by key and falls back to Day. If neither exists, nothing
     * changes; otherwise the subclass's field check runs with isTimeInForce true.
     */
    public void setTimeInForceTypeByKey(String timeInForceType) {
        MTXBridgeItem timeInForceTypeItem = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, timeInForceType);

        if (timeInForceTypeItem == null) {
            timeInForceTypeItem = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, EnumTimeInForceType.Day.getStringValue());
        }

        if (timeInForceTypeItem != null) {
            this.orderItem.setTimeInForce(timeInForceTypeItem.getKey());
            tvTimeInForceType.setText(timeInForceTypeItem.getLongText());
            checkFields(timeInForceTypeItem, true);
        }

    }

    /**
     * Works like setTimeInForceTypeByKey but looks up the long text that the time-in-force picker
     * returns.
     */
    public void setTimeInForceTypeByLongText(String selectedItem) {
        MTXBridgeItem timeInForceType = MTXBridgeItem.getMTXBridgeItemByLongText(timeInForceTypes, selectedItem);

        if (timeInForceType == null) {
            timeInForceType = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, EnumTimeInForceType.Day.getStringValue());
        }

        if (timeInForceType != null) {
            this.orderItem.setTimeInForce(timeInForceType.getKey());
            tvTimeInForceType.setText(selectedItem);
            checkFields(timeInForceType, true);
        }
    }

    /**
     * Rebuilds tempTimeInForceTypes for the current order type. If that type lists supported
     * fields, only the time-in-force types whose key appears there are kept, in timeInForceTypes
     * order; otherwise all of them are kept. For example, if the supported fields match Day and
     * FillOrKill, both are kept, and a futures edit then drops FillOrKill, leaving Day.
     */
    public void setTimeInForceTypes() {

        MTXBridgeItem item = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, orderItem.getOrderType());

        if (item != null && item.getSupportedFieldsArray().size() > 0) {
            tempTimeInForceTypes = new ArrayList<>();

            for (MTXBridgeItem item1 : timeInForceTypes)
                for (String key : item.getSupportedFieldsArray()) {
                    if (key.equals(item1.getKey())) {
                        tempTimeInForceTypes.add(item1);
                        // The break stops at the first matching key, so each type is added once
                        // even if the supported list repeats a key.
                        break;
                    }
                }
        } else {
            tempTimeInForceTypes = new ArrayList<>(timeInForceTypes);
        }

        // Editing a futures order removes the ImmediateOrCancel and FillOrKill options.
        if (isEdit && isViop) {
            ArrayList<MTXBridgeItem> list = new ArrayList<>();
            for (MTXBridgeItem item1 : tempTimeInForceTypes) {
                if (item1.getKey().equals(EnumTimeInForceType.ImmediateOrCancel.getStringValue())
                        || item1.getKey().equals(EnumTimeInForceType.FillOrKill.getStringValue()))
                    continue;

                list.add(item1);
            }
            tempTimeInForceTypes = list;
        }
    }

    /**
     * Only the ShortDefault value is kept as is; every other value, including unknown ones,
     * becomes Normal.
     */
    public void setTransactionType(String val) {

        if (val.equals(EnumTransactionType.ShortDefault.getStringValue())) {
            this.orderItem.setTransactionType(EnumTransactionType.ShortDefault.getStringValue());
            tvTransactionType.setText(EnumTransactionType.ShortDefault.getDescription());
        } else {
            this.orderItem.setTransactionType(EnumTransactionType.Normal.getStringValue());
            tvTransactionType.setText(EnumTransactionType.Normal.getDescription());
        }
    }

    /**
     * Maps the long text from the transaction-type picker back to a right for the current exchange
     * and side; unknown text falls back to Normal.
     */
    public void setTransactionTypeDesc(String selectedItem) {
        ArrayList<MTXBridgeItem> rights = MTXBridgeManager.getInstance().getTransactionRights((isViop ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares), isBuyActive ? EnumTransactionSide.Buy : EnumTransactionSide.Sell);

        MTXBridgeItem item = MTXBridgeItem.getMTXBridgeItemByLongText(rights, selectedItem);
        if (item != null) {
            this.orderItem.setTransactionType(item.getKey());
            tvTransactionType.setText(item.getLongText());
        } else {
            this.orderItem.setTransactionType(EnumTransactionType.Normal.getStringValue());
            tvTransactionType.setText(EnumTransactionType.Normal.getDescription());
        }
    }

    /**
     * Gates the OK button; returning false stops submission before anything is sent.
     */
    public abstract boolean isRequestValid();

    /**
     * Called with userChange true after a symbol is chosen from a picker.
     */
    public abstract void setStock(MTXBridgeContractItem contractItem, boolean userChange);

    /**
     * Called with an empty value when a new order switches side.
     */
    public abstract void adjustQuantityTextViewValue(boolean isBuy, String val);

    public abstract void requestOrderPriceTask();

    /**
     * Called after an order type (isTimeInForce false) or a time-in-force type (isTimeInForce
     * true) is applied.
     */
    public abstract void checkFields(MTXBridgeItem item, boolean isTimeInForce);

    /**
     * Steps back one screen only when logged in, then always opens buy/sell with the given
     * arguments.
     */
    private void goBackAndOpenBuySell(boolean isTrue, boolean isViopOrder, String currencyName, boolean isBuy, double price) {

        if (AccountManager.getInstance().isLoggedIn())
            DefaultApplication.instance.getFragmentResponderActivity().goBack(1);

        openBuySell(isTrue, isViopOrder, currencyName, isBuy, price);
    }

    /**
     * Stores the picked date as yyyyMMdd in orderItem's expire date and shows it formatted by
     * TradeUtil. DatePicker and Calendar.set both use zero-based months, so no adjustment is
     * needed.
     */
    public DatePickerDialog.OnDateSetListener mDateSetListenerValidityDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Calendar calendar = Calendar.getInstance();
            // Calendar.set keeps the current time of day, which does not matter because the format
            // carries only the date.
            calendar.set(year, month, day);

            // Date as a String
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
            String strDate = sdf.format(calendar.getTime());
            orderItem.setExpireDate(strDate);

            tvValidtyDate.setText(TradeUtil.formatDate(calendar.getTime(), ".", 4));
        }
    };

    /**
     * Opens the date picker at the stored expire date, or at today when it is missing or
     * unparsable. That starting date also becomes the earliest date the picker allows.
     */
    public void showDateDialog() {

        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));

            Date validityDate = sdf.parse(this.orderItem.getExpireDate());
            calendar.setTime(validityDate);
        } catch (Exception e) {
            Date validityDate = new Date();
            calendar.setTime(validityDate);
        }

        final int initialYear = calendar.get(Calendar.YEAR);
        final int initialMonth = calendar.get(Calendar.MONTH);
        final int initialDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpDialog = new DatePickerDialog(DefaultApplication.instance.getFragmentResponderActivity().getContext(), mDateSetListenerValidityDate, initialYear, initialMonth, initialDay) {
            // Keeps the picker from moving before the initially shown date
            @Override
            public void onDateChanged(@NonNull DatePicker view, int year, int month, int dayOfMonth) {

                // Together the three checks test whether the date is before the start: first the
                // year, then the month within the start year, then the day within the start month.
                // For example, starting at month 5 day 10, picking day 8 of month 5 or any day of
                // month 4 snaps back to the start.
                if (year < initialYear) {
                    view.updateDate(initialYear, initialMonth, initialDay);
                }

                if (month < initialMonth && year == initialYear) {
                    view.updateDate(initialYear, initialMonth, initialDay);
                }

                if (dayOfMonth < initialDay && year == initialYear && month == initialMonth) {
                    view.updateDate(initialYear, initialMonth, initialDay);
                }
            }
        };
        dpDialog.show();
    }

    /**
     * Returns true only when the account rights contain an ASY item whose value is not "0". The
     * first ASY item decides, and a null list or no ASY item gives false.
     */
    public boolean transactionTypeCheck() {
        ArrayList<MTXBridgeItem> items = MTXBridgeManager.getInstance().getAccountRights();
        if (items != null) {
            for (MTXBridgeItem item : items) {
                if (item.getCode().equals("ASY")) {
                    return !item.getValue().equals("0");
                }
            }
        }
        return false;
    }
}
