/*
 * Validates a detail query, which needs only an order number of 1 to 32 letters or digits.
 */
package cn.drabevo.pt.supplier.entry.childEntry;

import java.util.Map;

import cn.drabevo.pt.supplier.entry.Entry;
import cn.drabevo.pt.supplier.exception.TrxException;

/**
 * 查询订单明细 (ORD004)
 */
public class QueryOrderDatil extends Entry {

	public QueryOrderDatil(Map map) {
		super(map);
	}

	@Override
	public void verifyOrder() throws TrxException {
		checkNo("orderNo", "订单号");
	}
}
