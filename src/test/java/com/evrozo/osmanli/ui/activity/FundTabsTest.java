/*
 * Drives the Fon and BES tabs of a MainActivity built without a login, against the server
 * StandInServer starts. Helpers select a tab by its visible title, search the fragment tree for a
 * resumed fragment of a given class, read fund codes off filter result rows, and hand a filter
 * screen the result a chooser would return through onActivityResult. Each test narrows a list step
 * by step, waiting with settleUntil on the row count it then asserts. The last test checks that a
 * fund ticked in ChooseFundActivity keeps its tick when its row is rebound and after a search, and
 * that unticking it empties the Realm watch list.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.bes.BesFilteringFundFragment;
import com.evrozo.osmanli.ui.fragments.fon.FundFilteringFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The logged-out home's Fon and BES tabs against the fund and BES stand-ins. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FundTabsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    /**
     * Compares each tab's CharSequence text with contentEquals and selects every tab whose title
     * matches; a title that matches no tab leaves the selection unchanged.
     */
    static void selectTab(Activity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Walks depth-first through this manager's fragments and, recursively, their child
        // managers; the first resumed instance of the class is returned, so a paused or stopped
        // copy is passed over.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return (T) f;
            }
            // Only added fragments are searched further, because getChildFragmentManager throws
            // IllegalStateException on a fragment that is not attached to a host.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null when nothing matches, which lets the settle conditions keep polling until the
        // screen appears.
        return null;
    }

    /** The codes of a filtering screen's result rows. */
    static List<String> codes(ViewGroup rows) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child row must hold the code TextView; the codes come back in row order.
            codes.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_bes_filtering_fund_textview_code)).getText().toString());
        }
        return codes;
    }

    static void pick(Fragment screen, int requestCode, String item) {
        // Skips the chooser activity and gives the screen the result the chooser would return; in
        // these tests request code 1 carries a founder and 4 a category or fund type.
        screen.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("selected_item", item));
    }

    @Test
    public void theFonTabFiltersFundsAndShowsAFundOnEachDetailTab() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(home, "Fon");
        // the watched list's tab loads the fund list that the filtering tab filters
        StarterActivityTest.settleUntil(() -> DefaultApplication.activeFundsesArray.length > 0);
        home.findViewById(R.id.btn_main_filtering_fund).performClick();
        StarterActivityTest.settleUntil(() -> find(home.getSupportFragmentManager(), FundFilteringFragment.class) != null);
        FundFilteringFragment filtering = find(home.getSupportFragmentManager(), FundFilteringFragment.class);
        ViewGroup rows = filtering.getView().findViewById(R.id.fon_filtering_linearlayout_list_container);
        // There are ten rows before any filter is applied, and settleUntil and assertEquals check
        // the same count.
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 10);
        assertEquals(10, rows.getChildCount());

        // founder, then a category the founder has no fund of
        pick(filtering, 1, "Marmara Portföy Yönetimi A.Ş.");
        filtering.getView().findViewById(R.id.fon_filtering_button_filter).performClick();
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 2);
        // The founder alone leaves two funds, in this row order.
        assertEquals(List.of("MKB", "MTH"), codes(rows));
        pick(filtering, 4, "Değişken Fon");
        filtering.getView().findViewById(R.id.fon_filtering_button_filter).performClick();
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());

        // This category value brings back both of the founder's rows, so the click on position 1
        // below opens the second one, MTH.
        pick(filtering, 4, "Hepsi");
        filtering.getView().findViewById(R.id.fon_filtering_button_filter).performClick();
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        // The detail screen opens on a tab whose list has 5 rows, and the header text confirms
        // which fund was opened.
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.fund_kyd_layout_listview) != null
                && ((ListView) home.findViewById(R.id.fund_kyd_layout_listview)).getCount() == 5);
        assertEquals("MTH", ((TextView) home.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(5, ((ListView) home.findViewById(R.id.fund_kyd_layout_listview)).getCount());
        // Each selectTab switches detail tabs, and the wait after it checks that the tab's view
        // exists and is filled before its value is read.
        selectTab(home, "Temel Bilgiler");
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.tvFundPriceValue) != null
                && ((TextView) home.findViewById(R.id.tvFundPriceValue)).length() > 0);
        assertEquals("0.94288", ((TextView) home.findViewById(R.id.tvFundPriceValue)).getText().toString());
        selectTab(home, "Varlık Dağılımı");
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.fund_summary_report_listview) != null
                && ((ListView) home.findViewById(R.id.fund_summary_report_listview)).getCount() == 3);
        assertEquals(3, ((ListView) home.findViewById(R.id.fund_summary_report_listview)).getCount());
        selectTab(home, "Performans");
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.fund_risk_performance_listview) != null
                && ((ListView) home.findViewById(R.id.fund_risk_performance_listview)).getCount() == 3);
        ListView risk = home.findViewById(R.id.fund_risk_performance_listview);
        // Position 2 of the risk list is inflated straight from the adapter; its best and worst
        // monthly values are matched as text with two decimals.
        View lastYear = risk.getAdapter().getView(2, null, risk);
        // the best and worst of MTH's last twelve monthly returns
        assertEquals("12.60", ((TextView) lastYear.findViewById(R.id.item_fund_risk_performance_textview_best_month_value)).getText().toString());
        assertEquals("-10.10", ((TextView) lastYear.findViewById(R.id.item_fund_risk_performance_textview_worst_month_value)).getText().toString());
    }

    @Test
    public void theBesTabWatchesDefaultFundsAndFiltersByFounderAndType() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(home, "BES");
        // The watch list is checked through the RecyclerView adapter's item count rather than
        // through laid-out children.
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.bes_watching_fund_recyclerview) != null
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.bes_watching_fund_recyclerview)).getAdapter().getItemCount() == 3);
        // the seeded watch list: two BES funds and the pension index from the definition list
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.bes_watching_fund_recyclerview)).getAdapter().getItemCount());

        home.findViewById(R.id.main_bes_button_filtering_fund).performClick();
        StarterActivityTest.settleUntil(() -> find(home.getSupportFragmentManager(), BesFilteringFundFragment.class) != null);
        BesFilteringFundFragment filtering = find(home.getSupportFragmentManager(), BesFilteringFundFragment.class);
        ViewGroup rows = filtering.getView().findViewById(R.id.bes_filtering_linearlayout_list_container);
        // There are six BES funds before filtering; founder and type are both set before a single
        // filter click, which leaves one row.
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 6);
        pick(filtering, 1, "Anadolu Emeklilik A.Ş.");
        pick(filtering, 4, "Altın");
        filtering.getView().findViewById(R.id.bes_filtering_button_filter).performClick();
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 1);
        assertEquals(List.of("AEG"), codes(rows));
    }

    @Test
    public void aFundTickedInTheChooserStaysTickedWhenItsRowComesBackOrTheListNarrows() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(home, "Fon");
        StarterActivityTest.settleUntil(() -> DefaultApplication.activeFundsesArray.length > 0);
        // The chooser receives two fund codes and an empty founder list as extras, and position 0
        // is the OSL row, following the order given.
        Intent chooser = new Intent(home, ChooseFundActivity.class)
                .putExtra("DATA_LIST", new ArrayList<>(List.of("OSL", "AVT"))).putExtra("FOUNDER_LIST", new ArrayList<String>());
        ChooseFundActivity choose = Robolectric.buildActivity(ChooseFundActivity.class, chooser).setup().get();
        ListView funds = choose.findViewById(R.id.choose_fund_listview);
        View osl = funds.getAdapter().getView(0, null, funds);
        // Tapping the row's root ticks the fund.
        osl.findViewById(R.id.row_choose_symbol_linearlayout_root).performClick();

        // scrolled away and back, the row is bound again
        osl = funds.getAdapter().getView(0, osl, funds);
        assertTrue(((CheckBox) osl.findViewById(R.id.row_choose_fund_checkbox)).isChecked());
        // a search builds the list again
        ((EditText) choose.findViewById(R.id.choose_fund_edittext_search)).setText("O");
        osl = funds.getAdapter().getView(0, null, funds);
        assertTrue(((CheckBox) osl.findViewById(R.id.row_choose_fund_checkbox)).isChecked());
        // a second tap takes it off the watched funds, once
        osl.findViewById(R.id.row_choose_symbol_linearlayout_root).performClick();
        // After the untick the Fon page list in Realm holds no symbols, so no copy of the ticked
        // fund remains.
        assertEquals(0, RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                SymbolListPageType.Fon.getValue()).size());
    }
}
