/*
 * Shows menu entries in a RecyclerView, with an icon and a title per row taken from the entry's
 * resource ids, and passes the tapped entry to a listener. Every row uses one layout, and the list
 * is copied once in the constructor.
 */
package com.evrozo.osmanli.ui.adapters.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private LayoutInflater inflater;
    private final List<MenuItemEnum> items = new ArrayList<>();

    private final MenuAdapter.MenuItemListener listener;

    public MenuAdapter(final List<MenuItemEnum> items, final MenuAdapter.MenuItemListener listener){
        this.listener = listener;
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if(this.inflater == null){
            // Built lazily from the first parent's context and reused for later rows.
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        return new MenuAdapter.MenuViewHolder(inflater.inflate(R.layout.drawable_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, int position) {

        final MenuItemEnum item = items.get(position);

        // The icon resource is resolved against the row's own context each time the row is bound.
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(holder.iconView.getContext(),
                item.getIconSourceId()));

        holder.titleView.setText(item.getStrSourceId());

        // The lambda captures the entry itself, so a click reports exactly what this row was bound
        // to.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(item, view));
    }

    private void dispatchItemClick(final MenuItemEnum mItem, final View v){
        // With a null listener, taps do nothing.
        if(this.listener != null){
            this.listener.onSelectItem(mItem);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iconView;
        private final TextView titleView;

        public MenuViewHolder(@NonNull final View itemView) {
            super(itemView);
            // If an id is absent from the layout, findViewById returns null and binding would fail
            // on that field.
            this.iconView = itemView.findViewById(R.id.iv_menu);
            this.titleView = itemView.findViewById(R.id.tv_menu_title);
        }
    }

    public interface MenuItemListener {
        void onSelectItem(final MenuItemEnum enumItem);
    }
}
