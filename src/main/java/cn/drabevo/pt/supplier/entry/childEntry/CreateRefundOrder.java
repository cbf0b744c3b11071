/*
 * Validates a refund request: order number, refund serial number, refund amount and refund date,
 * in that order. The first bad field stops the check with a TrxException.
 */
package cn.drabevo.pt.supplier.entry.childEntry;

import java.util.Map;

import cn.drabevo.pt.supplier.entry.Entry;
import cn.drabevo.pt.supplier.exception.TrxException;

/**
 * 退款订单 (ORD002): 对已支付的订单退款, 累计退款不超过支付金额 (由网关检查)
 */
public class CreateRefundOrder extends Entry {

	public CreateRefundOrder(Map map) {
		super(map);
	}

	@Override
	public void verifyOrder() throws TrxException {
		checkNo("orderNo", "订单号");
		checkNo("refundNo", "退款流水号");
		checkAmt("refundAmt", "退款金额");
		checkDate("refundDate", "退款日期");
	}
}
