/*
 * Stand-in for the broker's CRM service behind the app config's "borsadirect" server (https://localhost/borsadirect/
 * here), which cannot be had: its JSON-RPC createZohoUser, the lead form of the home's open-account button and
 * banners. {"id", "method", "params":{"requestData":{Name, SurName, Email, Phone, utmSource, ...}}} is answered with
 * {"id", "result":{errFlag, errMsg, ...}}: a well-formed e-mail address adds a lead to the list kept in memory, a
 * malformed one is refused with errFlag and the reason.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class CrmService {

    /** Dot-separated atoms before the "@", dot-separated host labels and a top-level name of letters after it. */
    private static final Pattern EMAIL = Pattern.compile(
            "[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}");
    private static final List<JsonObject> leads = new ArrayList<>();

    private CrmService() {
    }

    static void register(StandInServer server) {
        server.route("localhost", "/borsadirect/", CrmService::call);
    }

    /** The leads taken so far, oldest first. */
    public static synchronized List<JsonObject> leads() {
        return new ArrayList<>(leads);
    }

    private static synchronized void call(HttpExchange exchange) throws IOException {
        JsonObject call = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        JsonObject data = call.getAsJsonObject("params").getAsJsonObject("requestData");
        String method = call.get("method").getAsString();
        String error = null;
        if (!"createZohoUser".equals(method)) {
            error = "Desteklenmeyen metod: " + method;
        } else if (!EMAIL.matcher(data.get("Email").getAsString()).matches()) {
            error = "Geçersiz e-posta adresi: " + data.get("Email").getAsString();
        } else {
            JsonObject lead = data.deepCopy();
            lead.addProperty("leadId", leads.size() + 1);
            leads.add(lead);
        }
        JsonObject result = new JsonObject();
        result.addProperty("errFlag", error != null);
        result.addProperty("errMsg", error == null ? "" : error);
        result.addProperty("errMsgEx", "");
        result.addProperty("isException", false);
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        reply.add("result", result);
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }
}
