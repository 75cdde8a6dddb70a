/*
 * Stand-in for the economic calendar service (https://calendar-service.example/EconomicCalendar.JSON/ProcessWeb.ashx):
 * JSON-RPC 2.0, method ValueList with {"requestData":{"BegDt","EndDt" (ddMMyyyy),"SrcLang"}}. The result lists the
 * events of calendar.json for each day from BegDt to EndDt (each event recurs on its weekday), with the actual value
 * only once the event's time has passed: {"errFlag", "rows":[{indPri, indCntry, indName, indDesc, valDStr, valTStr,
 * valPrev, valCons, valAct}]}. Dates that do not parse, or an end before the beginning, give errFlag true.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public final class CalendarService {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMyyyy");
    private static final JsonArray EVENTS = BridgeService.read("calendar.json").getAsJsonArray("events");

    private CalendarService() {
    }

    static void register(StandInServer server) {
        server.route("calendar-service.example", "/EconomicCalendar.JSON/ProcessWeb.ashx", CalendarService::call);
    }

    private static void call(HttpExchange exchange) throws IOException {
        JsonObject call = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", call.get("id"));
        if (!call.get("method").getAsString().equals("ValueList")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32601);
            error.addProperty("message", "Method not found: " + call.get("method").getAsString());
            reply.add("error", error);
        } else {
            reply.add("result", valueList(call.getAsJsonObject("params").getAsJsonObject("requestData")));
        }
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private static JsonObject valueList(JsonObject request) {
        JsonObject result = new JsonObject();
        JsonArray rows = new JsonArray();
        LocalDate begin;
        LocalDate end;
        try {
            begin = LocalDate.parse(request.get("BegDt").getAsString(), DAY);
            end = LocalDate.parse(request.get("EndDt").getAsString(), DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            begin = null;
            end = null;
        }
        result.addProperty("errFlag", begin == null || end.isBefore(begin));
        LocalDateTime now = LocalDateTime.now();
        for (LocalDate day = begin; day != null && !day.isAfter(end); day = day.plusDays(1)) {
            for (JsonElement e : EVENTS) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("weekday").getAsInt() != day.getDayOfWeek().getValue()) {
                    continue;
                }
                String time = event.get("time").getAsString();
                boolean passed = day.atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("HHmm"))).isBefore(now);
                JsonObject row = new JsonObject();
                row.add("indPri", event.get("priority"));
                row.add("indCntry", event.get("country"));
                row.add("indName", event.get("name"));
                row.add("indDesc", event.get("description"));
                row.addProperty("valDStr", day.format(DAY));
                row.addProperty("valTStr", time);
                row.add("valPrev", event.get("previous"));
                row.add("valCons", event.get("consensus"));
                row.addProperty("valAct", passed ? event.get("actual").getAsString() : "");
                rows.add(row);
            }
        }
        result.add("rows", rows);
        return result;
    }
}
