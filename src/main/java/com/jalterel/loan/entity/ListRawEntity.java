/*
 * Immutable request parameters for a paged product list: category type, page number and size,
 * device code and member id. All are set once in the constructor.
 */
package com.jalterel.loan.entity;

public class ListRawEntity {

    final  int type;        //      分类【1：信用类2：秒贷类3：公积金类】
    final  int pageNumber;  //      页码
    final int pageSize;    //      每页记录条数
    final int appStore;    //      设备【1：iOS2：stores3：Android】
    final String memberId; //      用户id

    public ListRawEntity(int type, int pageNumber, int pageSize, int appStore, String memberId) {
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.appStore = appStore;
        this.memberId = memberId;
    }
}
