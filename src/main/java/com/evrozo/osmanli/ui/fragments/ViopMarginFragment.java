/*
 * Collects a VİOP margin transfer direction and amount, shows the balance available for that
 * direction, and hands both to ViopMarginConfirmFragment. The user picks the direction in
 * SelectionActivity, whose result returns an index into typeNames. selectType stores that index in
 * selectedType, which both loadBalance and the OK handler read. loadBalance runs on every resume
 * and after each direction change. It requests ISE futures balances and shows either the cash
 * balance of the "V" item or the net balance of the "C" item. On OK the amount is parsed and must
 * be positive before the confirm fragment replaces this one.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceItem;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ViopMarginFragment extends BridgeBaseFragment implements
        View.OnClickListener {
    private Button okButton;
    private TextView typeText;
    private TextView balanceText;
    private LinearLayout typeLayout;
    private EditText[] amountInputs;
    private String[] typeNames;
    /**
     * Stays -1 until onCreateView calls selectType(1). After that, 0 selects the "V" process type
     * and 1 selects "M", following the order of typeNames.
     */
    private int selectedType = -1;
    /**
     * Kept when there are no arguments, as with the no-argument newInstance.
     */
    private String colorName = "BLUE";
    /**
     * The last amount parsed from the input; it is set to 0 for empty input.
     */
    private double amount = 0;

    public static ViopMarginFragment newInstance(String colorName) {
        ViopMarginFragment fragment = new ViopMarginFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", colorName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created without arguments, so onCreate leaves colorName at its "BLUE" default.
     */
    public static ViopMarginFragment newInstance() {
        return new ViopMarginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        isViop = true;
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorName = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused, so coming back to this fragment keeps the typed
        // amount and the chosen direction rather than rebuilding the views.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.viop_margin_layout, container, false);
        balanceText = rootView.findViewById(R.id.tvTransactionLimit);
        // The order of these names matters. The index stored in selectedType selects both the
        // balance item ("V" or "C") in loadBalance and the process type ("V" or "M") in onClick.
        typeNames = new String[]{"VİOP'tan Cari'ye", "Cari'den VIOP'a"};
        okButton = rootView.findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);
        typeLayout = rootView.findViewById(R.id.llType);
        typeLayout.setOnClickListener(this);
        typeText = rootView.findViewById(R.id.tvType);
        LinearLayout amountLayout = rootView.findViewById(R.id.amountLL);
        amountLayout.setOnClickListener(this);
        TextView[] amountTitleTexts = new TextView[1];
        amountTitleTexts[0] = amountLayout.findViewById(R.id.tvLeft);
        amountTitleTexts[0].setText(getString(R.string.strAmountMargin));
        amountInputs = new EditText[1];
        amountInputs[0] = amountLayout.findViewById(R.id.etRight);
        amountInputs[0].setHint("Tutar Giriniz");
        // The field accepts decimals and a sign. Parsing and the amount check happen only when OK is
        // pressed.
        amountInputs[0].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        amountInputs[0].setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountInputs[0].setOnEditorActionListener((v, actionId, event) -> hideKeyboardOnDone(v, actionId, event));

        // Starts on index 1, the "M" direction, so the first balance load shows the "C" item's net
        // balance.
        selectType(1);

        if (colorName.equals(getString(R.string.color_lavender))) {
            typeLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_lavender);
            okButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            typeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.style_bg_lavender));
        } else if (colorName.equals(getString(R.string.color_blue))) {
            typeLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_blue);
            okButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            typeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.style_bg_blue));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance reloads on every resume, so the figure is current after returning from other
        // screens.
        loadBalance();
    }

    private void loadBalance(){
        OsmanliProgress.open(getActivity(),colorName);
        MTXBridgeRequestHelper.getInstance()
                .requestBalanceList(EnumExchangeID.ISE_Futures, new MTXBridgeListener<MTXBridgeBalanceList>() {
                    @Override
                    public void onSuccess(MTXBridgeBalanceList mtxBridgeBalanceList) {
                        OsmanliProgress.close();
                        // A missing list or item list is handled like a failed request: a
                        // placeholder label and an error dialog.
                        if (mtxBridgeBalanceList == null || mtxBridgeBalanceList.getItems() == null) {
                            String message = getBalanceErrorMessage();
                            showErrorDialog(message);
                            return;
                        }

                        // Items are keyed by type; if two items share a type, the later one in the
                        // list replaces the earlier one.
                        final Map<String, MTXBridgeBalanceItem> balanceMap = new HashMap<>();
                        for (int i = 0; i < mtxBridgeBalanceList.getItems().size(); i++) {
                            MTXBridgeBalanceItem balanceItem = mtxBridgeBalanceList.getItems().get(i);
                            balanceMap.put(balanceItem.getType(), balanceItem);
                        }

                        // Only the item for the current direction has to exist: "V" for index 0,
                        // "C" for index 1.
                        if (balanceMap.get(selectedType == 0 ? "V" : "C") == null) {
                            showErrorDialog(getBalanceErrorMessage());
                            return;
                        }
                        if(selectedType == 0) {
                            // The "V" direction shows the "V" item's cash balance as withdrawable
                            // collateral. The other direction shows the "C" item's net balance as
                            // free balance.
                            String balance = dfSymbolDecMonetary.format(balanceMap.get("V").getCashBalance());
                            balanceText.setText(String.format("Çekilebilir Teminat : %s TL", balance));
                        } else {
                            String balance = dfSymbolDecMonetary.format(balanceMap.get("C").getNetBalance());
                            balanceText.setText(String.format("Serbest Bakiye : %s TL", balance));
                        }
                    }

                    @Override
                    public void onError(RequestError requestError) {
                        LogUtils.e(requestError);
                        OsmanliProgress.close();
                        String message = getBalanceErrorMessage();
                        Response response = requestError.getResponse();

                        // With no activity or no network, nothing more is shown; the progress
                        // dialog has already been closed above.
                        if(getActivity() == null || !NetworkUtils.isNetworkAvailable(getActivity())){
                            return;
                        }

                        // A response with a success status that still ended in an error gets the
                        // balance-specific message. A missing or unsuccessful response gets the
                        // generic server error dialog.
                        if (response != null && response.isSuccessful()) {
                            showErrorDialog(message);
                        } else {
                            DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                        }
                    }
                });
    }

    /**
     * Besides building the message, this resets balanceText to the placeholder label for the
     * current direction, so a figure loaded for the other direction does not stay on screen.
     */
    private String getBalanceErrorMessage() {
        String message;
        if(selectedType == 0) {
            balanceText.setText(R.string.str_available_collateral);
            message = " Çekilebilir Teminat bilgisi alınamadı.";
        } else {
            balanceText.setText(R.string.str_available_balance);
            message = " Serbest Bakiye bilgisi alınamadı.";
        }

        return message;
    }

    private void showErrorDialog(String message){
        DialogHelpers.showInfoDialog(getActivity(), "Hata", message, "Tamam", colorName);
    }

    /**
     * Returns true only for the Done action, which marks the action as handled after hiding the
     * keyboard. Other actions return false and get the default handling.
     */
    private boolean hideKeyboardOnDone(TextView view, int actionID, KeyEvent event) {
        boolean isDone = false;
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardFrom(amountInputs[0]);
            isDone = true;
        }

        return isDone;
    }

    @Override
    public void continueViewProcess() {

    }

    /**
     * id must be 0 or 1, the valid indexes of typeNames.
     */
    void selectType(int id) {
        selectedType = id;
        typeText.setText(typeNames[id]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled selection leaves the current direction and balance
        // unchanged.
        if (resultCode != -1)
            return;
        switch (requestCode) {
            case 100:
                // A missing extra falls back to index 0. The balance is reloaded because which
                // item is shown depends on the direction.
                selectType(data.getIntExtra("KEY_SELECTED_ITEM_REAL_POSITION", 0));
                loadBalance();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(typeLayout)) {
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", colorName);
            intent.putExtra("selection_data", typeNames);
            intent.putExtra("page_title", "İşlem Türü");
            // Request code 100 is the one onActivityResult handles.
            startActivityForResult(intent, 100);
        } else if (v.equals(okButton)) {
            // The confirm fragment sends "V" as a transfer out of VİOP and any other code as a
            // transfer into VİOP.
            String processType = (selectedType == 0) ? "V" : "M";
            // The displayed direction name is passed on and shown unchanged on the confirm screen.
            String processTypeName = typeText.getText().toString().trim();
            String message = "";
            try {
                // Empty text becomes 0 and is rejected below with the "enter an amount" message,
                // as is a negative value such as "-5". Text like "-" or "1.2.3" throws
                // NumberFormatException and gets the "enter a valid amount" message.
                if (amountInputs[0].getText().toString().equals("")) {
                    amount = 0;
                } else {
                    amount = Double.parseDouble(amountInputs[0].getText().toString());
                }

                if (amount <= 0) {
                    message = "Lütfen tutar giriniz.";
                } else {
                    message = "";
                }

            } catch (NumberFormatException e) {
                message = "Lütfen geçerli bir tutar giriniz.";
            }

            // An empty message means the amount passed both checks.
            if (!message.equals("")) {
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message,
                        "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
            } else {
                //send adjust event
                AdjustHelper.logAdjustEvent("cecmmh");

                // The amount travels as a string built from the double, so input "1500" becomes
                // "1500.0". The confirm screen shows that value and parses it back.
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(ViopMarginConfirmFragment.getInstance(processTypeName, processType, amount + "", colorName));
            }
        }
    }
}
