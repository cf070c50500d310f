/*
 * Carries one feedback record: the member's content, its creation time, an optional reply with its
 * own time, and app and system type codes. It is a plain bean whose getters return the stored
 * field and whose setters overwrite it without checks. Field names match the underscore keys in
 * the sample block.
 */
package com.jalterel.loan.entity;

public class FeedbackInfoEntity {

    /**
     * member_id : 8378
     * app_type : 2
     * app_system_type : 1
     * id : 317
     * reply_create_time : null
     * reply_content : null
     * content : 123123
     * create_time : 2017-11-130:48:38
     * cell_phone : null
     */

    private int member_id;
    private int app_type;
    /**
     * The creation time stays as the raw text received and is not parsed into a date.
     */
    private String create_time;
    private int app_system_type;
    private int id;
    /**
     * Reply time and reply content are null in the sample, so an unanswered record leaves both
     * unset. Callers must handle null before displaying or comparing them.
     */
    private String reply_create_time;
    private String reply_content;
    private String content;
    /**
     * May be null as well, as the sample shows.
     */
    private String cell_phone;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared return type is Object although the field is a String, so callers needing text must
     * cast.
     */
    public Object getReply_create_time() {
        return reply_create_time;
    }

    public void setReply_create_time(String reply_create_time) {
        this.reply_create_time = reply_create_time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }
}
