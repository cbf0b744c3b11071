// Stand-in for the payment gateway that Sender (cn.drabevo.pt.supplier) talks to: signed XML orders in, signed XML replies out.
package cn.drabevo.pt.gateway;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * 网关替身: POST /middleWeb/webconn, 表单字段 merId, charset, xml (Base64), sign (Base64)。
 * 用商户证书验签, 订单保存在内存中, 应答为 Base64 的 XML, 内含网关私钥签名的 Signmessage。
 * 订单状态: 0 待支付, 1 已支付, 2 部分退款, 3 全额退款。
 * 启动: main([port]), 默认端口 18580 (payConfig.properties 的 connPort)。
 */
public class PayGatewayStub {
    /**
     * The gateway's private key and the merchant's certificate both come from this one local
     * keystore, opened with a fixed password, so verify accepts only requests signed with that
     * keystore's merchant key.
     */
    private static final String KEYSTORE = "stubs/server/cn/drabevo/pt/gateway/gateway.p12";
    private static final String PASSWORD = "gateway123";
    private static final String ALGORITHM = "SHA256withRSA";
    private static final String SUCCESS = "0000000000";
    private static final String ERROR = "999999999";
    private static final Pattern DATA = Pattern.compile("<data name=\"([^\"]*)\" value=\"([^\"]*)\"/>");

    private final PrivateKey gatewayKey;
    private final PublicKey merchantKey;
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private int trxSeq;
    private HttpServer server;
    /** 为 true 时应答的签名与报文不符 (签的是别的内容) */
    public volatile boolean badSign;
    /** 为 true 时应答不带 Signmessage */
    public volatile boolean noSign;

    static class Order {
        String orderNo, orderDate, trxNo, payDate, status = "0";
        BigDecimal orderAmt, paidAmt = new BigDecimal("0.00"), refundedAmt = new BigDecimal("0.00");
        Map<String, BigDecimal> refunds = new LinkedHashMap<String, BigDecimal>();
    }

    /** 已签名的通知: xml 为 Base64 的 XML, sign 为 Base64 的签名 (Sender.verify(xml, sign) 的参数) */
    public static class Notice {
        public final String xml, sign;

        Notice(String xml, String sign) {
            this.xml = xml;
            this.sign = sign;
        }
    }

    public PayGatewayStub() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        gatewayKey = (PrivateKey) ks.getKey("gateway", PASSWORD.toCharArray());
        merchantKey = ks.getCertificate("merchant").getPublicKey();
    }

    public void start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/middleWeb/webconn", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("ISO-8859-1").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String charset = form.get("charset");
        Map<String, String> reply;
        try {
            byte[] xml = Base64.getDecoder().decode(form.get("xml"));
            Map<String, String> req = parse(new String(xml, charset));
            reply = verify(xml, form.get("sign")) ? process(req) : error(req, "验签失败");
        } catch (Exception e) {
            reply = error(new HashMap<String, String>(), "报文错误: " + e);
        }
        String xml = toXml(reply);
        String sign = sign((badSign ? xml + " " : xml).getBytes(charset));
        xml = noSign ? xml : xml.replace("</message>", "<data name=\"Signmessage\" value=\"" + sign + "\"/></message>");
        byte[] out = Base64.getEncoder().encodeToString(xml.getBytes(charset)).getBytes("ISO-8859-1");
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private synchronized Map<String, String> process(Map<String, String> req) {
        String code = req.get("code");
        Order order = orders.get(req.get("orderNo"));
        if ("ORD001".equals(code)) {
            if (order != null) {
                return error(req, "订单号重复");
            }
            order = new Order();
            order.orderNo = req.get("orderNo");
            order.orderAmt = amt(req.get("orderAmt"));
            order.orderDate = req.get("orderDate");
            // The transaction number is the order date plus a six-digit counter that starts at 1
            // again for every new instance, so the seventh order of a run ends in 000007.
            order.trxNo = String.format("GW%s%06d", order.orderDate, ++trxSeq);
            orders.put(order.orderNo, order);
            return ok(req, order, true);
        }
        if (order == null) {
            return error(req, "订单不存在");
        }
        if ("PAY001".equals(code)) {
            if (!"0".equals(order.status)) {
                return error(req, "订单已支付");
            }
            if (amt(req.get("payAmt")).compareTo(order.orderAmt) != 0) {
                return error(req, "支付金额与订单金额不符");
            }
            order.paidAmt = order.orderAmt;
            order.payDate = req.get("payDate");
            order.status = "1";
            return ok(req, order, true);
        }
        if ("ORD002".equals(code)) {
            BigDecimal refundAmt = amt(req.get("refundAmt"));
            if ("0".equals(order.status)) {
                return error(req, "订单未支付");
            }
            if (order.refunds.containsKey(req.get("refundNo"))) {
                return error(req, "退款流水号重复");
            }
            // Refunds may be split: with 100.00 paid and 30.00 already refunded, a 70.00 refund
            // brings the total to 100.00 and sets status 3, while an 80.00 refund is rejected.
            if (order.refundedAmt.add(refundAmt).compareTo(order.paidAmt) > 0) {
                return error(req, "退款金额超过可退金额");
            }
            order.refunds.put(req.get("refundNo"), refundAmt);
            order.refundedAmt = order.refundedAmt.add(refundAmt);
            order.status = order.refundedAmt.compareTo(order.paidAmt) == 0 ? "3" : "2";
            Map<String, String> reply = ok(req, order, true);
            reply.put("refundNo", req.get("refundNo"));
            reply.put("refundAmt", refundAmt.toPlainString());
            return reply;
        }
        if ("ORD003".equals(code) || "ORD004".equals(code)) {
            return ok(req, order, "ORD004".equals(code));
        }
        return error(req, "交易码不支持");
    }

    /** 为一笔已受理的退款生成网关签名的退款通知 */
    public synchronized Notice refundNotice(String orderNo, String refundNo) throws Exception {
        Order order = orders.get(orderNo);
        Map<String, String> notice = new LinkedHashMap<String, String>();
        notice.put("orderNo", orderNo);
        notice.put("refundNo", refundNo);
        notice.put("refundAmt", order.refunds.get(refundNo).toPlainString());
        notice.put("refundedAmt", order.refundedAmt.toPlainString());
        notice.put("status", order.status);
        byte[] xml = toXml(notice).getBytes("UTF-8");
        return new Notice(Base64.getEncoder().encodeToString(xml), sign(xml));
    }

    /** 成功应答: 订单号与状态 (ORD003 只要这些), detail 为 true 时再加订单的全部字段 */
    private Map<String, String> ok(Map<String, String> req, Order order, boolean detail) {
        Map<String, String> reply = head(req, SUCCESS, "成功");
        reply.put("orderNo", order.orderNo);
        reply.put("status", order.status);
        if (detail) {
            reply.put("orderAmt", order.orderAmt.toPlainString());
            reply.put("orderDate", order.orderDate);
            reply.put("trxNo", order.trxNo);
            reply.put("paidAmt", order.paidAmt.toPlainString());
            reply.put("payDate", order.payDate);
            reply.put("refundedAmt", order.refundedAmt.toPlainString());
        }
        return reply;
    }

    private Map<String, String> error(Map<String, String> req, String message) {
        Map<String, String> reply = head(req, ERROR, message);
        reply.put("orderNo", req.get("orderNo"));
        return reply;
    }

    private Map<String, String> head(Map<String, String> req, String rscode, String message) {
        Map<String, String> reply = new LinkedHashMap<String, String>();
        reply.put("code", req.get("code"));
        reply.put("merNo", req.get("merNo"));
        reply.put("rscode", rscode);
        reply.put("message", message);
        return reply;
    }

    private static BigDecimal amt(String s) {
        // setScale(2) with no rounding mode throws for amounts with more than two decimals, such
        // as 1.005, and inside handle that becomes a 报文错误 reply.
        return new BigDecimal(s).setScale(2);
    }

    private boolean verify(byte[] data, String sign) throws Exception {
        Signature s = Signature.getInstance(ALGORITHM);
        s.initVerify(merchantKey);
        s.update(data);
        return s.verify(Base64.getDecoder().decode(sign));
    }

    private String sign(byte[] data) {
        try {
            Signature s = Signature.getInstance(ALGORITHM);
            s.initSign(gatewayKey);
            s.update(data);
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String xml) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        Matcher m = DATA.matcher(xml);
        while (m.find()) {
            map.put(m.group(1), m.group(2).replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<")
                    .replace("&amp;", "&"));
        }
        return map;
    }

    private static String toXml(Map<String, String> map) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<message>\n");
        for (Map.Entry<String, String> e : map.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue();
            xml.append("<data name=\"").append(e.getKey()).append("\" value=\"").append(v.replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append("\"/>\n");
        }
        return xml.append("</message>").toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18580;
        new PayGatewayStub().start(port);
        System.out.println("payment gateway stand-in on http://127.0.0.1:" + port + "/middleWeb/webconn");
    }
}
