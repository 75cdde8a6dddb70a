/*
 * Static JSON helpers built on one shared Gson. The String overloads parse their input into a
 * JsonObject and delegate to the JsonObject overloads. Those overloads all call
 * getValue(JsonObject, keys) to walk a key path through nested objects. The typed getters then
 * return null when the element they find is of the wrong kind. The list converters map each array
 * element to a given class and return null rather than a partial list when any element fails.
 */
package com.belmenex.dumrul.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /**
     * Uses default settings; every method parses and serialises through this one instance.
     */
    private static final Gson gson = new GsonBuilder().create();

    public static String addPropertyToJsonString(String jsonString, String key, String value) {
        JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
        // The value is stored as a JSON string, and an existing member with the same key is
        // replaced.
        jsonObject.addProperty(key, value);
        return gson.toJson(jsonObject);
    }

    public static JsonObject removePropertyToJson(JsonObject object, String key, String value) {
        // Checks the path key then value. For {"a":{"b":1}}, a key of "a" and a value of "b"
        // remove b, leaving {"a":{}}. If "a" is missing or is not an object, the object comes back
        // unchanged. The object is changed in place.
        if (object == null || !contains(object, key, value)) {
            return object;
        }
        object.getAsJsonObject(key).remove(value);
        return object;
    }

    public static JsonArray getValueAsJsonArray(String jsonString, String... keys) {
        JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
        return getValueAsJsonArray(jsonObject, keys);
    }

    public static JsonObject getValueAsJsonObject(String jsonString, String... keys) {
        JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
        return getValueAsJsonObject(jsonObject, keys);
    }

    public static boolean contains(String jsonString, String... keys) {
        JsonElement element = getValue(jsonString, keys);
        return element != null;
    }

    public static String getValueAsString(String jsonString, String... keys) {
        JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
        return getValueAsString(jsonObject, keys);
    }

    public static JsonElement getValue(String jsonString, String... keys) {
        // A null input, or input that parses to JSON null, gives null instead of throwing.
        if (jsonString == null) return null;
        JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
        if (jsonObject == null) return null;
        return getValue(jsonObject, keys);
    }

    public static <T> List<T> convertJsonArrayToList(String json_array_string, Class<T> list_type) {
        List<T> converted_list = new ArrayList<>();
        // Parse errors here are not caught and propagate. Only failures inside the loop turn the
        // result into null. For a null string, iterating the null array throws inside the try
        // block, so the method returns null.
        JsonArray json_array = gson.fromJson(json_array_string, JsonArray.class);
        try {
            for (JsonElement json_element : json_array) {
                converted_list.add(gson.fromJson(json_element, list_type));
            }
        } catch (Exception ex) {
            converted_list = null;
        }
        return converted_list;
    }

    public static <T> String convertArrayListToJson(List<T> array_list_data) {
        return gson.toJson(array_list_data);
    }

    public static JsonObject getJsonObjectFromArray(JsonArray json_array,int index){
        // Indexes at or past the size give null. For example, an array of 3 items with index 3
        // returns null.
        if(json_array.size() <= index) return null;

        JsonElement item = json_array.get(index);
        if(item.isJsonObject()){
            return item.getAsJsonObject();
        }
        return null;
    }

    public static String getStringValueFromArray(JsonArray json_array,int index){
        if(json_array.size() <= index) return null;

        JsonElement item = json_array.get(index);
        if(item.isJsonPrimitive()){
            // Numbers and booleans come back as text; for example, 5 becomes "5".
            return item.getAsString();
        }
        return null;
    }

    public static <T> T convertJsonToObject(String json_object_string,Class<T> objectType){
        return gson.fromJson(json_object_string,objectType);
    }

    public static <T> List<T> convertJsonArrayToList(JsonArray json_array, Class<T> list_type) {
        List<T> converted_list = new ArrayList<>();
        try {
            for (JsonElement json_element : json_array) {
                converted_list.add(gson.fromJson(json_element, list_type));
            }
        } catch (Exception ex) {
            // One element that fails to convert discards all earlier elements. A null json_array
            // also ends here and returns null.
            converted_list = null;
        }
        return converted_list;
    }

    public static boolean contains(JsonObject jsonObject, String... keys) {
        JsonElement element = getValue(jsonObject, keys);
        return element != null;
    }

    public static JsonArray getValueAsJsonArray(JsonObject jsonObject, String... keys) {
        JsonElement element = getValue(jsonObject, keys);
        if (element == null) return null;
        return element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static JsonObject getValueAsJsonObject(JsonObject jsonObject, String... keys) {
        JsonElement element = getValue(jsonObject, keys);
        if (element == null) return null;
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static String getValueAsString(JsonObject jsonObject, String... keys) {
        JsonElement element = getValue(jsonObject, keys);
        if (element == null) return null;
        // An explicit JSON null is found by getValue but is not a primitive, so it maps to null
        // here.
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }

    // Follows the keys as a path through nested objects; null if any step is missing or not an object
    public static JsonElement getValue(JsonObject jsonObject, String... keys) {
        if (jsonObject == null) return null;
        // Stays null when no keys are given, so an empty path returns null rather than the object
        // itself.
        JsonElement jsonElement = null;

        for (String key : keys) {
            // For keys "a","b" on {"a":{"b":[1]}}, the first pass finds {"b":[1]}. The second pass
            // descends into it and returns [1].
            if (jsonElement != null) {
                if (jsonElement.isJsonObject()) {
                    jsonObject = jsonElement.getAsJsonObject();
                } else {
                    return null;
                }
            }
            // An explicit JSON null is a JsonNull element, not Java null, so it counts as present
            // and contains() is true for it.
            if (jsonObject.get(key) == null) return null;
            jsonElement = jsonObject.get(key);
        }
        return jsonElement;
    }
}
