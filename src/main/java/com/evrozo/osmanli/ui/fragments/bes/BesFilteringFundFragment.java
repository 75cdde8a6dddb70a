/*
 * Lets the user narrow the BES funds by founder and type, and lists the matching funds as tappable
 * rows. Selection screens return a value through onActivityResult, which updates the founder,
 * manager, type cascade and resets the lower levels. onResume refreshes the labels and runs
 * applyFilter, except on the resume right after such a return. applyFilter gathers matching items
 * from activeBesItems and hands them to FundListLoader, which builds row views and delivers them
 * in batches to a listener that appends them and re-enables the filter button at the end.
 */
package com.evrozo.osmanli.ui.fragments.bes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveBesItem;
import com.evrozo.osmanli.be.task.AsyncTask;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.activity.AdjustBesFundListActivity;
import com.evrozo.osmanli.ui.activity.AdjustListActivity;
import com.evrozo.osmanli.ui.fragments.TabFundDetailFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class BesFilteringFundFragment extends BesAbstractFragment {
    /**
     * Hepsi is the wildcard value: it matches every item and is offered as the first choice in
     * each selection list.
     */
    private String selectedFounder = "Hepsi";
    private String selectedManager = "Hepsi";
    private String selectedType = "Hepsi";

    private TextView founderTextView;
    private TextView typeTextView;
    private Button filterButton;
    private LinearLayout listContainer;

    private boolean skipNextLoad = false; // Seçim ekranından dönüldüğünde onResume listeyi tekrar yüklemesin diye

    private void onFounderClick(View view) {
        openFounderSelection();
    }

    private void onTypeClick(View view) {
        openTypeSelection();
    }

    private void onFilterClick(View view) {
        applyFilter();
    }

    /**
     * Filtreleme kriterlerini seçebilmek için bir aktivite açar
     */
    private void openFounderSelection() {
        // The Set drops repeated founders. For example, items with founders A, B, A give the list
        // Hepsi, A, B after sorting and prepending.
        Set<String> founderList = new HashSet<>();

        for (int i = 0; i < activeBesItems.size(); i++) {
            founderList.add(activeBesItems.get(i).getFounder());
        }

        ArrayList<String> arrayList = convertAndSort(founderList);

        // Inserted after sorting so the wildcard always stays first.
        arrayList.add(0, "Hepsi");

        openSelectionActivity(REQUEST_CODE_FOUNDER_SELECTION, getString(R.string.founder), arrayList);
    }

    private void updateFilterLabels() {
        founderTextView.setText(selectedFounder);
        typeTextView.setText(selectedType);
    }

    /**
     * Seçili filtreye uyan fonları listeler
     */
    void applyFilter() {
        // The button stays disabled until the loader's completion callback. This stops a second
        // run from appending rows into the same container while the first is still filling it.
        filterButton.setEnabled(false);
        showProgress(colorName);

        // Old rows are removed first because the loader only appends to the container.
        listContainer.removeAllViews();
        listContainer.setVisibility(View.VISIBLE);

        List<ActiveBesItem> selectedBesFondList = new ArrayList<>();

        if (selectedFounder.equals("Hepsi") &&
                selectedFounder.equals("Hepsi") &&
                selectedType.equals("Hepsi")) {
            selectedBesFondList.addAll(activeBesItems);
        } else {
            // An item passes only if each level is the wildcard or equals the item's value. For
            // example, founder X, manager Hepsi and type Y keep the items whose founder is X and
            // whose type is Y.
            for (int i = 0; i < activeBesItems.size(); i++) {
                ActiveBesItem item = activeBesItems.get(i);
                if (selectedFounder.equals("Hepsi") || selectedFounder.equals(item.getFounder())) {
                    if (selectedManager.equals("Hepsi") || selectedManager.equals(item.getManager())) {
                        if (selectedType.equals("Hepsi") || selectedType.equals(item.getType())) {
                            selectedBesFondList.add(item);
                        }
                    }
                }
            }
        }

        // The completion callback stops the progress started above and re-enables the button; each
        // ready row is appended to the container.
        FundListLoader fundListLoader = new FundListLoader(getLayoutInflater(), new FilterResultListener() {
            @Override
            public void onLoadComplete() {
                stopProgress();

                if (filterButton != null) {
                    filterButton.setEnabled(true);
                }
            }

            @Override
            public void onItemReady(View fundItemView) {
                if (listContainer != null) {
                    listContainer.addView(fundItemView);
                }
            }
        });

        fundListLoader.executeOnExecutor(selectedBesFondList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Set before the result check, so even a cancelled selection skips the reload in the
        // onResume that follows.
        skipNextLoad = true;
        if (resultCode == Activity.RESULT_OK) {

            String value = data.getStringExtra("selected_item");

            // Üst seçim değişince alt seçimler sıfırlanır.
            if (requestCode == REQUEST_CODE_FOUNDER_SELECTION) {
                // Choosing a founder resets manager and type, so openTypeSelection afterwards
                // offers only the types under that founder.
                selectedFounder = value;
                selectedManager = "Hepsi";
                selectedType = "Hepsi";
            } else if (requestCode == REQUEST_CODE_MANAGER_SELECTION) {
                selectedManager = value;
                selectedType = "Hepsi";
            } else if (requestCode == REQUEST_CODE_TYPE_SELECTION) {
                selectedType = value;
            }
            // Only the labels update here; the list itself waits for the filter button, because
            // the next onResume skips applyFilter.
            updateFilterLabels();
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewInflate(inflater, R.layout.fragment_bes_filtering_fund, container);

        founderTextView = view.findViewById(R.id.bes_filtering_textview_founder);
        typeTextView = view.findViewById(R.id.bes_filtering_textview_type);
        filterButton = view.findViewById(R.id.bes_filtering_button_filter);
        listContainer = view.findViewById(R.id.bes_filtering_linearlayout_list_container);

        LinearLayout founderLinearLayout = view.findViewById(R.id.bes_filtering_linearlayout_founder);
        LinearLayout typeLinearLayout = view.findViewById(R.id.bes_filtering_linearlayout_type);

        founderLinearLayout.setOnClickListener((v) -> onFounderClick(v));
        typeLinearLayout.setOnClickListener((v) -> onTypeClick(v));
        filterButton.setOnClickListener((v) -> onFilterClick(v));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateFilterLabels();

        // The flag is consumed here, so only the first resume after a selection result is skipped,
        // and later resumes reload the list.
        if (skipNextLoad) {
            skipNextLoad = false;
        } else {
            applyFilter();
        }
    }

    @Override
    protected void openAdjustFundListActivity() {
        // Codes of the watched funds are read from Realm into the shared adjustDataList and passed
        // to the adjust screen under REQUEST_CODE_ADJUST_WATCHING_FUND_LIST.
        List<BesFundItem> fundItemList = BesFundItem.RealmHelpers.getWatchedBesFundItems(realmInstance);

        adjustDataList = new ArrayList<>();

        for (int i = 0; i < fundItemList.size(); i++) {
            adjustDataList.add(fundItemList.get(i).getCode());
        }
        AdjustListActivity.openAdjustListActivity(AdjustBesFundListActivity.class, this,
                REQUEST_CODE_ADJUST_WATCHING_FUND_LIST, R.color.style_bg_green,
                getString(R.string.str_followed), adjustDataList, R.drawable.delete_ico, R.drawable.ic_add_white);
    }

    /**
     * Filtreleme kriterlerini seçebilmek için bir aktivite açar
     */
    void openTypeSelection() {
        // Only types that occur under the current founder and manager are offered, so each type
        // choice matches at least one item under those choices.
        Set<String> typeList = new HashSet<>();

        for (int i = 0; i < activeBesItems.size(); i++) {
            ActiveBesItem item = activeBesItems.get(i);

            // eğer item ilgili sıralı seçime uygunsa ekle
            if (selectedFounder.equals("Hepsi") || selectedFounder.equals(item.getFounder())) {
                if (selectedManager.equals("Hepsi") || selectedManager.equals(item.getManager())) {
                    typeList.add(item.getType());
                }
            }
        }

        ArrayList<String> arrayList = convertAndSort(typeList);

        arrayList.add(0, "Hepsi");

        openSelectionActivity(REQUEST_CODE_TYPE_SELECTION, getString(R.string.type), arrayList);
    }

    /**
     * Lets the static loader report rows and completion without holding the fragment itself.
     */
    private interface FilterResultListener {
        void onLoadComplete();

        void onItemReady(View fundItemView);
    }

    /**
     * Seçilen filtreye uygun fonları listeye ekler. İşlem bittiğinde onLoadComplete interface metodu çağrılır.
     * Listeye eklenen her fon için onItemReady metodu çalıştırılır.
     */
    private static class FundListLoader extends AsyncTask<List<ActiveBesItem>, View, Void> {
        /**
         * The inflater and listener are passed in, so this static class keeps no implicit
         * reference to the fragment.
         */
        private final FilterResultListener listener;
        private final LayoutInflater inflater;

        FundListLoader(LayoutInflater inflater, FilterResultListener listener) {
            this.listener = listener;
            this.inflater = inflater;
        }

        /**
         * Logs the fund code to Insider, then opens the fund detail for that code with the GREEN
         * page style through the responder activity.
         */
        private static void onFundItemClick(ActiveBesItem item, View v) {
            InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", item.getCode());
            TabFundDetailFragment fragment = TabFundDetailFragment.newInstance("GREEN", item.getCode(), false);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
        }

        @Override
        protected Void doInBackground(List<ActiveBesItem> itemList) {

            List<View> resultList = new ArrayList<>();

            for (ActiveBesItem item : itemList) {
                // With a null parent, the layout parameters of the row's root are not taken from
                // the XML; the container supplies defaults when the row is added.
                View view = inflater.inflate(R.layout.item_bes_filtering_fund, null);
                // The tag keeps the item with its row so that the view can be mapped back to its
                // fund.
                view.setTag(item);
                view.setOnClickListener(v -> onFundItemClick(item, v));

                TextView codeTextView = view.findViewById(R.id.item_bes_filtering_fund_textview_code);
                TextView titleTextView = view.findViewById(R.id.item_bes_filtering_fund_textview_fund);

                codeTextView.setText(item.getCode());
                titleTextView.setText(item.getName());

                resultList.add(view);

                // Rows are published in batches of three so the list fills progressively; for
                // example, 7 items go out as 3, 3 and 1. A copy is published so that clearing
                // resultList for the next batch does not empty the batch already handed over.
                if (resultList.size() == 3) {
                    publishProgress(new ArrayList<>(resultList));
                    resultList.clear();
                }
            }

            // Sends the final partial batch; when the count is an exact multiple of three, nothing
            // is left here.
            if (!resultList.isEmpty()) {
                publishProgress(new ArrayList<>(resultList));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after all batches, ending the progress and re-enabling the filter button
            // through the listener.
            listener.onLoadComplete();
        }

        @Override
        protected void onProgressUpdate(List<View> result) {
            // Each row in the batch is handed to the listener in order, which appends it to the
            // container.
            for (View item : result) {
                listener.onItemReady(item);
            }
        }
    }
}
