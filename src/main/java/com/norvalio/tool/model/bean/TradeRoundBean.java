/*
 * Holds a reduced order record: number, type, status and date as strings plus a numeric amount,
 * each field paired with a constant naming it. Unlike TradeBean, it is not Serializable.
 */
package com.norvalio.tool.model.bean;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:TradeRoundBean.java</p>
 */
public class TradeRoundBean {
    private String orderNo;
    public static final String ORDERNO = "orderNo";
    private String orderType;
    public static final String ORDERTYPE="orderType";
    private String orderSts;
    public static final String ORDERSTS = "orderSts";
    private String orderDT;
    public static final String ORDERDT = "orderDT";
    /**
     * The amount is a primitive double, unlike the string amount in TradeBean and OrderinfoBean.
     * It therefore defaults to 0.0 and can be summed directly, but a text amount must be parsed
     * before it is set here.
     */
    private double orderAmt;
    public static final String ORDERAMT = "orderAmt";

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

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }
}
