/*
 * Response carrying a list of entries of one string each, which CallPhoneHelperUtils reads in list
 * order to build its dial list.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

import java.util.List;

/**
 * 客服电话, vals 为号码
 */
public class SysTel extends YvLiaoHttpResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vals;

        public String getVals() {
            return vals;
        }
    }
}
