/*
 * Lists the founder names passed in the arguments, with a text filter. A click opens
 * BesFundSelectionActivity with the codes of that founder's funds, or with the index funds for the
 * special "Emeklilik Endeks Listesi" entry. Clicks pass from onItemClick to onItemSelected and
 * then to one of the opener methods. When the selection activity returns RESULT_OK for request
 * code 2, the host activity is finished as well.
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

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.activity.BesFundSelectionActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class BesFundByFounderFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private EditText searchEditText;

    private ArrayList<String> founderNames = new ArrayList<>();

    /**
     * childPosition indexes the adapter's current, possibly filtered, items, so the name the user
     * clicked is the one resolved here.
     */
    protected void onItemSelected(int group, AdapterView<?> listView, int childPosition) {
        String founder = adapter.getItem(childPosition);
        if (founder != null) {
            // The exact label "Emeklilik Endeks Listesi" opens the index fund list instead of a
            // founder lookup.
            if (founder.equals("Emeklilik Endeks Listesi")) {
                openEmeklilikEndeksList();
            } else {
                openSelectionForFounder(founder);
            }
        }
    }

    /**
     * Sends the codes of the index funds, in the order Realm returns them, with the label as the
     * title.
     */
    private void openEmeklilikEndeksList() {
        Realm realm = Realm.getDefaultInstance();
        List<BesFundItem> endeksFunds = BesFundItem.RealmHelpers.getEmeklilikEndeksFunds(realm);
        ArrayList<String> codes = new ArrayList<>();
        for (BesFundItem item : endeksFunds) {
            codes.add(item.getCode());
        }
        Intent activity = new Intent(this.getActivity(), BesFundSelectionActivity.class);
        activity.putExtra("DATA_LIST", codes);
        activity.putExtra("TITLE", "Emeklilik Endeks Listesi");
        startActivityForResult(activity, 2);
    }

    /**
     * Collects the codes of funds whose founder matches any of the given names ignoring case, then
     * drops repeats while keeping first-seen order. For example, with two funds A1 and A2 from
     * founder X and founders [X, X], codes becomes [A1, A2, A1, A2] and distinctCodes becomes [A1,
     * A2].
     */
    private void openSelectionForFounders(List<String> founders, String title) {
        Realm realm = Realm.getDefaultInstance();
        List<BesFundItem> fundItems = BesFundItem.RealmHelpers.getAll(realm);
        ArrayList<String> codes = new ArrayList<>();
        for (int i = 0; i < founders.size(); i++) {
            for (BesFundItem item : fundItems) {
                if (item.getFounder().equalsIgnoreCase(founders.get(i))) {
                    codes.add(item.getCode());
                }
            }
        }
        Intent activity = new Intent(this.getActivity(), BesFundSelectionActivity.class);
        ArrayList<String> distinctCodes = distinctItems(codes);
        activity.putExtra("DATA_LIST", distinctCodes);
        activity.putExtra("TITLE", title);
        startActivityForResult(activity, 2);
    }


    /**
     * Builds a founder list with one entry per fund whose founder equals founderName exactly; if
     * none match, the list is empty and the selection opens with no codes.
     */
    private void openSelectionForFounder(String founderName) {
        Realm realm = Realm.getDefaultInstance();
        List<BesFundItem> fundItems = BesFundItem.RealmHelpers.getAll(realm);
        List<String> founders = new ArrayList<>();
        for (BesFundItem item : fundItems) {
            if (item.getFounder().equals(founderName)) {
                founders.add(item.getFounder());
            }
        }

        openSelectionForFounders(founders, founderName);
    }

    /**
     * Keeps the first occurrence of each item by equals, in input order; each check scans the
     * result so far, so the cost grows with the square of the list size.
     */
    private <T> ArrayList<T> distinctItems(ArrayList<T> itemList) {
        ArrayList<T> result = new ArrayList<>();
        for (T item: itemList) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static BesFundByFounderFragment newInstance(ArrayList<String> founderNames) {
        BesFundByFounderFragment fragment = new BesFundByFounderFragment();
        Bundle args = new Bundle();
        args.putSerializable("FUND_FOUNDER", founderNames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the selection started with request code 2 finishes the
        // host, and only while the fragment is attached.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            founderNames = getArguments().getStringArrayList("FUND_FOUNDER");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned as is, so the adapter and the watcher are not set up twice.
        if (rootView != null) {
            return rootView;
        }

        this.rootView = onCreateViewInflate(inflater, R.layout.fragment_fund_by_founder_layout, container);
        this.listView = this.rootView.findViewById(R.id.choose_founder_listview);
        this.searchEditText = this.rootView.findViewById(R.id.choose_fund_edittext_search);

        // The adapter wraps founderNames; each row uses the list_item_tv layout with its text in
        // text1.
        adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.list_item_tv, R.id.text1, founderNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // ArrayAdapter's built-in filter keeps names whose lowercase text, or any
                // space-separated word of it, starts with the lowercased query; an empty query
                // shows all names again.
                adapter.getFilter().filter(s.toString());
            }
        });

        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the filtered adapter; groupIndex is its position in the full
        // founder list, or 0 when it is not found.
        String item = (String) parent.getAdapter().getItem(position);

        int groupIndex = 0;
        for (int i = 0; i < founderNames.size(); i++) {
            if (item.equals(founderNames.get(i))) {
                groupIndex = i;
                break;
            }
        }

        onItemSelected(groupIndex, parent, position);
    }
}
