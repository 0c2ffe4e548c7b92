/*
 * Stand-in for the app's API server (earnapi.example), which can't be had here: a small JDK HttpServer
 * with per-device state, written from the app's callers. Start it with
 *   java stubs/server/earnapi/EarnApiServer.java PORT [CURRENT_VERSION]
 * and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: the app keeps its addresses
 * and this server answers the proxied requests by their path.
 */
package earnapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EarnApiServer {
    static final String API = "/RapidMoney/dailyearningapi/";
    static final int MIN_REDEEM_PAISA = 300;

    /** Each device's secondary balance, in paisa so that sums stay exact. */
    public final Map<String, Integer> paisa = new ConcurrentHashMap<>();
    public final Map<String, String> refCodes = new ConcurrentHashMap<>();
    /** Redeem requests, as "device rupees". */
    public final List<String> redeemed = new CopyOnWriteArrayList<>();
    public volatile String currentVersion;
    public final HttpServer http;

    public EarnApiServer(int port, String currentVersion) throws IOException {
        this.currentVersion = currentVersion;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(API, this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new EarnApiServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "1.0");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String device = String.valueOf(query.get("device_id"));
        int balance = paisa.getOrDefault(device, 0);
        String body;
        int status = 200;
        switch (exchange.getRequestURI().getPath().substring(API.length())) {
            case "getUserData.php":
                body = device.isEmpty() ? "device_id missing" : "ref".equals(query.get("type"))
                        ? refCodes.computeIfAbsent(device, d -> "RM" + (1001 + refCodes.size())) : rupees(balance);
                break;
            case "addclicks2.php":
                paisa.merge(device, 5, Integer::sum);
                body = "true";
                break;
            case "checkUpdate.php":
                body = older(String.valueOf(query.get("version")), currentVersion)
                        ? "Version " + currentVersion + " is out: please update the app." : "";
                break;
            case "redeem2.php":
                if (balance >= MIN_REDEEM_PAISA) {
                    redeemed.add(device + " " + rupees(balance));
                    paisa.put(device, 0);
                    body = "Your request to redeem ₹ " + rupees(balance) + " is recorded. Your balance is now ₹ 0.0.";
                } else {
                    body = "Your balance is ₹ " + rupees(balance) + ": ₹ " + rupees(MIN_REDEEM_PAISA - balance) + " more is needed to redeem.";
                }
                body = "<html><body><p>" + body + "</p></body></html>";
                break;
            default:
                status = 404;
                body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String rupees(int paisa) {
        return String.valueOf(paisa / 100.0);
    }

    /** Whether dotted version v comes before current ("1.0" before "1.1"). */
    static boolean older(String v, String current) {
        String[] a = v.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
