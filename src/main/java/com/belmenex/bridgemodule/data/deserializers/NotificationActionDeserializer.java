/*
 * Gson deserializer that maps a JSON string to a NotificationAction by matching each constant's
 * service key, rather than its enum name, and returns null when none matches.
 */
package com.belmenex.bridgemodule.data.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.bridgemodule.models.response.notification.NotificationAction;

import java.lang.reflect.Type;

public class NotificationActionDeserializer implements JsonDeserializer<NotificationAction>
{
    @Override
    public NotificationAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        for (NotificationAction notificationAction : NotificationAction.values())
        {
            // Constants are tried in declaration order and the first key that matches wins. The
            // comparison is case-sensitive.
            if (notificationAction.getServiceKey().equals(json.getAsString()))
            {
                return notificationAction;
            }
        }
        // An unknown key yields null instead of an error, so the model's field is left null.
        return null;
    }
}
