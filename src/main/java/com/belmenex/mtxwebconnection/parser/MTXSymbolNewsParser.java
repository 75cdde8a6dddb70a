package com.belmenex.mtxwebconnection.parser;

import org.xml.sax.SAXException;

/**
 * Reads a news reply sent as XML. The reply counts as parsed when the document ends without an
 * Error element.
 */
public class MTXSymbolNewsParser extends BaseXmlParser {

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		setIsParseSuccessfull(getParseErrorMessage().equals(""));
	}
}
