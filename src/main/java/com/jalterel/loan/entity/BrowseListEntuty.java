/*
 * Holds one loan product entry as a plain bean. Each private field has one getter and one setter
 * and nothing else, so an instance is filled field by field and read back unchanged. Field names
 * keep the underscore keys shown in the sample block, such as upper_limit_amount and
 * fast_lending_time, to match that key/value layout. No method here checks, converts or compares a
 * value.
 */
package com.jalterel.loan.entity;

public class BrowseListEntuty {

    /**
     * id : 1
     * name : 七哥借款
     * logo : http://.jpg
     * rate : 0.92
     * upper_limit_amount : 8000
     * lower_limit_amount : 5000
     * upper_limit_stage : 18
     * lower_limit_stage : 2
     * star : 五颗星
     * slogan : 奔驰的净选
     * description : null
     * fast_lending_time : 10分钟
     * settling_accounts : 12
     * auditing : 50%
     * url : http:/XXX.XXX.XXX.XXX
     * on_sale : 0
     * order_num
     */
    /**
     * fast_lending_time	速贷时间
     * settling_accounts	放款笔数
     * auditing	审核通过率
     * url	下载链接
     */
    private String create_time;     //	产品创建时间
    /**
     * Both amount limits are Strings, not numbers. Comparing them as text goes wrong once lengths
     * differ: "10000" sorts before "5000" under String.compareTo, so callers must parse them
     * before ordering or range checks.
     */
    private String lower_limit_amount;
    /**
     * Object-typed, and null in the sample, so callers must test for null and check the actual
     * type before use.
     */
    private Object description;
    private String fast_lending_time;
    /**
     * Holds the approval rate as text with its percent sign, as in the sample "50%". Numeric use
     * needs the sign stripped before parsing.
     */
    private String auditing;
    private String customer_service;
    private String url;
    private String upper_limit_amount;
    private int is_deleted;          //	app是否删除（编辑专用）
    private int settling_accounts;  //	放款笔数
    private int id;
    /**
     * The rate is text such as "0.92", so arithmetic needs an explicit parse.
     */
    private String rate;
    /**
     * Stage limits are also Strings; the sample spans "2" to "18", and the same text-ordering
     * caveat as the amounts applies.
     */
    private String upper_limit_stage;
    private String name;
    private String logo;
    private String lower_limit_stage;
    private String slogan;
    /**
     * Sample value 0. As an int it also reads 0 when the key was never set, so an unset value
     * can't be told apart from a real 0.
     */
    private int on_sale;
    private int order_num;          //	app排序号
    private int star;               //	app产品等级

    /**
     * Setters store any int unchanged, including negatives, so counts, flags and ordering values
     * carry no range guarantee.
     */
    public int getSettling_accounts() {
        return settling_accounts;
    }

    public void setSettling_accounts(int settling_accounts) {
        this.settling_accounts = settling_accounts;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLower_limit_amount() {
        return lower_limit_amount;
    }

    public void setLower_limit_amount(String lower_limit_amount) {
        this.lower_limit_amount = lower_limit_amount;
    }

    /**
     * Returns whatever object was stored, possibly null, without conversion.
     */
    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getFast_lending_time() {
        return fast_lending_time;
    }

    public void setFast_lending_time(String fast_lending_time) {
        this.fast_lending_time = fast_lending_time;
    }

    public String getAuditing() {
        return auditing;
    }

    public void setAuditing(String auditing) {
        this.auditing = auditing;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpper_limit_amount() {
        return upper_limit_amount;
    }

    public void setUpper_limit_amount(String upper_limit_amount) {
        this.upper_limit_amount = upper_limit_amount;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Returns the raw text; a value such as "0.92" becomes a double only after Double.parseDouble,
     * which throws on null or non-numeric text.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getUpper_limit_stage() {
        return upper_limit_stage;
    }

    public void setUpper_limit_stage(String upper_limit_stage) {
        this.upper_limit_stage = upper_limit_stage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getLower_limit_stage() {
        return lower_limit_stage;
    }

    public void setLower_limit_stage(String lower_limit_stage) {
        this.lower_limit_stage = lower_limit_stage;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public void setOn_sale(int on_sale) {
        this.on_sale = on_sale;
    }
}
