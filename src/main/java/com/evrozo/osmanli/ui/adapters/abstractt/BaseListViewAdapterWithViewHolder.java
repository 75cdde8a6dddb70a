package com.evrozo.osmanli.ui.adapters.abstractt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A BaseListViewAdapter that reuses row views: a new row is inflated from rowLayoutId with its
 * holder kept in the view's tag, and onViewReady binds the row at each index.
 */
public abstract class BaseListViewAdapterWithViewHolder<W, VH extends BaseListViewAdapterWithViewHolder.ViewHolder> extends BaseListViewAdapter<W> {

    public BaseListViewAdapterWithViewHolder(Activity activity, List<W> list, int rowLayout) {
        super(activity, list, rowLayout);
    }

    public abstract VH createViewHolder(View convertView);

    protected abstract void onViewReady(VH viewHolder, int index);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        VH viewHolder;
        if (convertView == null) {
            convertView = super.getView(index, null, viewGroup);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH) convertView.getTag();
        }
        onViewReady(viewHolder, index);
        return convertView;
    }

    public static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
