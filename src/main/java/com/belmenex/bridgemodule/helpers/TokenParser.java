/*
 * Reads the exp value from the second dot-separated segment of a token and reports how far that
 * time lies from now, in milliseconds. parse URL-safe Base64-decodes the segment, and
 * extractJsonElement and findJsonElement walk the given key path through nested JSON objects. The
 * lookup returns null when the input, a key or an intermediate object is missing.
 */
package com.belmenex.bridgemodule.helpers;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TokenParser {

	private static long timeDifferenceMillis(Calendar expirationDate) {
		long now = Calendar.getInstance().getTimeInMillis();
		long expiration = expirationDate.getTimeInMillis();
		// Math.abs drops the sign, so an expiry 5000 ms past and one 5000 ms ahead both return
		// 5000.
		long diff = Math.abs(expiration - now);
		return TimeUnit.MILLISECONDS.toMillis(diff);
	}

	private static JsonElement findJsonElement(JsonObject jsonObject, String... names) {
		if (jsonObject == null) {
			return null;
		}

		JsonElement element = null;

		// Navigate json tree
		for (String name : names) {
			// From the second name on, the walk descends into the previous element, which must be
			// a JSON object.
			if (element != null) {
				if (element.isJsonObject()) {
					jsonObject = element.getAsJsonObject();
				} else {
					// Could not find json element.
					return null;
				}
			}

			if (jsonObject.get(name) == null) {
				// Could not find json element.
				return null;
			}

			element = jsonObject.get(name);
		}

		return element;
	}

	private static JsonElement extractJsonElement(String jsonString, String... names) {
		if (jsonString == null) {
			return null;
		}

		Gson gson = new Gson();
		JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);

		if (jsonObject == null) {
			// Parsed json is wrong!
			return null;
		}

		return findJsonElement(jsonObject, names);
	}

	public static long parse(String token) {
		String[] splited = token.split("\\.");
		byte[] decoded = Base64.decode(splited[1], Base64.URL_SAFE);
		String jsonString = new String(decoded);
		JsonElement json = extractJsonElement(jsonString, "exp");
		Calendar expiration = Calendar.getInstance();
		// exp is read as seconds and scaled to millis, so 1000 becomes 1000000. A missing exp
		// leaves json null here.
		expiration.setTimeInMillis(Long.parseLong(json.toString()) * 1000);
		return timeDifferenceMillis(expiration);
	}

}
