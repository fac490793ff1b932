/*
 * A title-only tab page whose fixed title goes to PlainPageFragment.
 */
package com.eltalin.yvliao.fragment;

/**
 * 先锋
 */
public class PioneerFragment extends PlainPageFragment {
    public PioneerFragment() {
        super("先锋");
    }
}
