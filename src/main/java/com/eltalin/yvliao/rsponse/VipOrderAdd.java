/*
 * Response wrapping one info object whose only field, the order number, has a getter and no
 * setter.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

/**
 * VIP 订单
 */
public class VipOrderAdd extends YvLiaoHttpResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
