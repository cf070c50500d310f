/*
 * Bundles a member id with a page number and page size for a paged browse request; it has no
 * getters.
 */
package com.jalterel.loan.entity;

public class BrowseRawEntity {

    String memberId; //      用户ID
    int pageNumber; //      页码
    int pageSize; //      每页记录条数

    public BrowseRawEntity(String memberId, int pageNumber, int pageSize) {
        this.memberId = memberId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
