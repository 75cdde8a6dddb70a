/*
 * Shows a searchable, checkable list of symbols for one page type and lets the user tick symbols
 * into or out of that page's list. newInstance packs the arguments, onCreate reads them back,
 * onCreateView builds the toolbar, colours and search box, and each onResume builds a fresh
 * adaptor and loads both the symbol rows and the codes already added. For Vadeli and Opsiyon pages
 * the rows come from the bridge contract list and the added codes from saved SymbolPage records;
 * other pages read Realm queries chosen by market name and ask the subclass for the added codes.
 * Typed text goes through the adaptor's Filter, and checkbox clicks go to the subclass's
 * onItemClicked, with a dialog once 100 codes are held.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.SearchState;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Subclasses supply the two abstract hooks: which codes already sit on a page type, and what a
 * tick or untick does. This class does the loading, filtering, the 100-symbol dialog and the OK
 * navigation.
 */
public abstract class ASymbolAddFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    ImageView clearButton;
    EditText searchEditText;
    protected ListView lvAddSymbol;
    protected SymbolAddAdaptor adaptor;
    /**
     * Holds the codes already on the list for this page type and is rebuilt on every onResume.
     * Checkbox state is read from it on each bind, and removeLastSymbolPage takes its last
     * element, so insertion order matters.
     */
    protected Vector<String> addSymbolVector;

    private String color = "GREEN";
    /**
     * Sets how many screens the OK button pops. onCreate also falls back to 2 when the argument
     * key is missing.
     */
    private int goBackCount = 2;
    private int pageType;
    private boolean futureList;
    private String marketName = "Sembol Ekle";

    /**
     * Chooses the matching rule SymbolFilter applies. It is read on each filtering pass, so
     * changing it affects the next filter call only.
     */
    public SearchState searchState = SearchState.SYMBOLNAME;

    /**
     * Needs rootView to be inflated already, so it is called from onCreateView after the inflate.
     */
    private void setupSearchFilter() {
        searchEditText = rootView.findViewById(R.id.edtSymbolAddFilter);
        clearButton = rootView.findViewById(R.id.ivDelete);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with "", which resets the filter to
                // the full list and hides this button again.
                searchEditText.setText("");
                clearButton.setVisibility(View.INVISIBLE);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // The Filter runs its matching off the UI thread and applies the result in
                // publishResults. The adaptor it uses is created in onResume.
                adaptor.getFilter().filter(editable.toString());

                if (editable.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * symbols is the list currently displayed, which may be filtered. filterSourceList is the full
     * list that each filter pass searches.
     */
    protected class SymbolAddAdaptor extends BaseAdapter implements Filterable {

        private List<Symbol> symbols = new ArrayList<>();

        /**
         * Snapshot of symbols taken on the first filter call. Later setData calls on the same
         * adaptor do not replace it; a fresh adaptor is built on every onResume.
         */
        private List<Symbol> filterSourceList;

        private SymbolFilter symbolFilter;
        private final LayoutInflater inflater;

        /**
         * Needs the fragment attached to an activity, which holds when onResume creates the
         * adaptor.
         */
        SymbolAddAdaptor() {
            inflater = getActivity().getLayoutInflater();
        }

        public void setData(List<Symbol> symbols) {
            // Futures and options lists are copied as they are. Other lists, Fon included, come
            // from Realm and are detached with copyFromRealm, so the adaptor holds unmanaged objects.
            if(pageType == SymbolListPageType.Fon.getValue()){
                this.symbols = DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance().copyFromRealm(symbols);
            }
            else if (pageType == SymbolListPageType.Vadeli.getValue() || pageType == SymbolListPageType.Opsiyon.getValue()) {
                this.symbols = new ArrayList<>(symbols);
            } else {
                this.symbols = DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance().copyFromRealm(symbols);
            }

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (this.symbols == null) {
                return 0;
            }

            return this.symbols.size();
        }

        @Override
        public Symbol getItem(int i) {
            return this.symbols.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, so ids follow the currently displayed, possibly
            // filtered, list rather than a symbol.
            return i;
        }

        @SuppressLint("RestrictedApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views keep their child lookups in a tag, so findViewById runs only when
            // a row is first inflated.
            SymbolViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_symbol_add_list, parent, false);
                viewHolder = new SymbolViewHolder();
                viewHolder.symbolNameView = convertView.findViewById(R.id.tvSymbolAddName);
                viewHolder.descriptionView = convertView.findViewById(R.id.tvSymbolAddDescription);
                viewHolder.checkBox = convertView.findViewById(R.id.chckAddSymbol);
                viewHolder.rowContainer = convertView.findViewById(R.id.llMain);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SymbolViewHolder) convertView.getTag();
            }

            // The colour argument is compared with the blue resource string, and any other value,
            // including the default, gets the green tint.
            if(color.equals(getString(R.string.color_blue))){
                viewHolder.checkBox.setSupportButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.style_bg_blue));
            }
            else{
                viewHolder.checkBox.setSupportButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.style_bg_green));
            }
            viewHolder.symbolNameView.setText(getItem(position).getStockName());

            // A symbol without a Tanim gets its description cleared, so a recycled row does not
            // keep the previous symbol's text.
            if (getItem(position) != null && getItem(position).getTanim() != null && !"".equals(getItem(position).getTanim())) {
                viewHolder.descriptionView.setText(getItem(position).getTanim());
            } else {
                viewHolder.descriptionView.setText("");
            }

            // Recomputed on every bind from addSymbolVector because recycled rows would otherwise
            // show another symbol's state.
            viewHolder.checkBox.setChecked(addSymbolVector.contains(getItem(position).getStockName()));

            // When this runs the checkbox has already toggled itself, so isChecked() true means
            // the user is adding. Example: with 100 codes held, ticking another reverts the box to
            // unchecked and opens the dialog with refreshList true.
            viewHolder.checkBox.setOnClickListener(view -> {
                // a watch list holds at most 100 symbols
                if(viewHolder.checkBox.isChecked() && addSymbolVector.size() >= 100){

                    viewHolder.checkBox.setChecked(false);

                    if(getActivity() != null){
                        getActivity().runOnUiThread(() ->
                                showMaxCountDialog(viewHolder, position, true));
                    }
                }
               else{
                    onItemClicked(addSymbolVector, viewHolder.checkBox, position, pageType);
               }
            });

            // A tap on the row does not toggle the checkbox by itself, so the next line sets the
            // intended state from membership: a code not in the vector becomes checked.
            viewHolder.rowContainer.setOnClickListener(view -> {

                viewHolder.checkBox.setChecked(!addSymbolVector.contains(getItem(position).getStockName()));

                // Same 100-code limit as the checkbox path, but refreshList is false here.
                if(viewHolder.checkBox.isChecked() && addSymbolVector.size() >= 100){

                    viewHolder.checkBox.setChecked(false);

                    if(getActivity() != null){
                        getActivity().runOnUiThread(() ->
                                showMaxCountDialog(viewHolder, position, false));
                    }
                }
                else{
                    onItemClicked(addSymbolVector, viewHolder.checkBox, position, pageType);
                    // Re-syncs the box with the vector after the subclass has handled the click,
                    // so the box shows whatever onItemClicked left in addSymbolVector.
                    viewHolder.checkBox.setChecked(addSymbolVector.contains(getItem(position).getStockName()));
                }
            });

            // Rows alternate backgrounds by displayed position: position 0 is light gray, position
            // 1 white, and so on.
            if (position % 2 == 0) {
                viewHolder.rowContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_light_gray));
            } else {
                viewHolder.rowContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // One Filter instance is created lazily and reused for every search.
            if (symbolFilter == null) {
                symbolFilter = new SymbolFilter();
            }
            return symbolFilter;
        }

        private void showMaxCountDialog(SymbolViewHolder viewHolder, int position, boolean refreshList){
            // The dialog colour depends on login state, not on the colour argument the list uses.
            int color = DialogHelpers.getColorIDFromString(getActivity(), getString(R.string.color_green));
            if(AccountManager.getInstance().isLoggedIn()) {
                color = DialogHelpers.getColorIDFromString(getActivity(), getString(R.string.color_blue));
            }

            DialogHelpers.showMessageDialog(getActivity(),
                    getString(R.string.str_warning),
                    getString(R.string.str_watch_symbol_list_max_count_error),
                    getString(R.string.dialog_btn_cancel),
                    getString(R.string.dialog_btn_go_on),
                    color,
                    false,
                    (dialog, button) -> {
                        onMaxCountDialogResult(viewHolder, position, refreshList, dialog, button);
                    });
        }

        // "go on" drops the last added symbol and adds the clicked one in its place
        private void onMaxCountDialogResult(SymbolViewHolder viewHolder, int position, boolean refreshList, Dialog dialog, PressedButtonType button){
            // POSITIVE only dismisses and keeps the box unchecked, leaving the vector at its
            // current size.
            if(button.equals(PressedButtonType.POSITIVE)){
                dialog.dismiss();
                viewHolder.checkBox.setChecked(false);
            }
            else if(button.equals(PressedButtonType.NEGATIVE)){
                // Checked before onItemClicked so the subclass sees the box as ticked.
                viewHolder.checkBox.setChecked(true);
                // Frees a slot first, for example 100 codes become 99, so the clicked symbol can
                // then be added by onItemClicked.
                removeLastSymbolPage(pageType);
                onItemClicked(addSymbolVector, viewHolder.checkBox, position, pageType);
                // refreshList is true only on the checkbox path, so only that path redraws all
                // rows here.
                if (refreshList) {
                    this.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }

        class SymbolViewHolder{
            TextView symbolNameView;
            TextView descriptionView;
            AppCompatCheckBox checkBox;
            LinearLayout rowContainer;
        }

        private class SymbolFilter extends Filter {

            /**
             * Guards the copies of filterSourceList, since performFiltering runs on the Filter's
             * worker thread.
             */
            private final Object filterLock = new Object();

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The first filter call snapshots the displayed list, so searches always run over
                // the list as it was then.
                if (filterSourceList == null) {

                    synchronized (filterLock) {
                        filterSourceList = new ArrayList<>(symbols);
                    }

                }

                // Null or empty text returns a copy of the whole snapshot, which restores the full
                // list after clearing.
                if (prefix != null && prefix.length() != 0) {

                    // Both the query and the fields are lowercased with the default locale, so
                    // matching ignores case.
                    final String prefixString = prefix.toString().toLowerCase();

                    ArrayList<Symbol> values;
                    synchronized (filterLock) {
                        values = new ArrayList<>(filterSourceList);
                    }

                    final int count = values.size();
                    final ArrayList<Symbol> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        final Symbol value = values.get(i);
                        final String valueText = value.getStockName().toLowerCase();
                        String valueDesc = null;
                        if (value.getTanim() != null && !value.getTanim().equals("")) {
                            valueDesc = value.getTanim().toLowerCase();
                        }
                        // Name mode is a pure prefix match. For example "ak" matches "AKBNK" but
                        // not "XAKB".
                        if(searchState.equals(SearchState.SYMBOLNAME)){
                            if (valueText.startsWith(prefixString)) {
                                newValues.add(value);
                            }
                        }
                        else if(value.getTanim() != null && !value.getTanim().equals("") && searchState.equals(SearchState.SYMBOLDESC)){
                            if (valueDesc.startsWith(prefixString)) {
                                newValues.add(value);
                            } else {
                                if (valueDesc.contains(prefixString)) {
                                    newValues.add(value);
                                }
                            }
                        }
                        else if(value.getTanim() != null && !value.getTanim().equals("") && searchState.equals(SearchState.SYMBOLDESCANDNAME)){
                            // Name and Tanim are joined with no separator, so a query can span the
                            // boundary. For example name "abc" with Tanim "def" gives "abcdef",
                            // which "cde" matches. Symbols with an empty Tanim are excluded here
                            // too.
                            if ((valueText + valueDesc).startsWith(prefixString)) {
                                newValues.add(value);
                            } else {
                                if ((valueText + valueDesc).contains(prefixString)) {
                                    newValues.add(value);
                                }
                            }
                        }
                        else if(value.getTanim() != null && !value.getTanim().equalsIgnoreCase("") && searchState.equals(SearchState.FUNDFOUNDER)){
                            if (valueDesc != null && valueDesc.startsWith(prefixString)) {
                                newValues.add(value);
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();

                } else {
                    synchronized (filterLock) {
                        final ArrayList<Symbol> list = new ArrayList<>(filterSourceList);
                        results.values = list;
                        results.count = list.size();
                    }
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // noinspection unchecked
                symbols = (List<Symbol>) results.values;

                // An empty result invalidates the data set rather than just notifying a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Its result becomes addSymbolVector for every page type except Vadeli and Opsiyon.
     */
    protected abstract Vector<String> getAddedSymbols(int pageType);

    protected abstract void onItemClicked(Vector<String> source, CheckBox checkBox, int position, int pageType);

    /**
     * Expects a non-empty vector; it is reached only from the dialog shown at 100 or more codes.
     * It deletes the saved SymbolPage record for the last code and then drops that code from
     * memory.
     */
    private void removeLastSymbolPage(int pageType){
        String symbolCode = addSymbolVector.get(addSymbolVector.size()-1);

        RealmHelper.removeSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), pageType, symbolCode);
        addSymbolVector.remove(symbolCode);
    }

    /**
     * Builds the fragment through its public no-argument constructor. If that fails it logs and
     * returns null, so callers must handle null. The bundle keys set here are the ones onCreate
     * reads back.
     */
    public static <T extends ASymbolAddFragment> T newInstance(Class<T> type, String title, int pageType, int goBackCount, String color, boolean futureList) {
        try {
            T symbolAddFragment = type.getConstructor().newInstance();

            Bundle args = new Bundle();
            args.putString("market_name", title);
            args.putInt("PAGE_TYPE", pageType);
            args.putInt("GO_BACK_COUNT", goBackCount);
            args.putString("COLOR", color);
            args.putBoolean("FutureList", futureList);
            symbolAddFragment.setArguments(args);
            return symbolAddFragment;
        } catch (Exception e) {
            LogUtils.e(type.getSimpleName(), e.getMessage(), e);
        }
        return null;
    }

    /**
     * Keeps a bridge VIOP contract only when it is a future (isFutureList true) or an option
     * (false), has a non-empty underlying equal to asset, and its converted expire date does not
     * contain "0001". onResume passes marketName as asset.
     */
    public ArrayList<MTXBridgeContractItem> getContracts(String asset, boolean isFutureList) {
        ArrayList<MTXBridgeContractItem> arrayList = new ArrayList<>();
        ArrayList<MTXBridgeContractItem> viopSymbolList = MTXBridgeManager.getInstance().getViopSymbolList();

        for (MTXBridgeContractItem next : viopSymbolList) {
            boolean matchesListType;

            if (isFutureList) {
                matchesListType = DefaultApplication.isFuture(next);
            } else {
                matchesListType = DefaultApplication.isOptional(next);
            }
            if (matchesListType && next.getUnderlyingInstrument() != null && next.getUnderlyingInstrument().length() > 0 && asset.equals(next.getUnderlyingInstrument()) && !DateHelpers.convertExpireDate(next.getExpireDate()).contains("0001")) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public void onClick(View view) {
        // Only tvOk is wired to this listener in onCreateView.
        if (view.getId() == R.id.tvOk) {
            // The keyboard is hidden before goBackCount screens are popped.
            hideKeyboardFrom(getContext(), searchEditText);
            DefaultApplication.instance.getFragmentResponderActivity().goBack(goBackCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the field defaults stay, for example marketName "Sembol Ekle" and
        // color "GREEN".
        if (getArguments() != null) {
            marketName = getArguments().getString("market_name");
            pageType = getArguments().getInt("PAGE_TYPE");
            goBackCount = getArguments().getInt("GO_BACK_COUNT", 2);
            color = getArguments().getString("COLOR");
            futureList = getArguments().getBoolean("FutureList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_symbol_add, container, false);
        RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
        rootView.findViewById(R.id.tvOk).setOnClickListener(this);
        FrameLayout flSearch = rootView.findViewById(R.id.flSearch);

        String marketNameString;
        // The check uses a Turkish-locale lowercase, but the replace is case-sensitive and affects
        // only the toolbar text. A name containing "plus" but not "Plus" is shown unchanged, and
        // the page title set in onResume keeps the full marketName.
        if (marketName.toLowerCase(new Locale("tr", "TR")).contains("plus")) {
            marketNameString = marketName.replace("Plus", "");
        } else {
            marketNameString = marketName;
        }


        TextView tvToolbarHeader = rootView.findViewById(R.id.tvToolbarHeader);
        tvToolbarHeader.setText(marketNameString);

        lvAddSymbol = rootView.findViewById(R.id.lvAddSymbol);

        setupSearchFilter();

        // A colour that is neither blue nor green keeps the layout's own backgrounds.
        if (color.equals(getString(R.string.color_blue))) {
            flSearch.setBackgroundResource(R.drawable.rectangle_draw_blue);
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            lvAddSymbol.setBackgroundResource(R.drawable.rectangle_draw_blue);

        } else if (color.equals(getString(R.string.color_green))) {
            flSearch.setBackgroundResource(R.drawable.rectangle_draw_green);
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            lvAddSymbol.setBackgroundResource(R.drawable.rectangle_draw_green);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adaptor on each resume drops the earlier filter snapshot, and text still in the
        // search box is not re-applied to it.
        adaptor = new SymbolAddAdaptor();

        List<Symbol> symbolList;

        // For these page types each contract code becomes a bare Symbol with an empty Tanim. A
        // code is marked as added when a saved SymbolPage has the same stock name. Example:
        // contracts X and Y with a saved page for Y give rows X and Y and the vector [Y].
        if(pageType == SymbolListPageType.Vadeli.getValue() || pageType == SymbolListPageType.Opsiyon.getValue()) {
            List<SymbolPage> symbolPageSymbolPageList = RealmHelper.getSymbolPageList(
                    DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                    pageType);

            ArrayList<MTXBridgeContractItem> mtxBridgeContractItems = getContracts(marketName, futureList);

            symbolList = new ArrayList<>();
            addSymbolVector = new Vector<>();

            // With no matching contracts both the row list and addSymbolVector stay empty.
            if(mtxBridgeContractItems.size() > 0) {
                ArrayList<String> symbols = new ArrayList<>();

                for (MTXBridgeContractItem mtxBridgeContractItem : mtxBridgeContractItems) {
                    symbols.add(
                            mtxBridgeContractItem.getSymbolCode()
                    );
                }

                for(int i = 0; i < symbols.size(); i++) {
                    Symbol symbol = new Symbol();
                    symbol.setStockName(symbols.get(i));
                    symbol.setTanim("");
                    symbolList.add(symbol);

                    // Every matching saved page adds the code again, so duplicate SymbolPage
                    // records give duplicate entries in the vector.
                    for(int j = 0; j < symbolPageSymbolPageList.size(); j++) {
                        if(symbols.get(i).equals(symbolPageSymbolPageList.get(j).getStockName())) {
                            addSymbolVector.add(symbols.get(i));
                        }
                    }
                }
            }
        } else {

            // The exact-match names go first. The others are compared after a Turkish-locale
            // lowercase, where "I" becomes dotless "ı", so "BIST 30" lowercases to "bıst 30" and
            // matches.
            if("Tüm Semboller".equals(marketName) || "Diğerleri".equals(marketName)){
                symbolList = RealmHelper.getAllSymbols(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            }
            else if (marketName.toLowerCase(new Locale("tr", "TR")).equals("bıst hisse senedi")){
                symbolList = RealmHelper.getNonVarantSymbols(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            }
            else if (marketName.toLowerCase(new Locale("tr", "TR")).equals("bıst varantlar")){
                symbolList = RealmHelper.getSymbolsByMarketAndSymbolType(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), "BIST Hisse Senedi", SymbolType.V);
            }
            else if(marketName.toLowerCase(new Locale("tr", "TR")).equals("bıst 30")){
                symbolList = RealmHelper.getStockBIST30Symbols(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            }
            else{
                // Any other market name is passed straight to the per-market query.
                symbolList = RealmHelper.getSymbolsByMarket(marketName, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            }

            addSymbolVector = getAddedSymbols(pageType);
        }

        // Data is set before the adaptor is attached, so the list draws with its rows on first
        // layout.
        adaptor.setData(symbolList);

        lvAddSymbol.setAdapter(adaptor);

        DefaultApplication.instance.getFragmentResponderActivity().setPageTitle(marketName);
    }

}
