/*
 * Checks Sender end to end against PayGatewayStub. It covers input checks that reject an order
 * before any network call, an order taken through ORD001, PAY001, ORD002, ORD003 and ORD004, and
 * the refusal of replies or notices whose signatures do not match. One stub is started for the
 * whole class and keeps its orders between tests, so each test uses its own order number prefix:
 * A, B, C, D or E. Tests that flip the stub's signing flags reset them in finally, so the shared
 * stub is back to normal for the other tests.
 */
package cn.drabevo.pt.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.drabevo.pt.gateway.PayGatewayStub;
import cn.drabevo.pt.supplier.exception.TrxException;
import cn.drabevo.pt.supplier.response.GenericResponse;
import cn.drabevo.pt.supplier.send.Sender;
import cn.drabevo.pt.supplier.util.InputChecker;

/** Sender against the gateway stand-in, on the port written in payConfig.properties. */
public class SenderTest {
    /**
     * Shared by all tests; started once and stopped once.
     */
    private static PayGatewayStub gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        Properties prop = new Properties();
        InputStream in = SenderTest.class.getClassLoader().getResourceAsStream("payConfig.properties");
        // Fails if payConfig.properties is not on the test classpath, and the next lines need its
        // connPort entry.
        prop.load(in);
        in.close();
        gateway = new PayGatewayStub();
        gateway.start(Integer.parseInt(prop.getProperty("connPort")));
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    /**
     * Builds a map from alternating key and value strings; for example,
     * order("code","ORD003","orderNo","D1001") gives code=ORD003 and orderNo=D1001. An odd count
     * runs past the end of the array, and a repeated key keeps its last value.
     */
    private static Map<String, String> order(String... kv) {
        Map<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static GenericResponse send(String... kv) throws TrxException {
        return Sender.send(order(kv));
    }

    /**
     * Passes only when Sender throws a TrxException with exactly this message; any other exception
     * propagates and fails the test.
     */
    private static void assertRefused(String message, Map m) {
        try {
            Sender.send(m);
            fail("accepted: " + m);
        } catch (TrxException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void fiveCodesRoundTrip() throws Exception {
        GenericResponse r = send("code", "ORD001", "orderNo", "A1001", "orderAmt", "100", "orderDate", "20240501");
        assertTrue(r.isSuccess());
        assertEquals("ORD001", r.getType());
        // The amount "100" comes back with two decimals.
        assertEquals("100.00", r.getValue("orderAmt"));
        assertEquals("0", r.getValue("status"));
        String trxNo = r.getValue("trxNo");
        // The transaction number starts with "GW" followed by the order date.
        assertTrue(trxNo.startsWith("GW20240501"));

        r = send("code", "PAY001", "orderNo", "A1001", "payAmt", "100.00", "payDate", "20240502");
        assertEquals("1", r.getValue("status"));
        assertEquals("100.00", r.getValue("paidAmt"));

        r = send("code", "ORD002", "orderNo", "A1001", "refundNo", "R1", "refundAmt", "30.5", "refundDate", "20240503");
        assertEquals("2", r.getValue("status"));
        assertEquals("30.50", r.getValue("refundedAmt"));
        // more than what is left of the paid amount
        r = send("code", "ORD002", "orderNo", "A1001", "refundNo", "R2", "refundAmt", "70", "refundDate", "20240503");
        // With 100.00 paid and 30.50 refunded, only 69.50 is left, which is less than 70.
        assertFalse(r.isSuccess());
        assertEquals("999999999", r.getValue("rscode"));

        r = send("code", "ORD003", "orderNo", "A1001");
        assertTrue(r.isSuccess());
        // The refused refund leaves the status where the first refund put it.
        assertEquals("2", r.getValue("status"));

        r = send("code", "ORD004", "orderNo", "A1001");
        // The number returned when the order was created does not change.
        assertEquals(trxNo, r.getValue("trxNo"));
        assertEquals("20240502", r.getValue("payDate"));
        assertEquals("30.50", r.getValue("refundedAmt"));
        assertEquals("TEST_MERCHANT_001", r.getValue("merNo"));
    }

    @Test
    public void badInputThrowsBeforeSending() throws Exception {
        // Each call breaks one rule: no code, three decimals, month 13, no refund number, or a
        // hyphen in the order number.
        assertRefused("请输入交易码", order("orderNo", "B1001"));
        assertRefused("订单金额格式错误", order("code", "ORD001", "orderNo", "B1001", "orderAmt", "1.234", "orderDate", "20240501"));
        assertRefused("订单日期格式错误", order("code", "ORD001", "orderNo", "B1001", "orderAmt", "1", "orderDate", "20241301"));
        assertRefused("退款流水号不能为空", order("code", "ORD002", "orderNo", "B1001", "refundAmt", "1", "refundDate", "20240501"));
        assertRefused("订单号格式错误", order("code", "ORD003", "orderNo", "B-1001"));
        // none of the above reached the gateway: B1001 is still free
        assertTrue(send("code", "ORD001", "orderNo", "B1001", "orderAmt", "1", "orderDate", "20240501").isSuccess());
    }

    @Test
    public void replyWithWrongSignatureIsRefused() throws Exception {
        // A public flag on the stub; the finally block below resets it because the stub is shared.
        gateway.badSign = true;
        try {
            // D1001 was never created; the test only expects the signature check to refuse the
            // reply.
            Sender.send(order("code", "ORD003", "orderNo", "D1001"));
            fail("reply with a wrong signature accepted");
        } catch (TrxException e) {
            // Only requires the message to mention 签名; the exact wording is left open.
            assertTrue(e.getMessage(), e.getMessage().contains("签名"));
        } finally {
            gateway.badSign = false;
        }
    }

    @Test
    public void replyWithoutSignatureIsRefused() throws Exception {
        gateway.noSign = true;
        try {
            Sender.send(order("code", "ORD003", "orderNo", "D1001"));
            fail("reply without a signature accepted");
        } catch (TrxException e) {
            // A missing signature gives this exact message, while a wrong one is matched more
            // loosely above.
            assertEquals("验证签名失败", e.getMessage());
        } finally {
            gateway.noSign = false;
        }
    }

    @Test
    public void lonePointOrEmptyAmountIsRefused() {
        assertRefused("订单金额格式错误", order("code", "ORD001", "orderNo", "E1001", "orderAmt", ".", "orderDate", "20240501"));
        // The empty string is checked directly with InputChecker.
        assertFalse(InputChecker.isValidAmt(""));
    }

    @Test
    public void dateNotStartingWithFourDigitYear() {
        // With an explicit pattern, the year does not have to come first.
        assertTrue(InputChecker.isValidDate("05/01/2024", "MM/dd/yyyy"));
        // The one-argument form rejects "24/5/1".
        assertFalse(InputChecker.isValidDate("24/5/1"));
    }

    @Test
    public void verifyRefundNotice() throws Exception {
        send("code", "ORD001", "orderNo", "C1001", "orderAmt", "20", "orderDate", "20240601");
        send("code", "PAY001", "orderNo", "C1001", "payAmt", "20", "payDate", "20240601");
        send("code", "ORD002", "orderNo", "C1001", "refundNo", "CR1", "refundAmt", "5", "refundDate", "20240602");
        send("code", "ORD002", "orderNo", "C1001", "refundNo", "CR2", "refundAmt", "15", "refundDate", "20240603");

        // The stub builds the notice for refund CR2 of C1001, with its XML body and its signature.
        PayGatewayStub.Notice notice = gateway.refundNotice("C1001", "CR2");
        GenericResponse r = Sender.verify(notice.xml, notice.sign);
        assertEquals("refund", r.getType());
        assertEquals("15.00", r.getValue("refundAmt"));
        // refundedAmt is the running total 5 + 15 = 20.00, which equals the paid amount; the
        // status reads 3 at this point.
        assertEquals("20.00", r.getValue("refundedAmt"));
        assertEquals("3", r.getValue("status"));

        // the signature of another notice
        String otherSign = gateway.refundNotice("C1001", "CR1").sign;
        try {
            Sender.verify(notice.xml, otherSign);
            fail("notice with a wrong signature accepted");
        } catch (TrxException e) {
            assertEquals("验证签名失败", e.getMessage());
        }
    }
}
