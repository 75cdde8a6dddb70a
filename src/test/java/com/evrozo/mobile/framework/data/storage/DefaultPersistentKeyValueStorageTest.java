/*
 * Under Robolectric, writes an int, a serialized object and an empty string to a storage backed by
 * SharedPreferences. It then reads them through a second instance over the same "prefs" file,
 * which shows the values are written through to the preferences rather than held in one instance.
 */
package com.evrozo.mobile.framework.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.evrozo.mobile.framework.data.transformation.JsonObjectSerializer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultPersistentKeyValueStorageTest {

    @Test
    public void keepsValuesAndSerializedObjectsAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = new JsonObject();
        user.addProperty("name", "demo");

        KeyValueStorage storage = new DefaultPersistentKeyValueStorage(context.getSharedPreferences("prefs", Context.MODE_PRIVATE));
        storage.setInt("count", 3);
        storage.setObject("user", user, new JsonObjectSerializer());
        storage.setString("empty", "");

        KeyValueStorage reopened = new DefaultPersistentKeyValueStorage(context.getSharedPreferences("prefs", Context.MODE_PRIVATE));
        assertEquals(Integer.valueOf(3), reopened.getInt("count", 0));
        assertEquals(user, reopened.get(JsonObject.class, "user", new JsonObjectSerializer()));
        // The object is kept as its serialized JSON text, so it also reads back as a plain string
        // equal to user.toString().
        assertEquals(user.toString(), reopened.getString("user", null));
        // An empty stored string comes back as a null object rather than a parse failure.
        assertNull(reopened.get(JsonObject.class, "empty", new JsonObjectSerializer()));

        // A delete made through one instance is seen by the other, because both share the same
        // preferences.
        reopened.delete("count");
        assertFalse(storage.hasKey("count"));
    }
}
