/*
 * Holds the process answer: status and msg as text, and a DataBean with two lists, informasiaudit
 * and kondisipinjaman, whose rows both carry name, remark and infoDetaile text. The two row
 * classes are separate types with the same fields, so code written for one list cannot take the
 * other without conversion.
 */
package com.callarex.kredit.tunai.callarex.bean;

import java.util.List;

/**
 * Audit and condition rows of getAndroidProcessTrim.
 */
public class InformasiBeans {
    private String status;
    private String msg;
    /**
     * Null when the answer has no data object.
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
        /**
         * Each list is null when its key is missing from the answer, so an adapter needs a null
         * check before sizing it.
         */
        private List<InformasiauditBean> informasiaudit;
        private List<KondisipinjamanBean> kondisipinjaman;

        public List<InformasiauditBean> getInformasiaudit() {
            return informasiaudit;
        }

        public void setInformasiaudit(List<InformasiauditBean> informasiaudit) {
            this.informasiaudit = informasiaudit;
        }

        public List<KondisipinjamanBean> getKondisipinjaman() {
            return kondisipinjaman;
        }

        public void setKondisipinjaman(List<KondisipinjamanBean> kondisipinjaman) {
            this.kondisipinjaman = kondisipinjaman;
        }

        /**
         * Field names must match the answer's keys exactly, infoDetaile included, or the value
         * stays null.
         */
        public static class InformasiauditBean {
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

        /**
         * Same shape as InformasiauditBean but its own class; change both together if the row
         * format changes.
         */
        public static class KondisipinjamanBean {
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
