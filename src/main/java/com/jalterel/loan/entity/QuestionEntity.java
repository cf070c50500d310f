/*
 * Holds one help-center question group: a type name and its list of title and answer pairs. Both
 * classes implement Serializable. The nested bean must do so as well, because serializing a group
 * also writes its list elements, and a non-serializable element makes that fail.
 */
package com.jalterel.loan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助中心的一组问题
 */
public class QuestionEntity implements Serializable {

    /**
     * typeName : 借款问题
     * questionContentDTOList : [{"title":"问题","content":"回答"}]
     */

    private String typeName;
    private List<QuestionContentDTOListBean> questionContentDTOList;

    public String getTypeName() {
        return typeName;
    }

    public List<QuestionContentDTOListBean> getQuestionContentDTOList() {
        return questionContentDTOList;
    }

    public static class QuestionContentDTOListBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
