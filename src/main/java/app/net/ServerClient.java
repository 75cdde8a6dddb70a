/*
 * Checks access by fetching an info URL built from the server URL, group and app id, then reading
 * the reply as key:value lines. Any reply without an "error" key counts as granted.
 */
package app.net;

import android.content.Context;

import app.chart.helper.ChartUtils;

import com.veldefen.NDChartAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

public class ServerClient {

	public static boolean verifyAccess(String serverUrl, String groupName, String provider,
			String appId) throws MalformedURLException, IOException {
		Properties props = new Properties();
		String uRLStr = buildInfoUrl(serverUrl, groupName, provider, appId);
		URL url = new URL(uRLStr);
		URLConnection conn = url.openConnection();
		// Connect and read waits are each capped at 15 seconds; a timeout surfaces as an
		// IOException to the caller.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setUseCaches(false);
		InputStream stream = conn.getInputStream();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(stream));

			String line = r.readLine();
			while (line != null) {
				// Splits at the first colon only, so "msg:a:b" stores key "msg" with value "a:b";
				// lines without a colon are skipped.
				int x = line.indexOf(':');
				if (x > -1) {
					props.put(line.substring(0, x), line.substring(x + 1));
				}
				line = r.readLine();
			}
			r.close();
			// An empty reply grants access, and "error:denied" or any other line with key "error"
			// refuses it.
			return !props.containsKey("error");
		} finally {
			stream.close();
		}

	}

	public static String buildInfoUrl(String serverUrl, String groupName, String provider,
			String appId) {
		StringBuilder url = new StringBuilder();
		url.append(serverUrl);

		url.append("?xinfo&group=");
		url.append(URLEncoder.encode(groupName));

		// the provider value is not sent; the parameter always goes out empty
		url.append("&prov=");
		url.append(URLEncoder.encode(""));

		if (appId != null) {
			url.append("&appid=");
			// The app id is lower-cased before encoding, so ids differing only in case produce the
			// same query.
			url.append(URLEncoder.encode(appId.toLowerCase()));
		}
		return url.toString();
	}

	public static String getAppId(Context context) {
		// Joins the package name, the chart tooltip tag and the API version with no separator of
		// its own.
		return context.getPackageName() + ChartUtils.getTooltipTag() + NDChartAPI.appVersion;
	}

}
