/*
 * Holds the app instance and the signed-in user. onCreate stores the instance and restores the
 * user from private preferences. setUserinfo and userOut change the user in memory and in storage
 * together. The static helpers read that user to get the token or check VIP status.
 */
package com.eltalin.yvliao;

import android.app.Application;
import android.content.SharedPreferences;

import com.eltalin.yvliao.rsponse.UserLogin;
import com.google.gson.Gson;

public class APP extends Application {
    /**
     * Set in onCreate, and every static accessor reads it, so they all depend on onCreate having
     * run.
     */
    private static APP app;
    private static String imageUrl, imageAppUrl, imageWebUrl;
    private UserLogin userinfo;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 恢复上次登录的用户
        userinfo = new Gson().fromJson(sp().getString("user", null), UserLogin.class);
    }

    public static APP getApp() {
        return app;
    }

    private SharedPreferences sp() {
        return getSharedPreferences("app_user", MODE_PRIVATE);
    }

    public static UserLogin getUserinfo() {
        return app.userinfo;
    }

    public static void setUserinfo(UserLogin userinfo) {
        app.userinfo = userinfo;
        // Saves the whole user as JSON under "user". apply writes in the background, while the
        // in-memory copy changes at once.
        app.sp().edit().putString("user", new Gson().toJson(userinfo)).apply();
    }

    public static String getToken() {
        UserLogin u = getUserinfo();
        // Returns "" when no one is signed in or the token is null, so callers never get null.
        return u == null || u.getToken() == null ? "" : u.getToken();
    }

    /**
     * VIP只在有效期内: vipEffectDate 晚于当前时间
     */
    public static boolean UserIsVip() {
        UserLogin u = getUserinfo();
        // vipEffectDate is compared as epoch milliseconds; a date equal to now already counts as
        // expired.
        return u != null && u.getUser() != null && u.getUser().getVipEffectDate() > System.currentTimeMillis();
    }

    public static void userOut() {
        app.userinfo = null;
        // Removing the key means the next onCreate restores a null user.
        app.sp().edit().remove("user").apply();
    }

    public static String getWxAppId() {
        return getApp().getString(R.string.wx_app_id);
    }

    public static void setImageUrl(String url) {
        imageUrl = url;
    }

    public static void setImageAppUrl(String url) {
        imageAppUrl = url;
    }

    public static void setImageWebUrl(String url) {
        imageWebUrl = url;
    }
}
