/*
 * Fund filtering screen: the user picks a founder and a fund category in SelectionActivity, then
 * presses filter to list the matching funds from the shared activeFundItems. Each pick comes back
 * through onActivityResult, which stores the label and looks up its numeric id. loadFunds filters
 * by those ids and hands the result to a loader that inflates one row per fund and publishes the
 * rows in batches. onResume reloads the list except right after a result returns, so choosing a
 * filter only updates the labels until the button is pressed.
 */
package com.evrozo.osmanli.ui.fragments.fon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.ActiveFundsItems;
import com.evrozo.osmanli.be.models.FundCategory;
import com.evrozo.osmanli.be.models.FundFounder;
import com.evrozo.osmanli.be.task.AsyncTask;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.ui.activity.AdjustFundListActivity;
import com.evrozo.osmanli.ui.activity.AdjustListActivity;
import com.evrozo.osmanli.ui.fragments.TabFundDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class FundFilteringFragment extends FonAbstractFragment {

	/* components */

	private TextView
			typeText,
			founderText;
	private Button filterButton;
	private LinearLayout listContainer;

	/* variables */

	private String selectedFounder = "Hepsi";
	/**
	 * Compared with founder_id only while selectedFounder is not "Hepsi"; it becomes -1 when
	 * findFounderId finds no matching label.
	 */
	private int founderId = 0;

	private String selectedType = "Hepsi";
	private int categoryId = 0;

	/**
	 * Set by onActivityResult and cleared by the next onResume, so returning from a picker skips
	 * the automatic reload.
	 */
	private boolean returnedFromSelection = false;

	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewRecov = onCreateViewInflate(inflater, R.layout.fragment_fund_filtering, container);

		founderText = viewRecov.findViewById(R.id.fon_filtering_textview_founder);
		typeText = viewRecov.findViewById(R.id.fon_filtering_textview_type);

		filterButton = viewRecov.findViewById(R.id.fon_filtering_button_filter);
		listContainer = viewRecov.findViewById(R.id.fon_filtering_linearlayout_list_container);

		LinearLayout founderContainer = viewRecov.findViewById(R.id.fon_filtering_linearlayout_founder);
		LinearLayout typeContainer = viewRecov.findViewById(R.id.fon_filtering_linearlayout_type);

		filterButton.setOnClickListener( view -> onFilterClick(view) );
		founderContainer.setOnClickListener( view -> onFounderClick(view) );
		typeContainer.setOnClickListener( view -> onTypeClick(view) );

		return viewRecov;
	}

	/**
	 * Filtre uygulamak için çağrılacak metot. Seçili olan filtrelere göre fonlar getirilip listeye eklenecek
	 */

	private void loadFunds() {
		// Stays disabled until onLoadFinished, so a second press cannot start another loader that
		// appends rows into the same container.
		filterButton.setEnabled(false);
		showProgress(colorName);

		listContainer.removeAllViews();
		listContainer.setVisibility(View.VISIBLE);

		List<ActiveFunds> activeFundList = new ArrayList<>();
		if(activeFundItems != null) {
			// "Hepsi" is the match-all value for both filters; when both are "Hepsi" the whole
			// array is copied without checks. Example: a founder with id 7 and type "Hepsi" keeps
			// only funds whose founder_id is 7, whatever their category.
			if (selectedFounder.equals("Hepsi") && selectedType.equals("Hepsi")) {
				activeFundList.addAll(Arrays.asList(activeFundItems.items));
			} else {
				for (ActiveFunds activeFunds : activeFundItems.items) {
					if (selectedFounder.equals("Hepsi") || founderId == activeFunds.founder_id) {
						if (selectedType.equals("Hepsi") || categoryId == activeFunds.fundCategoryId) {
							activeFundList.add(activeFunds);
						}
					}
				}
			}
		}
		// If activeFundItems is null the list is empty, so the loader publishes no rows and its
		// finish callback only stops the progress and re-enables the button.
		new FundItemLoader(getLayoutInflater(), new ResultCallback() {
			@Override
			public void onLoadFinished() {
				stopProgress();
				if(filterButton!=null) {
					filterButton.setEnabled(true);
				}
			}

			@Override
			public void onItemReady(View item) {
				if(listContainer!=null) {
					// Rows are appended in the order the loader publishes them, which is the order
					// of activeFundList.
					listContainer.addView(item);
				}
			}
		}).executeOnExecutor(activeFundList);
	}

	/**
	 * Linear search that ignores case; it returns the key of the first matching label, or -1 when
	 * the data or the categories are missing or no label matches.
	 */
	private int findCategoryId(String categoryText) {
		if(activeFundItems != null && activeFundItems.categories!=null) {
			for (int categoryIndex = 0; categoryIndex < activeFundItems.categories.length; categoryIndex++) {
				if (categoryText.equalsIgnoreCase(activeFundItems.categories[categoryIndex].getValue())) {
					return activeFundItems.categories[categoryIndex].getKey();
				}
			}
		}
		return -1;
	}

	/**
	 * Same lookup as findCategoryId, run over founders.
	 */
	private int findFounderId(String founderText) {
		if(activeFundItems != null && activeFundItems.founders!=null) {
			for (int founderIndex = 0; founderIndex < activeFundItems.founders.length; founderIndex++) {
				if (founderText.equalsIgnoreCase(activeFundItems.founders[founderIndex].getValue())) {
					return activeFundItems.founders[founderIndex].getKey();
				}
			}
		}
		return -1;
	}

	/**
	 * Filtre butonuna basıldığında tetikleniyor
	 */
	private void onFilterClick(View view) {
		loadFunds();
	}

	private void onFounderClick(View view) {
		openFounderSelection();
	}

	private void onTypeClick(View view) {
		openTypeSelection();
	}

	private void openFounderSelection() {
		// Does nothing when there are no founders, so the row click has no effect before data is
		// present.
		if(activeFundItems != null && activeFundItems.founders!=null && activeFundItems.founders.length>0) {
			// The set drops repeated labels before sorting; "Hepsi" is inserted afterwards so it
			// stays first, whatever the collation order.
			Set<String> founderSet = new HashSet<>();
			for (int index = 0; index < activeFundItems.founders.length; index++)
				founderSet.add(activeFundItems.founders[index].getValue());

			ArrayList<String> founderList = convertAndSort(founderSet);
			founderList.add(0, "Hepsi");

			openSelectionActivity(REQUEST_CODE_FOUNDER_SELECTION, getString(R.string.founder), founderList);
		}
	}

	private void openTypeSelection() {
		if(activeFundItems != null && activeFundItems.categories!=null && activeFundItems.categories.length>0) {
			Set<String> typeSet = new HashSet<>();
			for (int index = 0; index < activeFundItems.categories.length; index++)
				typeSet.add(activeFundItems.categories[index].getValue());

			ArrayList<String> typeList = convertAndSort(typeSet);
			typeList.add(0, "Hepsi");

			openSelectionActivity(REQUEST_CODE_TYPE_SELECTION, getString(R.string.type), typeList);
		}
	}

	private void updateFilterLabels() {
		founderText.setText(selectedFounder);
		typeText.setText(selectedType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Set for every result, including a cancel, so the onResume that follows skips the reload.
		returnedFromSelection = true;

		if (resultCode == Activity.RESULT_OK) {
			// On RESULT_OK the intent is read with no null check, so the picker must return one
			// that carries selected_item.
			String resultValue = data.getStringExtra("selected_item");

			switch (requestCode) {
				case REQUEST_CODE_FOUNDER_SELECTION: {
					selectedFounder = resultValue;
					founderId = findFounderId(selectedFounder);
					// A new founder resets the type label to "Hepsi"; categoryId keeps its old
					// value but is not used while the type is "Hepsi".
					selectedType = "Hepsi";
					break;
				}
				case REQUEST_CODE_TYPE_SELECTION: {
					selectedType = resultValue;
					categoryId = findCategoryId(selectedType);
					break;
				}
			}

			// Only the labels change here; the list is rebuilt when the filter button is pressed.
			updateFilterLabels();
		}
	}

	@Override
	protected void openAdjustFundListActivity(boolean isLogged) {
		ArrayList<String> activeFundList = new ArrayList<>();
		// Builds the codes from the static activeFundses array, not from the filtered list; an
		// empty array sends an empty list.
		for(ActiveFunds activeFunds: activeFundses){
			activeFundList.add(activeFunds.fund_code);
		}
		int colorId=R.color.style_bg_green;
		// A logged-in user gets the lavender page color instead of green.
		if(isLogged) {
			colorId = R.color.style_bg_lavender;
		}
		AdjustListActivity.openAdjustListActivity(AdjustFundListActivity.class, this, REQUEST_CODE_ADJUST_WATCHING_FUND_LIST, colorId, getString(R.string.str_followed), activeFundList, R.drawable.delete_ico, R.drawable.ic_add_white);
	}

	@Override
	public void onResume() {
		super.onResume();

		updateFilterLabels();

		if (returnedFromSelection) {
			returnedFromSelection = false;
		} else {
			// Otherwise the list is reloaded with the current filters once data exists, which
			// fills the list on the first resume.
			if(activeFundItems != null) {
				loadFunds();
			}
		}
	}

	private interface ResultCallback{
		void onLoadFinished();
		void onItemReady(View item);
	}

	/**
	 * Static nested class, so it holds no reference to the fragment itself; it reaches the
	 * fragment only through the callback.
	 */
	private static class FundItemLoader extends AsyncTask<List<ActiveFunds>,View, Void> {
		private final ResultCallback callback;
		private final LayoutInflater layoutInflater;

		FundItemLoader(LayoutInflater layoutInflater, ResultCallback callback){
			this.callback = callback;
			this.layoutInflater = layoutInflater;
		}

		/**
		 * Logs an event carrying the fund code, then shows a detail fragment for that code through
		 * the application's responder activity.
		 */
		private static void openFundDetail(ActiveFunds activeFunds,View v) {
			String symbolName=activeFunds.fund_code;
			InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", symbolName);
			TabFundDetailFragment symbolDetailPage = TabFundDetailFragment.newInstance("GREEN", symbolName,true);
			DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(symbolDetailPage);
		}


		@Override
		protected Void doInBackground(List<ActiveFunds> activeFundses) {
			List<View> viewList=new ArrayList<>();
			for(ActiveFunds activeFunds: activeFundses){
				// Inflated with a null parent, so the layout_ attributes on the row's root view
				// are not applied at inflation.
				View item = layoutInflater.inflate(R.layout.item_bes_filtering_fund, null);
				// The fund is stored as the row's tag, and the click listener captures the same
				// fund.
				item.setTag(activeFunds);
				item.setOnClickListener(v->openFundDetail(activeFunds,v));
				TextView fundCodeTv = item.findViewById(R.id.item_bes_filtering_fund_textview_code);
				TextView fundNameTv = item.findViewById(R.id.item_bes_filtering_fund_textview_fund);

				fundCodeTv.setText(activeFunds.fund_code);
				fundNameTv.setText(activeFunds.fund);
				viewList.add(item);
				// items are handed to the UI in batches of three
				if(viewList.size()==3){
					// A copy is published because viewList is cleared right after this call.
					publishProgress(new ArrayList<>(viewList));
					viewList.clear();
				}
			}
			// Sends the leftover rows. Example: seven funds publish batches of 3 and 3 inside the
			// loop, and this call sends the last 1.
			if(!viewList.isEmpty()){
				publishProgress(new ArrayList<>(viewList));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Fires after all batches have been handed to onProgressUpdate, which lets the
			// fragment stop the progress indicator.
			callback.onLoadFinished();
		}

		@Override
		protected void onProgressUpdate(List<View> viewItemList) {
			for(View view:viewItemList){
				callback.onItemReady(view);
			}
		}
	}
}
