/*
 * Shows only the shared title bar, under the favorites title.
 */
package com.eltalin.yvliao.activity;

public class CourseListActivity extends PlainTitleActivity {
    public CourseListActivity() {
        super("我的收藏");
    }
}
