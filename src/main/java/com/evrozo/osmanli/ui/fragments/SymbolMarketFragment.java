/*
 * Arguments put in by newInstance are read into fields in onCreate, and every onResume rebuilds
 * the list through showItems. In UNDERLYING_SELECTION mode with no cached underlyings it also asks
 * UnderlyingService for them, passes the answer through SymbolListHelper and rebuilds the list on
 * the main thread, after success or failure alike. The items list is shared by showItems and the
 * click listener, so a tapped position maps to the text on screen. A tap builds an
 * ASymbolAddFragment for that text and replaces the screen with it.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.helpers.SymbolListHelper;
import com.evrozo.osmanli.realm.Market;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;
import com.belmenex.dumrul.rest.services.UnderlyingService;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The market picker in front of the symbol pickers: for adding to a watch list (SYMBOL_ADD) or to
 * the news alarms (NEWS_ADD) it lists the markets, for the futures and options pages
 * (UNDERLYING_SELECTION) the underlyings. A tap opens the symbol picker of that market.
 */
public class SymbolMarketFragment extends BaseFragment {
    /**
     * A missing mode argument becomes SYMBOL_ADD, and any unknown mode string takes the same else
     * branches as SYMBOL_ADD in showItems and openSymbols.
     */
    public static final String NEWS_ADD = "NEWS_ADD";
    public static final String SYMBOL_ADD = "SYMBOL_ADD";
    public static final String UNDERLYING_SELECTION = "UNDERLYING_SELECTION";

    /** The markets that ASymbolAddFragment reads by name, ahead of the stored market list. */
    private static final String[] FIXED_MARKETS = {"BIST Hisse Senedi", "BIST 30", "BIST Varantlar"};

    @Inject
    UnderlyingService underlyingService;

    private String mode;
    /**
     * Compared with SymbolListPageType values: Opsiyon selects the option underlyings, every other
     * value the futures ones.
     */
    private int pageType;
    private boolean futureList;
    /**
     * Passed on unchanged to the symbol picker.
     */
    private int goBackCount;
    private ListView listView;
    /**
     * Cleared and refilled by each showItems, and read by the click listener at tap time.
     */
    private final List<String> items = new ArrayList<>();

    public static SymbolMarketFragment newInstance(String mode, int pageType, boolean futureList, int goBackCount, String color) {
        SymbolMarketFragment fragment = new SymbolMarketFragment();
        Bundle args = new Bundle();
        args.putString("MODE", mode);
        args.putInt("PAGE_TYPE", pageType);
        args.putBoolean("FutureList", futureList);
        args.putInt("GO_BACK_COUNT", goBackCount);
        args.putString("COLOR", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        mode = args.getString("MODE", SYMBOL_ADD);
        pageType = args.getInt("PAGE_TYPE");
        futureList = args.getBoolean("FutureList");
        goBackCount = args.getInt("GO_BACK_COUNT");
        // A missing color, or a null one passed to newInstance, keeps the inherited colorName,
        // since Bundle.getString with a default returns the default for a null value too.
        colorName = args.getString("COLOR", colorName);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateViewInflate(inflater, R.layout.fragment_symbol_market, container);
        listView = rootView.findViewById(R.id.lvSymbolMarket);
        listView.setOnItemClickListener((parent, view, position, id) -> openSymbols(items.get(position)));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made only while the cache is empty; showItems below runs at once anyway,
        // so the list can first show empty and fill in when the answer arrives.
        if (UNDERLYING_SELECTION.equals(mode) && underlyings().isEmpty()) {
            underlyingService.requestUnderlyingList(new ResponseListener<UnderlyingMainCategory>() {
                @Override
                public void onSuccess(UnderlyingMainCategory mainCategory) {
                    new SymbolListHelper().setUnderlyingListsData(mainCategory);
                    DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> showItems());
                }

                @Override
                public void onFail(String errorMessage, Throwable exception) {
                    // On failure the list is rebuilt from whatever is cached, which may still be
                    // empty.
                    DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> showItems());
                }
            });
        }
        showItems();
    }

    private void showItems() {
        // The callbacks can arrive after the fragment is detached; with no context the list is
        // left alone.
        if (getContext() == null) {
            return;
        }
        items.clear();
        if (UNDERLYING_SELECTION.equals(mode)) {
            items.addAll(underlyings());
        } else {
            // The fixed markets come first, then each stored market's Borsa name not yet listed,
            // then "Tüm Semboller" last. Example: stored Borsa names "BIST 30" and "X" give the
            // three fixed markets, "X", then "Tüm Semboller".
            for (String market : FIXED_MARKETS) {
                items.add(market);
            }
            for (Market market : RealmHelper.getMarkets(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance())) {
                if (!items.contains(market.getBorsa())) {
                    items.add(market.getBorsa());
                }
            }
            items.add("Tüm Semboller");
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_tv, R.id.text1, items));
    }

    /** The underlyings of the futures page, or of the options page, in the order the lists give them. */
    private List<String> underlyings() {
        Map<String, List<String>> lists = pageType == SymbolListPageType.Opsiyon.getValue()
                ? DefaultApplication.instance.optionUnderlyingList : DefaultApplication.instance.futureUnderlyingList;
        List<String> underlyings = new ArrayList<>();
        // Groups are flattened in the map's iteration order and only the first occurrence is kept.
        // Example: groups [a, b] then [b, c] give [a, b, c].
        for (List<String> group : lists.values()) {
            for (String underlying : group) {
                if (!underlyings.contains(underlying)) {
                    underlyings.add(underlying);
                }
            }
        }
        return underlyings;
    }

    private void openSymbols(String market) {
        ASymbolAddFragment fragment;
        if (NEWS_ADD.equals(mode)) {
            fragment = ASymbolAddFragment.newInstance(SymbolNewsAddFragment.class, market, pageType, goBackCount, colorName, futureList);
        } else if (UNDERLYING_SELECTION.equals(mode)) {
            // In this mode the futures flag comes from the page type, true only for Vadeli, and
            // the futureList argument is not used.
            fragment = ASymbolAddFragment.newInstance(SymbolAddFragment.class, market, pageType, goBackCount, colorName,
                    pageType == SymbolListPageType.Vadeli.getValue());
        } else {
            // Covers SYMBOL_ADD and any unknown mode.
            fragment = ASymbolAddFragment.newInstance(SymbolAddFragment.class, market, pageType, goBackCount, colorName, futureList);
        }
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }
}
