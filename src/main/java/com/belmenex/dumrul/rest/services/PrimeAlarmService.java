/*
 * Builds prime-event alarm requests as a JSON "when" array and a "then" array and hands both to
 * AlarmService.addAlarm. prepareWhenJsonArray reads a topic from the Topach data held by
 * DumrulManager, takes a level marker from it and pairs a topic string with the symbol and
 * optional category. prepareThenJsonArray lists one delivery entry per channel. getCondition
 * rebuilds the when array to encode its values into the PUSH URL, so both arrays always reflect
 * the same symbol and category. Listing alarms delegates to the parent with the PRIME_ALARM type.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Uses prime events
 */
@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal", "SpellCheckingInspection"})
public class PrimeAlarmService extends AlarmService {

    // Literal written into the MQTT notification data where an alarm id goes; this class never
    // substitutes it.
    private static final String ALARM_ID = "{{id}}";

    @Inject
    public PrimeAlarmService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager, NumberFormatHelper numberFormatHelper, SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
    }

    // Both arrays are built before the parent call, so a missing Topach topic throws before any
    // request is made. notifyMobile plays no part in building the then array and is only passed on
    // to the parent.
    public Call<String> addAlarm(@NonNull String symbol, String category, boolean notifyEmail, boolean notifyInApp, boolean notifyWeb, boolean notifyMobile, Long endTime, String language, @NonNull ResponseListener<String> finish) throws PrimeEventTopachException {
        return super.addAlarm(prepareWhenJsonArray(symbol, category), prepareThenJsonArray(symbol, category, language, notifyEmail, notifyInApp, notifyWeb), notifyMobile, endTime, finish);
    }

    // The PUSH entry is always added, last. The MQTT, MAIL and TRADER (web) entries are added only
    // when notifyInApp, notifyEmail and notifyWeb are set, in that order.
    private JsonArray prepareThenJsonArray(String symbolName, String category, String language, boolean notifyEmail, boolean notifyInApp, boolean notifyWeb) throws PrimeEventTopachException {
        JsonArray thenArray = new JsonArray();

        if (notifyInApp) {
            thenArray.add(createSendingCriteria(symbolName, category, SendingType.MQTT, language));
        }
        if (notifyEmail) {
            thenArray.add(createSendingCriteria(symbolName, category, SendingType.MAIL, language));
        }
        if (notifyWeb) {
            thenArray.add(createSendingCriteria(symbolName, category, SendingType.TRADER, language));
        }
        thenArray.add(createSendingCriteria(symbolName, category, SendingType.PUSH, language));

        return thenArray;
    }

    // Each entry has the shape {send:{url}, message, subject}. For MQTT the message is a
    // JSON-serialized notification. For PUSH the URL carries the symbol and the encoded condition
    // after the service key. MAIL and TRADER send the event description to their service key.
    private JsonObject createSendingCriteria(String symbolName, String category, SendingType sendingType, String language) throws PrimeEventTopachException {
        JsonObject sendingCriteria = new JsonObject();
        JsonObject send = new JsonObject();
        // Every branch sets the same subject and stores the send object under "send"; only the URL
        // and the message differ.
        switch (sendingType) {
            case MQTT:
                send.addProperty("url", sendingType.getServiceKey());
                sendingCriteria.add("send", send);
                sendingCriteria.addProperty("message", analystMessageFormater(symbolName, language));
                sendingCriteria.addProperty("subject", getSubject(language));
                break;
            case PUSH:
                // The {{event_description}} placeholder stays literal text. Example with symbol
                // ABC, no category and level lvl1: the URL ends in
                // "SYMBOL_DETAIL&eventDescription={{event_description}}&symbol=ABC&condition=contains:event.symbol.lvl1%40rt:ABC".
                // The symbol itself is appended without encoding. getCondition reads the Topach
                // data again, so this branch can also throw.
                send.addProperty("url", sendingType.getServiceKey() + "SYMBOL_DETAIL&eventDescription={{event_description}}&symbol=" + symbolName + "&condition=" + getCondition(symbolName, category));
                sendingCriteria.add("send", send);
                sendingCriteria.addProperty("message", "{{event_description}}");
                sendingCriteria.addProperty("subject", getSubject(language));
                break;
            case MAIL:
            case TRADER:
                send.addProperty("url", sendingType.getServiceKey());
                sendingCriteria.add("send", send);
                sendingCriteria.addProperty("message", "{{event_description}}");
                sendingCriteria.addProperty("subject", getSubject(language));
                break;
        }
        return sendingCriteria;
    }

    // Case-sensitive match: only exactly "tr" gets the first literal; "TR", "en" or any other
    // value gets "Event Alarm".
    private String getSubject(String lang) {
        return lang.equals("tr") ? "Olay Alarmı" : "Event Alarm";
    }

    private String getCondition(String symbolName, String category) throws PrimeEventTopachException {
        // Takes the only element of the when array and its CONTAINS list, which holds the topic
        // followed by the symbol or symbol&category.
        JsonArray containsArray = prepareWhenJsonArray(symbolName, category).get(0).getAsJsonObject().get(AlarmType.CONTAINS.getServiceKey()).getAsJsonArray();

        //TODO:Url oluştururken manuel yapıyorum, değiştirilebilir
        StringBuilder condition = new StringBuilder();
        // Each value is URL-encoded and appended after a ':' separator, so the '@' in the topic
        // becomes %40 and the '&' in symbol&category becomes %26 and does not split the PUSH URL's
        // query.
        condition.append("contains");
        for (JsonElement jsonElement : containsArray) {
            condition.append(":");
            try {
                condition.append(URLEncoder.encode(jsonElement.getAsString(), "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        return condition.toString();
    }

    private String analystMessageFormater(String symbolName, String language) {
        AnalystNotification analystNotification = new AnalystNotification();
        // Data carries the SYMBOL_DETAIL target, the symbol, a null third field and the ALARM_ID
        // literal.
        analystNotification.setData(new Data("SYMBOL_DETAIL", symbolName, null, ALARM_ID));
        // The same subject and {{event_description}} body are set twice, once under message and
        // once under aps, and then serialized with a new Gson.
        analystNotification.setMessage(new Message(new Notification(getSubject(language), "{{event_description}}")));
        analystNotification.setAps(new Aps(new Alert(getSubject(language), "{{event_description}}")));
        return new Gson().toJson(analystNotification);
    }

    private JsonArray prepareWhenJsonArray(String symbolName, String category) throws PrimeEventTopachException {
        JsonObject containsObject = new JsonObject();
        JsonArray containsArray = new JsonArray();

        JsonObject topachData = dumrulManager.getTopach();
        MAKSymbol symbol = symbolCacheManager.getSymbol(symbolName);
        // Reads mqtt.primeEvents.<kind>.topic, where kind is "derivative" when isViop() is true,
        // "index" when isBistIndex() is true, and "symbol" otherwise; isViop() is checked first.
        String levelString = JsonUtil.getValueAsString(topachData, "mqtt", "primeEvents", symbol.isViop() ? "derivative" : symbol.isBistIndex() ? "index" : "symbol", "topic");

        // A missing topic stops the alarm with the checked exception instead of picking a default
        // level.
        if (levelString == null) {
            throw new PrimeEventTopachException();
        }

        String level;
        // Only the level marker is taken from the topic. lvl3 is tested first, so a topic
        // containing both lvl3 and lvl2 yields lvl3, and a topic with neither falls back to lvl1.
        if (levelString.contains("lvl3")) {
            level = "lvl3";
        } else if (levelString.contains("lvl2")) {
            level = "lvl2";
        } else {
            level = "lvl1";
        }

        //TODO: Decide which topic will be use with how many level
        String topic = String.format((category == null || category.isEmpty()) ? "event.symbol.%s@rt" : "event.sym&cate.%s@rt", level);

        // The list holds the topic, then the match value. With level lvl2 and no category it is
        // [event.symbol.lvl2@rt, ABC]; with category X it is [event.sym&cate.lvl2@rt, ABC&X]. A
        // null category and an empty category give the same result.
        containsArray.add(topic);
        containsArray.add(((category == null || category.isEmpty()) ? symbolName : symbolName + "&" + category));

        containsObject.add(AlarmType.CONTAINS.getServiceKey(), containsArray);

        JsonArray whenArray = new JsonArray();
        // The result is a one-element array; getCondition relies on reading it at index 0.
        whenArray.add(containsObject);

        return whenArray;
    }

    public Call<String> getAllAlarms(ResponseListener<ArrayList<Alarm>> finish) {
        // Same listing as the parent, restricted to the PRIME_ALARM type.
        return getAllAlarms(AlarmTypeInner.PRIME_ALARM, finish);
    }

    // Checked exception, so every caller of addAlarm has to handle a missing Topach topic; its
    // message is fixed.
    public static class PrimeEventTopachException extends Exception{
        public PrimeEventTopachException(){
            super("Topach datasında primeEvents datası bulunamadı");
        }
    }

}
