/*
 * Lets the user pick values of one filter kind, country or priority, from a list shown in a dialog
 * at the bottom of the screen. newInstance stores the full list, the current selection and the
 * kind as arguments. onCreate reads them and keeps a copy of the selection for Cancel.
 * onCreateView builds the list with FilterListAdapter, whose row check boxes edit selectedFilters
 * in place. onResume sizes and places the window.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.MtxCalendarFilterSelectedListener;

import java.util.ArrayList;

/**
 * A bottom dialog of filter choices with check marks. Clicks change selectedFilters in place, and
 * the OK button reports that list to the listener.
 */
public class ECalendarFilterFragment extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * filterList holds the rows shown, selectedFilters is the list the check boxes edit, and
	 * initialFilters is the snapshot taken when the dialog opens.
	 */
	private ArrayList<String> filterList;
	private ArrayList<String> selectedFilters;
	private ArrayList<String> initialFilters;
	/**
	 * The value is SELECT_COUNTRY or SELECT_PRIORTY; with SELECT_PRIORTY the adapter keeps at most
	 * one value selected.
	 */
	private int filterType;
	private MtxCalendarFilterSelectedListener callback;

	public static final int SELECT_COUNTRY = 1;
	public static final int SELECT_PRIORTY = 2;

	private static final String FILTER_LIST_TAG = "FILTER_LIST_TAG";
	private static final String SELECTED_FILTER_LIST_TAG = "SELECTED_FILTER_LIST_TAG";
	private static final String FILTER_TYPE_TAG = "FILTER_TYPE_TAG";

	public static ECalendarFilterFragment newInstance(ArrayList<String> filterList, ArrayList<String> selectedFilters, int filterType) {
		ECalendarFilterFragment fragment = new ECalendarFilterFragment();
		Bundle args = new Bundle();
		args.putStringArrayList(FILTER_LIST_TAG, filterList);
		args.putStringArrayList(SELECTED_FILTER_LIST_TAG,selectedFilters);
		args.putInt(FILTER_TYPE_TAG, filterType);
		fragment.setArguments(args);
		return fragment;
	}

	public MtxCalendarFilterSelectedListener getCallback() {
		return callback;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

	}

	@Override
	public void onClick(View view) {
		// OK reports the current selectedFilters. Cancel puts back the selection the dialog
		// opened with and reports nothing. With no callback set, the host activity must implement
		// the listener, or the cast throws.
		if (view.getId() == R.id.btnSelectCancel) {
			// If the dialog opened with no selection list, initialFilters is null and there is
			// nothing to restore.
			if (initialFilters != null) {
				selectedFilters.clear();
				selectedFilters.addAll(initialFilters);
			}
			getDialog().dismiss();
			return;
		}
		if (callback != null) {
			callback.onFilterSelected(filterType, selectedFilters);
			getDialog().dismiss();
		} else {
			// The cast activity is stored, so later presses of OK take the first branch.
			callback = (MtxCalendarFilterSelectedListener) getActivity();
			callback.onFilterSelected(filterType, selectedFilters);
			getDialog().dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			filterList = getArguments().getStringArrayList(FILTER_LIST_TAG);
			selectedFilters = getArguments().getStringArrayList(SELECTED_FILTER_LIST_TAG);
			// The snapshot is a new list, so the in-place edits the check boxes make do not reach
			// it.
			initialFilters = selectedFilters == null ? null : new ArrayList<>(selectedFilters);
			filterType = getArguments().getInt(FILTER_TYPE_TAG);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// requestFeature must be called before the window gets its content, which is why it comes
		// before the layout is inflated.
		if (getDialog().getWindow() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		View rootView = inflater.inflate(R.layout.fragment_calendar_news_filter, container);
		ListView lvSelectFilter = rootView.findViewById(R.id.lvSelectFilter);
		Button button = rootView.findViewById(R.id.btnSelectFilterOk);
		button.setOnClickListener(this);
		Button btnSelectCancel = rootView.findViewById(R.id.btnSelectCancel);
		btnSelectCancel.setOnClickListener(this);

		FilterListAdapter adapter = new FilterListAdapter(getActivity(), R.layout.calendar_filter_selection_row, android.R.id.text1);
		lvSelectFilter.setAdapter(adapter);
		// Selection state comes from the check box listeners in the adapter, not from list item
		// clicks.
		lvSelectFilter.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvSelectFilter.setOnItemClickListener(this);
		adapter.setData(filterList);
		adapter.notifyDataSetChanged();
		// Back presses and outside touches do not dismiss the dialog, so it closes only through OK
		// or Cancel.
		setCancelable(false);

		return rootView;
	}

	@Override
	public void onResume() {
		// The height is 60% of the display width; a display 1080 px wide gives 648 px. The
		// transparent background lets the layout's own shape show.
		Window window = getDialog().getWindow();
		if (window != null) {
			Point size = new Point();
			Display display = window.getWindowManager().getDefaultDisplay();
			display.getSize(size);
			int width = size.x;
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (width * 0.6));
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		super.onResume();
	}

	public void setCallback(MtxCalendarFilterSelectedListener callback) {
		this.callback = callback;
	}

	/**
	 * The adapter keeps its own items list rather than the ArrayAdapter storage, so getCount and
	 * getItem are overridden to read that list.
	 */
	public class FilterListAdapter extends android.widget.ArrayAdapter<String> {
		private ArrayList<String> items = new ArrayList<>();

		public FilterListAdapter(Context context, int resource, int textViewResourceId) {
			super(context, resource, textViewResourceId);
		}

		public int getCount() {
			// A null list from setData gives an empty list view instead of a crash.
			return items == null ? 0 : items.size();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each check box
			// listener is bound only to this row's position.
			RelativeLayout row = (RelativeLayout) View.inflate(getActivity(), R.layout.calendar_filter_selection_row, null);

			final TextView textView = row.findViewById(R.id.tvFilterSelectionText);
			textView.setText(getItem(position));
			textView.setBackgroundResource(android.R.drawable.list_selector_background);

			final CheckedTextView checkBox = row.findViewById(R.id.cbFilterSelection);
			// The checked state is worked out again from selectedFilters on every redraw, so
			// clearing that list and calling notifyDataSetChanged unchecks the other rows.
			checkBox.setChecked(selectedFilters.contains(getItem(position)));
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The check box is toggled by hand, and the code then reads the new state.
					// With priority, selected ["High"], tapping "Low" clears the list and then
					// adds "Low", giving ["Low"].
					checkBox.setChecked(!checkBox.isChecked());
					if (checkBox.isChecked()) {
						// Priority filter allows only a single selection
						if (filterType == SELECT_PRIORTY) {
							selectedFilters.clear();
							notifyDataSetChanged();
						}
						selectedFilters.add(getItem(position));
					} else {
						selectedFilters.remove(getItem(position));
					}
				}
			});

			return row;
		}

		public void setData(ArrayList<String> filters) {
			// The list reference itself is stored, not a copy of it, and the list view is
			// refreshed at once.
			items = filters;
			this.notifyDataSetChanged();
		}

		@Override
		public String getItem(int position) {
			return items.get(position);
		}
	}
}
