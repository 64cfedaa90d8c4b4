package com.talvetra.mncertification.network.bean;

/**
 * A face API reply: {@code code} 10000 is success, {@code msg} the server's text, {@code data}
 * the answer, whose {@code ec} 0 is a business success.
 */
public class ResultBean<D extends ResultBean.Data> {

    private int code;
    private String msg;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public D getData() {
        return data;
    }

    public static class Data {
        private int ec;

        public int getEc() {
            return ec;
        }
    }
}
