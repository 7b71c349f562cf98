/*
 * Holder for the course categories answer: result holds a category list whose entries pair a catid
 * with a catname. Both are kept as strings and exposed through getters only, so an absent field
 * reads as null.
 */
package com.dordeto.jianyi.model;

import java.util.List;

/**
 * course/index: the course categories.
 */
public class JCBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {
            private String catid;
            private String catname;

            public String getCatid() {
                return catid;
            }

            public String getCatname() {
                return catname;
            }
        }
    }
}
