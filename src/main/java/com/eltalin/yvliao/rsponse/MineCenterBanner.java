/*
 * Reply with one data object of four strings: an image address, two target addresses and an
 * actionType, all kept unparsed and exposed only through getters for the caller to act on.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * 我的页面广告图
 */
public class MineCenterBanner extends YvLiaoHttpResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String appTargetUrl;
        private String webTargetUrl;
        private String actionType;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAppTargetUrl() {
            return appTargetUrl;
        }

        public String getWebTargetUrl() {
            return webTargetUrl;
        }

        public String getActionType() {
            return actionType;
        }
    }
}
