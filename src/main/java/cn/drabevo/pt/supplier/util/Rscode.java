/*
 * Holds the result-code strings for success and the default error.
 */
package cn.drabevo.pt.supplier.util;

public class Rscode {

    /**
     * 成功
     * */
   public static final String SUCCESS  = "0000000000";
    /**
     * 失败
     * */
   public static final String DEFAULT_ERROR  = "999999999";
}
