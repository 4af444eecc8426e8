/*
 * A plain pair of text values, info and remark, each with a getter and setter and no other logic;
 * both start null.
 */
package com.callarex.kredit.tunai.callarex.bean;

/**
 * One title and remark row of SpesifikasiAdapter.
 */
public class InForBeans {
    private String info;
    private String remark;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
