/*
 * Holds the tab list answer: status and msg as text plus a list of DataBean entries, each with an
 * int status and a label in remark.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Tab labels of androidChangeIndex: status 1 is the all tab, 2 low interest, others new products.
 */
public class Fragmentsws {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int here, unlike the outer String status, so a missing key leaves 0 rather than null.
         */
        private int status;
        private String remark;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
