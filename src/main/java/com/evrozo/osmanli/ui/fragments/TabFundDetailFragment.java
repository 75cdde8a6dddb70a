/*
 * Shows detail pages for one fund symbol: four tabbed pages, each given the color name, symbol and
 * fund-request flag read from the arguments, under a toolbar and tab strip tinted with that color.
 * The buy and sell buttons log events and then open the order screen for the symbol; they are
 * visible only when logged in or opened as a fund request. newInstance writes the arguments that
 * onCreate reads, onCreate resolves the color before onCreateView uses it, and the tab mediator
 * attached in onCreateView is detached in onDestroyView.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.models.FundDetailTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

public class TabFundDetailFragment extends BaseFragment {


    /**
     * Lavender is the fallback kept when the passed color name matches none of the three known
     * names.
     */
    int colorRes = R.color.style_bg_lavender;
    private TabLayout tabLayout;
    private String symbolCode;
    private boolean fundRequest;

    private LinearLayout buySellLayout;
    private TabLayoutMediator tabMediator;
    /**
     * Starts on INCOME, changes on each tab selection, and gives the page title reported when the
     * view is built.
     */
    private FundDetailTab selectedTab = FundDetailTab.INCOME;

    private void updateBuySellVisibility(boolean loggedIn, boolean fundRequest){
        // Buy/sell buttons are shown only when logged in or opened as a fund request
        boolean show = loggedIn || fundRequest;

        if(!show){
            buySellLayout.setVisibility(View.GONE);
        }else{
            buySellLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the title for the position from FundDetailTab and reapplies the tab font each time,
     * once per tab the mediator sets up.
     */
    private void updateTabTitle(TabLayout.Tab tab, int position){
        tab.setText(FundDetailTab.getFundDetailTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }

    /**
     * Does nothing without an attached activity; otherwise records an Insider event with the
     * symbol and a Firebase event, then opens the buy page. The sell handler below follows the
     * same steps.
     */
    private void onBuyClicked(View view){
        if(getActivity() != null) {
            InsiderHelper.setInsiderEvent("sembol_al", "sembol_ismi", symbolCode);
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.FonAl, "", "", "");
            openBuySellPage(true);
        }
    }

    private void onSellClicked(View view) {
        if(getActivity() != null) {
            InsiderHelper.setInsiderEvent("sembol_sat", "sembol_ismi", symbolCode);
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.FonSat, "", "", "");
            openBuySellPage(false);
        }
    }


    /**
     * Positions 0 to 3 map to the four page-title events; other indexes and a detached fragment
     * report nothing.
     */
    private void reportPageTitle(int index){

        if(getActivity() == null){
            return;
        }
        switch (index) {
            case 0:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Getiri.getEventName());
                break;

            case 1:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.TemelBilgiler.getEventName());
                break;

            case 2:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.VarlikDagilimi.getEventName());
                break;

            case 3:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.RiskVePerformans.getEventName());
                break;
        }
    }

    /**
     * The keys written here, including "sembol_code", must match the ones onCreate reads back.
     */
    public static TabFundDetailFragment newInstance(String colorName,String symbolCode,boolean fundRequest) {
        TabFundDetailFragment fragment = new TabFundDetailFragment();
        Bundle args = new Bundle();
        args.putString("color_name", colorName);
        args.putString("sembol_code", symbolCode);
        args.putBoolean("fund_request", fundRequest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the symbol in the application-wide selectedSymbolCode before navigating. When logged
     * in, the responder activity first goes back two steps; openBuySell is then called with the
     * buy flag, the symbol and 0.0 in either case.
     */
    private void openBuySellPage(boolean buy) {
        DefaultApplication.selectedSymbolCode = symbolCode;
        if (AccountManager.getInstance().isLoggedIn()) {
            DefaultApplication.instance.getFragmentResponderActivity().goBack(2);
        }
        BaseFragment.openBuySell(getActivity(), buy, false, symbolCode, true, 0.0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String colorName = getArguments().getString("color_name");
            symbolCode = getArguments().getString("sembol_code");
            fundRequest = getArguments().getBoolean("fund_request");

            // The name goes into the colorName field inherited from BaseFragment, which the check
            // below and the pages in the provider read.
            this.colorName = colorName;
        }

        // Compared with the string resources: a name equal to R.string.color_blue, for example,
        // gives style_bg_blue, and an unknown name leaves lavender.
        if (colorName.equals(getString(R.string.color_green))) {
            colorRes = R.color.style_bg_green;

        } else if (colorName.equals(getString(R.string.color_blue))) {
            colorRes = R.color.style_bg_blue;

        } else if (colorName.equals(getString(R.string.color_lavender))) {
            colorRes = R.color.style_bg_lavender;
        }
        changeStatusBarColor(colorRes);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fund_layout, null);

        tabLayout = rootView.findViewById(R.id.tabs);
        ViewPager2 viewPager = rootView.findViewById(R.id.viewpager);
        Button buyButton = rootView.findViewById(R.id.btnBuy);
        Button sellButton = rootView.findViewById(R.id.btnSell);
        buySellLayout = rootView.findViewById(R.id.buySellTabLL);

        RelativeLayout toolbarCont = rootView.findViewById(R.id.toolbar);
        // Toolbar and tab strip both use the colorRes worked out in onCreate, so onCreate must
        // have run first.
        toolbarCont.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));

        TextView headerTv = rootView.findViewById(R.id.tvHeader);
        headerTv.setText(symbolCode);

        // With state saving off the pager restores nothing; its pages come from the provider each
        // time the view is built.
        viewPager.setSaveEnabled(false);

        ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this);

        viewPagerAdapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public int fragmentCount() {
                // Keep in step with provideFragment: only positions 0 to 3 have pages and any
                // other throws. The third page takes only the symbol and flag, not the color.
                return 4;
            }

            @Override
            public Fragment provideFragment(int position) {
                switch (position) {
                    case 0:
                        return FundKydFragment.newInstance(colorName, symbolCode, fundRequest);


                    case 1:
                        return FundBasicInfoFragment.newInstance(colorName, symbolCode, fundRequest);


                    case 2:
                        return FundSummeryReportFragment.newInstance(symbolCode,fundRequest);

                    case 3:
                        return FundRiskPerformanceFragment.newInstance(colorName, symbolCode, fundRequest);


                    default:
                        throw new IllegalStateException();
                }

            }
        });

        viewPager.setAdapter(viewPagerAdapter);

        // Visibility is decided once here from the login state when the view is built; it is not
        // worked out again while the view lives.
        updateBuySellVisibility(AccountManager.getInstance().isLoggedIn(), fundRequest);

        // Auto-refresh on, smooth scroll off: tabs follow adapter changes and a tap jumps straight
        // to its page.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> updateTabTitle(tab, position));
        tabMediator.attach();


        // Reported by hand because the listener added below fires only on later selections.
        reportPageTitle(selectedTab.getIndex());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reportPageTitle(tab.getPosition());
                selectedTab = FundDetailTab.getFundDetailTabFromIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        buyButton.setOnClickListener((view) -> onBuyClicked(view));
        sellButton.setOnClickListener((view) -> onSellClicked(view));

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view destroyed without a mediator ever being created.
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }
}
