/*
 * Supplies a list view with one row per entry, showing the first value of each ColumnData's
 * newColVal as the symbol text. setDataset copies the caller's map into position-keyed entries and
 * triggers a redraw, and getView then reads entries by row position. After setDBCompass(true),
 * each row is also tinted from the shared MTXTableController.arrayDbCompasColorInfo list, read at
 * the same index as the row.
 */
package belmenex.com.mtxtable;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TreeMap;

public class SymbolNameAdapter extends BaseAdapter {
	
	/**
	 * Keys are always 0..n-1 row positions, so getItem and getView look entries up directly by
	 * position.
	 */
	private TreeMap<Integer, ColumnData> dataset = new TreeMap<Integer, ColumnData>();
	private ListView listView;
	
	private boolean dbCompassEnabled;
	
	public SymbolNameAdapter(ListView listView) {
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		return dataset.size();
	}

	@Override
	public Object getItem(int position) {
		return dataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		// A recycled row is reused as is; a new one is inflated only when the list offers none.
		if (convertView == null) {
			v = View.inflate(listView.getContext(), R.layout.row_symbollist_landscape_symbolname, null);
		} else {
			v = convertView;
		}
		
		TextView tvSymbol = (TextView) v.findViewById(R.id.tvSymbol);

		// A position with no entry leaves the row's text and colors untouched.
		if(dataset.get(position) != null) {
			tvSymbol.setText(dataset.get(position).newColVal[0]);
			
			if(dbCompassEnabled) {
				applyRowColor(tvSymbol, v, position);
			}
		}
		
		return v;
	}
	
	public void setDBCompass(boolean isEnabled) {
		dbCompassEnabled = isEnabled;
	}
	
	private void applyRowColor(TextView tvColName, View v, int index) {
		// White text is set first so that only code 2 needs to switch it to black.
		tvColName.setTextColor(Color.WHITE);
		
		// A null or empty color list leaves the background unchanged, and an index past its end is
		// caught below.
		if (MTXTableController.arrayDbCompasColorInfo != null && MTXTableController.arrayDbCompasColorInfo.size() > 0) {
			try {
				// Codes 0 to 5 pick a background, so rowColor 2 gives yellow with black text; any
				// other code keeps the current background.
				if (MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 0) {
					v.setBackgroundColor(Color.WHITE);
				} else if(MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 1) {
					v.setBackgroundColor(listView.getContext().getResources().getColor(R.color.warrantDbCompassMtxTablaColorRed));
				} else if(MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 2) {
					v.setBackgroundColor(listView.getContext().getResources().getColor(R.color.warrantDbCompassMtxTablaColorYellow));
					tvColName.setTextColor(Color.BLACK);
				} else if(MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 3) {
					v.setBackgroundColor(listView.getContext().getResources().getColor(R.color.warrantDbCompassMtxTablaColorGreen));
				} else if(MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 4) {
					v.setBackgroundColor(listView.getContext().getResources().getColor(R.color.warrantDbCompassMtxTablaColorBlue));
				} else if(MTXTableController.arrayDbCompasColorInfo.get(index).rowColor == 5) {
					v.setBackgroundColor(listView.getContext().getResources().getColor(R.color.warrantDbCompassMtxTablaColorGri));
				}
			}catch (IndexOutOfBoundsException e) {
				// no color info for this row; leave it as is
			}
		}
	}
	
	/**
	 * Re-keys the values as 0,1,2… in the source map's ascending key order, so keys {5, 9, 12}
	 * become positions {0, 1, 2}. Entries from the previous call are dropped first.
	 */
	public void setDataset(TreeMap<Integer, ColumnData> dataset) {
		int counter = 0;
		this.dataset.clear();
		
		for (ColumnData data: dataset.values()) {
			this.dataset.put(counter, data);
			counter++;
		}
		
		// Makes the list re-query getCount and getView for the new positions.
		notifyDataSetChanged();
	}

}
