/*
 * Pairs a payload of type T with the reply's status code and message; per the class comment, only
 * code 1 means success.
 */
package com.jalterel.loan.entity;

/**
 * 接口返回的基础实体: code 1 为成功
 */
public class BaseEntity<T> {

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
