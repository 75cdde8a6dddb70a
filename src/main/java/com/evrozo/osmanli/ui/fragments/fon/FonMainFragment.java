/*
 * Hosts a two-tab fund screen: two buttons switch a child container between a watched-fund list
 * and a filtering screen, and both buttons are recolored to show which tab is active. Each switch
 * builds a new child fragment, keeps it in currentFragment and swaps it in with a back-stacked
 * transaction. While resumed, the fragment listens on the default EventBus for a string message
 * and forwards the request to open the adjust-list screen to whichever child is current.
 */
package com.evrozo.osmanli.ui.fragments.fon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.BistListFonFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class FonMainFragment extends BaseFragment {

	/* components */

	private Button
			watchingButton,
			filteringButton;

	/* constants */

	private enum ViewMode {
		WATCHING,
		FILTERING
	}

	/* variables */

	private ViewMode mode;
	/**
	 * Last child set by setMode; only this child receives the adjust-list request from
	 * openSymbolList.
	 */
	private FonAbstractFragment currentFragment;

	/**
	 * Tracks EventBus registration so that onResume and onPause register and unregister at most
	 * once each.
	 */
	private boolean registered = false;

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = onCreateViewInflate(inflater, R.layout.fragment_main_fon, container);

		watchingButton = rootView.findViewById(R.id.btn_main_watching_fund);
		filteringButton = rootView.findViewById(R.id.btn_main_filtering_fund);

		// Runs after both buttons are found, because setMode styles them; it also attaches the
		// first child fragment to the container.
		setMode(ViewMode.WATCHING);

		watchingButton.setOnClickListener( view -> onWatchingClick(view) );
		filteringButton.setOnClickListener( view -> onFilteringClick(view) );

		return rootView;
	}

	private void onFilteringClick(View view) {
		showFilteringMode();
	}

	private void onWatchingClick(View view) {
		showWatchingMode();
	}

	private void showFilteringMode() {
		// Stops a click on the already active tab from building a fresh child and pushing another
		// back-stack entry.
		if (mode == ViewMode.FILTERING)
			return;

		setMode(ViewMode.FILTERING);
	}

	/**
	 * Both branches set all four resource ids, so the active tab always gets white text on a green
	 * drawable and the other tab gets green text on a white one.
	 */
	private void setMode(ViewMode newMode) {
		mode = newMode;

		int
				transactionColor,
				backgroundTransaction,
				filteringButtonTextColor,
				filteringButtonBackground;

		if (newMode == ViewMode.WATCHING) {
			transactionColor = R.color.white;
			currentFragment = BistListFonFragment.newInstance(true);
			filteringButtonBackground = R.drawable.rectangle_draw_green_left_white;
			filteringButtonTextColor = R.color.style_bg_green;
			backgroundTransaction = R.drawable.rectangle_draw_green_right_green;
		} else {
			transactionColor = R.color.style_bg_green;
			currentFragment = new FundFilteringFragment();
			filteringButtonBackground = R.drawable.rectangle_draw_green_left_green;
			filteringButtonTextColor = R.color.white;
			backgroundTransaction = R.drawable.rectangle_draw_green_right_white;
		}
		watchingButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), transactionColor));
		watchingButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(), backgroundTransaction));
		filteringButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), filteringButtonTextColor));
		filteringButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(), filteringButtonBackground));

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_part_fon, currentFragment);
		transaction.addToBackStack(null);
		// commit() is asynchronous, so the new child is attached when the child fragment manager
		// runs the transaction, not on return.
		transaction.commit();

	}

	private void showWatchingMode() {
		if (mode == ViewMode.WATCHING)
			return;

		setMode(ViewMode.WATCHING);
	}


	@Override
	public void onPause() {
		super.onPause();
		if(registered) {
			EventBus.getDefault().unregister(this);
			registered=false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!registered) {
			EventBus.getDefault().register(this);
			registered=true;
		}
	}

	/**
	 * Subscribes to every String posted on the default bus; only the exact text
	 * OpenSymbolModifyPage acts, and other messages are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openSymbolList(String message) {
		if (message.equals("OpenSymbolModifyPage")) {
			// The current login state is passed through to the child.
			currentFragment.openAdjustFundListActivity(AccountManager.getInstance().isLoggedIn());
		}
	}
}
