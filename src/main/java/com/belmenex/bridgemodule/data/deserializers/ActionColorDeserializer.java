/*
 * Gson deserializer that reads the element as an int and maps it to a SuggestionItem.ActionColor
 * through that enum's getEnum.
 */
package com.belmenex.bridgemodule.data.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionItem;

import java.lang.reflect.Type;

public class ActionColorDeserializer implements JsonDeserializer<SuggestionItem.ActionColor>
{
    @Override
    public SuggestionItem.ActionColor deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // getAsInt also parses a digit string, so "2" and 2 give the same result. A non-numeric
        // string throws NumberFormatException.
        return SuggestionItem.ActionColor.getEnum(json.getAsInt());
    }
}
