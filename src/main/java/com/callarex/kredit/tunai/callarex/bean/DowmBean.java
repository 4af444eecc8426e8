/*
 * Holds the record-list answer: status and msg plus a list of DataBean rows, each with a product
 * name, a logo and a download time kept as text; there is no logic beyond getters and setters.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Download records of installRecord; downTimestamp is in seconds, kept as text.
 */
public class DowmBean {
    private String status;
    private String msg;
    /**
     * Null when the answer has no data array, which differs from an empty list when the array is
     * present but empty.
     */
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
        private String productName;
        private String productLogo;
        /**
         * Text rather than a number, so display code must parse it and cope with null or
         * non-numeric input.
         */
        private String downTimestamp;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getDownTimestamp() {
            return downTimestamp;
        }

        public void setDownTimestamp(String downTimestamp) {
            this.downTimestamp = downTimestamp;
        }
    }
}
