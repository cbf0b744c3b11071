/*
 * Carries one income entry as a date string, a count string and a float amount, each with a public
 * constant naming its field in upper case.
 */
package com.norvalio.tool.model.bean;

import java.io.Serializable;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:IncomeBean.java</p>
 */
public class IncomeBean implements Serializable{
    private String ord_dt;
    public static final String ORD_DT = "ORD_DT";
    private String income_num;
    public static final String INCOME_NUM = "INCOME_NUM";
    /**
     * Unlike the other two fields, the amount is a primitive float, so an unset bean reports 0.0
     * rather than null.
     */
    private float income_amt;
    public static final String INCOME_AMT = "INCOME_AMT";

    public String getOrd_dt() {
        return ord_dt;
    }

    public void setOrd_dt(String ord_dt) {
        this.ord_dt = ord_dt;
    }

    public String getIncome_num() {
        return income_num;
    }

    public void setIncome_num(String income_num) {
        this.income_num = income_num;
    }

    public float getIncome_amt() {
        return income_amt;
    }

    public void setIncome_amt(float income_amt) {
        this.income_amt = income_amt;
    }
}
