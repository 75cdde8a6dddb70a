package belmenex.com.mtxtable.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * While expanded, the list measures to the full height of all its rows, so it never scrolls by
 * itself.
 */
public class FullLengthSwipeListView extends SwipeListView {
	    boolean expanded = true;

	    public boolean isExpanded() {
	        return expanded;
	    }

	    public FullLengthSwipeListView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }

	    public FullLengthSwipeListView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        if (isExpanded()) {
	            // Calculate entire height by providing a very large height hint.
	            // But do not use the highest 2 bits of this integer; those are
	            // reserved for the MeasureSpec mode.
	            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,
	                    View.MeasureSpec.AT_MOST);
	            super.onMeasure(widthMeasureSpec, expandSpec);

	            ViewGroup.LayoutParams params = getLayoutParams();
	            // The measured height is stored in the layout params so the parent lays the list
	            // out at full height. This needs layout params to be set before measuring.
	            params.height = getMeasuredHeight();
	        } else {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }
	    }

	    public void setExpanded(boolean expanded) {
	        this.expanded = expanded;
	    }
	}
