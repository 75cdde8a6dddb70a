/*
 * Adapter for ViewPager2 pages that shows each TutorialScreenItem as an image with HTML-formatted
 * text. Items are loaded once in the constructor from resource arrays and never change, so the
 * item count stays fixed for the adapter's lifetime. onCreateViewHolder inflates item_tutorial and
 * onBindViewHolder fills the holder's image and text for a position.
 */
package com.evrozo.osmanli.ui.tutorial;

import android.content.Context;
import android.text.Html;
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

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.ItemViewHolder> {

    /**
     * Not modified after loading, so no notify calls are ever needed.
     */
    private final ArrayList<TutorialScreenItem> items;
    private final Context context;

    /**
     * Created lazily from the first parent's context and reused for every later view holder.
     */
    private LayoutInflater inflater;

    public TutorialAdapter(Context context) {
        items = TutorialScreenItem.loadItems(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TutorialScreenItem item = items.get(position);

        // The text is parsed as HTML, so markup inside the string resource renders as styling.
        holder.textView.setText(Html.fromHtml(item.getText()));
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, item.getImageRes()));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so layout params are resolved from it.
        View v = inflater.inflate(R.layout.item_tutorial, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Finds the image and text views once at creation, so binding does not search the view tree
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView textView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_tutorial_imageview_image);
            textView = itemView.findViewById(R.id.item_tutorial_textview_description);
        }
    }
}
