/*
 * Builds a three-page portfolio screen (summary, report and historical report) in a ViewPager2
 * joined to a TabLayout by TabLayoutMediator, with a lavender status bar and toolbar and a fast
 * buy/sell button. selectedTab starts as PORTFOLIO and is replaced on each tab selection.
 * onCreateView uses selectedTab only to report the Firebase page title; it never moves the pager
 * to that tab. Page fragments are built anew on each provider request, and onDestroyView detaches
 * the mediator.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.trading.PortfolioSummaryFragment;
import com.evrozo.osmanli.ui.fragments.trading.PortfolioSummaryReport;
import com.evrozo.osmanli.ui.fragments.trading.PortfolioSummaryReportHistorical;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.models.PortfolioTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import org.jetbrains.annotations.NotNull;

public class TabPortfolioFragment extends BaseFragment {
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Defaults to PORTFOLIO, so the first view reports that tab's title without needing any
     * arguments.
     */
    private PortfolioTab selectedTab = PortfolioTab.PORTFOLIO;

    /**
     * Invoked by the mediator for each position. It sets the title from PortfolioTab and reapplies
     * the font to the whole strip, so later tabs are styled too.
     */
    private void configureTab(@NonNull TabLayout tabLayout, @NonNull TabLayout.Tab tab, int position) {
        tab.setText(PortfolioTab.getPortfolioTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }

    /**
     * The unused View parameter exists so this fits View.OnClickListener as a method reference.
     */
    private static void openFastBuySell(View view) {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
    }

    /**
     * Positions 0 to 2 follow the provider's page order. Other indexes are ignored, and a detached
     * fragment does nothing.
     */
    private void updateFirebasePageTitle(int index) {
        if (getActivity() == null) {
            return;
        }
        switch (index) {
            case 0:
                //Portfoyum tabı seçildi
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Portfoyum.getEventName());
                break;
            case 1:
                //Varlık Dağılımım tabı seçildi
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.VarlikDagilimim.getEventName());
                break;
            case 2:
                //Varlık Gelişimim tabı seçildi
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.VarlikGelisimim.getEventName());
                break;
        }
    }

    public static TabPortfolioFragment newInstance() {
        return new TabPortfolioFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same color resource as the toolbar background set in onCreateView, so the two
        // match.
        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_portfolio_layout, null);

        RelativeLayout toolbarLayout = rootView.findViewById(R.id.toolbar);
        // getContext() is safe to use for the color lookup here because the fragment is attached
        // while its view is created.
        toolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));

        final TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        final ViewPager2 viewPager = rootView.findViewById(R.id.viewpager);

        // Turns off the pager's own state saving, so each new view starts on its first page.
        viewPager.setSaveEnabled(false);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this);
        viewPager2Adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @NotNull
            @Override
            public Fragment provideFragment(int position) {
                // The case order defines which PortfolioTab index and Firebase title belong to
                // each page.
                switch (position) {
                    case 0:
                        return new PortfolioSummaryFragment();
                    case 1:
                        return new PortfolioSummaryReport();

                    case 2:
                        return new PortfolioSummaryReportHistorical();

                    default:
                        throw new IllegalStateException();
                }
            }

            @Override
            public int fragmentCount() {
                // Must equal the number of cases above; higher positions throw
                // IllegalStateException.
                return 3;
            }
        });
        viewPager.setAdapter(viewPager2Adapter);

        // The lambda captures the local tabLayout, and autoRefresh true rebuilds the tabs when the
        // adapter data changes.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> configureTab(tabLayout, tab, position));
        tabLayoutMediator.attach();
        // The listener is not registered yet, so the title for the stored tab is reported here
        // directly.
        updateFirebasePageTitle(selectedTab.getIndex());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateFirebasePageTitle(tab.getPosition());
                // Updated on every selection, but onCreateView reads it only for the page title.
                selectedTab = PortfolioTab.getPortfolioTabFromIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        MovableFloatingActionButton movableFloatingActionButton = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
        movableFloatingActionButton.show();
        movableFloatingActionButton.setOnClickListener(TabPortfolioFragment::openFastBuySell);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never created; detaching releases the mediator's
        // hold on the destroyed pager and tab strip.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }
}
