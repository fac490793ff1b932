/*
 * Response wrapping one info object with a single string field, exposed through a getter only.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * VIP 广告图, content 为图片地址
 */
public class VipBanner extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
