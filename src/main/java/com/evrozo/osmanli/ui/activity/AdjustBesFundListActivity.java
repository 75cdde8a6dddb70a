/*
 * Lets the user edit the watched BES fund list on top of AdjustListActivity. On each resume,
 * screenList is refilled with the codes of the watched BesFundItem records in the default Realm.
 * The right header icon opens ChooseBesFundActivity with all stored fund codes and a founder list.
 * The left icon or the back button returns screenList under "list" with RESULT_OK. When the
 * chooser reports RESULT_OK, this screen finishes at once with a REFRESH flag.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;

import com.evrozo.osmanli.helpers.CollectionHelpers;
import com.evrozo.osmanli.realm.BesFundItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdjustBesFundListActivity extends AdjustListActivity {
    @Override
    protected void clickedLeftHeaderImage() {
        saveAndFinish();
    }

    @Override
    protected void clickedRightHeaderImage() {
        openBesFundChooser();
    }

    private void openBesFundChooser() {
        List<BesFundItem> allBesFunds = BesFundItem.RealmHelpers.getAll(Realm.getDefaultInstance());

        ArrayList<String> fundCodeList = new ArrayList<>();
        Set<String> founderSet = new HashSet<>();

        // Every fund code is sent to the chooser. Founders equal to the empty string are skipped,
        // and the set drops duplicates, so founders "A", "A", "" yield just {"A"}.
        for (BesFundItem activeFund : allBesFunds) {
            fundCodeList.add(activeFund.getCode());
            if (!activeFund.getFounder().equals(""))
                founderSet.add(activeFund.getFounder());
        }
        ArrayList<String> convertArray = CollectionHelpers.convertAndSort(founderSet);
        // The fixed label is inserted after sorting, so it always stays first, ahead of the sorted
        // founders.
        convertArray.add(0, "Emeklilik Endeks Listesi");
        Intent networkNewsSearchIntent = new Intent(this, ChooseBesFundActivity.class);
        networkNewsSearchIntent.putExtra("DATA_LIST", fundCodeList);
        networkNewsSearchIntent.putExtra("FOUNDER_LIST", convertArray);
        startActivityForResult(networkNewsSearchIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        // The flag goes on this activity's own launching intent, which is then handed back as the
        // result.
        getIntent().putExtra("REFRESH", true);
        setResult(RESULT_OK, this.getIntent());
        finish();
    }

    private void saveAndFinish() {
        Intent intent = getIntent();
        intent.putExtra("list", screenList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is rebuilt from Realm on each resume, replacing whatever screenList held,
        // including the list that onCreate took from the launching intent.
        screenList = new ArrayList<>();
        List<BesFundItem> pensionFundActiveArray = BesFundItem.RealmHelpers.getWatchedBesFundItems(Realm.getDefaultInstance());
        for (int i = 0; i < pensionFundActiveArray.size(); i++) {
            screenList.add(pensionFundActiveArray.get(i).getCode());
        }
        adjustSymbolListAdapter.setData(screenList);
    }
}
