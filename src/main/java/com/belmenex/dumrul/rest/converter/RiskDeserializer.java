/*
 * Gson deserializer that matches the JSON string against each Risk constant's risk value. The
 * first exact, case-sensitive match is returned, and an unmatched string yields null instead of an
 * exception.
 */
package com.belmenex.dumrul.rest.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import java.lang.reflect.Type;

public class RiskDeserializer implements JsonDeserializer<Risk> {
    @Override
    public Risk deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final String riskString = json.getAsString();

        // Linear scan over all constants. If two constants share a risk string, the earlier one
        // wins.
        for (Risk item : Risk.values()) {
            if (item.getRisk().equals(riskString)) {
                return item;
            }
        }
        return null;
    }
}
