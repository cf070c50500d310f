/*
 * Holds one banner entry: a title, a thumbnail address, a link, and product fields that tie the
 * banner to a product. It is a plain bean, so each getter returns its field and each setter
 * replaces it without any checks.
 */
package com.jalterel.loan.entity;

public class BannerEntity  {

    /**
     * id : 1
     * title : 标题
     * thumbe : 后台地址(缩略图)
     * link : 后台地址
     * product_id : null
     * product_info_type : 0
     */

    private int show_type;
    /**
     * show_type and product_type are missing from the sample block. As ints they read 0 until a
     * setter is called.
     */
    private int product_type;
    /**
     * Typed Object because the sample value is null, so a reader must check for null and for the
     * runtime type before casting.
     */
    private Object product_id;
    private int product_info_type;
    private String link;
    private int id;
    private String title;
    private String thumbe;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public int getProduct_info_type() {
        return product_info_type;
    }

    public void setProduct_info_type(int product_info_type) {
        this.product_info_type = product_info_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbe() {
        return thumbe;
    }

    public void setThumbe(String thumbe) {
        this.thumbe = thumbe;
    }
}
