/*
 * Fetches the latest version info, compares its version name with the installed one, and either
 * reports the app as current through the callback or shows a dialog offering the download link.
 * onSuccess runs when the server version is not newer, doSure or doCancel after the matching
 * button, and onFail when the request fails. The context is used both to show the dialog and to
 * start the viewer activity, so it must be one that can do both.
 */
package com.eltalin.yvliao.net.checkversion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.CheckVersion;
import com.eltalin.yvliao.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

/**
 * 检查新版本, 有新版本时弹框提示更新
 */
public class CheckBaseVersion {
    private final Context context;
    private final LifecycleProvider provider;

    public CheckBaseVersion(Context context, LifecycleProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public void getNewVersion(VersionCallBackInterface callBack) {
        // The lifecycle provider is handed to HttpUtils together with this observer, whose
        // callbacks drive the rest of the check; onStart does nothing.
        HttpUtils.getInstance().checkNewVersion(provider, new MyObserverInHttpResult<CheckVersion>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(CheckVersion checkVersion) throws Exception {
                CheckVersion.InfoBean info = checkVersion.getInfo();
                String local = PackageUtils.getAppVersionName(context);
                LogUtils.i("最新版本:" + info.getVersionName() + " 当前版本:" + local);
                // An equal or older server version counts as current, so the caller continues
                // without any prompt.
                if (!isNewer(info.getVersionName(), local)) {
                    callBack.onSuccess();
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle("发现新版本 v" + info.getVersionName())
                        .setMessage(info.getContent())
                        .setPositiveButton("更新", (dialog, which) -> {
                            // The link opens in whatever app handles ACTION_VIEW for that URI, and
                            // doSure runs only after the activity has been started.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
                            callBack.doSure();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            callBack.doCancel();
                        })
                        .show();
            }

            @Override
            public void onFailure(String errorMsg) {
                callBack.onFail();
            }
        });
    }

    /**
     * 按点分的每段数字比较, 如 2.2.10 比 2.2.9 新
     */
    private static boolean isNewer(String server, String local) {
        // The pattern is escaped because split takes a regular expression, in which a bare dot
        // would match every character.
        String[] a = server.split("\\."), b = local.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing segments count as 0, so 1.2 and 1.2.0 compare equal and the result is false;
            // trim allows spaces around a segment, but any non-digit text makes Integer.parseInt
            // throw NumberFormatException out of this method.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            // The first differing segment decides, so 3.0 beats 2.9.9 without looking at later
            // segments.
            if (x != y) return x > y;
        }
        return false;
    }
}
