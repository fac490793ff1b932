/*
 * Response with a list of entries whose type reuses MinList.DataBean and adds no fields.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

import java.util.List;

/**
 * 我的页面顶部功能列表, 条目同 MinList
 */
public class TopMinList extends YvLiaoHttpResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MinList.DataBean {
    }
}
