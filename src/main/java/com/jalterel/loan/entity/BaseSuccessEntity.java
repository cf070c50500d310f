package com.jalterel.loan.entity;

/**
 * 系统配置类接口返回的实体: code 1 为成功
 */
public class BaseSuccessEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
