/*
 * Generic RecyclerView adapter backed by a List. Subclasses supply only the item layout and a way
 * to wrap an inflated view in their ViewHolder. The add, remove and set methods change the list
 * and then send the matching RecyclerView notification, so animations stay in step with the data.
 */
package com.evrozo.osmanli.ui.adapters.abstractt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<ItemObject, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<ItemObject> dataList;

    public BaseRecyclerViewAdapter() {
        dataList = new ArrayList<>();
    }

    public BaseRecyclerViewAdapter(List<ItemObject> data) {
        // Keeps the caller's list itself, so addItem and removeItem also change that list.
        dataList = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets a freshly inflated getItemLayout view, attached to nothing yet, which
        // is then handed to getViewHolderInstance.
        return getViewHolderInstance(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public ItemObject getItem(int position) {
        return this.dataList.get(position);
    }

    /**
     * position must be in 0..size; items at and after it move down by one.
     */
    public void addItem(int position, ItemObject item) {
        this.dataList.add(position, item);
        notifyItemInserted(position);
    }

    public void setData(List<ItemObject> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }


    /**
     * Calls remove(int), which removes by index, so position must be in 0..size-1.
     */
    public void removeItem(int position) {
        this.dataList.remove(position);
        notifyItemRemoved(position);
    }

    @LayoutRes
    protected abstract int getItemLayout();

    protected abstract VH getViewHolderInstance(View view);
}
