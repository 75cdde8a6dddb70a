/*
 * Shows a fixed list of help-menu entries in a RecyclerView, using each entry's string resource as
 * the row title and reporting taps to a listener. The constructor flag picks one row layout for
 * every row, and only the non-drawable layout gets alternating background colours. The list is
 * copied once at construction, so counts and click lookups read that snapshot.
 */
package com.evrozo.osmanli.ui.adapters.helpmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;

import java.util.ArrayList;
import java.util.List;

public class HelpMenuAdapter extends RecyclerView.Adapter<HelpMenuAdapter.HelpMenuViewHolder> {

    /**
     * Fixed at construction; it picks the inflated layout and decides whether zebra colouring is
     * applied.
     */
    private final boolean useDrawableLayout;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;
    private final List<HelpMenuItemMenu> items = new ArrayList<>();

    private final HelpMenuAdapter.HelpMenuInterface listener;

    public HelpMenuAdapter(final List<HelpMenuItemMenu> items, final HelpMenuAdapter.HelpMenuInterface listener, boolean isDrawable){
        useDrawableLayout = isDrawable;
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
    }

    @NonNull
    @Override
    public HelpMenuViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if(this.inflater == null){
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        if (useDrawableLayout)
            return new HelpMenuAdapter.HelpMenuViewHolder(inflater.inflate(R.layout.drawable_menu_2_item, parent, false));
        return new HelpMenuAdapter.HelpMenuViewHolder(inflater.inflate(R.layout.list_item_tv_disclosure, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HelpMenuViewHolder holder, int position) {
        final HelpMenuItemMenu item = items.get(position);
        holder.titleView.setText(item.getStringId());


        if (!useDrawableLayout) {
            // Even positions get the grey stripe and odd ones white, e.g. 0 grey, 1 white, 2 grey.
            if (position % 2 == 0) {
                holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.list_zebra_design_grey));
            } else {
                holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.white));
            }
        }


        // The lambda keeps the position from bind time, and the click looks the entry up again by
        // that index.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    private void dispatchItemClick(int position, View view) {
        // A null listener is allowed, and taps are then ignored.
        if (this.listener != null){
            this.listener.onMenuClickItem(items.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HelpMenuViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final View mainLayout;

        public HelpMenuViewHolder(@NonNull final View itemView) {
            super(itemView);
            // mainLayout is only touched when the non-drawable layout is used, so it matters only
            // in that layout.
            this.mainLayout = itemView.findViewById(R.id.llMain);
            this.titleView = itemView.findViewById(R.id.text1);
        }
    }

    public interface HelpMenuInterface{
        void onMenuClickItem(final HelpMenuItemMenu enumItem);
    }
}
