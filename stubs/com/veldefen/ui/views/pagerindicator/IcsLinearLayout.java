// Stand-in for ViewPagerIndicator's IcsLinearLayout (Jake Wharton's library, repackaged by the chart SDK; no registry
// serves it): a LinearLayout styled by a theme attribute. The dividers between its children come from
// LinearLayout's own setDividerDrawable/setShowDividers.
package com.veldefen.ui.views.pagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {

    public IcsLinearLayout(Context context, int themeAttr) {
        super(context, null, themeAttr);
    }
}
