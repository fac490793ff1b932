/*
 * A title-only tab page; the title string is handed to PlainPageFragment.
 */
package com.eltalin.yvliao.fragment;

/**
 * 师友
 */
public class TeacherAndFriendFragment extends PlainPageFragment {
    public TeacherAndFriendFragment() {
        super("师友");
    }
}
