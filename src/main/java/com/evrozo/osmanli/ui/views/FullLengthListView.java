/*
 * A ListView that, while its expanded flag is set (the default), measures itself tall enough for
 * every row and writes that height into its layout params; otherwise it measures normally.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FullLengthListView extends ListView {

    boolean expanded = true;

    public FullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded(){
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(isExpanded()){

            // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it
            // lets ListView measure the full height of all its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        }
        else{
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass; no layout is requested here.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }
}
