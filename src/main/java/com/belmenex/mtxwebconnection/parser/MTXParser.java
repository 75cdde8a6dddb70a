/*
 * Turns raw server replies held in each response's BaseResponseResult into typed response objects.
 * Each static method reads the connection data as a string, sends an empty reply to parseError,
 * then decodes the text as JSON with Gson, as XML through a SAX content handler, or by splitting
 * delimited text. Most JSON methods swap the caller's response for a Gson-built one and reattach
 * the original BaseResponseResult; three retry the same text as XML when Gson throws. Handled
 * failures all go through parseError, which marks the shared result object with PARSE_ERROR and a
 * prefixed description, while SAX and I/O exceptions pass to the caller.
 */
package com.belmenex.mtxwebconnection.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.CapitalExtentItem;
import com.belmenex.mtxwebconnection.classes.OrderPrice;
import com.belmenex.mtxwebconnection.classes.SpecialNews;
import com.belmenex.mtxwebconnection.classes.TokenAuthorizeModel;
import com.belmenex.mtxwebconnection.response.ResponseAKD;
import com.belmenex.mtxwebconnection.response.ResponseCRMChangePass;
import com.belmenex.mtxwebconnection.response.ResponseCRMCompanyAccountNoToUserPass;
import com.belmenex.mtxwebconnection.response.ResponseCRMDateTime;
import com.belmenex.mtxwebconnection.response.ResponseCapitalExtension;
import com.belmenex.mtxwebconnection.response.ResponseCompanyListServer;
import com.belmenex.mtxwebconnection.response.ResponseCurrency;
import com.belmenex.mtxwebconnection.response.ResponseMonthlyDepositInterest;
import com.belmenex.mtxwebconnection.response.ResponseNewsAlarm;
import com.belmenex.mtxwebconnection.response.ResponseOrderPrice;
import com.belmenex.mtxwebconnection.response.ResponsePriceAlarm;
import com.belmenex.mtxwebconnection.response.ResponseResult;
import com.belmenex.mtxwebconnection.response.ResponseSwapTransactions;
import com.belmenex.mtxwebconnection.response.ResponseSymbolNews;
import com.belmenex.mtxwebconnection.response.ResponseSymbolSpecialNews;
import com.belmenex.mtxwebconnection.response.ResponseSymbolYurtdisi;
import com.belmenex.mtxwebconnection.response.ResponseToken;
import com.belmenex.mtxwebconnection.response.ResponseVarantCMS;
import com.belmenex.mtxwebconnection.response.ResponseVarantCategoriesCMS;
import com.belmenex.mtxwebconnection.response.ResponseVarantMenuCMS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds no fields, so every call builds its own Gson instance or SAX parser and calls can run
 * independently of each other.
 */
public class MTXParser {

    /**
     * Decodes a company list reply that the server sends as a bare JSON value, and returns either
     * a new Gson-built response or the caller's own object marked with a parse error.
     */
    public static ResponseCompanyListServer parseCompanyListServer(BaseQueryBuilder baseQueryBuilder,
                                                                   ResponseCompanyListServer response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        // An empty reply is recorded as a parse error instead of producing an empty list, so
        // callers must check the connection response code rather than the list alone.
        if (responseData != null && !responseData.equals("")) {
            try {
                // Wraps the bare reply under the key companylist so Gson can bind it to the
                // response class as a named member; for example [{"a":1},{"a":2}] becomes
                // {"companylist":[{"a":1},{"a":2}]}.
                String data = "{\"companylist\":" + responseData + "}";
                Gson gson = new Gson();
                // Replaces the local reference with a new object built from the JSON alone, so the
                // connection result held by the caller's object is not carried over by Gson.
                response = gson.fromJson(data,
                        ResponseCompanyListServer.class);
                // Reattaches the original result object so the returned response keeps the
                // connection data and codes that were already recorded on it.
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                // fromJson threw before the assignment, so response here is still the object the
                // caller passed in.
                e.printStackTrace();
                // The status description becomes "Parse Hata :
                // com.google.gson.JsonSyntaxException" and the status code is set to an empty
                // string.
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Tries the reply as JSON wrapped under root first and, if Gson rejects it, parses the same
     * text as XML; SAX and I/O failures from that second attempt propagate to the caller.
     */
    public static ResponseSymbolYurtdisi parseSymbolYurtdisi(BaseQueryBuilder baseQueryBuilder,
                                                              ResponseSymbolYurtdisi response) throws IOException, SAXException, ParserConfigurationException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                // Wrapping works like the company list case: a reply such as [..] becomes
                // {"root":[..]} so the response class can bind it to a named member.
                String data = "{\"root\":" + responseData + "}";
                Gson gson = new Gson();
                response = gson.fromJson(data, ResponseSymbolYurtdisi.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // The XML attempt rereads the untouched responseData string, not the wrapped JSON
                // text built above.
                BufferedReader br = new BufferedReader(new StringReader(responseData));
                InputSource is = new InputSource(br);
                // The XML fallback uses the MTXSymbolNewsParser handler, the same one used by the
                // two news methods below.
                BaseXmlParser baseXmlParser = new MTXSymbolNewsParser();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setContentHandler(baseXmlParser);
                // Drives the handler over the whole document; a malformed document can throw
                // SAXException out of this method instead of reaching parseError.
                xr.parse(is);

                // The handler itself records whether it considered the document valid, so success
                // here depends on its own rules rather than on the absence of exceptions.
                if (baseXmlParser.isParseSuccessfull()) {
                    // On XML success the status code is cleared to an empty string and the
                    // description set to "Parse başarılı", while the connection response code is
                    // left as it was.
                    response.getResponseResult().setStatusCode("");
                    response.getResponseResult().setStatusDescription("Parse başarılı");
                } else {
                    // Passes the handler's own message but an empty status code, unlike the CRM
                    // methods further down which also forward the handler's error code.
                    baseResponseResult = parseError(baseResponseResult, baseXmlParser.getParseErrorMessage(), "");
                    response.setResponseResult(baseResponseResult);
                }
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Unlike the root-wrapped methods, expects the reply to already be a JSON object whose keys
     * match the response class; otherwise it falls back to XML exactly as parseSymbolYurtdisi
     * does.
     */
    public static ResponseSymbolNews parseSymbolNewsListDetail(BaseQueryBuilder baseQueryBuilder,
                                                               ResponseSymbolNews response) throws IOException, SAXException, ParserConfigurationException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                final Gson gson = new Gson();
                response = gson.fromJson(responseData, ResponseSymbolNews.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                BufferedReader br = new BufferedReader(new StringReader(responseData));
                InputSource is = new InputSource(br);
                BaseXmlParser baseXmlParser = new MTXSymbolNewsParser();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setContentHandler(baseXmlParser);
                xr.parse(is);

                if (baseXmlParser.isParseSuccessfull()) {
                    response.getResponseResult().setStatusCode("");
                    response.getResponseResult().setStatusDescription("Parse başarılı");
                } else {
                    baseResponseResult = parseError(baseResponseResult, baseXmlParser.getParseErrorMessage(), "");
                    response.setResponseResult(baseResponseResult);
                }
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Keeps the caller's response object and only fills its specialNews field, because the JSON
     * reply is a bare array of items rather than an object.
     */
    public static ResponseSymbolSpecialNews parseSymbolSpecialNewsListDetail(BaseQueryBuilder baseQueryBuilder,
                                                                             ResponseSymbolSpecialNews response) throws IOException, SAXException, ParserConfigurationException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                final Gson gson = new Gson();
                // Binding to SpecialNews[].class lets Gson read a top-level JSON array directly,
                // with no wrapping key needed.
                SpecialNews[] specialNews = gson.fromJson(responseData, SpecialNews[].class);
                response.specialNews = specialNews;
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                BufferedReader br = new BufferedReader(new StringReader(responseData));
                InputSource is = new InputSource(br);
                BaseXmlParser baseXmlParser = new MTXSymbolNewsParser();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setContentHandler(baseXmlParser);
                xr.parse(is);

                if (baseXmlParser.isParseSuccessfull()) {
                    response.getResponseResult().setStatusCode("");
                    response.getResponseResult().setStatusDescription("Parse başarılı");
                } else {
                    baseResponseResult = parseError(baseResponseResult, baseXmlParser.getParseErrorMessage(), "");
                    response.setResponseResult(baseResponseResult);
                }
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }


    /**
     * Decodes the token reply and, when a token is present, also decodes the middle segment of
     * that dot-separated token into a TokenAuthorizeModel.
     */
    public static ResponseToken parseToken(BaseQueryBuilder baseQueryBuilder, ResponseToken response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {
            String data = responseData;
            try {
                final Gson gson = new Gson();
                response = gson.fromJson(data, ResponseToken.class);
                response.setResponseResult(baseResponseResult);

                // Claim decoding is skipped when the reply has no token, leaving
                // tokenAuthorizeModel at whatever value Gson produced.
                if (response.token != null) {
                    // Splits on dots; for a token "aaa.bbb.ccc" the first nextToken discards "aaa"
                    // and the second returns "bbb", the body segment.
                    StringTokenizer stringTokenizer = new StringTokenizer(response.token, ".");
                    stringTokenizer.nextToken();
                    String jwtBody = stringTokenizer.nextToken();
                    // The body segment is passed through BaseUtil.getDecode and the resulting text
                    // is then parsed as JSON on the next line.
                    String jwtBodyDecoded = BaseUtil.getDecode(jwtBody);
                    // The same Gson instance is reused for the inner JSON; a JsonSyntaxException
                    // here lands in the same catch block as a bad outer reply.
                    response.tokenAuthorizeModel = gson.fromJson(jwtBodyDecoded, TokenAuthorizeModel.class);
                    // Stores the full raw token string on the model so later code can read both
                    // the decoded claims and the original token from one object.
                    response.tokenAuthorizeModel.setToken(response.token);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Plain JSON object decode with the shared pattern: the reply must be an object matching
     * ResponseAKD, and the original result object is reattached afterwards.
     */
    public static ResponseAKD parseAkd(BaseQueryBuilder baseQueryBuilder, ResponseAKD response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {
            String data = responseData;
            try {
                final Gson gson = new Gson();
                response = gson.fromJson(data, ResponseAKD.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Same JSON object pattern as parseAkd, applied to the swap transactions reply.
     */
    public static ResponseSwapTransactions parseSwapTransactions(BaseQueryBuilder baseQueryBuilder,
                                                                 ResponseSwapTransactions response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {
            try {
                final Gson gson = new Gson();
                response = gson.fromJson(responseData, ResponseSwapTransactions.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Keeps the caller's response and stores a decoded array of OrderPrice items in its
     * orderPrices field.
     */
    public static ResponseOrderPrice parseOrderPrice(BaseQueryBuilder baseQueryBuilder, ResponseOrderPrice response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {
            try {
                final Gson gson = new Gson();
                // The TypeToken supplies the array type for a reply that is a bare JSON array; it
                // resolves to the same type as OrderPrice[].class.
                OrderPrice[] orderPrices = gson.fromJson(responseData, new TypeToken<OrderPrice[]>() {
                }.getType());

                response.orderPrices = orderPrices;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Decodes a currency reply by wrapping it under root, with no XML fallback; the declared
     * checked exceptions are never raised by this body.
     */
    public static ResponseCurrency parseCurrency(BaseQueryBuilder baseQueryBuilder, ResponseCurrency response)
            throws IOException, SAXException, ParserConfigurationException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                String data = "{\"root\":" + responseData + "}";
                Gson gson = new Gson();
                response = gson.fromJson(data, ResponseCurrency.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Plain JSON object decode of the price alarm reply using the shared pattern.
     */
    public static ResponsePriceAlarm parsePriceAlarm(BaseQueryBuilder baseQueryBuilder,
                                                     ResponsePriceAlarm response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                Gson gson = new Gson();
                response = gson.fromJson(responseData, ResponsePriceAlarm.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Reads a delimited text reply rather than JSON: "1" alone means success, a first field of "0"
     * means failure, and any other reply is a list of records whose second field is collected.
     */
    public static ResponseNewsAlarm parseNewsAlarm(BaseQueryBuilder baseQueryBuilder, ResponseNewsAlarm response) {
        // Resets the list first, so on every path, including an empty reply, the returned response
        // has a non-null list with no entries left from a previous call.
        response.newsAlarmList = new ArrayList<String>();
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                // Only the exact trimmed text "1" takes this branch; a reply such as "1;X" goes on
                // to the split below.
                if (responseData.trim().equals("1")) {
                    response.isSuccessfull = true;
                } else {
                    // data[0] is the text before the first semicolon, or the whole reply when
                    // there is none; for example the reply "0" gives ["0"] and is marked
                    // unsuccessful.
                    String[] data = responseData.trim().split(";");

                    if (data[0].equals("0")) {
                        response.isSuccessfull = false;
                    } else {
                        // Any first field other than "0" counts as success and the reply is read
                        // as records.
                        response.isSuccessfull = true;

                        // Records are separated by the two-character sequence $$, escaped because
                        // $ is a regex anchor in split; "5;AAA$$6;BBB" gives the records "5;AAA"
                        // and "6;BBB".
                        String[] newsData = responseData.trim().split("\\$\\$");
                        for (String news : newsData) {
                            String[] newsKey = news.split(";");
                            // Adds the second semicolon field of each record, so the example above
                            // yields the list AAA, BBB.
                            response.newsAlarmList.add(newsKey[1]);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Same root-wrapped JSON decode as parseCurrency, applied to monthly deposit interest data,
     * again without an XML fallback.
     */
    public static ResponseMonthlyDepositInterest parseResponseMonthlyDepositInterest
            (BaseQueryBuilder baseQueryBuilder, ResponseMonthlyDepositInterest response) throws IOException,
            SAXException, ParserConfigurationException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            try {
                String data = "{\"root\":" + responseData + "}";
                Gson gson = new Gson();
                response = gson.fromJson(data,
                        ResponseMonthlyDepositInterest.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Parses an XML acknowledgement with a dedicated handler and only updates the status on the
     * caller's response; no data is copied out of the handler.
     */
    public static ResponseResult parseCrmInsertPushId(BaseQueryBuilder baseQueryBuilder, ResponseResult response)
            throws ParserConfigurationException, SAXException, IOException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            BufferedReader br = new BufferedReader(new StringReader(responseData));
            InputSource is = new InputSource(br);
            // Unlike the news fallbacks, XML is the only format tried here, so any SAXException
            // from a non-XML reply reaches the caller directly.
            BaseXmlParser baseXmlParser = new MTXCrmInsertPushIdParser();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(baseXmlParser);
            xr.parse(is);

            // Success clears the status code and sets the "Parse başarılı" description, matching
            // the other XML paths.
            if (baseXmlParser.isParseSuccessfull()) {
                response.getResponseResult().setStatusCode("");
                response.getResponseResult().setStatusDescription("Parse başarılı");
            } else {
                // Forwards both the handler's message and its error code, so the status code
                // carries the server's code instead of the empty string used for JSON failures.
                baseResponseResult = parseError(baseResponseResult, baseXmlParser.getParseErrorMessage(),
                        baseXmlParser.getParseErrorCode());
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Parses an XML reply carrying a date-time string and copies that value onto the response only
     * when the handler reports success.
     */
    public static ResponseCRMDateTime parseCrmDateTime(BaseQueryBuilder baseQueryBuilder, ResponseCRMDateTime response)
            throws ParserConfigurationException, SAXException, IOException {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            BufferedReader br = new BufferedReader(new StringReader(responseData));
            InputSource is = new InputSource(br);
            // Declared as BaseXmlParser but built as MTXCrmDateTimeParser, which is what makes the
            // later downcast valid.
            BaseXmlParser baseXmlParser = new MTXCrmDateTimeParser();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(baseXmlParser);
            xr.parse(is);

            if (baseXmlParser.isParseSuccessfull()) {
                response.getResponseResult().setStatusCode("");
                response.getResponseResult().setStatusDescription("Parse başarılı");
                // The cast is needed because getCrmDateTime belongs to the subclass, not to the
                // declared BaseXmlParser type.
                response.setDateTime(((MTXCrmDateTimeParser) baseXmlParser).getCrmDateTime());
            } else {
                baseResponseResult = parseError(baseResponseResult, baseXmlParser.getParseErrorMessage(),
                        baseXmlParser.getParseErrorCode());
                response.setResponseResult(baseResponseResult);
                // On failure the date-time is set to an empty string, so callers always get a
                // non-null value rather than a stale one.
                response.setDateTime("");
            }
        } else {
            // The empty-reply path also sets the date-time to an empty string, keeping the same
            // guarantee on every return path.
            response.setDateTime("");
            // The resulting status description reads "Parse Hata : Reponse Null", spelled
            // differently from the other methods, so any code matching these texts must use this
            // exact form.
            baseResponseResult = parseError(baseResponseResult, "Reponse Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Uses the generic BaseXmlParser handler because the caller needs only the success or error
     * outcome of a password change, not any returned fields.
     */
    public static ResponseCRMChangePass parseCrmChangePass(BaseQueryBuilder baseQueryBuilder,
                                                           ResponseCRMChangePass response)
            throws ParserConfigurationException, SAXException, IOException {
        // Reads the result through the response each time instead of caching it, since the XML
        // paths update the caller's object in place.
        String responseData = response.getResponseResult().getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            BufferedReader br = new BufferedReader(new StringReader(responseData));
            InputSource is = new InputSource(br);
            // The base handler only collects the success flag and error message and code, which is
            // all this method consults.
            BaseXmlParser baseXmlParser = new BaseXmlParser();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(baseXmlParser);
            xr.parse(is);

            if (baseXmlParser.isParseSuccessfull()) {
                response.getResponseResult().setStatusCode("");
                response.getResponseResult().setStatusDescription("Parse başarılı");
            } else {
                BaseResponseResult baseResponseResult = parseError(response.getResponseResult(),
                        baseXmlParser.getParseErrorMessage(), baseXmlParser.getParseErrorCode());
                response.setResponseResult(baseResponseResult);
            }
        } else {
            BaseResponseResult baseResponseResult = parseError(response.getResponseResult(), "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Parses an XML reply that maps a company account number to a user id and password, and copies
     * both onto the response only on success.
     */
    public static ResponseCRMCompanyAccountNoToUserPass parseCrmCompanyAccountNoToUserPass
            (BaseQueryBuilder baseQueryBuilder, ResponseCRMCompanyAccountNoToUserPass response)
            throws ParserConfigurationException, SAXException, IOException {
        String responseData = response.getResponseResult().getConnResponseData().toString();

        if (responseData != null && !responseData.equals("")) {
            BufferedReader br = new BufferedReader(new StringReader(responseData));
            InputSource is = new InputSource(br);
            // Declared with its concrete type so getUserId and getUserPass can be called without a
            // cast, unlike parseCrmDateTime.
            MTXCrmCompanyAccountNoToUserPassParser baseXmlParser = new MTXCrmCompanyAccountNoToUserPassParser();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(baseXmlParser);
            xr.parse(is);

            if (baseXmlParser.isParseSuccessfull()) {
                response.getResponseResult().setStatusCode("");
                response.getResponseResult().setStatusDescription("Parse başarılı");
                // On failure neither field is written, so the response keeps whatever user id and
                // password it held before the call.
                response.setUserId(baseXmlParser.getUserId());
                response.setUserPassword(baseXmlParser.getUserPass());
            } else {
                BaseResponseResult baseResponseResult = parseError(response.getResponseResult(),
                        baseXmlParser.getParseErrorMessage(), baseXmlParser.getParseErrorCode());
                response.setResponseResult(baseResponseResult);
            }
        } else {
            BaseResponseResult baseResponseResult = parseError(response.getResponseResult(), "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Plain JSON object decode for the warrant categories CMS reply; the two following CMS methods
     * repeat the same steps for their own response types.
     */
    public static ResponseVarantCategoriesCMS parseVarantCategoriesCms(BaseQueryBuilder baseQueryBuilder,
                                                                       ResponseVarantCategoriesCMS response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {

            try {
                final Gson gson = new Gson();
                response = gson.fromJson(responseData,
                        ResponseVarantCategoriesCMS.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Same JSON object pattern as parseVarantCategoriesCms, binding to ResponseVarantCMS.
     */
    public static ResponseVarantCMS parseVarantCms(BaseQueryBuilder baseQueryBuilder, ResponseVarantCMS response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {

            try {
                final Gson gson = new Gson();
                response = gson.fromJson(responseData, ResponseVarantCMS.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Same JSON object pattern as the other CMS methods, binding to ResponseVarantMenuCMS.
     */
    public static ResponseVarantMenuCMS parseVarantMenuCms(BaseQueryBuilder baseQueryBuilder,
                                                           ResponseVarantMenuCMS response) {
        BaseResponseResult baseResponseResult = response.getResponseResult();
        String responseData = baseResponseResult.getConnResponseData().toString();
        if (responseData != null && !responseData.equals("")) {

            try {
                final Gson gson = new Gson();
                response = gson.fromJson(responseData, ResponseVarantMenuCMS.class);
                response.setResponseResult(baseResponseResult);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
                response.setResponseResult(baseResponseResult);
            }
        } else {
            baseResponseResult = parseError(baseResponseResult, "Response Null", "");
            response.setResponseResult(baseResponseResult);
        }

        return response;
    }

    /**
     * Mutates and returns the same result object rather than creating a new one, so callers that
     * reassign it and set it back end up with the same instance.
     */
    public static BaseResponseResult parseError(BaseResponseResult responseResult, String errorDesc, String errCode) {
        // The PARSE_ERROR connection response code is how callers can tell a reply that failed to
        // parse apart from a connection failure.
        responseResult.setConnResponseCode(BaseResponseResult.PARSE_ERROR);
        responseResult.setStatusCode(errCode);
        // Every handled failure description starts with "Parse Hata : "; for example errorDesc
        // "Response Null" gives "Parse Hata : Response Null".
        responseResult.setStatusDescription("Parse Hata : " + errorDesc);
        return responseResult;
    }

	/**
	 * Takes only the response, reads its stored reply as a JSON array of CapitalExtentItem, and
	 * stores the items as a list.
	 */
	public static ResponseCapitalExtension parseCapitalExtension(ResponseCapitalExtension response) {
		BaseResponseResult baseResponseResult = response.getResponseResult();
		String responseData = baseResponseResult.getConnResponseData().toString();

		// A guard clause returns early on an empty reply, so the try block below only ever runs
		// with non-empty text.
		if (responseData == null || responseData.equals("")) {
			baseResponseResult = parseError(baseResponseResult, "Response Null", "");
			response.setResponseResult(baseResponseResult);

			// The list is not set on this path, so it keeps whatever value the caller's response
			// already held.
			return response;
		}

		try {
			Gson gson = new Gson();
			// A reply such as [{..},{..}] becomes an array of two items; the names of the JSON
			// keys decide which item fields Gson fills.
			CapitalExtentItem[] bistDatas = gson.fromJson(responseData, CapitalExtentItem[].class);

			// Arrays.asList returns a fixed-size list backed by the array, so adding or removing
			// entries through this list throws UnsupportedOperationException.
			response.setList(Arrays.asList(bistDatas));
			response.setResponseResult(baseResponseResult);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			baseResponseResult = parseError(baseResponseResult, JsonSyntaxException.class.getName(), "");
			response.setResponseResult(baseResponseResult);
		}

		return response;
	}
}
