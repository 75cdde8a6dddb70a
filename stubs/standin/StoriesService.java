/*
 * Stand-in for the stories widget's servers (api, cdn and trk.vendor.example): the stories of each instance
 * token come from stories.json. The stories POST leaves out the groups whose labels the user (the request's
 * "labels") does not all have; the CDN file holds every group; init answers with the time of the request; the
 * traffic endpoint keeps the events it is sent.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class StoriesService {
    /** The events the traffic endpoint was sent, newest last. */
    static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();

    private final JsonObject instances;

    private StoriesService() throws IOException {
        instances = JsonParser.parseString(Files.readString(StandInServer.DIR.resolve("stories.json")))
                .getAsJsonObject().getAsJsonObject("instances");
    }

    static void register(StandInServer s) throws IOException {
        StoriesService service = new StoriesService();
        s.route("api.vendor.example", "/sdk/v1.10/stories/", service::stories);
        s.route("api.vendor.example", "/init/", service::init);
        s.route("cdn.vendor.example", "/user-media/cdn-api-response/v1.10/", service::cdn);
        s.route("trk.vendor.example", "/traffic/", service::traffic);
    }

    private static String token(HttpExchange exchange, String prefix, String suffix) {
        String path = exchange.getRequestURI().getPath();
        String token = path.substring(path.indexOf(prefix) + prefix.length());
        return token.endsWith(suffix) ? token.substring(0, token.length() - suffix.length()) : token;
    }

    private JsonArray groups(String token) {
        JsonObject instance = instances.getAsJsonObject(token);
        return instance == null ? null : instance.getAsJsonArray("story_groups");
    }

    private static void notFound(HttpExchange exchange, String token) throws IOException {
        StandInServer.reply(exchange, 404, "application/json", "{\"error\":\"unknown instance " + token + "\"}");
    }

    private static JsonObject response(JsonArray groups) {
        JsonObject response = new JsonObject();
        response.add("story_groups", groups);
        return response;
    }

    private void stories(HttpExchange exchange) throws IOException {
        String token = token(exchange, "/stories/", "");
        JsonArray all = groups(token);
        if (!"POST".equals(exchange.getRequestMethod()) || all == null) {
            notFound(exchange, token);
            return;
        }
        Set<String> labels = new HashSet<>();
        String body = StandInServer.body(exchange);
        JsonElement requestLabels = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("labels");
        if (requestLabels != null && requestLabels.isJsonArray())
            requestLabels.getAsJsonArray().forEach(l -> labels.add(l.getAsString()));
        JsonArray shown = new JsonArray();
        for (JsonElement group : all) {
            JsonArray groupLabels = group.getAsJsonObject().getAsJsonArray("labels");
            boolean allowed = true;
            if (groupLabels != null)
                for (JsonElement l : groupLabels)
                    allowed &= labels.contains(l.getAsString());
            if (allowed)
                shown.add(group);
        }
        StandInServer.reply(exchange, 200, "application/json", response(shown).toString());
    }

    private void cdn(HttpExchange exchange) throws IOException {
        String token = token(exchange, "/v1.10/", ".json");
        JsonArray all = groups(token);
        if (all == null) {
            notFound(exchange, token);
            return;
        }
        StandInServer.reply(exchange, 200, "application/json", response(all).toString());
    }

    private void init(HttpExchange exchange) throws IOException {
        String token = token(exchange, "/init/", "");
        if (groups(token) == null) {
            notFound(exchange, token);
            return;
        }
        StandInServer.reply(exchange, 200, "application/json", "{\"update_time\":" + System.currentTimeMillis() + "}");
    }

    private void traffic(HttpExchange exchange) throws IOException {
        JsonObject event = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        event.addProperty("token", token(exchange, "/traffic/", ""));
        EVENTS.add(event);
        StandInServer.reply(exchange, 200, "application/json", "{}");
    }
}
