/*
 * List adapter that shows each size string as plain text, with the same row layout and theme color
 * as the font list.
 */
package app.ui.widgets.font;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import app.ui.widgets.ViewStyles;

import com.veldefen.ui.views.ListAdapter;

public class SizeListAdapter extends ListAdapter<String> {

	public SizeListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		
		// Rows are inflated and styled only when convertView is null; reused rows get their holder
		// back from the tag, and only the text is rebound.
		if (view == null) {
			view = View.inflate(getContext(), android.R.layout.simple_list_item_1, null);
			
			holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(android.R.id.text1);
			ViewStyles.applyNormalFont(holder.label);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String item = getItem(position);
		holder.label.setText(item);
		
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
