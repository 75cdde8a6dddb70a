/*
 * Array adapter that shows each item through an ItemLabeler instead of its toString: ArrayAdapter
 * inflates or reuses the row, then the TextView with id textViewId gets the labeler's text, in
 * both the closed view and the dropdown.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.menu.label.ItemLabeler;

import java.util.List;

public class LabeledArrayAdapter<ItemType> extends ArrayAdapter<ItemType> {
	public final ItemLabeler<ItemType> labelProvider;
	public final int textViewId;
	
	public LabeledArrayAdapter(final Context context, final int resource, final int textViewResourceId, 
			final List<ItemType> items, final ItemLabeler<ItemType> labelProvider) {
		super(context, resource, textViewResourceId, items);
		this.labelProvider = labelProvider;
		this.textViewId = textViewResourceId;
	}
	
	public ItemLabeler<ItemType> getLabelProvider() {
		return labelProvider;
	}
	
	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		final View v = super.getDropDownView(position, convertView, parent);
		// Overwrites the text ArrayAdapter already bound, so the labeler alone decides what the
		// dropdown row shows.
		final TextView tv = (TextView)v.findViewById(textViewId);
		final ItemType item = getItem(position);
		tv.setText(labelProvider.getLabel(item));
		return v;
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View v = super.getView(position, convertView, parent);
		final TextView tv = (TextView)v.findViewById(textViewId);
		final ItemType item = getItem(position);
		tv.setText(labelProvider.getLabel(item));
		// Only the closed view is tagged with its item, so code holding the view can read the item
		// back with getTag.
		v.setTag(item);
		return v;
	}
}
