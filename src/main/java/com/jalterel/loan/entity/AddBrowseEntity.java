/*
 * Holds a browse-trace id and the id of the product it refers to, exposed through getters only.
 */
package com.jalterel.loan.entity;

public class AddBrowseEntity {

    /**
     * id : 1             轨迹ID
     * product_id : 2     产品ID
     */

    private int id;
    private int product_id;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }
}
