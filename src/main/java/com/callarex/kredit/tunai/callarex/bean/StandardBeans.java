/*
 * Holds the specification answer: status and msg as text and a DataBean wrapping one list of
 * SpesifikasiBean rows, each with name, remark and infoDetaile text; there are only getters and
 * setters.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Specification rows of getAndroidStandardTrim.
 */
public class StandardBeans {
    private String status;
    private String msg;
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
        /**
         * Null when the key is missing; an empty JSON array gives an empty list instead.
         */
        private List<SpesifikasiBean> spesifikasi;

        public List<SpesifikasiBean> getSpesifikasi() {
            return spesifikasi;
        }

        public void setSpesifikasi(List<SpesifikasiBean> spesifikasi) {
            this.spesifikasi = spesifikasi;
        }

        /**
         * Has the same three fields as the row classes in InformasiBeans but is a separate type,
         * so rows are not interchangeable.
         */
        public static class SpesifikasiBean {
            private String name;
            private String remark;
            private String infoDetaile;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getInfoDetaile() {
                return infoDetaile;
            }

            public void setInfoDetaile(String infoDetaile) {
                this.infoDetaile = infoDetaile;
            }
        }
    }
}
