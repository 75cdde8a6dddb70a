/*
 * Adapts a ViewPager2 to pages that come from a pluggable FragmentProvider, which supplies both
 * the page count and the fragment for each position. A provider must be set with
 * setFragmentProvider before the pager asks for items, because both overrides call it directly.
 */
package com.evrozo.osmanli.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2Adapter extends FragmentStateAdapter {

    public interface FragmentProvider {
        int fragmentCount();
        Fragment provideFragment(int position);
    }

    /**
     * Source of pages; stays null until setFragmentProvider is called.
     */
    private FragmentProvider fragmentProvider;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public ViewPager2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentProvider.provideFragment(position);
    }


    @Override
    public int getItemCount() {
        return fragmentProvider.fragmentCount();
    }

    /**
     * Replacing the provider does not notify the pager, so the change shows only when the pager
     * next asks for items.
     */
    public void setFragmentProvider(FragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }
}
