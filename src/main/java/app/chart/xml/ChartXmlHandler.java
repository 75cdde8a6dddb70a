/*
 * Reads chart layout and drawing objects from XML by registering SAX listeners on android.sax
 * elements. Nothing is parsed when the parse methods run; their listeners fire later, as the
 * parser reaches each element. A start listener builds a chart item, stores it in the shared
 * element field and registers it in data under its id. Listeners on child elements then modify
 * that same item, and the end listener clears the field. Layout parsing works the same way through
 * plotLevel and paneCount, and weights left invalid are rebalanced once the whole layout element
 * has ended.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.AnnotationObject;
import app.chart.ArrowElement;
import app.chart.ChartItem;
import app.chart.EllipseElement;
import app.chart.FibDrawable;
import app.chart.HorizontalLineElement;
import app.chart.LabelPoint;
import app.chart.RectangleElement;
import app.chart.TriangleElement;
import app.chart.draw.MeasureLine;
import app.util.ColorUtils;
import app.util.holder.IdSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.achartengine.model.Point;
import org.xml.sax.Attributes;

/**
 * Holds the mutable parse state shared by all anonymous listeners, so only one document can be
 * parsed at a time per instance, and setChartContent must be called before each parse.
 */
public abstract class ChartXmlHandler extends ChartParserState {
  /**
   * Receives every parsed line, shape, pane mapping and trading analysis; it is replaced by
   * setChartContent.
   */
  public ChartContent data;
  /**
   * The pane whose view element is currently open, and null between views; it is used by the it
   * child listener to attach indices.
   */
  public PlotLevel plotLevel;
  /**
   * Next pane index to hand out; it is incremented once per view element and reset to 0 by
   * setChartContent.
   */
  public int paneCount = 0;
  public final MarketDataManager manager;
  /**
   * Item currently being built; child listeners cast it to the concrete type their parent element
   * produced, so a child under the wrong parent throws ClassCastException.
   */
  public ChartItem element;
  
  /**
   * The source and database go to the superclass; chartDatabase, used below for default fonts,
   * colors and timestamps, comes from there.
   */
  public ChartXmlHandler(final MarketDataManager manager, final IdSource source, final ApplicationChartDatabase database){
      super(source, database);
      this.manager= manager;
  }
  /**
   * Unknown strings and null both give -1, because the literal is always the receiver of equals;
   * "highLow" and "horLow" map to the same code 11.
   */
  public static int parsePriceType(final String text) {
    if ("close".equals(text)) {
        return 3;
    }
    if ("highLow".equals(text) || "horLow".equals(text)) {
        return 11;
    }
    if ("freeHand".equals(text)) {
        return 4;
    }
    if ("high".equals(text)) {
        return 1;
    }
    if ("low".equals(text)) {
        return 0;
    }
    return -1;
  }
  
  /**
   * Registers listeners for txt elements; without a t attribute the item comes from
   * XmlAttributes.parsePoint, otherwise an AnnotationObject is built from the attributes.
   */
  public final void parseTextElements(final Element element) {
    final Element child = element.getChild("txt");
    child.setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attrs) {
          if (attrs.getValue("t") == null) {
            // The id is required in both branches; a missing or non-numeric id makes
            // Integer.parseInt throw NumberFormatException and aborts the parse.
            final int id = Integer.parseInt(attrs.getValue("id"));
            ChartXmlHandler.this.element= XmlAttributes.parsePoint(attrs);
            data.getLines().put(id, ChartXmlHandler.this.element);
          }
          else {
            final int id = Integer.parseInt(attrs.getValue("id"));
            final double price = Double.parseDouble(attrs.getValue("y"));
            // The time is scaled by 1000 before it is stored, so t="12.5" becomes 12500.0.
            final double time = Double.parseDouble(attrs.getValue("t")) * 1000.0;
            final int timestamp = Integer.parseInt(attrs.getValue("ts"));
            final String message = attrs.getValue("msg");
            ChartXmlHandler.this.element = new app.chart.AnnotationObject(timestamp);
            final String labelTime = attrs.getValue("lb");
            if (labelTime != null) {
              // The optional lb value is scaled by 1000 like t and passed to setRotation.
              ChartXmlHandler.this.element.setRotation(Double.parseDouble(labelTime) * 1000.0);
            }
            // Both points get the same time and price, so the annotation is anchored at a single
            // location.
            ChartXmlHandler.this.element.setFirstPoint(time, price);
            ChartXmlHandler.this.element.setSecondPoint(time, price);
            ((AnnotationObject)ChartXmlHandler.this.element).setText(message);
            ChartXmlHandler.this.data.getLines().put(id, ChartXmlHandler.this.element);
          }
        }
    });
    child.setEndElementListener(new EndElementListener() {
        @Override
        public void end() {
          // Clearing here stops fnt or cfls listeners from later siblings touching an item that is
          // already finished.
          ChartXmlHandler.this.element= null;
        }
    });
    // Border and fill colors apply only when the enclosing txt took the t branch and produced an
    // AnnotationObject; otherwise the cast fails.
    child.getChild("cfls").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final String borderColor = attributes.getValue("clr");
          final String fillColor = attributes.getValue("cfl");
          ((AnnotationObject)ChartXmlHandler.this.element).setLineColor(ColorUtils.parseArgb(borderColor));
          ((AnnotationObject)ChartXmlHandler.this.element).setBackgroundColor(ColorUtils.parseArgb(fillColor));
        }
    });
    child.getChild("fnt").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final String fontName = attributes.getValue("nam");
          final String fontSize = attributes.getValue("sz");
          ((AnnotationObject)ChartXmlHandler.this.element).setFontFamily((fontName == null) ? ChartXmlHandler.this.chartDatabase.getDefaultFontName() : fontName);
          ((AnnotationObject)ChartXmlHandler.this.element).setFontSize((fontSize == null) ? ChartXmlHandler.this.chartDatabase.getDefaultFontSize() : Integer.parseInt(fontSize));
        }
    });
  }

  /**
   * Registers listeners for fbln elements; the drawable is created at start, then pcts, lnp and
   * tln children fill in levels, color and anchor points before the end listener finishes it.
   */
  public final void parseFibonacciElements(final Element element) {
    final Element child = element.getChild("fbln");
    child.setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final int id = Integer.parseInt(attributes.getValue("id"));
          // Goes through parseStudyType, so tp values such as "retracements" give 7 and unknown
          // values give -1.
          final int fibType = ChartXmlHandler.parseStudyType(attributes.getValue("tp"));
          final boolean hasAlert = Boolean.parseBoolean(attributes.getValue("hasAlert"));
          // Boolean.parseBoolean yields false for null or anything other than "true" in any case,
          // so absent flags are false.
          final boolean expandLeft = Boolean.parseBoolean(XmlAttributes.getAttribute(attributes, "expl"));
          final boolean expandRight = Boolean.parseBoolean(XmlAttributes.getAttribute(attributes, "expr"));
          final boolean showValues = Boolean.parseBoolean(XmlAttributes.getAttribute(attributes, "shv"));
          final boolean showPercents = Boolean.parseBoolean(XmlAttributes.getAttribute(attributes, "shp"));
          // The t attribute is optional; without it the period stays 0.
          long time = 0L;
          if (attributes.getValue("t") != null) {
              time = Long.parseLong(attributes.getValue("t"));
          }
          FibDrawable fib= null;
          if (!hasAlert || fib == null) {
            // The drawable is tied to the main chart index of the content being filled.
            fib = new FibDrawable(fibType, null, ChartXmlHandler.this.data.getMainChartIndex());
          }
          // The period is t scaled by 1000 as a long, so t="60" gives 60000.
          fib.setPeriod(time * 1000L);
          fib.setShowLevels(showPercents);
          fib.setShowPrices(showValues);
          fib.setExpandLeft(expandLeft);
          fib.setExpandRight(expandRight);
          ChartXmlHandler.this.element = fib;
          // Registered before its children are parsed, so later child listeners change the object
          // that is already stored under this id.
          ChartXmlHandler.this.data.putLine(id, ChartXmlHandler.this.element);
        }
    });
    child.setEndElementListener(new EndElementListener() {
        @Override
        public void end() {
          // Runs after every child of fbln, so the timezone adjustment below comes after any
          // points set by a tln child.
          final FibDrawable fib = (FibDrawable)ChartXmlHandler.this.element;
          // 10 is the "timezones" type
          if (fib.getFibType() == 10) {
            ChartXmlHandler.this.element.setStartPointXY(0.0, 0.0, 0.0);
            ChartXmlHandler.this.element.setEndPointXY(0.0, 0.0, 0.0);
            // The timezones drawable gets zeroed start and end XY points and is switched into
            // timezone mode.
            fib.timezoneMode = true;
          }
          ChartXmlHandler.this.element = null;
        }
    });
    // Each p under pcts adds one level in document order, with val as the level value and vis as
    // its visibility flag.
    XmlAttributes.getChildElement(child, "pcts").getChild("p").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          ((FibDrawable)ChartXmlHandler.this.element).addLevel(Double.parseDouble(attributes.getValue("val")), Boolean.parseBoolean(attributes.getValue("vis")));
        }
    });
    // A direct lnp child sets the line color; with no stk it uses the value of the first point of
    // the database's default line plot parameters.
    child.getChild("lnp").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final String value = attributes.getValue("stk");
          int color;
          if (value == null) {
            color= ChartXmlHandler.this.chartDatabase.getDefaultLinePlotParameters().getPoints().getPoint(0).getValue();
          }  else  
              color = ColorUtils.parseArgb(value);
          ((FibDrawable)ChartXmlHandler.this.element).setLineColor(color);
        }
    });
    final Element tln = child.getChild("tln");
    tln.setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          // The nested tln is read through parseRange into a temporary item that is never
          // registered; only its type and two points are copied into the Fibonacci drawable.
          final ChartItem read = ChartXmlHandler.this.parseRange(attributes);
          final Point startPoint = read.getStartPoint();
          final Point endPoint = read.getEndPoint();
          final FibDrawable fib = (FibDrawable)ChartXmlHandler.this.element;
          fib.setType(read.getType());
          fib.setFirstPoint(startPoint.getTime(), startPoint.getY());
          fib.setSecondPoint(endPoint.getTime(), endPoint.getY());
        }
    });
    tln.getChild("lnp").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final String value = attributes.getValue("stk");
          int color;
          if (value == null) {
            color = ChartXmlHandler.this.chartDatabase.getDefaultLinePlotParameters().getPoints().getPoint(0).getValue();
          }
          else {
              color = ColorUtils.parseArgb(value);
          }
          // This color goes through setColor, unlike the direct lnp child, which calls
          // setLineColor on the drawable.
          ChartXmlHandler.this.element.setColor(color);
        }
    });
  }
  
  /**
   * Registers listeners for hln elements; each one becomes a HorizontalLineElement whose stroke
   * color comes from an lnp child.
   */
  public final void parseHorizontalLines(final Element element) {
    final Element child = element.getChild("hln");
    child.setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            final int timestamp = Integer.parseInt(attributes.getValue("ts"));
            final int id = Integer.parseInt(attributes.getValue("id"));
            final double price = Double.parseDouble(attributes.getValue("y"));
            // tp selects the price type through parsePriceType; ts is required and must parse as
            // an int.
            ChartXmlHandler.this.element = new HorizontalLineElement(ChartXmlHandler.parsePriceType(attributes.getValue("tp")), timestamp);
            // Both points sit at time 0 with the same price, so the line is defined only by y.
            ChartXmlHandler.this.element.setFirstPoint(0.0, price);
            ChartXmlHandler.this.element.setSecondPoint(0.0, price);
            ChartXmlHandler.this.data.putLine(id, ChartXmlHandler.this.element);
        }
    });
    child.setEndElementListener((EndElementListener)new EndElementListener() {
        public void end() {
            ChartXmlHandler.this.element = null;
        }
    });
    child.getChild("lnp").setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            final String value = attributes.getValue("stk");
            ChartXmlHandler.this.element.setColor(ColorUtils.parseArgb(value));
        }
    });
  }

  /**
   * Registers listeners for lay/view elements; each view becomes one PlotLevel whose h attribute
   * is stored as its weight through the price field.
   */
  public final void parseLayout(final Element element) {
    final Element child = element.getChild("lay");
    final Element child2 = child.getChild("view");
    child2.setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          attributes.getValue("id");
          final double height = Double.parseDouble(attributes.getValue("h"));
          // The post-increment gives the first view index 0 and the second index 1, matching the
          // view's position in the panel mapping list.
          ChartXmlHandler.this.plotLevel = new PlotLevel(ChartXmlHandler.this.paneCount++, height);
          ChartXmlHandler.this.data.getPanelMappings().add(ChartXmlHandler.this.plotLevel);
        }
    });
    child2.setEndElementListener(new EndElementListener() {
        @Override
        public void end() {
          // Clearing it at the end of each view keeps it items from attaching to a pane that is
          // already closed.
          ChartXmlHandler.this.plotLevel = null;
        }
    });
    child2.getChild("it").setStartElementListener(new StartElementListener() {
        @Override
        public void start(final Attributes attributes) {
          final int ref = Integer.parseInt(attributes.getValue("ref"));
          // Each it ref is added to the current pane's index list in document order.
          ChartXmlHandler.this.plotLevel.addIndex(ref);
        }
    });
    child.setEndElementListener(new EndElementListener() {
        @Override
        public void end() {
          // Runs once the whole lay element has ended, when every pane weight is known.
          final List<PlotLevel> panelMappings = ChartXmlHandler.this.data.getPanelMappings();
          final List<Integer> list = new ArrayList<>();
          int index = 0;
          double total = 0.0;
          for (final PlotLevel level : panelMappings) {
            final double price = level.getPrice();
            // With three panes weighted 0.5, 0 and 2, only 0.5 counts toward total; panes 1 and 2
            // are collected for rebalancing.
            if (!ChartXmlHandler.this.isValidWeight(price, panelMappings.size())) {
              list.add(index);
            }
            else {
              total += price;
            }
            ++index;
          }
          // panes without a valid weight share what is left evenly
          if (!list.isEmpty()) {
            // Continuing that example, share is (1.0 - 0.5) / 2 = 0.25, so the weights become 0.5,
            // 0.25 and 0.25.
            final double share = (1.0 - total) / list.size();
            final Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
              panelMappings.get(iterator.next()).setPrice(share);
            }
          }
        }
    });
  }
  
  /**
   * Registers listeners for shape elements; the shape class comes from tp, point children place
   * its vertices, and normalizePoints runs at the end.
   */
  public final void parseShapes(final Element element) {
    final Element child = element.getChild("shape");
    child.setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
          final int id = Integer.parseInt(attributes.getValue("id"));
          // parseDrawingElement picks the shape class from "tp". normalizePoints at the end runs after
          // every point child has been added.
          ChartXmlHandler.this.element = ChartXmlHandler.this.parseDrawingElement(attributes);
          // Unknown tp values give null, and such shapes are neither registered nor modified by
          // the child listeners.
          if (ChartXmlHandler.this.element != null) {
            ChartXmlHandler.this.data.putLine(id, ChartXmlHandler.this.element);
          }
        }
    });
    child.setEndElementListener((EndElementListener)new EndElementListener() {
        public void end() {
            if (ChartXmlHandler.this.element != null) {
                ((LabelPoint)ChartXmlHandler.this.element).normalizePoints();
            }
            ChartXmlHandler.this.element = null;
        }
    });
    child.getChild("lnp").setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            // Skips lnp for shapes whose type was not recognised.
            if (ChartXmlHandler.this.element == null) {
                return;
            }
            final String value = attributes.getValue("stk");
            if (value == null) {
                ChartXmlHandler.this.element.setColor(ChartXmlHandler.this.chartDatabase.getDefaultLinePlotParameters().getPoints().getPoint(0).getValue());
            }
            else {
                ChartXmlHandler.this.element.setColor(ColorUtils.parseArgb(value));
            }
        }
    });
    child.getChild("point").setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            if (ChartXmlHandler.this.element == null) {
                return;
            }
            // The comparison uses the unscaled t; points within range are scaled by 1000, with x
            // truncated to int and l read as a boolean, so x="3.7" becomes 3.
            final double time = Double.parseDouble(attributes.getValue("t"));
            // a time beyond the int range is handled as extra attributes, not as a point
            if (time > 2.147483647E9) {
                XmlAttributes.applyExtras(attributes, ChartXmlHandler.this.element);
                return;
            }
            ((LabelPoint)ChartXmlHandler.this.element).placeShape(time * 1000.0, Double.parseDouble(attributes.getValue("y")), (int)Double.parseDouble(attributes.getValue("x")), Boolean.parseBoolean(attributes.getValue("l")));
        }
    });
  }

  
  /**
   * Each analysis element adds one ChartValueHolder to data; it needs id and atf, while aid
   * defaults to 0.
   */
  public final void parseAnalysis(final Element element) {
    element.getChild("analysis").setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            final String partner = attributes.getValue("partener");
            final String provider = attributes.getValue("provider");
            final int id = Integer.parseInt(attributes.getValue("id"));
            final int count = Integer.parseInt(attributes.getValue("atf"));
            int analysisId = 0;
            final String aid = attributes.getValue("aid");
            if (aid != null) {
                analysisId = Integer.parseInt(aid);
            }
            // The holder fields are filled as follows: id to extra, aid to index, atf to count,
            // partener to hint and provider to label.
            final ChartValueHolder chartValueHolder = new ChartValueHolder();
            chartValueHolder.setExtra(id);
            chartValueHolder.setIndex(analysisId);
            chartValueHolder.setCount(count);
            chartValueHolder.setHint(partner);
            chartValueHolder.setLabel(provider);
            ChartXmlHandler.this.data.addTradingAnalysis(chartValueHolder);
        }
    });
  }
  
  /**
   * Registers listeners for tln elements built by parseRange; an lnp child may set extension flags
   * and color.
   */
  public final void parseTrendLines(final Element element) {
    final Element child = element.getChild("tln");
    child.setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            final int id = Integer.parseInt(attributes.getValue("id"));
            ChartXmlHandler.this.element = ChartXmlHandler.this.parseRange(attributes);
            ChartXmlHandler.this.data.putLine(id, ChartXmlHandler.this.element);
        }
    });
    child.setEndElementListener((EndElementListener)new EndElementListener() {
        public void end() {
            ChartXmlHandler.this.element = null;
        }
    });
    child.getChild("lnp").setStartElementListener((StartElementListener)new StartElementListener() {
        public void start(final Attributes attributes) {
            final String extendLeft = attributes.getValue("extl");
            final String extendRight = attributes.getValue("extr");
            // The extension flags change only when the attribute is present, so an absent extl or
            // extr keeps the item's existing setting.
            if (extendLeft != null) {
                ChartXmlHandler.this.element.setExtendLeft(Boolean.parseBoolean(extendLeft));
            }
            if (extendRight != null) {
                ChartXmlHandler.this.element.setExtendRight(Boolean.parseBoolean(extendRight));
            }
            final String stroke = attributes.getValue("stk");
            if (stroke == null) {
                // Without stk, the color falls back to the first point value of the database's
                // default line plot parameters.
                ChartXmlHandler.this.element.setColor(ChartXmlHandler.this.chartDatabase.getDefaultLinePlotParameters().getPoints().getPoint(0).getValue());
            }
            else {
                ChartXmlHandler.this.element.setColor(ColorUtils.parseArgb(stroke));
            }
        }
    });
  }
  
  /**
   * Returns XmlAttributes.parseLine's result when that is non-null; otherwise it builds a
   * two-point ChartItem from t1, y1, t2 and y2.
   */
  public final ChartItem parseRange(final Attributes attributes) {
    final ChartItem line = XmlAttributes.parseLine(attributes);
    if (line != null) {
        return line;
    }
    final double time1 = Double.parseDouble(attributes.getValue("t1")) * 1000.0;
    // A missing or non-numeric ts leaves the database timestamp in place instead of aborting the
    // parse.
    int timestamp = this.chartDatabase.getTimestamp();
    try {
        timestamp = Integer.parseInt(attributes.getValue("ts"));
    }
    catch (NumberFormatException ex) {
        // keep the database timestamp
    }
    catch (NullPointerException ex) {
        // keep the database timestamp
    }
    final double price1 = Double.parseDouble(attributes.getValue("y1"));
    // Both times are scaled by 1000, so t1="10" and t2="20" give 10000.0 and 20000.0; prices are
    // used as read.
    final double time2 = Double.parseDouble(attributes.getValue("t2")) * 1000.0;
    final double price2 = Double.parseDouble(attributes.getValue("y2"));
    final boolean hasAlert = Boolean.parseBoolean(attributes.getValue("hasAlert"));
    // The tp attribute picks the price type; an unknown value gives -1.
    final int priceType = parsePriceType(attributes.getValue("tp"));
    final ChartItem chartItem = new ChartItem(priceType, timestamp);
    chartItem.setFirstPoint(time1, price1);
    chartItem.setSecondPoint(time2, price2);
    return chartItem;
  }

  /**
   * Delegates to parseOverlayType, so study and overlay names share one mapping.
   */
  public static int parseStudyType(final String s) {
    return parseOverlayType(s);
  }
  
  /**
   * Maps the five Fibonacci kinds to 6 through 10; null or unknown values give -1, and 10 is the
   * value the fbln end listener tests for.
   */
  public static int parseOverlayType(final String s) {
    if ("fans".equals(s)) {
        return 6;
    }
    if ("retracements".equals(s)) {
        return 7;
    }
    if ("extensions".equals(s)) {
        return 8;
    }
    if ("arcs".equals(s)) {
        return 9;
    }
    if ("timezones".equals(s)) {
        return 10;
    }
    return -1;
  }
  
  /**
   * Resets all per-document state, so pane indices start again at 0 and no stale item or pane from
   * an earlier parse receives child data.
   */
  public final void setChartContent(final ChartContent data) {
    this.data = data;
    this.plotLevel = null;
    this.element = null;
    this.paneCount = 0;
    super.setChartContent(data);
  }
  
  public final ChartItem parseDrawingElement(final Attributes attributes) {
    // The dg attribute supplies the price type, while tp selects the shape class; ts is required.
    final int priceType = parsePriceType(attributes.getValue("dg"));
    final int timestamp = Integer.parseInt(attributes.getValue("ts"));
    final ChartItem element= createDrawing(attributes.getValue("tp"), priceType, timestamp);
    final String value = attributes.getValue("lb");
    // The optional lb value is scaled by 1000 and applied as rotation only when a shape was
    // actually created.
    if (element != null && value != null) {
        element.setRotation(Double.parseDouble(value) * 1000.0);
    }
    return element;
  }
  
  /**
   * Returns null for any type code other than the five listed, including null, which parseShapes
   * relies on to skip unknown shapes.
   */
  public final LabelPoint createDrawing(final String type, final int priceType, final int timestamp) {
    if ("rect".equals(type)) {
        return new RectangleElement(priceType, timestamp);
    }
    if ("elp".equals(type)) {
        return new EllipseElement(priceType, timestamp);
    }
    if ("trg".equals(type)) {
        return new TriangleElement(priceType, timestamp);
    }
    if ("arw".equals(type)) {
        return new ArrowElement(priceType, timestamp);
    }
    if ("mt".equals(type)) {
        return new MeasureLine(priceType, timestamp);
    }
    return null;
  }
  
  /**
   * A weight of 1.0 is accepted only when there is a single pane; otherwise it must lie strictly
   * between 0 and 1.
   */
  public boolean isValidWeight(double weight, final int count) {
    if (weight == 1.0 && count == 1) {
      return true;
    }
    // With two panes, weights 1.0 and 0.0 both fail here, so both are reset to (1.0 - 0.0) / 2 =
    // 0.5.
    return weight > 0.0 && weight < 1.0;
  }
}
