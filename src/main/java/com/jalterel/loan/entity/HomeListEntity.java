/*
 * Describes one home-list product row as ListBean, with display text, amount and term limits, a
 * browse flag and nested TagsBean tags. Every value, numbers included, is kept as text, so any
 * arithmetic or comparison on amounts needs parsing first.
 */
package com.jalterel.loan.entity;

import java.util.List;

public class HomeListEntity {

    public static class ListBean {
        /**
         * browse : 0 未浏览
         */

        private String name;
        private String logo;
        private String rate;
        /**
         * Because this is a String, a test for the unviewed state must compare against "0", not
         * the number 0.
         */
        private String browse;
        private String lowerLimitAmount;
        private String upperLimitAmount;
        private String upperLimitStage;
        private List<TagsBean> tags;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRate() {
            return rate;
        }

        public String getBrowse() {
            return browse;
        }

        public String getLowerLimitAmount() {
            return lowerLimitAmount;
        }

        public String getUpperLimitAmount() {
            return upperLimitAmount;
        }

        public String getUpperLimitStage() {
            return upperLimitStage;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {

            private String cName;

            public String getCName() {
                return cName;
            }
        }
    }
}
