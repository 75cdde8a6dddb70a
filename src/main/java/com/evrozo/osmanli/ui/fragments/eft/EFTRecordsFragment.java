/*
 * Shows the user's saved transfer records in a list. onCreateView inflates the layout and keeps
 * the list view. onViewCreated then reports a page title to the host activity, gets the records
 * through the shared cached loader and binds them to an adapter. The order matters, because
 * showRecords needs recordsListView, which is set only in onCreateView.
 */
package com.evrozo.osmanli.ui.fragments.eft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.EFTRecordsListViewAdapter;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EFTRecordsFragment extends BaseRecordedEFTFragment
{
    private ListView recordsListView;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = onCreateViewInflate(inflater, R.layout.fragment_eft_records, container);

        recordsListView = rootView.findViewById(R.id.eft_records_listview_records);

        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be a BaseActivity, or this cast fails.
        if(getActivity() != null)
        {
            ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Kayitlarim.getEventName());

        }

        // With records already cached the callback runs at once; otherwise it runs after the
        // fetch, and only if the fragment is still attached.
        getRecordedEFTs(list -> showRecords(list));
    }

    /**
     * A new adapter is built on each call, replacing whatever list was shown before.
     */
    private void showRecords(List<MoneyTransferItem> list)
    {
        EFTRecordsListViewAdapter adapter = new EFTRecordsListViewAdapter(getActivity(), list);

        recordsListView.setAdapter(adapter);
    }
}
