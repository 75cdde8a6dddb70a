/*
 * Reads a favorite chart from XML whose root is "favorite" with an "its" child, on which the base
 * class's chart and study handlers are bound. createChartLoader builds a loader over the
 * database's dummy market data and fills it by parsing the given text.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.RootElement;

import app.util.holder.IdSource;

import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.SAXException;

/**
 * Reads the XML of a favorite study chart.
 */
public class FavoriteXmlReader extends ChartParserState {

    public final MarketDataManager dummyMarketData;

	public FavoriteXmlReader(IdSource cf, ApplicationChartDatabase db) {
	    super(cf, db);
		this.dummyMarketData = db.getDummyMarketData();
	}

	public StudyChartLoader createChartLoader(String chart) throws SAXException, MarketDataException {
		StudyChartLoader loader = new StudyChartLoader(dummyMarketData, idSource);
	    // The loader is set as the content target before parsing, so the parse fills this loader.
	    super.setChartContent(loader);
	    super.parseChartXml(chart);
	    return loader;
	}
	
	@Override
	public RootElement createRootElement() {
		RootElement favorite = new RootElement("favorite");
		Element its = favorite.getChild("its");
		bindChart(its);
		bindStudyElement(its, true);
		return favorite;
	}
}
