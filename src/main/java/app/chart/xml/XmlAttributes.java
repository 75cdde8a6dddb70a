/*
 * Reads chart item settings from SAX attribute sets. When a requested attribute or child element
 * is absent, the lookup tries the name registered for it in a static alias table. The table maps
 * short names to full names, and t1 and t2 to x1 and x2. The parse methods build or update chart
 * items from fixed attribute names and parse each number without a default.
 */
package app.chart.xml;

import android.sax.Element;

import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.LabelPoint;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Known serialization names for supported plot attributes. Provides
 * facility to resolve attribute values by their alias.
 *
 */
public class XmlAttributes {
    
    public static String TSCALE = "tscale";
    public static String POINTS = "points";
    public static String EXPAND_LEFT = "expandLeft";
    public static String EXPAND_RIGHT = "expandRight";
    public static String SHOW_VALUES = "showValues";
    public static String SHOW_PERCENTS = "showPercents";
    public static String PERCENTS = "percents";
    public static String STR = "str";
    public static String T1 = "t1";
    public static String T2 = "t2";
    
    /**
     * A key is the name a caller asks for, and its value is the name read when the key is absent.
     * For example, asking for "ts" falls back to "tscale". The table is filled once when the class
     * loads.
     */
    public static Map<String, String> aliases;
    static 
    {
        aliases = new HashMap<String, String>();
        aliases.put("ts", TSCALE);
        aliases.put("period", POINTS);
        aliases.put("expl", EXPAND_LEFT);
        aliases.put("expr", EXPAND_RIGHT);
        aliases.put("shv", SHOW_VALUES);
        aliases.put("shp", SHOW_PERCENTS);
        aliases.put("pcts", PERCENTS);
        aliases.put("algo", STR);
        aliases.put(T1, "x1");
        aliases.put(T2, "x2");
    }
    
    /**
     * Returns null for names without an entry, including full names such as "tscale", so fallback
     * only runs from the key to its value.
     */
    public static String aliasFor(String attribute) {
        return aliases.get(attribute);
    }
    /**
     * The start and end are set to the same point. A missing x, y or ts makes parsing throw, while
     * a missing msg just gives null text.
     */
    public static ChartItem parsePoint(Attributes attributes) {
        double x = Double.parseDouble(attributes.getValue("x"));
        double y = Double.parseDouble(attributes.getValue("y"));
        int ts = Integer.parseInt(attributes.getValue("ts"));
        String text = attributes.getValue("msg");
        
        AnnotationObject point = new AnnotationObject(ts);
        point.setStartPointAt(x, y);
        point.setEndPointAt(x, y);
        point.setText(text);
        return point;
    }
    public static String getAttribute(Attributes attributes, String id) {
        return getAttributeOr(attributes, id, null);
    }
    /**
     * If the alias path is taken, the alias attribute's value is returned as it is, even when
     * null, and defaultValue is not used. For example, asking for "ts" when neither "ts" nor
     * "tscale" is present returns null.
     */
    public static String getAttributeOr(Attributes attributes, String id, String defaultValue) {
        String value = attributes.getValue(id);
        if (value == null) {
            if (id != null) {
                String alias = XmlAttributes.aliasFor(id);
                if (alias != null) {
                    return attributes.getValue(alias);
                }
            }
        }
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }
    /**
     * Tries the child with the given name first, then the child named by its alias.
     */
    public static Element getChildElement(Element parent, String id) {
        Element child = parent.getChild(id);
        if (child == null) {
            if (id != null) {
                child = parent.getChild(XmlAttributes.aliasFor(id));
            }
        }
        return child;
    }
    /**
     * If a t1 attribute is present, null is returned before any other attribute is read.
     */
    public static ChartItem parseLine(Attributes attrs) {
        String x1 = attrs.getValue(T1);
        if (x1 != null) {
            return null;
        }
        
        final double xx1 = Double.parseDouble( attrs.getValue("x1") );
        final double yy1 = Double.parseDouble( attrs.getValue("y1") );
        final double xx2 = Double.parseDouble( attrs.getValue("x2") );
        final double yy2 = Double.parseDouble( attrs.getValue("y2") );
        final boolean hasAlert = Boolean.parseBoolean( attrs.getValue("hasAlert") );
        // The price type comes from "tp", and the required integer "ts" gives the scale passed to
        // ChartItem.
        final int priceTpe = ChartXmlHandler.parsePriceType( attrs.getValue("tp") );
        final int scale = Integer.parseInt( attrs.getValue("ts") );
        
        ChartItem chartItem = new ChartItem(priceTpe, scale);        
        chartItem.setStartPointAt( xx1, yy1 ); // start point
        chartItem.setEndPointAt( xx2, yy2 ); // end point

        return chartItem;
    }
    
    /**
     * p must be a LabelPoint or the cast throws. "t" is parsed as a double and truncated toward
     * zero, so "2.9" gives 2, and a missing "l" gives false.
     */
    public static void applyExtras(Attributes attrs, ChartItem p) {
        double x = Double.parseDouble(attrs.getValue("x"));
        double y = Double.parseDouble(attrs.getValue("y"));
        int k = (int) Double.parseDouble(attrs.getValue("t"));
        boolean s = Boolean.parseBoolean(attrs.getValue("l"));
        
        ((LabelPoint)p).placeShape( x, y, k, s );
    }
}
