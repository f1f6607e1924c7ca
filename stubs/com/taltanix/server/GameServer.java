package com.taltanix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.taltanix.lib.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's account and order server, at Constants.BASIC_UIC_URL on this machine.
 * It answers from its input and keeps its accounts and orders in memory: one visitor account per
 * device id, one account per Xiaomi uid (a bind joins the uid to the visitor's account), and orders
 * that stay unpaid until "order/notify" marks them paid, as the channel's payment notice would.
 * Every reply is {code, msg, data}; code 200 is success.
 */
public class GameServer implements HttpHandler {
    private static HttpServer server;
    private final Map<String, JSONObject> visitorAccounts = new HashMap<>();
    private final Map<String, JSONObject> xiaoMiAccounts = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();

    /**
     * Starts the server once for this process.
     */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        int port = URI.create(Constants.BASIC_UIC_URL).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new GameServer());
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject request = read(exchange);
        JSONObject reply = new JSONObject();
        reply.put("code", 200);
        try {
            reply.put("data", answer(exchange.getRequestURI().getPath(), request));
        } catch (IllegalArgumentException e) {
            reply.put("code", 400);
            reply.put("msg", e.getMessage());
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, JSONObject request) {
        switch (path) {
            case "/visitor/login": {
                String deviceId = required(request, "deviceId", "缺少设备号");
                if (!visitorAccounts.containsKey(deviceId)) {
                    visitorAccounts.put(deviceId, newAccount(1));
                }
                return visitorAccounts.get(deviceId);
            }
            case "/xiaomi/login": {
                String uid = required(request, "uId", "缺少小米账号");
                required(request, "session", "小米登录已失效");
                JSONObject visitor = findByToken(request.getString("visitorToken"));
                if (visitor != null) {
                    xiaoMiAccounts.put(uid, visitor);
                } else if (!xiaoMiAccounts.containsKey(uid)) {
                    xiaoMiAccounts.put(uid, newAccount(4));
                }
                return xiaoMiAccounts.get(uid);
            }
            case "/order/create": {
                String productId = required(request, "productId", "缺少商品或金额");
                if (request.getFloatValue("price") <= 0) throw new IllegalArgumentException("缺少商品或金额");
                String orderId = UUID.randomUUID().toString().replace("-", "");
                JSONObject order = new JSONObject();
                order.put("orderId", orderId);
                order.put("productId", productId);
                order.put("paid", false);
                orders.put(orderId, order);
                JSONObject buyInfo = new JSONObject();
                buyInfo.put("cpOrderId", orderId);
                JSONObject orderInfo = new JSONObject();
                orderInfo.put("orderId", orderId);
                orderInfo.put("attach", buyInfo.toJSONString());
                return orderInfo;
            }
            case "/order/search":
                return order(request);
            case "/order/notify":
                order(request).put("paid", true);
                return null;
            default:
                throw new IllegalArgumentException("未知请求 " + path);
        }
    }

    private JSONObject order(JSONObject request) {
        JSONObject order = orders.get(request.getString("orderId"));
        if (order == null) throw new IllegalArgumentException("订单不存在");
        return order;
    }

    private JSONObject newAccount(int type) {
        JSONObject account = new JSONObject();
        account.put("requestToken", UUID.randomUUID().toString());
        account.put("type", type);
        account.put("isFrozen", 0);
        account.put("userPhone", "");
        return account;
    }

    private JSONObject findByToken(String token) {
        for (JSONObject account : visitorAccounts.values()) {
            if (account.getString("requestToken").equals(token)) return account;
        }
        return null;
    }

    private static String required(JSONObject request, String key, String message) {
        String value = request.getString(key);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }

    /**
     * The JSON body, if any, with the query's parameters added.
     */
    private static JSONObject read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        JSONObject request = body.size() > 0 ? JSON.parseObject(body.toString("UTF-8")) : new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return request;
    }
}
