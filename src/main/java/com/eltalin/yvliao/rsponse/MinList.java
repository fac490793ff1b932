/*
 * Reply holding a list of entries, each with a bizType, display name and icon string kept as sent;
 * data stays null when the key is absent.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

import java.util.List;

/**
 * 我的页面功能列表
 */
public class MinList extends YvLiaoHttpResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bizType;
        private String name;
        private String icon;

        public String getBizType() {
            return bizType;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
