/*
 * Base class for fragment activities that sets the status bar colour and the screen density, then
 * runs a fixed order of subclass hooks around super.onCreate and finally asks for runtime
 * permissions. Subclasses read the launching Intent in initVariables, restore state in
 * processSaveBundle, build their views in initViews and fetch data in loadData. On save, they
 * write state in fragmentActivitySaveInstanceState. The class also offers helpers for reading
 * trimmed EditText text and for finishing with RESULT_OK.
 */
package com.eltalin.yvliao.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.ScreenAdaptationUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.functions.Consumer;

public abstract class BaseFragmentActivity extends RxFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window is styled before any hook runs, and initViews runs before super.onCreate, so
        // code in initViews cannot depend on anything super.onCreate sets up.
        setStatusBarColor();
        ScreenAdaptationUtils.setCustomDensity(this, APP.getApp(), false);
        initVariables(getIntent());
        // processSaveBundle runs only when the activity is recreated with saved state; a first
        // launch skips it.
        if (savedInstanceState != null) processSaveBundle(savedInstanceState);
        initViews();
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so loadData runs right away without waiting for
        // the user's answers.
        requestPower();
        loadData();
    }

    /**
     * 设置状态栏颜色为主题色
     */
    public void setStatusBarColor() {
        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // This visible flag is replaced by the luminance check at the end of the method.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // setStatusBarColor runs from onCreate before initViews, so the content frame may have no
        // child yet; in that case the insets step is skipped.
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false);
            ViewCompat.requestApplyInsets(rootView);
        }
        //浅色状态栏时使用深色的文字和图标
        if (isLightColor(ContextCompat.getColor(this, R.color.colorPrimary))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Relative luminance decides: white gives 1.0 and gets dark status bar icons, black gives 0.0
     * and keeps light ones, and exactly 0.5 counts as light.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected abstract void initVariables(Intent intent);

    protected abstract void processSaveBundle(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Subclass state is written into the bundle before super saves its own state.
        if (outState != null) fragmentActivitySaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected abstract void fragmentActivitySaveInstanceState(Bundle outState);

    @Override
    public abstract void onClick(View v);

    public String getText(EditText editText) {
        // Leading and trailing whitespace are removed, so a field that holds only spaces yields an
        // empty string.
        return editText.getText().toString().trim();
    }

    /**
     * 设置结果为 OK 并结束,back to last activity.
     */

    protected void setResultOKFinish(Intent intent) {
        // With a null intent, the caller receives RESULT_OK with no data.
        if (intent == null) setResult(Activity.RESULT_OK);
        else setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 申请定位、存储、通讯录和相机权限，并记录每个权限的结果
     */
    @SuppressLint("CheckResult")
    public void requestPower() {
        new RxPermissions(this)
                .requestEach(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CAMERA
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission for each requested name, so this runs
                        // four times; the results are only logged, and nothing else in the class
                        // reads them.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            LogUtils.i(permission.name + "以获取");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            LogUtils.e(permission.name + " 被拒绝并阻止再次获取");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            LogUtils.e(permission.name + " 被拒绝");
                        }
                    }
                });
    }

    /**
     * 重新应用屏幕适配密度
     */
    @Override
    protected void onRestart() {
        ScreenAdaptationUtils.setCustomDensity(this, APP.getApp(), false);
        super.onRestart();
    }
}
