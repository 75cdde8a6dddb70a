/*
 * Base RecyclerView adapter that keeps items in a list and inflates each row from a layout chosen
 * by view type; subclasses create the holders and bind them. The add and clear methods change the
 * list without notifying the adapter, so callers must send the matching notify call themselves.
 * setData replaces the list and refreshes everything.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BusinessAdapter<Item, VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH> {

	protected Context context;

	protected List<Item> list;

	protected LayoutInflater layoutInflater;

	public BusinessAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);

		list = new ArrayList<Item>();

		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so outside changes to it show up in the adapter.
	 */
	public BusinessAdapter(Context context, List<Item> list) {

		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	public void addAll(List<Item> items) {
		list.addAll(items);
	}

	public void addFirst(Item item) {
		list.add(0, item);
	}

	public void addItem(Item item) {
		list.add(item);
	}

	public void clear() {
		list.clear();
	}

	public void setData(List<Item> data) {
		this.list = data;
		notifyDataSetChanged();
	}

	public abstract VH getViewHolder(View view);

	@LayoutRes
	public abstract int getViewResByItemType(int viewType);

	public Item getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public List<Item> getItems() {

		return list;
	}

	public int indexOf(Item value) {
		return list.indexOf(value);
	}

	@NonNull
	@Override
	public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
		// layout parameters.
		View view = layoutInflater.inflate(getViewResByItemType(viewType),
				parent, false);
		return getViewHolder(view);
	}
}
