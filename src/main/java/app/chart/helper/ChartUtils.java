package app.chart.helper;

import app.chart.analysis.AnalysisAdapter;
import app.chart.api2.SwsChartApiManager;
import app.chart.cache.ChartEnvironment;
import app.chart.series.model.Series;
import app.chart.config.parser.AnalysesChartConfig;
import app.chart.config.parser.ChartConfigParser;
import app.chart.config.parser.ExtendedConfigParser;
import app.chart.draw.ChartOverlayRenderer;
import app.chart.draw.SelectableItem;
import app.chart.holder.ChlcSeries;
import app.chart.holder.HlcSeries;
import app.chart.holder.HollowCandleSeries;
import app.chart.holder.OhlcSeries;
import app.chart.series.ArrowRenderer;
import app.chart.series.BarSeries;
import app.chart.series.CandleStickSeries;
import app.chart.series.DotSeries;
import app.chart.series.HeikinAshiSeries;
import app.chart.series.LineAreaSeries;
import app.chart.series.LineSeries;
import app.chart.series.RenkoChart;
import app.chart.series.XmlSeries;
import app.chart.study.ChartInstrument;
import app.chart.trading.OrderLine;
import app.chart.trading.PositionLine;
import app.chart.trading.TradingChart;
import app.chart.plot.ChartView;
import app.chart.xml.ChartStudyDefinition;
import app.chart.xml.ChartValueHolder;
import app.chart.xml.CohlcChart;
import app.chart.xml.PlotSeries;
import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import chart.view.ChartHost;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartFibonacciObject;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOrderLineObject;
import com.veldefen.common.NDChartPositionLineObject;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.common.NDChartViewTrading;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * Maps chart types to series classes and back. Also wraps chart items in listener objects.
 */
public class ChartUtils {

    /**
     * A type with no branch below is left out of the menu without error. The checked item is the
     * one whose class equals chartClass, so a null chartClass checks nothing.
     */
    public static ListPopupMenu createChartTypeMenu(Context context, NDChartType[] chartTypes, View.OnClickListener onClickListener, Class<?> chartClass, ImageView v) {
        ArrayList<MenuItem2> mList = new ArrayList<MenuItem2>();

        for (int i = 0; i < chartTypes.length; i++) {
            NDChartType item = chartTypes[i];

            Class<?> clazz = null;
            String chartTypeName = null;

            if (item == NDChartType.CANDLE_STICK) {
                clazz = CandleStickSeries.class;
                chartTypeName = context.getString(R.string.candle_stick);
            } else if (item == NDChartType.HOLLOW_CANDLES) {
                clazz = HollowCandleSeries.class;
                chartTypeName = context.getString(R.string.hollow_chart);
            } else if (item == NDChartType.OHLC) {
                // Keep these pairings in step with getChartType, which maps each class back to its
                // type.
                clazz = XmlSeries.class;
                chartTypeName = context.getString(R.string.ohlc_chart);
            } else if (item == NDChartType.COHLC) {
                clazz = OhlcSeries.class;
                chartTypeName = context.getString(R.string.cohlc_chart);
            } else if (item == NDChartType.HLC) {
                clazz = app.chart.series.OhlcSeries.class;
                chartTypeName = context.getString(R.string.hlc);
            } else if (item == NDChartType.CHLC) {
                clazz = app.chart.series.HlcSeries.class;
                chartTypeName = context.getString(R.string.chlc);
            } else if (item == NDChartType.LINE_CHART) {
                clazz = LineSeries.class;
                chartTypeName = context.getString(R.string.line_chart);
            } else if (item == NDChartType.LINE_DOT) {
                clazz = DotSeries.class;
                chartTypeName = context.getString(R.string.line_dot);
            } else if (item == NDChartType.DOT_CHART) {
                // DOT_CHART is drawn by ArrowRenderer, and getChartType maps ArrowRenderer back to
                // DOT_CHART.
                clazz = ArrowRenderer.class;
                chartTypeName = context.getString(R.string.dot_chart);
            } else if (item == NDChartType.HEIKIN_ASHI) {
                clazz = HeikinAshiSeries.class;
                chartTypeName = context.getString(R.string.heikin_ashi);
            } else if (item == NDChartType.RENKO) {
                clazz = RenkoChart.class;
                chartTypeName = context.getString(R.string.renko);
            } else if (item == NDChartType.LINE_AREA_CHART) {
                clazz = LineAreaSeries.class;
                chartTypeName = context.getString(R.string.area_chart);
            } else if (item == NDChartType.BAR_CHART) {
                clazz = BarSeries.class;
                chartTypeName = context.getString(R.string.bar_chart);
            }

            if (clazz != null) {
                boolean checked = isSameClass(chartClass, clazz);
                MenuItem2 mItem = new MenuItem2(chartTypeName, onClickListener, false, checked);
                // The click listener reads the chosen type from the item's data.
                mItem.setData(item);

                mList.add(mItem);
            }
        }

        ListPopupMenu toolsMenu = new ListPopupMenu(context, v);
        toolsMenu.addGroup(mList, 0);
        return toolsMenu;
    }

    /**
     * Returns the first match, or null when nothing matches or the list is empty. Heikin Ashi and
     * Renko are found by study label; every other type is found by the binding's chart type.
     */
    public static PlotSeries findStudyForType(List<PlotSeries> studies, NDChartType chartType) {
        for (int i = 0; i < studies.size(); i++) {

            PlotSeries ss = studies.get(i);

            if (chartType == NDChartType.HEIKIN_ASHI) {
                if (ss.getLabel().equals(HeikinAshiProperty.STUDY_CODE)) return ss;
            } else if (chartType == NDChartType.RENKO) {
                if (ss.getLabel().equals(RenkoProperty.STUDY_CODE)) return ss;
            } else {
                NDChartType ct = ss.getBinding().getChartType();
                // The null check stops a null chartType from matching a binding that has no chart
                // type.
                if (ct != null && ct == chartType) return ss;
            }
        }

        return null;
    }

    /**
     * Reverse of the menu mapping. Holder classes map to the same type as their series classes.
     * Any other class, or null, gives null.
     */
    public static NDChartType getChartType(Class<?> chartClass) {
        if (HeikinAshiSeries.class.equals(chartClass)) {
            return NDChartType.HEIKIN_ASHI;
        } else if (RenkoChart.class.equals(chartClass)) {
            return NDChartType.RENKO;
        } else if (HollowCandleSeries.class.equals(chartClass)) {
            return NDChartType.HOLLOW_CANDLES;
        } else if (DotSeries.class.equals(chartClass)) {
            return NDChartType.LINE_DOT;
        } else if (ArrowRenderer.class.equals(chartClass)) {
            return NDChartType.DOT_CHART;
        } else if (app.chart.series.OhlcSeries.class.equals(chartClass) || (HlcSeries.class.equals(chartClass))) {
            return NDChartType.HLC;
        } else if (app.chart.series.HlcSeries.class.equals(chartClass) || ChlcSeries.class.equals(chartClass)) {
            return NDChartType.CHLC;
        } else if (XmlSeries.class.equals(chartClass) || ChartStudyDefinition.class.equals(chartClass)) {
            return NDChartType.OHLC;
        } else if (OhlcSeries.class.equals(chartClass) || CohlcChart.class.equals(chartClass)) {
            return NDChartType.COHLC;
        } else if (BarSeries.class.equals(chartClass)) {
            return NDChartType.BAR_CHART;
        } else if (CandleStickSeries.class.equals(chartClass)) {
            return NDChartType.CANDLE_STICK;
        } else if (LineSeries.class.equals(chartClass)) {
            return NDChartType.LINE_CHART;
        } else if (LineAreaSeries.class.equals(chartClass)) {
            return NDChartType.LINE_AREA_CHART;
        }

        return null;
    }

    /**
     * Precedence: style wins, then a non-null line, then primitive. With none of these the result
     * is LINE_CHART.
     */
    public static NDChartType resolveChartType(Series line, Integer i, boolean style, boolean primitive) {
        if (style) {
            return NDChartType.DOT_CHART;
        } else if (line != null) {
            return NDChartType.LINE_DOT;
        } else if (primitive) {
            return NDChartType.LINE_AREA_CHART;
        }

        return NDChartType.LINE_CHART;
    }

    /**
     * A null first argument gives false, even when second is also null.
     */
    public static boolean isSameClass(Class<?> first, Class<?> second) {
        return first != null && first.equals(second);
    }

    /**
     * listener must be an NDChartTradingListener, or the cast throws ClassCastException.
     */
    public static ChartView createTradingController(CheckThread task, XYMultipleSeriesRenderer renderrer, NDChartListener listener, ChartEnvironment env, NDChartInstrument inst, int sessionIndex, ChartHost host, int chartId, PlotSeries series) throws MarketDataException {
        return new TradingChart(task, renderrer, (NDChartTradingListener) listener, env, inst, sessionIndex, host, chartId, series);
    }

    /**
     * With no listener every item can be selected. The first matching type wins, and anything
     * unmatched is offered as a trend line.
     */
    public static boolean canSelectItem(ChartItem obj, NDChartListener lisener) {
        if (lisener == null) return true;

        if (obj instanceof FibDrawable) {
            return lisener.canSelectObject(null, new NDChartFibonacciObject(obj.getLabel()));
        } else if (obj instanceof OrderLine) {
            return lisener.canSelectObject(null, new NDChartOrderLineObject(obj.getLabel(), ((OrderLine) obj).getOrder()));
        } else if (obj instanceof PositionLine) {
            return lisener.canSelectObject(null, new NDChartPositionLineObject(obj.getLabel(), ((PositionLine) obj).getPosition()));
        } else if (obj instanceof SelectableItem) {
            return lisener.canSelectObject(null, new AnalysisAdapter((SelectableItem) obj));
        } else {
            return lisener.canSelectObject(null, new NDChartTrendLineObject(obj.getLabel()));
        }
    }

    /**
     * Uses the same type order as canSelectItem, so keep the two in step. listener must not be
     * null. Each object is marked selected before it is passed on.
     */
    public static void selectObject(ChartItem co, NDChartListener listener) {

        if (co instanceof FibDrawable) {
            NDChartObject fb = new NDChartFibonacciObject(co.getLabel());
            fb.setSelected(true);
            listener.onSelectingObject(null, fb);
        } else if (co instanceof OrderLine) {
            NDChartObject fb = new NDChartOrderLineObject(co.getLabel(), ((OrderLine) co).getOrder());
            fb.setSelected(true);
            listener.onSelectingObject(null, fb);
        } else if (co instanceof PositionLine) {
            NDChartObject fb = new NDChartPositionLineObject(co.getLabel(), ((PositionLine) co).getPosition());
            fb.setSelected(true);
            listener.onSelectingObject(null, fb);
        } else if (co instanceof SelectableItem) {
            NDChartObject fb = new AnalysisAdapter((SelectableItem) co);
            fb.setSelected(true);
            listener.onSelectingObject(null, fb);
        } else {
            NDChartObject fb = new NDChartTrendLineObject(co.getLabel());
            fb.setSelected(true);
            listener.onSelectingObject(null, fb);
        }
    }

    /**
     * Order and position lines are never dragged. Order lines move through moveOrderLine instead.
     */
    public static boolean isDraggable(ChartItem obj) {
        return !(obj instanceof OrderLine) && !(obj instanceof PositionLine);
    }

    /**
     * Only order lines move, and c must be a TradingChart. The instrument, if any, is told after
     * the move.
     */
    public static void moveOrderLine(double x, double y, ChartItem obj, ChartView c) {
        if (obj instanceof OrderLine) {
            ((TradingChart) c).getTradingHelper().adjustRelatedLines((OrderLine) obj, x, y);
            ChartInstrument inst = c.getLabelStyle();
            if (inst != null) {
                inst.onSelectedItemChanged(obj);
            }
        }
    }

    /**
     * htc must be both a ChartOverlayRenderer and a TradingChart. With no helper the values are
     * dropped.
     */
    public static void setIndicatorData(List<ChartValueHolder> vhs, ChartView htc) {
        if (((ChartOverlayRenderer) htc).getHelper() != null) {
            ((TradingChart) htc).getHelper().setValues(vhs);
        }
    }

    public static NDChartView createChartView(Activity activity) {
        return new NDChartViewTrading(activity);
    }

    public static SwsChartApiManager createDataFeed(Context context, Executor executorService, NDChartDataFeedProtocol protocol, NDChartApiConfig config) {
        // config must be an AnalysesChartConfig, or the cast throws ClassCastException.
        return new SwsChartApiManager(context, executorService, protocol, (AnalysesChartConfig) config);
    }

    public static ChartConfigParser createChartConfig() {
        return new ExtendedConfigParser();
    }

    /**
     * Writes one empty analysis element. Returns index when a tag was written and -1 for
     * non-analysis items, so callers can tell the two apart. The attribute names are the written
     * format, so renaming one changes the XML.
     */
    public static int writeAnalysisTag(ChartItem obj, XmlSerializer serializer, int index) throws IllegalArgumentException, IllegalStateException, IOException {
        if (obj instanceof SelectableItem) {
            SelectableItem analysis = (SelectableItem) obj;
            serializer.startTag("", "analysis");
            serializer.attribute("", "partener", analysis.getModel().getNewsHeadline().getPartner());
            serializer.attribute("", "id", Integer.toString(index));

            // The provider attribute is left out when there is none.
            if (analysis.getModel().getNewsHeadline().instrument.provider != null) {
                serializer.attribute("", "provider", analysis.getModel().getNewsHeadline().instrument.provider);
            }

            // aid is written only for analyses that are not visible.
            if (!(analysis.isVisible())) {
                serializer.attribute("", "aid", Integer.toString(analysis.getModel().getNewsId().getAid()));
            }

            serializer.attribute("", "atf", Integer.toString(analysis.getModel().getNewsId().getTf()));

            serializer.endTag("", "analysis");

            return index;
        }

        return -1;
    }

    public static String getTooltipTag() {
        return "_ANNDChart_TT";
    }
}
