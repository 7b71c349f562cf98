/*
 * Holder for the course list answer, nested as result, then list, then entries that each carry
 * only a title, which OneJCAdapter displays. There are no setters, and absent fields read as null.
 */
package com.dordeto.jianyi.model;

import java.util.List;

/**
 * Answer of course/list: the courses of one category.
 */
public class CourseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
