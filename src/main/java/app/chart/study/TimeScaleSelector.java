/*
 * Drives a time-scale picker attached to a TextView. Tapping the label opens a short menu of the
 * top scales from UsageList, with a More entry when there are more selected scales than
 * UsageList.getMaxSize(). More opens the full selected list with a Less entry that leads back.
 * Picking a scale increments its usage, tells TimeScaleControl to switch and sets the label to the
 * short name. describeTimeScale and shortTimeScaleName turn seconds into text and prefer string
 * resources found through AppConfig2, so AppConfig2 must be configured first.
 */
package app.chart.study;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.menu.popup.ClickableMenuItem;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.usage.Usage;
import app.usage.UsageList;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

public class TimeScaleSelector
{
    public final TimeScaleControl chartHost;
    public final TextView label;
    public final Context context;
    public final UsageList timeScales;
    public ListPopupMenu popupMenu;
    public boolean withCheckmark;

    public TimeScaleSelector(final UsageList usage, Context context, TextView label, TimeScaleControl chartHost, boolean withCheckmark)
    {
        this.timeScales			= usage;
        this.chartHost			= chartHost;
        this.context 			= context;
        this.label 				= label;
        this.withCheckmark		= withCheckmark;

        this.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null makes showMoreMenu reload the scales from chartHost and restore the
                // usage list.
                showMoreMenu(null);
            }
        });
    }

    /**
     * Lists every selected scale, then a Less entry that reopens the short menu with the same
     * values, so the usage list is not restored again.
     */
    public final void showLessMenu(final long[] timeScaleValues)
    {
        Integer selectedChartTimeScale = chartHost.getSelectedChartTimeScale();
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

        List<Usage> selected = this.timeScales.getSelected(selectedChartTimeScale);
        for (int i = 0; i < selected.size(); i++)
        {
            items.add(createTimeScaleItem(selectedChartTimeScale, selected.get(i)));
        }

        // Add the item that switches back to the short list.
        items.add(new ClickableMenuItem<long[]>(this.context.getString(R.string.less_), false, timeScaleValues)
        {
            @Override
            public void onSelect(long[] thingy)
            {
                showMoreMenu(thingy);
            }
        });

        // Held only in a local, so popupMenu and dismiss refer to the short menu alone.
        ListPopupMenu listPopupMenu = new ListPopupMenu(context, this.label);
        listPopupMenu.addGroup(items, 0);
        listPopupMenu.showAt(withCheckmark);
    }
    public final void showMoreMenu (final long[] timeScaleValues)
    {
        Integer selectedChartTimeScale = chartHost.getSelectedChartTimeScale();

        long[] allValues = timeScaleValues;
        // Only a null argument, as from a label tap, fetches scales from chartHost and calls
        // restore(allValues, null) before the list is read.
        if(allValues == null){
            allValues = chartHost.getAvailableTimeScales();
            this.timeScales.restore(allValues, null);
        }

        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

        List<Usage> firstItems = this .timeScales.getTop (selectedChartTimeScale);
        for (int i = 0; i < firstItems.size(); ++i)
        {
            items.add (createTimeScaleItem(selectedChartTimeScale, firstItems.get(i)));
        }

        // Item that switches to the full list, shown only when some scales are hidden.
        final ClickableMenuItem<long[]> moreItem = new ClickableMenuItem<long[]>(this.context.getString(R.string.more_), false, allValues)
        {
            @Override
            public void onSelect(long[] thingy)
            {
                showLessMenu(thingy);
            }
        };

        // The More entry is added only when the number of selected scales exceeds
        // UsageList.getMaxSize().
        if (this.timeScales.selectedSize() > UsageList.getMaxSize())
        {
            items.add (moreItem);
        }
        this.popupMenu = new ListPopupMenu(this.context, this.label);
        this .popupMenu .addGroup (items, 0);
        this .popupMenu .showAt(withCheckmark);

    }

    /**
     * timeScale is in seconds. Examples: 0 or less gives "Ticks", 45 gives "45 sec", 150 gives "2
     * minutes" (truncated), 7200 gives "2 hours", and 90000 gives "Daily" because days is
     * truncated to 1. 604800 gives "Weekly", 2592000 gives "Monthly" and 172800 gives "2 days".
     */
    public static String		describeTimeScale (int timeScale)
    {
        String desc;
        if (timeScale <= 0)
            desc =  "Ticks";
        else if (timeScale < 60)
            desc =  Long.toString (timeScale) + " sec";
        else if (timeScale == 60)
            desc =  "1 minute";
        else if (timeScale < 3600)
            desc =  Long.toString (timeScale / 60) + " minutes";
        else if (timeScale == 3600)
            desc =  "1 hour";
        else if (timeScale < 3600 * 24)
            desc =  Long.toString (timeScale / 3600) + " hours";
        else
        {
            int days = (timeScale / 3600) / 24;
            if (days == 1)
                desc =  "Daily";
            else if (days == 7)
                desc =  "Weekly";
            else if (days == 30)
                desc =  "Monthly";
            else
                desc =  Long.toString (timeScale / (3600 * 24)) + " days";
        }

        // A string resource named alert_timescale_ followed by the seconds overrides the computed
        // text. When it is missing, getIdentifier returns 0 and getString(0) throws
        // Resources.NotFoundException. A null AppConfig2.resources throws too. Either is caught
        // here, so the computed text stays and the resource name is printed.
        Resources	res = AppConfig2.resources;
        try
        {
            int id = res.getIdentifier ("alert_timescale_" + timeScale, "string", AppConfig2.packageName);
            String s = res.getString (id);
            desc = s;
        }
        catch (Exception x)
        {
            System.out.println (">> " + "alert_timescale_" + timeScale);
        }
        return desc;
    }

    public final ClickableMenuItem<Usage> createTimeScaleItem(final Integer selectedChartTimeScale, final Usage usage)
    {
        String timeScaleDescription = describeTimeScale(usage.getId());

        // The null check comes before unboxing, so a null current scale marks no item as selected;
        // otherwise Integer and int are compared by value.
        boolean isSelected = (selectedChartTimeScale != null) && selectedChartTimeScale == usage.getId();
        return new ClickableMenuItem<Usage>(timeScaleDescription, isSelected, usage)
        {
            @Override
            public void onSelect(Usage thingy)
            {
                // The usage count goes up first, then chartHost switches, then the label shows the
                // new short name.
                thingy.increment();
                TimeScaleSelector.this .chartHost.onChangeTimeScale(thingy.getId());
                TimeScaleSelector.this.setTimeScaleLabel(thingy.getId());
            }
        };
    }

    /**
     * Examples: 30 gives "30s", 900 gives "15m", 14400 gives "4H", 86400 gives "D" and 259200
     * gives "3Days". Unlike describeTimeScale, 60 and 3600 become "1m" and "1H" with no special
     * case.
     */
    public static String		shortTimeScaleName (int timeScale)
    {
        String desc;

        if (timeScale <= 0)
            desc =  "T";
        else if (timeScale < 60)
            desc =  Integer.toString (timeScale) + "s";
        else if (timeScale < 3600)
            desc =  Integer.toString (timeScale / 60) + "m";
        else if (timeScale < 3600 * 24)
            desc =  Integer.toString (timeScale / 3600) + "H";
        else
        {
            int days = (timeScale / 3600) / 24;
            if (days == 1)
                desc =  "D";
            else if (days == 7)
                desc =  "W";
            else if (days == 30)
                desc =  "M";
            else
                desc =  Integer.toString (days) + "Days";
        }


        // A short_timescale_ resource for the seconds overrides the text, with the same fallback
        // as describeTimeScale.
        Resources	res = AppConfig2.resources;
        try
        {
            int id = res.getIdentifier ("short_timescale_" + timeScale, "string", AppConfig2.packageName);
            String s = res.getString (id);
            desc = s;
        }
        catch (Exception x)
        {
            System.out.println (">> " + "short_timescale_" + timeScale);
        }
        return desc;
    }

    public void setTimeScaleLabel(int timeScale)
    {
        String desc = shortTimeScaleName(timeScale);
        label.setText(desc);
    }

    public void			setWithCheckmark (boolean withCheckmark)
    {
        this .withCheckmark		= withCheckmark;
    }

    public void dismiss()
    {
        // popupMenu is null until showMoreMenu has run.
        if(this.popupMenu != null)
            this.popupMenu.dismiss();
    }
}
