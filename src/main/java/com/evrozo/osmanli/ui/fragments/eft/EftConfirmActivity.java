/*
 * Confirmation screen for an account-to-account EFT that first shows the transfer target and
 * amount passed in the intent extras. For TRL or TRY transfers it shows the chosen date and asks
 * the bridge for the fee once, on the first onResume. Pressing confirm sends the same request with
 * a different approve type, which performs the transfer. Both requests go through requestEft,
 * which picks IBAN or account-number addressing and converts the displayed grouped amount to an
 * ungrouped one with normalizeAmount. After a successful transfer an info dialog closes the
 * activity with RESULT_OK.
 */
package com.evrozo.osmanli.ui.fragments.eft;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.RealmActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;
import com.belmenex.bridgemodule.enums.EnumEFTAccountType;
import com.belmenex.bridgemodule.enums.EnumEFTApproveType;
import com.belmenex.bridgemodule.enums.EnumEFTType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;

public class EftConfirmActivity extends RealmActivity {

    /**
     * Both formats use the same fraction count: the grouping one parses the displayed amount and
     * the plain one writes the amount sent to the bridge.
     */
    private DecimalFormat groupingFormat;
    private DecimalFormat plainFormat;

    private MoneyTransferItem transferItem;
    /**
     * Kept exactly as received in the extras; it must be parseable by groupingFormat because
     * normalizeAmount parses it with that format.
     */
    private String amount;
    private Calendar eftDate;
    private String currencyCode;
    private TextView feeText;
    private LinearLayout feeLayout;
    private TextView feeMessage;

    /**
     * onResume runs again after dialogs or returning from other screens, so this flag keeps the
     * fee request to the first resume of this instance.
     */
    private boolean showFeeOnResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eft_confirm);
        changeStatusBarColor(R.color.style_bg_blue);

        groupingFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());
        plainFormat = NumberHelpers.createBridgeDecimalFormatWithNotGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());

        // Reads the "EFT_OBJECT", "AMOUNT" and "EFT_DATE" extras; any that are missing leave their
        // fields null.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                transferItem = (MoneyTransferItem) bundle.getSerializable("EFT_OBJECT");
                amount = bundle.getString("AMOUNT");
                eftDate = (Calendar) bundle.getSerializable("EFT_DATE");
            }
        }

        Button confirm = findViewById(R.id.btnConfirm);
        TextView tv_bank = findViewById(R.id.tv_bank);
        TextView tv_branch = findViewById(R.id.tv_branch);
        TextView tv_iban = findViewById(R.id.tv_iban);
        TextView tv_customer = findViewById(R.id.tv_customer);
        TextView tv_amount = findViewById(R.id.tv_amount);
        LinearLayout llIban = findViewById(R.id.ll_iban);
        ViewGroup llEftDate = findViewById(R.id.llEftDate);
        TextView tvSelectedEftDate = findViewById(R.id.tvSelectedEftDate);
        feeMessage = findViewById(R.id.tvEftFeeMessage);
        feeLayout = findViewById(R.id.llEftFee);
        feeText = findViewById(R.id.tvEftFee);

        if (transferItem != null) {
            String bank = transferItem.getTargetBankName();
            String branch = transferItem.getTargetBankBranchName();
            String iban = transferItem.getTargetIBAN();
            String customer = transferItem.getTargetName();
            // Empty or null target fields show "-" instead of a blank line.
            tv_bank.setText(bank == null || bank.isEmpty() ? "-" : bank);
            tv_branch.setText(branch == null || branch.isEmpty() ? "-" : branch);
            // With no IBAN the whole IBAN row is hidden instead of showing "-".
            if (iban == null || iban.isEmpty()) {
                llIban.setVisibility(View.GONE);
            } else {
                tv_iban.setText(iban);
            }
            currencyCode = transferItem.getTargetAccountCurrenctCode();
            tv_customer.setText(customer == null || customer.isEmpty() ? "-" : customer);
            tv_amount.setText(amount + " " + currencyCode);

            // "TRL" must match exactly, while "TRY" matches in any case, so "try" passes but "trl"
            // does not. Matching currencies show the date and fee row; others hide both and show
            // the fee message instead.
            if (currencyCode.equals("TRL") || currencyCode.equalsIgnoreCase("TRY")) {
                llEftDate.setVisibility(View.VISIBLE);
                tvSelectedEftDate.setText(DateHelpers.formatDate(eftDate, "dd.MM.yyyy"));
                feeLayout.setVisibility(View.VISIBLE);
                feeMessage.setVisibility(View.GONE);
            } else {
                llEftDate.setVisibility(View.GONE);
                feeLayout.setVisibility(View.GONE);
                feeMessage.setVisibility(View.VISIBLE);
            }
        }

        confirm.setOnClickListener(v -> onConfirmClicked(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showFeeOnResume) {
            showFeeOnResume = false;
            // The fee request is sent only for the same currencies whose fee row onCreate made
            // visible.
            if (currencyCode.equals("TRL") || currencyCode.equalsIgnoreCase("TRY")) {
                requestEft(EnumEFTApproveType.MasrafGoster);
            }
        }
    }

    private void onConfirmClicked(View v) {
        if (transferItem != null) {
            // The transfer can only be sent when a target arrived in the extras, because
            // requestEft reads every target field from transferItem.
            requestEft(EnumEFTApproveType.IslemiGerceklestir);
        }
    }

    private void requestEft(EnumEFTApproveType approveType) {
        EnumEFTAccountType accountType;
        String accountNo;
        String bankCode;
        String branchCode;

        // With a blank IBAN the request addresses the target by account number, bank code and
        // branch code; otherwise the IBAN goes in the account-number slot and the bank and branch
        // codes are sent empty.
        if (StringUtils.isBlank(transferItem.getTargetIBAN())) {
            accountType = EnumEFTAccountType.Hesap;
            accountNo = transferItem.getTargetAccountNo();
            bankCode = transferItem.getTargetBankCode();
            branchCode = transferItem.getTargetBankBranchCode();
        } else {
            accountType = EnumEFTAccountType.IBAN;
            accountNo = transferItem.getTargetIBAN();
            bankCode = "";
            branchCode = "";
        }

        String targetName = transferItem.getTargetName();
        String currency = transferItem.getTargetAccountCurrenctCode();

        AdjustHelper.logAdjustEvent("mke012");
        // Every call shows progress; each callback stops it before doing anything else.
        showProgress(getString(R.string.color_blue));

        // Re-format the grouped display amount without grouping for the request
        String amount = normalizeAmount(EftConfirmActivity.this.amount);

        // The transfer type, the "Transfer" description and the exchange are fixed; only the
        // approve type differs between the fee request and the real transfer.
        MTXBridgeRequestHelper.getInstance().requestEFT(
                amount, bankCode, branchCode, accountNo, accountType, targetName, currency, eftDate,
                EnumEFTType.Hesaba, "Transfer", approveType, EnumExchangeID.ISE_Shares,
                new OsmanliBridgeListener<BaseResponse>(EftConfirmActivity.this, getString(R.string.color_blue)) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        EftConfirmActivity.this.stopProgress();
                        // The real transfer records analytics events and shows the server
                        // description in a dialog that closes the screen; the fee request only
                        // writes the reserved field into the fee text and leaves the screen open.
                        if (approveType == EnumEFTApproveType.IslemiGerceklestir) {
                            InsiderHelper.setInsiderEvent("para_transferleri", "transfer_ismi", "eft");

                            EftConfirmActivity.this.setFirebaseEvent(FirebaseEnums.EFT, "", "", "");
                            DialogHelpers.showInfoDialog(EftConfirmActivity.this, EftConfirmActivity.this.getString(R.string.str_info_title), baseResponse.getDescription(), "Tamam", R.color.style_bg_blue, (dialogInterface, pressedButton) -> this.dismissAndClose(dialogInterface, pressedButton));
                        } else if (approveType == EnumEFTApproveType.MasrafGoster) {
                            EftConfirmActivity.this.feeText.setText(baseResponse.getReserved());
                        }
                    }

                    private void dismissAndClose(Dialog dialog, PressedButtonType pressedButtonType) {
                        dialog.dismiss();
                        // RESULT_OK tells the starting screen that the transfer succeeded; the
                        // activity closes only after the user dismisses the dialog.
                        EftConfirmActivity.this.setResult(RESULT_OK);
                        EftConfirmActivity.this.finish();
                    }

                    @Override
                    public void onError(RequestError requestError) {
                        EftConfirmActivity.this.stopProgress();
                        super.onError(requestError);
                    }
                });
    }

    /**
     * Parses with the grouping format and writes the number again with the plain one, so the
     * digits and fraction count stay the same and only the group separators are removed. Input
     * that the grouping format cannot parse throws IllegalArgumentException with the bad value in
     * its message.
     */
    private String normalizeAmount(String amount) {
        Number number;
        try {
            number = this.groupingFormat.parse(amount);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Geçersiz amount değeri: " + amount);
        }

        return this.plainFormat.format(number);
    }
}
