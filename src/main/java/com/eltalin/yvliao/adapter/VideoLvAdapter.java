/*
 * List adapter for a course's videos. Each row shows the title and learn count, and one selected
 * row, set through selectItem, gets the primary color.
 */
package com.eltalin.yvliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.rsponse.CourseDetail;

import java.util.List;

/**
 * 课程视频列表，选中行高亮
 */
public class VideoLvAdapter extends BaseAdapter {
    private final Context context;
    private final List<CourseDetail.MediaBean> list;
    /**
     * -1 means no row is selected, so every title starts dark.
     */
    private int selected = -1;

    public VideoLvAdapter(Context context, List<CourseDetail.MediaBean> list) {
        this.context = context;
        this.list = list;
    }

    public void selectItem(int position) {
        selected = position;
        // Redraws every row so the old selection loses its color.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_lv, parent, false);
        }
        CourseDetail.MediaBean bean = list.get(position);
        TextView title = convertView.findViewById(R.id.tv_video_title);
        title.setText(bean.getTitle());
        // The color is set on every bind, so a reused row never keeps the highlight of an earlier
        // position.
        title.setTextColor(position == selected ? context.getResources().getColor(R.color.colorPrimary) : 0xFF212121);
        ((TextView) convertView.findViewById(R.id.tv_learn_count)).setText(bean.getLearnCount() + "次学习");
        return convertView;
    }
}
