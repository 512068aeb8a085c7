/*
 * A loopback HTTP server that keeps published plugin descriptors and APK bytes in maps keyed by
 * action name. start must run before publish, because publish builds each app_url from baseUrl.
 * For an update request, the client's versions are read from the plugins field with a regex rather
 * than a JSON parser. A plugin is returned when the client lists no version for it or a lower one.
 * handle and publish synchronize on the server, and devlog calls notifyAll so that a thread
 * waiting on it can read reports.
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the SAF framework's update server (SAFUpgradeServer), which can't be had: a small HTTP
 * server on this machine.
 * POST /SAFUpgradeServer/update, form "action" and "plugins" ({ACTION:[version,status,[]],...}):
 * answers the JSON array of published plugins newer than the client's versions.
 * GET /SAFUpgradeServer/apk/ACTION: the published plugin's APK.
 * POST /SAFUpgradeServer/devlog: a crash report ("DeviceLog=..."), kept in reports.
 * main publishes each ACTION-VERSION.apk of a folder and prints the saf.properties lines that point
 * the SDK at it.
 */
public final class UpdateServer implements HttpHandler {
    private final Map<String, JSONObject> plugins = new HashMap<String, JSONObject>();
    private final Map<String, byte[]> apks = new HashMap<String, byte[]>();
    public final List<String> reports = new ArrayList<String>();
    private String baseUrl;

    /** Serves on the loopback address; port 0 takes a free port. */
    public static UpdateServer start(int port) throws IOException {
        UpdateServer updateServer = new UpdateServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/SAFUpgradeServer/", updateServer);
        server.start();
        updateServer.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/SAFUpgradeServer/";
        return updateServer;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Offers the APK as the plugin's version; its size is given in KB, rounded up. */
    public synchronized void publish(String actionName, String packageName, int version, boolean optional,
            byte[] apk) throws Exception {
        JSONObject plugin = new JSONObject();
        plugin.put("app_name", actionName);
        plugin.put("app_action_name", actionName);
        plugin.put("app_package_name", packageName);
        plugin.put("app_version", version);
        plugin.put("app_url", baseUrl + "apk/" + actionName);
        plugin.put("app_option", optional ? 1 : 0);
        plugin.put("app_size", String.valueOf((apk.length + 1023) / 1024));
        plugins.put(actionName, plugin);
        apks.put(actionName, apk);
    }

    public static void main(String[] args) throws Exception {
        UpdateServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        File[] files = new File(args.length > 1 ? args[1] : ".").listFiles();
        for (File file : files != null ? files : new File[0]) {
            Matcher m = Pattern.compile("(.+)-(\\d+)\\.apk").matcher(file.getName());
            if (m.matches()) {
                server.publish(m.group(1), m.group(1), Integer.parseInt(m.group(2)), true,
                        Files.readAllBytes(file.toPath()));
            }
        }
        System.out.println("update_url=" + server.baseUrl + "update\ncrash_url=" + server.baseUrl + "devlog");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/SAFUpgradeServer/".length());
        byte[] answer;
        if (path.equals("update")) {
            Map<String, String> form = form(exchange.getRequestBody().readAllBytes());
            Map<String, Integer> versions = new HashMap<String, Integer>();
            Matcher m = Pattern.compile("([^{,:\\[\\]]+):\\[(-?\\d+),").matcher(String.valueOf(form.get("plugins")));
            while (m.find()) {
                versions.put(m.group(1), Integer.valueOf(m.group(2)));
            }
            JSONArray newer = new JSONArray();
            for (Map.Entry<String, JSONObject> plugin : plugins.entrySet()) {
                Integer version = versions.get(plugin.getKey());
                if (version == null || plugin.getValue().optInt("app_version") > version) {
                    newer.put(plugin.getValue());
                }
            }
            answer = newer.toString().getBytes("UTF-8");
        } else if (path.startsWith("apk/") && apks.containsKey(path.substring(4))) {
            answer = apks.get(path.substring(4));
        } else if (path.equals("devlog")) {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            notifyAll();
            answer = "OK".getBytes("UTF-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }


    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(body, "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
