/*
 * Lets the user edit the stored fund list (SymbolPage rows of type Fon) on top of
 * AdjustListActivity. On each resume, screenList is read from Realm. The right header icon opens
 * ChooseFundActivity with the fund codes from DefaultApplication.activeFundsesArray and the
 * sorted, non-empty portfolio managers. The left icon or the back button returns screenList under
 * "list" and then rewrites the stored Fon rows in screenList order. When the chooser reports
 * RESULT_OK, the screen instead finishes with a REFRESH flag and rewrites nothing.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.helpers.CollectionHelpers;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdjustFundListActivity extends AdjustListActivity {

    @Override
    protected void clickedLeftHeaderImage() {
        saveFundListAndFinish();
    }

    @Override
    protected void clickedRightHeaderImage() {
        openFundChooser();
    }

    private void openFundChooser() {
        ArrayList<String> fundActiveArray = new ArrayList<>();
        Set<String> founderSet = new HashSet<>();
        // Empty manager names are skipped, and the set removes duplicates. Unlike the BES chooser,
        // no label is put in front of the sorted list.
        for (ActiveFunds activeFund : DefaultApplication.activeFundsesArray) {
            fundActiveArray.add(activeFund.fund_code);
            if (!activeFund.portfolio_manager.equals(""))
                founderSet.add(activeFund.portfolio_manager);
        }

        ArrayList<String> convertArray = CollectionHelpers.convertAndSort(founderSet);

        Intent networkNewsSearchIntent = new Intent(this, ChooseFundActivity.class);
        networkNewsSearchIntent.putExtra("DATA_LIST", fundActiveArray);
        networkNewsSearchIntent.putExtra("FOUNDER_LIST", convertArray);
        startActivityForResult(networkNewsSearchIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        getIntent().putExtra("REFRESH", true);
        setResult(RESULT_OK, this.getIntent());
        finish();
    }

    private void saveFundListAndFinish() {
        Intent intent = getIntent();
        intent.putExtra("list", screenList);
        setResult(RESULT_OK, intent);

        // All Fon rows are removed before inserting. If screenList is null or empty, fonArray
        // stays null, the insert is skipped, and the stored list ends up empty.
        RealmHelper.removeAllSymbolPageList(Realm.getDefaultInstance(), SymbolListPageType.Fon.getValue());
        String[] fonArray = null;
        if (screenList != null && screenList.size() > 0) {
            // The array is copied in display order, so the stored order follows the order the user
            // left in screenList.
            fonArray = new String[screenList.size()];
            for (int i = 0; i < screenList.size(); i++) {
                String fundCode = screenList.get(i);
                fonArray[i] = fundCode;
            }
        }

        if (fonArray != null)
            RealmHelper.insertSymbolPageList(Realm.getDefaultInstance(), SymbolListPageType.Fon.getValue(), fonArray);

        finish();
    }

    @Override
    public void onBackPressed() {
        saveFundListAndFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is replaced on each resume with the stored entries, dropping the list that
        // onCreate took from the intent.
        screenList = new ArrayList<>();

        // Without a responder activity the stored entries are read from the default Realm instance.
        if (DefaultApplication.instance.getFragmentResponderActivity() != null) {
            List<SymbolPage> fonList = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue());

            for (int i = 0; i < fonList.size(); i++) {
                screenList.add(fonList.get(i).getStockName());
            }
        } else {
            Realm realm = Realm.getDefaultInstance();
            List<SymbolPage> fonList = RealmHelper.getSymbolPageList(realm, SymbolListPageType.Fon.getValue());

            for (int i = 0; i < fonList.size(); i++) {
                screenList.add(fonList.get(i).getStockName());
            }
            // Only the instance opened in this branch is closed. The responder activity's instance
            // is obtained from that activity, not opened here.
            realm.close();
        }

        // screenList now points to a new list, so it must be pushed to the adapter, which still
        // holds the list it was built with.
        adjustSymbolListAdapter.setData(screenList);
    }
}
