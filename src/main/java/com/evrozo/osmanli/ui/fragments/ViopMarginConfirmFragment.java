/*
 * Shows a read-only summary of a VİOP margin transfer (direction name and amount) taken from the
 * fragment arguments, and sends the transfer through MTXBridgeRequestHelper once it is confirmed.
 * getInstance packs four strings into the arguments and onCreate unpacks them into fields.
 * onCreateView themes the screen by colorName and fills a shared confirm layout through
 * populateViews. Pressing the confirm button calls submitTransfer, which shows a progress dialog
 * and posts the request. On success it logs analytics events and shows an info dialog whose button
 * goes back one screen.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.listener.DialogClickListener;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.enums.ViopTransferType;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * This fragment is opened for viop margin transfer confirmation.
 */
public class ViopMarginConfirmFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys shared by getInstance and onCreate; both sides must use the same constant for
     * a value to round-trip through the Bundle.
     */
    public static String PROCESS_TYPE_PARAM = "process_type", PROCESS_TYPE_NAME_PARAM = "process_name_type", AMOUNT_PARAM = "amount", COLOR_NAME_PARAM = "color_name";

    RelativeLayout toolbar;
    Button confirmButton;
    LinearLayout contentLayout;
    LinearLayout row3Layout;
    LinearLayout row4Layout;
    LinearLayout row5Layout;
    TextView typeTitleView;
    TextView amountTitleView;
    TextView typeValueView;
    TextView amountValueView;
    TextView headerText;

    String processType;
    String processTypeName;
    String amount;
    String colorName;

    /**
     * The parameter order differs from the keys. typeName comes first but is stored under
     * PROCESS_TYPE_NAME_PARAM, while type is the code that submitTransfer compares with "V".
     * amount is kept as text and must be parseable by Double.parseDouble, e.g. "1500.0".
     */
    public static ViopMarginConfirmFragment getInstance(String typeName, String type, String amount, String colorName) {
        ViopMarginConfirmFragment fragment = new ViopMarginConfirmFragment();
        Bundle args = new Bundle();
        args.putString(PROCESS_TYPE_PARAM, type);
        args.putString(PROCESS_TYPE_NAME_PARAM, typeName);
        args.putString(AMOUNT_PARAM, amount);
        args.putString(COLOR_NAME_PARAM, colorName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.IslemOnay.getEventName());

        // The fields stay null without arguments, and onCreateView and submitTransfer both read
        // them, so the fragment is expected to be created through getInstance.
        if (getArguments() != null) {
            processType = getArguments().getString(PROCESS_TYPE_PARAM);
            processTypeName = getArguments().getString(PROCESS_TYPE_NAME_PARAM);
            amount = getArguments().getString(AMOUNT_PARAM);
            colorName = getArguments().getString(COLOR_NAME_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The confirm layout has five label/value rows. Only the first two are filled here, and
        // populateViews hides rows 3 to 5.
        rootView = inflater.inflate(R.layout.fund_buy_sell_confirm_layout, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        contentLayout = rootView.findViewById(R.id.llContent);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
        LinearLayout row1Layout = rootView.findViewById(R.id.ll1);
        LinearLayout row2Layout = rootView.findViewById(R.id.ll2);
        row3Layout = rootView.findViewById(R.id.ll3);
        row4Layout = rootView.findViewById(R.id.ll4);
        row5Layout = rootView.findViewById(R.id.ll5);
        typeTitleView = rootView.findViewById(R.id.tv1Title);
        amountTitleView = rootView.findViewById(R.id.tv2Title);
        typeValueView = rootView.findViewById(R.id.tv1Value);
        amountValueView = rootView.findViewById(R.id.tv2Value);
        headerText = rootView.findViewById(R.id.tvConfirmHeader);
        // The theme is picked by comparing colorName with the color string resources; any other
        // value keeps the layout's own backgrounds.
        if (colorName.equals(getString(R.string.color_lavender))) {
            toolbar.setBackgroundResource(R.color.style_bg_lavender);
            contentLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            confirmButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            toolbar.setBackgroundResource(R.color.style_bg_blue);
            contentLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            confirmButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);

        }

        populateViews();
        return rootView;
    }

    void submitTransfer() {
        OsmanliProgress.open(getActivity(), colorName);
        // Only the code "V" means a transfer out of VİOP. Every other code, including "M" from
        // ViopMarginFragment, is sent as a transfer into VİOP.
        ViopTransferType transferType = processType.equals("V") ? ViopTransferType.FROM_VIOP : ViopTransferType.TO_VIOP;
        // The amount is parsed back from its string form, so "250.5" is sent as 250.5.
        MTXBridgeRequestHelper.getInstance().transferViopGuarantee(Double.parseDouble(amount), transferType, new OsmanliBridgeListener<BaseResponse>(getActivity(), colorName) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The progress dialog opened before the request is closed first on both the
                // success and the error path.
                OsmanliProgress.close();
                InsiderHelper.setInsiderEvent("para_transferleri","transfer_ismi","Viop_teminat_aktarimi");
                // The Firebase event uses the same "V" test as the transfer direction, so each
                // direction is logged under its own event.
                if(processType.equals("V")) {
                    ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.ViopTeminatAktarimiV, "", "", "");
                }else{
                    ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.ViopTeminatAktarimi, "", "", "");
                }
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.strMarginSend),
                        "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName),
                        new DialogClickListener() {
                            @Override
                            public void buttonClicked(Dialog dialog, PressedButtonType buttonType) {
                                dialog.dismiss();
                                // If no responder activity is registered, the dialog just closes
                                // and this screen stays open.
                                if (DefaultApplication.instance.getFragmentResponderActivity() == null) {
                                    return;
                                }

                                // Going back one step leaves this confirmation screen once the
                                // transfer has been accepted.
                                DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
                            }
                        });
            }

            @Override
            public void onError(RequestError requestError) {
                OsmanliProgress.close();
                // The progress dialog is closed before the base listener's own error handling
                // runs.
                super.onError(requestError);
            }
        });
    }

    void populateViews() {
        // The header and the first row's label are fixed text; only the values come from the
        // arguments.
        headerText.setText("Teminat Aktarımını onaylıyor musunuz?");
        typeTitleView.setText("İşlem Türü");
        amountTitleView.setText(getString(R.string.strAmountMargin));
        typeValueView.setText(processTypeName);
        // The amount is shown exactly as received plus a currency suffix, e.g. "1500.0" is shown
        // as "1500.0 TL".
        amountValueView.setText(amount + " TL");

        // Rows 3 to 5 of the shared layout have no data for a margin transfer.
        row3Layout.setVisibility(View.GONE);
        row4Layout.setVisibility(View.GONE);
        row5Layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, in onCreateView.
        if (v.getId() == R.id.btnConfirm) {
            submitTransfer();
        }
    }
}
