package com.belmenex.mtxwebconnection.parser;

/**
 * Reads the CRM reply to a push id insert; only the common Exception, Code and Message elements
 * matter.
 */
public class MTXCrmInsertPushIdParser extends BaseXmlParser {
}
