/*
 * Grid adapter for the "mine" page: each cell shows a name and an icon loaded from the bean's icon
 * field. Cells are inflated once and reused.
 */
package com.eltalin.yvliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.rsponse.MinList;
import com.eltalin.yvliao.utils.GlideUtils;

import java.util.List;

/**
 * 我的-功能格子
 */
public class MinListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The wildcard lets subclasses pass lists of a narrower bean type.
     */
    private final List<? extends MinList.DataBean> list;

    public MinListAdapter(Context context, List<? extends MinList.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, since beans supply none here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid has no recycled cell to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_min_grid, parent, false);
        }
        MinList.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_min_name)).setText(bean.getName());
        // The icon is reloaded on every bind, so a reused cell does not keep the old image.
        GlideUtils.loadImage(context, bean.getIcon(), (ImageView) convertView.findViewById(R.id.iv_min_icon));
        return convertView;
    }
}
