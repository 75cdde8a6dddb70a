/*
 * Lets the user pick from a list of funds whose codes arrive in the "DATA_LIST" extra. Each code
 * is resolved to an ActiveFunds entry once and kept in funds. Typing filters that list by
 * fund-code prefix, and each change rebuilds the list adapter, which also gets the stock names of
 * the Fon symbol pages. OK ends with RESULT_OK and no result data.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.adapters.ChooseFundListViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FundSelectionActivity extends BaseActivity {

    /**
     * Full list, filled once in onCreate; search never changes it and only builds filtered copies.
     */
    private final ArrayList<ActiveFunds> funds = new ArrayList<>();
    private ListView fundListView;
    /**
     * Fon symbol pages whose stock names are passed to every new adapter; read again from Realm on
     * each search change.
     */
    private List<SymbolPage> symbolPages;
    private EditText searchEdit;
    private ImageView clearButton;

    private void setupSearch() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Prefix match on the upper-cased text: "ab" keeps "ABC" but not "XAB". Empty text
                // matches every fund, so clearing the search shows the full list again.
                ArrayList<ActiveFunds> list = new ArrayList<>();
                for (ActiveFunds fund : funds) {
                    String keyWord = text.toString().toUpperCase(Locale.ROOT);
                    if (fund.fund_code.startsWith(keyWord))
                        list.add(fund);
                }
                // Reloaded before showFunds, so the adapter gets the current page names.
                symbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                        SymbolListPageType.Fon.getValue());
                showFunds(list);
                // The clear button is visible only while there is text to clear.
                if (text.toString().length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Keeps the intent's code order; each code is resolved through DefaultApplication.getFunds.
     */
    private void loadFunds(ArrayList<String> fundCodes) {
        for (String code : fundCodes)
            funds.add(DefaultApplication.getFunds(code));
    }

    private ArrayList<String> getStockNames(List<SymbolPage> symbols) {
        ArrayList<String> stockNames = new ArrayList<>();
        for (int i = 0; i < symbols.size(); i++)
            stockNames.add(symbols.get(i).getStockName());
        return stockNames;
    }

    /**
     * Setting empty text fires afterTextChanged, which restores the full list and hides the clear
     * button.
     */
    private void clearSearch(View view) {
        searchEdit.setText("");
    }

    /**
     * Returns RESULT_OK with no intent data.
     */
    private void confirmSelection(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showFunds(ArrayList<ActiveFunds> fundArrayList) {
        ChooseFundListViewAdapter adapter = new ChooseFundListViewAdapter(this, fundArrayList,
                getStockNames(symbolPages));
        fundListView.setAdapter(adapter);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_choose_bes_fund);
        fundListView = findViewById(R.id.choose_fund_listview);
        searchEdit = findViewById(R.id.choose_fund_edittext_search);
        clearButton = findViewById(R.id.choose_fund_imageview_delete);
        TextView titleTV = findViewById(R.id.tv_title);
        TextView okTV = findViewById(R.id.choose_fund_textview_ok);
        symbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                SymbolListPageType.Fon.getValue());
        // Titles and fund codes come from the "TITLE" and "DATA_LIST" extras of the starting
        // intent.
        ArrayList<String> fundCodes = getIntent().getStringArrayListExtra("DATA_LIST");
        loadFunds(fundCodes);
        titleTV.setText(getIntent().getStringExtra("TITLE"));
        // symbolPages must be loaded before this first showFunds, because the adapter is built
        // with their stock names.
        showFunds(funds);
        setupSearch();
        clearButton.setOnClickListener(this::clearSearch);
        okTV.setOnClickListener(this::confirmSelection);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
