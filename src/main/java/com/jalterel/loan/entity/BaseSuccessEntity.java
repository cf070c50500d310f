package com.jalterel.loan.entity;

/**
 * 系统配置类接口返回的实体: 与BaseEntity相同, code 1 为成功
 */
public class BaseSuccessEntity<T> extends BaseEntity<T> {
}
