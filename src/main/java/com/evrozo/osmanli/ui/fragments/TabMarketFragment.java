/*
 * Builds a five-page market screen from a ViewPager2, a TabLayout joined to it by
 * TabLayoutMediator, and action buttons that depend on the current tab. newInstance puts the
 * opening tab in the arguments, and onCreate copies it into selectedTab. onCreateView then builds
 * the pages, jumps to that tab, and sets the button visibility and the Firebase page title for it.
 * Each later tab selection updates the same two things and stores the new tab. Because selectedTab
 * outlives the view, a rebuilt view reopens the last chosen tab. onDestroyView detaches the
 * mediator.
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
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.models.MarketTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import org.greenrobot.eventbus.EventBus;

public class TabMarketFragment extends BaseFragment {
	private View addSymbolButton;
	private ImageView newsAlarmIcon;
	private TabLayoutMediator tabLayoutMediator;
	/**
	 * Null until onCreate reads the argument. onCreateView calls getIndex() on it with no null
	 * check, so the fragment needs a non-null OPENING_TAB argument.
	 */
	private MarketTab selectedTab = null;

	/**
	 * The add-symbol button shows only on the watch-list tab, and the alarm icon shows only on the
	 * news tab. INVISIBLE keeps their layout space, so the toolbar does not shift when the tab
	 * changes.
	 */
	private void updateActionButtons(int index) {
		if (index == MarketTab.MY_WATCH_LIST.getIndex()) {
			addSymbolButton.setVisibility(View.VISIBLE);
		} else {
			addSymbolButton.setVisibility(View.INVISIBLE);
		}

		if (index == MarketTab.NEWS.getIndex()) {
			newsAlarmIcon.setVisibility(View.VISIBLE);
		} else {
			newsAlarmIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Called by the mediator for each tab position. It takes the title from MarketTab, then
	 * reapplies the font to the whole TabLayout, so every tab ends up styled.
	 */
	private void configureTab(@NonNull TabLayout tabLayout, @NonNull TabLayout.Tab tab, int position) {
		tab.setText(MarketTab.getMarketTabFromIndex(position).getTitle());
		changeTabsFont(tabLayout);
	}

	/**
	 * The unused View parameter lets this match View.OnClickListener as a method reference. It is
	 * static because it only needs the application singleton.
	 */
	private static void openFastBuySell(View view) {
		DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
	}

	private static void openNewsAlerts(View view) {
		MtxNewsAlertListFragment mtxNewsAlertListFragment = MtxNewsAlertListFragment.newInstace("BLUE");
		DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(mtxNewsAlertListFragment);
	}


	private static void openSymbolModifyPage(View view) {
		// Navigates indirectly by posting a plain String event on the default EventBus. Any
		// subscriber registered for String events receives it.
		EventBus.getDefault().post("OpenSymbolModifyPage");
	}

	public static TabMarketFragment newInstance(MarketTab selectedTab) {
		TabMarketFragment fragment = new TabMarketFragment();

		Bundle args = new Bundle();
		// The key must match the one read back in onCreate.
		args.putSerializable("OPENING_TAB", selectedTab);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Positions 0 to 4 follow the page order in the fragment provider below. Any other index
	 * changes nothing. Returns early when detached, and otherwise assumes the host activity is a
	 * BaseActivity.
	 */
	private void updateFirebasePageTitle(int index) {
		if (getActivity() == null) {
			return;
		}
		switch (index) {
			case 0:
				//İzlediklerim tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Izlediklerim.getEventName());
				break;
			case 1:
				//Portfoyum tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Portfoyum.getEventName());
				break;
			case 2:
				//Piyasalar tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Piyasalar.getEventName());
				break;
			case 3:
				//Haberler tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Haberler.getEventName());
				break;
			case 4:
				//Ekonomik Takvim tabı seçildi
				((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.EkonomikTakvim.getEventName());
				break;

		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only fills selectedTab while it is empty, so a tab already held in the field is not
		// replaced by the original argument.
		if (getArguments() != null && selectedTab == null) {
			selectedTab = (MarketTab) getArguments().get("OPENING_TAB");
		}
		changeStatusBarColor(R.color.style_bg_blue);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_market_layout, null);
		final TabLayout tabLayout = rootView.findViewById(R.id.tabs);
		final ViewPager2 viewPager = rootView.findViewById(R.id.viewpager);

		addSymbolButton = rootView.findViewById(R.id.btn_add_symbol);
		newsAlarmIcon = rootView.findViewById(R.id.ivNewsAlarm);

		// Stops the pager from saving and restoring its own state. The starting page therefore
		// comes only from selectedTab.
		viewPager.setSaveEnabled(false);
		ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this);
		viewPager2Adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
			@NonNull
			@Override
			public Fragment provideFragment(int position) {
				// This order fixes which page each MarketTab index and Firebase title refers to.
				// Each call builds a new fragment.
				switch (position) {
					case 0:
						return new BistListFragment();
					case 1:
						return BistListFragment.getInstance(SymbolListPageType.Portfolio.getValue(), getString(R.string.color_blue), Boolean.TRUE);
					case 2:
						return MarketListFragment.newInstance(getString(R.string.color_blue)); //Piyasalar (Marketler Listesi)

					case 3:
						return NewsFragment.newInstance(true,getString(R.string.color_blue));

					case 4:
						return ECalendarFragment.newInstance(getString(R.string.color_blue)); // Ekonomik Takvim

					default:
						throw new IllegalStateException();
				}
			}

			@Override
			public int fragmentCount() {
				// Must equal the number of cases handled above; larger positions throw.
				return 5;
			}
		});
		viewPager.setAdapter(viewPager2Adapter);

		// autoRefresh true rebuilds the tabs when the adapter changes, and smoothScroll false
		// makes a tab tap jump without animation.
		tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> configureTab(tabLayout, tab, position));
		tabLayoutMediator.attach();
		// Runs after attach so the tab strip follows the jump. The listener below is not
		// registered yet, so the next two calls do its work for the first tab.
		viewPager.setCurrentItem(selectedTab.getIndex(), false);
		updateActionButtons(selectedTab.getIndex());
		updateFirebasePageTitle(selectedTab.getIndex());
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				updateActionButtons(tab.getPosition());
				updateFirebasePageTitle(tab.getPosition());
				// Stored so that a view rebuilt from the back stack opens on this tab again.
				selectedTab = MarketTab.getMarketTabFromIndex(tab.getPosition());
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
		movableFloatingActionButton.setOnClickListener(TabMarketFragment::openFastBuySell);
		rootView.findViewById(R.id.ivNewsAlarm).setOnClickListener(TabMarketFragment::openNewsAlerts);
		addSymbolButton.setOnClickListener(TabMarketFragment::openSymbolModifyPage);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Guards the case where onCreateView never ran. Detaching unhooks the mediator's listeners
		// from the destroyed views.
		if (tabLayoutMediator != null) {
			tabLayoutMediator.detach();
		}
	}
}
