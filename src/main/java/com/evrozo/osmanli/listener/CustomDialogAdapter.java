/*
 * Fills a dialog's single-choice list, where each row is a radio button tinted by the colour theme
 * and checked only at the preselected position. Touching a row or changing its radio button
 * dismisses the dialog and passes the row position to the listener. The adapter keeps no selection
 * state beyond the starting position.
 */
package com.evrozo.osmanli.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.evrozo.osmanli.R;

public class CustomDialogAdapter extends BaseAdapter {
    String[] items;
    Context context;
    public Dialog dialog;
    int selectedPosition;
    public DialogListener listener;
    private final String colorTheme;

    public CustomDialogAdapter(String[] items, Context context, int selectedPosition,
                               String colorTheme, Dialog dialog, DialogListener listener) {
        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.colorTheme = colorTheme;
        this.dialog = dialog;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must go by position, not id.
        return 0;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        convertView = View.inflate(parent.getContext(), R.layout.dialog_alert_item, null);
        AppCompatRadioButton rb = convertView.findViewById(R.id.rdButton);
        int color;
        // colorTheme must be non-null, and a value matching neither the blue nor the lavender
        // string falls back to green.
        if (colorTheme.equals(context.getString(R.string.color_blue))) {
            color = R.color.style_bg_blue;
        } else if (colorTheme.equals(context.getString(R.string.color_lavender))) {
            color = R.color.style_bg_lavender;
        } else {
            color = R.color.style_bg_green;
        }

        // A single state, enabled, mapped to the one theme colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
        };

        int[] colors = new int[]{
                context.getResources().getColor(color),
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        rb.setSupportButtonTintList(colorStateList);
        // Detaching the listener first keeps the initial setChecked from counting as a selection
        // and dismissing the dialog.
        rb.setOnCheckedChangeListener(null);
        rb.setChecked(selectedPosition == position);
        rb.setText(getItem(position).toString());
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dialog.dismiss();
                listener.onItemSelected(position);
            }
        });
        // The whole row is clickable too, so touching the label does the same as the radio button.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onItemSelected(position);
            }
        });

        return convertView;
    }
}
