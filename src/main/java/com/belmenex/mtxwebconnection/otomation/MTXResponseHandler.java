/*
 * Turns a finished raw connection result into a typed response object, chosen by the request type
 * encoded in the result's response ID. Each handled branch follows the same path: create an empty
 * typed response and attach the raw result to it. Only when the connection code equals SUCCESSFUL
 * does an MTXParser method fill it and return the object to hand back. The query builder that
 * produced the request is passed along, so parsers and the APP_CONFIG branch can read request-side
 * details. Some branches turn parse failures into error results, others let them leave the method,
 * and the default branch returns the raw result unwrapped.
 */
package com.belmenex.mtxwebconnection.otomation;

import com.google.gson.Gson;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.parser.MTXParser;
import com.belmenex.mtxwebconnection.request.QueryBuilderAppConfig;
import com.belmenex.mtxwebconnection.response.ResponseAKD;
import com.belmenex.mtxwebconnection.response.ResponseAppConfig;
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

public class MTXResponseHandler {

    /**
     * The method is static and stateless. MTXWebConnection calls it inside the BaseTask listener
     * with the same query object that built the request. The return type is Object because each
     * branch returns a different response class, so the receiving listener must cast according to
     * the MTXRequestType it is given alongside. On a non-successful code the returned object holds
     * only the attached raw result, with nothing parsed into it here.
     */
    public static Object responseParse(BaseResponseResult baseResponseResult, BaseQueryBuilder query) {
        // The branch is picked from the response ID, not from the query's request ID, and the
        // casts of the query below rely on the two matching.
        switch (MTXRequestType.getTypeValue(baseResponseResult.getConnResponseID())) {

            // Detail and list replies share one response class and one parser, so any difference
            // between them has to be handled inside parseSymbolNewsListDetail.
            case SYMBOL_NEWS_DETAIL:
            case SYMBOL_NEWS: {
                ResponseSymbolNews responseSymbolNews = new ResponseSymbolNews();
                // The raw result is attached before any parsing, so even a failed or unparsed
                // reply still carries its code, ID and data to the listener.
                responseSymbolNews.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        // The parser's return value is assigned rather than relying on the
                        // original reference, which keeps this correct whether the parser fills
                        // the given instance or builds a new one.
                        responseSymbolNews = MTXParser.parseSymbolNewsListDetail(query, responseSymbolNews);
                    } catch (Exception ex) {
                        // Any exception is reduced to its class name and turned into an error
                        // result that replaces the attached one, so the caller still gets a
                        // ResponseSymbolNews. For example, a thrown NullPointerException yields
                        // parseError(baseResponseResult, "java.lang.NullPointerException", "").
                        // The object keeps whatever the parser had already set on it before
                        // throwing.
                        responseSymbolNews.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseSymbolNews;
            }

            case SYMBOL_NEWS_SPECIAL: {
                ResponseSymbolSpecialNews responseSymbolNewsSpecial = new ResponseSymbolSpecialNews();
                responseSymbolNewsSpecial.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        // Same guarded pattern as the news branch, with the special-news response
                        // class and parser.
                        responseSymbolNewsSpecial = MTXParser.parseSymbolSpecialNewsListDetail(query, responseSymbolNewsSpecial);
                    } catch (Exception ex) {
                        responseSymbolNewsSpecial.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseSymbolNewsSpecial;
            }

            case ORDER_PRICE: {
                ResponseOrderPrice responseOrderPrice = new ResponseOrderPrice();
                responseOrderPrice.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    // This parser call has no try/catch, so an exception it throws propagates out
                    // of responseParse to the caller instead of becoming an error result. The same
                    // holds for the swap, company list, token, AKD, price and news alarm, CMS, app
                    // config and capital extension branches.
                    responseOrderPrice = MTXParser.parseOrderPrice(query, responseOrderPrice);
                }
                return responseOrderPrice;
            }

            case SWAP_TRANACTIONS: {
                ResponseSwapTransactions responseSwapTransactions = new ResponseSwapTransactions();
                responseSwapTransactions.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseSwapTransactions = MTXParser.parseSwapTransactions(query, responseSwapTransactions);
                }
                return responseSwapTransactions;
            }

            case COMPANY_LIST_SERVER: {
                ResponseCompanyListServer responseCompanyListServer = new ResponseCompanyListServer();
                responseCompanyListServer.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseCompanyListServer = MTXParser.parseCompanyListServer(query, responseCompanyListServer);
                }
                return responseCompanyListServer;
            }

            // All four CRM branches use the guarded pattern, and their errors are recorded through
            // parseError like the news branches.
            case CRM_DATE_TIME: {
                ResponseCRMDateTime crmDateTime = new ResponseCRMDateTime();
                crmDateTime.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        crmDateTime = MTXParser.parseCrmDateTime(query, crmDateTime);
                    } catch (Exception ex) {
                        crmDateTime.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return crmDateTime;
            }

            case CRM_INSERT_PUSH_ID: {
                // Push ID insertion has no dedicated response type, so the generic ResponseResult
                // carries whatever parseCrmInsertPushId extracts.
                ResponseResult responseResult = new ResponseResult();
                responseResult.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        responseResult = MTXParser.parseCrmInsertPushId(query, responseResult);
                    } catch (Exception ex) {
                        responseResult.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseResult;
            }

            case CRM_CHANGE_PASS: {
                ResponseCRMChangePass crmChangePass = new ResponseCRMChangePass();
                crmChangePass.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        crmChangePass = MTXParser.parseCrmChangePass(query, crmChangePass);
                    } catch (Exception ex) {
                        crmChangePass.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return crmChangePass;
            }

            case CRM_COMPANY_ACCOUNT_NO_TO_USER_PASS: {
                ResponseCRMCompanyAccountNoToUserPass crmCompanyAccountNoToUserPass = new ResponseCRMCompanyAccountNoToUserPass();
                crmCompanyAccountNoToUserPass.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        crmCompanyAccountNoToUserPass = MTXParser.parseCrmCompanyAccountNoToUserPass(query, crmCompanyAccountNoToUserPass);
                    } catch (Exception ex) {
                        crmCompanyAccountNoToUserPass.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return crmCompanyAccountNoToUserPass;
            }

            case TOKEN: {
                ResponseToken responseToken = new ResponseToken();
                responseToken.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseToken = MTXParser.parseToken(query, responseToken);
                }
                return responseToken;
            }

            case AKD: {
                ResponseAKD responseAKD = new ResponseAKD();
                responseAKD.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseAKD = MTXParser.parseAkd(query, responseAKD);
                }
                return responseAKD;
            }

            // From here on the cases have no braces, so their local variables share the switch's
            // single scope. Each branch's variable name must stay unique, and no branch can read
            // another's variable, since it would not be definitely assigned on that path. All four
            // price alarm operations come back as one ResponsePriceAlarm filled by
            // parsePriceAlarm.
            case PRICE_ALARM_PUSH_ID_UPDATE:
            case PRICE_ALARM_DELETE:
            case PRICE_ALARM_LIST:
            case PRICE_ALARM_INSERT:
                ResponsePriceAlarm responsePriceAlarm = new ResponsePriceAlarm();
                responsePriceAlarm.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responsePriceAlarm = MTXParser.parsePriceAlarm(query, responsePriceAlarm);
                }
                return responsePriceAlarm;

            // Insert, delete and list news alarm replies share ResponseNewsAlarm and
            // parseNewsAlarm.
            case NEWS_ALARM_INSERT:
            case NEWS_ALARM_DELETE:
            case NEWS_ALARM_LIST:
                ResponseNewsAlarm responseNewsAlarm = new ResponseNewsAlarm();
                responseNewsAlarm.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseNewsAlarm = MTXParser.parseNewsAlarm(query, responseNewsAlarm);
                }
                return responseNewsAlarm;

            // Agreement, analytics, content and bulletin replies all use ResponseVarantCMS, while
            // categories and the menu have their own classes below.
            case CMS_AGREEMENT:
            case CMS_ANALYTICS:
            case CMS_CONTENT:
            case CMS_BULLETIN:
                ResponseVarantCMS responseVarantCMS = new ResponseVarantCMS();
                responseVarantCMS.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseVarantCMS = MTXParser.parseVarantCms(query, responseVarantCMS);
                }
                return responseVarantCMS;

            case CMS_CONTENT_CATEGORIES:
                ResponseVarantCategoriesCMS responseVarantCategoriesCMS = new ResponseVarantCategoriesCMS();
                responseVarantCategoriesCMS.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseVarantCategoriesCMS = MTXParser.parseVarantCategoriesCms(query, responseVarantCategoriesCMS);
                }
                return responseVarantCategoriesCMS;

            case CMS_VARANT_MENU:
                ResponseVarantMenuCMS responseVarantMenuCMS = new ResponseVarantMenuCMS();
                responseVarantMenuCMS.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    responseVarantMenuCMS = MTXParser.parseVarantMenuCms(query, responseVarantMenuCMS);
                }
                return responseVarantMenuCMS;

            case APP_CONFIG:
                ResponseAppConfig responseAppConfig = new ResponseAppConfig();
                responseAppConfig.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    // The cast assumes an APP_CONFIG result comes from a QueryBuilderAppConfig;
                    // any other builder type throws ClassCastException here, and it is not caught.
                    QueryBuilderAppConfig queryBuilderAppConfig = (QueryBuilderAppConfig) query;
                    // The target class comes from the builder at run time, so the shape of the
                    // configuration object is set by the caller, not by this handler.
                    Class appConfigClass = queryBuilderAppConfig.getAppConfigClass();

                    Gson gson = new Gson();
                    // Gson maps the string form of the response data straight onto that class,
                    // bypassing MTXParser. For example, data {"timeout":30} with a class that has
                    // an int timeout field gives an instance whose timeout is 30. Malformed JSON
                    // makes Gson throw, and that exception is not caught here.
                    responseAppConfig.appConfig = gson.fromJson(baseResponseResult.getConnResponseData().toString(), appConfigClass);
                }
                return responseAppConfig;

            case CAPITAL_EXTENSION:
                ResponseCapitalExtension responseCapitalExtension = new ResponseCapitalExtension();
                responseCapitalExtension.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    // parseCapitalExtension is the only parser here called without the query, so
                    // it works from the response object alone.
                    responseCapitalExtension = MTXParser.parseCapitalExtension(responseCapitalExtension);
                }
                return responseCapitalExtension;
            case SYMBOL_YURTDISI:
                ResponseSymbolYurtdisi responseSymbolWorld = new ResponseSymbolYurtdisi();
                responseSymbolWorld.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        // Guarded like the news and CRM branches: a parse exception becomes a
                        // parseError result carrying the exception's class name.
                        responseSymbolWorld = MTXParser.parseSymbolYurtdisi(query, responseSymbolWorld);
                    } catch (Exception ex) {
                        responseSymbolWorld.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseSymbolWorld;
            case CURRENCY:
                ResponseCurrency responseCurrency = new ResponseCurrency();
                responseCurrency.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {

                    try {
                        responseCurrency = MTXParser.parseCurrency(query, responseCurrency);
                    } catch (Exception ex) {
                        responseCurrency.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseCurrency;
            case MONTHLYDEPOSITEINTEREST:
                ResponseMonthlyDepositInterest responseMonthlyDepositeInterest = new ResponseMonthlyDepositInterest();
                responseMonthlyDepositeInterest.setResponseResult(baseResponseResult);
                if (baseResponseResult.getConnResponseCode() == BaseResponseResult.SUCCESSFUL) {
                    try {
                        responseMonthlyDepositeInterest = MTXParser.parseResponseMonthlyDepositInterest(query, responseMonthlyDepositeInterest);
                    } catch (Exception ex) {
                        responseMonthlyDepositeInterest.setResponseResult(MTXParser.parseError(baseResponseResult, ex.getClass().getName(), ""));
                    }
                }
                return responseMonthlyDepositeInterest;
            default:
                // Request types with no branch get the raw BaseResponseResult itself back,
                // whatever its code. These include NEWS_DATE_TIME, USER_AGREEMENT and
                // SYMBOLNAMEFROMTEXT, which MTXWebConnection does configure, so listeners for them
                // must cast to that class.
                return baseResponseResult;
        }
    }
}
