/*
 * Checkable popup menu entry that wraps a study. Its text is the study's display name, and each
 * change of checked state is forwarded to the subclass's onItemSelected with the wrapped item and
 * the label map.
 */
package app.chart.study;

import android.view.View;

import app.chart.studyui.BaseStudy;
import app.menu.popup.MenuItem2;

import java.util.Map;

public abstract class StudyMenuItem<ItemType extends BaseStudy>
        extends MenuItem2
        implements View.OnClickListener {
    public final ItemType item;
    public final Map<Integer, String> labels;


    public StudyMenuItem(ItemType item, boolean checked, Map<Integer, String> labels) {
        super(item.getDisplayName(), null, true, checked);
        this.item = item;
        this.labels = labels;
    }


    @Override
    public final void setChecked(boolean check) {
        super.setChecked(check);
        // The checked state is stored first, then the subclass is notified with the new value.
        onItemSelected(item, check, labels);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this;
    }

    /**
     * Clicks do nothing here; selection is reported only through setChecked.
     */
    @Override
    public final void onClick(View v) {
    }

    public abstract void onItemSelected(ItemType item, boolean checked,
                                        Map<Integer, String> labels);
}
