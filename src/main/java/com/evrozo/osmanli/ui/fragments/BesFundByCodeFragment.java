/*
 * Shows the BesFundItem records for a list of fund codes passed in the arguments, with a search
 * box that narrows them by code prefix. newInstance stores the codes, onCreate reads them back,
 * and onCreateView loads the items from Realm once, shows them and attaches the search watcher. A
 * delete icon clears the query.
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

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.adapters.ChooseBesFundListViewAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

public class BesFundByCodeFragment extends BaseFragment {

    private ListView listView;
    private EditText searchEditText;
    private ImageView deleteImageView;

    /**
     * Holds every loaded item and is only ever appended to; the filter builds new lists from it,
     * so clearing the search brings all the items back.
     */
    private final ArrayList<BesFundItem> fundItems = new ArrayList<>();
    private ArrayList<String> fundCodes = new ArrayList<>();

    private void addSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<BesFundItem> result = new ArrayList<>();
                for(BesFundItem item: fundItems) {
                    // The query is uppercased with Locale.ROOT and matched as a case-sensitive
                    // prefix of each code, so typing "ab" keeps a code like "AB12" but not "ab12";
                    // empty text keeps every item.
                    String cs = s.toString().toUpperCase(Locale.ROOT);
                    if (item.getCode().startsWith(cs)) {
                        result.add(item);
                    }
                }
                // A new adapter is built on each edit.
                showFundList(result);


                // The delete icon is shown only while there is text to clear.
                if (s.toString().length() > 0) {
                    deleteImageView.setVisibility(View.VISIBLE);
                } else {
                    deleteImageView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Looks up each code in the default Realm in the given order and appends whatever is returned.
     */
    private void loadFundItems(ArrayList<String> codes) {
        for (String c : codes) {
            BesFundItem item = BesFundItem.RealmHelpers.getBesFundItem(Realm.getDefaultInstance(), c);
            fundItems.add(item);
        }
    }

    private void showFundList(ArrayList<BesFundItem> items) {
        ChooseBesFundListViewAdapter arrayAdapter = new ChooseBesFundListViewAdapter(getActivity(), items);
        listView.setAdapter(arrayAdapter);
    }

    public static BesFundByCodeFragment newInstance(ArrayList<String> priceList) {

        BesFundByCodeFragment fragment = new BesFundByCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("FUND_LIST", priceList);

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
        // Returning the cached view also keeps loadFundItems from appending the same items a
        // second time.
        if (rootView != null) {
            return rootView;
        }

        this.rootView = onCreateViewInflate(inflater, R.layout.fragment_fund_by_code_layout, container);
        this.listView = this.rootView.findViewById(R.id.choose_fund_listview);
        this.searchEditText = this.rootView.findViewById(R.id.choose_fund_edittext_search);
        this.deleteImageView = this.rootView.findViewById(R.id.choose_fund_imageview_delete);

        loadFundItems(fundCodes);
        showFundList(fundItems);
        addSearchWatcher();

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which restores the full list and
                // hides this icon.
                searchEditText.setText("");
            }
        });

        return this.rootView;
    }

}
