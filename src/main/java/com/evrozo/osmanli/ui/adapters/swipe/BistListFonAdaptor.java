/*
 * Displays fund rows in a swipeable ListView. Each row shows the fund code, daily and monthly
 * figures, and a fourth column whose content depends on a selectable header index. generateView
 * inflates a row and keeps its views in a FundRowHolder tag. fillValues reads that tag, fills the
 * texts, sets alternating colours and wires the tap, buy and sell actions. Buy and sell set static
 * state on DefaultApplication, then either open the login screen or go back one step, and
 * dataTextChanged switches the fourth column of visible rows in place.
 */
package com.evrozo.osmanli.ui.adapters.swipe;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.adapters.MTXSwipeListViewBaseAdapter;
import com.evrozo.osmanli.ui.fragments.TabFundDetailFragment;
import com.evrozo.osmanli.ui.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class BistListFonAdaptor extends MTXSwipeListViewBaseAdapter<ActiveFunds> {

    /**
     * Fraction digits come from the app config; used for daily, monthly, fund_yearly and
     * fund_year_today values.
     */
    private final DecimalFormat monetaryFormat;
    /**
     * Fixed at five fraction digits and used only for fund_price.
     */
    private final DecimalFormat priceFormat;
    /**
     * Kept so dataTextChanged can reach the rows currently laid out on screen.
     */
    private final ListView listView;
    /**
     * Chooses what the fourth column shows, using the 0 to 4 mapping in bindHeaderValue.
     */
    private int headerIndex;

    public BistListFonAdaptor(Activity act, ListView listView, ArrayList<ActiveFunds> arrayList, int headerIndex) {
        super(act, arrayList, R.id.row_symbollist_without_expandable_swipe_row_fon);
        this.listView = listView;
        this.headerIndex = headerIndex;
        monetaryFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());
        priceFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(5);
    }

    private void openFundDetail(int pos, boolean isLoggedIn, View view){
        InsiderHelper.setInsiderEvent("sembol", "sembol_ismi", this.dataArrayList.get(pos).fund_code);
        // The colour string passed to the detail screen depends on login state: lavender when
        // logged in, green otherwise.
        TabFundDetailFragment fundDetail = TabFundDetailFragment.newInstance(activity.
                        getString(isLoggedIn ? R.string.color_lavender : R.string.color_green),
                this.dataArrayList.get(pos).fund_code, true);
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fundDetail);
    }

    private void buyFund(ActiveFunds FA, int pos, boolean isLoggedIn, View view) {
        // These statics are set before the login check, so they are in place whether the user goes
        // to login or back one screen.
        DefaultApplication.isFonBuySell = true;
        DefaultApplication.selectedSymbolCode = FA.fund_code;
        DefaultApplication.isBuySell = true;
        InsiderHelper.setInsiderEvent("sembol_al", "sembol_ismi", this.dataArrayList.get(pos).fund_code);

        // Logged-out users are sent to LoginActivity instead of going back.
        if (!isLoggedIn) {
            final Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
    }

    private void sellFund(ActiveFunds FA, int pos, boolean isLoggedIn, View view) {
        // Same flow as buyFund, except that isBuySell is false, which marks this as a sell.
        DefaultApplication.isFonBuySell = true;
        DefaultApplication.selectedSymbolCode = FA.fund_code;
        DefaultApplication.isBuySell = false;
        InsiderHelper.setInsiderEvent("sembol_sat", "sembol_ismi", this.dataArrayList.get(pos).fund_code);

        if (!isLoggedIn) {
            final Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }

        DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
    }

    private void bindHeaderValue(TextView valColumn, ActiveFunds fundAccount) {
        // 0 gives fund_yearly, 1 the fund name, 2 the portfolio manager, 3 the price with five
        // decimals and 4 fund_year_today; any other value leaves the text as it was.
        switch (headerIndex) {
            case 0: {
                valColumn.setText(monetaryFormat.format(fundAccount.fund_yearly));
                break;
            }
            case 1: {
                valColumn.setText(fundAccount.fund);
                break;
            }
            case 2: {
                valColumn.setText(fundAccount.portfolio_manager);
                break;
            }
            case 3: {
                valColumn.setText(priceFormat.format(fundAccount.fund_price));
                break;
            }
            case 4: {
                valColumn.setText(monetaryFormat.format(fundAccount.fund_year_today));
                break;
            }
        }
    }

    /**
     * Stores the new index and rebinds only the fourth column of rows that are laid out, without a
     * full notifyDataSetChanged.
     */
    public void dataTextChanged(int headerIndex) {
        this.headerIndex = headerIndex;
        for (int i = 0; i < listView.getChildCount(); i++) {
            final View childView = listView.getChildAt(i);
            if (childView == null) continue;
            // Converts a child index into a data index: first visible position plus child index,
            // minus the list's header views. With first visible 5, child 2 and one header, pos is
            // 6.
            final int pos = listView.getFirstVisiblePosition() + i - listView.getHeaderViewsCount();
            // Children that map outside the data range, such as header rows, are skipped.
            if (pos < 0 || pos >= dataArrayList.size()) continue;
            TextView txtV = childView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon_textview_4_column);
            bindHeaderValue(txtV, dataArrayList.get(pos));
        }
    }

    @Override
    public View generateView(final int position, final ViewGroup parent) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View returnView = inflater.inflate(R.layout.row_symbollist_without_expandable_swipe_row_fon, parent, false);
        FundRowHolder holder = new FundRowHolder();
        try {
            holder.codeText = returnView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon_textview_1_column);
            holder.dailyText = returnView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon_textview_2_column);
            holder.monthlyText = returnView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon_textview_3_column);
            holder.priceText = returnView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon_textview_4_column);
            holder.buyButton = returnView.findViewById(R.id.btnBuy);
            holder.sellButton = returnView.findViewById(R.id.btnSell);
            holder.itemLayout = returnView.findViewById(R.id.itemLL);
            holder.swipeLayout = returnView.findViewById(R.id.row_symbollist_without_expandable_swipe_row_fon);
        } catch (final Exception e) {
        }

        // The holder is stored as the tag so fillValues can reach the views without searching for
        // them again.
        returnView.setTag(holder);
        return returnView;
    }

    @Override
    public void fillValues(final int position, final View convertView) {
        // The cast relies on convertView having been built by generateView.
        final FundRowHolder holder = (FundRowHolder) convertView.getTag();
        final ActiveFunds FA = getItem(position);
        // Read once per fill, and the click lambdas below keep this value until the row is filled
        // again.
        final boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();

        // Texts are only filled for a non-null item, while colours and listeners are set either
        // way.
        if (FA != null) {
            holder.codeText.setText(FA.fund_code);
            holder.dailyText.setText(monetaryFormat.format(FA.fund_daily));
            holder.monthlyText.setText(monetaryFormat.format(FA.fund_montly));
            bindHeaderValue(holder.priceText, FA);
        }

        // Odd positions are grey and even ones white, e.g. 0 white and 1 grey. Both the inner
        // layout and the swipe layout get the same colour.
        if (position % 2 == 1) {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.list_zebra_design_grey));
            holder.swipeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.list_zebra_design_grey));
        } else {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.swipeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }

        holder.itemLayout.setOnClickListener(v -> openFundDetail(position, isLoggedIn, v));
        holder.buyButton.setOnClickListener(v -> buyFund(FA, position, isLoggedIn, v));
        holder.sellButton.setOnClickListener(view -> sellFund(FA, position, isLoggedIn, view));
    }

    public void setData(final ActiveFunds[] data) {
        // Arrays.asList gives a fixed-size list backed by the passed array, and it replaces the
        // previous data list.
        this.dataArrayList = Arrays.asList(data);
        this.notifyDataSetChanged();
    }

    static class FundRowHolder {
        TextView codeText;
        TextView dailyText;
        TextView monthlyText;
        TextView priceText;

        Button buyButton;
        Button sellButton;

        SwipeLayout swipeLayout;
        LinearLayout itemLayout;
    }

    /**
     * Only stores the index, so rows pick it up the next time they are filled; dataTextChanged
     * also rebinds the visible rows.
     */
    public void setSelectedHeaderIndex(int selectedHeaderIndex) {
        this.headerIndex = selectedHeaderIndex;
    }
}
