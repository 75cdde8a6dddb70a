/*
 * Builds a tabbed trading screen whose ViewPager2 holds five pages: the ISE portfolio list,
 * IseNewOrderFragment, StockOrdersContainerFragment, the VARANT portfolio list and
 * VarantNewOrderFragment. The starting tab comes from the fragment arguments in onCreate and is
 * kept in openingTab. That field is updated on every tab selection, so a rebuilt view reopens on
 * the last chosen page. Each tab change sets the analytics page title and shows or hides the fast
 * buy/sell and refresh buttons. The refresh button posts a RefreshPortfolioEvent on the EventBus
 * and stays disabled for eight seconds unless the user switches tabs first.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.event.RefreshPortfolioEvent;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.stockOrder.StockOrdersContainerFragment;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.evrozo.osmanli.ui.models.HisseTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TabIseFragment extends BaseFragment {

    private TabLayoutMediator tabLayoutMediator;
    private MovableFloatingActionButton fastBuySellButton;
    /**
     * Page to select when the view is built; it must be non-null by onCreateView because its index
     * is read there directly.
     */
    private HisseTab openingTab = null;
    private ImageView refreshButton;
    /**
     * Holds only the most recent timer; a tab change cancels it.
     */
    private Timer refreshTimer;

    /**
     * The fast buy/sell button appears only on STOCK_PORTFOLIO, while the refresh button appears
     * on both portfolio tabs, stock and warrant.
     */
    private void updateViewsForTab(int tabPosition) {
        if (tabPosition == HisseTab.STOCK_PORTFOLIO.getIndex()) {
            fastBuySellButton.show();
        } else {
            fastBuySellButton.hide();
        }
        if (tabPosition == HisseTab.WARRANT_PORTFOLIO.getIndex() || tabPosition == HisseTab.STOCK_PORTFOLIO.getIndex()) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.GONE);
        }
    }

    private void configureTab(TabLayout tabLayout, TabLayout.Tab tab, int position) {
        // Tab positions must match HisseTab indices, or the title lookup resolves to the wrong
        // tab.
        tab.setText(HisseTab.getHisseTabFromIndex(position).getTitle());
        // Called for every tab the mediator builds, so the font is reapplied each time a tab is
        // added.
        changeTabsFont(tabLayout);
    }

    /**
     * Opens TabFastBuySellFragment through the application-wide responder activity instead of this
     * fragment's own manager.
     */
    private static void openFastBuySell(View v) {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
    }

    private void refreshPortfolio(View v) {
        // Disabled before posting so repeated taps cannot send several refresh events while one is
        // pending.
        refreshButton.setEnabled(false);
        EventBus.getDefault().post(new RefreshPortfolioEvent());
        // Keep the refresh button disabled for 8 seconds
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view is touched only
                // through runOnUiThread, and this is skipped if the fragment is detached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::enableRefreshButton);
                }
            }

            private void enableRefreshButton() {
                refreshButton.setEnabled(true);
            }
        }, 8000);
    }

    public static TabIseFragment newInstance(HisseTab openingTab) {
        TabIseFragment fragment = new TabIseFragment();

        Bundle args = new Bundle();
        // Stored as a Serializable under the key that onCreate reads back.
        args.putSerializable("OPENING_TAB", openingTab);

        fragment.setArguments(args);

        return fragment;
    }

    private void setPageTitleForTab(int position){
        if (getActivity() != null) {
            // Positions 0 to 4 follow the pager order; any other position leaves the page title
            // unchanged.
            switch (position) {
                case 0: {
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.HissePortfoyum.getEventName());
                    break;
                }
                case 1:{
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.HisseAlSat.getEventName());
                    break;
                }
                case 2:{
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Orders.getEventName());
                    break;
                }
                case 3:{
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.WarrantPortfolio.getEventName());
                    break;
                }
                case 4:{
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.VarantAlSat.getEventName());
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isViop = false;
        super.onCreate(savedInstanceState);
        // Reads the argument only while the field is unset, so a tab the user picked is not
        // overwritten by the original argument.
        if (getArguments() != null && openingTab == null) {
            openingTab = (HisseTab) getArguments().get("OPENING_TAB");
        }

        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_ise_layout, null);

        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        ViewPager2 viewPager2 = rootView.findViewById(R.id.viewpager);
        refreshButton = rootView.findViewById(R.id.ivRefresh);

        fastBuySellButton = rootView.findViewById(R.id.mfab_open_fast_buy_sell);

        // With state saving off, ViewPager2 does not restore its own page, so the selected page
        // always comes from openingTab.
        viewPager2.setSaveEnabled(false);

        ViewPager2Adapter fragmentStateAdapter = new ViewPager2Adapter(this);
        fragmentStateAdapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public Fragment provideFragment(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = ListFragment.newInstance(PortfolioListType.ISE, true, false);
                        break;
                    case 1:
                        fragment = IseNewOrderFragment.newInstance(
                                getString(R.string.color_lavender),
                                "",
                                "",
                                "",
                                true,
                                false
                        );
                        break;
                    case 2:
                        fragment = StockOrdersContainerFragment.newInstance();
                        break;
                    case 3:
                        fragment = ListFragment.newInstance(PortfolioListType.VARANT, true, false);
                        break;
                    case 4:
                        fragment = VarantNewOrderFragment.newInstance(
                                getString(R.string.color_lavender),
                                "",
                                "",
                                "",
                                true,
                                false
                        );
                        break;
                    default:
                        // Positions outside 0 to 4 cannot come from the adapter, because
                        // fragmentCount returns 5.
                        throw new IllegalStateException();
                }
                return fragment;
            }

            @Override
            public int fragmentCount() {
                return 5;
            }
        });
        viewPager2.setAdapter(fragmentStateAdapter);

        // The last two flags rebuild the tabs when the adapter's data changes and make tab clicks
        // jump straight to the page, with no smooth scroll.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,true, false, (tab, position) ->
                configureTab(tabLayout, tab, position)
        );
        tabLayoutMediator.attach();

        // This runs before the selection listener is added, so the first page does not fire
        // onTabSelected; the next two calls do its work instead.
        viewPager2.setCurrentItem(openingTab.getIndex(),false);

        setPageTitleForTab(openingTab.getIndex());
        updateViewsForTab(openingTab.getIndex());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembers the chosen page so that a later onCreateView reopens on it.
                openingTab = HisseTab.getHisseTabFromIndex(tab.getPosition());

                setPageTitleForTab(tab.getPosition());

                // Switching tabs cancels the pending re-enable and enables the button at once, so
                // it is never left disabled on the next portfolio tab.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshButton.setEnabled(true);
                }

                updateViewsForTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        fastBuySellButton.setOnClickListener(TabIseFragment::openFastBuySell);
        refreshButton.setOnClickListener(this::refreshPortfolio);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view that was never built; detaching removes the mediator's
        // links between the tabs and the pager.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }
}
