/*
 * Creates and lists news alarms by building the JSON condition and notification payloads that the
 * inherited addAlarm takes. addAlarm pairs a 'when' array with a 'then' array. The 'when' array
 * holds one contains-condition on the news symbol. The 'then' array holds one sending criterion
 * per delivery channel, each built by createSendingCriteria from the symbol and language.
 * Notification texts carry the literal {{...}} tokens defined below, which this class never
 * replaces. getAllAlarms delegates the inherited listing with the news alarm type.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.models.alarm.AlarmTypeInner;
import com.belmenex.dumrul.rest.models.alarm.SendingType;
import com.belmenex.dumrul.rest.models.notification.Alert;
import com.belmenex.dumrul.rest.models.notification.AnalystNotification;
import com.belmenex.dumrul.rest.models.notification.Aps;
import com.belmenex.dumrul.rest.models.notification.Data;
import com.belmenex.dumrul.rest.models.notification.Message;
import com.belmenex.dumrul.rest.models.notification.Notification;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Adds news alarms and lists them.
 */
public class NewsAlarmService extends AlarmService {
    /**
     * Tokens written verbatim into messages and URLs; nothing in this class substitutes them.
     */
    private final static String ALARM_ID = "{{id}}";
    private final static String NEWSHEADLINE = "{{news_headline}}";
    private final static String NEWSID = "{{news_id}}";

    @Inject
    NewsAlarmService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit,
                     DumrulManager dumrulManager,
                     NumberFormatHelper numberFormatHelper,
                     SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
    }

    /**
     * Builds the MQTT message body: a NEWS_DETAIL data block carrying the news id and alarm id
     * tokens, plus notification and alert blocks titled with the language subject and holding the
     * headline token, all serialised to one JSON string with Gson.
     */
    private String analystMessageFormater(String language) {
        String subject = getSubject(language);
        AnalystNotification analystNotification = new AnalystNotification();
        Data data = new Data("NEWS_DETAIL", null, NEWSID, ALARM_ID);
        analystNotification.setData(data);
        Message message = new Message(new Notification(subject, NEWSHEADLINE));
        analystNotification.setMessage(message);
        analystNotification.setAps(new Aps(new Alert(subject, NEWSHEADLINE)));

        return new Gson().toJson(analystNotification);
    }

    /**
     * Returns one 'then' entry with send, message and subject keys, filled according to the
     * channel; a sending type outside the three cases returns an empty JSON object.
     */
    private JsonObject createSendingCriteria(String symbol, SendingType sendingType, String language) {
        JsonObject thenJsonObject = new JsonObject();
        JsonObject jsonSend = new JsonObject();
        String message;

        switch (sendingType) {
            case MQTT:
                jsonSend.addProperty("url", sendingType.getServiceKey());
                thenJsonObject.add("send", jsonSend);
                // The MQTT message is stored as a string property, so the notification JSON
                // appears escaped inside the outer object rather than nested.
                thenJsonObject.addProperty("message", analystMessageFormater(language));
                thenJsonObject.addProperty("subject", getSubject(language));
                break;
            case TRADER:
                jsonSend.addProperty("url", sendingType.getServiceKey());
                thenJsonObject.add("send", jsonSend);
                // The trader channel gets a plain sentence naming the symbol instead of the JSON
                // notification.
                message = showAlarmMessage(symbol, language);
                thenJsonObject.addProperty("message", message);
                thenJsonObject.addProperty("subject", getSubject(language));
                break;
            case PUSH:
                // For push, the url carries the notification as query text: the service key,
                // NEWS_DETAIL, the symbol, the id and headline tokens, then a condition. For
                // symbol X the condition part reads condition=<contains key>:news.symbol@rt:X,
                // mirroring the when array.
                jsonSend.addProperty("url", sendingType.getServiceKey() + "NEWS_DETAIL"
                        + "&symbol=" + symbol
                        + "&newsId=" + NEWSID
                        + "&newsHeadline=" + NEWSHEADLINE
                        + "&condition=" + AlarmType.CONTAINS.getServiceKey() + ":news.symbol@rt:" + symbol
                );
                thenJsonObject.add("send", jsonSend);
                thenJsonObject.addProperty("message", NEWSHEADLINE);
                // The push subject is a fixed alarm system title, Turkish for 'tr' and English
                // otherwise, unlike the other channels, which use getSubject.
                thenJsonObject.addProperty("subject", language.equals("tr") ? "Matriks Alarm Sistemi" : "Matriks Alarm System");
                break;
            default:
                break;
        }

        return thenJsonObject;
    }

    private String getSubject(String language) {
        // Any language other than 'tr' gets the English subject; language must not be null, since
        // equals is called on it.
        return language.equals("tr") ? "Haber Alarmı" : "News Alarm";
    }

    // the push criterion is always added, needPush is not consulted
    private JsonArray prepareThenJsonArray(String symbol, String language, boolean needPush, boolean needMqtt, boolean needTraderNotification) {
        // Entries are added in the order MQTT, trader, push; only the first two are optional.
        JsonArray thenJsonArray = new JsonArray();

        if (needMqtt) {
            thenJsonArray.add(createSendingCriteria(symbol, SendingType.MQTT, language));
        }

        if (needTraderNotification) {
            thenJsonArray.add(createSendingCriteria(symbol, SendingType.TRADER, language));
        }

        thenJsonArray.add(createSendingCriteria(symbol, SendingType.PUSH, language));

        return thenJsonArray;
    }

    /**
     * Condition shape: [{<contains key>: ["news.symbol@rt", symbol]}], one contains test of the
     * news symbol field against the given symbol.
     */
    private JsonArray prepareWhenJsonArray(String symbol) {
        JsonObject sendingCriteria = new JsonObject();
        JsonArray criteria = new JsonArray();
        criteria.add("news.symbol@rt");
        criteria.add(symbol);
        sendingCriteria.add(AlarmType.CONTAINS.getServiceKey(), criteria);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(sendingCriteria);

        return jsonArray;
    }

    /**
     * Only 'tr' and 'en' have texts; any other language yields an empty trader message while its
     * subject falls back to English.
     */
    private String showAlarmMessage(String symbol, String language) {
        if (language.equals("tr")) {
            return symbol + " haber alarmınız gerçekleşti!";
        } else if (language.equals("en")) {
            return "Your " + symbol + " news alarm has executed!";
        }
        return "";
    }

    /**
     * @param symbol symbol to check for alarm condition.
     * @param needPush not consulted; the push notification is always added.
     * @param needMqtt true if need to send data through MQTT when condition matches otherwise false,
     * @param needTraderNotification true if need to send notification to matriks trader when condition matches otherwise false,
     * @param askEveryTime      true if ask again after a successful notification.
     * @param expirationDate    alarm expiration date.
     * @param language          language.
     * @param alarmEventListener Listener for response.
     * @return the add alarm call.
     *
     */
    @SuppressWarnings("unused")
    public Call<String> addAlarm(String symbol,
                                 boolean needPush,
                                 boolean needMqtt,
                                 boolean needTraderNotification,
                                 boolean askEveryTime,
                                 Long expirationDate,
                                 String language,
                                 @NonNull ResponseListener<String> alarmEventListener) {
        // The symbol feeds both the condition and every notification text.
        return super.addAlarm(prepareWhenJsonArray(symbol),
                prepareThenJsonArray(symbol, language, needPush, needMqtt, needTraderNotification),
                askEveryTime,
                expirationDate,
                alarmEventListener);
    }

    /**
     * @param alarmEventListener Listener for response.
     * @return Returns list of all alarms
     *
     */
    @SuppressWarnings("unused")
    public Call<String> getAllAlarms(@NonNull ResponseListener<ArrayList<Alarm>> alarmEventListener) {
        // Passes NEWS_ALARM as the alarm type to the inherited listing, with the same listener.
        return getAllAlarms(AlarmTypeInner.NEWS_ALARM, alarmEventListener);
    }


}
