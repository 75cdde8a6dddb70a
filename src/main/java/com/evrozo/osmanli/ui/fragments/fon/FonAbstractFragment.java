/*
 * Shared base for the fund screens: it holds the fund data both subclasses read, request codes for
 * activities started for a result, and helpers that turn a set of labels into a Turkish-ordered
 * list and launch SelectionActivity with it. Subclasses must supply openAdjustFundListActivity,
 * which the parent screen calls.
 */
package com.evrozo.osmanli.ui.fragments.fon;

import android.content.Intent;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.ActiveFundsItems;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;

public abstract class FonAbstractFragment extends BaseFragment {

    protected final int REQUEST_CODE_FOUNDER_SELECTION = 1;
    protected final int REQUEST_CODE_TYPE_SELECTION = 4;
    protected final int REQUEST_CODE_ADJUST_WATCHING_FUND_LIST = 5;

    /**
     * Static, so every instance in the process shares it; it starts as an empty array, so a loop
     * over it before any assignment does nothing.
     */
    protected static ActiveFunds[] activeFundses = new ActiveFunds[0];
    /**
     * Null until assigned; FundFilteringFragment checks it for null before each use.
     */
    protected static ActiveFundsItems activeFundItems;


    protected abstract void openAdjustFundListActivity(boolean isLogged);



    protected ArrayList<String> convertAndSort(Set<String> collection) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(collection);

        // A Turkish-locale Collator orders letters such as ç, ğ, ı, ö, ş and ü by Turkish rules
        // rather than by raw char codes.
        Collections.sort(list, new Comparator<String>() {
            Collator turkishCollator = Collator.getInstance(new Locale("tr", "TR"));
            @Override
            public int compare(String o1, String o2) {
                return turkishCollator.compare(o1, o2);
            }
        });

        return list;
    }

    /**
     * The requestCode comes back in onActivityResult, so the subclass can tell which picker
     * returned.
     */
    protected void openSelectionActivity(int requestCode, String title, ArrayList<String> list) {
        Intent geldiIntent = new Intent(getActivity(), SelectionActivity.class);
        geldiIntent.putExtra("page_color", getString(R.string.color_green));
        geldiIntent.putExtra("KEY_SELECTION_DATA_ARRAYLIST", list);
        geldiIntent.putExtra("page_title", title);
        startActivityForResult(geldiIntent, requestCode);
    }

}
