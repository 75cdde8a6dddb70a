/*
 * Adapts a list of two-string rows for a list view: each String[] fills one row from a fixed
 * layout, with element 0 in the left text and element 1 in the right.
 */
package com.evrozo.osmanli.ui.fragments.trading.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrozo.osmanli.R;

import java.util.ArrayList;

public class BridgeSimpleAdapter extends BaseAdapter {
	
	ArrayList<String[]> items = new ArrayList<String[]>();
	Context context;
	
	public BridgeSimpleAdapter(ArrayList<String[]> items, Context context) {
		this.items = items;
		this.context = context;
		}

	@Override
	public int getCount() {
		return items.size();
		}

	@Override
	public Object getItem(int position) {
		return items.get(position);
		}

	@Override
	public long getItemId(int position) {
		return position;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; both texts are set on every call,
		// so a reused row never keeps an older row's values.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.trade_row_item_2cell_not_selectable, null);
		}
		
		
		
		TextView txtLeft = convertView.findViewById(R.id.tvLeft);
		TextView txtRight = convertView.findViewById(R.id.tvRight);
		
		// Each array needs at least two elements, or reading pair[1] throws.
		String[] pair = items.get(position);
		
		txtLeft.setText(pair[0]);
		txtRight.setText(pair[1]);
		
		return convertView;
		}
	
	/**
	 * Only swaps the list reference; the caller must then call notifyDataSetChanged for the list
	 * to redraw.
	 */
	public void setData(ArrayList<String[]> items)
    {
    	this.items = items;
    }

	
	}
