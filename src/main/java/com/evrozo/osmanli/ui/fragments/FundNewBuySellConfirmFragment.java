/*
 * Shows a confirmation screen for a fund order and, on confirmation, either submits a new buy or
 * sell order or cancels an existing one. Which mode is used depends on the factory method: the
 * first passes a FundOrder, an amount and the new-order flag, while the second passes only a
 * FundOrderInfo, so the flag reads false and the amount 0. onCreate copies the arguments into
 * fields, onCreateView finds the rows and fills them, and onClick starts the matching task. Each
 * task's result is shown in a dialog, and closing the info dialog leaves the screen by going back
 * one step.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FundOrder;
import com.evrozo.osmanli.be.models.FundOrderInfo;
import com.evrozo.osmanli.be.response.FundCancelOrderResponse;
import com.evrozo.osmanli.be.response.FundNewOrdersResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FundCancelOrderTask;
import com.evrozo.osmanli.be.task.FundNewOrderTask;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.useinsider.insider.Insider;

public class FundNewBuySellConfirmFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout lastRow;
    TextView title1, title2, title3, title4, title5, value1, value2, value3, value4, value5, headerText;
    Button confirmButton;
    /**
     * Each instance sets only one of fundOrder and fundOrderInfo, and the other stays null.
     * isNewOrder decides which one the binding and click code reads.
     */
    FundOrder fundOrder;
    FundOrderInfo fundOrderInfo;
    /**
     * Filled in onCreate from getDouble, which gives 0.0 when the key is absent, as it is in the
     * cancel factory.
     */
    Double amount;
    boolean isNewOrder;

    /**
     * Bundle keys shared by the factories and onCreate; the color uses the literal key "COLOR"
     * instead.
     */
    public static String FUND_NEW_ORDER_PARAM = "fund_new_order";
    public static String FUND_ORDER = "fund_order";
    public static String FUND_ORDER_INFO = "fund_order_info";
    public static String FUND_AMOUNT = "FUND_AMOUNT";

    /**
     * Builds the new-order mode. The color string becomes colorName in onCreate and is used for
     * the progress indicator and the dialogs.
     */
    public static FundNewBuySellConfirmFragment getInstance(boolean isNewOrder, double amount, FundOrder fundOrder, String color) {
        FundNewBuySellConfirmFragment fragment = new FundNewBuySellConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FUND_NEW_ORDER_PARAM, isNewOrder);
        bundle.putSerializable(FUND_ORDER, fundOrder);
        bundle.putString("COLOR", color);
        bundle.putDouble(FUND_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the cancel mode. Only the order info and color are stored, so onCreate reads
     * isNewOrder as false and amount as 0.0.
     */
    public static FundNewBuySellConfirmFragment getInstance(FundOrderInfo fundOrderInfo, String color) {
        FundNewBuySellConfirmFragment fragment = new FundNewBuySellConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FUND_ORDER_INFO, fundOrderInfo);
        bundle.putString("COLOR", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Dismisses the dialog and asks the application's fragment responder activity to go back one
     * step. The pressed button is not checked, so every button closes the screen.
     */
    private static void closeDialogAndGoBack(Dialog dialog, PressedButtonType button) {
        dialog.dismiss();
        DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
    }

    /**
     * Used by both tasks to report success or a server-side description; dismissing it leaves this
     * screen.
     */
    private void showInfoDialog(String message) {
        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName),
                (dialog, button) -> {
                    closeDialogAndGoBack(dialog, button);
                });
    }

    /**
     * Sends the cancel request keyed by the order info's iSLEM_NO as a string. OK shows the fixed
     * cancel message, UNSUCCESSFUL shows the server description and HTTP_ERROR shows the server
     * error dialog; any other status shows nothing. No progress indicator is opened on this path.
     */
    void cancelOrder() {
        FundCancelOrderTask fundCancelOrderTask = new FundCancelOrderTask(getActivity(), new TaskHandler<FundCancelOrderResponse>(null) {
            @Override
            public void onTaskComplete(FundCancelOrderResponse result) {
                if (result.getStatus() == ResponseStatus.OK) {
                    showInfoDialog(getString(R.string.str_order_cancel_fund_message));
                } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    showInfoDialog(result.getDescription());
                } else if (result.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                }
            }
        }, String.valueOf(fundOrderInfo.iSLEM_NO));
        fundCancelOrderTask.execute();
    }

    void submitNewOrder() {
        // Progress is opened before the task starts and dismissed first thing in the callback,
        // whatever the status.
        showProgress(colorName);
        FundNewOrderTask fundNewOrderTask = new FundNewOrderTask(getActivity(), new TaskHandler<FundNewOrdersResponse>(null) {
            @Override
            public void onTaskComplete(FundNewOrdersResponse result) {
                dismissDialog();
                if (result.getStatus() == ResponseStatus.OK) {
                    // On success, records the last investment type as fund in Insider, then logs a
                    // buy or a sell event with the order's fund amount, chosen by isBuy.
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("son_yatirim_araci", "Fon");

                    if (fundOrder.isBuy()){
                        InsiderHelper.setInsiderEvent("al","islem_miktari",fundOrder.getFundAmount(),"islem_ismi","Fon");
                    }
                    else {
                        InsiderHelper.setInsiderEvent("sat","islem_miktari",fundOrder.getFundAmount(),"islem_ismi","Fon");
                    }
                    ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.FonAl, "", "", "");
                    showInfoDialog(getString(R.string.str_new_order_buy_sel_fund_message));
                } else if (result.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    showInfoDialog(result.getDescription());
                }

            }
        }, fundOrder);
        fundNewOrderTask.execute();
    }

    /**
     * Fills the label and value rows from whichever model the mode provides. New orders use four
     * rows and hide the fifth, while cancellations use all five.
     */
    void bindConfirmValues() {
        if (isNewOrder) {
            if (fundOrder.isBuy()) {
                headerText.setText("Alış işlemini onaylıyor musunuz?");
            } else {
                headerText.setText("Satış işlemini onaylıyor musunuz?");
            }
            title1.setText("Fon Adı");
            title2.setText("İşlem Türü");
            title3.setText("Fon Fiyatı");
            title4.setText(getString(R.string.strAmountMargin));
            value1.setText(fundOrder.getFundCode());
            value2.setText(!fundOrder.getFundTransactionTypeValue().equals("S") ? "Satış" : "Alış");
            value3.setText(fundOrder.getFundSellPrice() + "");
            // Rounds the amount to a whole number for display. Above 1 it rounds to the nearest
            // value, so 2.4 shows 2 and 2.5 shows 3; at or below 1 it rounds up, so 0.3 shows 1
            // and 0 shows 0.
            value4.setText(amount > 1 ? String.valueOf((int) Math.round(amount)) : String.valueOf((int) Math.ceil(amount)));
            lastRow.setVisibility(View.GONE);
        } else {
            headerText.setText("İptal işlemini onaylıyor musunuz?");
            title1.setText("İşlem");
            title2.setText("Kodu");
            title3.setText("Fon Adı");
            title4.setText("Valor Tarihi");
            title5.setText("Fiyat");
            // Maps the order code "A" to the buy label; any other code shows the sell label.
            value1.setText(fundOrderInfo.eMIR.equals("A") ? "Alış" : "Satış");
            value2.setText(fundOrderInfo.fON_KODU);
            value3.setText(fundOrderInfo.fON_ADI);
            value4.setText(fundOrderInfo.vALOR_TARIHI);
            value5.setText(fundOrderInfo.fIYAT + "");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled here.
        if (view.getId() == R.id.btnConfirm) {
            if (isNewOrder) {
                // Stops the submission with a warning when the amount is below the fund's sell
                // price. For example, an amount of 5 against a price of 10 is blocked, while equal
                // values go through.
                if (amount < fundOrder.getFundSellPrice()) {
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_warning), getString(R.string.str_error_buy_fund_message), getString(R.string.str_done), colorName);
                } else {
                    submitNewOrder();
                }
            } else {
                cancelOrder();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, which leaves both models null.
        if (getArguments() != null) {
            this.fundOrder = (FundOrder) getArguments().getSerializable(FUND_ORDER);
            this.isNewOrder = getArguments().getBoolean(FUND_NEW_ORDER_PARAM);
            this.fundOrderInfo = (FundOrderInfo) getArguments().getSerializable(FUND_ORDER_INFO);
            this.colorName = getArguments().getString("COLOR");
            this.amount = getArguments().getDouble(FUND_AMOUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is rebuilt and rebound on every call, so bindConfirmValues runs again whenever
        // the fragment's view is recreated.
        View rootView = inflater.inflate(R.layout.fund_buy_sell_confirm_layout, container, false);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        // The first four row containers are looked up but not kept. Only the fifth is stored, so
        // that binding can hide it.
        LinearLayout row1 = rootView.findViewById(R.id.ll1);
        LinearLayout row2 = rootView.findViewById(R.id.ll2);
        LinearLayout row3 = rootView.findViewById(R.id.ll3);
        LinearLayout row4 = rootView.findViewById(R.id.ll4);
        lastRow = rootView.findViewById(R.id.ll5);
        title1 = rootView.findViewById(R.id.tv1Title);
        title2 = rootView.findViewById(R.id.tv2Title);
        title3 = rootView.findViewById(R.id.tv3Title);
        title4 = rootView.findViewById(R.id.tv4Title);
        title5 = rootView.findViewById(R.id.tv5Title);
        value1 = rootView.findViewById(R.id.tv1Value);
        value2 = rootView.findViewById(R.id.tv2Value);
        value3 = rootView.findViewById(R.id.tv3Value);
        value4 = rootView.findViewById(R.id.tv4Value);
        value5 = rootView.findViewById(R.id.tv5Value);
        headerText = rootView.findViewById(R.id.tvConfirmHeader);
        bindConfirmValues();
        return rootView;
    }
}
