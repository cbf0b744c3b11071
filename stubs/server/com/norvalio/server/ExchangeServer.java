// Stand-in for the exchange-rate service behind ApiService.doNetActionCurrency (POST onebox/exchange/currency?from=&to=&key=), answering JSON from its own rate table.
package com.norvalio.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 汇率替身：汇率表取自 merchant-data.json 的 "rates"（1 单位外币折合多少人民币），
 * 应答形如 {"reason":..,"result":[{currencyF,currencyT,exchange}, 反向],"error_code":0}，即 ExchangeAm 解析的格式。
 */
public class ExchangeServer {

    private static HttpServer server;
    private static Map<String, Double> rates;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("ExchangeServer on http://127.0.0.1:" + port + "/");
    }

    /** 启动（port 为 0 时取任一空闲端口），返回实际端口 */
    public static synchronized int start(int port) throws IOException {
        stop();
        // The rates are a fixed table reloaded at each start, with CNY pinned to 1.0, and the key
        // query parameter is never read, so any key is accepted.
        rates = new HashMap<>(MerchantServer.readSeed().rates);
        rates.put("CNY", 1.0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/onebox/exchange/currency", ExchangeServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** 去掉一种货币的汇率，直到下次 start */
    public static synchronized void dropRate(String currency) {
        rates.remove(currency);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> q = MerchantServer.parse(query == null ? "" : query);
        String json = new Gson().toJson(answer(q.get("from"), q.get("to")));
        MerchantServer.send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static synchronized Map<String, Object> answer(String from, String to) {
        Double f = rates.get(from);
        Double t = rates.get(to);
        if (f == null || t == null) {
            return reply(208001, "不支持的货币:" + (f == null ? from : to), null);
        }
        List<Map<String, String>> result = new ArrayList<>();
        // Cross rates are worked out through CNY: with USD at 7.2 and EUR at 7.8, USD to EUR is
        // 7.2/7.8, shown as 0.9231.
        result.add(rate(from, to, f / t));
        result.add(rate(to, from, t / f));
        return reply(0, "查询成功", result);
    }

    static Map<String, Object> reply(int code, String reason, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("reason", reason);
        if (result != null) reply.put("result", result);
        reply.put("error_code", code);
        return reply;
    }

    static Map<String, String> rate(String from, String to, double value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("currencyF", from);
        row.put("currencyT", to);
        row.put("exchange", String.format("%.4f", value));
        return row;
    }
}
