/*
 * Response whose info entry is a refreshed user record, with every field and accessor taken from
 * UserLogin.UserBean.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * 刷新的用户信息, 字段同 UserLogin.UserBean
 */
public class RefreshUserInfo extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean extends UserLogin.UserBean {
    }
}
