/*
 * Holds report filter choices: order type, order status and a query date, all strings, with
 * getters and setters.
 */
package com.norvalio.tool.model.bean;

import java.io.Serializable;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:RepFilterBean.java</p>
 */
public class RepFilterBean implements Serializable{
    /**
     * Type and status start at "0" so a new filter has a value for each, while the date stays null
     * until set.
     */
    private String orderType="0";
    private String orderSts = "0";
    private String qryDate;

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

    public String getQryDate() {
        return qryDate;
    }

    public void setQryDate(String qryDate) {
        this.qryDate = qryDate;
    }
}
