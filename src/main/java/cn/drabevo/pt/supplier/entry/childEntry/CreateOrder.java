/*
 * Validates an order request: order number, order amount and order date, in that order, with the
 * first bad field throwing.
 */
package cn.drabevo.pt.supplier.entry.childEntry;

import java.util.Map;

import cn.drabevo.pt.supplier.entry.Entry;
import cn.drabevo.pt.supplier.exception.TrxException;

/**
 * 创建订单 (ORD001)
 */
public class CreateOrder extends Entry {

	public CreateOrder(Map map) {
		super(map);
	}

	@Override
	public void verifyOrder() throws TrxException {
		checkNo("orderNo", "订单号");
		checkAmt("orderAmt", "订单金额");
		checkDate("orderDate", "订单日期");
	}
}
