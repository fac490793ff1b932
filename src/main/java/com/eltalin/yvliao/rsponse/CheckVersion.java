/*
 * Version-check reply; info holds the latest version name, download link and release text, which
 * CheckBaseVersion compares, opens and shows in its dialog.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * 最新版本信息
 */
public class CheckVersion extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String versionName;
        private String downloadUrl;
        private String content;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
