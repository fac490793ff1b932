package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * 最新版本信息
 */
public class CheckVersion extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() { return info; }

    public static class InfoBean {
        private String versionName, downloadUrl, content;
        private int versionCode;

        public String getVersionName() { return versionName; }
        public String getDownloadUrl() { return downloadUrl; }
        public String getContent() { return content; }
        public int getVersionCode() { return versionCode; }
    }
}
