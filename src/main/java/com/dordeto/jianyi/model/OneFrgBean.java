/*
 * Holder for the home answer: a top-level version string beside result, whose banner list
 * describes each banner by id, title, image path and tap target. Every value is a string exposed
 * through getters only, and the list and its fields are null when the answer leaves them out.
 */
package com.dordeto.jianyi.model;

import java.util.List;

/**
 * index/index: the latest version and the banners.
 */
public class OneFrgBean {
    private String version;
    private ResultBean result;

    public String getVersion() {
        return version;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public static class BannerBean {
            private String id;
            private String title;
            /** Path on the image host. */
            private String image;
            /** Page a tap opens; empty for none. */
            private String url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
