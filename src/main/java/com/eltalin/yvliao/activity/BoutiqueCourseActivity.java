/*
 * Title-only featured-courses page, with a static helper that launches it from any Context.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;

public class BoutiqueCourseActivity extends PlainTitleActivity {
    public BoutiqueCourseActivity() {
        super("精品课程");
    }

    public static void actionStart(Context context) {
        start(context, BoutiqueCourseActivity.class);
    }
}
