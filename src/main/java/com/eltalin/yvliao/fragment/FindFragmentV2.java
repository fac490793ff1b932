/*
 * A tab page showing only a title bar, built by PlainPageFragment; getFragment returns a new
 * instance on every call.
 */
package com.eltalin.yvliao.fragment;

/**
 * 发现
 */
public class FindFragmentV2 extends PlainPageFragment {
    public static String TAG = "FindFragment";

    public static FindFragmentV2 getFragment() {
        return new FindFragmentV2();
    }

    public FindFragmentV2() {
        super("发现");
    }
}
