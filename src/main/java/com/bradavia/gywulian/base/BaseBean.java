/*
 * Holds the outer part of every server answer, which Gson fills; DefaultObserver compares getCode
 * with SUCCESS to choose between onSuccess and onFail.
 */
package com.bradavia.gywulian.base;

/**
 * 服务器返回的外层数据：code 为 SUCCESS 时成功，msg 说明原因，data 为内容
 */
public class BaseBean {
    public static final int SUCCESS = 200;
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
