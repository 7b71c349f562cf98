/*
 * Read-only holder for the user record nested under data: nickname, email, password, bankno,
 * birthday and avatar, each a string. With no setters or logic, every field is exactly what the
 * answer held, or null when it was absent.
 */
package com.dordeto.jianyi.model;

/**
 * The signed-in user's record as the server's user/info answers it.
 */
public class UserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String email;
        private String password;
        private String bankno;
        private String birthday;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getBankno() {
            return bankno;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
