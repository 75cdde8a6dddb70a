/*
 * Fund picker that shows the same fund data in two tabs, by code and by founder. It uses a
 * `FragmentTabHost` that hands both fragments one bundle built from the intent's `DATA_LIST` and
 * `FOUNDER_LIST` extras. Tab switches move the underline between the two headers, and the OK text
 * closes the screen without setting a result.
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
import com.evrozo.osmanli.ui.fragments.FundByCodeFragment;
import com.evrozo.osmanli.ui.fragments.FundByFounderFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

public class ChooseFundActivity extends BaseActivity {

  private FragmentTabHost tabHost;

  @SuppressLint({"InflateParams", "MissingSuperCall"})
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.activity_choose_fund);
    tabHost = findViewById(android.R.id.tabhost);
    TextView textViewOk = findViewById(R.id.choose_fund_textview_ok);
    // `setup` has to run before `addTab`; the fragments are placed in `android.R.id.tabcontent`.
    tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

    Bundle bundle = new Bundle();
    bundle.putSerializable("FUND_LIST", getIntent().getSerializableExtra("DATA_LIST"));
    bundle.putSerializable("FUND_FOUNDER", getIntent().getSerializableExtra("FOUNDER_LIST"));

    tabHost.addTab(tabHost.newTabSpec("TagFundCode")
        .setIndicator(createTabIndicator(0)), FundByCodeFragment.class, bundle);
    tabHost.addTab(tabHost.newTabSpec("TagFundFounder")
        .setIndicator(createTabIndicator(1)), FundByFounderFragment.class, bundle);
    // Registered after both tabs exist, so the first tab selected on creation is not reported
    // here, and `getChildAt(0)` and `getChildAt(1)` in the handler always find two headers.
    tabHost.setOnTabChangedListener(this::updateTabIndicators);
    textViewOk.setOnClickListener(this::finishActivity);
  }

  @SuppressLint("InflateParams")
  private View createTabIndicator(int position) {
    // Callers pass only 0 or 1. The default inflates `tab_view_one` using the tab widget for
    // layout parameters without attaching it.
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
    // Each header layout is expected to contain a `view_line` child; it is shown for the selected
    // tab and hidden for the other.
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
    // Reports this screen's page title for analytics each time it comes to the foreground.
    setFirebasePageTitle(FirebaseEnums.TumSemboller.getEventName());
  }
}
