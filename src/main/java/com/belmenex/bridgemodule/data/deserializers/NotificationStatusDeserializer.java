/*
 * Gson deserializer that maps a JSON integer to a NotificationItem.NotificationStatus by comparing
 * it with each constant's code, returning null when no code matches.
 */
package com.belmenex.bridgemodule.data.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.bridgemodule.models.response.NotificationItem;

import java.lang.reflect.Type;

public class NotificationStatusDeserializer implements JsonDeserializer<NotificationItem.NotificationStatus>
{
    @Override
    public NotificationItem.NotificationStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        for (NotificationItem.NotificationStatus notificationStatus : NotificationItem.NotificationStatus.values())
        {
            // getAsInt runs on every pass. A digit string such as "3" matches the same code as the
            // number 3, while a non-numeric string throws.
            if (notificationStatus.getCode() == json.getAsInt())
                return notificationStatus;
        }
        // An unknown code gives null rather than an exception, so callers of the parsed item must
        // check for it.
        return null;
    }
}
