package com.belmenex.mtxwebconnection.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the CRM reply that maps a company account number to a user: the texts of its UserId and
 * UserPass elements besides the common error elements.
 */
public class MTXCrmCompanyAccountNoToUserPassParser extends BaseXmlParser {

	String tagUserId = "UserId";
	String tagUserPass = "UserPass";
	private String userId = "";
	private String userPass = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equals(tagUserId) || localName.equals(tagUserPass)) {
			setAccumulatingParsedCharacterData(true);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals(tagUserId)) {
			userId = getParsedString();
		} else if (localName.equals(tagUserPass)) {
			userPass = getParsedString();
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPass() {
		return userPass;
	}
}
