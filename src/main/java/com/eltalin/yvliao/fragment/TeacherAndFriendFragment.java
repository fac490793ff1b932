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
 * 师友
 */
public class TeacherAndFriendFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        TitleBarUtils.setTitle(view, "师友", 0);
        return view;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void prcessSaveBundle(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }
}
