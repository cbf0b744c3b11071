package cn.drabevo.pt.supplier.response;

import java.util.Map;

import cn.drabevo.pt.supplier.util.Rscode;

/**
 * 网关应答 (或通知) 的封装。
 * GenericResponse(map) 是交易应答; GenericResponse(map, "refund") 是网关的退款通知。
 */
public class GenericResponse {
	private Map map;
	// 交易应答为交易码 (code), 通知为通知类型 (如 "refund")
	private String type;

	public GenericResponse(Map map) {
		this(map, map == null ? null : (String) map.get("code"));
	}

	public GenericResponse(Map map, String type) {
		this.map = map;
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getValue(String name) {
		return map == null ? null : (String) map.get(name);
	}

	/**
	 * 返回码 rscode 为 Rscode.SUCCESS
	 */
	public boolean isSuccess() {
		return Rscode.SUCCESS.equals(getValue("rscode"));
	}
}
