/*
 * Shared base for tab pages that show only a title bar: the constructor keeps the title,
 * onCreateView inflates one layout and puts that title on it, and the data, restore and click
 * hooks required by BaseFragment are left empty.
 */
package com.eltalin.yvliao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.base.BaseFragment;
import com.eltalin.yvliao.widget.TitleBarUtils;

/**
 * 主页面的标签页: 只有标题栏
 */
public abstract class PlainPageFragment extends BaseFragment {
    private final String title;

    /**
     * Package-private, so only subclasses declared in this package can call it.
     */
    PlainPageFragment(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_plain, container, false);
        TitleBarUtils.setTitle(view, title, 0);
        return view;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void processSaveBundle(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }
}
