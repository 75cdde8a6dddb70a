/*
 * Base for alarm rule services. Each request creates a Retrofit interface via createService and
 * resolves its endpoint from discovery under rest/arf_v2. It passes "jwt " plus the current token
 * as the first argument, enqueues the call asynchronously and returns the Call so callers can
 * cancel it. Single and bulk rule reads return raw JSON strings that org.json parses into Alarm
 * objects; new rules are written with Gson's JsonObject. Delete and update judge success by the
 * literal body "OK". addAlarm and getAllAlarms are protected, which leaves the when/then arrays
 * and the category filter to subclasses or package code.
 */
package com.belmenex.dumrul.rest.services;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.models.alarm.AlarmTypeInner;
import com.belmenex.dumrul.rest.models.alarm.Sending;
import com.belmenex.dumrul.rest.models.alarm.SendingType;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AlarmRequestsRetrofitInterface;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.net.UnknownServiceException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Abstract, with a package-private constructor, so concrete alarm services must sit in this
 * package and pass their Retrofit and collaborators up.
 */
public abstract class AlarmService extends BaseService {

    protected NumberFormatHelper numberFormatHelper;
    protected SymbolCacheManager symbolCacheManager;

    AlarmService(Retrofit retrofit, DumrulManager dumrulManager, NumberFormatHelper numberFormatHelper, SymbolCacheManager symbolCacheManager) {
        super(retrofit, dumrulManager);
        this.numberFormatHelper = numberFormatHelper;
        this.symbolCacheManager = symbolCacheManager;
    }

    /**
     * Convert getRule service response to Alarm object
     */
    private Alarm convertGetAlarmResponse(String response) throws JSONException {
        // Expects a document shaped like {rule:{when:[...], then:[...], owner, rule_id,
        // is_news_rule}, active?}. A missing required key makes org.json throw JSONException,
        // which every caller in this class turns into onFail.
        Alarm alarm = new Alarm();
        ArrayList<Sending> sendings = new ArrayList<>();

        JSONObject responseObj = new JSONObject(response);
        JSONObject ruleObj = responseObj.getJSONObject("rule");
        JSONArray whenArray = ruleObj.getJSONArray("when");
        // Each when entry is classified by its key: GREATER or LESS makes a price alarm, and
        // anything else is read as CONTAINS. When there are several entries, later ones overwrite
        // the type, limit and symbol set by earlier ones.
        for (int i = 0; i < whenArray.length(); i++) {
            JSONObject objWhen = whenArray.getJSONObject(i);
            if (objWhen.has(AlarmType.GREATER.getServiceKey())) {
                alarm.setAlarmType(AlarmType.GREATER);
                // Comparison arrays have the form ["SYMBOL.condition", limit]. Index 1 is the
                // threshold, and index 0 is split by setAlarmConditionType into a symbol and a
                // condition.
                alarm.setLimit(objWhen.getJSONArray(AlarmType.GREATER.getServiceKey()).getDouble(1));
                setAlarmConditionType(alarm, objWhen.getJSONArray(AlarmType.GREATER.getServiceKey()).get(0).toString());
                alarm.setAlarmTypeInner(AlarmTypeInner.SYMBOL_PRICE_ALARM);
            } else if (objWhen.has(AlarmType.LESS.getServiceKey())) {
                alarm.setAlarmType(AlarmType.LESS);
                alarm.setLimit(objWhen.getJSONArray(AlarmType.LESS.getServiceKey()).getDouble(1));
                setAlarmConditionType(alarm, objWhen.getJSONArray(AlarmType.LESS.getServiceKey()).get(0).toString());
                alarm.setAlarmTypeInner(AlarmTypeInner.SYMBOL_PRICE_ALARM);
            } else {
                alarm.setAlarmType(AlarmType.CONTAINS);
                // An entry with none of the three keys fails here with JSONException.
                JSONArray containsArray = objWhen.getJSONArray(AlarmType.CONTAINS.getServiceKey());
                String symbolCodeStr = containsArray.get(1).toString();
                String serviceType = containsArray.get(0).toString();

                // Joins the first two '&' parts with a space, so "AAA&BBB" becomes "AAA BBB"; any
                // parts after the second are dropped.
                if (symbolCodeStr.contains("&")) {
                    String[] splitStr = symbolCodeStr.split("&");
                    alarm.setSymbol(splitStr[0] + " " + splitStr[1]);
                } else {
                    alarm.setSymbol(symbolCodeStr);
                }

                // The category comes from the prefix of index 0. An unknown prefix is only logged,
                // and the inner type is not set here.
                if (serviceType.startsWith("news.")) {
                    alarm.setAlarmTypeInner(AlarmTypeInner.NEWS_ALARM);
                } else if (serviceType.startsWith("event.")) {
                    alarm.setAlarmTypeInner(AlarmTypeInner.PRIME_ALARM);
                } else {
                    Log.e("AlarmService", "Alarm Type Contains, Service Type: " + serviceType + " Kontrol eklenmeli!!!");
                }
            }
        }
        JSONArray thenArray = ruleObj.getJSONArray("then");
        // Then entries with a "send" object become Sending items. They map to MAIL or MQTT by
        // exact url match, and any other url is treated as TRADER; message and subject are
        // required. Entries without "send" must carry keep_until instead, and the last such entry
        // wins.
        for (int i = 0; i < thenArray.length(); i++) {
            Sending data = new Sending();
            JSONObject thenObj = thenArray.getJSONObject(i);
            if (thenObj.has("send")) {
                String url = thenObj.getJSONObject("send").getString("url");
                if (url.equals(SendingType.MAIL.getServiceKey())) {
                    data.setSendOption(SendingType.MAIL);
                } else if (url.equals(SendingType.MQTT.getServiceKey())) {
                    data.setSendOption(SendingType.MQTT);
                } else {
                    data.setSendOption(SendingType.TRADER);
                }
                data.setMessage(thenObj.getString("message"));
                data.setSubject(thenObj.getString("subject"));
                sendings.add(data);
            } else {
                alarm.setKeepUntilMiliseconds(thenObj.getLong("keep_until"));
            }
        }
        alarm.setSendings(sendings);

        // active sits at the top level beside rule and is optional; when it is absent, the Alarm
        // is left as constructed.
        if (responseObj.has("active")) {
            alarm.setActive(responseObj.getBoolean("active"));
        }
        alarm.setOwner(ruleObj.getString("owner"));
        alarm.setAlarmID(ruleObj.getString("rule_id"));
        alarm.setNewsRule(ruleObj.getBoolean("is_news_rule"));

        return alarm;
    }

    /**
     * Convert all rules service response to arraylist Alarm object
     */
    private void convertGetAllAlarmsResponse(AlarmTypeInner alarmTypeInner, String responseStr, ResponseListener<ArrayList<Alarm>> responseListener) {
        try {
            // Each element of rules is re-serialized and fed to convertGetAlarmResponse, so every
            // element must itself wrap a rule object. A single malformed element aborts the whole
            // list with onFail, and no partial list is delivered.
            ArrayList<Alarm> alarms = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray rulesArray = jsonObject.getJSONArray("rules");
            for (int i = 0; i < rulesArray.length(); i++) {
                JSONObject jsonRuleElement = rulesArray.getJSONObject(i);
                Alarm alarm = convertGetAlarmResponse(jsonRuleElement.toString());
                // Enum identity check that keeps only alarms whose category equals the requested
                // one.
                if (alarm.getAlarmTypeInner() == alarmTypeInner) {
                    alarms.add(alarm);
                }
            }
            responseListener.onSuccess(alarms);
        } catch (JSONException exception) {
            responseListener.onFail("JSON convertor error in code", exception);
        }
    }

    /**
     * Create rule json
     */
    private String prepareAddAlarmJson(JsonArray alarmOptions, JsonArray alarmSendOptions, boolean waitUntilThreshold, Long keepUntil) {
        // Produces {when, then, wait_until_threshold, keep_until}. keep_until is left out entirely
        // when it is null, rather than being sent as null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("when", alarmOptions);
        jsonObject.add("then", alarmSendOptions);
        jsonObject.addProperty("wait_until_threshold", waitUntilThreshold);
        if (keepUntil != null) {
            jsonObject.addProperty("keep_until", keepUntil);
        }
        return jsonObject.toString();
    }

    private void setAlarmConditionType(Alarm alarm, String parseString) {
        // Expects "SYMBOL.conditionKey" with an optional "@rt" marker: "ABC.key@rt" gives the
        // symbol "ABC" and compares "key". Without a dot, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        int dotLoc = parseString.indexOf(".");
        String symbol = parseString.substring(0, dotLoc);
        alarm.setSymbol(symbol);
        parseString = parseString.substring(dotLoc + 1);
        parseString = parseString.replace("@rt", "");
        // Service keys are matched exactly. No match leaves the condition type untouched, and the
        // loop does not stop at the first match.
        for (AlarmConditionType alarmConditionType : AlarmConditionType.values()) {
            if (alarmConditionType.getServiceKey().equals(parseString)) {
                alarm.setAlarmConditionType(alarmConditionType);
            }
        }
    }

    protected Call<String> addAlarm(JsonArray alarmOptions, JsonArray alarmSendOptions, boolean waitUntilThreshold, Long keepUntil, @NonNull ResponseListener<String> responseListener) {

        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "arf_v2", "insertRule", "url");
        // The body comes from prepareAddAlarmJson, and DumrulCallback delivers the raw String
        // result or the failure to the listener.
        Call<String> addAlarmResponse = alarmRequestsRetrofitInterface.insertRule("jwt " + dumrulManager.getToken(), url, prepareAddAlarmJson(alarmOptions, alarmSendOptions, waitUntilThreshold, keepUntil));
        addAlarmResponse.enqueue(new DumrulCallback<>(responseListener));
        return addAlarmResponse;
    }

    public Call<String> deleteAlarm(String alarmID, @NonNull ResponseListener<Void> responseListener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "arf_v2", "deleteRule", "url");
        Call<String> deleteAlarmResponse = alarmRequestsRetrofitInterface.deleteRule("jwt " + dumrulManager.getToken(), url, alarmID);
        // Success requires a body of exactly "OK". Retrofit gives a null body for non-2xx
        // responses, so HTTP errors also end in onFail with UnknownServiceException.
        deleteAlarmResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.body() != null && response.body().equals("OK")) {
                    responseListener.onSuccess(null);
                } else {
                    responseListener.onFail("service response is not ok", new UnknownServiceException());
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                responseListener.onFail(t.getMessage(), t);
            }
        });
        return deleteAlarmResponse;
    }

    public Call<String> getAlarm(String alarmID, @NonNull ResponseListener<Alarm> responseListener) {

        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "arf_v2", "getRule", "url");
        Call<String> getAlarmResponse = alarmRequestsRetrofitInterface.getRule("jwt " + dumrulManager.getToken(), url, alarmID);
        getAlarmResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Both a null body, which covers non-2xx responses, and JSON parse errors are
                // routed through onFailure, so they share its cancellation check.
                if (response.body() == null) {
                    onFailure(call, new UnknownServiceException(response.message()));
                    return;
                }
                try {
                    Alarm alarm = convertGetAlarmResponse(response.body());
                    responseListener.onSuccess(alarm);
                } catch (JSONException exception) {
                    onFailure(call, exception);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A canceled call gets no listener callback at all, so code that cancels must not
                // wait for one.
                if (!call.isCanceled()) {
                    responseListener.onFail(t.getMessage(), t);
                }
            }
        });
        return getAlarmResponse;
    }

    protected Call<String> getAllAlarms(AlarmTypeInner alarmType, @NonNull ResponseListener<ArrayList<Alarm>> responseListener) {

        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "arf_v2", "getAllRules", "url");
        Call<String> allAlarmsRequestResponse = alarmRequestsRetrofitInterface.getAllRules("jwt " + dumrulManager.getToken(), url);
        allAlarmsRequestResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Only status 200 is parsed; other 2xx codes are reported as failures carrying the
                // HTTP message. Unlike getAlarm, a canceled call still reaches onFail here.
                if (response.code() == 200) {
                    convertGetAllAlarmsResponse(alarmType, response.body(), responseListener);
                } else {
                    responseListener.onFail(response.message(), new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                responseListener.onFail(t.getMessage(), t);
            }
        });
        return allAlarmsRequestResponse;
    }

    public Call<String> updateAlarm(boolean active, String alarmID, @NonNull ResponseListener<Boolean> responseListener) {
        AlarmRequestsRetrofitInterface alarmRequestsRetrofitInterface = createService(AlarmRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "arf_v2", "updateRule", "url");
        Call<String> updateAlarmResponse = alarmRequestsRetrofitInterface.updateRule("jwt " + dumrulManager.getToken(), url, active, alarmID);
        updateAlarmResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Any HTTP response counts as delivered. The listener gets true only for a body of
                // exactly "OK" and false otherwise, error statuses included; onFail is kept for
                // transport failures.
                responseListener.onSuccess(response.body() != null && response.body().equals("OK"));
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                responseListener.onFail(t.getMessage(), t);
            }
        });
        return updateAlarmResponse;
    }
}
