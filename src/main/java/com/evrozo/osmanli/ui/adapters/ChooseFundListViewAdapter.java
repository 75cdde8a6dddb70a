/*
 * Shows funds as rows with a checkbox and keeps the chosen fund codes in step in three places: the
 * caller's selectedCodes list, a per-code map of checked states, and the fund symbol page list
 * written through RealmHelper. Each bind reads a row's checked state from selectedCodes. A tap on
 * the row flips that state, sets the box, adds or removes the code in selectedCodes and writes the
 * same change to Realm under the Fon page type.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseFundListViewAdapter extends BaseListViewAdapter<ActiveFunds> {

    /**
     * Checked state per fund code; getView stores an entry on every bind, so the tap handler of a
     * bound row always finds one.
     */
    private final HashMap<String, Boolean> checkedStates = new HashMap<>();
    /**
     * The caller's list, held by reference, so each addition and removal made here is seen by
     * whoever passed it in.
     */
    private final ArrayList<String> selectedCodes;

    public ChooseFundListViewAdapter(Activity activity, List<ActiveFunds> itemList, ArrayList<String> selectedCodes) {
        super(activity, itemList, R.layout.row_choose_symbol);
        this.selectedCodes = selectedCodes;
    }

    private void toggleFundSelection(ActiveFunds activeFund, ChooseFundViewHolder viewHolder, View view) {

    Boolean isCurrentlyChecked = checkedStates.get(activeFund.fund_code);
    // Flips the stored state: true becomes false and false becomes true; a code with no entry
    // yields false.
    boolean newCheckedState = isCurrentlyChecked != null && !isCurrentlyChecked;

    viewHolder.checkBox.setChecked(newCheckedState);
    checkedStates.put(activeFund.fund_code, newCheckedState);

    if (newCheckedState) {

        // Example: tapping an unchecked row for code X appends X here and inserts X into Realm;
        // tapping the same row again removes X from both.
        selectedCodes.add(activeFund.fund_code);
        RealmHelper.insertSymbolPageList(
                DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                SymbolListPageType.Fon.getValue(),
                activeFund.fund_code);

    } else {

        selectedCodes.remove(activeFund.fund_code);
        RealmHelper.removeSymbolPageList(
                DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                SymbolListPageType.Fon.getValue(),
                activeFund.fund_code);
    }
    }

    @Override
    public View getView(int currentIndex, View currentView, ViewGroup parentView) {

        ChooseFundViewHolder viewHolder;

        if (currentView == null) {

            currentView = super.getView(currentIndex, null, parentView);

            viewHolder = new ChooseFundViewHolder(currentView);

            currentView.setTag(viewHolder);

        } else {

            viewHolder = (ChooseFundViewHolder) currentView.getTag();
        }

        ActiveFunds activeFund = getItem(currentIndex);

        viewHolder.fundCodeText.setText(activeFund.fund_code);

        viewHolder.fundNameText.setText(activeFund.fund);

        // Each bind resets both the box and checkedStates from selectedCodes, which every tap
        // keeps in step with Realm.
        viewHolder.checkBox.setChecked(selectedCodes.contains(activeFund.fund_code));

        checkedStates.put(activeFund.fund_code, selectedCodes.contains(activeFund.fund_code));

        // The box ignores direct touches, so every change goes through the row click and
        // toggleFundSelection, keeping box, map, list and Realm together.
        viewHolder.checkBox.setClickable(false);

        // The listener captures this bind's fund and holder; rebinding a recycled row replaces it,
        // so a tap acts on the fund the row now shows.
        viewHolder.rootLayout.setOnClickListener(view -> toggleFundSelection(activeFund, viewHolder, view));

        return currentView;
    }

    static class ChooseFundViewHolder {

        private final LinearLayout rootLayout;
        private final TextView fundCodeText;
        private final TextView fundNameText;
        private final CheckBox checkBox;

        public ChooseFundViewHolder(View view) {

            this.rootLayout = view.findViewById(R.id.row_choose_symbol_linearlayout_root);
            this.fundCodeText = view.findViewById(R.id.row_choose_fund_code);
            this.fundNameText = view.findViewById(R.id.row_choose_fund);
            this.checkBox = view.findViewById(R.id.row_choose_fund_checkbox);
        }
    }

}
