/*
 * Holds one cashier record as five string fields with plain getters and setters, and pairs each
 * field with a public constant holding that field's name in upper case. The class implements
 * Serializable without declaring a serialVersionUID, so the runtime computes one from the class
 * shape, and adding or renaming members changes it.
 */
package com.norvalio.tool.model.bean;

import java.io.Serializable;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:Cashier.java</p>
 */
public class Cashier implements Serializable{
    /**
     * Each upper-case constant spells the name of the field declared after it, so renaming a field
     * without its constant lets the two drift apart.
     */
    public static final String CASHIER_ID="CASHIER_ID";
    private String cashier_id;
    public static final String CASHIER_CARD_ID="CASHIER_CARD_ID";
    private String cashier_card_id;
    public static final String CASHIER_NAME = "CASHIER_NAME";
    private String cashier_name;
    public static final String CASHIER_PHONE = "CASHIER_PHONE";
    private String cashier_phone;
    public static final String CASHIER_STS = "CASHIER_STS";
    private String cashier_sts;


    public static final String CASHIER_FLAG = "Cashier";

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getCashier_card_id() {
        return cashier_card_id;
    }

    public void setCashier_card_id(String cashier_card_id) {
        this.cashier_card_id = cashier_card_id;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public String getCashier_phone() {
        return cashier_phone;
    }

    public void setCashier_phone(String cashier_phone) {
        this.cashier_phone = cashier_phone;
    }

    public String getCashier_sts() {
        return cashier_sts;
    }

    public void setCashier_sts(String cashier_sts) {
        this.cashier_sts = cashier_sts;
    }
}
