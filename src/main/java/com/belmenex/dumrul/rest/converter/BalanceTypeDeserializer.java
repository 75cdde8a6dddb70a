/*
 * Gson deserializer for the balance type. Only the exact string "S" gives SOLO, and any other
 * string, including lowercase "s" or empty, gives KOSOLIDE.
 */
package com.belmenex.dumrul.rest.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;

import java.lang.reflect.Type;

public class BalanceTypeDeserializer implements JsonDeserializer<BalanceParameters.Type> {
    @Override
    public BalanceParameters.Type deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final String value = json.getAsString();
        if ("S".equals(value)) {
            return BalanceParameters.Type.SOLO;
        } else {
            return BalanceParameters.Type.KOSOLIDE;
        }
    }
}
