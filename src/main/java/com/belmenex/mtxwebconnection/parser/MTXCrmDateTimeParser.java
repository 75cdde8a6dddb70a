/*
 * Collects the text of the DateTime element of a CRM reply while BaseXmlParser handles the rest of
 * the reply. Text collection is switched on at the element's start tag, and the result is read at
 * its end tag.
 */
package com.belmenex.mtxwebconnection.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the CRM date reply: the text of its DateTime element besides the common error elements.
 */
public class MTXCrmDateTimeParser extends BaseXmlParser {

	String tagDateTime = "DateTime";
	/**
	 * Stays the empty string if the reply has no DateTime element.
	 */
	private String crmDateTime = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The base handler runs first, so the common error elements are still handled for every
		// tag.
		super.startElement(uri, localName, qName, attributes);
		if (localName.equals(tagDateTime)) {
			setAccumulatingParsedCharacterData(true);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals(tagDateTime)) {
			crmDateTime = getParsedString();
		}
	}

	public String getCrmDateTime() {
		return crmDateTime;
	}
}
