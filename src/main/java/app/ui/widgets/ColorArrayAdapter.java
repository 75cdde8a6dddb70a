/*
 * Array adapter whose rows, built by ArrayAdapter, get the text color held in textColor, black by
 * default.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ColorArrayAdapter extends ArrayAdapter<CharSequence> {
	public int textColor = Color.BLACK;
	
	public int resourceId;
	
	public ColorArrayAdapter(Context context, int textViewResourceId, CharSequence[] objects) {
		super(context, textViewResourceId, objects);
		this.resourceId = textViewResourceId;
	}
	
	public int getResourceId() {
		return resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View v = super.getView(position, convertView, parent);
		
		// Needs the row layout's root to be a TextView; the color is reapplied on each call, so
		// recycled rows follow a changed textColor.
		final TextView tv = (TextView)v;
		tv.setTextColor(textColor);
		
		return v;
	}
}
