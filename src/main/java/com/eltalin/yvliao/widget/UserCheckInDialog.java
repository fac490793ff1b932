/*
 * PlainTitleActivity subclass whose only addition is the title 签到.
 */
package com.eltalin.yvliao.widget;

import com.eltalin.yvliao.activity.PlainTitleActivity;

/**
 * 签到
 */
public class UserCheckInDialog extends PlainTitleActivity {
    public UserCheckInDialog() {
        super("签到");
    }
}
