/*
 * Holder for the level list answer, a top-level data array of levels with id, title and price
 * strings. choice defaults to false and is the only field with a setter; VipAdapter reads it to
 * draw the selected card.
 */
package com.dordeto.jianyi.model;

import java.util.List;

/**
 * member/level: the membership levels on sale.
 */
public class VipBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String level_title;
        private String price;
        /** Local only: the level the user picked. */
        private boolean choice;

        public String getId() {
            return id;
        }

        public String getLevel_title() {
            return level_title;
        }

        public String getPrice() {
            return price;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
