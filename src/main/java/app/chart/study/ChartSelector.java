/*
 * Turns an ImageView into a chart-type picker. A click on the anchor builds a popup menu of
 * chartTypes, and choosing an entry passes its NDChartType to the subclass's onTypeSelected.
 * Subclasses also supply getTargetClass, which is handed to the menu builder with the types.
 * popupMenu keeps the latest menu so that dismiss can close it.
 */
package app.chart.study;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.chart.helper.ChartUtils;
import app.chart.plot.ChartView;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.ui.widgets.ViewStyles;

import com.veldefen.common.NDChartType;

public abstract class ChartSelector
{
    public final Context context;
    public final ImageView anchor;
    public ListPopupMenu popupMenu;
    public boolean withCheckmark;
    public View.OnClickListener clickListener;
    public NDChartType[] chartTypes;

    public ChartSelector(Context context, ImageView anchor, NDChartType[] chartTypes, boolean withCheckmark)
    {
        this.context = context;
        this.anchor = anchor;
        this.chartTypes = chartTypes;
        this.withCheckmark		= withCheckmark;

        // The same listener is stored in clickListener and set on the anchor.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopup();
            }
        };
        this .clickListener			= listener;
        this .anchor .setOnClickListener(listener);
    }

    public abstract void onTypeSelected(NDChartType chartType);
    public abstract Class<?> getTargetClass();



    /**
     * Builds a fresh menu on every call and replaces popupMenu with it, so dismiss reaches only
     * the most recent menu.
     */
    public final void showPopup ()
    {
        Class<?> targetClass = getTargetClass ();

        View.OnClickListener	listener = new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // Each menu item view carries its NDChartType under MenuItem2.DATA_TAG_KEY, as
                // stored by createChartTypeMenu.
                NDChartType type =  (NDChartType) v .getTag (MenuItem2.DATA_TAG_KEY);
                onTypeSelected(type);
            }
        };
        this .popupMenu = ChartUtils.createChartTypeMenu(this.context, chartTypes, listener, targetClass, anchor);
        // Shown above the anchor while the toolbar is in edit mode (at the bottom).
        this .popupMenu.showAt (this .withCheckmark);
    }


    /**
     * Sets the anchor background from the given tint plus the theme's action-bar icon color and
     * selected-state color.
     */
    public void			tintAnchor (int tintColor)
    {
        ViewStyles.setIconBackground (this .anchor, tintColor, ChartView.getTheme().getActionBarIconColor(), ChartView.getTheme().getColorSelectedState());
    }

    public void			setWithCheckmark (boolean withCheckmark)
    {
        this .withCheckmark		= withCheckmark;
    }

    /**
     * A chart type has been applied: the popup closes. Its checkmark follows getTargetClass when it is
     * built again.
     */
    public void selectChartType(int index)
    {
        dismiss();
    }

    /**
     * The Integer is unboxed when passed on, so a null index throws NullPointerException.
     */
    public void selectIndex(Integer index)
    {
        selectChartType(index);
    }

    public void dismiss()
    {
        // popupMenu is null until showPopup has run once.
        if(this.popupMenu != null)
            this.popupMenu.dismiss();
    }

}
