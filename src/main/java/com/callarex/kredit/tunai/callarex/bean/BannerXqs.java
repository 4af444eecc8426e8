/*
 * Carries the parsed answer for a banner's product: status and msg as text plus one DataBean with
 * the product name and its store link, all plain fields with getters and setters and no checks.
 */
package com.callarex.kredit.tunai.callarex.bean;

/**
 * Detail answer for a banner's product.
 */
public class BannerXqs {
    private String status;
    private String msg;
    /**
     * Stays null when the answer has no data object, so readers check it before calling getters on
     * it.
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

    public static class DataBean {
        private String productName;
        private String googleplayUrl;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGoogleplayUrl() {
            return googleplayUrl;
        }

        public void setGoogleplayUrl(String googleplayUrl) {
            this.googleplayUrl = googleplayUrl;
        }
    }
}
