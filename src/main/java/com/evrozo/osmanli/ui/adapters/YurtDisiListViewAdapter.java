/*
 * Shows an array of foreign instruments in a ListView, with one row per instrument. Each row
 * always shows the symbol and closing price, plus one of five detail columns: daily change, date,
 * description, buy or sell price. dataTextChanged sets the visible column on the rows already on
 * screen and stores the choice in selectedType. getView applies that choice to rows built or
 * recycled later, so a column switch covers every row without a full rebind. setData replaces the
 * array and triggers a redraw.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.Util;
import com.belmenex.mtxwebconnection.classes.SymbolYurtdisi;

/**
 * List adapter for listing SymbolYurtdisi
 * instruments
 */
public class YurtDisiListViewAdapter extends BaseAdapter {
    
    /**
     * Starts empty rather than null, so getCount gives 0 before setData is called.
     */
    private SymbolYurtdisi[] data = new SymbolYurtdisi[0];
    private final ListView listView;
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Index of the visible detail column, 0 to 4; null until dataTextChanged runs, in which case
     * rows keep the visibility set in the row layout.
     */
    private Integer selectedType;

    public YurtDisiListViewAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        this.inflater = this.activity.getLayoutInflater();
    }

    // Shows only the detail column (tv3..tv7) selected by type on every visible row
    public void dataTextChanged(int type) {
        this.selectedType = type;
        // Only rows the ListView currently has laid out are touched; rows created or recycled
        // afterwards pick up selectedType in getView.
        int len = listView.getChildCount();
        for(int i = 0; i < len; ++i) {
            View row = listView.getChildAt(i);
            if(row != null) {
                row.findViewById(R.id.tv3).setVisibility(View.GONE);
                row.findViewById(R.id.tv4).setVisibility(View.GONE);
                row.findViewById(R.id.tv5).setVisibility(View.GONE);
                row.findViewById(R.id.tv6).setVisibility(View.GONE);
                row.findViewById(R.id.tv7).setVisibility(View.GONE);
                // Any type outside 0 to 4 leaves all five detail columns hidden.
                switch(type) {
                    case 0:
                        row.findViewById(R.id.tv3).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        row.findViewById(R.id.tv4).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        row.findViewById(R.id.tv5).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        row.findViewById(R.id.tv6).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        row.findViewById(R.id.tv7).setVisibility(View.VISIBLE);
                        break;
                }
            }   
        }           
    }

    @Override
    public int getCount() {
        // setData may store null, so a null array counts as zero rows.
        return data == null ? 0 : data.length;
    }

    @Override
    public View getView(int pos, View cv, ViewGroup parent) {

        RowHolder rh;
        // A recycled row keeps its RowHolder in the view tag, so findViewById runs only once per
        // inflated row.
        if (cv == null) {
            cv = this.inflater.inflate(R.layout.row_list_item, parent, false);
            rh = new RowHolder();
            try {
                rh.symbolName = cv.findViewById(R.id.tv1);
                rh.closingPrice = cv.findViewById(R.id.tv2);
                rh.dailyChange = cv.findViewById(R.id.tv3);
                rh.date = cv.findViewById(R.id.tv4);
                rh.description = cv.findViewById(R.id.tv5);
                rh.buyPrice = cv.findViewById(R.id.tv6);
                rh.sellPrice = cv.findViewById(R.id.tv7);
                rh.container = cv.findViewById(R.id.itemLL);
            } catch (Exception ingore) {
            }
            cv.setTag(rh);
        } else {
            rh = (RowHolder) cv.getTag();
        }
        // Visibility is set again on every bind because a recycled row may still carry the column
        // chosen for its previous item.
        if (selectedType != null) {
            rh.dailyChange.setVisibility(selectedType == 0 ? View.VISIBLE : View.GONE);
            rh.date.setVisibility(selectedType == 1 ? View.VISIBLE : View.GONE);
            rh.description.setVisibility(selectedType == 2 ? View.VISIBLE : View.GONE);
            rh.buyPrice.setVisibility(selectedType == 3 ? View.VISIBLE : View.GONE);
            rh.sellPrice.setVisibility(selectedType == 4 ? View.VISIBLE : View.GONE);
        }

        SymbolYurtdisi s = this.data[pos];
        try {
            rh.symbolName.setText(s.SEMBOL);
            // Concatenating with an empty string turns the closing price into text.
            rh.closingPrice.setText(s.KAPANIS + "");
            rh.dailyChange.setText(Util.toOtomasyonRegional(s.GUNLUKYUZDE,2,'.'));

            // The color follows the sign of the daily percentage: for example, -1.5 gives the
            // negative color, 0 the normal color and 2.3 the positive color.
            if(s.GUNLUKYUZDE < 0) {
                rh.dailyChange.setTextColor(this.activity.getResources().getColor(R.color.symbolRowDiffNegatif));
            } else if(s.GUNLUKYUZDE == 0) {
                rh.dailyChange.setTextColor(this.activity.getResources().getColor(R.color.symbolRowDiffNormal));
            } else {
                rh.dailyChange.setTextColor(this.activity.getResources().getColor(R.color.symbolRowDiffPozitive));
            }
            rh.date.setText(s.TARIH);
            rh.description.setText(s.ACIKLAMA);
            rh.buyPrice.setText(Util.toOtomasyonRegional(s.ALIS,2,'.'));
            rh.sellPrice.setText(Util.toOtomasyonRegional(s.SATIS,2,'.'));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Zebra striping by position: odd positions such as 3 get grey and even positions such as
        // 4 get white. The color is set on every bind because recycled rows keep their old
        // background.
        if (pos % 2 == 1)
            rh.container.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.list_zebra_design_grey));
        else
            rh.container.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.white));

        return cv;
    }

    /**
     * Takes the caller's array as is and redraws the whole list.
     */
    public void setData(SymbolYurtdisi[] data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public SymbolYurtdisi getItem(int index) {
        return this.data[index];
    }
    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so they do not follow an item if the array is reordered.
        return i;
    }


    /**
     * Caches the row's views. tv3 to tv7 map, in order, to the five detail columns that
     * dataTextChanged toggles.
     */
    class RowHolder {
        TextView symbolName;
        TextView closingPrice;
        TextView dailyChange;
        TextView date;
        TextView description;
        TextView buyPrice;
        TextView sellPrice;
        LinearLayout container;
    }
}
