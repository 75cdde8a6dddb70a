/*
 * Reads a chart XML stream through the android.sax element listeners that a subclass wires up in
 * createRootElement, storing what it finds in the inherited chart database. The shared fields
 * track the element being read. chartSink is the current study, and calls that add overlays or set
 * parameters go to it. chartItem is the current plot series, and the plot-binding calls set its
 * binding. fiboLine is the current Fibonacci line, which its child elements fill in. Each callback
 * does nothing while its target field is null.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import app.chart.series.model.Series;
import app.chart.data.ChartData2;
import app.util.ColorUtils;
import app.chart.holder.BandPlot;
import app.chart.holder.BarSeries;
import app.chart.holder.CandleStickSeries;
import app.chart.holder.ChartSeries;
import app.chart.holder.DualLineSeries;
import app.chart.holder.HlcSeries;
import app.chart.holder.LinePlot;
import app.chart.holder.LineSeries;
import app.chart.holder.PairSeries;
import app.chart.holder.SpreadSeries;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ChartXmlLoader extends ChartTemplateParser {

	public final StudiesRepository studiesRepository;
	
	public ChartXmlLoader(ApplicationChartDatabase chartDatabase, StudiesRepository studiesRepository) {
		super(chartDatabase);
		this.studiesRepository = studiesRepository;
	}

	/**
	 * Parses as UTF-8 and returns the same database object the listeners filled, not a new one.
	 */
	public final ApplicationChartDatabase parse(InputStream is) throws IOException, SAXException {
		RootElement root = createRootElement();

		Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
		return chartDatabase;
	}

	public StudyInstance chartSink;
	public PlotSeries chartItem;
	public FibonacciLineItem fiboLine;

	/**
	 * The child elements are handled differently: a "tln" element sets the line type, a "lnp"
	 * directly under the line sets the secondary colour, and a "lnp" nested in "tln" sets the main
	 * line colour.
	 */
	public void bindLineListeners(Element line) {
		Element tln = line.getChild("tln");
		tln.setStartElementListener(new StartElementListener() {
			
			@Override
			public void start(Attributes attributes) {
				String type = attributes.getValue("tp");
				if (fiboLine != null) {
					fiboLine.setTlnType(type);
				}
			}
		});
		
		Element lnp_ln = line.getChild("lnp");
		lnp_ln.setStartElementListener(new StartElementListener() {
			
			public void start(Attributes attributes) {
				String color = attributes.getValue("stk");
				// A missing "stk" attribute leaves the colour unchanged.
				if (fiboLine != null && color != null) {
					fiboLine.setSecondaryPlotColor(Integer.valueOf(ColorUtils.parseArgb(color)));
				}
			}
		});

		Element lnp_tln = tln.getChild("lnp");
		lnp_tln.setStartElementListener(new StartElementListener() {
			
			@Override
			public void start(Attributes attributes) {
				String color = attributes.getValue("stk");
				if (fiboLine != null && color != null) {
					fiboLine.setLinePlotColor(Integer.valueOf(ColorUtils.parseArgb(color)));
				}
			}
		});
	}

	/**
	 * Each "p" inside "pcts" adds one point to the current Fibonacci line, in document order.
	 */
	public final void bindPivotListeners(Element element) {
		Element pcts = element.getChild("pcts");
		Element p = pcts.getChild("p");
		p.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				
				// The value is parsed before the fiboLine check, so a "p" without "val" throws
				// from Double.parseDouble even when no line is open.
				Double value = Double.parseDouble(attributes.getValue("val"));
				boolean isVisible = Boolean.parseBoolean(attributes.getValue("vis"));
				if (fiboLine != null) {
					fiboLine.addFibonacciPoint(new FibonacciPoint(value, isVisible));
				}
			}
		});
	}

	/**
	 * Each "fbln" start creates a new Fibonacci line, registers it in the database and makes it
	 * the target of the line, colour and point listeners bound below.
	 */
	public void bindFiboListeners(Element item) {
		Element fibln = item.getChild("fbln");
		fibln.setStartElementListener(new StartElementListener() {
			
			public void start(Attributes attributes) {
				
				fiboLine = null;
				
				String type = attributes.getValue("tp");
				// Missing flag attributes parse as false, and a missing "t" gives a time of 0.
				boolean expl = Boolean.parseBoolean(attributes.getValue("expl"));
				boolean expr = Boolean.parseBoolean(attributes.getValue("expr"));
				boolean shv = Boolean.parseBoolean(attributes.getValue("shv"));
				boolean shp = Boolean.parseBoolean(attributes.getValue("shp"));
				long time = attributes.getValue("t") != null ? Long.parseLong(attributes.getValue("t")) : 0;
				
				fiboLine = new FibonacciLineItem(type, expl, expr, shv, shp, time);
				chartDatabase.addFiboLineItem(fiboLine);
			}
		});
		
		bindLineListeners(fibln);
		bindPivotListeners(fibln);
	}

	public abstract RootElement createRootElement();


	@Override
	public void addBarColor(int index, String value) {
		if (chartSink != null) {
			ChartSeries plot = chartSink.getLastPlot();
			if (plot != null && plot instanceof BarSeries) {
				((BarSeries) plot).getParams().getOutlinePoints().addPoint(index, value);
			}
		}
	}

	@Override
	public void addAreaColor(int index, String value) {
		if (chartSink != null) {
			ChartSeries plot = chartSink.getLastPlot();
			if (plot != null && plot instanceof PairSeries) {
				((PairSeries) plot).getParams().getPoints().addPoint(index, value);
			}
			else if (plot != null && plot instanceof SpreadSeries) {
				((SpreadSeries) plot).getParams().getPoints().addPoint(index, value);
			}
			else if (plot != null && plot instanceof DualLineSeries) {
				((DualLineSeries) plot).getParams().getPoints().addPoint(index, value);
			}
		}
	}

	@Override
	public void addLineSymbolColor(int index, String value) {
		if (chartSink != null) {
			ChartSeries plot = chartSink.getLastPlot();
			if (plot != null && plot instanceof LinePlot) {
				((LinePlot) plot).getParams().getPoints().addPoint(index, value);
			}
		}
	}

	@Override
	public void addLineColor(int index, String value) {
		if (chartItem != null) {
			((LinePlot) chartItem.getBinding()).getParams().getPoints().addPoint(index, value);
		}
	}

	@Override
	public final void endChart() {
		chartItem = null;
	}

	@Override
	public final void addCustomValue(String name, StudyValue value) {
		if (chartSink != null) {

			chartSink.putPlot(name, value);
		}

	}

	@Override
	public void setParameterDouble(String paramId, double value) {
		if (chartSink == null) {
			return;
		}
		chartSink.setDoubleParam(paramId, value);
	}

	@Override
	public void setParameterObject(String paramId, Object value) {
		if (chartSink == null) {
			return;
		}
		chartSink.setObjectParam(paramId, value);
	}

	@Override
	public void setParameterBool(String paramId, boolean value) {
		if (chartSink == null) {
			return;
		}
		chartSink.setBooleanParam(paramId, value);
	}

	@Override
	public void setParameterInt(String paramId, int value) {
		if (chartSink == null) {
			return;
		}
		chartSink.setIntParam(paramId, value);
	}

	@Override
	public void setParameterString(String paramId, String value) {
		if (chartSink == null) {
			return;
		}
		chartSink.setStringParam(paramId, value);
	}

	@Override
	public final StudyProperty getChartStudy() {
		if (chartSink == null) {
			return null;
		}
		return chartSink.getStudyProperty();
	}

	@Override
	public final Double findNumericValue(String name) {

		if (chartSink == null) {
			return null;
		}
		StudyValue value = chartSink.getPlot(name);
		if (value != null) {
			return value.getDoubleValue();
		}
		return null;
	}

	@Override
	public StudyProperty findStudyProperty(String name) {

		return studiesRepository.getStudyProperty(name);
	}


	@Override
	public void addPatternPlot(BandPlot entry) {
		if (chartSink != null) {
			chartSink.addPlot(entry);
		}
	}

	@Override
	public final void addOhlcPlot(ChartStudyDefinition ohlcGraphic) {
		if (chartItem != null) {
			chartItem.setBinding(ohlcGraphic);
		}
	}

	@Override
	public void addStudy(PlotSeries study, ChartData2 chartData) {

		chartItem = study;
		if (chartItem != null) {
			chartItem.setSource(chartData);

			chartDatabase.addChartItem(chartItem);
		}
	}

	@Override
	public void addHlcPlot(HlcSeries graphic) {
		if (chartItem != null) {
			chartItem.setBinding(graphic);
		}
	}

	@Override
	public void addCandleStickOverlay(CandleStickSeries series) {
		if (chartSink != null) {
			chartSink.addPlot(series);
		}
	}

	@Override
	public void addCandleStickPlot(CandleStickSeries graphic) {
		if (chartItem != null) {
			chartItem.setBinding(graphic);
		}
	}

	@Override
	public void addBarSeries(BarSeries series) {
		if (chartSink != null) {
			chartSink.addPlot(series);
		}
	}

	@Override
	public void addBarPlot(BarSeries graphic) {
		if (chartItem != null) {
			chartItem.setBinding(graphic);
		}
	}

	@Override
	public void addPlainPlot(PairSeries graphic) {
		if (chartSink != null) {
			chartSink.addPlot(graphic);
		}
	}

	@Override
	public void addSeriesLine(LineSeries graphic) {
		if (chartSink != null) {
			chartSink.addPlot(graphic);
		}
	}

	@Override
	public void addSpreadPlot(SpreadSeries graphic) {
		if (chartSink != null) {
			chartSink.addPlot(graphic);
		}
	}

	@Override
	public void addDualPlot(DualLineSeries graphic) {
		if (chartSink != null) {
			chartSink.addPlot(graphic);
		}
	}

	@Override
	public void addHiddenLineRef(LinePlot graphic) {
		if (chartSink != null) {
			chartSink.addPlot(graphic);
		}
	}

	@Override
	public void addLineRef(LinePlot graphic) {
		if (chartItem != null) {
			chartItem.setBinding(graphic);
		}
	}

	/**
	 * Casts the current binding to LinePlot, so it needs a line binding set earlier by addLineRef.
	 */
	@Override
	public void applyDefaultLine(Series series, boolean isDefault) {
		if (chartItem != null) {
			((LinePlot) chartItem.getBinding()).addSeries(series, isDefault);
		}
	}

	@Override
	public void applySymbolParameters(Series series, boolean isDefault) {
		if (chartSink != null) {
			((LinePlot) chartSink.getLastPlot()).addSeries(series, isDefault);
		}
	}
	
}
