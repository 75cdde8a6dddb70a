/*
 * Sends query builders through MTXWebConnection to hosts that StandInServer answers and checks the
 * parsed replies. The cases are a symbol news list guarded by a password built from a date token,
 * a price alarm insert, list and delete cycle on the CMS endpoint, and a news alarm cycle. The
 * request helper registers one listener per query on a single connection and pumps the main looper
 * until every reply slot is filled. Replies are therefore matched to queries by position, not by
 * arrival order.
 */
package com.belmenex.mtxwebconnection.otomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.request.QueryBuilderCMS;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsAlarm;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.request.QueryBuilderSymbolNews;
import com.belmenex.mtxwebconnection.response.ResponseNewsAlarm;
import com.belmenex.mtxwebconnection.response.ResponsePriceAlarm;
import com.belmenex.mtxwebconnection.response.ResponseSymbolNews;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MTXWebConnectionTest {

    /**
     * The port comes from the system property standin.https.port, 443 when unset, and is appended
     * to each host so the same hosts can be served on another port.
     */
    private static final String PORT = ":" + Integer.getInteger("standin.https.port", 443);
    private static final String DATA_HOST = "https://web.findata.example" + PORT + "/FinanceDataCenter/";
    private static final String CMS = "https://cms.example" + PORT + "/mobilecms/service/processweb.ashx";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** Sends the queries on one connection, all at once, and runs the main looper until each has its reply. */
    private static List<Object> request(BaseQueryBuilder... queries) throws InterruptedException {
        List<Object> replies = new ArrayList<>();
        MTXWebConnection connection = new MTXWebConnection();
        for (BaseQueryBuilder query : queries) {
            // The slot is reserved with null before the call, so the listener writes to a fixed
            // index whatever order the replies come in, and a remaining null marks a reply still
            // pending.
            int index = replies.size();
            replies.add(null);
            connection.makeRequest((type, response) -> {
                // The reply type must match the query's request id, which catches a reply
                // delivered to the wrong listener.
                assertEquals(query.getRequestID(), type.getValue());
                replies.set(index, response);
            }, query);
        }
        // At most 500 rounds of 20 ms, about 10 s. On timeout the list comes back with nulls still
        // in it, and the caller's cast or assertion then fails.
        for (int i = 0; i < 500 && replies.contains(null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return replies;
    }

    /**
     * Fetches the date token the news password is built from and returns the reply data as a
     * string.
     */
    private static String dateToken() throws InterruptedException {
        QueryBuilderNewsDateTime date = new QueryBuilderNewsDateTime();
        date.setUrl(DATA_HOST + "Date.aspx");
        return String.valueOf(((BaseResponseResult) request(date).get(0)).getConnResponseData());
    }

    private static QueryBuilderSymbolNews news(String symbol, String password) {
        QueryBuilderSymbolNews news = new QueryBuilderSymbolNews();
        news.setUrl(DATA_HOST + "IMKB-OZEL/Default.aspx");
        news.setSymbolName(symbol);
        news.setPassword(password);
        return news;
    }

    @Test
    public void newsListOfASymbolAfterTheDateToken() throws Exception {
        // The token comes first because both news passwords are made from it.
        String token = dateToken();

        // two requests in flight on one connection each reach their own listener
        List<Object> replies = request(news("GARAN", token + "|DATAVENDOR"), news("", token + "|DATAVENDOR"));

        ResponseSymbolNews garan = (ResponseSymbolNews) replies.get(0);
        // Response code 1 and one news item whose title starts with the symbol. The second query,
        // with an empty symbol, gets all four items.
        assertEquals(1, garan.getResponseResult().getConnResponseCode());
        assertEquals(1, garan.root.length);
        assertTrue(garan.root[0].baslik.startsWith("GARAN"));
        assertEquals(4, ((ResponseSymbolNews) replies.get(1)).root.length);
    }

    @Test
    public void newsWithAWrongPasswordIsAConnectionError() throws Exception {
        String token = dateToken();

        // Only the part after the bar differs from the password that works.
        ResponseSymbolNews reply = (ResponseSymbolNews) request(news("GARAN", token + "|OTHER")).get(0);

        // A wrong password yields response code 6 and leaves root null rather than an empty array.
        assertEquals(6, reply.getResponseResult().getConnResponseCode());
        assertEquals(null, reply.root);
    }

    /**
     * Every alarm query uses the same device id, so insert, list and delete act on the same
     * alarms.
     */
    private static QueryBuilderCMS alarm(MTXRequestType type) {
        QueryBuilderCMS query = new QueryBuilderCMS(type.getValue());
        query.setUrl(CMS);
        query.setDeviceIdGOOGLE("push-test-1");
        return query;
    }

    @Test
    public void priceAlarmRoundTrip() throws Exception {
        QueryBuilderCMS insert = alarm(MTXRequestType.PRICE_ALARM_INSERT);
        insert.setSymbolName("THYAO");
        insert.setPrice(320.5);
        insert.setCompareType(1);
        ResponsePriceAlarm inserted = (ResponsePriceAlarm) request(insert).get(0);
        // errFlag false means the insert went through.
        assertFalse(inserted.result.errFlag);

        ResponsePriceAlarm listed = (ResponsePriceAlarm) request(alarm(MTXRequestType.PRICE_ALARM_LIST)).get(0);
        assertEquals(1, listed.result.items.length);
        assertEquals("THYAO", listed.result.items[0].symbol);
        // A delta of 0 demands the exact price back.
        assertEquals(320.5, listed.result.items[0].price, 0);

        QueryBuilderCMS delete = alarm(MTXRequestType.PRICE_ALARM_DELETE);
        // The delete goes by the id from the list reply, not by symbol.
        delete.setDelReminderID(listed.result.items[0].iD);
        ResponsePriceAlarm deleted = (ResponsePriceAlarm) request(delete).get(0);
        assertFalse(deleted.result.errFlag);
        // The delete reply carries the list as it stands afterward, empty once the only alarm is
        // gone.
        assertEquals(0, deleted.result.items.length);
    }

    @Test
    public void newsAlarmListFollowsInsertAndDelete() throws Exception {
        String url = "https://news-alarm.example" + PORT + "/Services/ReminderHaber/Process.aspx";
        // The insert uses a constructor with an extra string argument that list and delete do not
        // take.
        QueryBuilderNewsAlarm insert = new QueryBuilderNewsAlarm(MTXRequestType.NEWS_ALARM_INSERT.getValue(), "5551234567");
        insert.setUrl(url);
        insert.setPhoneCode("device-7");
        insert.setSymbolName("ASELS");
        assertTrue(((ResponseNewsAlarm) request(insert).get(0)).isSuccessfull);

        QueryBuilderNewsAlarm list = new QueryBuilderNewsAlarm(MTXRequestType.NEWS_ALARM_LIST.getValue());
        list.setUrl(url);
        list.setPhoneCode("device-7");
        ResponseNewsAlarm listed = (ResponseNewsAlarm) request(list).get(0);
        // The list for the device holds exactly the one symbol inserted.
        assertEquals(List.of("ASELS"), listed.newsAlarmList);

        QueryBuilderNewsAlarm delete = new QueryBuilderNewsAlarm(MTXRequestType.NEWS_ALARM_DELETE.getValue());
        delete.setUrl(url);
        delete.setPhoneCode("device-7");
        delete.setSymbolName("ASELS");
        assertTrue(((ResponseNewsAlarm) request(delete).get(0)).isSuccessfull);
        // Repeating the delete fails, since the symbol is no longer on the list.
        assertFalse(((ResponseNewsAlarm) request(delete).get(0)).isSuccessfull);
    }
}
