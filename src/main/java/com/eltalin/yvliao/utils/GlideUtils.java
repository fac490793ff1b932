/*
 * Thin wrappers over Glide that tie each load to a Context or a support Fragment. The
 * circle-cropped variants share one options builder, which uses the same drawable as placeholder
 * and error image.
 */
package com.eltalin.yvliao.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltalin.yvliao.R;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * Binding to the fragment lets Glide pause or clear the request along with the fragment's
     * lifecycle.
     */
    public static void loadImage(Fragment fragment, String url, ImageView iv) {
        Glide.with(fragment).load(url).into(iv);
    }

    /**
     * 加载中图片
     */
    public static void loadGifImage(Fragment fragment, ImageView iv) {
        Glide.with(fragment).load(R.drawable.icon_loading).into(iv);
    }

    /**
     * 圆形头像
     */
    public static void loadHeadImage(Fragment fragment, String url, ImageView iv) {
        Glide.with(fragment).load(url).apply(circle(R.drawable.icon_touxiang)).into(iv);
    }

    public static void loadCircleImg(Context context, String url, ImageView iv, int placeholder) {
        Glide.with(context).load(url).apply(circle(placeholder)).into(iv);
    }

    /**
     * The same drawable shows while loading and when the load fails, so a failed or null url still
     * leaves that image in place.
     */
    private static RequestOptions circle(int res) {
        return RequestOptions.circleCropTransform().placeholder(res).error(res);
    }
}
