/*
 * Login response that pairs a token with a user record. The nested UserBean is a plain mutable
 * holder that RefreshUserInfo reuses for refreshed data, and the account tests edit it in place
 * before posting an event so the Mine page redraws from it.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * 登录结果: token 与用户信息
 */
public class UserLogin extends YvLiaoHttpResult {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Its setters let callers patch a cached user directly, as the tests do with expiry and user
     * type before asking the page to redraw.
     */
    public static class UserBean {
        private String name;
        private String username;
        private String phone;
        private String verCode;
        private String sex;
        private String iconUrl;
        private int levelVip;
        private int age;
        /**
         * The tests treat 3 as the agent type, shown with the title 总代理 in place of the VIP badge,
         * and 1 as an ordinary user. The shown code defines no constants for these values.
         */
        private int userType;
        /** 会员到期时间, 毫秒 */
        private long vipEffectDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVerCode() {
            return verCode;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getLevelVip() {
            return levelVip;
        }

        public void setLevelVip(int levelVip) {
            this.levelVip = levelVip;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * A future value, such as Y2100 in the tests, shows the expiry as yyyy-MM-dd followed by
         * 到期. A past value, such as 1000, hides the expiry and the VIP badge.
         */
        public long getVipEffectDate() {
            return vipEffectDate;
        }

        public void setVipEffectDate(long vipEffectDate) {
            this.vipEffectDate = vipEffectDate;
        }
    }
}
