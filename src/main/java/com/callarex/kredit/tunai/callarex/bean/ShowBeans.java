/*
 * Holds one response made of a status, a message and a list of records, filled and read only
 * through get/set pairs with no logic of its own. The outer object holds the list, and each
 * DataBean is a separate record with four int fields and twenty-eight String fields, kept exactly
 * as set. There is no validation, parsing or defaulting. Callers meet null for any unset reference
 * field and 0 for any unset int field. The fields match BungaBeans and ProdukBeans one for one in
 * name and type.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so status, msg and data are null until set.
 */
public class ShowBeans {

    /**
     * Stored as text, not a number or enum, so success checks are string comparisons; it is null
     * when never set.
     */
    private String status;
    private String msg;
    /**
     * Remains null until setData runs; a null list and an empty list are distinct states that
     * readers must handle separately.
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

    /**
     * Returns the same list object that is stored, so edits through the result change this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Takes the list reference without copying or checking it; null empties the data, and later
     * edits to the passed list are seen through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static, a record can be created as new ShowBeans.DataBean() with no outer object, and
     * it keeps no pointer to its containing response.
     */
    public static class DataBean {

        /**
         * The int fields default to 0, so an unset id, page, limit or offset cannot be told from a
         * stored 0.
         */
        private int id;
        private int page;
        private int limit;
        private int offset;
        /**
         * The rest are Strings, including values named like amounts, rates and durations; parse
         * before doing arithmetic, and expect null, blank or non-numeric text.
         */
        private String productId;
        private String appId;
        private String appName;
        private String appPackage;
        private String productName;
        private String productLogo;
        private String hightLine;
        /**
         * sort is compared as text if used for ordering, which puts "10" before "9".
         */
        private String sort;
        /**
         * loanMin and loanMax are not checked against each other. In text order "500" falls after
         * "1000" because '5' is greater than '1', so convert them to numbers before comparing.
         */
        private String loanMin;
        private String loanMax;
        private String loanTimeMin;
        private String loanTimeMax;
        /**
         * loanRate, serviceRate, rateValue and realRate are independent; none is derived from or
         * updates another.
         */
        private String loanRate;
        private String loanTimeField;
        private String jumpType;
        private String labelType;
        private String serviceRate;
        private String applyConditions;
        /**
         * loanTimeSelects and loanMoneySelects are plain strings, not lists; this class never
         * breaks them into separate options.
         */
        private String loanTimeSelects;
        private String loanMoneySelects;
        private String googleplayUrl;
        private String rateValue;
        private String rateType;
        private String productRemark;
        private String currency;
        private String productScore;
        private String realRate;
        private String loanTime;

        /**
         * Accessors are not in field order; every getter and setter acts on its own field only,
         * with no side effects.
         */
        public String getRateType() {
            return rateType;
        }

        public void setRateType(String rateType) {
            this.rateType = rateType;
        }

        public String getProductScore() {
            return productScore;
        }

        public void setProductScore(String productScore) {
            this.productScore = productScore;
        }

        public String getRealRate() {
            return realRate;
        }

        public void setRealRate(String realRate) {
            this.realRate = realRate;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRateValue() {
            return rateValue;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public String getLoanTimeField() {
            return loanTimeField;
        }

        public void setLoanTimeField(String loanTimeField) {
            this.loanTimeField = loanTimeField;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getHightLine() {
            return hightLine;
        }

        public void setHightLine(String hightLine) {
            this.hightLine = hightLine;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getGoogleplayUrl() {
            return googleplayUrl;
        }

        public void setGoogleplayUrl(String googleplayUrl) {
            this.googleplayUrl = googleplayUrl;
        }

        public String getLoanTimeMin() {
            return loanTimeMin;
        }

        public void setLoanTimeMin(String loanTimeMin) {
            this.loanTimeMin = loanTimeMin;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLoanMin() {
            return loanMin;
        }

        public void setLoanMin(String loanMin) {
            this.loanMin = loanMin;
        }

        public String getLoanMax() {
            return loanMax;
        }

        public void setLoanMax(String loanMax) {
            this.loanMax = loanMax;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getLoanTimeSelects() {
            return loanTimeSelects;
        }

        public void setLoanTimeSelects(String loanTimeSelects) {
            this.loanTimeSelects = loanTimeSelects;
        }

        public String getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(String serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getLoanMoneySelects() {
            return loanMoneySelects;
        }

        public void setLoanMoneySelects(String loanMoneySelects) {
            this.loanMoneySelects = loanMoneySelects;
        }

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public String getApplyConditions() {
            return applyConditions;
        }

        public void setApplyConditions(String applyConditions) {
            this.applyConditions = applyConditions;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public String getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getLoanTimeMax() {
            return loanTimeMax;
        }

        public void setLoanTimeMax(String loanTimeMax) {
            this.loanTimeMax = loanTimeMax;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
