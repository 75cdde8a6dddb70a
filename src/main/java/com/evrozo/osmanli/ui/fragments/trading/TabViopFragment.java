/*
 * Shows the derivatives trading screen as five swipeable pages under a tab strip, starting on the
 * tab passed to newInstance. onCreate reads that starting tab from the arguments. onCreateView
 * builds the pager, links it to the tabs through a mediator, jumps to the starting page and wires
 * the listeners. Each tab change updates the analytics page title and shows or hides the floating
 * buy/sell button and the refresh icon. It also cancels any refresh cooldown still running.
 * onDestroyView detaches the mediator.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.event.RefreshPortfolioEvent;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.ViopMarginFragment;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.evrozo.osmanli.ui.models.ViopTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TabViopFragment extends BaseFragment {

  // region Variables

  private MovableFloatingActionButton fastBuySellFab;
  private ImageView refreshIcon;
  /**
   * Null until onCreate copies it from the arguments, and only copied while still null.
   * onCreateView dereferences it, so a fragment created without the "OPENING_TAB" argument fails
   * there.
   */
  private ViopTab selectedTab = null;
  /**
   * A new timer is made on each refresh click, and the tab listener cancels only the latest one.
   */
  private Timer refreshTimer;
  private TabLayoutMediator tabLayoutMediator;

  // endregion

  // region Private Functions

  private void updateViewsForTab(int currentTabIndex) {
    if (currentTabIndex == ViopTab.VIOP_BUY_SELL.getIndex()) {
      fastBuySellFab.hide();
    } else {
      fastBuySellFab.show();
    }

    if (currentTabIndex == ViopTab.VIOP_PORTFOLIO.getIndex()) {
      refreshIcon.setVisibility(View.VISIBLE);
    } else {
      refreshIcon.setVisibility(View.GONE);
    }
  }

  /**
   * The mediator calls this once per tab as it builds the tabs. The whole layout's fonts are
   * reapplied on each call.
   */
  private void configureTab(TabLayout tabLayout, TabLayout.Tab tab, int position) {
    tab.setText(ViopTab.getViopTabFromIndex(position).getTitle());
    changeTabsFont(tabLayout);
  }

  private static void openFastBuySell(View v) {
    DefaultApplication.instance
        .getFragmentResponderActivity()
        .replaceFragment(
            new TabFastBuySellFragment());
  }

  /**
   * The icon is disabled first, then a refresh event goes out to EventBus subscribers. A timer
   * then re-enables the icon after 8000 ms.
   */
  private void onRefreshClicked(View v) {
    refreshIcon.setEnabled(false);

    EventBus.getDefault().post(new RefreshPortfolioEvent());

    refreshTimer = new Timer();

    // Re-enable the refresh button after 8 seconds
    refreshTimer.schedule(
        new TimerTask() {
          private void enableRefreshButton() {
            refreshIcon.setEnabled(true);
          }

          @Override
          public void run() {
            // TimerTask runs on the timer's own thread, so the view change is posted to the UI
            // thread. If the fragment is detached, nothing runs and the icon stays disabled.
            if (getActivity() != null) {
              getActivity().runOnUiThread(this::enableRefreshButton);
            }
          }
        },
        8000);
  }

  // endregion

  // region Public Functions

  /**
   * Use this factory method to create a new instance of this fragment using the provided parameters.
   *
   * @param selectedTab tab to open
   * @return A new instance of fragment TabViopFragment.
   */
  public static TabViopFragment newInstance(ViopTab selectedTab) {
    TabViopFragment fragment = new TabViopFragment();
    Bundle args = new Bundle();

    // The same key is read back in onCreate.
    args.putSerializable("OPENING_TAB", selectedTab);

    fragment.setArguments(args);
    return fragment;
  }

  private void setFirebaseTitleForTab(int tabIndex) {
    if (getActivity() == null) return;

    // The indices mirror the adapter order in onCreateView: 0 portfolio list, 1 order entry, 2
    // summary, 3 margin, 4 cash movements. Any other index sets no title.
    switch (tabIndex) {
      case 0:
        ((BaseActivity) getActivity())
            .setFirebasePageTitle(FirebaseEnums.ViopPortfoyum.getEventName());
        break;
      case 1:
        ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.ViopAlSat.getEventName());
        break;
      case 2:
        ((BaseActivity) getActivity())
                .setFirebasePageTitle(FirebaseEnums.ViopHesapOzeti.getEventName());
        break;
      case 3:
        ((BaseActivity) getActivity())
                .setFirebasePageTitle(FirebaseEnums.ViopTeminatAktarimiTab.getEventName());
        break;
      case 4:
        ((BaseActivity) getActivity())
            .setFirebasePageTitle(FirebaseEnums.ViopNakitHareketleri.getEventName());
        break;
    }
  }

  // endregion

  // region Override Functions

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Assigned before super.onCreate, so the flag already holds while the base class's onCreate
    // runs.
    isViop = true;
    super.onCreate(savedInstanceState);
    if (getArguments() != null && selectedTab == null) {
      selectedTab = (ViopTab) getArguments().get("OPENING_TAB");
    }

    changeStatusBarColor(R.color.style_bg_lavender);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.tab_extre_layout, null);

    TabLayout tabLayout = rootView.findViewById(R.id.tabs);
    ViewPager2 viewPager2 = rootView.findViewById(R.id.viewpager);
    refreshIcon = rootView.findViewById(R.id.ivRefresh);
    RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);

    toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
    tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));

    ((TextView) rootView.findViewById(R.id.tvHeader))
        .setText(getString(R.string.str_setting_viop_title));

    fastBuySellFab = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
    // With saving off, the pager does not restore its own page. The starting page always comes
    // from selectedTab.
    viewPager2.setSaveEnabled(false);

    ViewPager2Adapter adapter = new ViewPager2Adapter(this);
    adapter.setFragmentProvider(
        new ViewPager2Adapter.FragmentProvider() {
          @Override
          public Fragment provideFragment(int position) {
            // Positions must agree with setFirebaseTitleForTab and the ViopTab indices. Any
            // position outside 0 to 4 throws.
            switch (position) {
              case 0:
                return ListFragment.newInstance(PortfolioListType.VIOP, true, false);
              case 1:
                return ViopNewOrderFragment.newInstance(
                    getString(R.string.color_lavender), "", "", "", true, false);
              case 2:
                return new ViopPortfolioSummaryFragment();
              case 3:
                return ViopMarginFragment.newInstance(getString(R.string.color_lavender));
              case 4:
                return ViopExtreFragment.newInstance(getString(R.string.color_lavender));
              default:
                throw new IllegalStateException();
            }
          }

          @Override
          public int fragmentCount() {
            // Must equal the number of cases handled in provideFragment.
            return 5;
          }
        });
    viewPager2.setAdapter(adapter);

    tabLayoutMediator =
        new TabLayoutMediator(
            tabLayout, viewPager2, true, false, (tab, position) -> configureTab(tabLayout, tab, position));

    tabLayoutMediator.attach();
    // Runs after attach so the tabs already exist. The false argument jumps without a scroll
    // animation.
    viewPager2.setCurrentItem(selectedTab.getIndex(), false);
    setFirebaseTitleForTab(selectedTab.getIndex());

    // Applied by hand because the tab listener is registered only below, so the first selection
    // never reaches it.
    updateViewsForTab(selectedTab.getIndex());

    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            selectedTab = ViopTab.getViopTabFromIndex(tab.getPosition());
            setFirebaseTitleForTab(tab.getPosition());

            // Switching tabs ends a pending cooldown early and re-enables the icon right away.
            if (refreshTimer != null) {
              refreshTimer.cancel();
              refreshIcon.setEnabled(true);
            }

            updateViewsForTab(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });

    fastBuySellFab.setOnClickListener(TabViopFragment::openFastBuySell);
    refreshIcon.setOnClickListener(this::onRefreshClicked);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (tabLayoutMediator != null) {
      // The null check covers a view that was destroyed before onCreateView assigned the mediator.
      tabLayoutMediator.detach();
    }
  }

  // endregion
}
