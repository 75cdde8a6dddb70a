/*
 * Empty marker interface that KeyValueStorage, TtlKeyValueStorage and FileStorage extend.
 */
package com.evrozo.mobile.framework.data.storage;

public interface Storage {
}
