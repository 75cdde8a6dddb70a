/*
 * Shows a fund's or symbol's risk and performance figures in a list whose background follows the
 * caller's theme color. newInstance stores the color, symbol code and fund flag, and onCreate
 * copies them into fields. The first onCreateView inflates the layout, applies the background and
 * starts the request. The view is cached in rootView, so later onCreateView calls return it
 * without reloading, and onDestroy cancels the request.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FundRiskAndPerformanceItem;
import com.evrozo.osmanli.be.response.FundRiskPerformanceResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FunRiskAndPerformanceTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.adapters.FundRiskAndPerformanceListViewAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FundRiskPerformanceFragment extends BaseFragment {
    private ListView listView;
    private LinearLayout rootLayout;
    private FunRiskAndPerformanceTask riskTask;
    /**
     * Defaults to "GREEN", but it is replaced by the color_name argument whenever arguments exist.
     */
    private String themeColor = "GREEN", symbolCode;
    private boolean isFundRequest;

    /**
     * Compares the theme color against the green and blue color string resources; any other value
     * gets the lavender background.
     */
    private void applyBackground() {
        if (themeColor.equals(getString(R.string.color_green))) {
            rootLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        } else if (themeColor.equals(getString(R.string.color_blue))) {
            rootLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else {
            rootLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
        }
    }

    private void loadRiskData() {
        showProgress(themeColor);
        riskTask = new FunRiskAndPerformanceTask(getActivity(), new TaskHandler<FundRiskPerformanceResponse>(null) {
            @Override
            public void onTaskComplete(FundRiskPerformanceResponse result) {
                // Progress opened at the start is stopped before the result is checked, so it also
                // closes on failure.
                stopProgress();
                // Data is shown only when the result, its response result and its item list are
                // all non-null. Otherwise only HTTP_ERROR produces a dialog, and other failures
                // leave the list empty.
                if (result != null && result.getResponseResult() != null && result.getFundRiskAndPerformanceItems() != null) {
                    setData(result.getFundRiskAndPerformanceItems());
                } else if (result != null && result.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), themeColor);
                }
            }
        }, isFundRequest, symbolCode);
        riskTask.execute();
    }

    /**
     * These argument keys must match the ones read in onCreate.
     */
    public static FundRiskPerformanceFragment newInstance(String color_name, String sembol_code, boolean isFund) {
        FundRiskPerformanceFragment fragment = new FundRiskPerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("color_name", color_name);
        bundle.putString("sembol_code", sembol_code);
        bundle.putBoolean("fund_request", isFund);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the list adapter with a new one built over the received items.
     */
    private void setData(ArrayList<FundRiskAndPerformanceItem> items) {
        FundRiskAndPerformanceListViewAdapter adapter = new FundRiskAndPerformanceListViewAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.themeColor = getArguments().getString("color_name");
            this.symbolCode = getArguments().getString("sembol_code");
            this.isFundRequest = getArguments().getBoolean("fund_request");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips both the background and the request, so data loads once
        // per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = onCreateViewInflate(inflater, R.layout.fragment_fund_risk_performance, container);
        rootLayout = rootView.findViewById(R.id.fund_risk_performance_linearlayout_root);
        listView = rootView.findViewById(R.id.fund_risk_performance_listview);
        applyBackground();
        loadRiskData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request when the fragment is destroyed. Because the cached view
        // returns early in onCreateView, the load is left running while the screen is paused.
        if (riskTask != null) {
            riskTask.cancel(true);
        }
    }
}
