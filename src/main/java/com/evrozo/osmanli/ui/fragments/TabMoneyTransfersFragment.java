/*
 * Builds a three-page money-transfer screen (EFT, VIOP margin, FX margin) in a ViewPager2 joined
 * to a TabLayout, with a blue header and a fast buy/sell button. selectedTab starts null and is
 * set only when a tab is selected. On first creation the pager stays on its first page and no
 * Firebase title is set. A view rebuilt later jumps back to the stored tab and reports its title.
 * The EFT page fragment is cached in a field, while the other pages are built anew on each
 * request.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evrozo.osmanli.ui.fragments.eft.EFTFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.models.MoneyTransferTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

public class TabMoneyTransfersFragment extends BaseFragment {
	public TabLayout tabLayout;
	public ViewPager2 viewPager;
	private TabLayoutMediator tabLayoutMediator;
	private MoneyTransferTab selectedTab = null;
	/**
	 * Created on the first request for position 0 and returned for every later one. Because the
	 * field outlives the view, a rebuilt view reuses the same instance.
	 */
	private EFTFragment eftFragment;

	/**
	 * Reads the tabLayout field, so that field must be assigned before the mediator attaches.
	 */
	private void configureTab(@NonNull TabLayout.Tab tab, int position) {
		tab.setText(MoneyTransferTab.getMoneyTransferTabFromIndex(position).getTitle());
		changeTabsFont(tabLayout);
	}

	private static void openFastBuySell(View view) {
		DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
	}

	/**
	 * Positions 0 to 2 follow the page order in the provider. Other indexes change nothing, and a
	 * detached fragment returns early.
	 */
	private void updateFirebasePageTitle(int index) {
		if (getActivity() == null) {
			return;
		}
		switch (index) {
			case 0:
				//EFT tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.EFT.getEventName());
				break;
			case 1:
				//VIOP Teminat Aktarımı tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.ViopTeminatAktarimiTab.getEventName());
				break;
			case 2:
				//FX Teminat Aktarımı tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FXTeminatAktarimiTab.getEventName());
				break;
		}
	}

	/**
	 * Takes no arguments, so the opening tab always depends on selectedTab, which is null for a
	 * new instance.
	 */
	public static TabMoneyTransfersFragment newInstance() {
		return new TabMoneyTransfersFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeStatusBarColor(R.color.style_bg_blue);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_extre_layout, null);
		RelativeLayout toolbarLayout = rootView.findViewById(R.id.toolbar);
		tabLayout = rootView.findViewById(R.id.tabs);
		viewPager = rootView.findViewById(R.id.viewpager);
		MovableFloatingActionButton movableFloatingActionButton = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
		movableFloatingActionButton.show();

		TextView tvHeader = rootView.findViewById(R.id.tvHeader);
		tvHeader.setText(getString(R.string.str_noney_transfer));
		// getContext() is non-null here because onCreateView runs while the fragment is attached.
		toolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.style_bg_blue));
		// Disables the pager's own state restore, so only selectedTab decides the starting page.
		viewPager.setSaveEnabled(false);
		ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this);
		viewPager2Adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
			@NonNull
			@Override
			public Fragment provideFragment(int position) {
				switch (position) {
					case 0: {
						// Lazy creation keeps a single EFT fragment for the life of this fragment.
						if (eftFragment == null) {
							eftFragment = new EFTFragment();
						}
						return eftFragment;
					}
					case 1:
						return ViopMarginFragment.newInstance(getString(R.string.color_blue));
					case 2:
						return new FXMarginFragment();
					default:
						throw new IllegalStateException();
				}
			}

			@Override
			public int fragmentCount() {
				// Must match the three cases above; other positions throw.
				return 3;
			}
		});
		viewPager.setAdapter(viewPager2Adapter);
		// Tabs refresh automatically when the adapter changes, and tab taps jump without smooth
		// scrolling.
		tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> configureTab(tab, position));
		tabLayoutMediator.attach();
		// Null until the user selects a tab, so first creation skips both the jump and the title.
		if (selectedTab != null) {
			viewPager.setCurrentItem(selectedTab.getIndex(), false);
			updateFirebasePageTitle(selectedTab.getIndex());
		}
		// Added after the initial jump, so that jump does not report through this listener.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				updateFirebasePageTitle(tab.getPosition());
				// Kept so a rebuilt view can return to this tab.
				selectedTab = MoneyTransferTab.getMoneyTransferTabFromIndex(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		movableFloatingActionButton.setOnClickListener(TabMoneyTransfersFragment::openFastBuySell);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unhooks the mediator from the pager and tab strip of the destroyed view.
		if (tabLayoutMediator != null) {
			tabLayoutMediator.detach();
		}
	}
}
