/*
 * Chart renderer that adds trading lines to the base overlay renderer. Drawing and label text for
 * PositionLine and OrderLine items go to a MainChartTradingHelper built around this chart, and
 * every other item falls back to the base class. After the base chart is drawn, the helper adds
 * its arrows. getTradingUi exposes the base label style as the TradingUi that TradingController
 * drives to refresh, finish and cancel edits.
 */
package app.chart.trading;

import app.chart.xml.PlotSeries;
import app.chart.cache.ChartEnvironment;
import app.chart.draw.ChartOverlayRenderer;
import chart.view.ChartHost;
import app.chart.ChartItem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.tradeonchart.MainChartTradingHelper;

import java.util.ArrayList;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class TradingChart extends ChartOverlayRenderer {

    public NDChartTradingListener tradingListener;

    public MainChartTradingHelper tradingHelper;

    /**
     * The trading listener goes to the base class and is also kept here. getListener returns
     * it.
     */
    public TradingChart(CheckThread chartThread, XYMultipleSeriesRenderer renderer,
                        NDChartTradingListener tradingListener, ChartEnvironment environment,
                        NDChartInstrument instrument, int height, ChartHost context, int xhistory, PlotSeries plotSeries)
            throws MarketDataException {
        super(chartThread, renderer, tradingListener, environment, instrument, height, context, xhistory, plotSeries);

        this.tradingListener = tradingListener;
        // Built last, after the base is set up, and handed this chart.
        this.tradingHelper = new MainChartTradingHelper(this);
    }

    @Override
    public void drawChart(Canvas canvas, int paintX, int paintY, int width, int height, Paint backgroundPaint, TextPaint textPaint) {
        super.drawChart(canvas, paintX, paintY, width, height, backgroundPaint, textPaint);
        // Drawn after the base chart so the arrows paint over it; the null check skips them when
        // no helper is set.
        if(tradingHelper != null){
            tradingHelper.drawArrows(canvas, backgroundPaint, mRenderer, 0);
        }
    }

    public void refreshUi() {
        getTradingUi().refresh();
    }

    @Override
    public boolean drawItem(Canvas canvas, Paint backgroundPaint, TextPaint textPaint, ChartItem m, int length,
                        float[] chartX, float[] chartY, int passX, int passY, int paintX, int paintY,
                        int width, int height, float repaintScale, ArrayList<String[]> infoStrings, double paintRatio) {
        // Result of whichever drawer ran: position and order lines use the helper with this
        // chart's renderer, and everything else uses the base drawItem.
        boolean needTriangle;
        if (m instanceof PositionLine){
            needTriangle = tradingHelper.drawPositionLine(canvas, backgroundPaint, textPaint, (PositionLine) m, length, chartX, chartY,
                                passX, passY, paintX, paintY, width, height, repaintScale, infoStrings, paintRatio, mRenderer);

        } else if (m instanceof OrderLine){
            needTriangle = tradingHelper.drawOrderLine(canvas, backgroundPaint, textPaint, (OrderLine) m, length, chartX, chartY,
                                passX, passY, paintX, paintY, width, height, repaintScale, infoStrings, paintRatio, mRenderer);

        } else {
            needTriangle = super.drawItem(canvas, backgroundPaint, textPaint, m, length, chartX, chartY, passX, passY, paintX,
                    paintY, width, height, repaintScale, infoStrings, paintRatio);
        }

        return needTriangle;
    }

    @Override
    public String getItemLabel(ChartItem m, int i, double value) {
        String infoString = null;
        // Trading lines get their text from the helper, built from the line's first-point price,
        // and the text is stored on the line, where TradingController's getTradingObjectFor
        // methods read it back.
        if (m instanceof PositionLine) {
            PositionLine position = ((PositionLine) m);
            infoString = tradingHelper.buildPositionLabel(position, m.getFirstPoint().mY);
            position.setLabel(infoString);
        } else if (m instanceof OrderLine) {
            OrderLine order = ((OrderLine) m);
            infoString = tradingHelper.buildOrderLabel(order, m.getFirstPoint().mY);
            order.setLabel(infoString);
        }
        // A null label from the helper, or any other item type, falls back to the base label.
        return infoString == null ? super.getItemLabel(m, i, value) : infoString;
    }

    public NDChartTradingListener getTradingListener() {
        return tradingListener;
    }

    public MainChartTradingHelper getTradingHelper() {
        return tradingHelper;
    }

    @Override
    public NDChartListener getListener() {
        return tradingListener;
    }

    public TradingUi getTradingUi(){
        // Throws ClassCastException unless the base label style implements TradingUi.
        return (TradingUi)getLabelStyle();
    }

}
