/*
 * Mirrors one product answer: a status and msg envelope around a DataBean of twelve text fields,
 * each with a bare getter and setter and no parsing or checks. When Gson fills it, as CallBackUtil
 * does, fields match JSON keys by name, so renaming a field or a missing key leaves that field
 * null.
 */
package com.callarex.kredit.tunai.callarex.bean;

/**
 * One product of androidDetail. Numbers are kept as text; loanMoneySelects and loanTimeSelects are
 * pipe-separated option lists.
 */
public class DetailBeans {
    private String status;
    private String msg;
    /**
     * Null when the answer carries no data object; check before reading product fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, so amounts, rates and ids arrive as text: a caller doing arithmetic
     * has to parse them and handle null or non-numeric values.
     */
    public static class DataBean {
        private String appId;
        private String appName;
        private String loanMax;
        private String remark;
        /**
         * Compare this text with equals, not ==, since it is a String rather than a number.
         */
        private String jumpType;
        private String productName;
        private String productLogo;
        /**
         * Both option lists are single strings; splitting them into choices is left to the caller.
         */
        private String loanMoneySelects;
        private String serviceRate;
        private String realRate;
        private String loanTimeSelects;
        /**
         * May be null or empty; the caller decides what to do without a link.
         */
        private String googleplayUrl;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getLoanMax() {
            return loanMax;
        }

        public void setLoanMax(String loanMax) {
            this.loanMax = loanMax;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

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

        public String getLoanMoneySelects() {
            return loanMoneySelects;
        }

        public void setLoanMoneySelects(String loanMoneySelects) {
            this.loanMoneySelects = loanMoneySelects;
        }

        public String getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(String serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getRealRate() {
            return realRate;
        }

        public void setRealRate(String realRate) {
            this.realRate = realRate;
        }

        public String getLoanTimeSelects() {
            return loanTimeSelects;
        }

        public void setLoanTimeSelects(String loanTimeSelects) {
            this.loanTimeSelects = loanTimeSelects;
        }

        public String getGoogleplayUrl() {
            return googleplayUrl;
        }

        public void setGoogleplayUrl(String googleplayUrl) {
            this.googleplayUrl = googleplayUrl;
        }
    }
}
