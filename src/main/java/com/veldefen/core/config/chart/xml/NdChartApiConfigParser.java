package com.veldefen.core.config.chart.xml;

import app.chart.config.parser.ExtendedConfigParser;

/**
 * The API config parser under the name its callers use: the analyses-aware ExtendedConfigParser.
 */
public class NdChartApiConfigParser extends ExtendedConfigParser {
}
