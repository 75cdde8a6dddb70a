package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;

/**
 * The home's market summary tab: the currencies, precious metals and bonds of DefaultApplication
 * as three child symbol lists, one under the other. Like RaisingFallingSummaryFragment it keeps the
 * child lists and puts them back into their containers on every resume.
 */
public class MarketSummaryFragment extends BaseFragment {

    private BistListFragment currencyList;
    private BistListFragment metalList;
    private BistListFragment bondList;

    public static Fragment newInstance() {
        return new MarketSummaryFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_summary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currencyList == null) {
            currencyList = summaryList(DefaultApplication.currencyList, "Döviz");
            metalList = summaryList(DefaultApplication.onsList, "Kıymetli Madenler");
            bondList = summaryList(DefaultApplication.bondList, "Tahvil / Bono");
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.market_summary_framelayout_currency, currencyList)
                .replace(R.id.market_summary_framelayout_metal, metalList)
                .replace(R.id.market_summary_framelayout_bond, bondList)
                .commit();
    }

    private BistListFragment summaryList(String[] symbols, String title) {
        BistListFragment list = BistListFragment.getInstanceWithGreenHeadersWithGreenTitleUnderline(symbols, colorName, null, null);
        list.setTitle(title);
        return list;
    }
}
