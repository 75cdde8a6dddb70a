/*
 * Translates one query builder into BaseParameters for BaseTask and routes the finished reply back
 * to a listener. makeRequest stores the listener and builds fresh parameters, whose URL, body,
 * encodings, method and headers depend on the query's request type. It then calls startWebTask.
 * startWebTask reads both fields at that moment, so it depends on makeRequest having run first.
 * Its callback turns the raw result into a typed object through MTXResponseHandler.responseParse
 * and passes it, with the type taken from the response ID, to the stored listener.
 */
package com.belmenex.mtxwebconnection.otomation;

import android.util.Log;

import com.belmenex.basewebconnection.BaseParameters;
import com.belmenex.basewebconnection.base.BaseConnMethodType;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.listener.BaseResponseListener;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.basewebconnection.task.BaseTask;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.request.QueryBuilderAKD;
import com.belmenex.mtxwebconnection.request.QueryBuilderCMS;
import com.belmenex.mtxwebconnection.request.QueryBuilderCRM;
import com.belmenex.mtxwebconnection.request.QueryBuilderCapitalExtend;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsAlarm;
import com.belmenex.mtxwebconnection.request.QueryBuilderToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends one query through BaseTask and hands the parsed reply to the listener given with that
 * query.
 */
public class MTXWebConnection {

    /**
     * Rebuilt by every makeRequest call; BaseTask receives this instance when startWebTask runs.
     */
    BaseParameters baseParameters;
    /**
     * Replaced by every makeRequest call and read once by startWebTask.
     */
    MTXResponseListener mtxResponseListener;

    public MTXWebConnection() {
    }

    public void makeRequest(MTXResponseListener listener, final BaseQueryBuilder query) {

        // A null query logs an error and returns before any field changes, so no task starts and
        // the listener is never called for it.
        if(query == null){
            Log.e(MTXWebConnection.class.getSimpleName(),"query is NULL!!!");
            return;
        }

        mtxResponseListener = listener;
        baseParameters = new BaseParameters();

        // Each case copies the URL and request ID into the parameters, and most also copy the
        // query body. Settings not touched here keep whatever BaseParameters holds by default, and
        // types with no case reach startWebTask with a fresh, unconfigured parameter object.
        switch (MTXRequestType.getTypeValue(query.getRequestID())) {

            // News date-time requests send only the URL, with no query body.
            case NEWS_DATE_TIME:
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case SYMBOL_NEWS_DETAIL:
            case SYMBOL_NEWS:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case SYMBOL_NEWS_SPECIAL:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());

                break;

            case ORDER_PRICE:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case USER_AGREEMENT:
                // User agreement text is both requested and decoded as windows-1254.
                baseParameters.setRequestEncoding("windows-1254");
                baseParameters.setResponsetEncoding("windows-1254");
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case SWAP_TRANACTIONS:
                // Swap transactions use ISO-8859-9 for both the request and the response.
                baseParameters.setRequestEncoding("iso-8859-9");
                baseParameters.setResponsetEncoding("iso-8859-9");
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case COMPANY_LIST_SERVER:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case CRM_DATE_TIME:
            case CRM_INSERT_PUSH_ID:
            case CRM_CHANGE_PASS:
            case CRM_COMPANY_ACCOUNT_NO_TO_USER_PASS:
                // All four CRM types must be built with QueryBuilderCRM, or this cast throws. They
                // are sent as POST with the builder's SOAP action, so body and action come from
                // the same builder.
                QueryBuilderCRM queryBuilderCRM = (QueryBuilderCRM) query;
                baseParameters.setRequestMethodType(BaseConnMethodType.POST_REQUEST);
                baseParameters.setRequestSOAPAction(queryBuilderCRM.getSOAPAction());
                baseParameters.setStrConnectionQuery(queryBuilderCRM.createQuery());
                baseParameters.setStrConnectionURL(queryBuilderCRM.getConnectionURL());
                baseParameters.setConnRequestID(queryBuilderCRM.getRequestID());
                break;

            case AKD:
                QueryBuilderAKD queryBuilderAKD = (QueryBuilderAKD) query;
                baseParameters.setStrConnectionQuery(queryBuilderAKD.createQuery());
                baseParameters.setStrConnectionURL(queryBuilderAKD.getConnectionURL());
                // An empty token yields an empty authorization value; otherwise the token is
                // prefixed with "jwt ", so token abc becomes "jwt abc". The token must be
                // non-null, since equals is called on it.
                String authorizeText = (!queryBuilderAKD.getToken().equals("")) ? "jwt " + queryBuilderAKD.getToken() : "";
                baseParameters.setRequestAuthorize(authorizeText);
                baseParameters.setConnRequestID(queryBuilderAKD.getRequestID());
                break;

            case TOKEN:
                QueryBuilderToken queryBuilderToken = (QueryBuilderToken) query;
                baseParameters.setStrConnectionQuery(queryBuilderToken.createQuery());
                baseParameters.setStrConnectionURL(queryBuilderToken.getConnectionURL());
                // Token requests mark the client type as "M" and put the builder's method name,
                // not a token, into the authorization setting.
                baseParameters.setRequestClientType("M");
                baseParameters.setRequestAuthorize(queryBuilderToken.getMethotName());
                baseParameters.setConnRequestID(queryBuilderToken.getRequestID());
                break;

            // Price alarm types are routed together with the CMS types, so they must arrive as
            // QueryBuilderCMS, and all of them are posted with the builder's body.
            case PRICE_ALARM_INSERT:
            case PRICE_ALARM_PUSH_ID_UPDATE:
            case PRICE_ALARM_DELETE:
            case PRICE_ALARM_LIST:
            case CMS_AGREEMENT:
            case CMS_ANALYTICS:
            case CMS_CONTENT:
            case CMS_BULLETIN:
            case CMS_CONTENT_CATEGORIES: {
                QueryBuilderCMS queryBuilderCMS = (QueryBuilderCMS) query;
                baseParameters.setRequestMethodType(BaseConnMethodType.POST_REQUEST);
                baseParameters.setStrConnectionQuery(queryBuilderCMS.createQuery());
                baseParameters.setStrConnectionURL(queryBuilderCMS.getConnectionURL());
                baseParameters.setConnRequestID(queryBuilderCMS.getRequestID());
                break;
            }

            case SYMBOLNAMEFROMTEXT:
                baseParameters.setRequestMethodType(BaseConnMethodType.POST_REQUEST);
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case NEWS_ALARM_INSERT:
            case NEWS_ALARM_DELETE:
            case NEWS_ALARM_LIST:
                QueryBuilderNewsAlarm queryBuilderNewsAlarm = (QueryBuilderNewsAlarm) query;
                // News alarm requests get a timeout of 4000 in BaseParameters' units and a
                // form-encoded content type declaring ISO-8859-9 as the charset.
                baseParameters.setTimeOut(4000);
                baseParameters.setRequestContentType("application/x-www-form-urlencoded;");
                baseParameters.setRequestContentTypeCharset("charset=ISO-8859-9");
                try {
                    // The whole query is URL-encoded as UTF-8 into a single form field named
                    // param, so a query a b&c is sent as param=a+b%26c. Java always supports
                    // UTF-8, so the catch is not reached in practice; if it were, it would only
                    // print a trace and leave the body unset.
                    baseParameters.setStrConnectionQuery("param=" + URLEncoder.encode(queryBuilderNewsAlarm.createQuery(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                baseParameters.setStrConnectionURL(queryBuilderNewsAlarm.getConnectionURL());
                baseParameters.setConnRequestID(queryBuilderNewsAlarm.getRequestID());
                break;

            case CMS_VARANT_MENU:
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());

            case APP_CONFIG:
                // App config needs only the URL and request ID, and its reply is mapped by Gson in
                // MTXResponseHandler.
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            case CAPITAL_EXTENSION:
                // Capital extension requests must come as QueryBuilderCapitalExtend, or this cast
                // throws.
                QueryBuilderCapitalExtend queryBuilderCapitalExtend = (QueryBuilderCapitalExtend) query;
                baseParameters.setStrConnectionQuery(queryBuilderCapitalExtend.createQuery());
                baseParameters.setStrConnectionURL(queryBuilderCapitalExtend.getConnectionURL());
                baseParameters.setConnRequestID(queryBuilderCapitalExtend.getRequestID());
                break;

            case CURRENCY:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;
            case MONTHLYDEPOSITEINTEREST:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;
            case SYMBOL_YURTDISI:
                baseParameters.setStrConnectionQuery(query.createQuery());
                baseParameters.setStrConnectionURL(query.getConnectionURL());
                baseParameters.setConnRequestID(query.getRequestID());
                break;

            default:
                break;
        }

        // The task starts for every non-null query, including types that matched no case above.
        startWebTask(query);
    }

    public void startWebTask(final BaseQueryBuilder query) {
        // Copied when the task is created, so the callback reports to the listener of the request
        // that started this task even if a later makeRequest replaces the field.
        final MTXResponseListener listener = mtxResponseListener;
        BaseTask baseTask = new BaseTask(new BaseResponseListener() {

            @Override
            public void onBaseConnectionResponse(BaseResponseResult baseResponseResult) {
                // The type given to the listener comes from the response ID. responseParse
                // receives the query captured here, so builder-specific data such as the
                // APP_CONFIG target class is available to it.
                listener.onMTXConnectionResponse(MTXRequestType.getTypeValue(baseResponseResult.getConnResponseID()), MTXResponseHandler.responseParse(baseResponseResult, query));
            }
        }, baseParameters);
        // Runs BaseTask with the parameters built by the preceding makeRequest; the listener is
        // called from BaseTask's response callback.
        baseTask.execute();
    }
}
