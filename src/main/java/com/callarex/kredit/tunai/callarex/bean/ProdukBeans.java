/*
 * Holds one response made of a status, a message and a list of records, filled and read only
 * through get/set pairs with no logic of its own. The outer object holds the list, and each
 * DataBean is a separate record with four int fields and twenty-eight String fields, stored
 * exactly as set. No value is validated, parsed or defaulted here. A reader must handle null for
 * every reference field and 0 for every int field that was never set. The fields match BungaBeans
 * and ShowBeans one for one in name and type.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance begins with status, msg and
 * data all null until the setters run.
 */
public class ProdukBeans {

    /**
     * A String rather than a number or enum, so testing for success means comparing text; it is
     * null if never set.
     */
    private String status;
    private String msg;
    /**
     * Null until setData is called; callers must treat a null list and an empty list as separate
     * cases.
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
     * Hands back the stored list reference, not a copy, so changes to the returned list change
     * this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list as is, without copying or checking it; null clears the data, and the
     * caller's later edits to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a record can be made with new ProdukBeans.DataBean() on its own; it holds no
     * reference to the response that contains it.
     */
    public static class DataBean {

        /**
         * The four int fields read as 0 when unset, so a real 0 for id, page, limit or offset
         * looks the same as a missing one.
         */
        private int id;
        private int page;
        private int limit;
        private int offset;
        /**
         * All remaining fields are Strings, even where the names suggest money, rates or times;
         * any arithmetic needs parsing first and must allow for null, blank or non-numeric text.
         */
        private String productId;
        private String appId;
        private String appName;
        private String appPackage;
        private String productName;
        private String productLogo;
        private String hightLine;
        /**
         * Since sort is text, ordering by it is by character: "10" comes before "9".
         */
        private String sort;
        /**
         * Nothing ties loanMin to loanMax, so the minimum may exceed the maximum. As text, "500"
         * sorts after "1000" because '5' is greater than '1', so parse both before comparing.
         */
        private String loanMin;
        private String loanMax;
        private String loanTimeMin;
        private String loanTimeMax;
        /**
         * loanRate, serviceRate, rateValue and realRate are kept apart; writing one leaves the
         * others unchanged.
         */
        private String loanRate;
        private String loanTimeField;
        private String jumpType;
        private String labelType;
        private String serviceRate;
        private String applyConditions;
        /**
         * loanTimeSelects and loanMoneySelects each hold one string, not a list; no splitting into
         * options is done in this class.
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
         * Accessor order differs from the field order; each getter or setter touches only its own
         * field and has no side effects.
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

        public String getLoanTimeSelects() {
            return loanTimeSelects;
        }

        public void setLoanTimeSelects(String loanTimeSelects) {
            this.loanTimeSelects = loanTimeSelects;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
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
