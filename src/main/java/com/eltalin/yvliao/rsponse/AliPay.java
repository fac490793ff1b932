/*
 * Payment-signature reply whose info object carries the signed parameters, each kept as a string
 * exactly as received and exposed only through getters.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;
import com.google.gson.annotations.SerializedName;

/**
 * 支付签名: 微信支付的参数
 */
public class AliPay extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string, so the value passes on without any numeric conversion.
         */
        private String timestamp;
        private String sign;
        /**
         * package is a Java keyword and cannot name a field, so this annotation maps that JSON key
         * onto packageValue.
         */
        @SerializedName("package")
        private String packageValue;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageValue() {
            return packageValue;
        }
    }
}
