/*
 * Pairs a string with an int and orders instances by the int alone, ascending.
 */
package com.norvalio.tool.model.bean;

/**
 * <P>Package:com.norvalio.tool.model.bean</p>
 * <P>FileName:CharMorthBean.java</p>
 */
public class CharMorthBean implements Comparable{
    private String MorthStr;
    private int Morth;
    public String getMorthStr() {
        return MorthStr;
    }

    public void setMorthStr(String morthStr) {
        MorthStr = morthStr;
    }

    public int getMorth() {
        return Morth;
    }

    public void setMorth(int morth) {
        Morth = morth;
    }

    @Override
    public int compareTo(Object another) {
        // Compares rather than subtracts, so far-apart values cannot overflow: 3 against 5 gives
        // -1, and 5 against 5 gives 0. Any other argument type throws ClassCastException.
        return getMorth() < ((CharMorthBean)another).getMorth() ? -1
                : getMorth() == ((CharMorthBean)another).getMorth() ? 0 : 1;
    }
}
