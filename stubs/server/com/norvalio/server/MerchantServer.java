// Stand-in for the merchant back end (POST mcg/norvalio): signed key=value requests in, signed key=value replies out, state in memory.
package com.norvalio.server;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.model.utils.DesTool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 商户后台替身：数据取自 stubs/server/merchant-data.json，每次 start 重新载入。金额在状态里以“分”保存，应答里以“元”（两位小数）给出。
 */
public class MerchantServer {

    /** 与 ActionModel.MD5KEY 相同的共享签名 key */
    public static final String MD5KEY = "YOUR_MD5_KEY";
    /** 应用加密手机号、姓名等字段所用的 DES key */
    static final String DES_KEY = "YOUR_DES_KEY";
    static final String OK = "000000";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    // ---------- 状态 ----------
    public static class Merchant {
        public String merchantId, mercCnm, bankCode, bankName, bankBranch, cardNo, usrName, mercstlflg, connectflg, payPassword;
        public long balance;
    }

    public static class User {
        public String merAccNo, password, phone, idCard, userType, merchantId, name, cashierId, sts = "1";
    }

    public static class Order {
        public String merchantId, orderNo, orderType, orderSts, orderDT, goodNm, attach, cashierId, refundOf, payer;
        public long orderAmt, refunded;
    }

    public static class Payer {
        public String code, usrNo, name, agrNo, paytype;
        public long balance;
        public boolean pwdFlag;
        public String notice;   // 最近一次回显给付款人的收款结果
    }

    static class SeedOrder {
        String merchantId, orderType, orderSts, goodNm, attach, cashierId, time;
        long orderAmt;
        int daysAgo;
        int refundOf = -1;   // 退款单：被退收款单在数据文件中的序号
    }

    static class Seed {
        List<Merchant> merchants;
        List<User> users;
        List<SeedOrder> orders;
        List<Payer> payers;
        Map<String, Double> rates;
    }

    private static HttpServer server;
    private static Map<String, Merchant> merchants;
    private static Map<String, User> users;          // 按登录账号 merAccNo
    private static List<Order> orders;
    private static Map<String, Order> pending;       // 扫码待支付订单，按订单号
    private static Map<String, Payer> payers;        // 按付款码
    private static Map<String, String> smsCodes;     // 手机号 -> 验证码
    private static Map<String, Integer> loginFails;  // 账号 -> 连续失败次数
    private static Map<String, String> qrCodes;      // 图片编号 -> 二维码内容
    /**
     * seq numbers both order suffixes and QR image ids (Q1, Q2 …), and load sets it back to 0.
     */
    private static int seq;
    private static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("MerchantServer on http://127.0.0.1:" + port + "/");
    }

    /** 启动（port 为 0 时取任一空闲端口），返回实际端口 */
    public static synchronized int start(int port) throws IOException {
        stop();
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mcg/norvalio", MerchantServer::handle);
        server.createContext("/qr/", MerchantServer::qrImage);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static Seed readSeed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/merchant-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }

    private static void load() throws IOException {
        Seed seed = readSeed();
        merchants = new LinkedHashMap<>();
        users = new LinkedHashMap<>();
        orders = new ArrayList<>();
        pending = new HashMap<>();
        payers = new LinkedHashMap<>();
        smsCodes = new HashMap<>();
        loginFails = new HashMap<>();
        qrCodes = new HashMap<>();
        seq = 0;
        for (Merchant m : seed.merchants) {
            // Seed passwords are plain text in the data file and are hashed here, so a login
            // request must carry the MD5 of the password to match u.password.
            m.payPassword = md5(m.payPassword);
            merchants.put(m.merchantId, m);
        }
        for (User u : seed.users) {
            u.password = md5(u.password);
            users.put(u.merAccNo, u);
        }
        // 种子订单按“几天前”落在本月内（最早为本月1日），时间取自数据文件
        LocalDate today = LocalDate.now();
        for (SeedOrder s : seed.orders) {
            LocalDate day = today.minusDays(s.daysAgo);
            if (day.isBefore(today.withDayOfMonth(1))) {
                day = today.withDayOfMonth(1);
            }
            Order o = newOrder(s.merchantId, day.format(DateTimeFormatter.BASIC_ISO_DATE) + s.time, s.orderType, s.orderSts,
                    s.orderAmt, s.goodNm, s.attach, s.cashierId);
            orders.add(o);
            if (s.refundOf >= 0) {
                // refundOf is an index into the orders already loaded, so a refund must come after
                // the order it refunds in the data file.
                Order paid = orders.get(s.refundOf);
                o.refundOf = paid.orderNo;
                paid.refunded += o.orderAmt;
            }
        }
        for (Payer p : seed.payers) {
            payers.put(p.code, p);
        }
    }

    // ---------- 给测试用的状态访问 ----------
    public static synchronized long balance(String merchantId) {
        return merchants.get(merchantId).balance;
    }

    public static synchronized long payerBalance(String code) {
        return payers.get(code).balance;
    }

    public static synchronized String payerNotice(String code) {
        return payers.get(code).notice;
    }

    /** 商户的全部订单（副本），按生成顺序 */
    public static synchronized List<Order> orders(String merchantId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.merchantId.equals(merchantId)) list.add(o);
        }
        return list;
    }

    /** 商户的收银员（userType 不为 "2" 的用户） */
    public static synchronized List<User> cashiers(String merchantId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.merchantId.equals(merchantId) && !"2".equals(u.userType)) list.add(u);
        }
        return list;
    }

    public static synchronized User user(String merAccNo) {
        return users.get(merAccNo);
    }

    /** 最近一次发给该手机号（明文）的短信验证码 */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 付款人确认了安全密码 */
    public static synchronized void setPayerPwdFlag(String code, boolean flag) {
        payers.get(code).pwdFlag = flag;
    }

    // ---------- HTTP ----------
    private static void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            reply = answer(parse(body), ex.getRequestHeaders().getFirst("Host")).sign();
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply("999998", "系统错误").sign();
        }
        send(ex, 200, "text/plain;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void qrImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/qr/".length());
        String text;
        synchronized (MerchantServer.class) {
            text = qrCodes.get(name.replace(".png", ""));
        }
        if (text == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } catch (Exception e) {
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // A length of -1 tells HttpExchange that there is no body, which suits an empty array,
        // while 0 would mean a chunked body.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** key=value&...，值按 ModelUtils.joinParams 的规则：含 "//" 的原样，其余为 GBK 的 URL 编码 */
    static LinkedHashMap<String, String> parse(String body) throws IOException {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            // Values that contain // are kept raw and all others are URL-decoded as GBK; a
            // malformed % escape throws, and handle turns that into 999998.
            map.put(k, v.contains("//") ? v : URLDecoder.decode(v, "GBK"));
        }
        return map;
    }

    /** 应答：returnCode、message、字段……，最后是 hmac（ModelUtils.getMD5Hmac 的算法） */
    static class Reply {
        final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

        Reply(String code, String message) {
            fields.put("returnCode", code);
            fields.put("message", message);
        }

        Reply put(String key, Object value) {
            fields.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        /**
         * The digest covers only the values, joined in insertion order with no keys or separators,
         * so reordering put calls changes the hmac.
         */
        String sign() {
            StringBuilder src = new StringBuilder();
            StringBuilder out = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                src.append(e.getValue());
                out.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            return out.append("hmac=").append(hmac(src.toString())).toString();
        }
    }

    static Reply ok(String message) {
        return new Reply(OK, message);
    }

    static Reply err(String code, String message) {
        return new Reply(code, message);
    }

    static String hmac(String source) {
        return CryptUtilImpl.cryptMd5(CryptUtilImpl.cryptMd5(source, ""), MD5KEY);
    }

    // ---------- 分发 ----------
    static synchronized Reply answer(LinkedHashMap<String, String> q, String host) throws Exception {
        StringBuilder src = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!"hmac".equals(e.getKey())) src.append(e.getValue());
        }
        if (!hmac(src.toString()).equals(q.get("hmac"))) {
            return err("000001", "签名错误");
        }
        String type = v(q, "type");
        switch (type) {
            case "LOGIN_APP": return login(q);
            case "checkCode": return checkCode(q);
            case "QryBalJrn": return report(q);
            case "selectOrder": return orderDetail(q);
            case "account": return refund(q);
            case "AccnoQuery": return account(q);
            case "withdrawal": return withdraw(q);
            case "valiPwd": return checkPayPassword(q);
            case "password": return modifyPassword(q);
            case "NORVALIO_TOGE_PAY": return payQrcode(q, host);
            case "qryCashier": return cashierList(q);
            case "addCashier": return updateCashier(q);
            case "deletCashier": return deleteCashier(q);
            case "TFT_GetVircard": return vircard(q);
            case "TFT_GetOrdInfo": return orderInfo(q);
            case "TFT_chkpwdflg": return payerPwdFlag(q);
            case "Payment":
            case "AcPay": return pay(q, type);
            case "TFT_QrCodeNoity": return notifyPayer(q);
            default: return err("999999", "不支持的交易类型:" + type);
        }
    }

    // ---------- 小工具 ----------
    static String v(Map<String, String> q, String key) {
        String s = q.get(key);
        return s == null ? "" : s;
    }

    static String md5(String plain) {
        try {
            return CryptUtilImpl.toMD5(plain);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String des(String cipher) {
        try {
            return cipher.isEmpty() ? "" : new DesTool(DES_KEY).decrypt(cipher);
        } catch (Exception e) {
            return "";
        }
    }

    static String yuan(long cents) {
        // The amount is given in cents, so 12345 gives 123.45 and 5 gives 0.05.
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static long cents(String s) {
        try {
            // Amounts arrive already in cents; anything that does not parse, including an empty
            // field, gives -1, which each caller rejects as not positive.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static Order newOrder(String merchantId, String orderDT, String type, String sts, long amt, String goodNm, String attach, String cashierId) {
        Order o = new Order();
        o.merchantId = merchantId;
        o.orderDT = orderDT;
        o.orderType = type;
        o.orderSts = sts;
        o.orderAmt = amt;
        o.goodNm = goodNm == null ? "" : goodNm;
        o.attach = attach == null ? "" : attach;
        o.cashierId = cashierId == null ? "" : cashierId;
        // Order numbers are the timestamp followed by the four-digit seq, so seq 12 appends 0012.
        o.orderNo = orderDT + String.format("%04d", ++seq);
        return o;
    }

    /** 请求所属商户：先按 userId / merAccNo 找用户，再按 merchantId */
    static Merchant merchant(Map<String, String> q) {
        User u = users.get(v(q, "userId"));
        if (u == null) u = users.get(v(q, "merAccNo"));
        return u != null ? merchants.get(u.merchantId) : merchants.get(v(q, "merchantId"));
    }

    static Order findOrder(Merchant m, String orderNo) {
        for (Order o : orders) {
            if (o.merchantId.equals(m.merchantId) && o.orderNo.equals(orderNo)) return o;
        }
        return null;
    }

    static Reply noMerchant() {
        return err("100010", "商户不存在");
    }

    // ---------- 登录与验证码 ----------
    static Reply checkCode(Map<String, String> q) {
        String phone = des(v(q, "phone"));
        if (phone.isEmpty()) return err("100005", "手机号码错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + ": " + code);   // 替身不发短信，验证码打在控制台上
        return ok("验证码已发送");
    }

    /** 短信验证码对则用掉它 */
    static boolean takeSmsCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    static Reply login(Map<String, String> q) {
        String acc = v(q, "merAccNo");
        int fails = loginFails.getOrDefault(acc, 0);
        User u = users.get(acc);
        // 连续失败超过3次后，须带上发到本人手机的短信验证码
        String phone = des(v(q, "phone"));
        // fails > 3 applies from the fifth attempt on: after four wrong passwords in a row the SMS
        // code is required, and a wrong code here does not raise the count.
        if (fails > 3 && !("0".equals(v(q, "codeFlg")) && u != null && u.phone.equals(phone) && takeSmsCode(phone, v(q, "smsCode")))) {
            return err("100003", "请输入正确的短信验证码").put("errTime", fails);
        }
        if (u == null || !u.password.equals(v(q, "passWord"))) {
            loginFails.put(acc, ++fails);
            return err(u == null ? "100001" : "100002", u == null ? "用户不存在" : "密码错误").put("errTime", fails);
        }
        loginFails.remove(acc);
        Merchant m = merchants.get(u.merchantId);
        return ok("登录成功").put("errTime", 0).put("merchantId", m.merchantId).put("mercCnm", m.mercCnm)
                .put("userId", u.merAccNo).put("merAccNo", u.merAccNo).put("userType", u.userType)
                .put("cashierId", u.cashierId).put("phone", u.phone);
    }

    // ---------- 报表与订单 ----------
    static Reply report(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        String dateType = v(q, "dateType");
        String qryDate = v(q, "qryDate");
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // 日报(dateType 1)：今天；其余：qryDate 的月份(yyyyMM) 或本月
        String period = "1".equals(dateType) ? today : qryDate.length() >= 6 ? qryDate.substring(0, 6) : today.substring(0, 6);
        String type = v(q, "orderType");
        String sts = v(q, "orderSts");
        boolean allTypes = type.isEmpty() || "0".equals(type);
        boolean allSts = sts.isEmpty() || "0".equals(sts);

        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (o.merchantId.equals(m.merchantId) && o.orderDT.startsWith(period) && (allTypes || o.orderType.equals(type))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> b.orderDT.compareTo(a.orderDT));   // 新的在前
        long[] amt = new long[4];
        int[] num = new int[4];
        List<Map<String, String>> list = new ArrayList<>();
        for (Order o : found) {
            if ("1".equals(o.orderSts)) {   // 金额与笔数只算成功的订单
                // Index 1 holds income, 2 withdrawals and 3 refunds, matching the reply fields
                // below.
                amt[Integer.parseInt(o.orderType)] += o.orderAmt;
                num[Integer.parseInt(o.orderType)]++;
            }
            if (allSts || o.orderSts.equals(sts)) list.add(orderRow(o, m.bankName));
        }
        Gson gson = new Gson();
        return ok("查询成功").put("incomeAmt", yuan(amt[1])).put("incomeNum", num[1])
                .put("refundAmt", yuan(amt[3])).put("refundNum", num[3])
                .put("withdrawalAmt", yuan(amt[2])).put("withdrawalNum", num[2])
                .put("incomeArray", gson.toJson(income(m, period.substring(0, 4)))).put("bnkNm", m.bankName)
                .put("orderinfo", gson.toJson(list));
    }

    static Map<String, String> orderRow(Order o, String bnkNm) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("orderNo", o.orderNo);
        row.put("orderType", o.orderType);
        row.put("orderSts", o.orderSts);
        row.put("orderDT", o.orderDT);
        row.put("orderAmt", yuan(o.orderAmt));
        row.put("goodNm", o.goodNm);
        row.put("attach", o.attach);
        row.put("bnkNm", bnkNm);
        return row;
    }

    /** 图表用：该年12个月各月的成功收款，[{ORD_DT(yyyyMM), INCOME_NUM, INCOME_AMT}] */
    static List<Map<String, String>> income(Merchant m, String year) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            String ym = year + String.format("%02d", month);
            long num = 0, amt = 0;
            for (Order o : orders) {
                if (o.merchantId.equals(m.merchantId) && "1".equals(o.orderType) && "1".equals(o.orderSts) && o.orderDT.startsWith(ym)) {
                    num++;
                    amt += o.orderAmt;
                }
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ORD_DT", ym);
            row.put("INCOME_NUM", String.valueOf(num));
            row.put("INCOME_AMT", yuan(amt));
            rows.add(row);
        }
        return rows;
    }

    static String stsText(String sts) {
        return "1".equals(sts) ? "成功" : "2".equals(sts) ? "失败" : "处理中";
    }

    static Reply orderDetail(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        Order o = findOrder(m, v(q, "mercOrderNo"));
        if (o == null) return err("200003", "订单不存在");
        List<Map<String, String>> refunds = new ArrayList<>();
        Order lastRefund = null;
        for (Order r : orders) {
            if (o.orderNo.equals(r.refundOf)) {
                refunds.add(orderRow(r, m.bankName));
                lastRefund = r;
            }
        }
        // left is the amount that can still be refunded, and only collection orders (type 1) have
        // any.
        long left = "1".equals(o.orderType) ? o.orderAmt - o.refunded : 0;
        User cashier = cashierById(m, o.cashierId);
        return ok("查询成功").put("mercOrderNo", o.orderNo).put("busType", o.orderType).put("orderType", o.orderType)
                .put("orderState", stsText(o.orderSts)).put("orderId", o.orderNo).put("orderDate", o.orderDT)
                .put("amount", yuan(o.orderAmt)).put("goodsName", o.goodNm).put("poundage", "0.00")
                .put("cashierName", cashier == null ? "" : cashier.name).put("cashierId", o.cashierId)
                .put("isPart", o.refunded > 0 && left > 0 ? "Y" : "N").put("partAmount", yuan(o.refunded))
                .put("partState", lastRefund == null ? "" : lastRefund.orderSts)
                .put("partCashier", lastRefund == null ? "" : lastRefund.cashierId)
                .put("partDate", lastRefund == null ? "" : lastRefund.orderDT)
                .put("partId", lastRefund == null ? "" : lastRefund.orderNo)
                .put("refundInfo", new Gson().toJson(refunds)).put("attach", o.attach).put("admrfdAmount", yuan(left));
    }

    static User cashierById(Merchant m, String cashierId) {
        for (User u : users.values()) {
            if (u.merchantId.equals(m.merchantId) && u.cashierId.equals(cashierId)) return u;
        }
        return null;
    }

    /** 支付密码：password_flg 为 "00" 时已用指纹验证 */
    static boolean payPasswordOk(Merchant m, Map<String, String> q, String key) {
        // A password_flg of 00 skips the comparison entirely, so the stub takes the client's word
        // that a fingerprint was checked.
        return "00".equals(v(q, "password_flg")) || m.payPassword.equals(v(q, key));
    }

    static Reply refund(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        Order o = findOrder(m, v(q, "orderId"));
        if (o == null) return err("200003", "订单不存在");
        if (!"1".equals(o.orderType) || !"1".equals(o.orderSts)) return err("200005", "只有成功的收款订单才能退款");
        if (!payPasswordOk(m, q, "paypassword")) return err("200001", "支付密码错误");
        long amt = cents(v(q, "amount"));
        // With 10000 cents collected and 3000 already refunded, at most 7000 more can be refunded,
        // and never more than the merchant's balance.
        if (amt <= 0 || amt > o.orderAmt - o.refunded) return err("200002", "退款金额超过可退金额");
        if (amt > m.balance) return err("200004", "账户余额不足");
        Order r = newOrder(m.merchantId, now(), "3", "1", amt, o.goodNm, o.attach, v(q, "cashierId"));
        r.refundOf = o.orderNo;
        orders.add(r);
        o.refunded += amt;
        m.balance -= amt;
        return ok("退款成功").put("busType", v(q, "busType"));
    }

    // ---------- 账户、提现、密码 ----------
    static Reply account(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        return ok("查询成功").put("totalAmount", yuan(m.balance)).put("canAmount", yuan(m.balance))
                .put("mercstlflg", m.mercstlflg).put("bankName", m.bankCode).put("cardNo", m.cardNo)
                .put("bankBranch", m.bankBranch).put("usrName", m.usrName);
    }

    static Reply withdraw(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        // Merchants whose mercstlflg is Y cannot withdraw; otherwise the balance is only lowered
        // and a type 2 order is logged, and nothing is sent to a bank.
        if ("Y".equals(m.mercstlflg)) return err("300010", "该商户不能提现");
        if (!payPasswordOk(m, q, "paypassword")) return err("200001", "支付密码错误");
        long amt = cents(v(q, "amount"));
        if (amt <= 0) return err("300011", "提现金额错误");
        if (amt > m.balance) return err("200004", "账户余额不足");
        m.balance -= amt;
        User u = users.get(v(q, "userId"));
        orders.add(newOrder(m.merchantId, now(), "2", "1", amt, "提现", m.bankName, u == null ? "" : u.cashierId));
        return ok("提现成功，金额" + yuan(amt) + "元");
    }

    static Reply checkPayPassword(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        if (!m.payPassword.equals(v(q, "payPassword"))) return err("200001", "支付密码错误");
        return ok("支付密码正确");
    }

    /** passwordType：1 找回登录密码、2 找回支付密码、3 修改登录密码、4 修改支付密码 */
    static Reply modifyPassword(Map<String, String> q) {
        String phone = des(v(q, "mbl_no"));
        User u = users.get(v(q, "userId"));
        if (u == null) return err("100001", "用户不存在");
        Merchant m = merchants.get(u.merchantId);
        String type = v(q, "passwordType");
        if (!u.phone.equals(phone)) return err("100006", "手机号码与账户不符");
        if (("1".equals(type) || "2".equals(type)) && !u.idCard.equalsIgnoreCase(des(v(q, "usrCardNo")))) {
            return err("100007", "身份证号码错误");
        }
        if ("3".equals(type) && !u.password.equals(v(q, "oldPassword"))) return err("100002", "原登录密码错误");
        if ("4".equals(type) && !m.payPassword.equals(v(q, "oldPayPassword"))) return err("200001", "原支付密码错误");
        if (!takeSmsCode(phone, v(q, "authCode"))) return err("100003", "短信验证码错误");
        // Types 1 and 3 change the login password; any other type, including an unknown one,
        // changes the pay password.
        if ("1".equals(type) || "3".equals(type)) {
            u.password = v(q, "newPassword");
        } else {
            m.payPassword = v(q, "newPayPassword");
        }
        return ok("1".equals(type) || "3".equals(type) ? "登录密码修改成功" : "支付密码修改成功");
    }

    // ---------- 收款二维码 ----------
    static Reply payQrcode(Map<String, String> q, String host) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        long amt = cents(v(q, "amount"));
        if (amt <= 0) return err("400002", "金额错误");
        String id = "Q" + (++seq);
        String codeUrl = "http://" + host + "/pay/" + m.merchantId + "/" + id + "?amount=" + amt;
        // The QR content is kept under id so that /qr/<id>.png can render it later, and both URLs
        // are returned Base64-encoded.
        qrCodes.put(id, codeUrl);
        Base64.Encoder b64 = Base64.getEncoder();
        Reply r = ok("二维码生成成功");
        for (String k : new String[]{"busType", "mercOrderNo", "orderDate", "vldTime", "vldNum", "deviceInfo", "goodsDesc",
                "attach", "amount", "mchCreateIp", "notifyUrl", "limitCreditPay", "goodsTag", "productId"}) {
            r.put(k, v(q, k));
        }
        return r.put("codeUrl", b64.encodeToString(codeUrl.getBytes(StandardCharsets.UTF_8)))
                .put("codeImgUrl", b64.encodeToString(("http://" + host + "/qr/" + id + ".png").getBytes(StandardCharsets.UTF_8)));
    }

    // ---------- 收银员 ----------
    static Reply cashierList(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        List<Map<String, String>> rows = new ArrayList<>();
        for (User u : cashiers(m.merchantId)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("CASHIER_ID", u.cashierId);
            row.put("CASHIER_CARD_ID", u.merAccNo);
            row.put("CASHIER_NAME", u.name);
            row.put("CASHIER_PHONE", u.phone);
            row.put("CASHIER_STS", u.sts);
            rows.add(row);
        }
        return ok("查询成功").put("Cashier", new Gson().toJson(rows));
    }

    /** oprType：2 新增、1 修改（按收银员编号 cashierCardId） */
    static Reply updateCashier(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        String cardId = v(q, "cashierCardId");
        User c = users.get(cardId);
        if ("2".equals(v(q, "oprType"))) {
            if (c != null) return err("500001", "收银员编号已存在");
            c = new User();
            c.merAccNo = cardId;
            c.userType = "1";
            c.merchantId = m.merchantId;
            c.idCard = "";
            int next = 1;
            // A new cashier id is one above the merchant's highest existing id, in two digits:
            // with 01 and 03 present, the next is 04.
            for (User u : cashiers(m.merchantId)) next = Math.max(next, Integer.parseInt(u.cashierId) + 1);
            c.cashierId = String.format("%02d", next);
            users.put(cardId, c);
        } else if (c == null || !c.merchantId.equals(m.merchantId) || "2".equals(c.userType)) {
            return err("500002", "收银员不存在");
        }
        c.name = des(v(q, "name"));
        c.phone = des(v(q, "phone"));
        c.password = v(q, "password");
        return ok("2".equals(v(q, "oprType")) ? "收银员添加成功" : "收银员修改成功");
    }

    static Reply deleteCashier(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        User c = cashierById(m, v(q, "cashierId"));
        if (c == null || "2".equals(c.userType)) return err("500002", "收银员不存在");
        users.remove(c.merAccNo);
        return ok("收银员" + c.name + "已删除");
    }

    // ---------- 扫码付款 ----------
    static Payer payer(Map<String, String> q) {
        String code = v(q, "qrcode");
        for (Payer p : payers.values()) {
            // Matching is by containment, so a qrcode string that includes a payer's code selects
            // the first such payer in file order.
            if (code.contains(p.code)) return p;
        }
        return null;
    }

    static Reply vircard(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        return ok("查询成功").put("connectflg", m.connectflg);
    }

    static Reply orderInfo(Map<String, String> q) {
        Merchant m = merchant(q);
        if (m == null) return noMerchant();
        Payer p = payer(q);
        if (p == null) return err("400001", "付款码无效");
        long amt = cents(v(q, "amount"));
        if (amt <= 0) return err("400002", "金额错误");
        // 待支付，付款成功后才记入订单
        Order o = newOrder(m.merchantId, now(), "1", "3", amt, "扫码收款", v(q, "productDesc"), "");
        o.payer = p.code;
        pending.put(o.orderNo, o);
        return ok("下单成功").put("mercOrderNo", o.orderNo).put("amount", amt)
                .put("orderDate", o.orderDT.substring(0, 8)).put("merAcDate", o.orderDT.substring(0, 8))
                .put("period", "1").put("periodUnit", "02").put("merchantAbbr", m.mercCnm)
                .put("productDesc", o.attach).put("productName", o.goodNm).put("usrNo", p.usrNo).put("agrNo", p.agrNo)
                .put("paytype", p.paytype).put("callbackUrl", "").put("notifyUrl", "");
    }

    static Reply payerPwdFlag(Map<String, String> q) {
        Payer p = payer(q);
        if (p == null) return err("400001", "付款码无效").put("pwd_flg", "N");
        return ok(p.pwdFlag ? "安全密码已确认" : "等待付款人输入安全密码").put("pwd_flg", p.pwdFlag ? "Y" : "N");
    }

    static Reply pay(Map<String, String> q, String type) {
        Order o = pending.get(v(q, "orderId"));
        if (o == null) return err("200003", "订单不存在");
        Payer p = payers.get(o.payer);
        Merchant m = merchants.get(o.merchantId);
        // Payments of 500000 cents (5000.00) or more wait until a test calls setPayerPwdFlag,
        // while smaller ones need no confirmation.
        if (o.orderAmt >= 500000 && !p.pwdFlag) return err("400003", "付款人未确认安全密码");
        if (p.balance < o.orderAmt) return err("400004", "付款人余额不足");
        pending.remove(o.orderNo);
        p.balance -= o.orderAmt;
        m.balance += o.orderAmt;
        o.orderSts = "1";
        // The pending order is stamped with the payment time before it joins orders, so reports
        // date it by when it was paid.
        o.orderDT = now();
        orders.add(o);
        String day = o.orderDT.substring(0, 8);
        return ok("收款成功").put("payNo", "PAY" + o.orderNo).put("acDt", day).put("amount", o.orderAmt)
                .put("price", o.orderAmt).put("orderId", o.orderNo).put("saleAcct", p.usrNo).put("custPayAcct", m.merchantId)
                .put("saleAmt", o.orderAmt).put("status", "P").put("payType", type);
    }

    static Reply notifyPayer(Map<String, String> q) {
        Payer p = payer(q);
        if (p == null) return err("400001", "付款码无效");
        // The message is only stored for payerNotice to read back, and nothing is sent to the
        // payer.
        p.notice = v(q, "rpdesc");
        return ok("已通知付款人" + p.name);
    }
}
