/*
 * A title-only tab page from PlainPageFragment; each getFragment call creates a separate instance.
 */
package com.eltalin.yvliao.fragment;

/**
 * 首页
 */
public class HomeFragmentV2 extends PlainPageFragment {
    public static String TAG = "HomeFragment";

    public static HomeFragmentV2 getFragment() {
        return new HomeFragmentV2();
    }

    public HomeFragmentV2() {
        super("首页");
    }
}
