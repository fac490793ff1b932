package com.eltalin.yvliao.activity;

/**
 * Shows only the shared title bar, under the my-orders title.
 */
public class MyOrderActivity extends PlainTitleActivity {
    public MyOrderActivity() {
        super("我的订单");
    }
}
