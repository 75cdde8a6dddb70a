/*
 * Lists funds with a name, a daily value and one switchable value that shows the weekly, monthly,
 * since-new-year or last-one-year figure. selectedIndex remembers the chosen period for later
 * binds. changeValue both updates it and rewrites the switchable text of rows already on screen,
 * so visible rows and newly bound rows agree without a full rebind. Values go through
 * Util.toOtomasyonRegional with two decimals, and rows alternate between grey and white.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FunKydItem;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapter;

import java.util.List;

public class FundKydListViewAdapter extends BaseListViewAdapter<FunKydItem> {

    /**
     * The list this adapter feeds; changeValue walks its attached child views directly.
     */
    private final ListView listView;

    /**
     * 0 weekly, 1 monthly, 2 from new year, 3 last one year; starts at weekly, which getView also
     * uses for any unmatched value.
     */
    private int selectedIndex = 0;

    public FundKydListViewAdapter(Activity activity, ListView listView, List<FunKydItem> itemList) {

        super(activity, itemList, R.layout.row_fund_kyd);

        this.listView = listView;
    }

    /**
     * Rewrites the text of attached child views in place without rebinding. Child i is paired with
     * the item at the first visible position plus i.
     */
    public void changeValue(int controlIndex){

        // Only 0 to 3 are stored; any other index keeps selectedIndex, and since no case below
        // matches, on-screen text stays as it was.
        if (controlIndex >= 0 && controlIndex <= 3) {
            selectedIndex = controlIndex;
        }

        for (int i = 0; i < listView.getChildCount(); i++) {

            TextView changeValueText = listView.getChildAt(i).findViewById(R.id.row_fund_kyd_textview_changable_value);

            // Example: with first visible position 10 and three children, children 0, 1 and 2 get
            // items 10, 11 and 12.
            FunKydItem funKydItem = getItem(listView.getFirstVisiblePosition() + i);

            switch (controlIndex){

                case 0:

                    changeValueText.setText(Util.toOtomasyonRegional(funKydItem.getWeekly(), 2, '.'));
                    break;

                case 1:

                    changeValueText.setText(Util.toOtomasyonRegional(funKydItem.getMonthly(), 2, '.'));
                    break;

                case 2:

                    changeValueText.setText(Util.toOtomasyonRegional(funKydItem.getFromNewYear(), 2, '.'));
                    break;

                case 3:

                    changeValueText.setText(Util.toOtomasyonRegional(funKydItem.getLastOneYear(), 2, '.'));
                    break;
            }
        }
    }

    @Override
    public View getView(int currentIndex, View currentView, ViewGroup parentView) {

        FundKydViewHolder viewHolder;

        if (currentView == null) {

            currentView = super.getView(currentIndex, null, parentView);

            viewHolder = new FundKydViewHolder();

            viewHolder.changeValueText = currentView.findViewById(R.id.row_fund_kyd_textview_changable_value);
            viewHolder.dailyText = currentView.findViewById(R.id.row_fund_kyd_textview_daily);
            viewHolder.dailyText = currentView.findViewById(R.id.row_fund_kyd_textview_daily);
            viewHolder.nameText = currentView.findViewById(R.id.row_fund_kyd_textview_name);
            viewHolder.rootLayout = currentView.findViewById(R.id.row_fun_kyd_linearlayout_root);


            currentView.setTag(viewHolder);

        } else {

            viewHolder = (FundKydViewHolder) currentView.getTag();
        }

        FunKydItem listItem = getItem(currentIndex);

        viewHolder.nameText.setText(listItem.getName());

        viewHolder.dailyText.setText(Util.toOtomasyonRegional(listItem.getDaily(), 2, '.'));
        // Binding shows the value of the last changeValue choice, weekly by default.
        switch (selectedIndex){

            case 1:

                viewHolder.changeValueText.setText(Util.toOtomasyonRegional(listItem.getMonthly(), 2, '.'));
                break;

            case 2:

                viewHolder.changeValueText.setText(Util.toOtomasyonRegional(listItem.getFromNewYear(), 2, '.'));
                break;

            case 3:

                viewHolder.changeValueText.setText(Util.toOtomasyonRegional(listItem.getLastOneYear(), 2, '.'));
                break;

            default:

                viewHolder.changeValueText.setText(Util.toOtomasyonRegional(listItem.getWeekly(), 2, '.'));
                break;
        }

        // Both stripes are set so a recycled row takes the color of its new position.
        if ((currentIndex % 2) == 0) {

            viewHolder.rootLayout.setBackgroundColor(
                    activity.getResources().getColor(R.color.list_zebra_design_grey));

        } else {

            viewHolder.rootLayout.setBackgroundColor(
                    activity.getResources().getColor(R.color.white));
        }

        return currentView;
    }

    static class FundKydViewHolder {

        LinearLayout rootLayout;
        TextView nameText;
        TextView dailyText;
        TextView changeValueText;
    }
}
