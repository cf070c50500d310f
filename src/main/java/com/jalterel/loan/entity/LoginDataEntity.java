/*
 * Holds the logged-in user's id and phone number, both as strings, so the id is not a number here.
 */
package com.jalterel.loan.entity;

public class LoginDataEntity {

    /**
     * id : 8378          用户ID
     * cell_phone : 13800000000   手机号
     */

    private String id;
    private String cell_phone;

    public String getId() {
        return id;
    }

    public String getCell_phone() {
        return cell_phone;
    }
}
