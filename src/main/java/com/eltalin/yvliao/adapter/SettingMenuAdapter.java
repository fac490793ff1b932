/*
 * Drives the settings list: rows come from the R.menu.setting_menu resource, and each row's
 * numeric shortcut character picks one of three view types, which then picks both the item layout
 * and the view holder class. Binding connects the switch row to the NOT_WIFI_PLAY flag stored
 * through SPUtils, and puts the build's version name on the text row. Clicks are dispatched by
 * menu item id to start activities, run a version check or fetch phone numbers over HTTP. The
 * LifecycleProvider given at construction is passed to the version check and to the HTTP request.
 */
package com.eltalin.yvliao.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.eltalin.yvliao.BuildConfig;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.activity.AboutActivity;
import com.eltalin.yvliao.activity.AboutUsActivity;
import com.eltalin.yvliao.activity.FeedbackActivity;
import com.eltalin.yvliao.activity.UserRegisterPasswordActivity;
import com.eltalin.yvliao.activity.UserRegisterPhoneActivity;
import com.eltalin.yvliao.activity.WebViewActivityV2;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.checkversion.CheckBaseVersion;
import com.eltalin.yvliao.net.checkversion.PackageUtils;
import com.eltalin.yvliao.net.checkversion.VersionCallBackInterface;
import com.eltalin.yvliao.rsponse.SysTel;
import com.eltalin.yvliao.utils.SPUtils;
import com.eltalin.yvliao.utils.ToastUtils;
import com.eltalin.yvliao.widget.TelDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的-设置菜单
 */
@SuppressLint("RestrictedApi")
public class SettingMenuAdapter extends MenuListBaseAdapter {
    /**
     * View type ids returned by getItemViewType and turned into layouts by getChildViewLayout:
     * rows with shortcut 'a' get 1, 'c' get 2 and 'b' get 3.
     */
    private static final int VIEW_TYPE_GORIGHT = 1;
    private static final int VIEW_TYPE_SWITCH = 2;
    private static final int VIEW_TYPE_TEXT = 3;
    /**
     * Lifecycle source from the host screen, handed to CheckBaseVersion and to HttpUtils.getTels
     * when the matching rows are tapped.
     */
    private LifecycleProvider mProvider;

    public SettingMenuAdapter(LifecycleProvider mProvider) {
        // The row list is built first; mProvider is only read later, inside the click handlers.
        buildMenuList(R.menu.setting_menu);
        this.mProvider = mProvider;
    }

    @Override
    protected MenuListBaseViewHolder onCreateChildViewHolder(View itemView, int viewType) {
        MenuListBaseViewHolder viewHolder;
        // Only the switch and text types need extra child views, so the go-right type and any type
        // coming from the superclass use the plain base holder.
        switch (viewType) {
            case VIEW_TYPE_SWITCH:
                viewHolder = new SwitchButtonViewHolder(itemView);
                break;
            case VIEW_TYPE_TEXT:
                viewHolder = new VersionNameViewHolder(itemView);
                break;
            default:
                viewHolder = new MenuListBaseViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindChildViewHolder(MenuListBaseViewHolder viewHolder, int position) {
        // The type is computed again here with the same shortcut rule used when the holder was
        // created, which is what keeps the casts below valid.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SWITCH:
                SwitchButtonViewHolder sbVH = (SwitchButtonViewHolder) viewHolder;
                //未使用数字快捷键同时代表此ITem的类型
                switch (getItemData(position).getItemId()) {
                    case R.id.menu_id_yunxu:
                        // 初始化
                        boolean isOpen = (boolean) SPUtils.get(viewHolder.context, "NOT_WIFI_PLAY", false);
                        // The stored value is applied before this row's listener is attached, so
                        // restoring it is not written back by the new listener; each later toggle
                        // stores the new state under the same key.
                        sbVH.switchButton.setChecked(isOpen);
                        sbVH.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put(viewHolder.context, "NOT_WIFI_PLAY", isChecked));
                        break;
                }
                break;
            case VIEW_TYPE_TEXT:
                VersionNameViewHolder vnViewHolder = (VersionNameViewHolder) viewHolder;
                // For example, a build whose VERSION_NAME is 1.2.0 shows 当前版本1.2.0.
                vnViewHolder.tvVersionName.setText(String.format("当前版本%s", BuildConfig.VERSION_NAME));
                break;
        }
    }

    /**
     * Holder for 'c' rows; the switch layout must contain a view with id switch_button.
     */
    class SwitchButtonViewHolder extends MenuListBaseViewHolder {
        SwitchButton switchButton;

        SwitchButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            switchButton = itemView.findViewById(R.id.switch_button);
        }
    }

    /**
     * Holder for 'b' rows; the text layout must contain a view with id tv_version_name.
     */
    class VersionNameViewHolder extends MenuListBaseViewHolder {
        TextView tvVersionName;

        public VersionNameViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVersionName = itemView.findViewById(R.id.tv_version_name);
        }
    }

    @Override
    protected void onItemClick(MenuListBaseViewHolder viewHolder, int menuId) {
        // menuId is the tapped row's menu item id; an id with no case here does nothing.
        switch (menuId) {
            case R.id.menu_id_genghuan:
                viewHolder.context.startActivity(new Intent(viewHolder.context, UserRegisterPhoneActivity.class));
                break;
            case R.id.menu_id_xiugai:
                // 修改密码
                viewHolder.context.startActivity(new Intent(viewHolder.context, UserRegisterPasswordActivity.class));
                break;
            case R.id.menu_id_qingchu:
                ToastUtils.showToast("缓存清除成功！");
                break;
            case R.id.menu_id_guanyu:
                // 按渠道打开不同的关于页面
                if (BuildConfig.FLAVOR.equals("dingguagua")) {
                    viewHolder.context.startActivity(new Intent(viewHolder.context, AboutActivity.class));
                } else if (BuildConfig.FLAVOR.equals("yuliao")) {
                    viewHolder.context.startActivity(new Intent(viewHolder.context, AboutUsActivity.class));
                } else if (BuildConfig.FLAVOR.equals("hhkt")) {
                    String versionName = PackageUtils.getAppVersionName(viewHolder.context);
                    // The about page is a web page whose query carries the App_URL string resource
                    // and the installed version name prefixed with v; for example, version 2.3.1
                    // becomes version=v2.3.1.
                    String url = "http://o2o.example/h5/aboutUs/aboutUs.html?u="
                            + viewHolder.context.getResources().getString(R.string.App_URL)
                            + "&sysCustomer=ptl-hhkt&version=v" + versionName + "&type=aboutus&app=ptl-hhkt&color=green";
                    Intent intent = new Intent(viewHolder.context, WebViewActivityV2.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "关于我们");
                    intent.putExtra("isNet", 1);
                    intent.putExtra("isShowBack", 1);
                    intent.putExtra("needLocation", 0);
                    viewHolder.context.startActivity(intent);
                }
                break;
            case R.id.menu_id_banben:
                // The check runs against the host's lifecycle; all four callbacks are empty, so
                // this adapter reacts to none of the outcomes.
                new CheckBaseVersion(viewHolder.context, mProvider).getNewVersion(new VersionCallBackInterface() {
                    @Override
                    public void doSure() {
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.menu_id_submit_comment:
                // 反馈意见
                FeedbackActivity.actionStart(viewHolder.context);
                break;
            case R.id.menu_id_dianhua:
                // Failures and the start event are ignored, so a failed request shows nothing.
                HttpUtils.getInstance()
                        .getTels(mProvider, new MyObserverInHttpResult<SysTel>() {
                            @Override
                            public void onStart(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(SysTel info) throws Exception {
                                List<SysTel.DataBean> list = info.getData();
                                // Null or empty data shows no dialog; when there are several
                                // entries, only the first entry's vals are shown.
                                if (list != null && list.size() > 0) {
                                    new TelDialog.Builder(viewHolder.context)
                                            .create(list.get(0).getVals()).show();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The shortcut character set on each item in the menu resource doubles as its view type;
        // any other character, or none, defers to the superclass.
        switch (getItemData(position).getNumericShortcut()) {
            case 'a':
                return VIEW_TYPE_GORIGHT;
            case 'c':
                return VIEW_TYPE_SWITCH;
            case 'b':
                return VIEW_TYPE_TEXT;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected int getChildViewLayout(int viewType) {
        // Any view type not listed, such as one returned by the superclass, gets layout id 0.
        switch (viewType) {
            case VIEW_TYPE_GORIGHT:
                return R.layout.item_layout_setting_goright;
            case VIEW_TYPE_SWITCH:
                return R.layout.item_layout_setting_switch;
            case VIEW_TYPE_TEXT:
                return R.layout.item_layout_setting_text;
        }
        return 0;
    }


}
