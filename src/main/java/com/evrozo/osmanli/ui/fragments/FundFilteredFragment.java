/*
 * Shows a filterable, sortable list of funds and lets the user open a fund's detail page. Four
 * selector rows each open SelectionActivity for a result. The returned text is written into a
 * matching label, and a size field holds a minimum portfolio size. applyFilters reads those labels
 * back, filters the application-wide fund array by kind, manager and size, and optionally sorts by
 * the chosen return period and cuts the list to the first N. It stores the result in activeFunds
 * and hands it to the adapter. Tapping the header label cycles currentIndex, which picks the value
 * each row shows, and tapping a row opens the detail page by position in activeFunds.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.evrozo.osmanli.ui.views.EditTextType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

@SuppressLint("SetTextI18n")
public class FundFilteredFragment extends BridgeBaseFragment implements View.OnClickListener {

    /**
     * Order must match the switch in getView: 0 monthly, 1 year-to-date, 2 price, 3 kind, 4 daily,
     * 5 yearly, 6 portfolio manager.
     */
    private final String[] TAB_TITLES = new String[]{"Aylık(%)", "YBG (%)", "Fiyat", "Türü", "Günlük(%)", "Yıllık(%)", "Port. Yön."};
    /**
     * Index into TAB_TITLES. The search button resets it to 0, the header tap advances it, and
     * getView reads it for every row.
     */
    int currentIndex = 0;

    private FundListAdapter adapter;

    private TextView tvMore;

    /**
     * Option lists sent to SelectionActivity. The returned text is matched literally by
     * applyFilters and compareFunds, so edited entries must stay in step with those switches.
     */
    private String[] sortList;
    private String[] lastReturnPeriodList;

    private AvenirMediumEditView etFundSizeValue;

    private TextView tvFundTypeValue;
    private TextView tvFundManagerValue;
    private TextView tvFundPeriodValue;
    private TextView tvFundSortValue;

    private ListView lvFundExtre;

    /**
     * Latest filtered result, in display order. Row clicks index into it by position, so it must
     * hold the same array last passed to the adapter.
     */
    private ActiveFunds[] activeFunds;


    public static FundFilteredFragment newInstance() {
        return new FundFilteredFragment();
    }

    /**
     * Does nothing when the user is not logged in. colorName is read here, at click time, so it is
     * already set by the end of onCreateView.
     */
    private void openFundDetail(String sembol_code) {
        if (AccountManager.getInstance().isLoggedIn()) {
            InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", sembol_code);
            TabFundDetailFragment symbolDetailFragment = TabFundDetailFragment.newInstance(colorName, sembol_code, true);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(symbolDetailFragment);
        }
    }

    @Override
    public void continueViewProcess() {

    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view so listeners are not attached twice and the current filter labels
        // survive a view recreation.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fund_filtered_layout, container, false);

        LinearLayout llFundType = rootView.findViewById(R.id.llFundType);
        llFundType.setOnClickListener(this);

        LinearLayout llFundManager = rootView.findViewById(R.id.llFundManager);
        llFundManager.setOnClickListener(this);

        LinearLayout llFundPeriod = rootView.findViewById(R.id.llFundPeriod);
        llFundPeriod.setOnClickListener(this);

        LinearLayout llFundSort = rootView.findViewById(R.id.llFundSort);
        llFundSort.setOnClickListener(this);

        tvFundTypeValue = rootView.findViewById(R.id.tvFundTypeValue);
        tvFundManagerValue = rootView.findViewById(R.id.tvFundManagerValue);
        tvFundPeriodValue = rootView.findViewById(R.id.tvFundPeriodValue);
        tvFundSortValue = rootView.findViewById(R.id.tvFundSortValue);


        etFundSizeValue = rootView.findViewById(R.id.etFundSizeValue);
        // Tapping the field strips commas and reformats with the non-grouping format so the user
        // edits plain digits, e.g. "2,000,000" parses as 2000000.0 first. Text that does not parse
        // is left unchanged.
        etFundSizeValue.setOnClickListener(v ->formatFundSize(v));

        etFundSizeValue.setOnEditorActionListener((v, actionId, event) ->
                onSizeEditorAction(v,actionId,event));

        etFundSizeValue.setKeyboardBackPressListener(editTextType -> onSizeKeyboardBack(editTextType));


        Button btnSearch = rootView.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        // The first entry of each list is "Hepsi", which applyFilters turns into an empty string,
        // meaning no filter or no limit.
        lastReturnPeriodList = new String[]{"Hepsi", "Günlük", "Son 1 Ay", "Son 1 Yıl", "Yılbaşından Bugüne"};
        sortList = new String[]{"Hepsi", "İlk 5 Fon", "İlk 10 Fon", "İlk 15 Fon"};

        // Must run before applyFilters, which reads these labels and the size field.
        setDefaultFilters();


        lvFundExtre = rootView.findViewById(R.id.lvFundExtre);
        lvFundExtre.setOnItemClickListener((adapterView, view, position, id) ->
                onFundItemClick(adapterView, view, position, id));


        tvMore = rootView.findViewById(R.id.tv3);
        tvMore.setOnClickListener(this);

        // Runs once with the defaults: minimum size 2,000,000 and descending sort by monthly
        // return.
        applyFilters();

        colorName = getString(R.string.color_lavender);
        return rootView;
    }


    private void formatFundSize(View v) {
        DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithNotGrouping(0);
        try {
            double input = Double.parseDouble(etFundSizeValue.getText().toString().replace(",", ""));
            etFundSizeValue.setText(decimalFormat.format(input));
            etFundSizeValue.setSelection(etFundSizeValue.getText().toString().length());
        } catch (NumberFormatException ex) {
        }


    }

    /**
     * Returning true on DONE consumes the action, and any other action returns false so normal
     * handling continues. If parsing throws, the reformat and hideKeyboard are skipped but DONE is
     * still consumed.
     */
    private boolean onSizeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
                double input = Double.parseDouble(etFundSizeValue.getText().toString());
                etFundSizeValue.setText(decimalFormat.format(input));
                etFundSizeValue.setSelection(etFundSizeValue.getText().toString().length());
                hideKeyboard(getActivity());

            } catch (Exception ex) {

            }
            return true;
        }
        return false;
    }


    void setDefaultFilters() {
        DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
        // Default minimum portfolio size. It is shown with grouping because applyFilters parses
        // the field with the grouping format.
        etFundSizeValue.setText(decimalFormat.format(2000000L));

        tvFundTypeValue.setText("Hepsi");
        tvFundManagerValue.setText("Hepsi");
        // Default period, so the first list is sorted by monthly return.
        tvFundPeriodValue.setText("Son 1 Ay");
        tvFundSortValue.setText("Hepsi");


    }


    /**
     * When the keyboard is dismissed with back, the grouped format is restored, so the field goes
     * back to the form applyFilters parses.
     */
    private void onSizeKeyboardBack(EditTextType editTextType) {
        DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
        try {
            double input = Double.parseDouble(etFundSizeValue.getText().toString().replaceAll(",", ""));
            etFundSizeValue.setText(decimalFormat.format(input));
            etFundSizeValue.setSelection(etFundSizeValue.getText().toString().length());
        } catch (NumberFormatException ex) {
        }
    }

    private void onFundItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps directly into activeFunds because the adapter shows that array unchanged.
        openFundDetail(activeFunds[position].fund_code);
    }


    private void refreshAdapter() {
        adapter.setFunds(activeFunds);
    }

    /**
     * Filtering pipeline: kind, then manager, then minimum size, then an optional sort, then an
     * optional top-N cut. Each stage builds a new list, and the labels are read only here, so new
     * selections take effect only when this runs again.
     */
    void applyFilters() {

        String selectionFontType = tvFundTypeValue.getText().toString().trim();
        if (selectionFontType.equals("Hepsi"))
            selectionFontType = "";
        else
            selectionFontType = tvFundTypeValue.getText().toString().trim();

        String selectionPortfolioManager = tvFundManagerValue.getText().toString().trim();
        if (selectionPortfolioManager.equals("Hepsi"))
            selectionPortfolioManager = "";
        else
            selectionPortfolioManager = tvFundManagerValue.getText().toString().trim();

        DecimalFormat decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
        double selectedFundSize = 0.0;
        try {
            // If parsing fails, the threshold stays 0.0, so only funds with a positive portfolio
            // size pass the size filter.
            selectedFundSize = decimalFormat.parse(etFundSizeValue.getText().toString().trim()).doubleValue();
        } catch (Exception ex) {
        }


        String selectionTime = tvFundPeriodValue.getText().toString().trim();
        if (selectionTime.equals("Hepsi"))
            selectionTime = "";
        else
            selectionTime = tvFundPeriodValue.getText().toString().trim();

        String selectionSorting = tvFundSortValue.getText().toString().trim();
        if (selectionSorting.equals("Hepsi"))
            selectionSorting = "";
        else
            selectionSorting = tvFundSortValue.getText().toString().trim();


        // -1 means no limit. The "Hepsi" choice became "" above, which matches no case.
        int selectionSize = -1;
        switch (selectionSorting) {
            case "İlk 5 Fon":
                selectionSize = 5;
                break;
            case "İlk 10 Fon":
                selectionSize = 10;
                break;
            case "İlk 15 Fon":
                selectionSize = 15;
                break;
        }

        ArrayList<ActiveFunds> activeUfondList = new ArrayList<>();
        ArrayList<ActiveFunds> managerUFondList = new ArrayList<>();
        ActiveFunds[] fondList = DefaultApplication.activeFundsesArray;

        //fon türü seçilmişse sadece o türdeki fonları alıyoruz
        if (selectionFontType.length() > 0) {
            for (ActiveFunds fonItem : fondList) {
                if (fonItem.fund_kind.equals(selectionFontType))
                    activeUfondList.add(fonItem);
            }
        } else {
            // Copies the shared array into its own list, so the later steps work on a list
            // separate from DefaultApplication.activeFundsesArray.
            activeUfondList = new ArrayList<>(Arrays.asList(fondList));
        }

        //Yonetici Filtresi
        if (selectionPortfolioManager.length() > 0) {
            for (ActiveFunds fonItem : activeUfondList) {
                if (fonItem.portfolio_manager.equals(selectionPortfolioManager))
                    managerUFondList.add(fonItem);
            }

            // Only replaced when a manager is chosen; otherwise the kind-filtered list passes
            // through.
            activeUfondList = new ArrayList<ActiveFunds>(managerUFondList);
        }

        //Fon büyükülüğü filtresi
        ArrayList<ActiveFunds> sizeUFondList = new ArrayList<>();
        for (ActiveFunds fonItem : activeUfondList) {
            // Strictly greater than the threshold: with 2,000,000 as the minimum, a fund of
            // exactly 2,000,000 is dropped.
            if (fonItem.fund_portfolio_size > selectedFundSize)
                sizeUFondList.add(fonItem);
        }

        ArrayList<ActiveFunds> sortedFondList = new ArrayList<ActiveFunds>(sizeUFondList);
        // Without a period the funds keep their source order. Collections.sort is stable, so funds
        // with equal values also keep that order.
        if (!selectionTime.equals("")) {
            // selectionTime is reassigned above, so it cannot be captured by the lambda. This
            // final copy can.
            String s = selectionTime;
            Collections.sort(sortedFondList, (o1, o2) -> compareFunds(s, o1, o2));
        }

        //fil kaydı sayısı
        if (selectionSize > 0) {
            int kayitSayisi = 0;
            ArrayList<ActiveFunds> finalSortedFondList = new ArrayList<>();

            for (ActiveFunds fondItem : sortedFondList) {

                finalSortedFondList.add(fondItem);
                // The pre-increment counts the fund just added, so the loop stops right after the
                // selectionSize-th item.
                if (++kayitSayisi == selectionSize)
                    break;
            }

            sortedFondList = new ArrayList<>(finalSortedFondList);
        }

        activeFunds = sortedFondList.toArray(new ActiveFunds[0]);
        showResults();

    }

    /**
     * Compares o2 against o1, which gives a descending order: monthly returns 3.2 and 1.5 put 3.2
     * first. An unknown period returns 0 and changes nothing.
     */
    private static int compareFunds(String selectionTime, ActiveFunds o1, ActiveFunds o2) {
        switch (selectionTime) {
            case "Günlük":
                return Double.compare(o2.fund_daily, o1.fund_daily);
            case "Son 1 Ay":
                return Double.compare(o2.fund_montly, o1.fund_montly);
            case "Son 1 Yıl":
                return Double.compare(o2.fund_yearly, o1.fund_yearly);
            case "Yılbaşından Bugüne":
                return Double.compare(o2.fund_year_today, o1.fund_year_today);
            default:
                break;
        }
        return 0;

    }


    /**
     * Only updates the label text. The list is refiltered when the search button is pressed.
     * Request codes 100 to 103 match the ones onClick starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        String strValue = data.getStringExtra("selected_item");
        if (requestCode == 100) {
            tvFundTypeValue.setText(strValue);
        } else if (requestCode == 101) {
            tvFundManagerValue.setText(strValue);
        } else if (requestCode == 102) {
            tvFundPeriodValue.setText(strValue);
        } else if (requestCode == 103) {
            tvFundSortValue.setText(strValue);
        }
    }

    @Override
    public void onClick(View v) {


        // Each selector row launches SelectionActivity with its own request code, which
        // onActivityResult maps back to the matching label.
        if (v.getId() == R.id.llFundType) {
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", DefaultApplication.fundTypeList);
            intent.putExtra("page_title", "Türü");

            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.llFundManager) {
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", DefaultApplication.fundManagerList);
            intent.putExtra("page_title", "Yönetici");
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.llFundPeriod) {
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", lastReturnPeriodList);
            intent.putExtra("page_title", "Getiri Dönemi");
            startActivityForResult(intent, 102);
        } else if (v.getId() == R.id.llFundSort) {
            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", getString(R.string.color_lavender));
            intent.putExtra("selection_data", sortList);
            intent.putExtra("page_title", "Sıralama");
            startActivityForResult(intent, 103);
        } else if (v.getId() == R.id.btnSearch) {
            // Resets the column to the monthly value before refiltering. applyFilters runs
            // synchronously between the progress calls.
            showProgress(getString(R.string.color_lavender));
            tvMore.setText(TAB_TITLES[0]);
            currentIndex = 0;
            applyFilters();
            stopProgress();

        } else if (v.getId() == R.id.tv3) {
            // Wraps after the last title: from 6 back to 0. Only the displayed column changes, so
            // notifyDataSetChanged redraws rows without refiltering.
            if (++currentIndex == TAB_TITLES.length) {
                currentIndex = 0;
            }
            tvMore.setText(TAB_TITLES[currentIndex]);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Creates the adapter once and keeps it. The new data is pushed through refreshAdapter on the
     * main thread.
     */
    void showResults() {
        if (adapter == null) {
            adapter = new FundListAdapter();
        }
        lvFundExtre.setAdapter(adapter);

        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() ->
                refreshAdapter());
    }

    /**
     * Binds activeFunds rows: code, name, and one value chosen by currentIndex.
     */
    private class FundListAdapter extends BaseAdapter {

        private ActiveFunds[] funds;
        private final LayoutInflater inflater;

        private FundListAdapter() {
            this.funds = new ActiveFunds[0];
            // Gets the inflater from the host activity at construction. showResults first builds
            // the adapter from onCreateView, while the fragment is attached.
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public int getCount() {
            // A null array counts as an empty list.
            return funds == null ? 0 : funds.length;
        }

        @Override
        public ActiveFunds getItem(int position) {
            return funds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the array reference and asks the list to redraw.
         */
        public void setFunds(ActiveFunds[] funds) {
            this.funds = funds;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            FundRowHolder holder;
            // View holder pattern: lookups run only when a row is first inflated, and recycled
            // rows reuse them through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_symbollist_without_expandable_swipe_row_fon_flter, parent, false);
                holder = new FundRowHolder();

                holder.tvCode = convertView.findViewById(R.id.tv_1);
                holder.tvFundName = convertView.findViewById(R.id.tv_2);
                holder.tvValue = convertView.findViewById(R.id.tv_3);
                holder.itemLayout = convertView.findViewById(R.id.itemLL);

                convertView.setTag(holder);
            } else {
                holder = (FundRowHolder) convertView.getTag();
            }
            ActiveFunds fund = funds[position];

            // The monetary formatter is built lazily, once, from the configured monetary fraction
            // count.
            if (dfSymbolDecMonetary == null)
                dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());

            if (fund != null) {
                // The price formatter is rebuilt for each non-null row that is bound.
                dfDecFundDigit = NumberHelpers.createBridgeDecimalFormatWithGrouping(5);


                holder.tvCode.setText(fund.fund_code);
                holder.tvFundName.setText(fund.fund);

                // Cases must follow TAB_TITLES order. An index outside 0 to 6 leaves the previous
                // text of a recycled row.
                switch (currentIndex) {
                    case 0:
                        holder.tvValue.setText(dfSymbolDecMonetary.format(fund.fund_montly));
                        break;
                    case 1:
                        holder.tvValue.setText(dfSymbolDecMonetary.format(fund.fund_year_today));
                        break;
                    case 2:
                        holder.tvValue.setText(dfDecFundDigit.format(fund.fund_price));
                        break;
                    case 3:
                        holder.tvValue.setText(fund.fund_kind);
                        break;
                    case 4:
                        holder.tvValue.setText(dfSymbolDecMonetary.format(fund.fund_daily));
                        break;
                    case 5:
                        holder.tvValue.setText(dfSymbolDecMonetary.format(fund.fund_yearly));
                        break;
                    case 6:
                        holder.tvValue.setText(fund.portfolio_manager);
                        break;
                }

            }
            // Zebra striping: odd positions grey, even white. It is set on every bind because
            // recycled rows keep their old background.
            if ((position % 2) == 1) {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
            } else {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            return convertView;
        }

        class FundRowHolder {
            TextView tvCode;
            TextView tvFundName;
            TextView tvValue;
            LinearLayout itemLayout;
        }
    }
}
