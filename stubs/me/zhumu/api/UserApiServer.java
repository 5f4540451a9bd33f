/*
 * Stand-in for the user API server (Constants.url), which cannot be had here: a small HTTP server
 * on 127.0.0.1 that answers POST /v3/user/get from an accounts file.
 */
package me.zhumu.api;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The accounts file is JSON: {"api_key", "api_secret", "users": {logintype: {loginname: record}}}.
 * A form POST with the right key pair and a known login type and name gets that user's record;
 * anything else gets an error object {"code", "message"}.
 */
public class UserApiServer {
    /** The system property that Constants.url is read from. */
    public static final String URL_PROPERTY = "user.api.url";

    private final String accountsFile;
    private final HttpServer server;

    public UserApiServer(String accountsFile) throws IOException {
        this.accountsFile = accountsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3/user/get", exchange -> {
            byte[] body = "POST".equals(exchange.getRequestMethod())
                    ? answer(readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8)
                    : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 405, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to set as Constants.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/user/get";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers from the accounts file as it is at the time of the request. */
    String answer(Map<String, String> form) throws IOException {
        JSONObject accounts = JSONObject.parseObject(new String(Files.readAllBytes(Paths.get(accountsFile)), StandardCharsets.UTF_8));
        if (!accounts.getString("api_key").equals(form.get("api_key"))
                || !accounts.getString("api_secret").equals(form.get("api_secret"))) {
            return error(124, "Invalid api key or secret");
        }
        JSONObject byType = accounts.getJSONObject("users").getJSONObject(String.valueOf(form.get("logintype")));
        JSONObject user = byType == null ? null : byType.getJSONObject(String.valueOf(form.get("loginname")));
        return user == null ? error(1001, "User not exist") : user.toJSONString();
    }

    private static String error(int code, String message) {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("message", message);
        return error.toJSONString();
    }

    private static Map<String, String> readForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
