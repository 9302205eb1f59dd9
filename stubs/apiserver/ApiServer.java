// Stand-in for the app's API server, which can't be had here: an HTTP server on this machine that
// answers every address RequestsURL names from the request and the data it is seeded with
// (data.json beside this file). The online ways of paying are a billing service: always unpaid.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> sessions = new HashMap<>(); // token -> username

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.getInteger("port", 8080), "stubs/apiserver/data.json");
    }

    /** Serves on loopback; port 0 takes a free one. */
    public ApiServer(int port, String dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), params);
        } catch (Refusal refusal) {
            answer = envelope(500, refusal.getMessage(), null);
        }
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "userLogin":
                JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(params.getOrDefault("username", ""));
                if (account == null || !account.get("password").getAsString().equals(params.get("password"))) {
                    throw new Refusal("用户名或密码错误");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, params.get("username"));
                answer.addProperty("username", params.get("username"));
                answer.addProperty("token", token);
                return envelope(200, "登录成功", answer);
            case "getVersion":
                return envelope(200, "", data.get("version"));
            case "getUserAgreementInfo":
                answer.add("agreementValue", data.getAsJsonObject("agreements").get(params.getOrDefault("agreementType", "")));
                return envelope(200, "", answer);
            case "user_account": // plain JSON, not the usual envelope
                answer.add("status", data.getAsJsonObject("stores").get(params.getOrDefault("store_id", "")));
                return answer.get("status") == null ? null : answer;
        }
        // the rest need the identity that getBaseMap() sends
        String username = sessions.get(params.getOrDefault("token", ""));
        if (username == null || !username.equals(params.get("username"))) {
            throw new Refusal("请先登录");
        }
        switch (path) {
            case "getCommonSetting":
                return envelope(200, "", data.get("commonSetting"));
            case "searchItemCls":
                return envelope(200, "", data.get("itemCls"));
            case "searchSupcust":
                return envelope(200, "", data.get("suppliers"));
            case "getAccBranchInfoAmt":
                JsonElement balance = data.getAsJsonObject("accounts").getAsJsonObject(username).get("balance");
                answer.add("accAmt", balance);
                answer.add("czAmt", balance);
                return envelope(200, "", answer);
            case "orderpay":
                return orderpay(username, params);
            default:
                return null;
        }
    }

    private JsonObject orderpay(String username, Map<String, String> params) {
        JsonObject order = data.getAsJsonObject("orders").getAsJsonObject(params.getOrDefault("orderNo", ""));
        if (order == null || !order.get("username").getAsString().equals(username)) {
            throw new Refusal("订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            throw new Refusal("订单已支付");
        }
        JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(username);
        JsonObject stores = data.getAsJsonObject("stores");
        String storeId = order.get("storeId").getAsString();
        double amount = order.get("amount").getAsDouble();
        double balance = account.get("balance").getAsDouble();
        double prepay = stores.get(storeId).getAsDouble();
        String way = params.getOrDefault("payWay", "");
        // the balance covers what it can first when it is the way or the use-balance flag is on
        double fromBalance = way.equals("balance") || "1".equals(params.get("useBalance")) ? Math.min(balance, amount) : 0;
        double rest = amount - fromBalance;
        double fromPrepay = 0;
        if (rest > 0) {
            switch (way) {
                case "balance":
                    throw new Refusal("余额不足");
                case "prepay":
                    if (prepay < rest) {
                        throw new Refusal("预存款不足");
                    }
                    fromPrepay = rest;
                    break;
                case "arrival": // the rest is paid on arrival
                    break;
                case "wxpay": case "alipay": case "yeepay": case "ccb": case "ccbSft": case "cup":
                    throw new Refusal("在线支付未完成，订单未支付");
                default:
                    throw new Refusal("请选择支付方式");
            }
        }
        account.addProperty("balance", balance - fromBalance);
        stores.addProperty(storeId, prepay - fromPrepay);
        order.addProperty("paid", true);
        return envelope(200, "支付成功", null);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        return params;
    }

    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }
}
