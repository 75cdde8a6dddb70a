/*
 * Creates and lists price alarms for a symbol by turning the user's choices into the when/then
 * JSON arrays that the inherited AlarmService calls take. addAlarm builds a single when condition
 * from the symbol, quote field, comparison and threshold, and a then list with one delivery entry
 * per chosen channel, each holding a url, a subject and a message. Messages come from
 * showAlarmMessage, which formats the threshold with the symbol's decimal count from
 * SymbolCacheManager, two decimals when the symbol is not cached, and no decimals for volume,
 * trade count and lot conditions. getAllAlarms fixes the inherited listing to the price alarm
 * type.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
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
 * This class applies the api end point to create price alarms.
 */
public class PriceAlarmService extends AlarmService{
    /**
     * Literal token put into the notification data as the alarm id; nothing in this class replaces
     * it, so the serialized JSON carries the text {{id}} as is.
     */
    private static final String ALARM_ID = "{{id}}";

    /**
     * Decimal count used for thresholds whenever the symbol is missing from the cache.
     */
    private static final int FRACTION_COUNT = 2;

    /**
     * The number formatter and symbol cache are passed up to AlarmService; the numberFormatHelper
     * and symbolCacheManager fields used below are inherited from there.
     */
    @Inject
    PriceAlarmService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager, NumberFormatHelper numberFormatHelper, SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
    }


    /**
     * Builds the MQTT message body: a notification object with SYMBOL_DETAIL data for the symbol,
     * and the same title and text placed in both the message/notification part and the aps/alert
     * part.
     */
    private String analystMessageFormater(AlarmType alarmType, AlarmConditionType alarmConditionType, String symbol, Double value, String language) {
        String title = getSubject(language);
        String message = showAlarmMessage(alarmType, alarmConditionType, symbol, value, language);

        AnalystNotification analystNotification = new AnalystNotification();
        analystNotification.setData(new Data("SYMBOL_DETAIL", symbol, null, ALARM_ID));
        analystNotification.setMessage(new Message(new Notification(title, message)));
        analystNotification.setAps(new Aps(new Alert(title, message)));

        // The result is a string, so the MQTT entry later holds JSON text inside a string property
        // rather than a nested object.
        return new Gson().toJson(analystNotification);
    }

    /**
     * Create json object when send option select.
     *
     * @param symbol             equity
     * @param sendingType        send option
     * @param alarmType          greater,less than etc.
     * @param alarmConditionType bid,ask, last price etc.
     * @param value              price
     * @param language           localized message.
     * @return sending criteria
     */
    private JsonObject createSendingCriteria(String symbol, SendingType sendingType, AlarmType alarmType, AlarmConditionType alarmConditionType, Double value, String language) {
        JsonObject jsonObject = new JsonObject();
        JsonObject send = new JsonObject();

        // Each case fills send.url, message and subject; a sending type outside these three cases
        // leaves both objects empty and the method returns {}.
        switch (sendingType) {
            case MQTT:
                send.addProperty("url", SendingType.MQTT.getServiceKey());
                jsonObject.add("send", send);
                // Unlike the other channels, the MQTT message is the serialized notification from
                // analystMessageFormater, not the plain alarm text.
                jsonObject.addProperty("message", analystMessageFormater(alarmType, alarmConditionType, symbol, value, language));
                jsonObject.addProperty("subject", getSubject(language));

                break;
            case PUSH:
                String pushAlarmUrl = SendingType.PUSH.getServiceKey();
                // The cache lookup only sets the decimal count for the threshold written into the
                // url; a miss keeps FRACTION_COUNT.
                MAKSymbol symbolObject = symbolCacheManager.getSymbol(symbol);

                int fraction = FRACTION_COUNT;
                if (symbolObject != null) {
                    fraction = symbolObject.getFraction().intValue();
                }

                // Example: symbol ABC, type key G, condition key L and value 12.5 with two
                // decimals give the push service key followed by
                // SYMBOL_DETAIL&symbol=ABC&condition=G:ABC.L@rt: and 12.5 formatted to two
                // decimals.
                send.addProperty("url", pushAlarmUrl + "SYMBOL_DETAIL" + "&symbol=" + symbol + "&condition=" +
                        alarmType.getServiceKey() + ":" + symbol + "." + alarmConditionType.getServiceKey() + "@rt:" + numberFormatHelper.format(value.doubleValue(),fraction));
                jsonObject.add("send", send);
                jsonObject.addProperty("message", showAlarmMessage(alarmType, alarmConditionType, symbol, value, language));
                // The push subject is not taken from getSubject: it names the alarm system instead
                // of a price alarm, and is Turkish only when language is exactly tr.
                jsonObject.addProperty("subject", language.equals("tr") ? "Acme Alarm Sistemi" : "Acme Alarm System");
                break;
            case TRADER:
                send.addProperty("url", SendingType.TRADER.getServiceKey());
                jsonObject.add("send", send);
                jsonObject.addProperty("message", showAlarmMessage(alarmType, alarmConditionType, symbol, value, language));
                jsonObject.addProperty("subject", getSubject(language));
                break;
        }
        return jsonObject;
    }

    /**
     * Returns the Turkish title only for exactly tr and the English one for every other code,
     * including en and unrecognised codes; a null language fails with NullPointerException at
     * equals.
     */
    private String getSubject(String language) {
        String title;
        if (language.equals("tr")) {
            title = "Fiyat Alarm\u0131";
        } else {
            title = "Price Alarm";
        }
        return title;
    }

    /***
     * Push criteria is always added; MQTT and trader criteria only when toggled.
     *
     * @param symbol equity
     * @param alarmConditionType bid,ask etc.
     * @param alarmType greater,less than
     * @param value price
     * @param language localized message
     * @param togglePush push option
     * @param toggleMQTT MQTT option
     * @param toggleTrader trader option
     * @return json array
     */
    private JsonArray prepareThenJsonArray(String symbol, AlarmConditionType alarmConditionType, AlarmType alarmType, double value, String language, boolean togglePush, boolean toggleMQTT, boolean toggleTrader) {
        // Entries are added in a fixed order, MQTT, then trader, then push, so push is always the
        // last element and the array is never empty.
        JsonArray thenArray = new JsonArray();

        if (toggleMQTT) {
            thenArray.add(createSendingCriteria(symbol, SendingType.MQTT, alarmType, alarmConditionType, value, language));
        }
        if (toggleTrader) {
            thenArray.add(createSendingCriteria(symbol, SendingType.TRADER, alarmType, alarmConditionType, value, language));
        }

        // value is boxed to a non-null Double here, so the unboxing inside createSendingCriteria
        // and showAlarmMessage cannot fail on this path.
        thenArray.add(createSendingCriteria(symbol, SendingType.PUSH, alarmType, alarmConditionType, value, language));

        return thenArray;
    }

    /**
     * Create json array when object
     *
     * @param symbol             equity
     * @param alarmConditionType bid,ask, last price etc.
     * @param alarmType          traverse
     * @param value              price
     * @return when array
     */
    private JsonArray prepareWhenJsonArray(String symbol, AlarmConditionType alarmConditionType, AlarmType alarmType, double value) {
        // Builds a one-element array holding an object keyed by the alarm type's service key,
        // whose value is the pair of the quote reference and the threshold; e.g. ABC, condition
        // key L, type key G and 12.5 give [{"G":["ABC.L@rt",12.5]}].
        JsonObject ifJsonObject = new JsonObject();
        JsonArray parameterArr = new JsonArray();
        parameterArr.add(String.format("%s.%s@rt", symbol, alarmConditionType.getServiceKey()));
        parameterArr.add(value);
        ifJsonObject.add(alarmType.getServiceKey(), parameterArr);

        JsonArray whenArray = new JsonArray();
        whenArray.add(ifJsonObject);

        return whenArray;
    }

    /**
     * Returns the localized alarm message.
     *
     * @param alarmType          traverse
     * @param alarmConditionType ask,bid,last price etc.
     * @param symbol             equity
     * @param target             price
     * @param language           localized message
     * @return alarm message
     */
    private String showAlarmMessage(AlarmType alarmType, AlarmConditionType alarmConditionType, String symbol, Double target, String language) {
        // Stays empty for any language other than tr or en, so such alarms carry an empty message.
        String message = "";
        // Volume, trade count and lot conditions are printed with zero decimals instead of the
        // symbol's price precision.
        boolean isDefaultFraction = alarmConditionType.equals(AlarmConditionType.TOTAL_VOLUME) || alarmConditionType.equals(AlarmConditionType.LAST_PROCESS_COUNT) || alarmConditionType.equals(AlarmConditionType.TOTAL_LOT);

        if (language.equals("tr")) {
            // A null target skips formatting and the cache lookup and yields the generic text with
            // just the symbol.
            if (target != null) {

                MAKSymbol symbolObject = symbolCacheManager.getSymbol(symbol);

                int fraction = FRACTION_COUNT;
                if (symbolObject != null) {
                    fraction = symbolObject.getFraction().intValue();
                }
                // Example: a cached fraction of 4 formats 12.5 with four decimals; for TOTAL_LOT
                // the same value is then reformatted with zero decimals and that string is used.
                String strValue = numberFormatHelper.format(target.doubleValue(), fraction);
                if (isDefaultFraction) {
                    fraction = 0;
                    strValue = numberFormatHelper.format(target.doubleValue(), fraction);
                }

                // The switch only picks the condition phrase; a condition not listed leaves
                // message as the empty string, which then goes into the format call as is.
                switch (alarmConditionType) {
                    case BUYING:
                        message = "al\u0131\u015f fiyat";
                        break;
                    case SELLING:
                        message = "sat\u0131\u015f fiyat";
                        break;
                    case LAST_PRICE:
                        message = "son fiyat";
                        break;
                    case TOTAL_VOLUME:
                        message = "g\u00fcnl\u00fck hacim miktar";
                        break;
                    case LAST_PROCESS_COUNT:
                        message = "son i\u015flem miktar";
                        break;
                    case TOTAL_LOT:
                        message = "toplam lot miktar";
                        break;
                }

                // Any alarm type other than GREATER gets the less-than-or-equal phrase.
                message = String.format("%s %s de\u011feri %s %s ko\u015fulu ger\u00e7ekle\u015fti.", symbol, message,
                        alarmType.equals(AlarmType.GREATER) ? "b\u00fcy\u00fck e\u015fittir" : "k\u00fc\u00e7\u00fck e\u015fittir", strValue);
            } else {
                message = symbol + " fiyat alarm\u0131n\u0131z ger\u00e7ekle\u015fti!";
            }
        } else if (language.equals("en")) {
            // In English, CONTAINS is checked before the target, so it always produces the news
            // alarm text whether or not a target is given.
            if (alarmType.equals(AlarmType.CONTAINS)) {
                message = "Your " + symbol + " news alarm has executed!";
            } else {
                if (target != null) {

                    MAKSymbol symbolObject = symbolCacheManager.getSymbol(symbol);

                    int fraction = FRACTION_COUNT;
                    if (symbolObject != null) {
                        fraction = symbolObject.getFraction().intValue();
                    }

                    String strValue = numberFormatHelper.format(target.doubleValue(), fraction);
                    if (isDefaultFraction) {
                        fraction = 0;
                        strValue = numberFormatHelper.format(target.doubleValue(), fraction);
                    }

                    // Same condition-to-phrase mapping as the Turkish branch, with the same empty
                    // fallback for unlisted conditions.
                    switch (alarmConditionType) {
                        case BUYING:
                            message = "bid price";
                            break;
                        case SELLING:
                            message = "ask price";
                            break;
                        case LAST_PRICE:
                            message = "last price";
                            break;
                        case TOTAL_VOLUME:
                            message = "total volume amount";
                            break;
                        case LAST_PROCESS_COUNT:
                            message = "last process count";
                            break;
                        case TOTAL_LOT:
                            message = "total lot amount";
                            break;
                    }

                    // Joins symbol, condition phrase, comparison phrase and formatted target in
                    // that order; any type other than GREATER is described as less than or equal.
                    message = String.format("%s %s %s %s condition is triggered.", symbol, message, alarmType.equals(AlarmType.GREATER) ? " greater than or equal" : " less than or equal", strValue);
                } else {
                    message = "Your " + symbol + " price alarm took place!";
                }
            }
        }

        return message;
    }

    /**
     * The method add price alarm.
     */
    public Call<String> addAlarm(String symbol, AlarmConditionType alarmConditionType, @NonNull AlarmType alarmType, double value, boolean togglePush, boolean toggleMQTT, boolean toggleTrader, boolean repeat, Long expireDate, String language, ResponseListener<String> listener) {

        // The when condition and the then deliveries are built separately from the same symbol,
        // condition, type and value, so both always describe the same threshold.
        JsonArray whenArray = prepareWhenJsonArray(symbol, alarmConditionType, alarmType, value);
        JsonArray thenArray = prepareThenJsonArray(symbol, alarmConditionType, alarmType, value, language, togglePush, toggleMQTT, toggleTrader);

        // The repeat flag, optional expiry and listener are passed unchanged to
        // AlarmService.addAlarm together with the two arrays, and its call is returned to the
        // caller.
        return super.addAlarm(whenArray, thenArray, repeat, expireDate, listener);
    }



    /**
     * Get all price alarms of the user.
     */
    public Call<String> getAllAlarms(ResponseListener<ArrayList<Alarm>> listener) {
        // Differs from the inherited listing only by fixing the type argument to
        // SYMBOL_PRICE_ALARM.
        return super.getAllAlarms(AlarmTypeInner.SYMBOL_PRICE_ALARM, listener);
    }

}
