package com.eltalin.yvliao.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.BuildConfig;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.rsponse.AgentManage;
import com.eltalin.yvliao.rsponse.AliPay;
import com.eltalin.yvliao.rsponse.BannerInfo;
import com.eltalin.yvliao.rsponse.BoutiqueCourseResult;
import com.eltalin.yvliao.rsponse.CheckIn;
import com.eltalin.yvliao.rsponse.CheckVersion;
import com.eltalin.yvliao.rsponse.ClassicSourceClickLikeResult;
import com.eltalin.yvliao.rsponse.ClassicSourceResult;
import com.eltalin.yvliao.rsponse.CommentListResult;
import com.eltalin.yvliao.rsponse.CourseBean;
import com.eltalin.yvliao.rsponse.CourseDetail;
import com.eltalin.yvliao.rsponse.CourseListview;
import com.eltalin.yvliao.rsponse.CoursePurchase;
import com.eltalin.yvliao.rsponse.CoursePurchaseList;
import com.eltalin.yvliao.rsponse.CourseRecommendList;
import com.eltalin.yvliao.rsponse.CourseTitle;
import com.eltalin.yvliao.rsponse.FindListView;
import com.eltalin.yvliao.rsponse.FindTab;
import com.eltalin.yvliao.rsponse.FindVideo;
import com.eltalin.yvliao.rsponse.HomeGrouping;
import com.eltalin.yvliao.rsponse.InviteImageInfoBean;
import com.eltalin.yvliao.rsponse.MinList;
import com.eltalin.yvliao.rsponse.MineCenterBanner;
import com.eltalin.yvliao.rsponse.MyCollection;
import com.eltalin.yvliao.rsponse.OrderInfo;
import com.eltalin.yvliao.rsponse.RandomListResult;
import com.eltalin.yvliao.rsponse.RefreshUserInfo;
import com.eltalin.yvliao.rsponse.SettingParamsResult;
import com.eltalin.yvliao.rsponse.SignInWeekInfoResult;
import com.eltalin.yvliao.rsponse.SplashImage;
import com.eltalin.yvliao.rsponse.SysTel;
import com.eltalin.yvliao.rsponse.TopMinList;
import com.eltalin.yvliao.rsponse.UserIntegralResultBean;
import com.eltalin.yvliao.rsponse.UserLogin;
import com.eltalin.yvliao.rsponse.UserMessage;
import com.eltalin.yvliao.rsponse.VideoData;
import com.eltalin.yvliao.rsponse.VipBanner;
import com.eltalin.yvliao.rsponse.VipOrderAdd;
import com.eltalin.yvliao.rsponse.VipPrice;
import com.eltalin.yvliao.rsponse.WxPayInfo;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Only one instance exists, created through the static field by the private constructor; the
 * public methods are instance methods but reach the service through the static instance, so every
 * call uses the same lhApi whichever reference it is made on.
 */
public class HttpUtils {

    /**
     * Initialised when the class loads, which runs the constructor and therefore reads the base
     * URL through APP.getApp(); the application object must be usable before the first reference
     * to HttpUtils anywhere.
     */
    @NonNull
    private static HttpUtils instance = new HttpUtils();
    /**
     * Retrofit proxy for LHApi, assigned once by getApi during construction and not reassigned
     * afterwards; all request methods go through it.
     */
    private LHApi lhApi;
    /**
     * Read only by errorto: a failure is retried while the incremented counter is at most this
     * value, so 7 allows seven retries, eight attempts in all.
     */
    private int maxConnectCount = 7;//最大网络重试次数
    /**
     * Instance state shared by every errorto call on the singleton; errorto resets it to zero
     * before subscribing and its retry handler increments it on each network failure.
     */
    private int currentRetryCount = 0;//当前重试次数
    //请求拦截器，原样转发请求
    private Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // newBuilder().build() produces an equivalent copy of the outgoing request; anything
            // added to this builder, such as a header, would apply to every call made through the
            // client.
            Request request = chain
                    .request()
                    .newBuilder()
                    .build();
            // proceed hands the request to the rest of the chain and returns its response without
            // changes.
            return chain.proceed(request);
        }
    };

    /**
     * Private so that only the static field creates an instance; it runs once, during class
     * initialisation.
     */
    private HttpUtils() {
        // Application interceptors run in the order they are added: the logging interceptor sees
        // each request first, at BODY level in debug builds and NONE otherwise, then the
        // pass-through interceptor.
        OkHttpClient.Builder builder =
                new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(
                          new HttpLoggingInterceptor()
                          .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)
                    ).addInterceptor(

                    interceptor

                );

        // The client is finished here and handed to getApi, which wires it into Retrofit and
        // stores the resulting service in lhApi.
        getApi(builder.build( ));

    }

    @NonNull
    public static HttpUtils getInstance() {
        // Returns the instance built at class initialisation, so no lazy creation or locking is
        // needed here.
        return instance;
    }

    private void getApi(OkHttpClient okHttpClient) {
        // The base URL comes from the App_URL string resource; CuConvertFactory is registered as
        // the body converter and the RxJava2 call adapter lets LHApi methods return Observables
        // that send nothing until subscribed.
        lhApi = new Retrofit.Builder()
                .baseUrl(APP.getApp().getString(R.string.App_URL))
                .client(okHttpClient)
                .addConverterFactory(CuConvertFactory.create( ))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create( ))

                .build( ).create(LHApi.class);
    }

    /**
     * Unlike most calls, the token sent is the caller's argument rather than APP.getToken().
     */
    public void getCourse(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseRecommendList>
     myObserver, String token, String telCode, long operType, int admin) {
        // Nothing is sent until to() subscribes; a new RxManager transformer is created from the
        // caller's LifecycleProvider on every call.
        to(instance.lhApi.getcourse(HttpUtils.map2StringEn("token",token,"sysCustomer","ptl-hhkt")),myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    /**
     * Takes a plain MyObserver rather than MyObserverInHttpResult and, like getCourse, sends the
     * caller's token instead of APP.getToken().
     */
    public void getSplashImg(LifecycleProvider lifecycleProvider, MyObserver<SplashImage> myObserver,
                             String token) {
        to(instance.lhApi.getsplash(map2StringEn("token",token,"sysCustomer","ptl-hhkt")),
                myObserver, (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getbanner(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<BannerInfo>
            myObserver) {
        // Sends only the sysCustomer pair, with no token.
        to(instance.lhApi.getbanner(map2StringEn("sysCustomer","ptl-hhkt")),myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    /**
     * Same single-pair map as getbanner, against a different endpoint, with the same BannerInfo
     * result type.
     */
    public void getTeacherAndFriendBanner(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<BannerInfo>
            myObserver) {
        to(instance.lhApi.getTeacherAndFriendBanner(map2StringEn("sysCustomer","ptl-hhkt")),myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }
    /**
     * Sends only the sysCustomer pair and decodes the reply as MineCenterBanner.
     */
    public void getMineCenter(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<MineCenterBanner>
            myObserver) {
        to(instance.lhApi.getMineCenter(map2StringEn("sysCustomer","ptl-hhkt")),myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    /**
     * Reuses the BannerInfo result type with the sysCustomer pair only.
     */
    public void getHomeCenter(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<BannerInfo>
            myObserver) {
        to(instance.lhApi.getHomeCenter(map2StringEn("sysCustomer","ptl-hhkt")),myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    /**
     * Sends the phone with no token.
     */
    public void gettelcode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String phone) {
        to(instance.lhApi.gettelcode(map2StringEn("phone", phone, "sysCustomer", "ptl-hhkt")), myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    /**
     * The phone argument is sent under the key "name" and the invitation code under "topVerCode";
     * no token is included.
     */
    public void userRegister(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult>
            myObserver, String userName, String telCode, String password, String invitationCode, String
                                     phone) {
        to(instance.lhApi.userRegister(map2StringEn("username", userName, "sysCustomer", "ptl-hhkt", "telCode"
                , telCode, "password", password, "topVerCode", invitationCode, "name", phone)), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    /**
     * mpage is passed through unchanged next to the current token.
     */
    public void getHomeGrouping(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<HomeGrouping>
            myObserver, String mpage) {

        to(instance.lhApi.getHomeGrouping(map2StringEn("token", APP.getToken(), "mpage", mpage, "sysCustomer", "ptl-hhkt")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getHomelistview(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseListview>
            myObserver, int page) {
        // page is turned into text with page + "", so page 2 becomes "2"; the page size is fixed
        // at "10".
        to(instance.lhApi.getHomelistview(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "size", "10", "page", page + "")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getFindListView(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<FindListView>
            myObserver, int page) {
        // Besides the paging pair, fixed values are sent for mpage and ver, and the page size is
        // "10".
        to(instance.lhApi.getFindListView(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "mpage", "sp", "size", "10", "ver", "1.1", "page", page + "")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getRandomVideoListView(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<RandomListResult>
            myObserver, String courseid,String showType, String excludeStr) {
        // excludeStr is sent under "currIds" and the size is fixed at "3", far smaller than the
        // list endpoints' "10".
        to(instance.lhApi.getRandomVideoListView(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "courseId", courseid,
                "showType", showType, "currIds", excludeStr, "size", "3")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void getTeacherAndFriend(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseListview>
            myObserver, int page) {
        to(instance.lhApi.getTeacherAndFriend(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "size", "10", "page", page + "")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getnewVideo(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData>
            myObserver, String courseId, int page, String orderby) {
        // courseId travels under the key "params" and orderby under "orderByName", with page size
        // "10".
        to(instance.lhApi.getnewVideo(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "size", "10"
                , "params", courseId, "page", page + "", "orderByName", orderby)), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }
    /**
     * Same key layout as getnewVideo, against the free-video endpoint.
     */
    public void getFreeVideo(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData>
            myObserver, String params, int page, String orderByName) {
        to(instance.lhApi.getFreeVideo(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "size", "10"
                , "params", params, "page", page + "", "orderByName", orderByName)), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void getmainList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseTitle>
            myObserver, String courseId) {
        // Calls the getFPCourseList endpoint, sending courseId under "mpage".
        to(instance.lhApi.getFPCourseList(map2StringEn("token", APP.getToken(), "mpage", courseId, "sysCustomer", "ptl-hhkt")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getSPCategoryList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<FindTab>
            myObserver, String courseId) {
        // Like getmainList, courseId is sent under "mpage", here returning FindTab.
        to(instance.lhApi.getSPCategoryList(map2StringEn("token", APP.getToken(), "mpage", courseId, "sysCustomer", "ptl-hhkt")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getLegendShopList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseTitle>
            myObserver) {
        // Sends only token and sysCustomer.
        to(instance.lhApi.getLegendShopList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getTeacherAndFriendList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseTitle>
            myObserver) {
        // Calls the getSPCourseList endpoint with token and sysCustomer only.
        to(instance.lhApi.getSPCourseList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void gethotList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData>
            myObserver, String courseType, int page, String orderby) {
        // courseType is sent under "params", and orderby under "orderByName".
        to(instance.lhApi.gethotList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "size", "10", "params", courseType
                , "page", page + "", "orderByName", orderby)), myObserver
                , (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getMinList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<MinList> myObserver) {
        // Includes the token and a fixed plate value.
        to(instance.lhApi.getMineBizList(map2StringEn("token", APP.getToken(), "plate", "mine-mobile-biz", "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void getTopMinList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<TopMinList> myObserver) {
        // Sends no token, only the plate and sysCustomer pairs.
        to(instance.lhApi.getTopMineList(map2StringEn( "plate", "mine-mobile-team", "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }


    public void getCourseDetails(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseDetail> myObserver, long courseId) {
        // courseId is a long turned into its decimal string, so 1024 becomes "1024".
        to(instance.lhApi.getCourseDetails(map2StringEn( "token", APP.getToken(), "sysCustomer", "ptl-hhkt","courseId", courseId+"")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    /**
     * Overloaded by the five-argument getFindList below, which returns FindVideo from a different
     * endpoint.
     */
    public void getFindList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseTitle> myObserver) {
        to(instance.lhApi.getFindList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void getTPCourseList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseTitle> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.getTPCourseList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getCourseList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData> myObserver, String params
    ,int page,String cpage,String courseId) {
        // The argument named cpage is sent as "courseId" and the argument named courseId as
        // "mpage"; callers must pass them in that positional order.
        to(instance.lhApi.getCourseList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","params",params
        ,"page",page+"","courseId",cpage,"size","10","mpage",courseId)), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getFindCourseList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CourseBean>
            myObserver, String params, int page, String cpage, String courseId) {
        // cpage is sent as "categoryId" here, where getCourseList sends it as "courseId".
        to(instance.lhApi.getFindCourseList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt",
                "params", params, "page", page + "", "categoryId", cpage, "size", "10", "mpage", courseId)), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getFrpContentSearch(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData> myObserver, String params
            ,int page,String cpage) {
        // Same keys as getCourseList without the mpage pair.
        to(instance.lhApi.getFrpContentSearch(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","params",params
                ,"page",page+"","courseId",cpage,"size","10")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void getCourseSearch(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VideoData> myObserver, String params
            ,int page,String cpage,String label) {
        // Adds a "label" pair to the getCourseList key set, without mpage.
        to(instance.lhApi.getCourseSearch(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","params",params
                ,"page",page+"","courseId",cpage,"size","10","label",label)), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getFindList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<FindVideo> myObserver, String params
            ,int page,String cpage) {
        // This overload calls the getFindTab endpoint and maps cpage to "courseId".
        to(instance.lhApi.getFindTab(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","params",params
                ,"page",page+"","courseId",cpage,"size","10")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void UserAction(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<FindVideo> myObserver, String contentId
            , int operType, String courseId) {
        // UserAction and CancelUserAction build identical maps; only the endpoint differs, and
        // operType is sent as its decimal string.
        to(instance.lhApi.UserAction(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","courseId",courseId
                ,"contentId",contentId,"operType",operType+"")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void CancelUserAction(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<FindVideo> myObserver, String contentId
            , int operType, String courseId) {
        to(instance.lhApi.CancelUserAction(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","courseId",courseId
                ,"contentId",contentId,"operType",operType+"")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void MyCollection(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<MyCollection> myObserver,int page) {
        // Page size is fixed at "10" and page is converted to text as in the other list calls.
        to(instance.lhApi.MyCollection(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt",
                "page",page+"","size","10")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void checkNewVersion(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CheckVersion> myObserver
    ) {
        // Unlike the other calls, it passes an absolute address and two positional strings
        // straight to checkNewVersion instead of a map from map2StringEn.
        to(instance.lhApi.checkNewVersion("https://update.example/api/records/app-ver/get","1","ptl-hhkt"), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getVipPrice(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VipPrice> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.getVipPrice(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void orderAdd(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VipOrderAdd> myObserver) {
        // The order is created from token and sysCustomer alone; no item or amount is sent from
        // here.
        to(instance.lhApi.orderAdd(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt")), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getAgentManage(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<AgentManage> myObserver) {
        to(instance.lhApi.getAgentManage(map2StringEn("sysCustomer", "ptl-hhkt","token", APP.getToken())),
               myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }
    public void orderSignGet(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<AliPay> myObserver,
                             String order,String payType) {
        // Sends the order and payType without a token.
        to(instance.lhApi.orderSignGet(map2StringEn("order", order, "payType",payType,"sysCustomer", "ptl-hhkt")),
                myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }
    public void vipImage(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<VipBanner> myObserver) {
        to(instance.lhApi.vipImage(map2StringEn( "sysCustomer", "ptl-hhkt","token", APP.getToken())), myObserver,
                (new RxManager(lifecycleProvider).setIoManager()));
    }
    public void payNotify(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver,
                          String order) {
        // Sends the order together with the current token.
        to(instance.lhApi.payNotify(map2StringEn( "sysCustomer", "ptl-hhkt", "token", APP.getToken(), "order", order)),
                myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getUserInfo(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<RefreshUserInfo> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.getUserInfo(map2StringEn( "sysCustomer", "ptl-hhkt", "token", APP.getToken()))
                ,myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }

    public void getInviteImage(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<InviteImageInfoBean> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.getInviteImage(map2StringEn( "sysCustomer", "ptl-hhkt", "token", APP.getToken()))
                ,myObserver,(new RxManager(lifecycleProvider).setIoManager()));
    }


    public void getTels(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<SysTel> myObserver) {
        // Sends no token.
        to(instance.lhApi.getTels(map2StringEn( "sysCustomer", "ptl-hhkt"))
                ,myObserver,new RxManager(lifecycleProvider).setIoManager());
    }

    public void getwxId(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<WxPayInfo> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.getwxId(map2StringEn("sysCustomer","ptl-hhkt","token", APP.getToken()))
                ,myObserver,new RxManager(lifecycleProvider).setIoManager());
    }

    public void vipCard(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver
            , String vipCode, String vipToken) {
        // vipCode is sent as "cardNo" and vipToken as "cardPasswd", together with the current
        // token.
        to(instance.lhApi.vipCard(map2StringEn(
                "sysCustomer","ptl-hhkt","token", APP.getToken(),
                "cardNo",vipCode,"cardPasswd",vipToken))
                ,myObserver,new RxManager(lifecycleProvider).setIoManager());
    }

    public void coursePurchase(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CoursePurchase> myObserver
            , String courseId) {
        // Sends the courseId string as given, with the current token.
        to(instance.lhApi.coursePurchase(map2StringEn("sysCustomer","ptl-hhkt", "token", APP.getToken(), "courseId",courseId))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }
    public void getCourseSign(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<AliPay> myObserver
            , String order_id, String payType) {
        // order_id is sent as "orderNo"; no token is included.
        to(instance.lhApi.getCourseSign(map2StringEn("sysCustomer","ptl-hhkt", "orderNo", order_id, "payType",payType))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }
    public void coursePayNotify(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver
            , String order_id) {
        // Sends the order number under "orderNo" without a token.
        to(instance.lhApi.coursePayNotify(map2StringEn("sysCustomer","ptl-hhkt", "orderNo", order_id))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void coursePurchaseList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CoursePurchaseList> myObserver
            , String page) {
        // page is a String here and is passed through unchanged; the page size is "10".
        to(instance.lhApi.coursePurchaseList(map2StringEn("sysCustomer","ptl-hhkt", "page",page,"size", "10", "token"
                , APP.getToken()))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    /**
     * Uploads go as multipart parts rather than through map2StringEn: the image part is named
     * "avator" and carries the file's own name, and token and sysCustomer travel as separate parts
     * labelled JSON.
     */
    public void userHeadImgRequestBody(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, File headImgFile) {
        // RequestBody.create with a File reads the file when the body is written during the
        // request, so the file must still exist once the request runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), headImgFile);
        MultipartBody.Part avator = MultipartBody.Part.createFormData("avator", headImgFile.getName(), requestBody);
        RequestBody token = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), APP.getToken());
        RequestBody sysCustomer = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "ptl-hhkt");
        to(  instance.lhApi.userHeadImgRequestBody(token, sysCustomer, avator), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }
    /**
     * Requires APP.getUserinfo() and its user to be non-null, because the username is read without
     * a check and a null throws before any request; index is sent as the part "num", so 1 becomes
     * "1".
     */
    public void idcardUpdate(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver,
                             int index, File headImgFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), headImgFile);
        MultipartBody.Part avator = MultipartBody.Part.createFormData("avator", headImgFile.getName(), requestBody);
        RequestBody username = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), APP.getUserinfo().getUser().getUsername());
        RequestBody sysCustomer = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "ptl-hhkt");
        RequestBody num = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), index+"");
        to(  instance.lhApi.idcardUpdate(username, sysCustomer,num, avator), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }

    public void contentBrowseClean(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.contentBrowseClean(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken()))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void CheckIn(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CheckIn> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.CheckIn(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken()))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }
    public void MyOrder(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<OrderInfo> myObserver, String payType,String page) {
        // payType is sent under "status"; page is a String and the page size is "10".
        to(instance.lhApi.MyOrder(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(), "status", payType, "page",page, "size","10"))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void weekSign(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver) {
        // Sends token and sysCustomer only.
        to(instance.lhApi.weekSign(map2StringEn("sysCustomer","ptl-hhkt", "token", APP.getToken()))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void updateUserInfo(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String type, String content) {
        // The type argument is sent as "name" and content as "sex"; updateUserInfoAge uses the
        // same endpoint with a different field.
        to(instance.lhApi.updateUserInfo(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(), "name",type,"sex",content))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }
    public void updateUserInfoAge(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver
            , long age) {
        // age is a long converted to its decimal string and is the only field sent besides token
        // and sysCustomer.
        to(instance.lhApi.updateUserInfo(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(), "age",age+""))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void updateTelcode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String phone) {
        // No token; the phone goes under "username".
        to(instance.lhApi.updateTelcode(map2StringEn("sysCustomer","ptl-hhkt",
                "username",phone))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void updateTelcodeBy(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String telCode, String telPwd, String phone) {
        // Sends phone as "username", telPwd as "password" and telCode, with no token.
        to(instance.lhApi.updateTelcodeBy(map2StringEn("sysCustomer","ptl-hhkt",
                "username",phone,"password",telPwd,"telCode",telCode))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());

    }

    public void updatePhonecode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String phone) {
        // Calls lhApi.updateGetCode with the phone alone, while updateGetCode below calls
        // lhApi.updatePhonecode with phone and telCode.
        to(instance.lhApi.updateGetCode(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(), "phone",phone))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void updateGetCode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String phone, String phonecode) {
        // Sends phone and the received code as "telCode" to lhApi.updatePhonecode.
        to(instance.lhApi.updatePhonecode(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(), "phone",phone,"telCode",phonecode))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }


    public void userMessage(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<UserMessage>
            myObserver, String types) {
        // types is passed through unchanged with the current token.
        to(instance.lhApi.userMessage(map2StringEn("sysCustomer","ptl-hhkt", "token"
                , APP.getToken(),"types",types))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    //登录手机验证码
    public void loginTelCode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult>
            myObserver, String phone) {
        // Sends the phone with no token.
        to(instance.lhApi.loginTelCode(map2StringEn("sysCustomer","ptl-hhkt", "phone"
                , phone))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }
    public void userlogin(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<UserLogin>
            myObserver, String userName, String password) {
        // deviceType is fixed to "android"; no token is sent.
        to(instance.lhApi.userlogin(map2StringEn("username", userName, "sysCustomer",
                "ptl-hhkt", "deviceType", "android", "password"
                , password))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void userloginTelCode(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<UserLogin>
            myObserver, String userName,String telCode) {
        // The userName argument is sent as "phone", with deviceType "android" and the code as
        // "telCode".
        to(instance.lhApi.userloginTelCode(map2StringEn("sysCustomer","ptl-hhkt", "phone", userName
                , "deviceType", "android","telCode",telCode))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void oldpasswd(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult>
            myObserver, String oldPassword, String newPassword) {
        // The username is the phone from APP.getUserinfo().getUser(), read without a null check,
        // so a logged-in user is required or a NullPointerException is thrown before the request.
        to(instance.lhApi.oldpasswd(map2StringEn("sysCustomer","ptl-hhkt",
                "oldPassword", oldPassword, "username",             APP.getUserinfo( ).getUser().getPhone(), "password"
                , newPassword))
                , myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void recommendlistOfDaily(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<ClassicSourceResult> myObserver,String iType, long createTim) {
        // createTim is converted with String.valueOf and the size is fixed at "20"; no page number
        // is sent.
        to(instance.lhApi.recommendlistOfDaily(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "iType", iType, "createTim", String.valueOf(createTim),"size", "20")), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }
    public void recommendDailyLike(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<ClassicSourceClickLikeResult> myObserver, long id, int oper) {
        // id and oper are both sent as decimal strings, for example id 7 and oper 1 become "7" and
        // "1".
        to(instance.lhApi.recommendDailyLike(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","id", String.valueOf(id),"oper", String.valueOf(oper))), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }


    public void recommendlist(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<BoutiqueCourseResult> myObserver, long createTim) {
        // Same layout as recommendlistOfDaily without iType, and with size "20".
        to(instance.lhApi.recommendlist(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "params", "", "createTim", String.valueOf(createTim),"size", "20")), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }
    public void recommendLike(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<ClassicSourceClickLikeResult> myObserver, long id, int oper) {
        // Same map shape as recommendDailyLike, sent to the recommendLike endpoint.
        to(instance.lhApi.recommendLike(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","id", String.valueOf(id),"oper", String.valueOf(oper))), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }

    public void commentList(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<CommentListResult> myObserver,long objId,long fid
            ,int page ,int orderby) {
        // fid == 0 ? "" : fid mixes a String and a long, so String.valueOf receives an Object: fid
        // 0 sends an empty value and fid 42 sends "42"; the page size is "12".
        to(instance.lhApi.commentList(map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt","type", ""
                , "objId", String.valueOf(objId),"fid", String.valueOf(fid==0?"":fid),"page", String.valueOf(page)
        ,"orderby", String.valueOf(orderby),"size", "12")), myObserver
                , new RxManager(lifecycleProvider).setIoManager());
    }

    public void commentChangeLike(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, boolean isLike, long infoId) {
        // One map serves both endpoints; the comment id is sent under "info_id".
        Map<String, String> param = map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "objType", "content", "info_id", String.valueOf(infoId));
        // isLike only picks the endpoint: true calls commentLike and false calls commentNoLike
        // with the same map.
        Observable<YvLiaoHttpResult> oabLike = isLike ? instance.lhApi.commentLike(param) : instance.lhApi.commentNoLike(param);
        to( oabLike, myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void commentAdd(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, long courseId, long contentId, long infoId, String commentTxt) {
        // infoId 0 sends an empty info_id and any other value its decimal string; courseId and
        // contentId are always sent as numbers.
        Map<String, String> param = map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "info_id",String.valueOf(infoId==0?"":infoId), "courseId", String.valueOf(courseId), "contentId", String.valueOf(contentId), "comment", commentTxt);

        to(  instance.lhApi.commentAdd(param), myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void suggestAdd(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<YvLiaoHttpResult> myObserver, String suggest) {
        // Only this method checks the user before reading it; the sibling methods that read
        // APP.getUserinfo() do not.
        UserLogin userInfo = APP.getUserinfo();
        if (userInfo != null && userInfo.getUser() != null) {
            UserLogin.UserBean user = userInfo.getUser();
            // Name, phone (as "telphone") and username come from the stored user, and source is
            // fixed to "Android".
            Map<String, String> param = map2StringEn("token", APP.getToken(), "sysCustomer", "ptl-hhkt", "name", user.getName(), "telphone", user.getPhone(),"username", user.getUsername(), "suggest", suggest,"source","Android");

            to(  instance.lhApi.suggestAdd(param), myObserver, new RxManager(lifecycleProvider).setIoManager());
        }else {
            // Without user info no request is made and the error goes straight to
            // myObserver.onError on the caller's thread.
            myObserver.onError(new Exception("当前帐号失效，请重新登录"));
        }
    }

    public void settingParams(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<SettingParamsResult> myObserver,String params) {
        // Sends no token, only sysCustomer and the params string.
        Map<String, String> param = map2StringEn("sysCustomer", "ptl-hhkt", "params", params);
        to(  instance.lhApi.settingParams(param), myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void getSignInWeekInfo(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<SignInWeekInfoResult> myObserver) {
        // Sends token and sysCustomer only.
        Map<String, String> param = map2StringEn("sysCustomer", "ptl-hhkt", "token", APP.getToken());
        to(  instance.lhApi.getSignInWeekInfo(param), myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    public void getUserIntegral(LifecycleProvider lifecycleProvider, MyObserverInHttpResult<UserIntegralResultBean> myObserver) {
        // Reads the username through APP.getUserinfo().getUser() without a null check, so a
        // logged-in user is required.
        Map<String, String> param = map2StringEn("sysCustomer", "ptl-hhkt", "username", APP.getUserinfo().getUser().getUsername());
        to(  instance.lhApi.getUserIntegral(param), myObserver, new RxManager(lifecycleProvider).setIoManager());
    }

    /**
     * Every public request that is actually sent ends in this overload; the transformer is applied
     * before subscribing, and its raw type means result types are not checked here.
     */
    private <T> void to(Observable<T> sfObservable,@NonNull Observer<T> myObserver,
                        @NonNull ObservableTransformer observableTransformer) {
        sfObservable.compose(observableTransformer)
                .subscribe(myObserver);
    }

    /**
     * Subscribes with an onNext-only Consumer; in RxJava 2 an error reaching such a subscriber
     * goes to RxJavaPlugins.onError as OnErrorNotImplementedException.
     */
    private <T> void to(@NonNull Consumer<T> myObserver, Observable<T> sfObservable,
                        @NonNull ObservableTransformer observableTransformer) {
        sfObservable.compose(observableTransformer)
                .subscribe(myObserver);
    }

    /**
     * Same composition as above, but errors are delivered to the given MyThrowableConsumer.
     */
    private <T> void to(@NonNull Consumer<T> myObserver, @NonNull MyThrowableConsumer myObserver2, Observable<T> sfObservable,
                        @NonNull ObservableTransformer observableTransformer) {
        sfObservable.compose(observableTransformer)
                .subscribe(myObserver, myObserver2);
    }

    /**
     * Runs a first request, lets consumer handle each result, then uses function to start a second
     * request from that result and reports only the second result to observer.
     */
    private <T, H extends YvLiaoHttpResult> void twoRequests(Observable<T> observable, @NonNull Consumer<T> consumer,
                                                             @NonNull Function<T, Observable<H>> function,
                                                             @NonNull MyObserver<H> observer,
                                                             @NonNull ObservableTransformer observableTransformer) {
        // doOnNext runs before flatMap, so consumer sees each first result before the second
        // request is built; observeOn(io) runs function on an IO thread and the last observeOn
        // delivers to observer on the Android main thread.
        observable.compose(observableTransformer)
                .doOnNext(consumer)
                .observeOn(Schedulers.io())
                .flatMap(function)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Subscribes with automatic retries for network failures, delaying each retry by three seconds
     * and showing a toast.
     */
    private <T extends YvLiaoHttpResult> void errorto(Observable<T> sfObservable,
                                                      @NonNull MyObserver<T> observer, @NonNull ObservableTransformer transformer) {
        // Reset on each call so a new request starts from zero; the same field is read by the
        // retry handler of every errorto call on the singleton.
        currentRetryCount = 0;
        // retryWhen sits before compose, so a retry resubscribes only to the raw request and the
        // transformer wraps the whole retry loop once.
        sfObservable
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        // Each upstream error is mapped here: a value emitted by the returned
                        // source triggers a resubscription, while an error source ends the
                        // sequence with that error.
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                                //如果是 保持连接异常则去重试
                                if (throwable instanceof IOException || throwable instanceof HttpException) {
                                    // Pre-increment makes the first failure count 1: failures 1 to
                                    // 7 each wait three seconds and retry, and the eighth, with
                                    // the counter at 8, falls through to the error path; other
                                    // exception types go there at once.
                                    if (++currentRetryCount <= maxConnectCount) {
                                        // Shows the retry number just reached, so the first retry
                                        // shows 1.
                                        ToastUtils.showToast("网络异常,开始重新尝试,当前正在重试第" + currentRetryCount + "次");
                                        //延时三秒重新请求
                                        return Observable.timer(3, TimeUnit.SECONDS);
                                    }

                                }
                                // Errors that are not retried are logged and re-emitted, so the
                                // observer's onError receives the original throwable.
                                LogUtils.e(throwable.toString());
                                throwable.printStackTrace();
                                return Observable.error(throwable);
                            }
                        });
                    }
                }).compose(transformer)
                .subscribe(observer);
    }

    @NonNull
    public static Map<String, String> map2StringEn(@Nullable String... args) {
        // An explicit null array, such as map2StringEn((String[]) null), throws here; calling with
        // no arguments gives an empty array and returns an empty map.
        if (args == null) {
            throw new NullPointerException("参数不可为空");
        }
        // An odd count is rejected because the last key would have no value; three arguments, for
        // example, throw RuntimeException.
        if (args.length % 2 != 0) {
            throw new RuntimeException("传参异常,请检查参数拼接");
        }

        // Keys sit at even indices and values at the next odd index: ("page","2","size","10")
        // gives {page=2, size=10}; a repeated key keeps its last value, null values are stored as
        // given, and HashMap order does not follow the argument order.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < args.length; i += 2) {
            map.put(args[i], args[i + 1]);
        }
        return map;

    }


}
