/*
 * Stand-in for the broker's agreement documents (https://static.example/mobile/agreements/CODE.pdf, the Url
 * of each agreement in broker.json that the bridge's C20 lists): a one-page PDF written from the agreement's
 * name, version and code.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class AgreementPdfService {

    static final String PATH = "/mobile/agreements/";

    private AgreementPdfService() {
    }

    static void register(StandInServer server) {
        server.route("static.example", PATH, AgreementPdfService::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(PATH.length());
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (file.equals(a.get("Code").getAsString() + ".pdf")) {
                byte[] pdf = pdf(a.get("Name").getAsString(), "Surum " + a.get("Version").getAsString() + ", kod " + a.get("Code").getAsString());
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.sendResponseHeaders(200, pdf.length);
                exchange.getResponseBody().write(pdf);
                return;
            }
        }
        StandInServer.reply(exchange, 404, "text/plain", "no agreement " + file);
    }

    /** A one-page PDF (A4, Helvetica) with the given lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
