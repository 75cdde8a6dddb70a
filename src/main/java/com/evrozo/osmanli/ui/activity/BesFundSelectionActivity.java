/*
 * Lists the funds whose codes arrive in the "DATA_LIST" extra, with the "TITLE" extra as the
 * heading, and filters them as the user types. allItems is filled once in onCreate. Each text
 * change builds a filtered list and replaces the list adapter, and the clear button empties the
 * search, which through the same watcher restores the full list. Confirm returns RESULT_OK.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.adapters.ChooseBesFundListViewAdapter;

import io.realm.Realm;

import java.util.ArrayList;

public class BesFundSelectionActivity extends BaseActivity {

    private ListView listView;
    private EditText searchEditText;
    private ImageView clearButton;

    /**
     * The full unfiltered list and the source for every search.
     */
    private final ArrayList<BesFundItem> allItems = new ArrayList<>();

    private void setupSearchListener() {

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is upper-cased and matched as a substring of the code, name or type;
                // for example, "abc" matches code "XABC1". An empty query matches every item, so
                // the full list comes back and the clear button hides.
                ArrayList<BesFundItem> filteredItems = new ArrayList<>();

                for (BesFundItem bf : allItems) {
                    String search = s.toString().toUpperCase();

                    if (bf.getCode().toUpperCase().contains(search) ||
                            bf.getName().toUpperCase().contains(search) ||
                            bf.getType().toUpperCase().contains(search)) {
                        filteredItems.add(bf);
                    }
                }
                showItems(filteredItems);

                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Each code is looked up on its own. The extra must be present, since iterating a null list
     * throws NullPointerException.
     */
    private void loadItems(ArrayList<String> symbols) {
        for (String s : symbols) {
            allItems.add(BesFundItem.RealmHelpers.getBesFundItem(Realm.getDefaultInstance(), s));
        }
    }

    private void onClearClicked(View v) {
        // Setting empty text fires afterTextChanged, which shows all items again and hides this
        // button.
        searchEditText.setText("");
    }

    /**
     * The result carries no data; the caller only learns that the screen was confirmed.
     */
    private void onConfirmClicked(View v) {
        setResult(RESULT_OK);
        finish();
    }

    private void showItems(ArrayList<BesFundItem> items) {
        listView.setAdapter(new ChooseBesFundListViewAdapter(this, items));
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base helper calls AppCompatActivity.onCreate and sets the layout, so the views below
        // can be looked up right after it.
        super.onCreate(savedInstanceState, R.layout.activity_choose_bes_fund);

        listView = findViewById(R.id.choose_fund_listview);
        searchEditText = findViewById(R.id.choose_fund_edittext_search);
        clearButton = findViewById(R.id.choose_fund_imageview_delete);
        TextView titleTextView = findViewById(R.id.tv_title);
        TextView okButton = findViewById(R.id.choose_fund_textview_ok);

        ArrayList<String> symbols = (ArrayList<String>) getIntent().getSerializableExtra("DATA_LIST");

        loadItems(symbols);
        String title = getIntent().getStringExtra("TITLE");
        titleTextView.setText(title);

        // The full list is shown before the watcher is attached, so nothing is filtered until the
        // first edit.
        showItems(allItems);
        setupSearchListener();

        clearButton.setOnClickListener(this::onClearClicked);
        okButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
