/*
 * Stand-in for the bridge's help messages (see BridgeService, which hands them here): Id, the logged-in customer's
 * representative as the bridge's item list (000 name, 001 e-mail, 002 phone, 004 the company's e-mail), read from
 * representatives.json by the session's customer number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BridgeHelp {

    private static final JsonObject REPRESENTATIVES = BridgeService.read("representatives.json");
    private static final String[][] CODES = {{"000", "name"}, {"001", "email"}, {"002", "phone"}, {"004", "companyEmail"}};

    private BridgeHelp() {
    }

    /** Id: the representative of the session's customer; a customer without one gets code 4040. */
    static JsonObject representative(JsonObject user, String key) {
        JsonElement found = REPRESENTATIVES.get(user.get("customerNo").getAsString());
        if (found == null) {
            return BridgeService.status(new JsonObject(), "Id", false, 4040, "Musteri temsilcisi bulunamadi", key);
        }
        JsonArray items = new JsonArray();
        for (String[] code : CODES) {
            JsonElement value = found.getAsJsonObject().get(code[1]);
            if (value != null) {
                JsonObject item = new JsonObject();
                item.addProperty("Code", code[0]);
                item.addProperty("Value", value.getAsString());
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "Id", true, 0, "", key);
    }
}
