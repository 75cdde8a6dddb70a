/*
 * Loads the items for one fund or symbol with FundKydTask every time the fragment resumes, and
 * shows them in a list. A header label cycles through four period titles and tells the adapter
 * which value to show. The constructor arguments from newInstance are read in onCreate, and
 * onPause cancels the current task. A non-empty result fills the list, an HTTP error shows a
 * server error dialog, and anything else shows an info dialog if the fragment is still attached.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FunKydItem;
import com.evrozo.osmanli.be.response.FundKydResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FundKydTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.adapters.FundKydListViewAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FundKydFragment extends BaseFragment {

    private ListView lvFund;
    private FundKydListViewAdapter fundKydListViewAdapter;
    private String sembolCode;
    private boolean fundRequest;
    /**
     * Used when no arguments are supplied.
     */
    private String colorName = "GREEN";
    private FundKydTask task;

    private final String[] TAB_TITLES = new String[]{"Haftalık(%)", "Aylık(%)", "Yılbaşından bugüne(%)", "Son 1 Yıl(%)"};
    private TextView tvChangeableHeader;
    /**
     * Kept across reloads. setData reapplies it, so a new adapter shows the same column as the
     * header.
     */
    private int currentIndex = 0;

    private ArrayList<FunKydItem> FunKydItems;


    public static FundKydFragment newInstance(String colorName, String sembolCode, boolean fundRequest) {

        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putString("sembol_code", sembolCode);
        args.putBoolean("fund_request", fundRequest);
        FundKydFragment fragment = new FundKydFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorName = getArguments().getString("color_name");
            sembolCode = getArguments().getString("sembol_code");
            fundRequest = getArguments().getBoolean("fund_request");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view, so the header listener is attached only once.
        if (rootView != null){
            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.fund_kyd_layout, null);
        lvFund = rootView.findViewById(R.id.fund_kyd_layout_listview);
        tvChangeableHeader = rootView.findViewById(R.id.fun_kyd_layout_textview_changeable_header);
        tvChangeableHeader.setText(TAB_TITLES[currentIndex]);

        tvChangeableHeader.setOnClickListener(this::onHeaderClick);
        return rootView;
    }

    private void onHeaderClick(View view) {
        cycleHeader();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the data is refreshed each time the user returns.
        loadData();

    }

    /**
     * Does nothing until data has arrived and an adapter exists. The modulo wraps the index from 3
     * back to 0.
     */
    void cycleHeader() {
        if (fundKydListViewAdapter != null) {
            currentIndex = (++currentIndex) % TAB_TITLES.length;
            tvChangeableHeader.setText(TAB_TITLES[currentIndex]);
            fundKydListViewAdapter.changeValue(currentIndex);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Cancels the request started by the most recent loadData when leaving the screen.
        if (task != null) {
            task.cancel(true);
        }
    }


    void loadData() {
        showProgress(colorName);
        task = new FundKydTask(getActivity(), new TaskHandler<FundKydResponse>(null) {

            @Override
            public void onTaskComplete(FundKydResponse result) {
                stopProgress();

                // An empty list falls through to the info dialog, the same as a missing result.
                if (result != null && result.funKydItems != null && result.funKydItems.size() != 0) {
                    FunKydItems = result.funKydItems;
                    setData(FunKydItems);
                } else if (result != null && result.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                } else {
                    // Guards against showing the dialog after the fragment has been detached.
                    if (getActivity() == null) {
                        return;
                    }
                    DialogHelpers.showInfoDialog(getActivity(), "Bilgi", "Fon Bilgileri Bulunamadı.", "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
                }
            }
        }, fundRequest, sembolCode);
        task.execute();
    }

    public void setData(ArrayList<FunKydItem> FunKydItems) {

        // A new adapter is built for each successful load, then set to the current header column.
        fundKydListViewAdapter = new FundKydListViewAdapter(getActivity(), lvFund, FunKydItems);
        lvFund.setAdapter(fundKydListViewAdapter);
        fundKydListViewAdapter.changeValue(currentIndex);
    }
}
