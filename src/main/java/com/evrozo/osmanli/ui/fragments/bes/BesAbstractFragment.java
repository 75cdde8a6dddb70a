/*
 * Base for the BES fund screens. It fetches the fund definition list and keeps it in a static
 * cache shared by all instances, sorts selection values in Turkish collation order, and opens
 * SelectionActivity for a result. Subclasses get the definitions through getEmeklilikEndeksList's
 * listener, pass sorted values to openSelectionActivity with one of the request codes, and match
 * that code in onActivityResult. The static activeBesItems, adjustDataList and realmInstance
 * fields are shared across subclasses.
 */
package com.evrozo.osmanli.ui.fragments.bes;

import android.content.Intent;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveBesItem;
import com.evrozo.osmanli.be.response.BesFundDefinitionResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.BesFundDefinitionTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.listener.WorkCompletedListener;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

import io.realm.Realm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public abstract class BesAbstractFragment extends BaseFragment {


    /**
     * Static, so the list outlives one fragment and is reused by the next screen until some
     * instance's onDestroy clears it.
     */
    private static ArrayList<ActiveBesItem> cachedFundDefinitions;
    /**
     * Request codes tell onActivityResult which selection screen returned; the values only need to
     * differ from one another.
     */
    protected final int REQUEST_CODE_FOUNDER_SELECTION = 1;
    protected final int REQUEST_CODE_MANAGER_SELECTION = 2;
    protected final int REQUEST_CODE_TYPE_SELECTION = 4;
    protected final int REQUEST_CODE_ADJUST_WATCHING_FUND_LIST = 3;
    protected static ArrayList<ActiveBesItem> activeBesItems;
    protected static ArrayList<String> adjustDataList;
    protected static Realm realmInstance;



    /**
     * Takip edilen bes fon listesinin düzenleme sayfasını aç
     */
    protected abstract void openAdjustFundListActivity();

    /**
     * Turkish collation puts letters such as ç, ğ, ı, ö, ş and ü in Turkish alphabet order. A
     * plain String comparison would place them after z by code point, so Çay would sort after
     * Zeytin instead of before Dal.
     */
    private static int compareTurkish(String s1, String s2) {
        return Collator.getInstance(new Locale("tr", "TR")).compare(s1, s2);
    }

    protected ArrayList<String> convertAndSort(Set<String> stringSet) {
        // The input is a Set, so the values have no duplicates. A new mutable list is returned so
        // that callers can insert the wildcard at index 0.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(stringSet);

        Collections.sort(arrayList, (s1, s2) -> compareTurkish(s1, s2));
        return arrayList;
    }

    /**
     * Bes endeks listesi gönder.
     */
    protected void getEmeklilikEndeksList(WorkCompletedListener<ArrayList<ActiveBesItem>> listener) {
        // Fon verisi daha önceden çekilmediyse çekilir.
        if (cachedFundDefinitions != null && cachedFundDefinitions.size() > 0) {
            // A non-empty cache answers synchronously, before this method returns. An empty list
            // counts as not cached, so it triggers a new fetch.
            listener.onWorkCompleted(cachedFundDefinitions);
        } else {
            // The progress overlay stays open until the task callback closes it, for every
            // response status.
            OsmanliProgress.open(getActivity(), R.color.style_bg_green);
            BesFundDefinitionTask task = new BesFundDefinitionTask(getContext(), new BesFundDefinitionResponse(), new TaskHandler<BesFundDefinitionResponse>(null) {
                @Override
                public void onTaskComplete(BesFundDefinitionResponse completedResponse) {
                    OsmanliProgress.close();
                    if (completedResponse.getStatus() == ResponseStatus.OK) {
                        if (completedResponse.besFundDefinitionModel.result.items != null && completedResponse.besFundDefinitionModel.result.items.size() > 0) {
                            // sadece başarılı responselerda setleyelim
                            cachedFundDefinitions = completedResponse.besFundDefinitionModel.result.items;
                        }
                    } else if (completedResponse.getStatus() == ResponseStatus.HTTP_ERROR) {
                        // On each failure status the cache becomes an empty list. The listener
                        // then receives a non-null list, and the next call fetches again.
                        cachedFundDefinitions = new ArrayList<>();
                        DialogHelpers.showServerErrorDialog(getActivity(), getString(R.string.color_green));
                    } else if (completedResponse.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                        cachedFundDefinitions = new ArrayList<>();
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                                completedResponse.getDescription(), "Tamam", R.color.style_bg_green);
                    } else {
                        cachedFundDefinitions = new ArrayList<>();
                    }

                    // Called once per fetch, after the cache has been updated, whatever the status
                    // was.
                    listener.onWorkCompleted(cachedFundDefinitions);
                }
            });

            task.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the field is static, destroying any subclass instance clears the cache for all
        // of them, and the next request fetches fresh definitions.
        cachedFundDefinitions = null;
    }

    /**
     * The result comes back to this fragment's onActivityResult with requestCode, and the chosen
     * value is read there from the selected_item extra.
     */
    protected void openSelectionActivity(int requestCode, String header, ArrayList<String> data) {
        Intent intent = new Intent(getActivity(), SelectionActivity.class);
        intent.putExtra("page_color", getString(R.string.color_green));
        intent.putExtra("KEY_SELECTION_DATA_ARRAYLIST", data);
        intent.putExtra("page_title", header);
        startActivityForResult(intent, requestCode);
    }

}
