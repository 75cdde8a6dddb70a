/*
 * Lists watched BES funds with code, monthly and daily returns, plus one switchable column chosen
 * by an index. The column index comes from the constructor and can be changed later through
 * changeColumn, which rebinds only the rows on screen; rows bound later read the current index in
 * onBindViewHolder. Tapping a fund with a non-blank type opens its detail fragment through the
 * application's fragment responder activity, while one special fund code opens an info dialog.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.realm.BesFundItem;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.TabFundDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BesWatchingFundRecyclerViewAdapter extends RecyclerView.Adapter<BesWatchingFundRecyclerViewAdapter.FundViewHolder> {

    private final Activity activity;
    /**
     * Kept so that changeColumn can walk the rows currently attached without a full data refresh.
     */
    private final RecyclerView recyclerView;
    private final String okButtonText;
    private List<BesFundItem> items = new ArrayList<>();
    /**
     * Index 0 to 4 that selects which value bindChangeableColumn shows; other values leave that
     * text as it was.
     */
    private int column;

    public BesWatchingFundRecyclerViewAdapter(Activity activity, RecyclerView recyclerView, int column, String okButtonText) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.column = column;
        this.okButtonText = okButtonText;
    }

    private void onFundClicked(BesFundItem item, View v) {
        // A fund with a non-blank type opens its detail screen and logs an Insider symbol event
        // with the fund code.
        if (!StringUtils.isBlank(item.getType())) {
            InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", item.getCode());
            TabFundDetailFragment frag = TabFundDetailFragment.newInstance(activity.getString(R.string.color_green), item.getCode(), false);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(frag);
        } else if (item.getCode().equalsIgnoreCase("RASEYFDKH")) {
            DialogHelpers.showInfoDialog(activity, activity.getString(R.string.dialog_title), activity.getString(R.string.dialog_bes_fund_watch_info),
                                         activity.getString(R.string.dialog_btn_ok), okButtonText);
        }
    }

    private void bindChangeableColumn(FundViewHolder holder, BesFundItem item) {
        // Index mapping: 0 yearly return, 1 manager, 2 price, 3 year-to-date return, 4 type.
        // Numeric values are formatted with two decimals and '.' through Util.toOtomasyonRegional.
        // Blank text values show "-".
        switch (column) {
            case 4:
                if (StringUtils.isBlank(item.getType())) {
                    holder.changeableText.setText("-");
                } else {
                    holder.changeableText.setText(item.getType());
                }
                break;
            case 3:
                holder.changeableText.setText(Util.toOtomasyonRegional(item.getYearToday(), 2, '.'));
                break;
            case 2:
                holder.changeableText.setText(Util.toOtomasyonRegional(item.getPrice(), 2, '.'));
                break;
            case 1:
                if (StringUtils.isBlank(item.getManager())) {
                    holder.changeableText.setText("-");
                } else {
                    holder.changeableText.setText(item.getManager());
                }
                break;
            case 0:
                holder.changeableText.setText(Util.toOtomasyonRegional(item.getYearly(), 2, '.'));
                break;
        }
    }

    public void changeColumn(int column) {
        this.column = column;

        // Rebind only the rows currently attached to the list
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            FundViewHolder holder = (FundViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int position = holder.getAdapterPosition();
            // Rows being removed or not yet laid out report NO_POSITION and are skipped, so
            // items.get is never called with -1.
            if (position != RecyclerView.NO_POSITION) {
                BesFundItem item = items.get(position);
                bindChangeableColumn(holder, item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<BesFundItem> items) {
        // The list is kept by reference; changeColumn indexes into it with adapter positions, so
        // it has to match what is displayed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull FundViewHolder holder, int position) {
        BesFundItem item = items.get(position);

        // The special fund code is shown with a trailing asterisk, marking the row whose tap opens
        // an info dialog.
        if (item.getCode().equalsIgnoreCase("RASEYFDKH")) {
            holder.codeText.setText("RASEYFDKH*");
        } else {
            holder.codeText.setText(item.getCode());
        }
        holder.monthlyText.setText(Util.toOtomasyonRegional(item.getMontly(), 2, '.'));
        holder.dailyText.setText(Util.toOtomasyonRegional(item.getDaily(), 2, '.'));
        bindChangeableColumn(holder, item);

        // Even positions are white and odd positions grey, so a recycled row always has its
        // background set again.
        if (position % 2 == 0) {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
        } else {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.list_zebra_design_grey));
        }
        holder.rootLayout.setOnClickListener(v -> onFundClicked(item, v));
    }

    @NotNull
    @Override
    public FundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_bes_watching_fund, parent, false);
        return new FundViewHolder(view);
    }

    static class FundViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout rootLayout;
        private final TextView codeText;
        private final TextView monthlyText;
        private final TextView dailyText;
        private final TextView changeableText;

        FundViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_bes_watching_fund_linearlayout_root);
            codeText = itemView.findViewById(R.id.item_bes_watching_fund_textview_code);
            monthlyText = itemView.findViewById(R.id.item_bes_watching_fund_textview_montly);
            dailyText = itemView.findViewById(R.id.item_bes_watching_fund_textview_daily);
            changeableText = itemView.findViewById(R.id.item_bes_watching_fund_textview_changable_column);
        }
    }
}
