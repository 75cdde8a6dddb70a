/*
 * Stand-in for the broker's app-config file server (GET https://static.example/mobile/android/app_phone.txt). It
 * serves the app's own config (the bundled fallback, res/raw/osmanli_phone.json) with "servers" naming this
 * stand-in for every back end: the market-data discovery and the bridge where their services route them, every other
 * server at https://localhost/<key>/ (localhost is in the stand-in's certificate), and "messages" the broker's notices
 * of broker.json.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

final class AppConfigService {
    /** The keys of AppConfig.servers. */
    static final List<String> SERVER_KEYS = List.of("disco", "crm", "bes", "fund", "bridge", "fiba", "fx", "option",
            "stock", "borsadirect", "viop");
    static final Path CONFIG = StandInServer.DIR.resolve("../../src/main/res/raw/osmanli_phone.json");

    private AppConfigService() {
    }

    static void register(StandInServer server) {
        server.route("static.example", "/mobile/android/app_phone.txt", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                StandInServer.reply(exchange, 405, "text/plain", "GET only");
                return;
            }
            StandInServer.reply(exchange, 200, "text/plain", config().toString());
        });
    }

    /** The app's bundled config with every server pointed at this stand-in and the broker's notices. */
    static JsonObject config() throws java.io.IOException {
        JsonObject config = JsonParser.parseString(Files.readString(CONFIG, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject servers = new JsonObject();
        for (String key : SERVER_KEYS) {
            servers.addProperty(key, serverUrl(key));
        }
        config.add("servers", servers);
        config.add("messages", BridgeService.DATA.get("messages").deepCopy());
        return config;
    }

    static String serverUrl(String key) {
        switch (key) {
            case "disco":
                return "https://" + DumrulService.HOST + "/dumrul/disco";
            case "bridge":
                return "https://" + BridgeService.HOST + BridgeService.PATH;
            default:
                return "https://localhost/" + key + "/";
        }
    }
}
