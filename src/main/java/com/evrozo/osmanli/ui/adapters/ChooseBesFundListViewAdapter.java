/*
 * Shows BES funds as rows with code, name and a watched checkbox, and saves each change to the
 * watched state through Realm. Rows reuse a FundRowViewHolder stored in the view's tag. The
 * checkbox is made non-clickable, so a tap on the row is the only way to toggle it.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapter;

import io.realm.Realm;

import java.util.List;

public class ChooseBesFundListViewAdapter extends BaseListViewAdapter<BesFundItem> {

    public ChooseBesFundListViewAdapter(Activity context, List<BesFundItem> data) {
        super(context, data, R.layout.row_choose_symbol);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FundRowViewHolder holder;
        if (convertView == null) {
            // The base adapter inflates row_choose_symbol, and the holder is stored in the tag so
            // recycled rows skip the findViewById lookups.
            convertView = super.getView(pos, null, parent);
            holder = new FundRowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FundRowViewHolder) convertView.getTag();
        }

        BesFundItem item = getItem(pos);
        holder.codeText.setText(item.getCode());
        holder.nameText.setText(item.getName());
        holder.checkBox.setChecked(item.isWatched());
        // Turning off the checkbox's own clicks keeps the box and the saved state from drifting
        // apart; the row listener updates both.
        holder.checkBox.setClickable(false);

        holder.rootLayout.setOnClickListener(v -> toggleWatched(item, holder, v));

        return convertView;
    }

    private static void toggleWatched(BesFundItem item, FundRowViewHolder holder, View v) {
        // The new state is the inverse of the item's stored watched flag, not of the checkbox, so
        // a watched item's tap gives false.
        boolean watched = !item.isWatched();
        holder.checkBox.setChecked(watched);
        // Writes through the default Realm instance; the checkbox is already updated before the
        // write, so the UI changes right away.
        BesFundItem.RealmHelpers.update(Realm.getDefaultInstance(), item, watched, 1000);
    }

    static class FundRowViewHolder {
        private final LinearLayout rootLayout;
        private final TextView codeText;
        private final TextView nameText;
        private final CheckBox checkBox;

        public FundRowViewHolder(View convertView) {
            rootLayout = convertView.findViewById(R.id.row_choose_symbol_linearlayout_root);
            codeText = convertView.findViewById(R.id.row_choose_fund_code);
            nameText = convertView.findViewById(R.id.row_choose_fund);
            checkBox = convertView.findViewById(R.id.row_choose_fund_checkbox);
        }
    }
}
