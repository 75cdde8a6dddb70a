/*
 * Stand-in for the BorsaDirect (live data) member server, the app config's servers.borsadirect
 * (https://localhost/borsadirect/): JSON-RPC over POST, {"id","method","params":{"requestData":{...}}}.
 * getUserLogin finds the user of broker.json whose e-mail is UserEmail and checks Password against the
 * user's current password (the bridge's password change moves it), and answers
 * {"id","result":{"errFlag","errMsg","item":{crmUsername,userEmail,userFirstName,userLastName}}}; the
 * server's other calls go on to CrmService.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class BorsaDirectService {

    private BorsaDirectService() {
    }

    static void register(StandInServer server) {
        server.route("localhost", "/borsadirect/", BorsaDirectService::handle);
    }

    /** getUserLogin here; the server's other methods (the CRM's createZohoUser) go on to CrmService. */
    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!request.has("method") || !request.get("method").getAsString().equals("getUserLogin")) {
            exchange.setStreams(new ByteArrayInputStream(body), null);
            CrmService.call(exchange);
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        reply.add("result", login(request.getAsJsonObject("params").getAsJsonObject("requestData")));
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private static JsonObject login(JsonObject data) {
        String email = data.has("UserEmail") ? data.get("UserEmail").getAsString() : "";
        String password = data.has("Password") ? data.get("Password").getAsString() : "";
        JsonObject result = new JsonObject();
        synchronized (BridgeService.class) {
            for (JsonElement e : BridgeService.DATA.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email)
                        && u.get("password").getAsString().equals(password)) {
                    String name = u.get("customerName").getAsString();
                    int space = name.lastIndexOf(' ');
                    JsonObject item = new JsonObject();
                    item.add("crmUsername", u.get("customerNo"));
                    item.add("userEmail", u.get("email"));
                    item.addProperty("userFirstName", space < 0 ? name : name.substring(0, space));
                    item.addProperty("userLastName", space < 0 ? "" : name.substring(space + 1));
                    result.addProperty("errFlag", false);
                    result.addProperty("errMsg", "");
                    result.add("item", item);
                    return result;
                }
            }
        }
        result.addProperty("errFlag", true);
        result.addProperty("errMsg", "E-posta adresiniz veya şifreniz hatalı.");
        return result;
    }
}
