/*
 * Gson deserializer that reads the element as a string and maps it to a
 * LicenseList.LicenseStatusType through that enum's getEnum.
 */
package com.belmenex.bridgemodule.data.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import java.lang.reflect.Type;

public class LicenseStatusDeserializer implements JsonDeserializer<LicenseList.LicenseStatusType>
{
    @Override
    public LicenseList.LicenseStatusType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // getAsString accepts numbers and booleans too, so a JSON value of 1 is looked up as "1".
        return LicenseList.LicenseStatusType.getEnum(json.getAsString());
    }
}
