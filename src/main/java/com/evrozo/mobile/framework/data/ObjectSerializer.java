package com.evrozo.mobile.framework.data;

/**
 * Turns objects into strings and back, for the storages that keep objects as text.
 */
public interface ObjectSerializer {

    <T> T deserialize(String objectString, Class<T> type);

    String serialize(Object object);
}
