/*
 * Contract picker for one underlying instrument. From the bridge manager's VİOP symbol list it
 * keeps items whose underlying equals the `MTX_BRIDGE_UNDERLYING` extra and whose symbol type
 * matches the `ENTITY_GROUP_TYPE` extra. Typing in the search box rebuilds the list adapter from a
 * case-insensitive subset of those items. The toolbar, search area and list frame are tinted blue
 * or green from the `color_name` extra, and the OK text returns `RESULT_OK`.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.ui.adapters.ChooseContactListViewAdapter;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.entitygroup.EntityGroupType;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseContractActivity extends BaseActivity {

    private RelativeLayout toolbar;
    private FrameLayout searchPart;
    private LinearLayout listContainer;
    private ListView contractListView;
    private EditText searchEditText;
    private ImageView clearSearchButton;
    /**
     * Holds every contract for this underlying. Search always filters from this list, never from
     * the subset currently shown, so deleting characters brings items back.
     */
    private List<MTXBridgeContractItem> contractItems;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_choose_contract);

        String underlying = getIntent().getStringExtra("MTX_BRIDGE_UNDERLYING");
        EntityGroupType entityGroupType = (EntityGroupType) getIntent().getExtras().get("ENTITY_GROUP_TYPE");

        // FUTURE maps to the F name; any other group type, null included, maps to O.
        String symbolType = entityGroupType == EntityGroupType.FUTURE ? SymbolType.F.name() : SymbolType.O.name();

        toolbar = findViewById(R.id.add_symbol_relativelayout_toolbar);
        searchPart = findViewById(R.id.choose_contract_framelayout_search_part);
        listContainer = findViewById(R.id.choose_contract_linearlayout_listview_container);
        contractListView = findViewById(R.id.choose_contract_listview);
        searchEditText = findViewById(R.id.choose_contract_edittext_search);
        clearSearchButton = findViewById(R.id.choose_contract_imageview_delete);
        TextView confirmButton = findViewById(R.id.choose_contract_textview_ok);
        contractItems = new ArrayList<>();

        List<MTXBridgeContractItem> list = MTXBridgeManager.getInstance().getViopSymbolList();
        for (MTXBridgeContractItem item : list) {
            // Both conditions must hold, and both comparisons are exact and case-sensitive.
            if (item.getUnderlyingInstrument().equals(underlying) && symbolType.equals(item.getSymbolType())) {
                contractItems.add(item);
            }
        }

        applyColorTheme(getIntent().getExtras().getString("color_name"));
        populateList(contractItems);
        setupSearchFilter();

        clearSearchButton.setOnClickListener(this::clearSearch);
        confirmButton.setOnClickListener(this::confirmSelection);
    }

    /**
     * Each call builds a new adapter, so the `ListView` shows exactly the given items.
     */
    private void populateList(List<MTXBridgeContractItem> items) {
        ChooseContactListViewAdapter adapter = new ChooseContactListViewAdapter(this, items);
        contractListView.setAdapter(adapter);
    }

    private void setupSearchFilter() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the query and the fields are upper-cased, and the query is matched as a
                // substring of the code or the description. For example "xu" finds a code
                // containing "XU". An empty query is contained in every string, so clearing the
                // box restores the full list.
                List<MTXBridgeContractItem> filteredItems = new ArrayList<>();
                for (MTXBridgeContractItem item : contractItems) {
                    String query = s.toString().toUpperCase();
                    if (item.getSymbolCode().toUpperCase().contains(query) ||
                            item.getDescription().toUpperCase().contains(query)) {
                        filteredItems.add(item);
                    }
                }
                populateList(filteredItems);

                // The clear icon is visible only while the box has text; INVISIBLE keeps the space
                // it takes up.
                if (s.toString().length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Only the blue and green colour names are handled. Any other value leaves the layout's own
     * colours and the status bar as they are.
     */
    private void applyColorTheme(String colorName) {
        if (colorName.equals(getString(R.string.color_blue))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            searchPart.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_bg_blue));
            listContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_draw_blue));
            changeStatusBarColor(R.color.style_bg_blue);
        } else if (colorName.equals(getString(R.string.color_green))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_green));
            searchPart.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_bg_green));
            listContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_draw_green));
            changeStatusBarColor(R.color.style_bg_green);
        }
    }

    private void clearSearch(View view) {
        // Setting empty text fires `afterTextChanged`, which restores the full list and hides the
        // clear icon.
        searchEditText.setText("");
    }

    private void confirmSelection(View view) {
        // Returns `RESULT_OK` with no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's page title for analytics each time it comes to the foreground.
        setFirebasePageTitle(FirebaseEnums.Sozlesmeler.getEventName());
    }

}
