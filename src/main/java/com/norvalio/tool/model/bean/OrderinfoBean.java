/*
 * Carries one order's details as eight string fields, each paired with a public constant holding
 * the field's exact camel-case name. TradeBean in this package has the same fields and constants
 * and is Serializable, while this class is not, so only TradeBean can be passed where Java
 * serialization is required.
 */
package com.norvalio.tool.model.bean;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:OrderinfoBean.java</p>
 */
public class OrderinfoBean {
    private String orderNo;
    public static final String ORDERNO = "orderNo";
    private String orderType;
    public static final String ORDERTYPE="orderType";
    private String orderSts;
    public static final String ORDERSTS = "orderSts";
    private String orderDT;
    public static final String ORDERDT = "orderDT";
    /**
     * The amount is kept as text, so callers must parse it themselves before any arithmetic.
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
     * The getters and setters below store and return the reference as given, with no checks, so
     * every field may be null until set.
     */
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
