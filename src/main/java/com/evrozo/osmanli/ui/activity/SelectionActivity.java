/*
 * Full-screen picker that lists strings passed in the launching intent and lets the user narrow
 * them with a case-insensitive prefix filter. It returns the choice by adding extras to that same
 * intent and finishing with RESULT_OK. The activity keeps the original list in items, while the
 * adapter swaps its own list for the filtered one. A click is therefore mapped back from the
 * filtered position to the index in the original list. The page color extra themes the toolbar,
 * search bar, content background and status bar.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SelectionActivity extends RealmActivity implements AdapterView.OnItemClickListener {
    /**
     * Codes callers can use to tell which kind of selection came back. Each value here differs
     * from all the others.
     */
    public static final int RESULT_CODE_SYMBOLS = 0xFFFF;
    public static final int RESULT_CODE_ORDER_TYPE = 0xFFFE;
    public static final int RESULT_CODE_TIMEINFORCE = 0xFFFD;
    public static final int RESULT_CODE_PRICE = 0xFFFC;
    public static final int RESULT_CODE_TRANSACTION_TYPE = 0xFFFB;
    public static final int RESULT_CODE_MARKETS = 0xFFFA;
    public static final int RESULT_CODE_UNDERLYINGS = 0xFFF9;
    public static final int RESULT_CODE_PUT_CALL = 0xFFF8;
    public static final int RESULT_CODE_ACTIVATION_PRICE = 0xFFF7;
    public static final int RESULT_CODE_TRIGGER_PRICE_TYPE = 0xFFF5;
    public static final int RESULT_CODE_TRIGGER_PRICE_SIDE = 0xFFF6;
    public static final int RESULT_CODE_SYMBOL_TYPE = 0xFFF1;
    public static final int ACCOUNT_LIST = 0xFFF2;
    public static final int RESULT_CODE_ISE_UNDER_LYING = 0x7373;
    public static final int RESULT_CODE_CONTRACT_EXPIRES_DATE = 0x7372;


    /**
     * Intent extra keys. Some carry input (item coloring, list data, title, color, buy flag,
     * preselected item). Others carry output (the chosen text and its index in the unfiltered
     * list).
     */
    public final static String KEY_ITEM_COLORED = "KEY_ITEM_COLORED";
    public final static String KEY_SELECTION_DATA_ARRAYLIST = "KEY_SELECTION_DATA_ARRAYLIST";
    public final static String KEY_SELECTED_ITEM_REAL_POSITION = "KEY_SELECTED_ITEM_REAL_POSITION";

    public final static String KEY_PAGE_COLOR = "page_color";
    public final static String KEY_PAGE_TITLE = "page_title";
    public final static String KEY_PAGE_IS_BUY = "page_is_buy";
    public final static String KEY_SELECTION_DATA = "selection_data";
    public final static String KEY_SELECTED_ITEM = "selected_item";
    public final static String KEY_MUST_BE_LOGGED_IN = "key_must_be_logged_in";
    /**
     * Page color name from the intent. It is protected so subclasses can read the same value.
     */
    protected String colorName;
    /**
     * Unfiltered list from the intent. Filtering never replaces it, so it stays the reference for
     * real positions.
     */
    private List<String> items;
    private boolean isBuy;
    private SelectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorName = getIntent().getStringExtra(KEY_PAGE_COLOR);
        boolean hasColoredItems = getIntent().getBooleanExtra(KEY_ITEM_COLORED, false);

        /*
         * Uygulamanin yeniden acilmasina karar verilirse, acikken variable lerin ilkeleniyor olmasi olayi.
         */
        if (DefaultApplication.appConfig == null) {
            // When the app config is missing, the task is cleared, the starter activity is
            // launched as a new task, and the process exits. The return stops the rest of onCreate
            // from running.
            Intent intentStarter = new Intent(SelectionActivity.this, StarterActivity.class);
            intentStarter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentStarter);
            finish();
            Runtime.getRuntime().exit(0);
            return;
        }

        setContentView(R.layout.activity_selection);

        TextView pageTitleTextView = findViewById(R.id.tvPageTitle);
        String pageTitle = getIntent().getStringExtra(KEY_PAGE_TITLE);
        isBuy = getIntent().getBooleanExtra(KEY_PAGE_IS_BUY, false);
        pageTitleTextView.setText(pageTitle);

        int selectedItemPosition = 0;
        String selectedItem = getIntent().getStringExtra(KEY_SELECTED_ITEM);
        // The array extra takes precedence over the ArrayList extra when both are present.
        if (getIntent().hasExtra(KEY_SELECTION_DATA)) {
            CharSequence[] characterArray = getIntent().getCharSequenceArrayExtra(KEY_SELECTION_DATA);

            // The cast requires the extra to have been stored as a String array. Arrays.asList
            // returns a fixed-size list backed by that array.
            items = Arrays.asList((String[]) characterArray);
        } else if (getIntent().hasExtra(KEY_SELECTION_DATA_ARRAYLIST)) {

            items = getIntent().getStringArrayListExtra(KEY_SELECTION_DATA_ARRAYLIST);
        }
        // Preselection uses the first exact match. With no match, or no selected item, the list
        // starts at 0. For example, "GARAN" in ["AKBNK","ALARK","GARAN"] gives 2.
        if (selectedItem != null) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedItem.equals(items.get(i))) {
                    selectedItemPosition = i;
                    break;
                }
            }
        }
        adapter = new SelectionAdapter(this, items, hasColoredItems);
        ListView lv = findViewById(R.id.selectionLV);
        lv.setAdapter(adapter);
        // Scrolls so the preselected row is visible when the page opens.
        lv.setSelection(selectedItemPosition);
        lv.setOnItemClickListener(this);

        EditText filterET = findViewById(R.id.filterET);
        filterET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the filter. Filter.filter does the matching on a worker thread
                // and publishes the result on the UI thread.
                adapter.getFilter().filter(s.toString());
            }
        });
        applyColorTheme();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position refers to the adapter's current, possibly filtered list, so the string is
        // looked up in the original items. Example: filter "al" on ["AKBNK","ALARK","GARAN"] shows
        // only "ALARK", at position 0, and realPos becomes 1. Duplicate strings always map to the
        // first occurrence.
        String itemAtPosition = (String) parent.getAdapter().getItem(position);
        int realPos = 0;

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (itemAtPosition.equals(items.get(i))) {
                    realPos = i;
                    break;
                }
            }
            // When items is null, no selection is reported and the activity stays open.
            onItemSelected(realPos, parent, position);
        }

    }

    /**
     * Overridable hook. By default it writes the real position and the chosen text into the
     * launching intent, echoes the buy flag, and returns that intent as the result.
     */
    protected void onItemSelected(int realPos, AdapterView<?> parent, int position) {
        getIntent().putExtra(KEY_SELECTED_ITEM_REAL_POSITION, realPos);
        getIntent().putExtra(KEY_SELECTED_ITEM, (String) parent.getAdapter().getItem(position));
        getIntent().putExtra(KEY_PAGE_IS_BUY, isBuy);

        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setFirebasePageTitle(getIntent().getStringExtra(KEY_PAGE_TITLE));
    }

    void applyColorTheme() {
        // Blue is the status bar color used when the color name matches none of the three
        // branches.
        int colorId = R.color.style_bg_blue;

        if (colorName.equals(getString(R.string.color_lavender))) {
            findViewById(R.id.toolbar).setBackgroundResource(R.color.style_bg_lavender);
            findViewById(R.id.flSearch).setBackgroundResource(R.color.style_bg_lavender);
            findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_lavender_not_padding);
            colorId = R.color.style_bg_lavender;
        } else if (colorName.equals(getString(R.string.color_blue))) {
            findViewById(R.id.toolbar).setBackgroundResource(R.color.style_bg_blue);
            findViewById(R.id.flSearch).setBackgroundResource(R.color.style_bg_blue);
            findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_blue_not_padding);
            colorId = R.color.style_bg_blue;
        } else if (colorName.equals(getString(R.string.color_green))) {
            findViewById(R.id.toolbar).setBackgroundResource(R.color.style_bg_green);
            findViewById(R.id.flSearch).setBackgroundResource(R.color.style_bg_green);
            findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_green_not_padding);
            colorId = R.color.style_bg_green;
        }

        changeStatusBarColor(colorId);
    }

    /**
     * View holder that caches a row's text view, so recycled rows skip findViewById.
     */
    static class SelectionItemHolder {
        private final TextView textView;

        SelectionItemHolder(View row) {
            textView = row.findViewById(R.id.text1);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Adapter whose list is replaced by each filter result. filteredItems keeps a copy of the list
     * as first given, and every filter pass starts from that copy.
     */
    static class SelectionAdapter extends BaseAdapter implements Filterable {
        private final Resources resources;
        private final ItemFilter filter;
        private final boolean isColored;
        private final LayoutInflater inflater;
        private List<String> items;
        private List<String> filteredItems;

        /**
         * The filter is created once, and getFilter returns the same instance on every call.
         */
        SelectionAdapter(Context context, List<String> items, boolean isColored) {
            this.items = items;
            this.isColored = isColored;
            inflater = LayoutInflater.from(context);
            resources = context.getResources();

            filter = new ItemFilter();
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            SelectionItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_tv, parent, false);
                holder = new SelectionItemHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (SelectionItemHolder) convertView.getTag();
            }

            String item = getItem(index);

            holder.getTextView().setText(item);
            // When coloring is on, the first row gets the low-price color, the last row the
            // high-price color, and the rest black. Indexes refer to the current filtered list, so
            // the colored ends move after filtering. A single row is index 0 and takes the low
            // color.
            if (isColored && getCount() > 0) {
                if (index == 0) {
                    holder.getTextView().setTextColor(resources.getColor(R.color.price_color_low));
                } else if (index == getCount() - 1) {
                    holder.getTextView().setTextColor(resources.getColor(R.color.price_color_high));
                } else {
                    holder.getTextView().setTextColor(resources.getColor(android.R.color.black));
                }
            }

            return convertView;
        }

        @Override
        public long getItemId(int index) {
            // The position doubles as the id, so ids change when the list is filtered.
            return index;
        }

        /**
         * <p>An array filter constrains the content of the array adapter with
         * a prefix. Each item that does not start with the supplied prefix
         * is removed from the list.</p>
         */
        private class ItemFilter extends Filter {
            /**
             * Guards creation and copying of filteredItems, since performFiltering runs on the
             * filter's worker thread.
             */
            final Object filterLock = new Object();

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The first call snapshots the list the adapter was built with. Later calls start
                // from that snapshot rather than from the narrowed items, so deleting characters
                // widens the list again.
                if (SelectionAdapter.this.filteredItems == null) {
                    synchronized (filterLock) {
                        SelectionAdapter.this.filteredItems = new ArrayList<>(SelectionAdapter.this.items);
                    }
                }

                // A null or empty prefix returns a copy of the whole snapshot.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<String> list;
                    synchronized (filterLock) {
                        list = new ArrayList<>(SelectionAdapter.this.filteredItems);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Prefix and values are both lowercased with Locale.ENGLISH, so matching
                    // ignores case and does not depend on the device locale. For example, prefix
                    // "Ga" keeps "GARAN".
                    String prefixString = prefix.toString().toLowerCase(Locale.ENGLISH);

                    ArrayList<String> values;
                    synchronized (filterLock) {
                        values = new ArrayList<>(SelectionAdapter.this.filteredItems);
                    }

                    int count = values.size();
                    ArrayList<String> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        String value = values.get(i);
                        String valueText = value.toLowerCase(Locale.ENGLISH);

                        // Keep `value` if it starts with `prefix`
                        if (valueText.startsWith(prefixString)) {
                            newValues.add(value);
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cast back to List<String>
                SelectionAdapter.this.items = (List<String>) results.values;
                // With zero results, the data set is invalidated rather than reported as changed.
                // items is still replaced by the empty list.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
