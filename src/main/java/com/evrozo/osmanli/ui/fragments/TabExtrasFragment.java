/*
 * Builds a blue-themed screen with a five-page swipeable pager and a matching tab strip. Each page
 * is a separate statement fragment made on demand by a provider and passed the blue color name.
 * Tab titles come from ExtrasTab by position, and each tab selection reports a page title to the
 * hosting BaseActivity. A movable floating button replaces the screen with the fast buy/sell
 * fragment through the application's responder activity. The tab mediator attached in onCreateView
 * is detached in onDestroyView, so the two must stay paired.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.fragments.trading.ViopExtreFragment;
import com.evrozo.osmanli.ui.models.ExtrasTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

public class TabExtrasFragment extends BaseFragment {


    /**
     * Created anew with each view in onCreateView and kept so onDestroyView can detach it; null
     * until the first view is built.
     */
    private TabLayoutMediator tabMediator;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;


    public TabExtrasFragment() {
    }

    public static TabExtrasFragment newInstance() {
        return new TabExtrasFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color is set at creation, before any view exists, and uses the same blue
        // as the toolbar set in onCreateView.
        changeStatusBarColor(R.color.style_bg_blue);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_extre_layout, null);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        RelativeLayout toolbarCont = rootView.findViewById(R.id.toolbar);
        MovableFloatingActionButton fabFastBuySell = rootView.findViewById(R.id.mfab_open_fast_buy_sell);

        // With state saving off the pager restores no saved pages; the provider builds them again
        // each time the view is created.
        viewPager.setSaveEnabled(false);

        ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this);

        viewPagerAdapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public int fragmentCount() {
                // Must match the cases in provideFragment: only positions 0 to 4 have a page, and
                // any other position throws.
                return 5;
            }

            @Override
            public Fragment provideFragment(int position) {
                switch (position) {
                    case 0:
                        return AccountExtreFragment.newInstance(getString(R.string.color_blue));

                    case 1:
                        return IseExtreFragment.newInstance(getString(R.string.color_blue));

                    case 2:
                        return ReadyMoneyExtreFragment.newInstance(getString(R.string.color_blue));

                    case 3:
                        return ViopExtreFragment.newInstance(getString(R.string.color_blue));

                    case 4:
                        return FundExtreFragment.newInstance(getString(R.string.color_blue));

                    default:
                        throw new IllegalStateException();
                }

            }
        });

        viewPager.setAdapter(viewPagerAdapter);

        // Auto-refresh on keeps the tabs in step if the adapter's data changes; smooth scroll off
        // makes a tab tap jump straight to its page. The callback runs once per tab to set its
        // title.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> updateTabTitle(tab, position));
        tabMediator.attach();

        // The first page is reported here by hand because the selection listener added next fires
        // only on later selections.
        reportPageTitle(ExtrasTab.ACCOUNT_EXTRAS.getIndex());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reportPageTitle(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        toolbarCont.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));

        TextView headerTv = rootView.findViewById(R.id.tvHeader);
        headerTv.setText(getString(R.string.str_extracts));

        fabFastBuySell.show();
        fabFastBuySell.setOnClickListener(view -> showFastBuySell(view));

        return rootView;
    }

    /**
     * Looks up the title for the tab's position in ExtrasTab and reapplies the tab font after it,
     * so the font is applied again for every tab the mediator fills in.
     */
    private void updateTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(ExtrasTab.getExtrasTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }

    /**
     * Static and ignores the clicked view; each click builds a new fast buy/sell fragment and puts
     * it in place of the current one.
     */
    private static void showFastBuySell(View view) {
        BaseFragment fragment = new TabFastBuySellFragment();
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }

    /**
     * Positions 0 to 4 map to fixed page-title events; any other index, or no attached activity,
     * reports nothing. The activity is cast to BaseActivity, so the host must be one.
     */
    private void reportPageTitle(int index) {
        if(getActivity() != null) {
            switch (index) {
                case 0:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.HesapExtresi.getEventName());
                    break;

                case 1:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.HisseExtresi.getEventName());
                    break;

                case 2:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.NakitExtresi.getEventName());
                    break;

                case 3:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.ViopNakitHareketleri.getEventName());
                    break;

                case 4:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FonExtresi.getEventName());
                    break;

            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The guard covers onDestroyView running when no mediator was ever created.
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }


}
