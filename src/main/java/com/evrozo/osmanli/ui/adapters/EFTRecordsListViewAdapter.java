/*
 * Binds saved money transfer records to rows. Each row shows the record description, the target
 * name and the target account currency code, then one of two sections. When the target IBAN is
 * blank it shows bank name and code, branch name and code, and account number; otherwise it shows
 * only the IBAN. createViewHolder and onViewReady are the two hooks this adapter supplies to
 * BaseListViewAdapterWithViewHolder, which is given the row layout.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapterWithViewHolder;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;

import java.util.List;

public class EFTRecordsListViewAdapter extends BaseListViewAdapterWithViewHolder<MoneyTransferItem, EFTRecordsListViewAdapter.EftRecordViewHolder> {

    public EFTRecordsListViewAdapter(Activity activity, List<MoneyTransferItem> itemList) {
        super(activity, itemList, R.layout.item_eft_record);
    }

    @Override
    public EftRecordViewHolder createViewHolder(View convertView) {

        return new EftRecordViewHolder(convertView);
    }

    @Override
    public void onViewReady(EftRecordViewHolder viewHolder, int itemIndex) {

        MoneyTransferItem item = getItem(itemIndex);

        viewHolder.recordNameText.setText(item.getDescription());
        viewHolder.nameText.setText(item.getTargetName());

        viewHolder.accountTypeText.setText(item.getTargetAccountCurrenctCode());

        // Both visibilities are set on each bind because a reused row may still show the other
        // section from its previous record.
        if (StringUtils.isBlank(item.getTargetIBAN())) {

            viewHolder.accountPart.setVisibility(View.VISIBLE);
            viewHolder.ibanPart.setVisibility(View.GONE);
            // Bank and branch each show as name, a dash and code, joined by "%s - %s".
            viewHolder.bankNameText.setText(String.format("%s - %s",
                    item.getTargetBankName(), item.getTargetBankCode()));
            viewHolder.bankBranchText.setText(String.format("%s - %s",
                    item.getTargetBankBranchName(), item.getTargetBankBranchCode()));
            viewHolder.accountNoText.setText(item.getTargetAccountNo());

        } else {

            viewHolder.accountPart.setVisibility(View.GONE);
            viewHolder.ibanPart.setVisibility(View.VISIBLE);
            // With an IBAN present the account fields are hidden, so their texts are left
            // untouched here.
            viewHolder.ibanText.setText(item.getTargetIBAN());
        }
    }

    static class EftRecordViewHolder extends ViewHolder {

        private final TextView recordNameText;
        private final TextView nameText;
        private final TextView accountTypeText;
        private final LinearLayout accountPart;
        private final TextView accountNoText;
        private final TextView bankNameText;
        private final TextView bankBranchText;
        private final LinearLayout ibanPart;
        private final TextView ibanText;

        EftRecordViewHolder(View convertView) {

            super(convertView);

            this.recordNameText = convertView.findViewById(R.id.item_eft_record_textview_record_name);
            this.nameText = convertView.findViewById(R.id.item_eft_record_textview_name);
            this.accountPart = convertView.findViewById(R.id.item_eft_record_linearlayout_account_part);
            this.accountNoText = convertView.findViewById(R.id.item_eft_record_textview_account_no);
            this.bankNameText = convertView.findViewById(R.id.item_eft_record_textview_bank_name);
            this.bankBranchText = convertView.findViewById(R.id.item_eft_record_textview_bank_branch_name);
            this.ibanPart = convertView.findViewById(R.id.item_eft_record_linearlayout_iban_part);
            this.ibanText = convertView.findViewById(R.id.item_eft_record_textview_iban);
            this.accountTypeText = convertView.findViewById(R.id.tvAccountType);
        }
    }
}
