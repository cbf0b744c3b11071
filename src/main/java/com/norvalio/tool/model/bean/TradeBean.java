/*
 * Carries one trade's details as eight string fields, each with a public constant holding the
 * field's exact camel-case name, and implements Serializable so instances can go through Java
 * serialization. Its fields and constants match OrderinfoBean's one for one, and TRADEBEAN is the
 * only extra constant.
 */
package com.norvalio.tool.model.bean;

import java.io.Serializable;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:TradeBean.java</p>
 */
public class TradeBean implements Serializable{
    private String orderNo;
    public static final String ORDERNO = "orderNo";
    private String orderType;
    public static final String ORDERTYPE="orderType";
    private String orderSts;
    public static final String ORDERSTS = "orderSts";
    private String orderDT;
    public static final String ORDERDT = "orderDT";
    /**
     * As in OrderinfoBean, the amount is a string, so it keeps whatever text was set, and any
     * arithmetic needs a parse first.
     */
    private String orderAmt;
    public static final String ORDERAMT = "orderAmt";
    private String goodNm;
    public static final String GOODNM = "goodNm";
    private String bnkNm;
    public static final String BNKNM = "bnkNm";
    private String attach;
    public static final String ATTACH="attach";
    /**
     * Its value equals the class's simple name, which ties it to this type rather than to any
     * field.
     */
    public static final String TRADEBEAN="TradeBean";

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getBnkNm() {
        return bnkNm;
    }

    public void setBnkNm(String bnkNm) {
        this.bnkNm = bnkNm;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderSts() {
        return orderSts;
    }

    public void setOrderSts(String orderSts) {
        this.orderSts = orderSts;
    }

    public String getOrderDT() {
        return orderDT;
    }

    public void setOrderDT(String orderDT) {
        this.orderDT = orderDT;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getGoodNm() {
        return goodNm;
    }

    public void setGoodNm(String goodNm) {
        this.goodNm = goodNm;
    }
}
