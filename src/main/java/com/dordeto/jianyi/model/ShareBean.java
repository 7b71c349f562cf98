/*
 * Holder for the share answer: site_open and version sit at the top level, while the share content
 * is nested as result.msg with link, code, title and description. site_open is kept as a string,
 * not a boolean, and every getter returns null for a field the answer omits.
 */
package com.dordeto.jianyi.model;

/**
 * index/share: whether the full site is open, the latest version and what a share carries.
 */
public class ShareBean {
    private String site_open;
    private String version;
    private ResultBean result;

    public String getSite_open() {
        return site_open;
    }

    public String getVersion() {
        return version;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }
    }

    public static class MsgBean {
        private String share_link;
        private String share_code;
        private String share_title;
        private String share_description;

        public String getShare_link() {
            return share_link;
        }

        public String getShare_code() {
            return share_code;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_description() {
            return share_description;
        }
    }
}
