/*
 * Turns a row chosen in the base SelectionActivity into a list of fund codes and opens
 * ChooseBesFundActivity with it under "DATA_LIST". A founder row expands to its managers and then
 * to those managers' fund codes, while the index row lists index funds directly. When the chooser
 * returns RESULT_OK, this screen passes RESULT_OK up and finishes.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class BesFundFounderSelectionActivity extends SelectionActivity {

    /**
     * The outer loop runs over managers and the inner one over all funds, so a manager listed
     * twice adds its codes twice. For example, managers [A, A] with fund X under A give [X, X],
     * which removeDuplicates reduces to [X].
     */
    private void launchChooserForManagers(List<String> managers) {
        List<BesFundItem> items = BesFundItem.RealmHelpers.getAll(Realm.getDefaultInstance());

        ArrayList<String> codes = new ArrayList<>();

        for (int i = 0; i < managers.size(); i++) {
            for (BesFundItem item : items) {
                // The manager match ignores case, while the founder match in
                // launchChooserForFounder is exact.
                if (item.getManager().equalsIgnoreCase(managers.get(i)))
                    codes.add(item.getCode());
            }
        }

        Intent i = new Intent(this, ChooseBesFundActivity.class);
        i.putExtra("DATA_LIST", removeDuplicates(codes));
        startActivityForResult(i, 0);
    }

    private void launchChooserForIndexFunds() {
        List<BesFundItem> items = BesFundItem.RealmHelpers.getEmeklilikEndeksFunds(Realm.getDefaultInstance());

        ArrayList<String> codes = new ArrayList<>();

        for (BesFundItem item : items) {
            codes.add(item.getCode());
        }

        Intent i = new Intent(this, ChooseBesFundActivity.class);
        i.putExtra("DATA_LIST", codes);
        startActivityForResult(i, 0);
    }

    private void launchChooserForFounder(String founder) {
        List<BesFundItem> items = BesFundItem.RealmHelpers.getAll(Realm.getDefaultInstance());

        List<String> managers = new ArrayList<>();

        for (BesFundItem item : items) {
            if (item.getFounder().equals(founder)) {
                managers.add(item.getManager());
            }
        }
        launchChooserForManagers(managers);
    }

    /**
     * Keeps first occurrences in their original order, comparing with equals; the cost is
     * quadratic in list size.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts here; a cancelled chooser leaves this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onItemSelected(int itemId, AdapterView<?> parent, int position) {
        String item = (String) parent.getAdapter().getItem(position);

        // Only this exact row text selects index funds; every other row is treated as a founder
        // name.
        if (item.equals("Emeklilik Endeks Listesi")) launchChooserForIndexFunds();
        else launchChooserForFounder(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirebasePageTitle(FirebaseEnums.Kurucular.getEventName());
    }
}
