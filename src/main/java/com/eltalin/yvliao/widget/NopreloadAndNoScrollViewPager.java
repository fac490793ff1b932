/*
 * ViewPager that ignores every touch, so only code can change pages, and whose one-argument page
 * switch jumps without the scroll animation.
 */
package com.eltalin.yvliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的 ViewPager，由代码切换页面
 */
public class NopreloadAndNoScrollViewPager extends ViewPager {
    public NopreloadAndNoScrollViewPager(Context context) {
        super(context);
    }

    public NopreloadAndNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods lets touches reach the child pages while swipes
        // never turn the pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // setCurrentItem(item, true) is not overridden, so calling that form still animates.
        super.setCurrentItem(item, false);
    }
}
