/*
 * Builds the "mine" page: a profile header, VIP and agent-title labels, two server-driven grids of
 * feature tiles, and a promotional banner. loadData is the refresh path. It reads the login token
 * and user info held by APP, switches between the logged-in and logged-out headers, and fires
 * three requests whose callbacks fill the grids and banner and attach their click handling. Grid
 * taps are routed by each item's bizType string, and taps on the static views go through onClick,
 * which sends users without a token to login first. EventBus events for payment, login and logout
 * call back into loadData. The agent list fetched by getAgentManage is stored in manageData and
 * read on the next loadData.
 */
package com.eltalin.yvliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.BuildConfig;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.activity.AboutActivity;
import com.eltalin.yvliao.activity.AboutUsActivity;
import com.eltalin.yvliao.activity.AddressActivity;
import com.eltalin.yvliao.activity.BoutiqueCourseActivity;
import com.eltalin.yvliao.activity.ClassicSourceActivity;
import com.eltalin.yvliao.activity.CourseListActivity;
import com.eltalin.yvliao.activity.EditUserInfoActivity;
import com.eltalin.yvliao.activity.InviteFriendsActivityV2;
import com.eltalin.yvliao.activity.MyMessageActivity;
import com.eltalin.yvliao.activity.MyOrderActivity;
import com.eltalin.yvliao.activity.SettingActivity;
import com.eltalin.yvliao.activity.SignInActivity;
import com.eltalin.yvliao.activity.UserInfoActivity;
import com.eltalin.yvliao.activity.UserLoginActivity;
import com.eltalin.yvliao.activity.UserRegisterPasswordActivity;
import com.eltalin.yvliao.activity.UserRegisterPhoneActivity;
import com.eltalin.yvliao.activity.VideoListActivity;
import com.eltalin.yvliao.activity.WebViewActivity;
import com.eltalin.yvliao.activity.WebViewActivityV2;
import com.eltalin.yvliao.adapter.MinListAdapter;
import com.eltalin.yvliao.adapter.TopMinListAdapter;
import com.eltalin.yvliao.base.BaseFragment;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.net.checkversion.PackageUtils;
import com.eltalin.yvliao.rsponse.AgentManage;
import com.eltalin.yvliao.rsponse.MinList;
import com.eltalin.yvliao.rsponse.MineCenterBanner;
import com.eltalin.yvliao.rsponse.RefreshUserInfo;
import com.eltalin.yvliao.rsponse.SysTel;
import com.eltalin.yvliao.rsponse.TopMinList;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.utils.CallPhoneHelperUtils;
import com.eltalin.yvliao.utils.DomailUtil;
import com.eltalin.yvliao.utils.GlideUtils;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.SysMetaDataUtils;
import com.eltalin.yvliao.utils.TimeUtils;
import com.eltalin.yvliao.utils.ToastUtils;
import com.eltalin.yvliao.widget.TitleBarUtils;
import com.eltalin.yvliao.widget.UserCheckInDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passing this to setOnClickListener means the fragment is itself the View.OnClickListener, so
 * every static view wired in onCreateView reaches onClick below.
 */
public class MineFragmentV2 extends BaseFragment {


    private TextView tv_VipTime;
    private TextView tv_isvip;

    private static final int REQUEST_CODE_SETTING = 17;
    /**
     * Single cached instance handed out by getFragment; it stays referenced for as long as the
     * class is loaded.
     */
    private static MineFragmentV2 fragment;
    public static String TAG = "MineFragment";
    private View mRootView;
    private RelativeLayout cl_user_not_login;
    private RelativeLayout cl_user_login;
    private TextView tv_username;
    private TextView tv_tuijianma;
    private Button btn_kc;
    private Button btn_sc;
    private ImageView iv_user_home;
    private ImageView iv_friend;
    private Button bt_min;
    private TopMinListAdapter topMinListAdapter;
    private LinearLayout ll_shop;
    private LinearLayout ll_daily;
    private TextView tv_titleName;

    /**
     * Creates the instance on the first call and returns that same object to every later caller.
     * No arguments bundle is attached, so the fragment takes all its data from APP and the
     * network.
     */
    public static MineFragmentV2 getFragment() {
        if (fragment == null) {
            fragment = new MineFragmentV2();
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps getEventInfo subscribed for the
        // whole fragment lifetime, including periods when the view has been destroyed and
        // recreated.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine_v3, container, false);
        // mRootView must be set before updateTitle runs, because TitleBarUtils looks up the title
        // bar inside this root.
        mRootView = view;
        updateTitle();
        // Starts the agent-list request early. Its result is only stored in manageData and is not
        // drawn until a later loadData reads it.
        getAgentManage();
        iv_user_home = view.findViewById(R.id.iv_user_home);
        tv_isvip = view.findViewById(R.id.tv_isvip);
        tv_username = view.findViewById(R.id.tv_username);
        // dialog_min is the loading overlay over the grids. The callbacks of getMinList,
        // getTopMinList and the contact-us request hide it again.
        dialog_min = view.findViewById(R.id.dialog_min);
        ImageView iv_loading = dialog_min.findViewById(R.id.iv_loading);
        // Loads the animated loading image into the overlay, so it animates for as long as the
        // overlay stays visible.
        GlideUtils.loadGifImage(this, iv_loading);
        tv_tuijianma = view.findViewById(R.id.tv_tuijianma);
        tv_titleName = view.findViewById(R.id.tv_titleName);
        tv_VipTime = view.findViewById(R.id.tv_VipTime);
        gv_min = view.findViewById(R.id.gv_min);
        gv_top = view.findViewById(R.id.gv_top);
        View ll_team = view.findViewById(R.id.ll_team);
        View ll_check = view.findViewById(R.id.ll_check);
        View ll_acc = view.findViewById(R.id.ll_acc);
        ll_shop = view.findViewById(R.id.ll_shop);
        ll_daily = view.findViewById(R.id.ll_daily);
        iv_min_banner = view.findViewById(R.id.iv_min_banner);
        bt_min = view.findViewById(R.id.bt_min);
        cl_user_not_login = view.findViewById(R.id.cl_user_not_login);
        cl_user_login = view.findViewById(R.id.cl_user_login);
        btn_kc = view.findViewById(R.id.btn_kc);
        btn_sc = view.findViewById(R.id.btn_sc);
        iv_friend = view.findViewById(R.id.iv_friend);

        view.findViewById(R.id.tv_classic_source).setOnClickListener(this);
        view.findViewById(R.id.tv_boutique_course).setOnClickListener(this);

        // With a value of 1 the edit icon is hidden, and with 2 it gets the click listener. Any
        // other value leaves the icon visible but with no listener attached.
        int sysVersion = SysMetaDataUtils.getSysVersion(getContext());
        if (sysVersion == 1) {
            view.findViewById(R.id.iv_edit_user).setVisibility(View.GONE);
        } else if (sysVersion == 2){
            view.findViewById(R.id.iv_edit_user).setOnClickListener(this);
        }

        // Every one of these views shares onClick, which switches on the view id.
        ll_team.setOnClickListener(this);
        ll_check.setOnClickListener(this);
        ll_acc.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        bt_min.setOnClickListener(this);
        iv_user_home.setOnClickListener(this);
        cl_user_login.setOnClickListener(this);
        btn_kc.setOnClickListener(this);
        btn_sc.setOnClickListener(this);
        iv_friend.setOnClickListener(this);

        return view;
    }

    /**
     * Starts empty and is replaced only by a successful, non-empty agent response. Until then the
     * title loop in loadData has nothing to match.
     */
    private List<AgentManage.DataBean> manageData = new ArrayList<>();

    //获取总代数据
    private void getAgentManage() {
        // onStart and onFailure do nothing, so a failed request keeps whatever list was stored
        // before.
        HttpUtils.getInstance().getAgentManage(this, new MyObserverInHttpResult<AgentManage>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(AgentManage agentManage) throws Exception {
                // A status of 1 is treated as success. An empty data list is ignored, so an
                // earlier non-empty list is never cleared.
                if (agentManage != null && 1 == agentManage.getStatus()) {
                    if (agentManage.getData().size() > 0) {
                        manageData = agentManage.getData();
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Chooses the title bar by login state. A logged-out user gets a message icon only; a
     * logged-in user gets the white-icon variant with both a message icon and a settings icon.
     */
    private void updateTitle() {
        if (TextUtils.isEmpty(APP.getToken())) {
            TitleBarUtils.setTitle(mRootView, "我的", R.drawable.icon_xiaoxi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The token is checked again on tap because the login state can change after
                    // this listener was attached.
                    if (TextUtils.isEmpty(APP.getToken())) {
                        ToastUtils.showToast("用户未登录");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            TitleBarUtils.setTitleWhiteIcon(mRootView, "我的",
                    R.drawable.icon_xiaoxi, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                            startActivity(intent);
                        }
                    },R.drawable.icon_shezhi,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SettingActivity.actionStart(getActivity());
                        }
                    });

        }

    }

    /**
     * Refreshes the whole page and is re-run after login, logout and a VIP refresh. The order is:
     * fixed visibility, then title, then agent list, then header by token, then the three content
     * requests. Example: with a token, a VIP user and a vipEffectDate of 1700000000000, the VIP
     * badge shows along with the formatted date followed by "到期".
     */
    @Override
    protected void loadData() {
        setView();
        updateTitle();
        getAgentManage();
        // An empty or null token means logged out. In that case the feature grid and the logged-in
        // header are hidden, and the login-prompt header is shown.
        if (!TextUtils.isEmpty(APP.getToken())) {

            gv_min.setVisibility(View.VISIBLE);
            cl_user_login.setVisibility(View.VISIBLE);
            cl_user_not_login.setVisibility(View.GONE);
            String url = APP.getUserinfo().getUser().getIconUrl();
            //加载头像
            GlideUtils.loadHeadImage(this, url, iv_user_home);
            if (APP.getUserinfo() != null) {
                long vipEffectDate = APP.getUserinfo().getUser().getVipEffectDate();
                tv_username.setText(APP.getUserinfo().getUser().getName());
                tv_tuijianma.setText(APP.getUserinfo().getUser().getVerCode());
                //                是否是会员
                if (APP.UserIsVip()) {
                    tv_isvip.setVisibility(View.VISIBLE);
                    tv_VipTime.setVisibility(View.VISIBLE);
                    // A vipEffectDate of zero or less leaves the expiry view visible with whatever
                    // text it already had.
                    if (vipEffectDate > 0) {
                        tv_VipTime.setText(TimeUtils.getDateToString(vipEffectDate) + "到期");
                    }

                } else {
                    tv_isvip.setVisibility(View.GONE);
                    tv_VipTime.setVisibility(View.GONE);
                    // Non-VIP users also lose the agent title here, but the loop below can show it
                    // again when the user type matches an agent entry.
                    tv_titleName.setVisibility(View.GONE);
                }

                // Appending "" turns the numeric user type into a string so it can be compared
                // with each agent entry's value. Example: userType 3 becomes "3" and matches an
                // entry whose value is "3".
                String type = APP.getUserinfo().getUser().getUserType()+"";
                // The title is hidden at the start of each pass, and the first matching entry
                // shows its name, hides the VIP badge and stops the loop. If nothing matches, the
                // title ends hidden. If manageData is empty, the title keeps its previous
                // visibility.
                for (int i = 0; i < manageData.size(); i++) {
                    tv_titleName.setVisibility(View.GONE);
                    if(type.equals(manageData.get(i).getValue())){
                        tv_isvip.setVisibility(View.GONE);
                        tv_titleName.setVisibility(View.VISIBLE);
                        tv_titleName.setText(manageData.get(i).getName());
                        break;
                    }

                }

            }


        } else {
            gv_min.setVisibility(View.GONE);
            cl_user_login.setVisibility(View.GONE);
            cl_user_not_login.setVisibility(View.VISIBLE);
            //加载头像
            GlideUtils.loadCircleImg(getContext(), "", iv_user_home, R.drawable.icon_touxiang);
            // Tapping the logged-out header opens login. The listener is attached again on each
            // logged-out load.
            cl_user_not_login.setOnClickListener(
                    view -> startActivity(new Intent(getActivity(), UserLoginActivity.class)));
        }

        // These three requests run whether or not the user is logged in. Their callbacks fill the
        // grids and the banner.
        getMinList();
        getTopMinList();
        getMineCenter();
    }

    /**
     * Runs first on every load, so the shop entry is always hidden and the daily entry always
     * shown after a refresh.
     */
    private void setView() {
        ll_shop.setVisibility(View.GONE);
        ll_daily.setVisibility(View.VISIBLE);
    }
    //功能列表
    private void getMinList() {
        // Each successful response creates a new adapter from the returned list, hides the loading
        // overlay, and sets an item-click listener that maps the tapped position back into that
        // same list.
        HttpUtils.getInstance().getMinList(this, new MyObserverInHttpResult<MinList>() {
            private MinListAdapter minListAdapter;

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(MinList minList) throws Exception {
                // The first of the two grid requests to succeed hides the overlay. A failure also
                // hides it, so it never stays up after a response.
                dialog_min.setVisibility(View.GONE);
                minListAdapter = new MinListAdapter(getActivity(), minList.getData());
                gv_min.setAdapter(minListAdapter);
                // The lambda captures minList, so a tap reads the bizType from the data that built
                // the current adapter, not from a later response.
                gv_min.setOnItemClickListener((parent, view, position, id) -> {
                    String bizType = minList.getData().get(position).getBizType();
                    // A string switch: an unknown bizType matches no case and does nothing, while
                    // a null bizType throws a NullPointerException when the switch is evaluated.
                    switch (bizType) {
                        case "my_order":
                            //                            我的订单
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent myintent = new Intent(getActivity(), MyOrderActivity.class);
                            startActivity(myintent);
                            break;
                        case "browse_history":
                            //                            历史记录
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent historyintent = new Intent(getActivity(), WebViewActivity.class);
                            // The URL is a relative path with the token appended as a query
                            // parameter, and the title extra sets the page heading.
                            historyintent.putExtra("url", "education_chat_h5/browse.html?app=ptl-hhkt&token=" + APP.getToken());
                            historyintent.putExtra("title", "历史记录");
                            startActivity(historyintent);
                            break;
                        case "agent_statis":
                            //                            总代统计
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent agentintent = new Intent(getActivity(), WebViewActivity.class);
                            // The agent page also needs the username, read from the stored user
                            // info.
                            agentintent.putExtra("url", "education_chat_h5/agent.html?app=ptl-hhkt&token=" + APP.getToken() + "&agentName=" + APP.getUserinfo().getUser().getUsername());
                            agentintent.putExtra("title", "总代统计");
                            startActivity(agentintent);
                            break;
                        case "my_jfien":
                            //                            我的积分
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent myjfenintent = new Intent(getActivity(), WebViewActivity.class);
                            myjfenintent.putExtra("url", "education_chat_h5/record.html?app=ptl-hhkt&username=" + APP.getUserinfo().getUser().getUsername());
                            myjfenintent.putExtra("title", "我的积分");
                            startActivity(myjfenintent);
                            break;
                        case "connect_us":
                            //                            联系我们
                            HttpUtils.getInstance().getTels(MineFragmentV2.this, new MyObserverInHttpResult<SysTel>() {
                                @Override
                                public void onSuccess(SysTel list) throws Exception {
                                    CallPhoneHelperUtils.callPhoneList(getActivity(), list.getData());
                                    dialog_min.setVisibility(View.GONE);
                                }

                                @Override
                                public void onStart(Disposable d) {
                                    dialog_min.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(String message) {
                                    dialog_min.setVisibility(View.GONE);

                                }
                            });

                            break;
                        case "about_us":
                            // FLAVOR is "hhkt" in this build, so the page opens in
                            // WebViewActivityV2.
                            if (BuildConfig.FLAVOR.equals("dingguagua")) {
                                Intent connectUs = new Intent(getActivity(), AboutActivity.class);
                                startActivity(connectUs);
                            }else if (BuildConfig.FLAVOR.equals("hhkt")){
                                String versionName = PackageUtils.getAppVersionName(getActivity());
                                String urls = "http://o2o.app.example/h5/aboutUs/aboutUs.html?u=" + getActivity().getResources().getString(R.string.App_URL) +
                                        "&sysCustomer=ptl-hhkt&version=v" + versionName + "&type=aboutus&app=ptl-hhkt" + "&color=green";
                                Intent startweb = new Intent(getActivity(), WebViewActivityV2.class);
                                startweb.putExtra("url", urls);
                                startweb.putExtra("title", "关于我们");
                                // This is the only web page in this class opened with isNet 1, and
                                // it is also the only one given a full URL; every isNet 0 page
                                // gets a relative path.
                                startweb.putExtra("isNet", 1);
                                startweb.putExtra("isShowBack", 1);
                                startweb.putExtra("needLocation", 0);
                                startActivity(startweb);
                            } else {
                                //                            关于我们
                                Intent aboutUs = new Intent(getActivity(), AboutUsActivity.class);
                                startActivity(aboutUs);
                            }
                            break;
                        case "update_passwd":
                            //                            修改密码
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent updateintent = new Intent(getActivity(), UserRegisterPasswordActivity.class);
                            startActivity(updateintent);
                            break;
                        case "my_collect":
                            //                            我的收藏
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent collectintent = new Intent(getActivity(), WebViewActivity.class);
                            collectintent.putExtra("url", "education_chat_h5/collection.html?app=ptl-hhkt&token=" + APP.getToken());
                            collectintent.putExtra("title", "我的收藏");
                            startActivity(collectintent);
                            break;
                        case "active_center":
                            //                            活动中心
                            Intent activeintent = new Intent(getActivity(), WebViewActivity.class);
                            activeintent.putExtra("url", "education_chat_h5/activeList.html?app=ptl-hhkt&token=" + APP.getToken());
                            activeintent.putExtra("title", "活动中心");
                            startActivity(activeintent);
                            break;
                        case "change_phone":
                            //                            更改手机号码
                            if (TextUtils.isEmpty(APP.getToken())) {
                                ToastUtils.showToast("用户未登录");
                                return;
                            }
                            Intent changephoneintent = new Intent(getActivity(), UserRegisterPhoneActivity.class);
                            startActivity(changephoneintent);
                            break;
                        case "invite_friends":
                            // invite_friends goes through AddressActivity's static starter, not
                            // InviteFriendsActivityV2. InviteFriendsActivityV2 is opened only by
                            // the iv_friend view in onClick.
                            AddressActivity.startActivity(getContext());
                            break;
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // Hides the overlay on failure as well, so the loading animation does not stay
                // over an empty grid.
                dialog_min.setVisibility(View.GONE);
            }
        });
    }

    /**
     * These are assigned in onCreateView and read by the request callbacks. They are null until
     * the view has been created.
     */
    GridView gv_top;
    GridView gv_min;
    View dialog_min;

    ImageView iv_min_banner;

    //功能列表
    private void getTopMinList() {
        // The top grid is filled the same way as the feature grid, except that a null response or
        // null data list leaves it untouched while still hiding the overlay.
        HttpUtils.getInstance().getTopMinList(this, new MyObserverInHttpResult<TopMinList>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(TopMinList list) throws Exception {
                dialog_min.setVisibility(View.GONE);
                if (list != null && list.getData() != null) {
                    topMinListAdapter = new TopMinListAdapter(getActivity(), list.getData());
                    gv_top.setAdapter(topMinListAdapter);

                    gv_top.setOnItemClickListener((parent, view, position, id) -> {

                        // This grid handles four bizType values: mywallet, signin, team and
                        // supermarket. Any other value is ignored.
                        String bizType = list.getData().get(position).getBizType();
                        switch (bizType) {
                            case "mywallet":
                                //                        我的佣金
                                if (TextUtils.isEmpty(APP.getToken())) {
                                    ToastUtils.showToast("用户未登录");
                                    return;
                                }
                                // The commission page gets both token and username, the same URL
                                // that the ll_acc view in onClick builds.
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("url", "education_chat_h5/account.html?app=ptl-hhkt&token="
                                        + APP.getToken() + "&username=" + APP.getUserinfo().getUser().getUsername());
                                intent.putExtra("title", "我的佣金");
                                startActivity(intent);
                                break;
                            case "signin":
                                //                      签到
                                if (TextUtils.isEmpty(APP.getToken())) {
                                    ToastUtils.showToast("请登录后重试");
                                    return;
                                }
                                // FLAVOR is "hhkt" in this build, so sign-in opens SignInActivity.
                                if(BuildConfig.FLAVOR.equals("dingguagua") || BuildConfig.FLAVOR.equals("hhkt")){
                                    SignInActivity.actionStart(getContext());
                                } else if(BuildConfig.FLAVOR.equals("yuliao")){
                                    // UserCheckInDialog is started as an activity through an
                                    // Intent. A flavor matching neither branch does nothing on
                                    // this tap.
                                    Intent intent1 = new Intent(getActivity(), UserCheckInDialog.class);
                                    startActivity(intent1);
                                }
                                break;
                            case "team":
                                //                      我的团队
                                Intent intent2 = new Intent(getActivity(), WebViewActivityV2.class);
                                intent2.putExtra("url", "mytuandui/index.html?sysCustomer=ptl-hhkt&token=" + APP.getToken());
                                intent2.putExtra("title", "我的团队");
                                intent2.putExtra("isNet", 0);
                                intent2.putExtra("isShowBack", 1);
                                intent2.putExtra("needLocation", 0);
                                startActivity(intent2);
                                break;
                            case "supermarket":
                                //                      积分商城
                                if (TextUtils.isEmpty(APP.getToken())) {
                                    ToastUtils.showToast("用户未登录");
                                    return;
                                }
                                Intent startweb = new Intent(getActivity(), WebViewActivityV2.class);
                                // App_URL is passed twice, as u and as jf_url, together with the
                                // token and username the points-mall page reads.
                                startweb.putExtra("url", "jifen_mall_h5/index.html?u=" + getResources().getString(R.string.App_URL)
                                        + "&jf_url=" + getResources().getString(R.string.App_URL) + "&jf_code=ptl-hhkt" + "&token=" +
                                        APP.getToken() + "&username=" + APP.getUserinfo().getUser().getUsername());
                                startweb.putExtra("title", "积分商城");
                                startweb.putExtra("isNet", 0);
                                startweb.putExtra("isShowBack", 1);
                                startweb.putExtra("needLocation", 0);
                                startActivity(startweb);
                                break;

                        }

                    });
                }

            }

            @Override
            public void onFailure(String message) {
                dialog_min.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the banner image. On status 1 it also copies the image and target URLs into APP and
     * attaches the banner tap.
     */
    private void getMineCenter() {
        HttpUtils.getInstance().getMineCenter(this, new MyObserverInHttpResult<MineCenterBanner>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(MineCenterBanner mineCenterBanner) throws Exception {

                // Any status other than 1 leaves the banner image and its previous click listener
                // unchanged, and onFailure does the same.
                if (mineCenterBanner.getStatus()==1){
                    GlideUtils.loadImage(MineFragmentV2.this,mineCenterBanner.getData().getImageUrl(),iv_min_banner);

                    //使用缓存机制
                    APP.setImageUrl(mineCenterBanner.getData().getImageUrl());
                    APP.setImageAppUrl(mineCenterBanner.getData().getAppTargetUrl());
                    APP.setImageWebUrl(mineCenterBanner.getData().getWebTargetUrl());

                    iv_min_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap hands the action type and both target URLs to DomailUtil,
                            // which decides where to go; the final argument is passed as null.
                            DomailUtil.doIconClickAction(getActivity(), mineCenterBanner.getData().getActionType(), mineCenterBanner.getData().getAppTargetUrl(), mineCenterBanner.getData().getWebTargetUrl(), null);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Nothing is written to or restored from the saved state. The page rebuilds itself from APP
     * and the network on each load.
     */
    @Override
    protected void processSaveBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        LogUtils.e("我的页面的点击事件为:" + v.getId() + "   " + R.id.ll_acc);
        // All views wired to this listener pass through this check. Without a token, every tap
        // opens login whatever the view id, so the cases below run only when logged in.
        if (TextUtils.isEmpty(APP.getToken())) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.ll_team:
                    Intent intent2 = new Intent(getActivity(), WebViewActivityV2.class);
                    intent2.putExtra("url", "mytuandui/index.html?sysCustomer=ptl-hhkt&token=" + APP.getToken());
                    intent2.putExtra("title", "我的团队");
                    intent2.putExtra("isNet", 0);
                    intent2.putExtra("isShowBack", 1);
                    intent2.putExtra("needLocation", 0);
                    startActivity(intent2);
                    break;
                case R.id.ll_check:
                    if (TextUtils.isEmpty(APP.getToken())) {
                        ToastUtils.showToast("请登录后重试");
                        return;
                    }
                    //                      签到
                    if(BuildConfig.FLAVOR.equals("dingguagua") || BuildConfig.FLAVOR.equals("hhkt")){
                        SignInActivity.actionStart(getContext());
                    } else if(BuildConfig.FLAVOR.equals("yuliao")){
                        Intent intent1 = new Intent(getActivity(), UserCheckInDialog.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.ll_acc:
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "education_chat_h5/account.html?app=ptl-hhkt&token="
                            + APP.getToken() + "&username=" + APP.getUserinfo().getUser().getUsername());
                    intent.putExtra("title", "我的佣金");
                    startActivity(intent);
                    break;
                // The avatar, the logged-in header and btn_kc all lead to UserInfoActivity.
                case R.id.iv_user_home:
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case R.id.ll_shop:
                    // Opens the video list with fixed type and module extras. After each loadData,
                    // setView has hidden ll_shop.
                    Intent shopintent = new Intent(getActivity(), VideoListActivity.class);
                    shopintent.putExtra("type", "fp_all");
                    shopintent.putExtra("module", "frp");
                    startActivity(shopintent);
                    break;
                case R.id.tv_classic_source:  //   经典资源
                    ClassicSourceActivity.actionStart(getContext());
                    break;
                case R.id.tv_boutique_course:  // 精品课程
                    BoutiqueCourseActivity.actionStart(getContext());
                    break;
                case R.id.iv_edit_user:
                    Intent intent3 = new Intent(getContext(), EditUserInfoActivity.class);
                    intent3.putExtra("title", "修改用户名");
                    startActivity(intent3);
                    break;
                case R.id.cl_user_login:
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case R.id.btn_kc:
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case R.id.btn_sc:
                    startActivity(new Intent(getActivity(), CourseListActivity.class));
                    break;
                // Logout clears the session and opens login through showUserOut, which already
                // reloads the page; the loadData after it reloads again.
                case R.id.bt_min:   //退出登录
                    showUserOut();
                    loadData();
                    break;
                case R.id.iv_friend:
                    Intent invite_friendsintent = new Intent(getActivity(), InviteFriendsActivityV2.class);
                    invite_friendsintent.putExtra("type", "fp_all");
                    invite_friendsintent.putExtra("module", "frp");
                    startActivity(invite_friendsintent);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Clears the stored session through APP.userOut, opens the login screen, then reloads so the
     * header switches to its logged-out state.
     */
    private void showUserOut() {
        APP.userOut();
        startActivity(new Intent(getActivity(), UserLoginActivity.class));
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler and the loadData it triggers can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventInfo(EventBean eventBean) {
        // For the VIP-payment event the info is cast to Boolean. A true value triggers a user-info
        // refresh, a null info throws when unboxed, and a non-Boolean info throws
        // ClassCastException.
        if (eventBean.getTypeNum() == EventBean.ALIPAYOPENVIP && (Boolean) eventBean.getInfo()) {
            LogUtils.e("支付成功,我的页面收到数据" + eventBean.getTypeNum());
            getUserInfo();
        } else if (eventBean.getTypeNum() == EventBean.USERLOGIN) {
            // For the login event the info must be a UserLogin. A null info is ignored, and any
            // other value reloads the page.
            UserLogin userLogin = (UserLogin) eventBean.getInfo();
            if (userLogin != null) {
                loadData();
            }
        } else if (eventBean.getTypeNum() == EventBean.USEROUT) {
            // A logout event clears the session, shows login and reloads, like tapping the logout
            // button.
            showUserOut();
            loadData();
        }

    }

    /**
     * Fetches the current user after a VIP payment, stores it in APP, and reloads the page so the
     * VIP badge and expiry date match the new data. A failure changes nothing.
     */
    private void getUserInfo() {
        HttpUtils.getInstance().getUserInfo(this, new MyObserverInHttpResult<RefreshUserInfo>() {

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(RefreshUserInfo refreshUserInfo) throws Exception {
                LogUtils.e("支付成功,我的页面收到数据" + refreshUserInfo.toString());

                // A new UserLogin is built from the refreshed info and keeps the current token.
                // It replaces the stored user, so each UserBean field is copied over.
                UserLogin userLogin = new UserLogin();
                // The current token is carried over because the refresh response is only used for
                // the user fields; without it the rebuilt session would look logged out.
                userLogin.setToken(APP.getToken());
                UserLogin.UserBean user = new UserLogin.UserBean();
                user.setName(refreshUserInfo.getInfo().getName());
                user.setUsername(refreshUserInfo.getInfo().getUsername());
                user.setPhone(refreshUserInfo.getInfo().getPhone());
                user.setName(refreshUserInfo.getInfo().getName());
                user.setLevelVip(refreshUserInfo.getInfo().getLevelVip());
                user.setVerCode(refreshUserInfo.getInfo().getVerCode());
                user.setSex(refreshUserInfo.getInfo().getSex());
                user.setAge(refreshUserInfo.getInfo().getAge());
                user.setIconUrl(refreshUserInfo.getInfo().getIconUrl());
                user.setVipEffectDate(refreshUserInfo.getInfo().getVipEffectDate());
                user.setUserType(refreshUserInfo.getInfo().getUserType());
                userLogin.setUser(user);
                LogUtils.e("支付成功,刷新用户数据:" + userLogin.toString());
                // The stored user is replaced before loadData runs, so the header is drawn from
                // the refreshed values.
                APP.setUserinfo(userLogin);
                loadData();

            }

            @Override
            public void onFailure(String message) {

            }


        });
    }

}
