/*
 * Fills the shared title bar: it sets the title text and shows, hides and wires its two icons
 * through one helper that treats resource id 0 as hidden.
 */
package com.eltalin.yvliao.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.yvliao.R;

/**
 * 标题栏(layout_title_bar)
 */
public class TitleBarUtils {

    /**
     * 设置标题和右侧图标(0 时隐藏)，返回该图标用于设置点击事件；第二个图标隐藏
     */
    public static View setTitle(View root, String title, int iconRes) {
        ((TextView) root.findViewById(R.id.tv_title_bar_title)).setText(title);
        // The second icon is hidden and its listener cleared before the first icon is set.
        setIcon(root.findViewById(R.id.iv_title_bar_icon2), 0, null);
        return setIcon(root.findViewById(R.id.iv_title_bar_icon), iconRes, null);
    }

    /**
     * Each icon is set independently. Passing 0 for either one hides it, but its listener is still
     * assigned.
     */
    public static void setTitleWhiteIcon(View root, String title, int icon1, View.OnClickListener l1,
                                         int icon2, View.OnClickListener l2) {
        ((TextView) root.findViewById(R.id.tv_title_bar_title)).setText(title);
        setIcon(root.findViewById(R.id.iv_title_bar_icon), icon1, l1);
        setIcon(root.findViewById(R.id.iv_title_bar_icon2), icon2, l2);
    }

    private static View setIcon(View view, int iconRes, View.OnClickListener l) {
        // The cast requires both icon ids in the layout to be ImageViews.
        ImageView icon = (ImageView) view;
        // A hidden icon keeps its previous image. The listener is replaced even when the icon is
        // hidden, and a null listener removes the old one.
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) icon.setImageResource(iconRes);
        icon.setOnClickListener(l);
        return icon;
    }
}
