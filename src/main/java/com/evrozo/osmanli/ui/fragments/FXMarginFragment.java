/*
 * Lets the user move USD collateral into or out of FX accounts in one of two modes, chosen by
 * processTypeIndex. In the CARI_FX mode it sends a DEPOSIT from a chosen USD balance item into
 * activeFxAccount. In the other mode it sends a WITHDRAWAL from fxAccountNo, optionally to the
 * bank target of a recorded transfer. Each choice is made in SelectionActivity and comes back
 * through onActivityResult, which routes it by request code to the setter for that field. onResume
 * reloads balances or FX accounts for the current mode unless a picker return has just cleared the
 * reload flags. FX account labels are built by querying collateral one account at a time, and are
 * parsed back to the bare account number by cutting them at "(".
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.TransferFXType;
import com.evrozo.osmanli.be.models.TransferProcessType;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.eft.BaseRecordedEFTFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.accountfx.MTXBridgeFXAccountListResponse;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceItem;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumFXActionType;
import com.belmenex.bridgemodule.enums.EnumFXCurrType;
import com.belmenex.bridgemodule.enums.EnumFXTransferType;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * All clickable rows share this one onClick, and every picker result comes back through
 * onActivityResult, so the request codes used there must match the ones used when each picker is
 * started.
 */
public class FXMarginFragment extends BaseRecordedEFTFragment implements View.OnClickListener {

    private LinearLayout recordsLayout;
    private LinearLayout collateralLayout;
    private Button okButton;
    private LinearLayout fxAccountLayout;
    private TextView fxAccountNoTextView;
    private LinearLayout processTypeLayout;
    private TextView processTypeTextView;
    private LinearLayout cashMarginLayout;
    private LinearLayout fxContentLayout;
    private LinearLayout fxCariFxLayout;
    private EditText amountEditText;
    private TextView cashMarginTextView;
    private TextView cariFxAccountNo;
    private EditText cariFxAmount;
    private LinearLayout contentLayout;
    /**
     * Set only by selectRecord, from a description match, and cleared by setRecord(null); when it
     * is null, submitWithdrawal sends null target bank fields.
     */
    private MoneyTransferItem selectedRecord;
    /**
     * Bare account number taken from a label by setSelectedFXAccountNo; used as the source account
     * of a withdrawal.
     */
    private String fxAccountNo;
    /**
     * Bare number of the account that deposits go into; it is kept in AccountManager too, and
     * updateFxAccountViews matches labels against it.
     */
    private String activeFxAccount;
    private TextView recordsTextView;
    private TextView collateralLabel;
    private String pageColor;
    /**
     * Set by setProcessType from the picked label; null means no destination is chosen, which
     * blocks a withdrawal.
     */
    private TransferProcessType processType;
    /**
     * -1 means no mode yet; otherwise it indexes processTypes and is compared with TransferFXType
     * values to choose the mode.
     */
    private int processTypeIndex = -1;
    /**
     * Holds only the USD items from the last balance response; it is cleared when each load
     * starts, so it stays empty while a request is in flight.
     */
    private final List<MTXBridgeBalanceItem> balanceItems = new ArrayList<>();
    /**
     * Display labels, each an account number with its TRP collateral in parentheses; loads replace
     * the list rather than clear it.
     */
    private List<String> fxAccounts = new ArrayList<>();
    /**
     * Empty means the last validation passed; onClick sets it when a required field is missing.
     */
    private String errorMessage = "";
    private double amountValue = 0.0;
    private MTXBridgeBalanceItem selectedBalanceItem = null;
    /**
     * Cleared on every picker return so the next onResume skips reloading; set again by the picker
     * branches that need fresh data, or by onResume after one skip.
     */
    private boolean shouldFxAccountsReloaded = true, shouldAccountsReloaded = true;
    /**
     * The mode picker lists these in this order, so the position returned for request 103 indexes
     * this array directly.
     */
    private final TransferFXType[] processTypes = {TransferFXType.FX_CARI, TransferFXType.CARI_FX};
    /**
     * Two fraction digits with grouping, shared by balance and collateral labels, so labels built
     * at different times compare equal.
     */
    private final DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);

    /**
     * Runs when the recorded transfers arrive and takes the first record whose description equals
     * the picked text; if none matches, selectedRecord and its text keep their earlier values.
     */
    private void selectRecord(OsmanliProgress progress, String selectedRecordStr, List<MoneyTransferItem> records) {
        progress.dismiss();
        for (MoneyTransferItem transferItem : records) {
            if (transferItem.getDescription().equals(selectedRecordStr)) {
                selectedRecord = transferItem;
                recordsTextView.setText(transferItem.getDescription());
                break;
            }
        }
    }


    /**
     * A null pick clears the record at once; otherwise the list is fetched again, because the
     * picker returns only the description, and the progress dialog stays up until selectRecord
     * dismisses it.
     */
    private void setRecord(@Nullable String selectedItem) {

        if (selectedItem == null) {
            selectedRecord = null;
            recordsTextView.setText("");
            return;
        }

        OsmanliProgress progress = OsmanliProgress.getUnique(getActivity(), pageColor ,"L\u00fctfen Bekleyiniz");
        progress.show();

        getRecordedEFTs(records -> selectRecord(progress, selectedItem, records));
    }

    /**
     * Maps the picked label back to a TransferProcessType by comparing it with the same string
     * resources the picker showed; a label that matches neither keeps the earlier processType and
     * record visibility.
     */
    private void setProcessType(String selectedProcess) {
        if (selectedProcess == null) {
            processType = null;
            collateralLabel.setText("");
        }
        else {
            // getString below needs an attached context, so a detached fragment returns before
            // even the label changes.
            if (getContext() == null) return;
            collateralLabel.setText(selectedProcess);
            if (selectedProcess.equals(getString(R.string.cari))) {
                processType = TransferProcessType.CARI_HESAP;
                // With this destination the record row is hidden and any earlier record is
                // cleared, so a withdrawal then sends null target fields.
                recordsLayout.setVisibility(View.GONE);
                setRecord(null);
            }
            else if (selectedProcess.equals(getString(R.string.str_another_bank_account))) {
                processType = TransferProcessType.KAYITLAR;
                recordsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used by the pickers that pass their items as an ArrayList; the pickers started in onClick
     * pass a String array under another key instead.
     */
    private void openSelectionScreen(int onActivityResultCode, ArrayList<String> eftLimitationTypeAL, String message) {
        Intent i = new Intent(getActivity(), SelectionActivity.class);
        i.putExtra("page_color", pageColor);
        i.putExtra("KEY_SELECTION_DATA_ARRAYLIST", eftLimitationTypeAL);
        i.putExtra("page_title", message);
        startActivityForResult(i, onActivityResultCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared before the result check, so even a cancelled picker stops the next onResume from
        // reloading and wiping the screen.
        shouldFxAccountsReloaded = false;
        shouldAccountsReloaded = false;

        if (resultCode != Activity.RESULT_OK)
            return;

        // The picked label text; the mode picker is read by position instead.
        String result = data.getStringExtra("selected_item");
        if (requestCode == 100) {
            resetInput(false);
        } else if (requestCode == 103) {
            // A mode switch needs data for the new mode, so both flags are set for the onResume
            // that follows.
            shouldFxAccountsReloaded = true;
            shouldAccountsReloaded = true;
            setProcessTypeIndex(data.getIntExtra("KEY_SELECTED_ITEM_REAL_POSITION", 0));
        } else if (requestCode == 105) {
            amountEditText.setText("0");
            shouldFxAccountsReloaded = true;
            // The part before "(" is the bare number, e.g. a label "123 (50 USD)" gives "123".
            activeFxAccount = result.split("\\(")[0].trim();
            AccountManager.getInstance().setActiveFxAccount(activeFxAccount);
            cariFxAccountNo.setText(result);
            fxAccountNoTextView.setText(result);
            // Both account views get the label because the same picker serves both modes;
            // fxAccountNo is set for withdrawals as well.
            setSelectedFXAccountNo(result);
        } else if (requestCode == 106) {
            shouldAccountsReloaded = true;
            // The lookup compares the untrimmed picker string with formatBalanceItem output. The
            // two must stay byte-identical, or findBalanceItem finds no item.
            selectedBalanceItem = findBalanceItem(result);
            cashMarginTextView.setText(result.trim());
        } else if (requestCode == 107) {
            setProcessType(result);
        } else if (requestCode == 108) {
            setRecord(result);
        }
    }

    /**
     * Returns the first item whose formatted label equals the text, or null, which later blocks a
     * deposit.
     */
    private MTXBridgeBalanceItem findBalanceItem(String result) {
        for (MTXBridgeBalanceItem item : balanceItems) {
            if (formatBalanceItem(item).equals(result)) return item;
        }
        return null;
    }

    /**
     * Only commas become points, so grouped input such as "1,234.5" turns into "1.234.5", fails to
     * parse and gives 0.
     */
    private double parseAmount(String text) {
        try {
            return text.equals("") ? 0.0 : Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Does nothing while detached, since both the dialog and getString need the activity.
     */
    private void showInfoDialog(String str) {
        if (getActivity() != null)
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), str, "Tamam",
                    DialogHelpers.getColorIDFromString(getActivity(), pageColor));
    }

    /**
     * With autoSelect true the default USD balance is chosen after loading; with false the balance
     * row is clicked again so its picker opens, which is how a tap on the empty row continues.
     */
    private void loadBalanceList(boolean autoSelect) {
        balanceItems.clear();
        showProgress(pageColor);

        MTXBridgeRequestHelper.getInstance().requestBalanceList(EnumExchangeID.ISE_Shares, new MTXBridgeListener<MTXBridgeBalanceList>() {
            @Override
            public void onSuccess(MTXBridgeBalanceList response) {
                // A response that arrives after the fragment is detached is dropped before it
                // touches views.
                if (getActivity() == null) return;

                stopProgress();

                // Keeps only items whose type is exactly "USD"; if none remain, nothing is
                // selected and no picker opens.
                for (int i = 0; i < response.getItems().size(); i++) {
                    if (response.getItems().get(i).getType().equals("USD"))
                        balanceItems.add(response.getItems().get(i));
                }

                if (balanceItems.size() > 0) {
                    if (autoSelect)
                        selectDefaultBalance();
                    else cashMarginLayout.callOnClick();
                }
            }

            @Override
            public void onError(RequestError error) {
                LogUtils.e(error);

                if (getActivity() == null) return;

                stopProgress();

                // Nothing is shown when offline; a missing or failed HTTP response gets the server
                // error dialog, and a successful HTTP response that still came back as an error
                // gets the message below.
                Response response = error.getResponse();
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (response == null || !response.isSuccessful()) {
                        DialogHelpers.showServerErrorDialog(getActivity(), pageColor);
                    } else {
                        showInfoDialog("Serbest Bakiye listesi al\u0131n\u0131rken bir hata olu\u015ftu. L\u00fctfen tekrar deneyiniz.");
                    }
                }
            }
        });
    }


    /**
     * Starts in the first mode of processTypes and, once the recorded transfers arrive, fills
     * activeFxAccount if needed.
     */
    private void resetAndLoadRecords() {
        resetInput(false);
        setProcessTypeIndex(0);
        getRecordedEFTs(records -> ensureActiveFxAccount(records));
    }

    /**
     * Acts only when at least one record exists; an empty stored account falls back to the first
     * cached FX account, which is written back to AccountManager.
     */
    private void ensureActiveFxAccount(@Nullable List<MoneyTransferItem> records) {
        if (records != null && records.size() > 0) {
            activeFxAccount = AccountManager.getInstance().getActiveFxAccount();
            if (activeFxAccount.equals("") && MTXBridgeManager.getInstance().getFxAccountList().size() > 0) {
                activeFxAccount = MTXBridgeManager.getInstance().getFxAccountList().get(0);
                AccountManager.getInstance().setActiveFxAccount(activeFxAccount);
            }
        }
    }

    /**
     * Returns the view built on an earlier call, so fields and listeners are bound once and the
     * views keep their current state.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null)
            return rootView;

        rootView = onCreateViewInflate(inflater, R.layout.fx_margin_layout, container);

        pageColor = getString(R.string.color_blue);
        contentLayout = rootView.findViewById(R.id.llContent);
        fxContentLayout = rootView.findViewById(R.id.llContentFX);
        collateralLabel = rootView.findViewById(R.id.fxMargin_textview_teminatlar);
        recordsLayout = rootView.findViewById(R.id.fxMargin_linearLayout_records);
        recordsTextView = rootView.findViewById(R.id.fxMargin_textView_records);
        okButton = rootView.findViewById(R.id.btnOk);
        fxAccountLayout = rootView.findViewById(R.id.fxAccountLL);
        fxAccountNoTextView = rootView.findViewById(R.id.tvFxAccountNo);
        processTypeLayout = rootView.findViewById(R.id.llProcessType);
        processTypeTextView = rootView.findViewById(R.id.tvProcessType);
        cashMarginLayout = rootView.findViewById(R.id.cashMarginCariFxLL);
        fxCariFxLayout = rootView.findViewById(R.id.fxCariFxLL);
        cashMarginTextView = rootView.findViewById(R.id.tvCashMarginCariFx);
        cariFxAccountNo = rootView.findViewById(R.id.tvFxNoCariFx);
        cariFxAmount = rootView.findViewById(R.id.etAmountValueCariFx);
        amountEditText = rootView.findViewById(R.id.etAmountValue);
        collateralLayout = rootView.findViewById(R.id.fxMargin_linearLayout_teminatlar);

        // onClick tells these rows apart by object identity.
        okButton.setOnClickListener(this);
        recordsLayout.setOnClickListener(this);
        fxAccountLayout.setOnClickListener(this);
        processTypeLayout.setOnClickListener(this);
        cashMarginLayout.setOnClickListener(this);
        fxCariFxLayout.setOnClickListener(this);
        collateralLayout.setOnClickListener(this);

        amountEditText.setHint("Tutar Giriniz");
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only while no process type is chosen yet. It resets the inputs and sets
        // processTypeIndex to 0 before the checks below read it.
        if (processTypeIndex == -1)
            resetAndLoadRecords();

        // In the CARI_FX mode the balance list loads with auto-select unless a picker return
        // cleared the flag; a skipped load sets the flag back so the next resume reloads.
        if (processTypeIndex == TransferFXType.CARI_FX.getValue() && shouldAccountsReloaded)
            loadBalanceList(true);
        else shouldAccountsReloaded = true;

        // The same rule applies to FX accounts in the FX_CARI mode, where loadFxAccounts rebuilds
        // the labels with collateral.
        if (processTypeIndex == TransferFXType.FX_CARI.getValue() && shouldFxAccountsReloaded)
            loadFxAccounts();
        else shouldFxAccountsReloaded = true;
    }

    /**
     * Clears the amount, the error and the chosen balance; the withdrawal amount text is reset
     * only when asked, but the deposit amount is always set back to "0".
     */
    private void resetInput(boolean includingTextView) {
        amountValue = 0.0;
        errorMessage = "";
        selectedBalanceItem = null;

        if (includingTextView) amountEditText.setText("0");

        cashMarginTextView.setText("");
        cariFxAmount.setText("0");
    }

    /**
     * Called from onClick once validation passes; it sends a USD WITHDRAWAL from fxAccountNo, with
     * the target bank, branch, account and name taken from selectedRecord or left null.
     */
    private void submitWithdrawal() {

        OsmanliProgress progress = OsmanliProgress.getUnique(getActivity(), pageColor ,"L\u00fctfen Bekleyiniz");
        progress.show();

        String targetBank = null;
        String targetBranch = null;
        String targetAccount = null;
        String targetAccountName = null;

        if (selectedRecord != null) {
            targetBank = selectedRecord.getTargetBankCode();
            targetBranch = selectedRecord.getTargetBankBranchCode();
            targetAccount = selectedRecord.getTargetAccountNo();
            targetAccountName = selectedRecord.getTargetName();
        }

        MTXBridgeRequestHelper.getInstance().requestFXTransfer(EnumFXTransferType.WITHDRAWAL, EnumFXActionType.Optimus_KAS_Control,
                String.valueOf(amountValue), EnumFXCurrType.USD, fxAccountNo,
                EnumExchangeID.ISE_Shares, null, targetBank, targetBranch,
                targetAccount, targetAccountName, new OsmanliBridgeListener<BaseResponse>(getActivity(), pageColor) {

                    // Dismisses this call's own progress dialog before the base listener handles
                    // the error.
                    @Override
                    public void onError(RequestError error) {
                        progress.dismiss();
                        super.onError(error);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // After success the form is cleared and the balances are reloaded with
                        // auto-select, so the shown balance matches the new state.
                        progress.dismiss();
                        resetInput(true);
                        loadBalanceList(true);

                        showInfoDialog("Talebiniz al\u0131nm\u0131\u015ft\u0131r.");
                    }
                });
    }

    /**
     * pos must be 0 or 1 to index processTypes; the index is set before the view updates because
     * updateLayoutVisibility and updateFxAccountViews both read it.
     */
    void setProcessTypeIndex(int pos) {
        resetInput(false);
        processTypeIndex = pos;
        updateLayoutVisibility();
        updateFxAccountViews();
        processTypeTextView.setText(TransferFXType.getString(processTypes[processTypeIndex]));
    }

    /**
     * The CARI_FX mode shows the FX content and refills fxAccounts with the cached bare numbers,
     * so its labels carry no collateral.
     */
    private void updateLayoutVisibility() {
        if (processTypeIndex == TransferFXType.CARI_FX.getValue()) {
            contentLayout.setVisibility(View.GONE);
            fxContentLayout.setVisibility(View.VISIBLE);
            copyFxAccountList();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            fxContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the recorded transfers on every tap and opens the picker with their descriptions
     * under request 108; the progress dialog stays up until showRecordsDialog closes it.
     */
    void showRecordPicker() {
        OsmanliProgress progress = OsmanliProgress.getUnique(getActivity(), pageColor ,"L\u00fctfen Bekleyiniz");
        progress.show();

        getRecordedEFTs(records -> showRecordsDialog(progress, records));
    }

    private void showRecordsDialog(OsmanliProgress progress, List<MoneyTransferItem> records) {
        progress.dismiss();
        ArrayList<String> descriptions = new ArrayList<>();

        for (MoneyTransferItem summaryItem : records) {
            descriptions.add(summaryItem.getDescription());
        }
        openSelectionScreen(108, descriptions, getString(R.string.records));

    }

    /**
     * The labels must be the same strings setProcessType compares against, or a pick maps to no
     * process type.
     */
    void showProcessTypePicker() {
        if (getContext() != null) {

            ArrayList<String> selectionItems = new ArrayList<>();
            selectionItems.add(getString(R.string.cari));
            selectionItems.add(getString(R.string.str_another_bank_account));
            openSelectionScreen(107, selectionItems, getString(R.string.gonderilecek_hesap));
        }
    }

    /**
     * Keeps the type of the earlier chosen item if there is one, else "USD", and selects the first
     * loaded item of that type; with no match, the selection and label stay as they were.
     */
    void selectDefaultBalance() {
        String type;
        if (selectedBalanceItem == null)
            type = "USD";
        else type = selectedBalanceItem.getType().trim();

        for (int i = 0; i < balanceItems.size(); i++) {
            if (balanceItems.get(i).getType().equals(type)) {
                selectedBalanceItem = balanceItems.get(i);
                // Built by formatBalanceItem, so findBalanceItem can match this label later.
                cashMarginTextView.setText(formatBalanceItem(selectedBalanceItem));
                return;
            }
        }
    }

    // Copies the cached FX account numbers without collateral amounts
    void copyFxAccountList() {
        fxAccounts = new ArrayList<>(MTXBridgeManager.getInstance().getFxAccountList().size());
        fxAccounts.addAll(MTXBridgeManager.getInstance().getFxAccountList());
    }

    /**
     * Uses the cached list when it has entries; otherwise it requests the list and caches a
     * non-empty result. Either way fxAccounts starts as an empty list and loadCollateralAt fills
     * it from index 0.
     */
    void loadFxAccounts() {

        if (MTXBridgeManager.getInstance().getFxAccountList() == null || MTXBridgeManager.getInstance().getFxAccountList().isEmpty()) {
            LogUtils.i("Fx account listesi bos - FX hesap listesi sorgulanacak");

            showProgress(pageColor, false);
            MTXBridgeRequestHelper.getInstance().requestFXAccountList(new OsmanliBridgeListener<MTXBridgeFXAccountListResponse>(getActivity(), pageColor) {

                @Override
                public void onSuccess(MTXBridgeFXAccountListResponse response) {
                    stopProgress();

                    // A false state or an empty list leaves fxAccounts as it was and queries no
                    // collateral.
                    if (response.getResult().getState()) {
                        if (response.getMtxBridgeFXAccountList() != null && response.getMtxBridgeFXAccountList().size() > 0) {
                            MTXBridgeManager.getInstance().setFxAccountList(response.getMtxBridgeFXAccountList());
                            fxAccounts = new ArrayList<>(MTXBridgeManager.getInstance().getFxAccountList().size());
                            loadCollateralAt(0);
                        } else
                            LogUtils.i("Fx account listesi bos");
                    }
                }

                @Override
                public void onError(RequestError error) {
                    stopProgress();
                    super.onError(error);
                };
            });
        }
        else if (MTXBridgeManager.getInstance().getFxAccountList().size() > 0) {
            fxAccounts = new ArrayList<>(MTXBridgeManager.getInstance().getFxAccountList().size());
            loadCollateralAt(0);
        }
    }

    // Queries the accounts one after another, adding each with its TRP collateral
    private void loadCollateralAt(int i) {

        // i must be inside the cached list; callers start at 0 and move on only while a next entry
        // exists.
        String fxAcc = MTXBridgeManager.getInstance().getFxAccountList().get(i);

        showProgress(pageColor, false);
        MTXBridgeRequestHelper.getInstance().requestFXCollateral_Inquiry(EnumExchangeID.FX.getStringValue(), fxAcc,
                new OsmanliBridgeListener<MTXBridgeCollateralList>(getActivity(), pageColor) {
                    @Override
                    public void onSuccess(MTXBridgeCollateralList collateralListResponse) {
                        stopProgress();

                        if (collateralListResponse.getResult().getState()) {
                            // Only the first TRP item counts; its value string is parsed as a
                            // double and formatted inside the parentheses of the label.
                            for (MTXBridgeItem item : collateralListResponse.getItem()) {
                                if (item.getCode().equals("TRP")) {
                                    fxAccounts.add(fxAcc + " (" + decimalFormat.format(Double.parseDouble(item.getValue())) + " USD)");

                                    // Each next query starts only after this one succeeds, so the
                                    // labels keep the cached order. After the last one the views
                                    // pick up the active account's label. A false state or a
                                    // missing TRP item stops the chain, and later accounts get no
                                    // label.
                                    if (MTXBridgeManager.getInstance().getFxAccountList().size() > i + 1)
                                        loadCollateralAt(i + 1);
                                    else {
                                        updateFxAccountViews();
                                    }
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        stopProgress();
                        super.onError(error);
                    }
                });
    }

    /**
     * Compares the part of each label before "(" with activeFxAccount and writes matches to the
     * view of the current mode. When several labels match, the last one is kept. With no match,
     * the views and fxAccountNo are left unchanged.
     */
    void updateFxAccountViews() {
        for (int i = 0; i < fxAccounts.size(); i++) {

            if (fxAccounts.get(i).split("\\(")[0].trim().equals(activeFxAccount)) {

                if (processTypeIndex == TransferFXType.CARI_FX.getValue())
                    cariFxAccountNo.setText(fxAccounts.get(i));
                else
                    fxAccountNoTextView.setText(fxAccounts.get(i));

                setSelectedFXAccountNo(fxAccounts.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.equals(fxCariFxLayout) || v.equals(fxAccountLayout)) {

            // Copied into an array because this picker takes its items as a String array.
            String[] accounts = new String[fxAccounts.size()];
            for (int i = 0; i < fxAccounts.size(); i++) {
                accounts[i] = fxAccounts.get(i);
            }

            Intent i = new Intent(getActivity(), SelectionActivity.class);
            i.putExtra("page_color", pageColor);
            i.putExtra("selection_data", accounts);
            i.putExtra("page_title", "FX Hesab\u0131");
            startActivityForResult(i, 105);
        } else if (v.equals(cashMarginLayout)) {
            // An empty list means no USD balance is loaded yet, so the row loads it first and
            // clicks itself again once items arrive.
            if (balanceItems.isEmpty()) {
                loadBalanceList(false);
            } else {
                // Labels come from formatBalanceItem so the picked text can be matched back in
                // findBalanceItem.
                String[] balance = new String[balanceItems.size()];
                for (int i = 0; i < balanceItems.size(); i++)
                    balance[i] = formatBalanceItem(balanceItems.get(i));

                Intent i = new Intent(getActivity(), SelectionActivity.class);
                i.putExtra("page_color", pageColor);
                i.putExtra("selection_data", balance);
                i.putExtra("page_title", "Serbest Bakiye");
                startActivityForResult(i, 106);
            }
        } else if (v.equals(processTypeLayout)) {

            String[] types = new String[processTypes.length];
            for (int i = 0; i < processTypes.length; i++)
                types[i] = TransferFXType.getString(processTypes[i]);

            Intent i = new Intent(getActivity(), SelectionActivity.class);
            i.putExtra("page_color", pageColor);
            i.putExtra("selection_data", types);
            i.putExtra("page_title", "Teminat G\u00f6nderme");
            startActivityForResult(i, 103);
        } else if (v.equals(okButton)) {
            // Cleared so only this tap's checks decide whether a request is sent.
            errorMessage = "";

            if (processTypeIndex == TransferFXType.CARI_FX.getValue()) {

                // A decimal comma is read as a point, e.g. "12,5" is 12.5. Empty text, or text
                // that still cannot be read, counts as 0.
                amountValue = parseAmount(cariFxAmount.getText().toString());

                // A zero or negative amount is rejected.
                if (selectedBalanceItem == null || activeFxAccount == null || activeFxAccount.equals("") || amountValue <= 0.0) {
                    errorMessage = "L\u00fctfen t\u00fcm alanlar\u0131 doldurunuz.";
                }

                if (!errorMessage.equals("")) {
                    showInfoDialog(errorMessage);
                } else {
                    showProgress(pageColor);
                    AdjustHelper.logAdjustEvent("cssq1d");
                    MTXBridgeRequestHelper.getInstance().requestFXTransfer(EnumFXTransferType.DEPOSIT, EnumFXActionType.Optimus_KAS_Control,
                            String.valueOf(amountValue), EnumFXCurrType.getEnum(selectedBalanceItem.getCurrency()), activeFxAccount,
                            EnumExchangeID.ISE_Shares, null, null, null,
                            null, null, new OsmanliBridgeListener<BaseResponse>(getActivity(), pageColor) {

                                @Override
                                public void onError(RequestError error) {
                                    stopProgress();
                                    super.onError(error);
                                }

                                @Override
                                public void onSuccess(BaseResponse response) {
                                    stopProgress();
                                    InsiderHelper.setInsiderEvent("para_transferleri", "transfer_ismi", "Fx_teminat_aktarimi");
                                    if (getActivity() != null) {
                                        if (processTypeIndex == 1){
                                            ((BaseActivity)getActivity()).setFirebaseEvent(FirebaseEnums.FXTeminatAktarimi,"", "","");
                                        } else {
                                            ((BaseActivity)getActivity()).setFirebaseEvent(FirebaseEnums.FXTeminatAktarimiCariye,"", "","");
                                        }
                                    }
                                    // Same clean-up after success as a withdrawal: clear the form,
                                    // reload balances and confirm.
                                    resetInput(true);
                                    loadBalanceList(true);

                                    showInfoDialog("Talebiniz al\u0131nm\u0131\u015ft\u0131r.");
                                }
                            });
                }
            } else {
                // Parsed the same way as the deposit amount.
                amountValue = parseAmount(amountEditText.getText().toString());

                // A withdrawal needs a positive amount and a destination, and the KAYITLAR
                // destination also needs a record.
                if (amountValue <= 0.0 || processType == null || (processType.equals(TransferProcessType.KAYITLAR) && selectedRecord == null)) {
                    errorMessage = "L\u00fctfen t\u00fcm alanlar\u0131 doldurunuz.";
                }

                if (!errorMessage.equals("")) {
                    showInfoDialog(errorMessage);
                } else
                    submitWithdrawal();
            }
        } else if (v.equals(recordsLayout)) {
            showRecordPicker();
        } else if (v.equals(collateralLayout)) {
            showProcessTypePicker();
        }
    }

    /**
     * Derives the account number used by withdrawals from a display label; both the account picker
     * result and updateFxAccountViews call it.
     */
    public void setSelectedFXAccountNo(String accNo) {
        if (accNo.contains("(")) {
            // The part before "(" is trimmed, so no space before "(" stays in fxAccountNo. Text
            // without "(" is used as is.
            fxAccountNo = accNo.substring(0, accNo.indexOf("(")).trim();
        } else {
            fxAccountNo = accNo;
        }
    }

    /**
     * Gives the net balance in the shared two-digit grouped format, then a space and the type. The
     * picker and findBalanceItem both depend on this exact text.
     */
    String formatBalanceItem(MTXBridgeBalanceItem item) {
        return decimalFormat.format(item.getNetBalance()) + " " + item.getType();
    }
}
