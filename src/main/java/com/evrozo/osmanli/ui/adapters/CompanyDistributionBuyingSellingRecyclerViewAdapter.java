/*
 * Binds agent rows of a company distribution, showing either the bid or the ask side of each row
 * depending on a flag fixed at construction. For the chosen side it fills the side's own quantity,
 * the opposite quantity derived from it, the net quantity, the net percent and the cost. These use
 * three formats built once with 0, 2 and 3 decimals. The agent is named through
 * CompanyDistributionFragment's member lookup, with the raw agent code as fallback, and even
 * positions get a light gray background.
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

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.All;
import com.belmenex.dumrul.rest.models.akd.AllAgentInfo;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompanyDistributionBuyingSellingRecyclerViewAdapter extends RecyclerView.Adapter<CompanyDistributionBuyingSellingRecyclerViewAdapter.CompanyDistributionViewHolder> {

    private final Activity activity;
    /**
     * True reads getBid() of every row and false reads getAsk(); the choice cannot change after
     * construction.
     */
    private final boolean showBid;
    private final List<All> items;
    /**
     * Lots use no decimals, net percent two and cost three; each format is created once and reused
     * on every bind.
     */
    private final DecimalFormat integerFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
    private final DecimalFormat twoDecimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    private final DecimalFormat threeDecimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(3);

    public CompanyDistributionBuyingSellingRecyclerViewAdapter(Activity activity, List<All> items, boolean showBid) {
        this.activity = activity;
        this.items = items;
        this.showBid = showBid;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CompanyDistributionViewHolder viewHolder, int position) {

        All item = items.get(position);

        AllAgentInfo info = showBid ? item.getBid() : item.getAsk();

        // The chosen side's quantity goes into its own column and quantity minus net quantity into
        // the other. Example: bid with quantity 1000 and net 400 shows 1000 as buying and 600 as
        // selling; on the ask side the columns swap.
        if (showBid) {

            viewHolder.buyingLotText.setText(integerFormat.format(info.getQuantity()));
            viewHolder.sellingLotText.setText(integerFormat.format(info.getQuantity() - info.getNetQuantity()));

        } else {

            viewHolder.buyingLotText.setText(integerFormat.format(info.getQuantity() - info.getNetQuantity()));
            viewHolder.sellingLotText.setText(integerFormat.format(info.getQuantity()));
        }

        // When the lookup finds a member its display name is shown; otherwise the agent code
        // itself.
        Member memberByMemberCode = CompanyDistributionFragment.getMemberByMemberCode(item.getAgent());

        if (memberByMemberCode != null) {

            viewHolder.buyingSellingText.setText(memberByMemberCode.getDisplayName());

        } else {

            viewHolder.buyingSellingText.setText(item.getAgent());
        }

        viewHolder.netLotText.setText(integerFormat.format(info.getNetQuantity()));
        viewHolder.netLotPercentText.setText(twoDecimalFormat.format(info.getNetPercent()));
        viewHolder.costText.setText(threeDecimalFormat.format(info.getCost()));

        if ((position % 2) == 0) {

            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.style_light_gray));
        }
    }

    @NotNull
    @Override
    public CompanyDistributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so RecyclerView adds the row itself while the parent's
        // layout params still apply.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_distribution, parent, false);

        return new CompanyDistributionViewHolder(root);
    }

    static class CompanyDistributionViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout rootLayout;
        private final TextView buyingLotText;
        private final TextView sellingLotText;
        private final TextView buyingSellingText;
        private final TextView netLotText;
        private final TextView netLotPercentText;
        private final TextView costText;

        CompanyDistributionViewHolder(View root) {

            super(root);

            this.rootLayout = root.findViewById(R.id.item_company_distribution_linearlayout_root);
            this.buyingSellingText = root.findViewById(R.id.item_company_distribution_textview_buying_selling);
            this.netLotText = root.findViewById(R.id.item_company_distribution_textview_net_lot);
            this.netLotPercentText = root.findViewById(R.id.item_company_distribution_textview_net_yuz);
            this.costText = root.findViewById(R.id.item_company_distribution_textview_cost);
            this.buyingLotText = root.findViewById(R.id.item_company_distribution_textview_buying_lot);
            this.sellingLotText = root.findViewById(R.id.item_company_distribution_textview_selling_lot);
        }
    }
}
