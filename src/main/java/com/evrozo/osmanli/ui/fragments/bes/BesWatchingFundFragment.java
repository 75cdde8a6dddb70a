/*
 * Shows the user's watched funds in a list whose header cycles through five value columns. After
 * the view is created, a worker thread with its own Realm upserts every shared active fund while
 * keeping each stored fund's watched flag and index. The UI thread then takes the fragment's
 * shared Realm, upserts the index list the same way, seeds three default watched funds if none are
 * watched, and loads the watched funds into the adapter. The edit action opens an adjust-list
 * activity under request code 3, and its result reorders or unwatches funds.
 */
package com.evrozo.osmanli.ui.fragments.bes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveBesItem;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.listener.WorkCompletedListener;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.activity.AdjustBesFundListActivity;
import com.evrozo.osmanli.ui.activity.AdjustListActivity;
import com.evrozo.osmanli.ui.adapters.BesWatchingFundRecyclerViewAdapter;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class BesWatchingFundFragment extends BesAbstractFragment {


    /**
     * Header labels indexed by columnIndex; the same index is passed to the adapter, so order here
     * must match the adapter's column order.
     */
    private final String[] columnTitles = new String[]{"Yıllık(%)", "Port. Yön.", "Fiyat", "YBG(%)", "Türü"};


    private BesWatchingFundRecyclerViewAdapter adapter;
    private TextView thirdHeader;
    private RecyclerView recyclerView;
    /**
     * Always kept in 0..columnTitles.length-1 by cycleColumn.
     */
    private int columnIndex = 0;
    public static final String EMEKLILIK_ENDEKS_LISTESI = "Emeklilik Endeks Listesi";    

    /**
     * Wraps around the titles: at index 4, 4+1 = 5 and 5 % 5 = 0, so the first column shows again.
     * The header text and the adapter column are updated together so they stay in step.
     */
    private void cycleColumn() {
        columnIndex++;
        columnIndex = columnIndex % columnTitles.length;
        thirdHeader.setText(columnTitles[columnIndex]);
        adapter.changeColumn(columnIndex);
    }

    // Marks a default set of funds as watched when the user watches none yet.
    private void seedDefaultWatchedFunds() {
        // Seeding runs only while no fund is watched, so user edits are never overwritten. Each
        // code gets a fixed order of 0, 1 or 2, and a code missing from Realm is skipped, leaving
        // a gap in that order.
        if( BesFundItem.RealmHelpers.getWatchedBesFundItems(realmInstance).size() == 0 ) {
            BesFundItem fir1Item = BesFundItem.RealmHelpers.getBesFundItem(realmInstance, "FIR");
            if (fir1Item != null) {
                BesFundItem.RealmHelpers.update(realmInstance, fir1Item, 0, true);
            }
            BesFundItem fir2Item = BesFundItem.RealmHelpers.getBesFundItem(realmInstance, "RASEYFDKH");
            if (fir2Item != null) {
                BesFundItem.RealmHelpers.update(realmInstance, fir2Item, 1, true);
            }
            BesFundItem fir3Item = BesFundItem.RealmHelpers.getBesFundItem(realmInstance, "BBH");
            if (fir3Item != null) {
                BesFundItem.RealmHelpers.update(realmInstance, fir3Item, 2, true);
            }
        }

    }
    private void onHeaderClick(View title) {
        cycleColumn();

    }

    /**
     * Runs on the UI thread after the worker thread has saved the active funds, so the fragment's
     * Realm sees them before the index list is merged, defaults are seeded and the adapter is
     * filled.
     */
    private void onRealmReady() {


        realmInstance = ((FragmentResponderActivity) getActivity()).getRealmInstance();

        fetchEmeklilikEndeks(aVoid -> {
            OsmanliProgress.open(getActivity(), R.color.style_bg_green);
            seedDefaultWatchedFunds();
            refreshWatchedList();
            OsmanliProgress.close();

        });

    }

    // Runs on a worker thread with its own Realm, then continues on the UI thread.
    private void persistActiveFunds() {
        // Realm instances are bound to the thread that opened them, so the worker opens and closes
        // its own instead of using realmInstance.
        Realm realm = Realm.getDefaultInstance();
        saveActiveItems(realm);
        realm.close();

        // The fragment may be detached by the time the worker finishes; then the UI step is
        // skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::onRealmReady);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = onCreateViewInflate(inflater, R.layout.fragment_bes_watching_fund, container);
        recyclerView = v.findViewById(R.id.bes_watching_fund_recyclerview);

        thirdHeader = v.findViewById(R.id.bes_watching_fund_textview_third_header);
        thirdHeader.setOnClickListener(this::onHeaderClick);

        return v;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        thirdHeader.setText(columnTitles[columnIndex]);
        // The adapter starts on the same columnIndex as the header text set just above.
        adapter = new BesWatchingFundRecyclerViewAdapter(getActivity(), recyclerView, columnIndex, colorName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        OsmanliProgress.open(getActivity(), R.color.style_bg_green);

        // Saving the whole active list can be slow, so it is moved off the UI thread; the progress
        // opened above is closed at the end of onRealmReady.
        new Thread(() -> {
            persistActiveFunds();
        }).start();

    }

    /**
     * Merges the fetched index list into Realm like saveActiveItems does, with empty founder,
     * manager and type. A stored entry keeps its index and watched flag; a new one is saved
     * unwatched. The listener is called only after every entry is saved.
     */
    private void fetchEmeklilikEndeks(WorkCompletedListener<Void> completedListener) {
        getEmeklilikEndeksList(arrayList -> {
            for (int i = 0; i < arrayList.size(); i++) {
                ActiveBesItem emeklilikEndeksItem = arrayList.get(i);
                BesFundItem besFundItem = BesFundItem.RealmHelpers.getBesFundItem(realmInstance, emeklilikEndeksItem.getCode());
                BesFundItem realmBesFundItem = new BesFundItem();
                realmBesFundItem.setCode(emeklilikEndeksItem.getCode());
                realmBesFundItem.setFounder("");
                realmBesFundItem.setManager("");
                realmBesFundItem.setName(emeklilikEndeksItem.getName());
                realmBesFundItem.setType("");
                realmBesFundItem.setPrice(emeklilikEndeksItem.getPrice());
                realmBesFundItem.setDaily(emeklilikEndeksItem.getDaily());
                realmBesFundItem.setMontly(emeklilikEndeksItem.getMontly());
                realmBesFundItem.setYearly(emeklilikEndeksItem.getYearly());
                realmBesFundItem.setYearToday(emeklilikEndeksItem.getYearToday());
                realmBesFundItem.setWatched(false);
                if (besFundItem == null) {
                    realmBesFundItem.setWatched(false);
                } else {
                    realmBesFundItem.setIndex(besFundItem.getIndex());
                    realmBesFundItem.setWatched(besFundItem.isWatched());

                }


                BesFundItem.RealmHelpers.saveOrUpdate(realmInstance, realmBesFundItem);


            }
            completedListener.onWorkCompleted(null);

        });

    }

    /**
     * Expects activeBesItems to be non-null; the host fragment opens this tab only after filling
     * it. Each fund is rebuilt from the server item and upserted by code, so a stored entry keeps
     * its index and watched flag while its data fields are replaced.
     */
    private void saveActiveItems(Realm realm) {
        for (int i = 0; i < activeBesItems.size(); i++) {
            ActiveBesItem activeBesItem = activeBesItems.get(i);
            BesFundItem besFundItem = BesFundItem.RealmHelpers.getBesFundItem(realm, activeBesItem.getCode());
            BesFundItem realmBesFundItem = new BesFundItem();
            realmBesFundItem.setCode(activeBesItem.getCode());
            realmBesFundItem.setFounder(activeBesItem.getFounder());
            realmBesFundItem.setManager(activeBesItem.getManager());
            realmBesFundItem.setName(activeBesItem.getName());
            realmBesFundItem.setType(activeBesItem.getType());
            realmBesFundItem.setPrice(activeBesItem.getPrice());
            realmBesFundItem.setDaily(activeBesItem.getDaily());
            realmBesFundItem.setMontly(activeBesItem.getMontly());
            realmBesFundItem.setYearly(activeBesItem.getYearly());
            realmBesFundItem.setYearToday(activeBesItem.getYearToday());
            realmBesFundItem.setWatched(false);
            if (besFundItem == null) {
                realmBesFundItem.setWatched(false);
            } else {
                realmBesFundItem.setIndex(besFundItem.getIndex());
                realmBesFundItem.setWatched(besFundItem.isWatched());

            }


            BesFundItem.RealmHelpers.saveOrUpdate(realm, realmBesFundItem);
        }

    }

    private void refreshWatchedList() {
        List<BesFundItem> watchedBesFundItems = BesFundItem.RealmHelpers.getWatchedBesFundItems(realmInstance);
        adapter.setData(watchedBesFundItems);


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 matches the one used in openAdjustFundListActivity. A result carrying
        // "REFRESH" skips the edit merge but still reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (!data.getExtras().containsKey("REFRESH")) {
                ArrayList<String> watchingSymbolList = (ArrayList<String>) data.getExtras().getSerializable("list");
                List<BesFundItem> watchedSymbolList = BesFundItem.RealmHelpers.getWatchedBesFundItems(realmInstance);

                // Reorder funds still in the list, unwatch the removed ones.
                for (BesFundItem fundItem : watchedSymbolList) {
                    // The position of a code in the returned list becomes its new index. For
                    // example, with returned list [B, A] and watched A, B, C: A gets 1, B gets 0
                    // and C is unwatched. Codes in the list that are not already watched are not
                    // changed here.
                    int index = watchingSymbolList.indexOf(fundItem.getCode());
                    if (index != -1) {
                        BesFundItem.RealmHelpers.update(realmInstance, fundItem, index);
                    } else {
                        BesFundItem.RealmHelpers.update(realmInstance, fundItem, false);

                    }

                }

            }
            refreshWatchedList();
        }


    }

    @Override
    protected void openAdjustFundListActivity() {


        // Fills the inherited adjustDataList with watched codes in the order the Realm query
        // returns them; the edit screen answers under request code 3, which onActivityResult
        // handles.
        List<BesFundItem> watchedBesFundItems = BesFundItem.RealmHelpers.getWatchedBesFundItems(realmInstance);
        adjustDataList = new ArrayList<>();

        for (int i = 0; i < watchedBesFundItems.size(); i++) {
            adjustDataList.add(watchedBesFundItems.get(i).getCode());
        }



        AdjustListActivity.openAdjustListActivity(AdjustBesFundListActivity.class, this, 3, R.color.style_bg_green, getString(R.string.str_followed), adjustDataList, R.drawable.delete_ico, R.drawable.ic_add_white);
    }
}
