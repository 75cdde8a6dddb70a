/*
 * Lists funds by code and filters them by code prefix. onCreate reads the fund codes from the
 * arguments; onCreateView resolves each code through DefaultApplication.getFunds into the funds
 * list, loads the fund symbol pages from Realm and passes both to a ChooseFundListViewAdapter.
 * Each edit of the search box rebuilds the adapter with the funds whose code starts with the
 * upper-cased text, re-reading the symbol pages for their stock names. The same edit shows or
 * hides the delete icon, which empties the box when tapped.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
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

public class FundByCodeFragment extends BaseFragment {
    private List<SymbolPage> symbolPages;
    /**
     * The full resolved list, filled once in onCreateView; search results are built from it as new
     * lists, so it is never narrowed.
     */
    private final ArrayList<ActiveFunds> funds = new ArrayList<>();
    private EditText searchEditText;
    private ListView fundListView;
    /**
     * Starts empty so loadFunds has a list to iterate when the fragment has no arguments.
     */
    private ArrayList<String> fundCodes = new ArrayList<>();
    private ImageView deleteImage;

    /**
     * The list is stored under FUND_LIST, the key onCreate reads back with getStringArrayList.
     */
    public static FundByCodeFragment newInstance(ArrayList<String> FundLists, ArrayList<String> FundLists2) {
        FundByCodeFragment fragment = new FundByCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("FUND_LIST", FundLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fundCodes = getArguments().getStringArrayList("FUND_LIST");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadFunds appends to funds, so this early return also keeps a second onCreateView from
        // adding every fund again.
        if (rootView != null) return rootView;

        rootView = onCreateViewInflate(inflater, R.layout.fragment_fund_by_code_layout, container);

        fundListView = rootView.findViewById(R.id.choose_fund_listview);
        searchEditText = rootView.findViewById(R.id.choose_fund_edittext_search);

        deleteImage = rootView.findViewById(R.id.choose_fund_imageview_delete);
        symbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue());
        loadFunds(fundCodes);

        showFunds(funds);

        setupSearch();

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires afterTextChanged, which rebuilds the list and hides this
                // icon.
                searchEditText.setText("");
            }
        });
        return rootView;
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ArrayList<ActiveFunds> matchingFunds = new ArrayList<>();
                for (ActiveFunds fund : funds) {
                    // Upper-casing with Locale.ROOT keeps the result independent of device locale;
                    // typing "ab" gives "AB", which matches code "ABC" but not "XAB".
                    String search_charater = editable.toString().toUpperCase(Locale.ROOT);
                    if (fund.fund_code.startsWith(search_charater))
                        matchingFunds.add(fund);
                }
                // Symbol pages are read again from Realm on each edit, so the stock names passed
                // to the adapter are current.
                symbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue());
                showFunds(matchingFunds);

                // The delete icon is visible only while the box holds text, and INVISIBLE keeps
                // its layout space when hidden.
                if (editable.toString().length() > 0) {
                    deleteImage.setVisibility(View.VISIBLE);
                } else {
                    deleteImage.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    private void loadFunds(ArrayList<String> arrayList) {
        for (String fundCode : arrayList) {
            // Funds are added in the order of the argument codes, so the unfiltered list keeps
            // that order.
            ActiveFunds fund = DefaultApplication.getFunds(fundCode);
            funds.add(fund);
        }
    }

    /**
     * Collects one stock name per symbol page, in page order, for the adapter.
     */
    private ArrayList<String> getStockNames(List<SymbolPage> symbolPages) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < symbolPages.size(); i++) {
            arrayList.add(symbolPages.get(i).getStockName());
        }
        return arrayList;
    }

    private void showFunds(ArrayList<ActiveFunds> FundLists) {
        // A new adapter is built on every call instead of updating the current one.
        fundListView.setAdapter(new ChooseFundListViewAdapter(getActivity(), FundLists, getStockNames(symbolPages)));
    }

}
