/*
 * Base for request messages held as an untyped Map. Subclasses implement verifyOrder() by calling
 * the protected check helpers on their own field names. Each helper reads the value as a String
 * and, on a bad value, throws a TrxException with an empty code and a message built from the
 * label.
 */
package cn.drabevo.pt.supplier.entry;

import java.util.Map;

import cn.drabevo.pt.supplier.exception.TrxException;
import cn.drabevo.pt.supplier.util.InputChecker;

/**
 * 交易报文的父类: 持有待发送的 Map, 子类在 verifyOrder() 中检查各自的字段
 * (交易码、版本号、商户编号由 Sender 检查和填入)。
 */
public abstract class Entry {
	// 日期格式
	protected static final String DATE_FORMAT = "yyyyMMdd";
	protected Map map;

	public Entry(Map map) {
		this.map = map;
	}

	public abstract void verifyOrder() throws TrxException;

	/**
	 * The cast to String means a non-String value throws ClassCastException. A value InputChecker
	 * treats as empty throws TrxException; otherwise the value is returned for further checks.
	 */
	protected String checkEmpty(String name, String label) throws TrxException {
		String value = (String) map.get(name);
		if (InputChecker.isEmpty(value)) {
			throw new TrxException("", label + "不能为空");
		}
		return value;
	}

	// 订单号、退款流水号: 1 到 32 位字母或数字
	protected void checkNo(String name, String label) throws TrxException {
		String value = checkEmpty(name, label);
		// Both rules must hold: only letters or digits, and a length from 1 to 32.
		if (!InputChecker.isAlphaDigit(value) || !InputChecker.isValidStringLength(value, 1, 32)) {
			throw new TrxException("", label + "格式错误");
		}
	}

	// 金额: 大于零, 最多两位小数
	protected void checkAmt(String name, String label) throws TrxException {
		if (!InputChecker.isValidAmt(checkEmpty(name, label))) {
			throw new TrxException("", label + "格式错误");
		}
	}

	// 日期: yyyyMMdd
	protected void checkDate(String name, String label) throws TrxException {
		String value = checkEmpty(name, label);
		// The length test needs exactly 8 characters, so a 7-character value fails before the date
		// parse is tried.
		if (value.length() != DATE_FORMAT.length() || !InputChecker.isValidDate(value, DATE_FORMAT)) {
			throw new TrxException("", label + "格式错误");
		}
	}
}
