/*
 * Hosts three order-entry pages in a ViewPager2 tied to a TabLayout, on a lavender toolbar.
 * ViewPager2Adapter asks the FragmentProvider for the page at positions 0 to 2, and
 * TabLayoutMediator sets each tab's title through configureTab. The tab-selected listener records
 * selectedTab, updates the Firebase page title and closes the keyboard. Because selectedTab is a
 * field, it outlives onDestroyView, and the next onCreateView uses it to reopen the same page. The
 * fragment also stores itself in DefaultApplication.tabFastBuySellFragment.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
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
import com.evrozo.osmanli.helpers.DeviceHelpers;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.VarantNewOrderFragment;
import com.evrozo.osmanli.ui.models.FastBuySellTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

public class TabFastBuySellFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    private TabLayoutMediator tabMediator;
    /**
     * Null until a tab is picked; it stays set across view recreation because it belongs to the
     * fragment, not to the view.
     */
    private FastBuySellTab selectedTab = null;

    private void configureTab(TabLayout.Tab tab, int position) {
        // Titles come from FastBuySellTab by position, so its index order must match the page
        // order in provideFragment.
        tab.setText(FastBuySellTab.getFastBuySellTabFromIndex(position).getTitle());

        // Runs every time a tab is configured and reapplies the font to the whole tab layout.
        changeTabsFont(this.tabLayout);

    }

    /**
     * Alt tablara göre fragment title isimlerinin değiştirilmesi
     */
    private void updateFirebaseTitle(int position) {
        // Skipped while detached; positions other than 0 to 2 leave the title unchanged.
        if (getActivity() == null) return;
        switch (position) {
            case 0:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.HisseAlSat.getEventName());
                break;

            case 1:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.VarantAlSat.getEventName());
                break;

            case 2:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.ViopAlSat.getEventName());
                break;
        }
    }

    public static TabFastBuySellFragment newInstance() {
        return new TabFastBuySellFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        isViop = true;
        super.onCreate(savedInstanceState);
        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, which is why the lint warning is suppressed.
        rootView = inflater.inflate(R.layout.tab_extre_layout, null);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);

        // Stores this instance in a static field on the application so it can be reached from
        // other code.
        DefaultApplication.tabFastBuySellFragment = this;

        RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
        tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));

        TextView textView = rootView.findViewById(R.id.tvHeader);
        textView.setText(getString(R.string.str_fast_buysell));
        // The pager does not save its own state; the page after recreation comes from selectedTab.
        viewPager.setSaveEnabled(false);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public Fragment provideFragment(int position) {
                // Page order is fixed as 0, 1, 2, and all three pages get the same lavender colour
                // and the same empty and true arguments.
                if (position == 0) {
                    return IseNewOrderFragment.newInstance(getString(R.string.color_lavender), "", "", "", true, true);
                } else if (position == 1) {
                    return VarantNewOrderFragment.newInstance(getString(R.string.color_lavender), "", "", "", true, true);
                } else if (position == 2) {
                    return ViopNewOrderFragment.newInstance(getString(R.string.color_lavender), "", "", "", true, true);
                }
                // Unreachable while fragmentCount returns 3, because the adapter only asks for
                // positions 0 to 2.
                throw new IllegalStateException();
            }

            @Override
            public int fragmentCount() {
                return 3;
            }
        });

        viewPager.setAdapter(adapter);
        // The two flags turn on auto-refresh of the tabs and turn off smooth scrolling when a tab
        // is tapped.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, false,
                this::configureTab);
        // Must run after setAdapter, because the mediator creates one tab per adapter page when it
        // is attached.
        tabMediator.attach();

        if (selectedTab != null) {
            // Jumps without animation; this listener is added afterwards, so restoring the page
            // does not fire it.
            viewPager.setCurrentItem(selectedTab.getIndex(), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only user or later programmatic selections reach this, not the restore done
                // above.
                updateFirebaseTitle(tab.getPosition());
                selectedTab = FastBuySellTab.getFastBuySellTabFromIndex(tab.getPosition());
                DeviceHelpers.closeKeyboard(getActivity());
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
        // Detaching unhooks the mediator from the old TabLayout and ViewPager2 before the next
        // onCreateView creates a new one.
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }
}
