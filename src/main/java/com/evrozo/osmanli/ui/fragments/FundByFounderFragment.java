/*
 * Lists fund founder names with text filtering and, on a tap, opens FundSelectionActivity for the
 * funds whose portfolio manager matches that name. The names come from the arguments and feed an
 * ArrayAdapter, whose built-in filter narrows them as the search text changes. The tap handler
 * reads the name from the adapter, so positions in a filtered list still resolve to the right
 * name. When the selection activity returns RESULT_OK for request 1, the hosting activity is
 * finished as well.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.ui.activity.FundSelectionActivity;

import java.util.ArrayList;

public class FundByFounderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private EditText searchEditText;
    private ListView founderListView;
    private ArrayAdapter<String> founderAdapter;
    private ArrayList<String> founders = new ArrayList<>();

    public static FundByFounderFragment newInstance(ArrayList<String> FundLists) {
        FundByFounderFragment fragment = new FundByFounderFragment();
        Bundle args = new Bundle();
        args.putSerializable("FUND_FOUNDER", FundLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the one openFundsByManager uses; other codes or a cancelled result leave this
        // screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The fragment may be detached when the result arrives, in which case there is no
            // activity to finish.
            if (getActivity() == null) return;
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            founders = getArguments().getStringArrayList("FUND_FOUNDER");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) return rootView;

        rootView = onCreateViewInflate(inflater,R.layout.fragment_fund_by_founder_layout,container);

        founderListView = rootView.findViewById(R.id.choose_founder_listview);
        searchEditText = rootView.findViewById(R.id.choose_fund_edittext_search);

        // Every row uses list_item_tv with the name in text1; the adapter shows the founders list
        // taken from the arguments.
        founderAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_tv, R.id.text1, founders);
        founderListView.setAdapter(founderAdapter);
        founderListView.setOnItemClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // ArrayAdapter's filter runs off the UI thread and keeps names that, ignoring
                // case, start with the text or have a word that starts with it.
                founderAdapter.getFilter().filter(editable.toString());
            }
        });
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItem reads the filtered list, so the position matches the row on screen.
        String name = founderAdapter.getItem(position);
        if (name != null) {
            openFundsByManager(name);
        }
    }

    private void openFundsByManager(String name) {
        ArrayList<String> fundCodes = new ArrayList<>();
        // Compares the tapped name with portfolio_manager across all active funds, ignoring case,
        // so "abc" matches "ABC".
        for (ActiveFunds funds : DefaultApplication.activeFundsesArray) {
            if (name.equalsIgnoreCase(funds.portfolio_manager))
                fundCodes.add(funds.fund_code);
        }

        Intent intent = new Intent(getActivity(), FundSelectionActivity.class);
        // Several funds can list the same code, so duplicates are removed before the list goes to
        // the selection activity with the name as its title.
        intent.putExtra("DATA_LIST", removeDuplicates(fundCodes));
        intent.putExtra("TITLE", name);
        startActivityForResult(intent, 1);
    }

    /**
     * Keeps the first occurrence of each element in order, testing with contains and so with
     * equals; [A, B, A] becomes [A, B]. Each check scans the new list, so the time grows with the
     * square of the size.
     */
    private <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {

        ArrayList<T> newList = new ArrayList<>();

        for (T element : list) {

            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        return newList;
    }
}
