// Stand-in for the app maker's more-apps server (not reachable here): a tiny local HTTP server, plain Java.
// GET /more_apps (api.ApiService.fetchData) answers with the JSON ads2.FirstDataCallback reads: {"data": key + "cipherText:iv"},
// where key is 16 characters, and cipherText and iv are Base64 of AES/CBC/PKCS5Padding (key = the 16 characters
// as ISO-8859-1 bytes), as AppState.decryptValue reads it. The plaintext is a small MoreApps list
// ({"apps":[{appPkgName, appAssetUrl, appIcon[], appInt[], appTitle[], appDes[]}]}); /assets/<name> serves a
// 1x1 PNG for the icon and interstitial images.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MoreAppsServer {
    private static final String KEY = "MoreAppsStandIn1";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final HttpServer server;

    private MoreAppsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static MoreAppsServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MoreAppsServer moreAppsServer = new MoreAppsServer(httpServer);
        httpServer.createContext("/more_apps", moreAppsServer::handle);
        httpServer.createContext("/assets/", moreAppsServer::handle);
        httpServer.start();
        return moreAppsServer;
    }

    /** The base URL for Retrofit (ends in "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        if (exchange.getRequestURI().getPath().startsWith("/assets/")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = PNG;
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = ("{\"data\":\"" + encode(appsJson()) + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String appsJson() {
        String assets = baseUrl() + "assets/";
        return "{\"apps\":["
                + app("com.bramerel.video.all.document.recovery", assets, "File Recovery", "Recover deleted photos, videos and documents.")
                + "," + app("com.example.standin.notes", assets, "Quick Notes", "Write notes and checklists.")
                + "," + app("com.example.standin.cleaner", assets, "Phone Cleaner", "Free up storage in one tap.")
                + "]}";
    }

    private static String app(String pkg, String assets, String title, String description) {
        return "{\"appPkgName\":\"" + pkg + "\",\"appAssetUrl\":\"" + assets + "\""
                + ",\"appIcon\":[\"icon.png\"],\"appInt\":[\"int1.png\",\"int2.png\"]"
                + ",\"appTitle\":[\"" + title + "\"],\"appDes\":[\"" + description + "\"]}";
    }

    /** key (16 characters) + Base64(AES/CBC/PKCS5Padding ciphertext) + ":" + Base64(iv). */
    static String encode(String plaintext) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.ISO_8859_1), "AES"), new IvParameterSpec(iv));
            Base64.Encoder base64 = Base64.getEncoder();
            return KEY + base64.encodeToString(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8))) + ":" + base64.encodeToString(iv);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        MoreAppsServer moreAppsServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(moreAppsServer.baseUrl());
    }
}
