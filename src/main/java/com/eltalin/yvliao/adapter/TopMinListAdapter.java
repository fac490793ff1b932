/*
 * Same cells as MinListAdapter; only the constructor narrows the list type to TopMinList beans.
 */
package com.eltalin.yvliao.adapter;

import android.content.Context;

import com.eltalin.yvliao.rsponse.TopMinList;

import java.util.List;

/**
 * 我的-顶部格子, 与功能格子一样显示图标和名称
 */
public class TopMinListAdapter extends MinListAdapter {

    public TopMinListAdapter(Context context, List<TopMinList.DataBean> list) {
        super(context, list);
    }
}
