/*
 * Holds a list of product rows. Each row has display text, loan limits, a link and flags that
 * decide how the row behaves: soldOut marks a sold-out product, isDetailPage selects the in-app
 * detail page, and is_browse selects the external browser. Each row also carries tag beans that
 * hold one tag name each.
 */
package com.jalterel.loan.entity;

import java.util.List;

public class SellEmptyEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id : 1
         * name : 产品名
         * logo : /logo.png
         * slogan : 标语
         * rate : 0.03%
         * upper_limit_amount : 50000   lower_limit_amount : 1000
         * upper_limit_stage : 12期     lower_limit_stage : 3期
         * url : 产品网页
         * soldOut : 1 已抢光
         * isDetailPage : 1 进入内部详情
         * is_browse : 1 用外部浏览器打开
         * tags : 标签
         */

        private int id;
        private String name;
        private String logo;
        private String slogan;
        private String rate;
        /**
         * Amounts are strings such as "50000", so range checks need parsing first.
         */
        private String upper_limit_amount;
        private String lower_limit_amount;
        private String upper_limit_stage;
        private String lower_limit_stage;
        private String url;
        /**
         * This is a String, so the sold-out test compares with "1". The two flags below are ints
         * and compare with 1.
         */
        private String soldOut;
        /**
         * An int left unset stays 0, which is not the value 1 that selects the detail page.
         */
        private int isDetailPage;
        private int is_browse;
        private List<TagsBean> tags;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getSlogan() {
            return slogan;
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

        public String getUrl() {
            return url;
        }

        public String getSoldOut() {
            return soldOut;
        }

        public int getIsDetailPage() {
            return isDetailPage;
        }

        public int getIs_browse() {
            return is_browse;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            /**
             * tagName : 秒批
             */

            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
