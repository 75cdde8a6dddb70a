/*
 * Shows the basic details of one fund: newInstance stores a colour name, symbol code and request
 * flag as arguments, and onCreate reads them back into fields. onCreateView inflates the layout,
 * picks the content background from the colour name and caches the text views. onResume then
 * starts a FunBasicInfoTask whose handler fills those views from the first returned item, or shows
 * a dialog chosen by the response status. onPause cancels the running task and every onResume
 * starts a new one, so the views must already be bound by onCreateView, which the fragment
 * lifecycle runs first.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.response.FundBasicInfoResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FunBasicInfoTask;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import org.jetbrains.annotations.NotNull;

public class FundBasicInfoFragment extends BaseFragment {

    private TextView priceValue;
    private TextView portfolioSizeValue;
    private TextView managementFeeDailyValue;
    private TextView founderValue;
    private TextView fundStrategyValue;
    private TextView founderNameValue;
    private TextView fundKindValue;
    private TextView purchaseSettlementDaysValue;
    private TextView repurchaseSettlementDaysValue;
    /**
     * Holds the task from the latest loadFundBasicInfo call so onPause can cancel it; each call
     * replaces it.
     */
    private FunBasicInfoTask fundBasicInfoTask;

    /**
     * Kept when there are no arguments, as with the no-argument newInstance; it also sets the
     * progress and dialog colour and the background choice.
     */
    private String colorName = "GREEN";
    private String symbolCode;
    private boolean fundRequest;

    /**
     * These keys must match those read in onCreate; the symbol key is spelled "sembol_code" on
     * both sides, so renaming only one side loses the value.
     */
    public static FundBasicInfoFragment newInstance(String colorName, String symbolCode, boolean FundRequest) {
        FundBasicInfoFragment fragment = new FundBasicInfoFragment();
        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putString("sembol_code", symbolCode);
        args.putBoolean("fund_request", FundRequest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows progress in the current colour, then runs the task with the request flag and symbol
     * code; the handler stops progress first, before branching on the status.
     */
    void loadFundBasicInfo() {
        showProgress(colorName);

        fundBasicInfoTask = new FunBasicInfoTask(getActivity(), new TaskHandler<FundBasicInfoResponse>(null) {
            @Override
            public void onTaskComplete(FundBasicInfoResponse response) {
                stopProgress();
                if (response.getStatus() == ResponseStatus.OK) {
                    // An OK response with no items returns with no dialog and leaves the views
                    // unchanged; only items[0] is ever displayed.
                    if (response.funBasicInfoModel.result.items == null || response.funBasicInfoModel.result.items.length == 0) {
                        return;
                    }
                    priceValue.setText(Util.toOtomasyonRegional(response.funBasicInfoModel.result.items[0].fund_price, 5, '.'));
                    portfolioSizeValue.setText(Util.createDecimalFormatWithGrouping(2).format(response.funBasicInfoModel.result.items[0].fund_portfolio_size));
                    // The daily fee is shown as the plain String.valueOf text, unlike price and
                    // portfolio size, which go through Util formatters.
                    managementFeeDailyValue.setText(String.valueOf(response.funBasicInfoModel.result.items[0].fund_management_fee_daily));
                    founderValue.setText(response.funBasicInfoModel.result.items[0].founder);
                    fundStrategyValue.setText(response.funBasicInfoModel.result.items[0].fund_strategy);
                    founderNameValue.setText(response.funBasicInfoModel.result.items[0].portfolio_manager);
                    fundKindValue.setText(response.funBasicInfoModel.result.items[0].fund_kind);

                    // Zero days shows the bare "T"; any other count is passed to the str_T format
                    // string, so 2 days becomes str_T formatted with 2. The repurchase value below
                    // follows the same rule.
                    int ps_days = response.funBasicInfoModel.result.items[0].purchase_settlementdays;
                    if (ps_days == 0) {
                        purchaseSettlementDaysValue.setText("T");
                    } else {
                        purchaseSettlementDaysValue.setText(getString(R.string.str_T, ps_days));
                    }

                    int rs_days = response.funBasicInfoModel.result.items[0].repurchase_settlementdays;
                    if (rs_days == 0) {
                        repurchaseSettlementDaysValue.setText("T");
                    } else {
                        repurchaseSettlementDaysValue.setText(getString(R.string.str_T, rs_days));
                    }

                } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {
                    // HTTP_ERROR gets the generic server dialog, UNSUCCESSFUL shows the server's
                    // own description, and any other status gets a fixed message; all three use
                    // the fragment's colour.
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    DialogHelpers.showInfoDialog(getActivity(), "Bilgi",
                            response.getDescription(), "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
                } else {
                    DialogHelpers.showInfoDialog(getActivity(), "Bilgi",
                            "Fon Bilgileri Bulunamadı.", "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
                }
            }
        }, fundRequest, symbolCode);
        fundBasicInfoTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, colorName stays at its default, symbolCode stays null and fundRequest
        // stays false.
        if (getArguments() != null) {
            colorName = getArguments().getString("color_name");
            symbolCode = getArguments().getString("sembol_code");
            fundRequest = getArguments().getBoolean("fund_request");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built earlier instead of inflating again, so the cached TextViews keep
        // pointing at the shown layout.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fund_basic_info_layout, container, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.llContent);
        // Compares against string resources; any name matching neither the green nor the blue
        // resource gets the lavender background.
        if (colorName.equals(getString(R.string.color_green))) {
            linearLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            linearLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else {
            linearLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
        }

        priceValue = rootView.findViewById(R.id.tvFundPriceValue);
        portfolioSizeValue = rootView.findViewById(R.id.tvFundPortfolioSizeValue);
        managementFeeDailyValue = rootView.findViewById(R.id.tvFundManagementFeeDailyValue);
        founderValue = rootView.findViewById(R.id.tvFounderValue);
        fundStrategyValue = rootView.findViewById(R.id.tvFundStrategy);
        founderNameValue = rootView.findViewById(R.id.tvFounderNameValue);
        fundKindValue = rootView.findViewById(R.id.tvFounderEndexValue);
        purchaseSettlementDaysValue = rootView.findViewById(R.id.tvPurchaseSettlementdaysValue);
        repurchaseSettlementDaysValue = rootView.findViewById(R.id.tvRepurchaseSettlementdaysValue);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Null only if onPause comes before any load; the next onResume starts a new request
        // anyway.
        if (fundBasicInfoTask != null)
            fundBasicInfoTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back to the screen always fetches the data again.
        loadFundBasicInfo();
    }

    /**
     * Sets no arguments, so onCreate leaves every field at its default.
     */
    public static FundBasicInfoFragment newInstance() {
        return new FundBasicInfoFragment();
    }
}
