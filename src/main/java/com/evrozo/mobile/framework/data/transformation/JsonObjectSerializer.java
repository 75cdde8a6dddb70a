/*
 * Converts objects to and from JSON text through one Gson instance. The constructor creates it,
 * and deserialize and serialize both reuse it for every call.
 */
package com.evrozo.mobile.framework.data.transformation;

import com.google.gson.Gson;
import com.evrozo.mobile.framework.data.ObjectSerializer;

public class JsonObjectSerializer implements ObjectSerializer {

    private Gson gson;

    public JsonObjectSerializer() {
        gson = new Gson();
    }

    @Override
    public <T> T deserialize(String objectString, Class<T> type) {
        return gson.fromJson(objectString, type);
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }
}
