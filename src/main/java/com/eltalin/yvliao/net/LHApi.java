/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime; each
 * method yields an RxJava Observable of one parsed reply class, so callers compose threading and
 * lifecycle onto it, for example with RxManager. Paths are relative, so the host comes from the
 * base URL set where Retrofit is built. Request data travels as a caller-built map or, for
 * uploads, as prebuilt parts, and many methods share one reply class, so changing such a class
 * touches every method that returns it.
 */
package com.eltalin.yvliao.net;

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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口定义: 除版本检查与上传外, 每个接口都以表单 POST 到 api/方法名
 */
public interface LHApi {
    /**
     * Each map entry becomes one form field; Retrofit rejects a null map, key or value with
     * IllegalArgumentException, and an empty map sends an empty form body.
     */
    @FormUrlEncoded @POST("api/getcourse") Observable<CourseRecommendList> getcourse(@FieldMap Map<String, String> map);
    /**
     * The map holds only what the caller put in it; this interface adds no fixed fields or headers
     * of its own.
     */
    @FormUrlEncoded @POST("api/getsplash") Observable<SplashImage> getsplash(@FieldMap Map<String, String> map);
    /**
     * getbanner, getTeacherAndFriendBanner and getHomeCenter all parse into BannerInfo, which
     * reads only status and error.
     */
    @FormUrlEncoded @POST("api/getbanner") Observable<BannerInfo> getbanner(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getTeacherAndFriendBanner") Observable<BannerInfo> getTeacherAndFriendBanner(@FieldMap Map<String, String> map);
    /**
     * Its reply type's data is a single object rather than a list, unlike the other list-style
     * replies here.
     */
    @FormUrlEncoded @POST("api/getMineCenter") Observable<MineCenterBanner> getMineCenter(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getHomeCenter") Observable<BannerInfo> getHomeCenter(@FieldMap Map<String, String> map);
    /**
     * Replies typed as YvLiaoHttpResult expose only status and error, so the caller learns just
     * the outcome and the server's message.
     */
    @FormUrlEncoded @POST("api/gettelcode") Observable<YvLiaoHttpResult> gettelcode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/userRegister") Observable<YvLiaoHttpResult> userRegister(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getHomeGrouping") Observable<HomeGrouping> getHomeGrouping(@FieldMap Map<String, String> map);
    /**
     * getHomelistview and getTeacherAndFriend share CourseListview, so their replies must keep one
     * JSON shape.
     */
    @FormUrlEncoded @POST("api/getHomelistview") Observable<CourseListview> getHomelistview(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFindListView") Observable<FindListView> getFindListView(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getRandomVideoListView") Observable<RandomListResult> getRandomVideoListView(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getTeacherAndFriend") Observable<CourseListview> getTeacherAndFriend(@FieldMap Map<String, String> map);
    /**
     * getnewVideo, getFreeVideo, gethotList, getCourseList, getFrpContentSearch and
     * getCourseSearch share VideoData, so a change to that class affects all six.
     */
    @FormUrlEncoded @POST("api/getnewVideo") Observable<VideoData> getnewVideo(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFreeVideo") Observable<VideoData> getFreeVideo(@FieldMap Map<String, String> map);
    /**
     * Five methods share CourseTitle: getFPCourseList, getLegendShopList, getSPCourseList,
     * getFindList and getTPCourseList.
     */
    @FormUrlEncoded @POST("api/getFPCourseList") Observable<CourseTitle> getFPCourseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getSPCategoryList") Observable<FindTab> getSPCategoryList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getLegendShopList") Observable<CourseTitle> getLegendShopList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getSPCourseList") Observable<CourseTitle> getSPCourseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/gethotList") Observable<VideoData> gethotList(@FieldMap Map<String, String> map);
    /**
     * Parsed into MinList, a list of entries each holding bizType, name and icon.
     */
    @FormUrlEncoded @POST("api/getMineBizList") Observable<MinList> getMineBizList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getTopMineList") Observable<TopMinList> getTopMineList(@FieldMap Map<String, String> map);
    /**
     * CourseDetail is also Parcelable, so the parsed reply can go into a Bundle or Intent as is.
     */
    @FormUrlEncoded @POST("api/getCourseDetails") Observable<CourseDetail> getCourseDetails(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFindList") Observable<CourseTitle> getFindList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getTPCourseList") Observable<CourseTitle> getTPCourseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getCourseList") Observable<VideoData> getCourseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFindCourseList") Observable<CourseBean> getFindCourseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFrpContentSearch") Observable<VideoData> getFrpContentSearch(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getCourseSearch") Observable<VideoData> getCourseSearch(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getFindTab") Observable<FindVideo> getFindTab(@FieldMap Map<String, String> map);
    /**
     * UserAction and CancelUserAction take the same kind of form map, differ only in path, and
     * both parse into FindVideo.
     */
    @FormUrlEncoded @POST("api/UserAction") Observable<FindVideo> UserAction(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/CancelUserAction") Observable<FindVideo> CancelUserAction(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/MyCollection") Observable<MyCollection> MyCollection(@FieldMap Map<String, String> map);
    @GET
    Observable<CheckVersion> checkNewVersion(@Url String url, @Query("type") String type, @Query("sysCustomer") String sysCustomer);
    @FormUrlEncoded @POST("api/getVipPrice") Observable<VipPrice> getVipPrice(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/orderAdd") Observable<VipOrderAdd> orderAdd(@FieldMap Map<String, String> map);
    /**
     * AgentManage carries a list of value and name pairs.
     */
    @FormUrlEncoded @POST("api/getAgentManage") Observable<AgentManage> getAgentManage(@FieldMap Map<String, String> map);
    /**
     * orderSignGet and getCourseSign both return AliPay, whose info holds the signed payment
     * fields as plain strings.
     */
    @FormUrlEncoded @POST("api/orderSignGet") Observable<AliPay> orderSignGet(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/vipImage") Observable<VipBanner> vipImage(@FieldMap Map<String, String> map);
    /**
     * payNotify and coursePayNotify return only status and error.
     */
    @FormUrlEncoded @POST("api/payNotify") Observable<YvLiaoHttpResult> payNotify(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getUserInfo") Observable<RefreshUserInfo> getUserInfo(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getInviteImage") Observable<InviteImageInfoBean> getInviteImage(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getTels") Observable<SysTel> getTels(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getwxId") Observable<WxPayInfo> getwxId(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/vipCard") Observable<YvLiaoHttpResult> vipCard(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/coursePurchase") Observable<CoursePurchase> coursePurchase(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getCourseSign") Observable<AliPay> getCourseSign(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/coursePayNotify") Observable<YvLiaoHttpResult> coursePayNotify(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/coursePurchaseList") Observable<CoursePurchaseList> coursePurchaseList(@FieldMap Map<String, String> map);
    @Multipart
    @POST("api/userHeadImgRequestBody")
    Observable<YvLiaoHttpResult> userHeadImgRequestBody(@Part("token") RequestBody token, @Part("sysCustomer") RequestBody sysCustomer, @Part MultipartBody.Part file);
    /**
     * Same multipart shape with three named text parts and one file part; the caller builds each
     * RequestBody with its own media type.
     */
    @Multipart
    @POST("api/idcardUpdate")
    Observable<YvLiaoHttpResult> idcardUpdate(@Part("username") RequestBody username, @Part("sysCustomer") RequestBody sysCustomer, @Part("num") RequestBody num, @Part MultipartBody.Part file);
    @FormUrlEncoded @POST("api/contentBrowseClean") Observable<YvLiaoHttpResult> contentBrowseClean(@FieldMap Map<String, String> map);
    /**
     * The CheckIn reply has no own fields, so only status and error reach the caller.
     */
    @FormUrlEncoded @POST("api/CheckIn") Observable<CheckIn> CheckIn(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/MyOrder") Observable<OrderInfo> MyOrder(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/weekSign") Observable<YvLiaoHttpResult> weekSign(@FieldMap Map<String, String> map);
    /**
     * updateUserInfo through updatePhonecode all return YvLiaoHttpResult, so none of these five
     * replies carries data beyond status and error.
     */
    @FormUrlEncoded @POST("api/updateUserInfo") Observable<YvLiaoHttpResult> updateUserInfo(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/updateTelcode") Observable<YvLiaoHttpResult> updateTelcode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/updateTelcodeBy") Observable<YvLiaoHttpResult> updateTelcodeBy(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/updateGetCode") Observable<YvLiaoHttpResult> updateGetCode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/updatePhonecode") Observable<YvLiaoHttpResult> updatePhonecode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/userMessage") Observable<UserMessage> userMessage(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/loginTelCode") Observable<YvLiaoHttpResult> loginTelCode(@FieldMap Map<String, String> map);
    /**
     * userlogin and userloginTelCode both parse into UserLogin, so the two endpoints must reply in
     * one JSON shape for the same fields to fill.
     */
    @FormUrlEncoded @POST("api/userlogin") Observable<UserLogin> userlogin(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/userloginTelCode") Observable<UserLogin> userloginTelCode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/oldpasswd") Observable<YvLiaoHttpResult> oldpasswd(@FieldMap Map<String, String> map);
    /**
     * recommendDailyLike and recommendLike share ClassicSourceClickLikeResult, which reads only
     * status and error.
     */
    @FormUrlEncoded @POST("api/recommendlistOfDaily") Observable<ClassicSourceResult> recommendlistOfDaily(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/recommendDailyLike") Observable<ClassicSourceClickLikeResult> recommendDailyLike(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/recommendlist") Observable<BoutiqueCourseResult> recommendlist(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/recommendLike") Observable<ClassicSourceClickLikeResult> recommendLike(@FieldMap Map<String, String> map);
    /**
     * commentLike, commentNoLike and commentAdd return only status and error; CommentListResult
     * likewise has no fields of its own.
     */
    @FormUrlEncoded @POST("api/commentList") Observable<CommentListResult> commentList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/commentLike") Observable<YvLiaoHttpResult> commentLike(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/commentNoLike") Observable<YvLiaoHttpResult> commentNoLike(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/commentAdd") Observable<YvLiaoHttpResult> commentAdd(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/suggestAdd") Observable<YvLiaoHttpResult> suggestAdd(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/settingParams") Observable<SettingParamsResult> settingParams(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("api/getSignInWeekInfo") Observable<SignInWeekInfoResult> getSignInWeekInfo(@FieldMap Map<String, String> map);
    /**
     * Gson fills reply fields by key name, so a missing key leaves that field at its Java default
     * instead of failing the parse.
     */
    @FormUrlEncoded @POST("api/getUserIntegral") Observable<UserIntegralResultBean> getUserIntegral(@FieldMap Map<String, String> map);
}
