/*
 * Shows a confirmation screen for one exchange order passed in as JSON, then sends it as a new
 * order, a modification or a cancellation. onCreate reads the mode flags and the order from the
 * intent and sets the price formatter. findViews then fills a list of label/value rows for the
 * adapter and sets the header texts. Tapping confirm sends the matching request through the bridge
 * request helper while a progress indicator shows. A reply appears in a result dialog whose
 * dismissal returns RESULT_OK and closes the screen; a failure without a successful HTTP response
 * opens a server error dialog that can lead to the log sending screen.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.ui.activity.RealmActivity;
import com.evrozo.osmanli.ui.activity.SendLogActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.fragments.trading.adapter.BridgeSimpleAdapter;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.data.utils.MTXBridgeUtil;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTransactionType;
import com.belmenex.bridgemodule.enums.EnumTriggerPriceType;
import com.belmenex.bridgemodule.enums.EnumTriggerSideType;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.useinsider.insider.Insider;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

public class BridgeNewBuySellConfirmActivity extends RealmActivity implements View.OnClickListener {
    /**
     * Assigned only in sendNewOrder, and only for stop orders. populateRows runs earlier from
     * onCreate, so when the rows are built this is still null and the amount row uses a multiplier
     * of 1.0.
     */
    MTXBridgeContractItem triggerContract;
    private BridgeSimpleAdapter adapter;
    /**
     * Found by symbol code in populateRows, from the VIOP list or the shares list; null when no
     * contract matches. Later chooses the analytics category after a new order succeeds.
     */
    private MTXBridgeContractItem symbolContract;
    /**
     * Each entry holds a label and then a value; only the two "İşlem" rows carry a third, empty
     * element. populateRows clears and refills this same list object, which the adapter also
     * holds.
     */
    ArrayList<String[]> rows = new ArrayList<>();
    private ListView listView;
    private Button confirmButton;
    /**
     * isViop picks the futures or shares symbol list, exchange id and price decimals; in onClick,
     * isCancel wins over isEdit when both are set.
     */
    private boolean isViop, isCancel;
    boolean isEdit;
    /**
     * Static lookup lists whose keys are matched against the order's order type and time-in-force
     * codes; when no key matches, populateRows shows empty text.
     */
    public static ArrayList<MTXBridgeItem> orderTypes = new ArrayList<MTXBridgeItem>();
    public static ArrayList<MTXBridgeItem> timeInForceTypes;
    MTXBridgeOrderItem order;
    /**
     * Static and shared by every instance. onCreate and each getContractItem call overwrite it, so
     * its digit count follows the last contract it was built for.
     */
    public static DecimalFormat dfBridgeSymbolDecStockFraction;
    /**
     * Used only for the amount row of non-market share orders, so it must be assigned before such
     * a screen opens.
     */
    public static DecimalFormat dfBridgeSymbolDecMonetary;
    /**
     * Formats the quantity on every screen, so it must be assigned before findViews runs.
     */
    public static DecimalFormat dfBridgeSymbolDecNone;

    /**
     * populateRows must run before the adapter is created, because the adapter receives the filled
     * rows list.
     */
    private void findViews(){
        confirmButton = findViewById(R.id.btnConfirm);
        listView = findViewById(R.id.list);

        confirmButton.setOnClickListener(this);
        populateRows();
        adapter = new BridgeSimpleAdapter(rows, this);
        listView.setAdapter(adapter);

        if (isCancel) {
            ((TextView) findViewById(R.id.tvHeader)).setText("İPTAL ET");
            ((TextView) findViewById(R.id.tvConfirmHeader)).setText("İptal işlemini onaylıyor musunuz?");

        } else {
            // Only the Buy side string gets the buy prompt; any other side value, including short
            // sells, gets the sell prompt.
            if (order.getSide().equals(EnumTransactionSide.Buy.getStringValue())) {
                ((TextView) findViewById(R.id.tvConfirmHeader)).setText("Alış işlemini onaylıyor musunuz?");
            } else {
                ((TextView) findViewById(R.id.tvConfirmHeader)).setText("Satış işlemini onaylıyor musunuz?");
            }
        }
    }

    /**
     * The positive button offers log sending and the negative one closes; both presses go to
     * handleErrorDialogButton.
     */
    private void showServerErrorDialog() {
        DialogHelpers.showMessageDialog(this,
                getString(R.string.dialog_error_title),
                getString(R.string.dialog_server_error_message),
                getString(R.string.dialog_send_log_btn_text),
                getString(R.string.dialog_close),
                DialogHelpers.getColorIDFromString(this, getString(R.string.color_lavender)),
                false,
                (dialog, buttonType) -> {
                    handleErrorDialogButton(dialog, buttonType);
                }
        );
    }

    /**
     * Dismisses the dialog for every button. Only the positive button opens SendLogActivity.
     * Unlike the result dialog, this does not finish the activity, so the user stays on the
     * confirmation screen and can tap confirm again.
     */
    private void handleErrorDialogButton(Dialog dialog, PressedButtonType buttonType) {
        dialog.dismiss();

        if (buttonType.equals(PressedButtonType.POSITIVE)) {
            startActivity(new Intent(this, SendLogActivity.class));
        }
    }

    private void populateRows() {
        // Clearing first keeps a repeated call from duplicating rows.
        rows.clear();
        rows.add(new String[] { "Hesap No", order.getAccountID() });

        // The main order row appears only when a parent id exists and is not empty.
        if (order.getID().getParentID() != null && order.getID().getParentID().length() > 0) {
            rows.add(new String[] { getString(R.string.str_main_order), order.getID().getParentID() });
        }

        // VIOP orders label the symbol as a contract. Share orders look the symbol up first so
        // they can label it as a warrant or a stock.
        if (isViop) {
            rows.add(new String[] { "Sözleşme", order.getSymbol() });
            symbolContract = getBridgeContractItem(order.getSymbol(), MTXBridgeManager.getInstance().getViopSymbolList());
        } else {
            symbolContract = getBridgeContractItem(order.getSymbol(), MTXBridgeManager.getInstance().getIseSymbolList());
            if (DefaultApplication.isVarant(symbolContract)) {
                rows.add(new String[] { getString(R.string.str_warrant), order.getSymbol() });
            } else {
                rows.add(new String[] { "Hisse", order.getSymbol() });
            }
        }

        boolean isShortSell = order.isShortSell();
        // A short sell shows its own label in place of the side description.
        if (isShortSell) {
            rows.add(new String[] { "İşlem", "Açığa Satış", "" });
        } else {
            rows.add(new String[] { "İşlem", EnumTransactionSide.getEnum(order.getSide()).getDescription(), "" });
        }

        MTXBridgeItem orderType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, order.getOrderType());
        MTXBridgeItem timeType = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, order.getTimeInForce());

        rows.add(new String[] { "Emir Tipi", orderType == null ? "" : orderType.getLongText() });
        // Market orders show "-". Edits show the new limit price, and other modes show the current
        // limit price.
        rows.add(new String[] { "Fiyat", order.isTypeMarket() ? "-" : dfBridgeSymbolDecStockFraction.format(isEdit ? order.getNewLimitPrice() : order.getLimitPrice()) });
        rows.add(new String[] { getString(R.string.str_quantity), dfBridgeSymbolDecNone.format(order.getOrderQty()) });

        // The visible quantity row appears only for a positive max floor; zero hides it.
        if (order.getMaxFloor() > 0) {
            rows.add(new String[] { "Görünen Miktar", dfBridgeSymbolDecNone.format(order.getMaxFloor()) });
        }

        if (!isViop) {
            // Amount for share orders is price × quantity × unit size. With a limit price of 12.5,
            // a quantity of 100 and no trigger contract this is 12.5 × 100 × 1.0 = 1250, printed
            // with the monetary formatter. Market orders show "-".
            rows.add(new String[] { getString(R.string.strAmountMargin),
                    order.isTypeMarket() ? "-" : dfBridgeSymbolDecMonetary.format(
                            (isEdit ? order.getNewLimitPrice() : order.getLimitPrice()) * order.getOrderQty() * (triggerContract == null ? 1.0 : triggerContract.getUnitSize().doubleValue())) });
        }

        rows.add(new String[] { "Süre", timeType != null ? timeType.getLongText() : "" });

        // Only GoodTillDate orders get an expiry row. The stored expiry is read as yyyyMMdd and
        // reformatted through TradeUtil; on a ParseException the raw string is shown instead.
        if (timeType != null && timeType.getKey().equals(EnumTimeInForceType.GoodTillDate.getStringValue())) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
                Date date = format.parse(order.getExpireDate());
                rows.add(new String[] { "Geçerlilik Tarihi", TradeUtil.formatDate(date, ".", 4) });
            } catch (ParseException e) {
                rows.add(new String[] { "Geçerlilik Tarihi", order.getExpireDate() });
            }
        }

        // Stop orders add trigger rows. The price type and the price direction are both derived
        // from the same trigger type code.
        if (order.isStop()) {
            rows.add(new String[] { "Şart Sözleşmesi", order.getTriggerSymbol() });
            rows.add(new String[] { "Şart Fiyatı", dfBridgeSymbolDecStockFraction.format(order.getStopPx()) });

            EnumTriggerPriceType type = MTXBridgeManager.getInstance().getTriggerPriceType(order.getTriggerType());
            rows.add(new String[] { "Şart Fiyat Tipi", type.getDescription() });

            EnumTriggerSideType tSide = MTXBridgeManager.getInstance().getSideType(order.getTriggerType());
            rows.add(new String[] { "Şart Fiyat Yönü", tSide.getDescription() });
        }

        // The process type row appears only for new orders, never for edits or cancels.
        if (!isEdit && !isCancel) {
            rows.add(new String[] { getString(R.string.str_process_type), EnumTransactionType.getEnum(order.getTransactionType()).getDescription() });
        }

        if (isViop) {
            if (!isEdit && !isCancel) {
                // The after-hours row needs a new VIOP order, both application checks passing and
                // a multi-session contract. It reads Yes only when the session id equals "1".
                if (DefaultApplication.checkNasdaq() && DefaultApplication.checkViopAfterHourTrading()) {
                    if (order.getContractItemSymbol().getMultiSession()) {
                        rows.add(new String[] { getString(R.string.strAfterHours), order.getTradingSessionId().equalsIgnoreCase("1") ? getString(R.string.strYes) : getString(R.string.strNo) });
                    }
                }
            }
        }
    }

    /**
     * Shows progress and replaces the order's ClOrdID with a value from getCLOrderID before
     * sending. VIOP orders go to the futures exchange id and all others to the shares id.
     */
    private void cancelOrder() {
        showProgress();
        order.getID().setClOrdID(MTXBridgeUtil.getCLOrderID(""));
        MTXBridgeRequestHelper.getInstance().requestOrderCancelProcess((isViop ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares).getStringValue(), order, new MTXBridgeListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                stopProgress();
                // The result description is shown in the result dialog, which closes the screen
                // when dismissed.
                showResultDialog(data.getResult().getDescription());
                LogUtils.i("Emir İptal Result :" + data.getResult().getDescription());
            }

            @Override
            public void onError(RequestError error) {
                stopProgress();
                LogUtils.e("Emir İptal Hata !" + error);

                // A response that exists and reports HTTP success (2xx) is shown as a message in
                // the result dialog, which finishes the screen. A null or non-2xx response opens
                // the server error dialog and keeps the screen open.
                Response response = error.getResponse();
                if (response != null && response.isSuccessful()) {
                    showResultDialog(error.getMessage());
                } else {
                    showServerErrorDialog();
                }
            }
        });
    }

    /**
     * Same flow as cancelOrder, including the ClOrdID replacement and error handling, but sends a
     * modify request.
     */
    private void modifyOrder() {
        showProgress();
        order.getID().setClOrdID(MTXBridgeUtil.getCLOrderID(""));
        MTXBridgeRequestHelper.getInstance().requestOrderModifyProcess((isViop ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares).getStringValue(), order, new MTXBridgeListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                stopProgress();
                showResultDialog(data.getResult().getDescription());
                LogUtils.i("Emir Düzeltme Response :" + data.getResult().getDescription());
            }

            @Override
            public void onError(RequestError error) {
                stopProgress();
                LogUtils.e("Emir Düzeltme Hata !" + error.getMessage());

                Response response = error.getResponse();
                if (response != null && response.isSuccessful()) {
                    showResultDialog(error.getMessage());
                } else {
                    showServerErrorDialog();
                }
            }
        });
    }

    /**
     * Prepares the order fields, then sends it as a new order. On success it records analytics
     * before showing the result; errors follow the same split as cancelOrder.
     */
    private void sendNewOrder() {
        if (order.isStop()) {
            // This call also resets the static price formatter to the trigger contract's digits.
            // The trigger symbol is copied onto the order only when a contract is found.
            triggerContract = getContractItem(order, true);
            if (triggerContract != null) {
                order.setTriggerSymbol(triggerContract.getSymbolCode());
                order.setContractItemTriggerSymbol(triggerContract);
            }
        }

        if (order.isTypeMarket()) {
            // Market orders are sent with a limit price of 0.0.
            order.setLimitPrice(0.0);
        }

        showProgress();
        // Takes the market code from the order's symbol contract, so that contract must be present
        // on the order.
        order.setMarketCode(order.getContractItemSymbol().getMarketCode());
        order.setExchangeId((isViop ? EnumExchangeID.ISE_Futures : EnumExchangeID.ISE_Shares).getStringValue());
        MTXBridgeRequestHelper.getInstance().requestNewOrderProcess(order, new MTXBridgeListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                stopProgress();

                if (isViop) {
                    // A symbol type of "O" (case-insensitive) is tagged as an option. Any other
                    // type, or a missing contract, is tagged as a futures trade, while the
                    // buy/sell event below still uses "Viop".
                    if (symbolContract != null && symbolContract.getSymbolType().equalsIgnoreCase("O")) {
                        Insider.Instance.getCurrentUser().setCustomAttributeWithString("son_yatirim_araci", "Opsiyon");
                    } else {
                        Insider.Instance.getCurrentUser().setCustomAttributeWithString("son_yatirim_araci", "Vadeli");
                    }

                    if (order.getSide().equals(EnumTransactionSide.Buy.getStringValue())) {
                        InsiderHelper.setInsiderEvent("al", "islem_miktari", order.getOrderQty(), "islem_ismi", "Viop");
                        setFirebaseEvent(FirebaseEnums.VIOPAl, "", "", "");
                    } else {
                        InsiderHelper.setInsiderEvent("sat", "islem_miktari", order.getOrderQty(), "islem_ismi", "Viop");
                        setFirebaseEvent(FirebaseEnums.VIOPSat, "", "", "");
                    }
                } else {
                    // Share orders are split into warrant and stock categories by the same
                    // isVarant check that chose the row label.
                    if (DefaultApplication.isVarant(symbolContract)) {
                        Insider.Instance.getCurrentUser().setCustomAttributeWithString("son_yatirim_araci", "varant");
                        if (order.getSide().equals(EnumTransactionSide.Buy.getStringValue())) {
                            InsiderHelper.setInsiderEvent("al", "islem_miktari", order.getOrderQty(), "islem_ismi", "varant");
                            setFirebaseEvent(FirebaseEnums.VarantAl, "", "", "");
                        } else {
                            InsiderHelper.setInsiderEvent("sat", "islem_miktari", order.getOrderQty(), "islem_ismi", "varant");
                            setFirebaseEvent(FirebaseEnums.VarantSat, "", "", "");
                        }
                    } else {
                        Insider.Instance.getCurrentUser().setCustomAttributeWithString("son_yatirim_araci", "Hisse");
                        if (order.getSide().equals(EnumTransactionSide.Buy.getStringValue())) {
                            InsiderHelper.setInsiderEvent("al", "islem_miktari", order.getOrderQty(), "islem_ismi", "Hisse");
                            setFirebaseEvent(FirebaseEnums.HisseAl, "", "", "");
                        } else {
                            InsiderHelper.setInsiderEvent("sat", "islem_miktari", order.getOrderQty(), "islem_ismi", "Hisse");
                            setFirebaseEvent(FirebaseEnums.HisseSat, "", "", "");
                        }
                    }
                }

                showResultDialog(data.getResult().getDescription());
                LogUtils.i("Emir Gönderme Response :" + data.getResult().getDescription());
            }

            @Override
            public void onError(RequestError error) {
                stopProgress();
                LogUtils.e("Emir Gönderme Hata !" + error.getMessage());

                Response response = error.getResponse();
                if (response != null && response.isSuccessful()) {
                    showResultDialog(error.getMessage());
                } else {
                    showServerErrorDialog();
                }
            }
        });
    }

    /**
     * The dismiss listener returns RESULT_OK with the original intent and finishes the screen, for
     * accepted replies and for rejection messages alike.
     */
    private void showResultDialog(String message) {
        Dialog dialog = getMessageDialog(this, getString(R.string.str_info_title), message, getString(R.string.color_lavender), false);
        dialog.show();

        dialog.setOnDismissListener(dialog1 -> {
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }

    /**
     * Linear search that returns the first item whose symbol code equals contractCode exactly.
     * Returns null for a null list or when nothing matches.
     */
    public MTXBridgeContractItem getBridgeContractItem(String contractCode, ArrayList<MTXBridgeContractItem> contractList) {
        if (contractList == null)
            return null;

        for (MTXBridgeContractItem item : contractList) {
            if (item.getSymbolCode().equals(contractCode))
                return item;
        }

        return null;
    }

    /**
     * Returns the order's trigger or main contract and, as a side effect, rebuilds the static
     * price formatter for it. A null order resets the formatter to the default digits and returns
     * null.
     */
    public MTXBridgeContractItem getContractItem(MTXBridgeOrderItem order, boolean isTriggerSymbol) {
        if (order == null) {
            dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(null);
            return null;
        }

        if (isTriggerSymbol) {
            dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(order.getContractItemTriggerSymbol());
            return order.getContractItemTriggerSymbol();
        }
        else {
            dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(order.getContractItemSymbol());
            return order.getContractItemSymbol();
        }
    }

    /**
     * Share orders ignore item and use the app-wide fraction count. For a VIOP contract with a
     * decimal count of 3, the formatter gets 3 digits after the period.
     */
    public DecimalFormat getStockDecimalFormatter(MTXBridgeContractItem item) {
        int digitCountAfterPeriod;

        // VIOP uses the contract's (or exchange default) decimal count, shares the app-wide fraction count
        if (isViop) {
            digitCountAfterPeriod = item == null ? MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount() : item.getDecimalCount().intValue();
        } else {
            digitCountAfterPeriod = DefaultApplication.appConfig.getStockFractionCount();
        }

        return NumberHelpers.createBridgeDecimalFormatWithGrouping(digitCountAfterPeriod);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled. Cancel is checked before edit, and anything else is
        // a new order.
        if (v.equals(confirmButton)) {
            if (isCancel) {
                cancelOrder();
            } else if (isEdit) {
                modifyOrder();
            }  else {
                sendNewOrder();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_buy_sell_confirm_layout);
        setFirebasePageTitle(FirebaseEnums.IslemOnay.getEventName());

        Window window = this.getWindow();
        // setStatusBarColor takes effect only when the window has this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.style_bg_lavender));

        // Missing extras default to false, so without flags the screen treats the order as a new
        // share order.
        isViop = getIntent().getBooleanExtra("isViop", false);
        isEdit = getIntent().getBooleanExtra("IS_EDIT", false);
        isCancel = getIntent().getBooleanExtra("IS_CANCEL", false);
        // The order arrives as JSON in the intent and is rebuilt with Gson.
        order = new Gson().fromJson(getIntent().getStringExtra("ORDER_JSON_ITEM"), MTXBridgeOrderItem.class);
        // VIOP starts with the order contract's price decimals, or the futures exchange's default
        // when the contract is missing.
        dfBridgeSymbolDecStockFraction = getStockDecimalFormatter(order == null ? null : order.getContractItemSymbol());

        // Runs last because populateRows needs the order, the flags and the formatter set above.
        findViews();
    }
}
