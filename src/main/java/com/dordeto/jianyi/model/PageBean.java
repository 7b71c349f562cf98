package com.dordeto.jianyi.model;

/**
 * A text page the server holds (privacy policy, membership notice), its content in simple HTML.
 */
public class PageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
