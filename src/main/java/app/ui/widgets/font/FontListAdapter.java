/*
 * List adapter that shows each FontEntry's name set in its own typeface, reusing rows through a
 * ViewHolder kept in the row's tag.
 */
package app.ui.widgets.font;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import app.ui.widgets.ViewStyles;

import com.veldefen.ui.views.ListAdapter;

public class FontListAdapter extends ListAdapter<FontEntry> {

	public FontListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		
		// Only a fresh row is inflated, styled with the theme color and given a holder; a recycled
		// convertView already carries its holder, so lookup and styling are skipped.
		if (view == null) {
			view = View.inflate(getContext(), android.R.layout.simple_list_item_1, null);
			
			holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(android.R.id.text1);
			ViewStyles.applyNormalFont(holder.label);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		FontEntry item = getItem(position);
		holder.label.setTypeface(item.getTypeface());
		holder.label.setText(item.getName());
		
		setBackground(position, view);
		return view;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public Filter getFilter() {
		return null;
	}
	
	public static class ViewHolder {
		public TextView label;
	}
}
