/*
 * Holds a product detail reply in three parts: one ProductInfoBean with the product's display text
 * and loan terms, a list of ApplicantBean application requirements, and a list of
 * ProductChannelBean entries that pair a channel code with its page. No field links a requirement
 * or a channel to the product id. The getters return the stored lists themselves, so changes made
 * to a returned list show up in this object.
 */
package com.jalterel.loan.entity;

import java.util.List;

public class ProductDetailEntity {

    private ProductInfoBean productInfo;
    private List<ApplicantBean> applicant;
    private List<ProductChannelBean> productChannel;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public List<ApplicantBean> getApplicant() {
        return applicant;
    }

    public List<ProductChannelBean> getProductChannel() {
        return productChannel;
    }

    public static class ProductInfoBean {
        /**
         * id : 1
         * name : 产品名
         * logo : /logo.png
         * rate : 0.03%
         * upper_limit_amount : 50000   lower_limit_amount : 1000
         * upper_limit_stage : 12期     lower_limit_stage : 3期
         * fast_lending_time : 10分钟    放款时间
         * auditing : 年满18岁；有身份证     审核条件, 以；分行
         * slogan : 标语
         * url : 产品网页
         */

        private int id;
        private String name;
        private String logo;
        /**
         * The rate keeps its unit, as in "0.03%", so it can be shown as is but must be parsed
         * before any calculation.
         */
        private String rate;
        private String upper_limit_amount;
        private String lower_limit_amount;
        /**
         * Stage limits carry a suffix, as in "12期", so they are not plain integers.
         */
        private String upper_limit_stage;
        private String lower_limit_stage;
        private String fast_lending_time;
        /**
         * Several conditions are packed into this one string, separated by the full-width "；".
         * Splitting "年满18岁；有身份证" on that character gives two items, but splitting on ASCII ";"
         * leaves it whole.
         */
        private String auditing;
        private String slogan;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRate() {
            return rate;
        }

        public String getUpper_limit_amount() {
            return upper_limit_amount;
        }

        public String getLower_limit_amount() {
            return lower_limit_amount;
        }

        public String getUpper_limit_stage() {
            return upper_limit_stage;
        }

        public String getLower_limit_stage() {
            return lower_limit_stage;
        }

        public String getFast_lending_time() {
            return fast_lending_time;
        }

        public String getAuditing() {
            return auditing;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ApplicantBean {
        /**
         * c_id : 1        申请条件ID
         * c_name : 身份证   申请条件
         */

        private int c_id;
        private String c_name;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }
    }

    public static class ProductChannelBean {
        /**
         * channel_code : 312   渠道号
         * channel_url : 渠道网页
         */

        private int channel_code;
        private String channel_url;

        public int getChannel_code() {
            return channel_code;
        }

        public String getChannel_url() {
            return channel_url;
        }
    }
}
