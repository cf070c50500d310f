/*
 * Holds one system message record with title, content, creation time, a related id and type and
 * delete codes. Each getter returns its field and each setter replaces it with no checks. A value
 * such as app_system_type is therefore stored even outside the 1 and 2 listed in the sample.
 */
package com.jalterel.loan.entity;

public class SystemMsgEntity {

    /**
     * app_type : 2          app分类
     * create_time : 2018-04-27 13:13:00    创建时间
     * app_system_type : 1          系统类型（1：系统消息2：专属消息）
     * remark : 备注
     * id : 1             id
     * system_rid : 47         关联id
     * system_title : 数据是1   标题
     * system_content : 数据是2   内容
     * is_delete : 0         是否删除
     */

    private int app_type;
    /**
     * Kept as text in the sample's date-time form; ordering or date arithmetic needs parsing
     * first.
     */
    private String create_time;
    private int app_system_type;
    private String system_content;
    private String remark;
    private int id;
    private int system_rid;
    private String system_title;
    /**
     * An int flag, 0 in the sample. Calling setIs_delete only changes this field and removes
     * nothing.
     */
    private int is_delete;

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getApp_system_type() {
        return app_system_type;
    }

    public void setApp_system_type(int app_system_type) {
        this.app_system_type = app_system_type;
    }

    public String getSystem_content() {
        return system_content;
    }

    public void setSystem_content(String system_content) {
        this.system_content = system_content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSystem_rid() {
        return system_rid;
    }

    public void setSystem_rid(int system_rid) {
        this.system_rid = system_rid;
    }

    public String getSystem_title() {
        return system_title;
    }

    public void setSystem_title(String system_title) {
        this.system_title = system_title;
    }

    /**
     * Returns the stored flag as is. The class gives no meaning to values other than those set on
     * it.
     */
    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
