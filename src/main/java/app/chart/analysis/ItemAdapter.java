/*
 * Presents a ChartLabel as a HeadlineRef: the headline is the label's text and the id is the
 * label's kind value.
 */
package app.chart.analysis;

import app.callback.HeadlineRef;
import app.chart.label.ChartLabel;

public class ItemAdapter implements HeadlineRef {

    public ChartLabel source;
    public ItemAdapter(ChartLabel source) {
        this.source = source;
    }

    @Override
    public String getHeadline() {
        return source.getText();
    }

    @Override
    public int getId() {
        return source.getKind();
    }
}
