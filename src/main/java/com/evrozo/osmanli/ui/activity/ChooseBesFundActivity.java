/*
 * Fund picker with two tabs, funds by code and funds by founder, hosted in a `FragmentTabHost`.
 * Both fragments get the same bundle, which copies the intent's `DATA_LIST` and `FOUNDER_LIST`
 * extras under `FUND_LIST` and `FUND_FOUNDER`. Switching tabs moves the underline between the two
 * tab headers, and the OK text closes the screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.fragments.BesFundByCodeFragment;
import com.evrozo.osmanli.ui.fragments.BesFundByFounderFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

public class ChooseBesFundActivity extends BaseActivity {

    private FragmentTabHost tabHost;

    @SuppressLint({"InflateParams", "MissingSuperCall"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id goes to the base class's `onCreate` overload; the views are looked up only
        // after that call.
        super.onCreate(savedInstanceState, R.layout.activity_choose_fund_bes);
        tabHost = findViewById(android.R.id.tabhost);
        // `setup` has to run before `addTab`; the fragments are placed in
        // `android.R.id.tabcontent`.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FUND_LIST", getIntent().getSerializableExtra("DATA_LIST"));
        bundle.putSerializable("FUND_FOUNDER", getIntent().getSerializableExtra("FOUNDER_LIST"));

        TextView textViewOk = findViewById(R.id.choose_fund_textview_ok);

        tabHost.addTab(tabHost.newTabSpec("TagFundCode").setIndicator(createTabIndicator(0)), BesFundByCodeFragment.class, bundle);
        tabHost.addTab(tabHost.newTabSpec("TagFundFounder").setIndicator(createTabIndicator(1)), BesFundByFounderFragment.class, bundle);

        // The listener is registered after both tabs are added, so selecting the first tab on
        // creation does not go through `updateTabIndicators`; the starting underline state comes
        // from the two inflated layouts.
        tabHost.setOnTabChangedListener(this::updateTabIndicators);
        textViewOk.setOnClickListener(this::finishActivity);
    }

    @SuppressLint("InflateParams")
    private View createTabIndicator(int position) {
        // Only 0 and 1 are passed here. The default case inflates `tab_view_one` with the tab
        // widget as layout parent but without attaching it.
        switch (position) {
            case 0:
                return LayoutInflater.from(this).inflate(R.layout.tab_view_one, null, false);
            case 1:
                return LayoutInflater.from(this).inflate(R.layout.tab_view_two, null, false);
            default:
                return LayoutInflater.from(this).inflate(R.layout.tab_view_one, tabHost.getTabWidget(), false);
        }
    }

    private void updateTabIndicators(String tabId) {
        TabWidget tabWidget = tabHost.getTabWidget();
        // Expects both tabs to exist and each header layout to contain a `view_line` child.
        View line1 = tabWidget.getChildAt(0).findViewById(R.id.view_line);
        View line2 = tabWidget.getChildAt(1).findViewById(R.id.view_line);

        if (tabId.equalsIgnoreCase("TagFundCode")) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No result is set, so the caller receives `RESULT_CANCELED`.
     */
    private void finishActivity(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirebasePageTitle(FirebaseEnums.TumSemboller.getEventName());
    }

}
