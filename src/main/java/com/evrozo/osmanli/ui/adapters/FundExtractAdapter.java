/*
 * Binds fund statement rows to a three-column layout: fund code, date, and a third column whose
 * field is picked by the current column number. changeColumn swaps that number and redraws every
 * row, so one layout can show any of five fields in its last column. Rows alternate between grey
 * and white backgrounds.
 */
package com.evrozo.osmanli.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FundExtreList;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseRecyclerViewAdapter;

import java.text.DecimalFormat;

public class FundExtractAdapter extends BaseRecyclerViewAdapter<FundExtreList, FundExtractAdapter.FundExtractViewHolder> {

    /**
     * Picks the third column's field: 2 reads bAKIYE, 3 tANIM, 4 gIREN, 5 cIKAN, 6 aciklama; any
     * other value sets no text.
     */
    private int column;
    private final DecimalFormat decimalFormat;

    public FundExtractAdapter(RecyclerView recyclerView, int column) {

        this.column = column;
        this.decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    }

    private void bindColumn(TextView targetView, FundExtreList fundExtreList) {

        switch (column) {

            case 2:

                // Numeric fields arrive as strings and are parsed before formatting; parseDouble
                // throws NumberFormatException on text that is not a number and
                // NullPointerException on null.
                targetView.setText(decimalFormat.format(Double.parseDouble(fundExtreList.bAKIYE)));
                break;

            case 3:

                targetView.setText(fundExtreList.tANIM);
                break;

            case 4:

                targetView.setText(decimalFormat.format(Double.parseDouble(fundExtreList.gIREN)));
                break;

            case 5:

                targetView.setText(decimalFormat.format(Double.parseDouble(fundExtreList.cIKAN)));
                break;

            case 6:

                targetView.setText(fundExtreList.aciklama);
                break;
        }
    }

    /**
     * notifyDataSetChanged is needed because the third column of every row depends on column.
     */
    public void changeColumn(int column) {

        this.column = column;

        notifyDataSetChanged();
    }

    @Override
    protected FundExtractViewHolder getViewHolderInstance(View view) {

        return new FundExtractViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FundExtractAdapter.FundExtractViewHolder viewHolder, int index) {

        FundExtreList fundExtreList = getItem(index);

        viewHolder.firstColumnText.setText(fundExtreList.fONKODU);
        viewHolder.secondColumnText.setText(fundExtreList.tARIH);

        bindColumn(viewHolder.thirdColumnText, fundExtreList);

        // Both branches set a color so a reused row always gets its own stripe.
        if ((index % 2) == 0) {

            viewHolder.itemView.setBackgroundColor(ContextCompat
                    .getColor(viewHolder.itemView.getContext(), R.color.list_zebra_design_grey));

        } else {

            viewHolder.itemView.setBackgroundColor(ContextCompat
                    .getColor(viewHolder.itemView.getContext(), R.color.white));
        }
    }

    @Override
    protected int getItemLayout() {

        return R.layout.item_fund_extract;
    }

    class FundExtractViewHolder extends RecyclerView.ViewHolder {

        private final TextView firstColumnText;
        private final TextView secondColumnText;
        private final TextView thirdColumnText;

        FundExtractViewHolder(View view) {

            super(view);

            this.firstColumnText = view.findViewById(R.id.item_fund_extract_textview_first_column);
            this.secondColumnText = view.findViewById(R.id.item_fund_extract_textview_second_column);
            this.thirdColumnText = view.findViewById(R.id.item_fund_extract_textview_third_column);
        }
    }
}
