/*
 * Gson deserializer that maps a JSON string to an OrderSide by exact, case-sensitive comparison
 * with each constant's code, returning null when none matches.
 */
package com.belmenex.bridgemodule.data.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import java.lang.reflect.Type;

public class OrderSideDeserializer implements JsonDeserializer<OrderSide>
{
    @Override
    public OrderSide deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        for (OrderSide orderSide : OrderSide.values())
        {
            // The first constant in declaration order whose code equals the string is returned.
            if (orderSide.getCode().equals(json.getAsString()))
                return orderSide;
        }
        // Unknown codes produce null, not a parse error.
        return null;
    }
}
