/*
 * Lists contracts as rows with symbol code, description and a checkbox that shows whether the
 * symbol is on symbol page 0 in Realm. Every bind reads page 0 from the Realm held by the
 * application's fragment responder activity and checks the box when a stored stock name matches
 * the row's symbol code. Tapping a row flips the checkbox, and the new state decides whether the
 * symbol is inserted into or removed from that page.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapter;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.util.List;

public class ChooseContactListViewAdapter extends BaseListViewAdapter<MTXBridgeContractItem> {

    public ChooseContactListViewAdapter(Activity context, List<MTXBridgeContractItem> data) {
        super(context, data, R.layout.row_choose_symbol);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SymbolRowViewHolder holder;
        if (convertView == null) {
            convertView = super.getView(pos, null, parent);
            holder = new SymbolRowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SymbolRowViewHolder) convertView.getTag();
        }

        MTXBridgeContractItem item = getItem(pos);
        // The page list is fetched again on every getView call, so a row always matches the stored
        // page even after another row's toggle.
        List<SymbolPage> symbolPageList = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), 0);

        holder.codeText.setText(item.getSymbolCode());
        holder.nameText.setText(item.getDescription());
        // Reset first because a recycled row may have been checked for a different symbol.
        holder.checkBox.setChecked(false);

        // Linear scan with an exact, case-sensitive string match; the first match checks the box
        // and ends the loop.
        for (SymbolPage symbolPage : symbolPageList) {
            if (symbolPage.getStockName().equals(item.getSymbolCode())) {
                holder.checkBox.setChecked(true);
                break;
            }
        }
        // The checkbox does not handle its own clicks; the row listener below is the only way to
        // change it.
        holder.checkBox.setClickable(false);

        holder.rootLayout.setOnClickListener(v -> toggleSymbol(holder, item, v));

        return convertView;
    }

    private void toggleSymbol(SymbolRowViewHolder holder, MTXBridgeContractItem item, View v) {
        // The checkbox state after this flip is what decides the storage action, so the box and
        // page 0 change together.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            RealmHelper.insertSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                    0, item.getSymbolCode());
        } else {
            RealmHelper.removeSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),
                    0, item.getSymbolCode());
        }
    }


    static class SymbolRowViewHolder {
        private final LinearLayout rootLayout;
        private final TextView codeText;
        private final TextView nameText;
        private final CheckBox checkBox;

        public SymbolRowViewHolder(View convertView) {
            rootLayout = convertView.findViewById(R.id.row_choose_symbol_linearlayout_root);
            codeText = convertView.findViewById(R.id.row_choose_fund_code);
            nameText = convertView.findViewById(R.id.row_choose_fund);
            checkBox = convertView.findViewById(R.id.row_choose_fund_checkbox);
        }
    }
}
