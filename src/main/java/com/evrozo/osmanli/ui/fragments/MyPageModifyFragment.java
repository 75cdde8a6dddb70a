/*
 * Lets the user review, reorder and edit the symbols stored for one page type, then save them.
 * getInstance packs the page type and color into arguments, onCreate reads them back, and
 * onCreateView tints the toolbar and list to match. Each onResume reloads the names from Realm
 * into symbolNames and wires that list into an adapter with swipe-and-drag touch handling. The add
 * button opens a picker chosen by page type, and the ok button overwrites the stored list for that
 * page type with symbolNames and goes back one step.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.adapters.adjustSymbol.AdjustSymbolListAdapter;
import com.evrozo.osmanli.ui.adapters.adjustSymbol.SwipeAndDragHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyPageModifyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Rebuilt on every onResume and handed to the adapter, so saveSymbolPage writes whatever this
     * list holds at that moment.
     */
    private ArrayList<String> symbolNames;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int pageType;
    /**
     * Kept as "GREEN" only when there are no arguments; values other than the blue or green color
     * strings leave the layout's own backgrounds.
     */
    private String color = "GREEN";


    /**
     * Vadeli and Opsiyon pages open the market fragment in underlying-selection mode, Ise opens
     * the add fragment directly, and any other page type opens the market fragment in symbol-add
     * mode.
     */
    private void openSymbolSelection() {
        String fragmentType = SymbolMarketFragment.SYMBOL_ADD;

        if (pageType == SymbolListPageType.Vadeli.getValue() || pageType == SymbolListPageType.Opsiyon.getValue()) {
            fragmentType = SymbolMarketFragment.UNDERLYING_SELECTION;
        }

        if (pageType == SymbolListPageType.Ise.getValue()) {
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(
                    ASymbolAddFragment.newInstance(SymbolAddFragment.class,
                            "BIST Hisse Senedi", pageType, 1, color, true));

        } else {
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(
                    SymbolMarketFragment.newInstance(fragmentType, pageType, false, 2, color));
        }

    }

    private void saveSymbolPage(){

        // Stored entries for this page type are cleared first, so saving replaces rather than
        // appends; if symbolNames is empty, nothing is inserted and the page ends up empty.
        RealmHelper.removeAllSymbolPageList(Realm.getDefaultInstance(), pageType);

        String[] names = null;

        // The list is copied into an array because insertSymbolPageList takes its names that way;
        // the order of symbolNames becomes the stored order.
        if (symbolNames != null && symbolNames.size() > 0) {
            names = new String[symbolNames.size()];

            for (int i = 0; i < symbolNames.size(); i++) {
                names[i] = symbolNames.get(i);
            }
        }

        if (names != null) {
            RealmHelper.insertSymbolPageList(Realm.getDefaultInstance(), pageType, names);
        }

        DefaultApplication.instance.getFragmentResponderActivity().goBack(1);

    }

    /**
     * The values travel in the arguments bundle, so onCreate can read them again when the fragment
     * is recreated.
     */
    public static MyPageModifyFragment getInstance(int pageType, String color) {
        MyPageModifyFragment fragment = new MyPageModifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_TYPE", pageType);
        bundle.putString("COLOR", color);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadSymbolNames() {

        // A fresh list on each call, so any edits not yet saved are dropped whenever the fragment
        // resumes.
        symbolNames = new ArrayList<>();

        List<SymbolPage> symbolPages = RealmHelper.getSymbolPageList(
                DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), pageType);

        for (int i = 0; i < symbolPages.size(); ++i) {

            symbolNames.add(symbolPages.get(i).getStockName());
        }
    }

    private void onAddSymbolClicked(View view) {
        openSymbolSelection();
    }

    private void onOkClicked(View view) {
        saveSymbolPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            pageType = getArguments().getInt("PAGE_TYPE");
            color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateViewInflate(inflater, R.layout.fragment_my_page_modify, container);

        RelativeLayout layout = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.recyclerview);
        ImageView addSymbol = view.findViewById(R.id.ivAddSymbol);
        ImageView ok = view.findViewById(R.id.ivOk);

        if(color.equals(getString(R.string.color_blue))) {
            recyclerView.setBackgroundResource(R.drawable.rectangle_draw_blue);
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
        } else if(color.equals(getString(R.string.color_green))) {
            recyclerView.setBackgroundResource(R.drawable.rectangle_draw_green);
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
        }

        addSymbol.setOnClickListener(v -> onAddSymbolClicked(v));
        ok.setOnClickListener(v -> onOkClicked(v));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here, rather than in onCreate, lets the list show stored changes made while
        // another fragment was in front.
        loadSymbolNames();

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.adjust_symbol_divider));

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        AdjustSymbolListAdapter adapter = new AdjustSymbolListAdapter(symbolNames, recyclerView, pageType);
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(adapter);
        // SwipeAndDragHelper turns the adapter into an ItemTouchHelper callback; attaching the
        // helper makes swipe and drag gestures on the list reach the adapter.
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);

        adapter.setTouchHelper(touchHelper);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
    }
}
