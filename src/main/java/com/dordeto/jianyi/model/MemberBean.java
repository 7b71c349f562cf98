/*
 * Holder for the membership status answer under data: type is the flag, while level and login_num
 * stay strings. Because type is a primitive boolean, it reads false when the answer leaves it out.
 */
package com.dordeto.jianyi.model;

/**
 * member/index: type is true for a paying member.
 */
public class MemberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean type;
        private String level;
        private String login_num;

        public boolean isType() {
            return type;
        }

        public String getLevel() {
            return level;
        }

        public String getLogin_num() {
            return login_num;
        }
    }
}
