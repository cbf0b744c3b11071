/*
 * Holds the process-wide application instance, the current login and shared helpers. onCreate
 * stores the instance and a main-looper Handler, so getInstance, getHandler and getBankName give
 * usable results only after the platform has created the application. Bank codes map to logo and
 * name resources through one index found by a linear search. Unknown codes fall back to a default
 * logo, or to the code itself as the name.
 */
package com.norvalio.tool.model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.norvalio.tool.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 应用上下文：全局实例、登录信息和几个公用方法
 */
public class AppContext extends Application {

	/**
	 * Set in onCreate and null before it, so getBankName fails if it is called earlier.
	 */
	private static AppContext instance;

	/**
	 * 当前登录信息，未登录为null
	 */
	public static LoginAm loginAm;

	private Handler handler;

	/**
	 * 银行编码，与下面的图标、名称一一对应
	 */
	private static final String[] BANK_CODES = {"ICBC", "ABC", "BOC", "CCB", "COMM", "CMB"};
	/**
	 * Parallel to BANK_CODES and BANK_NAMES: index i in each array must belong to the same bank,
	 * so a new bank goes into all three arrays at the same position.
	 */
	private static final int[] BANK_LOGOS = {R.drawable.icon_bank_icbc, R.drawable.icon_bank_abc,
			R.drawable.icon_bank_boc, R.drawable.icon_bank_ccb, R.drawable.icon_bank_comm, R.drawable.icon_bank_cmb};
	private static final int[] BANK_NAMES = {R.string.bank_icbc, R.string.bank_abc,
			R.string.bank_boc, R.string.bank_ccb, R.string.bank_comm, R.string.bank_cmb};

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		handler = new Handler(Looper.getMainLooper());
	}

	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * @return 主线程Handler
	 */
	public Handler getHandler() {
		return handler;
	}

	public int dp2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
		return (int) (dpValue * scale + 0.5f);
	}

	private static int indexOfBank(String bankCode) {
		for (int i = 0; i < BANK_CODES.length; i++) {
			if (BANK_CODES[i].equals(bankCode)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param bankCode 银行编码
	 * @return 银行图标，未知银行用默认图标
	 */
	public static int getBankLogo(String bankCode) {
		int index = indexOfBank(bankCode);
		return index < 0 ? R.drawable.icon_bank_default : BANK_LOGOS[index];
	}

	/**
	 * @param bankCode 银行编码
	 * @return 银行名称，未知银行返回编码本身
	 */
	public static String getBankName(String bankCode) {
		int index = indexOfBank(bankCode);
		return index < 0 ? bankCode : instance.getResources().getString(BANK_NAMES[index]);
	}

	/**
	 * @return 本机的IPv4地址（非回环），取不到时为null
	 */
	public static String getHostIP() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}
}
