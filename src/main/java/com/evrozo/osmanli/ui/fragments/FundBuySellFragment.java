/*
 * Drives a fund buy/sell screen. The user picks a fund through SelectionActivity (manager, then
 * code) or the OSL/AVT shortcuts. The fragment then fetches the fund's detail, the available
 * balance and the portfolio holdings through async tasks. The send button validates the amount and
 * hands a built FundOrder to FundNewBuySellConfirmFragment. A fund picked in SelectionActivity
 * reaches onResume's continueViewProcess from onActivityResult through static DefaultApplication
 * fields (isFonBuySell, isBuySell, selectedSymbolCode). When the detail task returns,
 * updateViewVisibility runs before updateDetailViews, and a list of pending fund orders shows one
 * switchable column per row with a cancel action.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.FundOrder;
import com.evrozo.osmanli.be.models.FundOrderInfo;
import com.evrozo.osmanli.be.models.PortfolioFund;
import com.evrozo.osmanli.be.response.FundAvilableBalanceResponse;
import com.evrozo.osmanli.be.response.FundDetailResponse;
import com.evrozo.osmanli.be.response.FundOrdersResponse;
import com.evrozo.osmanli.be.response.FundPortfolioResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FundAvilableBalanceTask;
import com.evrozo.osmanli.be.task.FundDetailTask;
import com.evrozo.osmanli.be.task.FundOrdersTask;
import com.evrozo.osmanli.be.task.FundPortfolioTask;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.CollectionHelpers;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * isBuy and selectedFund decide which panels are shown; most handlers end in updateViewVisibility,
 * directly or through setCurrentTab.
 */
public class FundBuySellFragment extends BridgeBaseFragment implements View.OnClickListener
{

    /**
     * Bundle key for the buy/sell flag; getInstance writes it and onCreate reads it back.
     */
    public static String FUND_BUY_SELL_PARAM = "fund_buy_sell";

    /**
     * availableBalance holds the server's balance string as received and is pasted as is into the
     * amount fields; roundedAmount is the whole-number sell total set by onAllSellClick and shown
     * again by checkFundInPortfolio.
     */
    private String availableBalance, roundedAmount;
    private EditText amountEdit;
    private LinearLayout portfolioManagerLayout;
    private CheckedTextView fullBalanceCheck;
    private LinearLayout fullBalanceLayout;
    private LinearLayout fullBalanceSymbolLayout;
    private CheckedTextView fullBalanceSymbolCheck;

    /**
     * True on the buy tab; set from the arguments, the tab buttons, setBuySellPage and a manager
     * selection result, and read by the view updates and the send handler.
     */
    public boolean isBuy;
    /**
     * Options for a pending-order action sheet; OrderCancelClickListener fills it before the sheet
     * opens and OrdersListAdapter.onOptionsItemSelected reads it by index.
     */
    ArrayList<String> cancelOptions;

    LinearLayout buyFundSelectionLayout;
    LinearLayout buyFundSymbolLayout;
    LinearLayout contentLayout;

    LinearLayout amountLayout;
    LinearLayout totalAmountLayout;
    LinearLayout allSellLayout;
    CheckedTextView allSellCheck;

    LinearLayout fundCodeLayout;
    LinearLayout oslLayout;
    LinearLayout avtLayout;

    LinearLayout waitingOrdersLayout;
    LinearLayout waitingOrderListLayout;

    Button sendButton;
    ImageView waitingArrow;
    ListView waitingOrdersList;
    TextView waitingHeader;
    TextView fundNameText, fundTypeText, fundCodeText, priceText, amountText, totalAmountText, expDateText, balanceText, portfolioManagerText, minAmountText;
    TextView sortText;
    public TextView btnSell, btnBuy;

    EditText totalEdit;

    /**
     * Fund currently on screen; null means the selection panel is shown. onPause clears it, so a
     * resumed fragment starts from selection unless a result or pending hand-off sets one again.
     */
    ActiveFunds selectedFund = null;
    /**
     * Last successful detail response; the send handler and the detail views read its item fields
     * and assume it belongs to selectedFund.
     */
    FundDetailResponse fundDetail;
    /**
     * Rebuilt on every send click, so no field carries over from an earlier order.
     */
    FundOrder order = new FundOrder();
    FundOrderInfo[] orderInfos = new FundOrderInfo[0];

    /**
     * Labels for the single order column shown at a time; sortIndex picks both the label and the
     * visible row column, and it does not reorder the rows.
     */
    String[] sortLabels = new String[] { "Emir", "Valor Tarihi", "Fiyat", "Tutar", "Durumu" };
    int sortIndex = 0;

    /**
     * Tasks are kept in fields so onPause can cancel them.
     */
    FundAvilableBalanceTask balanceTask;
    FundDetailTask detailTask;
    FundOrdersTask ordersTask;
    private FundPortfolioTask portfolioTask;

    private OrdersListAdapter ordersAdapter;
    /**
     * Total portfolio value parsed back from the displayed total in onAllSellClick; used as the
     * sell amount when all-sell is checked.
     */
    private double fullBalanceAmount;
    /**
     * Holdings from the last non-empty portfolio response; the array starts empty, so lookups find
     * nothing until that task completes.
     */
    private PortfolioFund[] portfolioFunds = new PortfolioFund[0];
    /**
     * Set when onActivityResult has already started a detail fetch, so setBuySellPage in the
     * following onResume skips a second fetch; cleared when the detail task completes.
     */
    private boolean fromSelection = false;

    /**
     * Stores the side and color name as arguments; onCreate copies them into isBuy and colorName.
     */
    public static FundBuySellFragment getInstance(boolean isBuy, String colorName)
    {

        FundBuySellFragment buySellFundFragment = new FundBuySellFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean(FUND_BUY_SELL_PARAM, isBuy);
        bundle.putString("COLOR", colorName);

        buySellFundFragment.setArguments(bundle);
        return buySellFundFragment;
    }

    /**
     * For buy, returns the global manager list as is, which may be null; the caller swaps null for
     * an empty array. For sell, returns "Hepsi" followed by the non-empty managers of held funds,
     * passed through removeDuplicates and convertAndSortArray.
     */
    private String[] getManagerList(boolean isBuy) {

        String[] portfolioManagerList;
        if (isBuy) {
            portfolioManagerList = DefaultApplication.fundManagerList;
        } else {
            ArrayList<String> boxValue = new ArrayList<>();
            ArrayList<String> allPortfolioManager = new ArrayList<>();
            for (PortfolioFund portfolioFund : portfolioFunds)
                if (!portfolioFund.yONETICI.equals(""))
                    boxValue.add(portfolioFund.yONETICI);

            allPortfolioManager.add(0, "Hepsi");
            allPortfolioManager.addAll(CollectionHelpers.convertAndSortArray(DefaultApplication.removeDuplicates(boxValue)) ); // Yöneticilerin uniq hali

            portfolioManagerList = allPortfolioManager.toArray(new String[0]);
        }

        return portfolioManagerList;
    }

    /**
     * Shares held for the code, compared ignoring case; 0 when nothing matches, and the last match
     * wins if a code appears twice.
     */
    private double getPortfolioAmount(String fundCode) {

        double portfolioAmount = 0;
        if (portfolioFunds != null && portfolioFunds.length > 0) {
            for (PortfolioFund portfolioFund : portfolioFunds)
                if (fundCode.equalsIgnoreCase(portfolioFund.fON_KODU))
                    portfolioAmount = portfolioFund.pAY_ADEDI;
        }

        return portfolioAmount;
    }

    /**
     * Builds the code list for the selection screen from the active funds, filtered by the manager
     * shown in portfolioManagerText unless it reads "Hepsi". Buy lists every matching active fund;
     * sell lists only active funds that are also held.
     */
    private String[] getFundCodes(boolean isBuy) {

        String[] fundCodes;
        ArrayList<ActiveFunds> activeFunds = new ArrayList<>(Arrays.asList(DefaultApplication.activeFundsesArray));
        ArrayList<ActiveFunds> filterActiveFunds = new ArrayList<>();

        if (isBuy) {

            // The buy branch compares manager names exactly, while the sell branch below ignores
            // case.
            if (!portfolioManagerText.getText().toString().equals("Hepsi")) {

                for (ActiveFunds activeFund : activeFunds) {
                    if (activeFund.portfolio_manager.equals(portfolioManagerText.getText().toString()))
                        filterActiveFunds.add(activeFund);
                }

                activeFunds = filterActiveFunds;
            }

            ArrayList<String> fundCodeList = new ArrayList<>();
            for (ActiveFunds activeFund : activeFunds)
                fundCodeList.add(activeFund.fund_code);

            fundCodes = fundCodeList.toArray(new String[0]);

        } else {

            if (!portfolioManagerText.getText().toString().equals("Hepsi")) {
                // For each held fund of the chosen manager, every active fund of that manager is
                // added again, so entries repeat once per such holding until removeDuplicates is
                // applied.
                for (PortfolioFund portfolioFund : portfolioFunds) {

                    if (portfolioFund.yONETICI.equalsIgnoreCase(portfolioManagerText.getText().toString())) {

                        for (int i = 0; i < activeFunds.size(); i++) {
                            if (portfolioFund.yONETICI.equalsIgnoreCase(activeFunds.get(i).portfolio_manager))
                                filterActiveFunds.add(activeFunds.get(i));
                        }
                    }

                }

                activeFunds = DefaultApplication.removeDuplicates(filterActiveFunds);
            }

            // Codes follow the portfolio order and are kept only when an active fund has the same
            // code; a code held twice appears twice.
            ArrayList<String> filterPortfolioFunds = new ArrayList<>();
            for (PortfolioFund portfolioFund : portfolioFunds)
                for (int i = 0; i < activeFunds.size(); i++)
                    if (activeFunds.get(i).fund_code.equalsIgnoreCase(portfolioFund.fON_KODU))
                        filterPortfolioFunds.add(activeFunds.get(i).fund_code);

            fundCodes = filterPortfolioFunds.toArray(new String[0]);
        }

        return fundCodes;
    }

    /**
     * Posts the fund-not-found dialog to the UI thread of the responder activity's context.
     */
    private void showDialog() {

        DefaultApplication.instance.getFragmentResponderActivity().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_not_founded_fund),
                        getString(R.string.str_done), R.color.style_bg_lavender);
            }
        });
    }

    /**
     * Used on the sell side. If nothing is held, or the code is not among the held fund codes
     * (exact, case-sensitive match), it unchecks all-sell, clears the total and shows the
     * not-found dialog. Otherwise it restores the rounded total when all-sell is checked.
     */
    private void checkFundInPortfolio(String fundCode) {

        List<String> filterPortfolioFunds = new ArrayList<>();

        if (portfolioFunds != null && portfolioFunds.length > 0) {

            for (PortfolioFund portfolioFund : portfolioFunds)
                filterPortfolioFunds.add(portfolioFund.fON_KODU);

            if (!filterPortfolioFunds.contains(fundCode)) {

                allSellCheck.setChecked(false);
                totalEdit.setText("");

                showDialog();

            } else
                totalEdit.setText(allSellCheck.isChecked() ? roundedAmount : "");   // Fon portföyde var ise ve tamamını sat seçili ise yuvarlanmış tutarı gösterir.

        } else {

            allSellCheck.setChecked(false);
            totalEdit.setText("");

            showDialog();
        }
    }

    /**
     * CheckedTextView does not toggle itself on click, so the handler flips the state first and
     * then acts on the new state.
     */
    private void onAllSellClick(View view)
    {
        allSellCheck.setChecked(!allSellCheck.isChecked());

        if (allSellCheck.isChecked()) {

            try {

                // Parses the displayed total back with the same format updateDetailViews used to
                // print it; on a parse failure the error is only logged and the field keeps its
                // text.
                fullBalanceAmount = dfSymbolDecMonetary.parse(totalAmountText.getText().toString()).doubleValue();

                // Values above 1 round to the nearest whole number, others round up, so 1234.56
                // gives 1235, 0.3 gives 1 and 0 gives 0.
                roundedAmount = fullBalanceAmount > 1 ? String.valueOf((int) Math.round(fullBalanceAmount)) : String.valueOf((int) Math.ceil(fullBalanceAmount));
                totalEdit.setText(roundedAmount);

            } catch (ParseException e) {
                LogUtils.e(e);
            }

        } else
            totalEdit.setText("");
    }

    /**
     * Fills the amount field with the available balance when checked and clears it when unchecked;
     * if no balance has loaded yet, the check turns on but the field stays as it was.
     */
    private void onFullBalanceClick(View view)
    {
        fullBalanceCheck.setChecked(!fullBalanceCheck.isChecked());

        if (fullBalanceCheck.isChecked()) {

            if (availableBalance != null && !availableBalance.isEmpty()) {

                amountEdit.setText(availableBalance);
                // Dropping focus lets the next tap on the field fire a focus gain, which
                // onAmountFocusChange uses to uncheck full balance once the user types by hand.
                amountEdit.clearFocus();
            }

        } else
            amountEdit.setText("");

    }


    /**
     * Same as onFullBalanceClick, but for the total field shown after a fund is chosen.
     */
    private void onFullBalanceSymbolClick(View view)
    {
        fullBalanceSymbolCheck.setChecked(!fullBalanceSymbolCheck.isChecked());

        if (fullBalanceSymbolCheck.isChecked()) {

            if (availableBalance != null && !availableBalance.isEmpty()) {

                totalEdit.setText(availableBalance);
                totalEdit.clearFocus();
            }

        } else
            totalEdit.setText("");

    }


    /**
     * Any focus on the total field drops the full-balance-symbol mark, so a typed total is not
     * kept marked as the full balance.
     */
    private void onFullBalanceFocusChange(View view, boolean isFocused)
    {
        if (isFocused) {
            if (fullBalanceSymbolCheck != null)
                fullBalanceSymbolCheck.setChecked(false);
        }
    }


    /**
     * Same rule for the amount field and its full-balance mark.
     */
    private void onAmountFocusChange(View view, boolean isFocused)
    {
        if (isFocused) {
            if (fullBalanceCheck != null)
                fullBalanceCheck.setChecked(false);
        }
    }


    /**
     * Results come from SelectionActivity: request 200 returns a fund code and request 101 a
     * manager name, and both carry the page side.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
            return;

        String selectedItem = data.getStringExtra("selected_item");
        boolean pageIsBuy = data.getBooleanExtra("page_is_buy", false);

        if (requestCode == 200) {

            // Sets the static hand-off fields that continueViewProcess consumes in the onResume
            // that follows this result.
            selectedFund = DefaultApplication.getFunds(selectedItem);
            DefaultApplication.isFonBuySell = true;
            DefaultApplication.isBuySell = pageIsBuy;

            if (selectedFund != null) {
                DefaultApplication.selectedSymbolCode = selectedFund.fund_code;
                DefaultApplication.portfolioAmount = getPortfolioAmount(DefaultApplication.selectedSymbolCode);
            }

            // Marks that this path already fetches the detail, so setBuySellPage in onResume does
            // not fetch it a second time.
            fromSelection = true;
            fetchDetailIfSelected();

        } else if (requestCode == 101) {

            // A manager choice only updates the label; the code list is filtered by it the next
            // time the code selector opens.
            isBuy = pageIsBuy;
            portfolioManagerText.setText(selectedItem);
        }

    }

    @Override
    public void onClick(View v)
    {
        // portfolioManagerLayout is matched by identity, the other views by id.
        if (v.equals(portfolioManagerLayout)) {

            Intent portfolioManagerIntent = new Intent(getActivity(), SelectionActivity.class);
            portfolioManagerIntent.putExtra("page_color", getString(R.string.color_lavender));
            // getManagerList is called twice here; a null buy list becomes an empty array, so the
            // selection screen never gets a null extra.
            portfolioManagerIntent.putExtra("selection_data", (getManagerList(isBuy) == null) ? new String[0] : getManagerList(isBuy));
            portfolioManagerIntent.putExtra("page_title", "Yönetici");
            portfolioManagerIntent.putExtra("page_is_buy", isBuy);

            startActivityForResult(portfolioManagerIntent, 101);

        } else if (v.getId() == R.id.llSearhFundCode) {

            Intent codeIntent = new Intent(getActivity(), SelectionActivity.class);
            codeIntent.putExtra("page_color", getString(R.string.color_lavender));
            codeIntent.putExtra("selection_data", getFundCodes(isBuy));
            codeIntent.putExtra("page_title", "Kod");
            codeIntent.putExtra("page_is_buy", isBuy);

            startActivityForResult(codeIntent, 200);

        } else if (v.getId() == R.id.llFundOSL) {

            // Shortcut buttons look up fixed fund codes and fetch their detail directly, without
            // SelectionActivity.
            selectedFund = DefaultApplication.getFunds("OSL");
            fetchDetailIfSelected();

        } else if (v.getId() == R.id.llFundAVT) {

            selectedFund = DefaultApplication.getFunds("AVT");
            fetchDetailIfSelected();

        } else if (v.getId() == R.id.btnSend) {

            order = new FundOrder();
            // Commas are removed before parsing, so "1,250.50" becomes 1250.5; an empty field
            // counts as 0 and is rejected below.
            double amount = totalEdit.getText().toString().trim().equals("") ? 0 : Double.parseDouble(totalEdit.getText().toString().trim().replace(",", ""));

            if (selectedFund == null) {
                String message = getString(R.string.str_please_choose_fund);
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, getString(R.string.dialog_btn_ok), DialogHelpers.getColorIDFromString(getActivity(), colorName));
                return;
            }

            if (amount == 0) { // Tutar girilmemişse

                String message = getString(R.string.str_please_enter_amount);
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, getString(R.string.dialog_btn_ok), DialogHelpers.getColorIDFromString(getActivity(), colorName));
                return;
            }

            // From here on, fundDetail must hold the detail for selectedFund, since every order
            // field is read from its item.
            order.setFundId(fundDetail.fundDetailModel.result.item.fON_ID);
            order.setFundCode(fundDetail.fundDetailModel.result.item.fON_KODU);
            order.setFundSellPrice(fundDetail.fundDetailModel.result.item.bIRIM_FIYAT_SATIS);
            order.setBuy(isBuy);

            if (isBuy) {

                // Buy orders carry "S" with the amount and a nominal of 0.
                order.setFundTransactionTypeValue("S");
                order.setFundAmount(amount);
                order.setFundNominal(0);

            } else {

                // Sell orders carry "B" with a share count instead of an amount.
                order.setFundTransactionTypeValue("B");
                order.setFundAmount(0);

                // With all-sell checked, the whole holding is sent and the amount becomes the
                // parsed total. Otherwise shares are the amount divided by the sell price,
                // truncated: 1000 / 3.7 = 270.27 gives 270.
                int nominal = allSellCheck.isChecked() ? (int) getPortfolioAmount(selectedFund.fund_code) : (int) (amount / fundDetail.fundDetailModel.result.item.bIRIM_FIYAT_SATIS);
                amount      = allSellCheck.isChecked() ? fullBalanceAmount : amount;

                order.setFundNominal(nominal);

                // OSL fonunda satış, nominal yerine tutar üzerinden gönderilir
                if (fundDetail.fundDetailModel.result.item.fON_KODU.equalsIgnoreCase("OSL")) {

                    order.setFundTransactionTypeValue("B");
                    order.setFundNominal(0);                    // Nominal değeri 0
                    order.setFundAmount(amount);
                }
            }

            // Minimum para girilmesi gereken değer
            double minAmount = isBuy ? fundDetail.fundDetailModel.result.item.bIRIM_FIYAT * fundDetail.fundDetailModel.result.item.mIN_ADET :
                    fundDetail.fundDetailModel.result.item.bIRIM_FIYAT * fundDetail.fundDetailModel.result.item.mIN_SATIS_ADET;

            // The minimum is unit price times minimum count, e.g. 2.5 × 100 = 250, with no margin
            // factor as used for minAmountText; on sell, amount may already be the full-balance
            // total.
            if (amount < minAmount) {

                String message = getString(R.string.str_fund_order_min_amount_dialog);
                DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, getString(R.string.dialog_btn_ok), DialogHelpers.getColorIDFromString(getActivity(), colorName));
                return;
            }

            // Analytics events are logged only after every check has passed, just before
            // navigation.
            InsiderHelper.setInsiderEvent(isBuy? "sembol_al" : "sembol_sat", "sembol_ismi", order.getFundCode());
            AdjustHelper.logAdjustEvent(isBuy ? "ADJUST_EVENT_TOKEN_BUY" : "ADJUST_EVENT_TOKEN_SELL");

            // The confirm fragment receives the final amount, which for all-sell is the parsed
            // total rather than the typed value.
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(
                    FundNewBuySellConfirmFragment.getInstance(true, amount, order, colorName));

        } else if (v.getId() == R.id.llWaitingOrders) {

            // Collapsing is local, while expanding always refetches; loadOrders hides the list
            // again when an empty list comes back.
            if (waitingOrderListLayout.getVisibility() == View.VISIBLE) {

                waitingOrderListLayout.setVisibility(View.GONE);
                waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));

            } else
                loadOrders();

        } else if (v.getId() == R.id.tv3waiting) {

            // Cycles 0 to 4 and wraps, so 4 goes back to 0; rows on screen are switched directly
            // and rows bound later follow in getView.
            sortIndex++;
            if (sortIndex == sortLabels.length)
                sortIndex = 0;

            ordersAdapter.dataTextChanged();
            sortText.setText(sortLabels[sortIndex]);

        } else if (v.getId() == R.id.btnBuy)

            setCurrentTab(true);

        else if (v.getId() == R.id.btnSell) {

            // Switching to sell checks again that an already chosen fund is held, clearing the
            // all-sell state if it is not.
            setCurrentTab(false);

            if (selectedFund != null)
                checkFundInPortfolio(selectedFund.fund_code);
        }

    }


    /**
     * Restores side and color from the arguments written by getInstance; without arguments isBuy
     * stays false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isBuy = getArguments().getBoolean(FUND_BUY_SELL_PARAM);
            colorName = getArguments().getString("COLOR");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreation, so the lookups and listeners below run
        // only on the first call.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.fund_buy_sell_layout, container, false);
        // Resizes the window when the soft keyboard opens, so the edit fields stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        buyFundSelectionLayout = rootView.findViewById(R.id.llBuyFundSelection);
        buyFundSymbolLayout = rootView.findViewById(R.id.llBuyFundSymbol);
        contentLayout = rootView.findViewById(R.id.llContentBuySell);

        btnBuy = rootView.findViewById(R.id.btnBuy);
        btnSell = rootView.findViewById(R.id.btnSell);

        amountLayout = rootView.findViewById(R.id.llBSAmount);
        totalAmountLayout = rootView.findViewById(R.id.llBSTotalAmount);
        allSellLayout = rootView.findViewById(R.id.llBSAllSell);

        fundCodeLayout = rootView.findViewById(R.id.llSearhFundCode);
        fundCodeLayout.setOnClickListener(this);

        portfolioManagerLayout = rootView.findViewById(R.id.llSearhFundPortfolioManager);
        portfolioManagerLayout.setOnClickListener(this);

        avtLayout = rootView.findViewById(R.id.llFundAVT);
        avtLayout.setOnClickListener(this);

        oslLayout = rootView.findViewById(R.id.llFundOSL);
        oslLayout.setOnClickListener(this);

        // Initial visibility from isBuy; setCurrentTab recomputes it during onResume.
        buyFundSelectionLayout.setVisibility(isBuy ? View.VISIBLE : View.GONE);

        waitingOrdersLayout = rootView.findViewById(R.id.llWaitingOrders);
        waitingOrdersLayout.setOnClickListener(this);

        sendButton = rootView.findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);

        fundCodeText = rootView.findViewById(R.id.tvSelectedFundCodeValue);
        fundNameText = rootView.findViewById(R.id.tvBSNameValue);
        portfolioManagerText = rootView.findViewById(R.id.tvSelectedFundPortfolioManager);
        fundTypeText = rootView.findViewById(R.id.tvBSTypeValue);
        fundCodeText = rootView.findViewById(R.id.tvBSCodeValue);
        priceText = rootView.findViewById(R.id.tvBSPriceValue);
        amountText = rootView.findViewById(R.id.tvBSAmountValue);
        totalAmountText = rootView.findViewById(R.id.tvBSTotalAmountValue);
        expDateText = rootView.findViewById(R.id.tvBSExpDateValue);

        // Min. alış miktarı
        minAmountText = rootView.findViewById(R.id.tv_min_amount);

        totalEdit = rootView.findViewById(R.id.etBSTotalValue);

        fullBalanceCheck        = rootView.findViewById(R.id.cb_full_balance);            // Tüm bakiye (Tutar)
        fullBalanceSymbolCheck  = rootView.findViewById(R.id.cb_full_balance_symbol);     // Tüm bakiye (Fon Simgesi)

        fullBalanceLayout       = rootView.findViewById(R.id.ll_full_balance);           // Tutar için İşaretleme
        fullBalanceSymbolLayout = rootView.findViewById(R.id.ll_full_balance_symbol);    // Fon Simgesi için İşaretleme

        amountEdit              = rootView.findViewById(R.id.et_amount);                      // yatırımcı için fon tutar edittext

        waitingOrderListLayout = rootView.findViewById(R.id.llWaitingOrderList);

        allSellCheck = rootView.findViewById(R.id.cbBSAllSell);
        // These checks are guarded for null here and in the handlers.
        if (allSellCheck != null)
            allSellCheck.setOnClickListener(this::onAllSellClick);

        if (fullBalanceCheck != null)
            fullBalanceCheck.setOnClickListener(this::onFullBalanceClick);

        if (fullBalanceSymbolCheck != null)
            fullBalanceSymbolCheck.setOnClickListener(this::onFullBalanceSymbolClick);

        // Focus listeners uncheck the matching full-balance mark when the user starts typing.
        totalEdit.setOnFocusChangeListener(this::onFullBalanceFocusChange);
        amountEdit.setOnFocusChangeListener(this::onAmountFocusChange);

        waitingOrdersList = rootView.findViewById(R.id.lvWaitingOrders);
        waitingOrderListLayout.setVisibility(View.GONE);
        sortText = rootView.findViewById(R.id.tv3waiting);
        sortText.setOnClickListener(this);

        balanceText = rootView.findViewById(R.id.tvBalance);

        waitingArrow = rootView.findViewById(R.id.ivWaitingArrow);
        waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));

        waitingHeader = rootView.findViewById(R.id.tvWaitingHeader);
        waitingHeader.setText(R.string.str_fund_order);

        // Reuses the adapter already in the field if one was created.
        if (ordersAdapter == null)
            ordersAdapter = new OrdersListAdapter();

        waitingOrdersList.setAdapter(ordersAdapter);
        sortText.setText(sortLabels[sortIndex]);

        btnBuy.setOnClickListener(this);
        btnSell.setOnClickListener(this);

        return rootView;
    }

    /**
     * Adapter for pending orders. Each row shows code, name and one of five columns chosen by
     * sortIndex, plus a cancel icon for cancellable orders.
     */
    public class OrdersListAdapter extends BaseAdapter
    {
        // Members
        private final LayoutInflater inflater;
        /**
         * Outer fragment exposed to OrderCancelClickListener, which stores cancelOptions on it and
         * uses its activity and fragment manager.
         */
        final FundBuySellFragment fragment = FundBuySellFragment.this;

        /**
         * Replaced as a whole by setData; a null array gives a count of 0.
         */
        private FundOrderInfo[] orders = new FundOrderInfo[0];

        // Constructor
        public OrdersListAdapter()
        {
            super();
            this.inflater = getActivity().getLayoutInflater();
        }

        // Public Inherited Methods
        @Override
        public int getCount()
        {
            return orders == null ? 0 : orders.length;
        }

        @Override
        public FundOrderInfo getItem(int position)
        {
            return orders[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            OrderViewHolder holder;

            // View holder: child lookups run once per inflated row and are reused through the tag
            // when the list recycles the row.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.row_fund_order_list_item, parent, false);
                holder      = new OrderViewHolder();

                try {

                    holder.codeText     = convertView.findViewById(R.id.tv1);
                    holder.nameText     = convertView.findViewById(R.id.tv2);
                    holder.sideText     = convertView.findViewById(R.id.tv3);
                    holder.dateText     = convertView.findViewById(R.id.tv4);
                    holder.priceText    = convertView.findViewById(R.id.tv5);
                    holder.amountText   = convertView.findViewById(R.id.tv6);
                    holder.statusText   = convertView.findViewById(R.id.tv7);
                    holder.cancelIcon   = convertView.findViewById(R.id.ivCancel);
                    holder.itemLayout   = convertView.findViewById(R.id.itemLL);

                } catch (Exception e) {
                }

                convertView.setTag(holder);

            } else
                holder = (OrderViewHolder) convertView.getTag();

            FundOrderInfo info = orders[position];

            holder.codeText.setText(info.fON_KODU);
            holder.nameText.setText(info.fON_ADI);
            // "A" shows Alış; every other value shows Satış.
            holder.sideText.setText(info.eMIR.equals("A") ? "Alış" : "Satış");
            holder.dateText.setText(info.vALOR_TARIHI);
            holder.priceText.setText(info.fIYAT);
            holder.amountText.setText(info.tUTAR);
            holder.statusText.setText(info.dURUM_ACIKLAMA);
            // Only the column matching sortIndex stays visible, so recycled rows always match the
            // current header.
            holder.sideText.setVisibility(sortIndex == 0 ? View.VISIBLE : View.GONE);
            holder.dateText.setVisibility(sortIndex == 1 ? View.VISIBLE : View.GONE);
            holder.priceText.setVisibility(sortIndex == 2 ? View.VISIBLE : View.GONE);
            holder.amountText.setVisibility(sortIndex == 3 ? View.VISIBLE : View.GONE);
            holder.statusText.setVisibility(sortIndex == 4 ? View.VISIBLE : View.GONE);

            // INVISIBLE keeps the icon's space, so columns stay aligned for orders that cannot be
            // cancelled.
            if (info.iPTAL_EDILEBILIR == 0)
                holder.cancelIcon.setVisibility(View.INVISIBLE);
            else
                holder.cancelIcon.setVisibility(View.VISIBLE);

            // Odd rows get light gray, even rows white.
            if (position % 2 == 1)
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_light_gray));
            else
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

            // A new listener on each bind ties the icon to this row's order, since recycled rows
            // show different orders.
            holder.cancelIcon.setOnClickListener(new OrderCancelClickListener(this, info));

            return convertView;
        }

        class OrderViewHolder
        {
            // Members
            TextView codeText;
            TextView nameText;
            TextView sideText;
            TextView dateText;
            TextView priceText;
            TextView amountText;
            TextView statusText;
            ImageView cancelIcon;
            LinearLayout itemLayout;
        }

        /**
         * Matches the DialogInterface.OnClickListener signature so it can be passed as a method
         * reference.
         */
        private static void dismissDialog(DialogInterface dialog, int id)
        {
            dialog.dismiss();
        }

        /**
         * index points into cancelOptions as filled by OrderCancelClickListener; choosing "İptal
         * Et" replaces the screen with the confirm fragment built for this existing order.
         */
        public void onOptionsItemSelected(int index, FundOrderInfo info)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Seçenekler");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Vazgeç", FundBuySellFragment.OrdersListAdapter::dismissDialog);

            if (cancelOptions.get(index).equals("İptal Et"))
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(
                        FundNewBuySellConfirmFragment.getInstance(info, colorName));
        }

        // Public
        public void setData(FundOrderInfo[] orders)
        {
            // Stores the given array reference and redraws the list.
            this.orders = orders;
            this.notifyDataSetChanged();
        }

        /**
         * Switches the rows on screen; getView shows the same column on rows bound later. Case 0
         * to 4 maps to tv3 to tv7.
         */
        public void dataTextChanged()
        {
            for (int i = 0; i < waitingOrdersList.getChildCount(); i++) {

                View view = waitingOrdersList.getChildAt(i);

                if (view != null) {

                    // All five are hidden first, so the column shown for the previous index is
                    // cleared.
                    view.findViewById(R.id.tv3).setVisibility(View.GONE);
                    view.findViewById(R.id.tv4).setVisibility(View.GONE);
                    view.findViewById(R.id.tv5).setVisibility(View.GONE);
                    view.findViewById(R.id.tv6).setVisibility(View.GONE);
                    view.findViewById(R.id.tv7).setVisibility(View.GONE);

                    switch (sortIndex) {
                        case 0:
                            view.findViewById(R.id.tv3).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view.findViewById(R.id.tv4).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view.findViewById(R.id.tv5).setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view.findViewById(R.id.tv6).setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            view.findViewById(R.id.tv7).setVisibility(View.VISIBLE);
                            break;
                    }

                }
            }
        }
    }

    /**
     * Starts the portfolio fetch, which is async, so checks during this pass see the earlier
     * holdings. It then consumes any pending selection, draws the empty state when no fund is set
     * and fetches the balance.
     */
    public void onResume()
    {
        super.onResume();

        loadPortfolio();        // Portföydeki fonları yükler
        continueViewProcess();  // Eğer ki order'dan geliyorsa özel yapar

        if (selectedFund == null) {

            updateViewVisibility();
            updateDetailViews();
        }

        loadBalance();
    }

    /**
     * Consumes the static hand-off once. With isFonBuySell set, it clears the flag and the code
     * and opens that fund; otherwise it redraws the current tab and resets the global portfolio
     * amount to 0.
     */
    @Override
    public void continueViewProcess() {

        if (DefaultApplication.isFonBuySell) {

            DefaultApplication.isFonBuySell = false;
            setBuySellPage(DefaultApplication.selectedSymbolCode);
            DefaultApplication.selectedSymbolCode = null;

        } else {

            setCurrentTab(isBuy);
            DefaultApplication.portfolioAmount = 0; // fon portfolyo bakiyesi [Init]
        }
    }

    /**
     * Cancels all four pending tasks, clears the full-balance marks and the amount, and drops the
     * fund, so the next resume starts from selection unless a result sets one again.
     */
    public void onPause()
    {
        super.onPause();

        if (balanceTask != null)
            balanceTask.cancel(true);

        if (detailTask != null)
            detailTask.cancel(true);

        if (ordersTask != null)
            ordersTask.cancel(true);

        if (portfolioTask != null)
            portfolioTask.cancel(true);

        if (fullBalanceCheck != null)
            fullBalanceCheck.setChecked(false);

        if (fullBalanceSymbolCheck != null)
            fullBalanceSymbolCheck.setChecked(false);

        if (amountEdit != null)
            amountEdit.setText("");

        selectedFund = null;
    }

    /**
     * Without a fund, shows the selection panel; buy also gets the full-balance row. With a fund,
     * shows the content and the side-specific inputs. It reads fields only and makes no request.
     */
    void updateViewVisibility()
    {
        if (selectedFund == null) {

            if (isBuy) {
                buyFundSelectionLayout.setVisibility(View.VISIBLE);
                fullBalanceLayout.setVisibility(View.VISIBLE);

                if (fullBalanceCheck.isChecked())
                    amountEdit.setText(availableBalance);
                else
                    amountEdit.setText("");

            } else {
                buyFundSelectionLayout.setVisibility(View.GONE);
                fullBalanceLayout.setVisibility(View.GONE);
                amountEdit.setText("");
            }

            buyFundSymbolLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

        } else {

            buyFundSelectionLayout.setVisibility(View.GONE);
            buyFundSymbolLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            if (fundDetail != null) {

                // A margin of 0 is replaced by 1.2; for example, price 10, minimum count 100 and
                // margin 0 show 10 × 100 × 1.2 = 1200.
                double minAmount, arj = fundDetail.fundDetailModel.result.item.mARJ == 0 ? 1.2 : fundDetail.fundDetailModel.result.item.mARJ;
                
                if (isBuy)
                    minAmount = (fundDetail.fundDetailModel.result.item.bIRIM_FIYAT * fundDetail.fundDetailModel.result.item.mIN_ADET) * arj;
                else
                    minAmount = (fundDetail.fundDetailModel.result.item.bIRIM_FIYAT * fundDetail.fundDetailModel.result.item.mIN_SATIS_ADET) * arj;

                minAmountText.setText(dfSymbolDecMonetary.format(minAmount));
            }

            if (isBuy) {

                amountLayout.setVisibility(View.GONE);
                totalAmountLayout.setVisibility(View.GONE);
                allSellLayout.setVisibility(View.GONE);

                if (fullBalanceSymbolLayout != null) {

                    fullBalanceSymbolLayout.setVisibility(View.VISIBLE);

                    // A full-balance choice made on the amount field before a fund was picked
                    // moves to the total field's mark, then the amount mark is cleared.
                    fullBalanceSymbolCheck.setChecked(fullBalanceCheck.isChecked() || fullBalanceSymbolCheck.isChecked());   // Tüm bakiye seçimi fon simgesi işaretine taşınır
                    fullBalanceCheck.setChecked(false);

                    totalEdit.setText(fullBalanceSymbolCheck.isChecked() ? availableBalance : "");
                }

            } else {

                // Sell shows holdings, total value and the all-sell option instead of the balance
                // mark.
                amountLayout.setVisibility(View.VISIBLE);
                totalAmountLayout.setVisibility(View.VISIBLE);
                allSellLayout.setVisibility(View.VISIBLE);

                if (fullBalanceSymbolLayout != null)
                    fullBalanceSymbolLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the fund by the first three characters of code, so code needs at least three;
     * "ABCDE" looks up "ABC". The side comes from the static isBuySell.
     */
    public void setBuySellPage(String code)
    {
        selectedFund = DefaultApplication.getFunds(code.substring(0, 3));
        setCurrentTab(isBuy = DefaultApplication.isBuySell);

        if (!fromSelection) // Eğer ki  onActivityResulttan gelmiyorsa yeniden API call ediyor (!!)
            fetchDetailIfSelected();
    }

    /**
     * Sets the side, restyles both tab buttons and the send button, then recomputes panel
     * visibility.
     */
    public void setCurrentTab(boolean buy)
    {
        this.isBuy = buy;

        buyFundSelectionLayout.setVisibility(isBuy ? View.VISIBLE : View.GONE);

        if (isBuy) {

            btnBuy.setBackgroundResource(R.drawable.selector_btn_buy_bg);
            btnSell.setBackgroundResource(R.drawable.selector_btn_buy_sell_unselected_bg);
            sendButton.setBackgroundResource(R.drawable.selector_btn_buy_bg);

            btnBuy.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.white));
            btnSell.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.black));

        } else {

            btnSell.setBackgroundResource(R.drawable.selector_btn_sell_bg);
            btnBuy.setBackgroundResource(R.drawable.selector_btn_buy_sell_unselected_bg);

            sendButton.setBackgroundResource(R.drawable.selector_btn_sell_bg);
            btnBuy.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.black));
            btnSell.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.white));
        }

        updateViewVisibility();
    }

    /**
     * Fills the detail panel from fundDetail, which must be non-null whenever selectedFund is set.
     */
    void updateDetailViews()
    {
        DecimalFormat df = NumberHelpers.createBridgeDecimalFormatWithGrouping(5);

        if (selectedFund != null) {

            if (!isBuy)
                checkFundInPortfolio(fundDetail.fundDetailModel.result.item.fON_KODU); // Satışta fonun portföyde olup olmadığını kontrol eder

            fundNameText.setText(fundDetail.fundDetailModel.result.item.fON_ADI);
            fundTypeText.setText(selectedFund.fund_kind);
            fundCodeText.setText(fundDetail.fundDetailModel.result.item.fON_KODU);

            priceText.setText(df.format(fundDetail.fundDetailModel.result.item.bIRIM_FIYAT));

            // Created here if not yet set; onAllSellClick parses the total with this same format.
            if (dfSymbolDecMonetary == null)
                dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());

            // Same lookup as getPortfolioAmount: case is ignored, the last match wins and the
            // result is 0 if there is no match.
            double portfolioAmount = 0;

            if (portfolioFunds != null && portfolioFunds.length > 0) {

                for (PortfolioFund portfolioFund : portfolioFunds) {

                    if (selectedFund.fund_code.equalsIgnoreCase(portfolioFund.fON_KODU))
                        portfolioAmount = portfolioFund.pAY_ADEDI;
                }
            }

            amountText.setText(Util.createDecimalFormatWithGrouping(0).format(portfolioAmount));

            // Total value is sell price times shares, e.g. 2.5 × 400 = 1000; onAllSellClick reads
            // this text back.
            totalAmountText.setText(dfSymbolDecMonetary.format(fundDetail.fundDetailModel.result.item.bIRIM_FIYAT_SATIS * portfolioAmount));
            expDateText.setText(fundDetail.fundDetailModel.result.takasTarihi);

            // On buy, the total field follows the balance mark each time the details refresh.
            if (isBuy && fullBalanceSymbolCheck != null) {

                if (fullBalanceSymbolCheck.isChecked())
                    totalEdit.setText(availableBalance);
                else
                    totalEdit.setText("");
            }
        }
    }

    /**
     * Shows progress and fetches the available balance. Only a non-empty value replaces
     * availableBalance and shows the label, so an empty one keeps the earlier value.
     */
    void loadBalance()
    {
        showProgress(getString(R.string.color_lavender));

        balanceTask = new FundAvilableBalanceTask(getActivity(), new TaskHandler<FundAvilableBalanceResponse>(null) {
            @Override
            public void onTaskComplete(FundAvilableBalanceResponse response) {
                stopProgress();

                if (response.getStatus() == ResponseStatus.OK) {

                    if (response.fundAvilableBalanceModel.result.bakiye != null && !response.fundAvilableBalanceModel.result.bakiye.equals("")) {

                        String message = "Kullanılabilir Bakiye : " + response.fundAvilableBalanceModel.result.bakiye + " TL";

                        availableBalance = response.fundAvilableBalanceModel.result.bakiye;
                        balanceText.setText(message);
                        balanceText.setVisibility(View.VISIBLE);
                    }

                } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {

                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);

                } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {

                    DialogHelpers.showInfoDialog(getActivity(), "Bilgi", response.getDescription(), "Tamam", colorName);
                }
            }
        });

        balanceTask.execute();
    }

    /**
     * Entry point for loading a fund; with no fund, it shows an error dialog instead.
     */
    void fetchDetailIfSelected()
    {
        if (selectedFund == null)
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_error_fund_message), "Tamam",
                    DialogHelpers.getColorIDFromString(getActivity(), colorName));
        else
            loadFundDetail();
    }

    /**
     * Fetches detail for selectedFund, which must be non-null, with side code "S" for buy or "B"
     * for sell (as on the order) and its fund code.
     */
    void loadFundDetail()
    {
        showProgress(getString(R.string.color_lavender));

        detailTask = new FundDetailTask(getActivity(), new TaskHandler<FundDetailResponse>(null) {
            @Override
            public void onTaskComplete(FundDetailResponse response)
            {
                stopProgress();
                // Cleared on every outcome, so later setBuySellPage calls fetch again.
                fromSelection = false;

                if (response.getStatus() == ResponseStatus.OK) {

                    if (response.fundDetailModel.result.item != null) {

                        // Stored only when the item exists; a missing item leaves the earlier
                        // detail and views untouched.
                        fundDetail = response;
                        updateViewVisibility();
                        updateDetailViews();
                    }

                } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {

                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam",
                            DialogHelpers.getColorIDFromString(getActivity(), colorName));

                    // On failure the fund is dropped and the selection panel returns.
                    selectedFund = null;
                    updateViewVisibility();

                } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {

                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);

                    selectedFund = null;
                    updateViewVisibility();
                }
            }
        }, isBuy ? "S" : "B", selectedFund.fund_code);

        detailTask.execute();
    }

    /**
     * Fetches pending orders. A non-null result with rows expands the list; an empty one collapses
     * it and shows the not-found header.
     */
    void loadOrders()
    {
        showProgress(getString(R.string.color_lavender));

        ordersTask = new FundOrdersTask(getActivity(), new TaskHandler<FundOrdersResponse>(null) {
            @Override
            public void onTaskComplete(FundOrdersResponse response)
            {
                stopProgress();

                if (response.getStatus() == ResponseStatus.OK) {

                    FundOrderInfo[] items = response.fundOrdersModel.result.items;
                    if (items != null) {

                        orderInfos = items;

                        if (orderInfos.length == 0) {
                            waitingOrderListLayout.setVisibility(View.GONE);
                            waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
                            waitingHeader.setText(R.string.str_order_not_found);

                        } else {
                            waitingOrderListLayout.setVisibility(View.VISIBLE);
                            waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up_path_lavender));
                            waitingHeader.setText(R.string.str_fund_order_tracking);
                        }

                        // Without a responder activity the adapter is not updated, although the
                        // header and visibility have already changed.
                        if (DefaultApplication.instance.getFragmentResponderActivity() == null)
                            return;

                        // setData is posted to the main thread through the responder activity.
                        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ordersAdapter.setData(orderInfos);
                            }
                        });
                    }

                } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {

                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam",
                            DialogHelpers.getColorIDFromString(getActivity(), colorName));

                } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {

                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                }
            }
        });

        ordersTask.execute();
    }

    /**
     * Fetches holdings without a progress indicator; an unsuccessful status is only logged.
     */
    void loadPortfolio() {

        portfolioTask = new FundPortfolioTask(DefaultApplication.instance.getFragmentResponderActivity().getContext(), new TaskHandler<FundPortfolioResponse>(null) {
            @Override
            public void onTaskComplete(FundPortfolioResponse response) {

                if (response.getStatus() == ResponseStatus.OK) {

                    PortfolioFund[] items = response.fundPortfolioModel.result.items;
                    // Only a non-empty list replaces the holdings; an empty one keeps the earlier
                    // array.
                    if (items.length > 0)
                        portfolioFunds = items;

                } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {

                    LogUtils.e("FundPortfolioTask error message : " + response.getDescription());

                } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                }
            }
        });

        portfolioTask.execute();
    }
}
