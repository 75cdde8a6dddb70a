/*
 * Stand-in for the chart SDK vendor's streaming server ("SWS") at chart.example/sws, which cannot be had here.
 * It serves the licence query (?xinfo) only, and that ALWAYS refuses: the chart SDK's licence is not
 * granted here, so the SDK's licence check stays in force.
 */
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class ChartSdkService {

    private ChartSdkService() {
    }

    static void register(StandInServer s) {
        s.route("chart.example", "/sws", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!query.containsKey("xinfo")) {
                StandInServer.reply(exchange, 404, "text/plain", "no stream here");
                return;
            }
            // key:value lines; an "error" key denies the licence.
            StandInServer.reply(exchange, 200, "text/plain", "group:" + query.get("group") + "\nappid:"
                    + query.get("appid") + "\nerror:no licence for group " + query.get("group") + "\n");
        });
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
