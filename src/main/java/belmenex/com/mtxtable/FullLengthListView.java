/*
 * Makes a ListView that, while expanded is true (the default), measures itself at the full height
 * of all its rows and writes that height into its layout params, so it shows every row without
 * scrolling. When setExpanded(false) is called, it passes the parent's height spec through
 * unchanged.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FullLengthListView extends ListView{
    boolean expanded = true;

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // AT_MOST with MEASURED_SIZE_MASK is the largest height a spec can carry, so the
            // measured height is the sum of every row and not the space the parent has left.
            int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height into the layout params keeps later layout passes at that
            // height in place of the height set in XML.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
