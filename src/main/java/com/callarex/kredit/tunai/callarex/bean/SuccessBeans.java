package com.callarex.kredit.tunai.callarex.bean;

/**
 * Answer of the calls whose data nobody reads: status, msg and whatever data holds.
 */
public class SuccessBeans {
    private String status;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
