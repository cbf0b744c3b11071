/*
 * Validates a payment request: order number, payment amount and payment date, in that order, with
 * the first bad field throwing.
 */
package cn.drabevo.pt.supplier.entry.childEntry;

import java.util.Map;

import cn.drabevo.pt.supplier.entry.Entry;
import cn.drabevo.pt.supplier.exception.TrxException;

/**
 * 支付订单 (PAY001)
 */
public class CreatePayOrder extends Entry {

	public CreatePayOrder(Map map) {
		super(map);
	}

	@Override
	public void verifyOrder() throws TrxException {
		checkNo("orderNo", "订单号");
		checkAmt("payAmt", "支付金额");
		checkDate("payDate", "支付日期");
	}
}
