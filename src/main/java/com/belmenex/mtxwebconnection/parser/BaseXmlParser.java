package com.belmenex.mtxwebconnection.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects the text of the Error, Exception, Code, Message and Type elements and
 * turns it into a success flag plus error message, code and type.
 */
public class BaseXmlParser extends DefaultHandler {

	String					tagError				= "Error";
	String					parseErrorMessage;
	String					tagCrmError				= "Exception";
	String					tagCrmCode				= "Code";
	String					tagCrmMessage			= "Message";
	String					tagCrmType				= "Type";
	boolean					isParseSuccessfull;
	boolean					accumulatingParsedCharacterData;
	StringBuilder			characterData			= new StringBuilder();
	ArrayList<Object>		parseItemlist			= new ArrayList<Object>();
	HashMap<String, Object>	itemDictionary;
	String					parseErrorCode;
	String					parseErrorType;
	String					currentParsedCharacterData;

	/**
	 * Starts out unsuccessful with an empty message. Only an Exception element with blank text
	 * sets success, so a document without one stays unsuccessful.
	 */
	public BaseXmlParser() {
		setParseErrorMessage("");
		setIsParseSuccessfull(false);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Text can arrive in several chunks per element. Each chunk is appended, so the full text
		// is joined before endElement reads it.
		if (accumulatingParsedCharacterData) {
			// If the value of the accumalating flag is true, append the contents of the buffer.

			setCurrentParsedCharacterData(new String(ch, start, length));

			// The parser passes chunks of the character data to you one by one (at different times):
			// the array, a start point, and a length. You use the start and length parameters.

		}

	}

	public void clearString() {
		characterData = new StringBuilder();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		super.endElement(uri, localName, qName);
		// Order matters: a Message element that ends after an empty Exception turns success back
		// to false.
		if (localName.equals(tagError)) {
			setIsParseSuccessfull(false);
			setParseErrorMessage(getParsedString());

		} else if (localName.equals(tagCrmError)) {
			// Blank means empty after trimming, so whitespace-only Exception text counts as
			// success.
			if (getParsedString().equals("")) {
				setIsParseSuccessfull(true);
			} else {
				setIsParseSuccessfull(false);
			}
		} else if (localName.equals(tagCrmMessage)) {
			setIsParseSuccessfull(false);
			setParseErrorMessage(getParsedString());
		}

		else if (localName.equals(tagCrmCode)) {

			setParseErrorCode(getParsedString());
		}

		else if (localName.equals(tagCrmType)) {
			setParseErrorType(getParsedString());
		}

	}

	@Override
	public void error(SAXParseException e) throws SAXException {
		// DefaultHandler.error does not throw, so parsing goes on. The flag and the fixed
		// user-facing message set here can still be overwritten by later elements.
		super.error(e);
		setIsParseSuccessfull(false);
		setParseErrorMessage("Özür dileriz, şu anda işleminizi gerçekleştiremiyoruz.");

	}

	public String getCurrentParsedCharacterData() {
		// Returns the whole accumulated buffer, not the currentParsedCharacterData field, which
		// holds only the last chunk.
		return characterData.toString();
	}

	public String getParseErrorCode() {
		return parseErrorCode;
	}

	public String getParseErrorMessage() {
		return parseErrorMessage;
	}

	public String getParseErrorType() {
		return parseErrorType;
	}

	public ArrayList<Object> getParseItemlist() {
		return parseItemlist;
	}

	public String getParsedString() {
		// Removes the two-character sequence backslash-n, not real line breaks. Real line breaks
		// are removed by trim only at the ends.
		return getCurrentParsedCharacterData().trim().replace("\\n", "");
	}

	public boolean isAccumulatingParsedCharacterData() {
		return accumulatingParsedCharacterData;
	}

	public boolean isParseSuccessfull() {
		return isParseSuccessfull;
	}

	public void setAccumulatingParsedCharacterData(boolean accumulatingParsedCharacterData) {
		/*
		 * You use a member variable-accumulatingParsedCharacterData-as a flag to control how much of the text of an XML
		 * document you want to keep. You know that you can do this because the tags you are interested in don't have
		 * nested tags within them.
		 */

		if (accumulatingParsedCharacterData) {

			// If the flag value is true, clear the buffer.

			clearString();

		}

		this.accumulatingParsedCharacterData = accumulatingParsedCharacterData;
	}

	public void setCurrentParsedCharacterData(String currentParsedCharacterData) {
		this.currentParsedCharacterData = currentParsedCharacterData;
		characterData.append(currentParsedCharacterData);

	}

	public void setIsParseSuccessfull(boolean isParseSuccessfull) {
		this.isParseSuccessfull = isParseSuccessfull;
	}

	public void setParseErrorCode(String parseErrorCode) {
		this.parseErrorCode = parseErrorCode;
	}

	public void setParseErrorMessage(String parseErrorMessage) {
		this.parseErrorMessage = parseErrorMessage;
	}

	public void setParseErrorType(String parseErrorType) {
		this.parseErrorType = parseErrorType;
	}

	public void setParseItemlist(ArrayList<Object> parseItemlist) {
		this.parseItemlist = parseItemlist;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// It looks unnecessary to store a tag when there is no need.
		if (localName.equals(tagError) || localName.equals(tagCrmError) || localName.equals(tagCrmCode) || localName.equals(tagCrmMessage) || localName.equals(tagCrmType)) {
			setAccumulatingParsedCharacterData(true);

		}

	}

}
