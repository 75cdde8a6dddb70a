/*
 * Hosts a two-tab pager for custom orders: tab 0 is order entry at the given url, and tab 1 tracks
 * orders of the type named by the order symbol. Arguments from newInstance are read in onCreate.
 * onCreateView builds the pager, links it to the TabLayout through a mediator and reports each tab
 * change as a page title. The mediator is detached in onDestroyView. onResume sends a logged-out
 * user back to MainActivity with a cleared task.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.activity.MainActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.trading.CustomOrderFragment;
import com.evrozo.osmanli.ui.models.CustomOrderTab;
import com.evrozo.osmanli.ui.views.CustomOrderEnums;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

public class TabCustomOrderFragment extends BaseFragment {
    private String title;
    private String url;
    private String orderSymbol;
    private TabLayout tabLayout;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Remembers the last selected tab; only the first page-title report in onCreateView reads it.
     */
    private CustomOrderTab currentTab = CustomOrderTab.NEW_ORDER;
    /**
     * Maps an order symbol code to the name of its tracking type. KAZD and KAHZD share one type,
     * and any other code, including null, gives null, which is passed on to
     * CustomOrdersMenuFragment.createUrl.
     */
    private String getOrderTypeName(String name) {
        switch (name) {
            case "SE":
                return CustomOrderEnums.SureliEmirTakip.getName();
            case "SAE":
                return CustomOrderEnums.SartliEmirTakip.getName();
            case "PE":
                return CustomOrderEnums.ParcaliEmirTakip.getName();
            case "KAZD":
            case "KAHZD":
                return CustomOrderEnums.KarAlZararDurdurTakip.getName();
            case "BDIE":
                return CustomOrderEnums.BiriDigeriniIptalEdenEmirTakip.getName();
            case "ZE":
                return CustomOrderEnums.ZincirEmirTakip.getName();
            case "VSEG":
                return CustomOrderEnums.VadeliStratejiEmriTakip.getName();
        }

        return null;
    }
    /**
     * Called by the mediator for each tab when it builds them; the font is reapplied across the
     * whole TabLayout each time.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(CustomOrderTab.getCustomOrderTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }
    private void updateFirebasePageTitle(int orderIndex) {
        if(getActivity() == null) return;

        // Only positions 0 and 1 have a page title; any other index reports nothing.
        switch(orderIndex) {
            case 0:
                ((BaseActivity)getActivity()).setFirebasePageTitle(FirebaseEnums.EmirGirisi.getEventName());
                break;
            case 1:
                ((BaseActivity)getActivity()).setFirebasePageTitle(FirebaseEnums.EmirTakip.getEventName());
                break;
        }
    }

    /**
     * Keys must match those read in onCreate.
     */
    public static TabCustomOrderFragment newInstance(String orderSymbol, String title, String url) {
        TabCustomOrderFragment fragment = new TabCustomOrderFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_SYMBOL", orderSymbol);
        args.putString("TITLE", title);
        args.putString("URL", url);
        
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderSymbol = getArguments().getString("ORDER_SYMBOL");
            title = getArguments().getString("TITLE");
            url = getArguments().getString("URL");
        }
        changeStatusBarColor(R.color.style_bg_green);
    }
    
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_custom_order_layout, null);
        tabLayout = rootView.findViewById(R.id.tabs);
        ViewPager2 mViewPager = rootView.findViewById(R.id.viewpager);
        TextView tvHeader = rootView.findViewById(R.id.tvHeader);
        tvHeader.setText(title.toUpperCase());

        // Turning off state saving keeps the pager from restoring its own saved position and
        // pages; it is rebuilt from the adapter each time the view is created.
        mViewPager.setSaveEnabled(false);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public Fragment provideFragment(int index) {
                // Index 0 opens the order entry at url, and index 1 opens tracking for the type
                // named by orderSymbol. Because fragmentCount is 2, only these two indexes occur,
                // and any other index throws.
                switch (index) {
                    case 0:
                        return CustomOrderFragment.newInstance(url);

                    case 1:
                        String customOrderUrl = CustomOrdersMenuFragment.createUrl(getOrderTypeName(orderSymbol));
                        return CustomOrderTracingFragment.newInstance(customOrderUrl);
                }

                throw new IllegalStateException();
            }

            @Override
            public int fragmentCount() {
                return 2;
            }
        });

        mViewPager.setAdapter(adapter);
        // The flags turn on auto refresh and turn off smooth scrolling when a tab is tapped.
        // attach must come after setAdapter, because the mediator needs the pager's adapter to
        // create the tabs.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, mViewPager, true, false, (tab, position) -> configureTab(tab, position));
        tabLayoutMediator.attach();

        // Reports the starting tab once, because the selection listener below only fires on later
        // changes.
        updateFirebasePageTitle(currentTab.getIndex());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateFirebasePageTitle(tab.getPosition());
                // Position 0 or 1 is turned back into its CustomOrderTab so currentTab follows the
                // selection.
                currentTab = CustomOrderTab.getCustomOrderTabFromIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching unhooks the mediator from the tab layout and pager of the destroyed view; a
        // new one is made in each onCreateView.
        if(tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so the screen cannot stay open after logout. The new task flags
        // clear the back stack before MainActivity opens, and finish closes the current activity.
        if(!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
}
