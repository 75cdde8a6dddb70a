/*
 * Makes an ExpandableListView that, while expanded is true (the default), measures itself at the
 * full height of all its rows and stores that height in its own layout params, so the list grows
 * to fit its content and does not scroll on its own. After setExpanded(false) it measures in the
 * normal way, taking the height its parent offers.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class FullLengthExpandListView extends ExpandableListView {
    boolean expanded = true;

    public FullLengthExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullLengthExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // A spec of AT_MOST with MEASURED_SIZE_MASK offers the largest height a measure spec
            // can hold, so super.onMeasure sizes the view to all of its rows and not to the
            // parent's height.
            int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Writing the measured height into the layout params makes later layout passes use
            // that height in place of the height set in XML.
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
