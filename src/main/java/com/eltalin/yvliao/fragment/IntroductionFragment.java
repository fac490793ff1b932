/*
 * Shows a bundled HTML introduction page in a WebView for one media item of a course, and changes
 * which item it shows when a list click arrives over EventBus. The course and the chosen media
 * both live in the fragment arguments. The event handler overwrites the media argument, and
 * setUserVisibleHint reads it back each time the fragment becomes visible. It then builds the page
 * URL from the login token and the media id. loadData only configures the WebView; pages are
 * loaded from setUserVisibleHint.
 */
package com.eltalin.yvliao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.base.BaseFragment;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.rsponse.CourseDetail;
import com.eltalin.yvliao.utils.LogUtils;
import com.eltalin.yvliao.utils.MyWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频
 */
public class IntroductionFragment extends BaseFragment {
    public static String TAG = "IntroductionFragment";
    private static String MEDIA_BEAN_KEY = "mediaBean";
    private static final String MIN_LIST_KEY = "min_list";
    private CourseDetail.MediaBean mMediaBean;
    private WebView webviewVideoIntroduction;
    private CourseDetail minList;

    public IntroductionFragment() {
    }

    /**
     * Both objects go into the arguments Bundle as Parcelables, so the framework restores them if
     * it recreates the fragment.
     */
    public static IntroductionFragment getFragment(CourseDetail minList, CourseDetail.MediaBean mediaBean) {
        IntroductionFragment introductionFragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MEDIA_BEAN_KEY, mediaBean);
        bundle.putParcelable(MIN_LIST_KEY, minList);
        introductionFragment.setArguments(bundle);
        return introductionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webviewVideoIntroduction = view.findViewById(R.id.fragment_wevview);
        // getArguments is non-null only when the fragment was built through getFragment.
        mMediaBean = getArguments().getParcelable(MEDIA_BEAN_KEY);
        minList = getArguments().getParcelable(MIN_LIST_KEY);
        // onCreateView runs again whenever the view is rebuilt, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void loadData() {
        webviewVideoIntroduction.setWebViewClient(new MyWebViewClient());
        //支持js脚本
        webviewVideoIntroduction.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Nothing is loaded when no media was passed.
            mMediaBean = getArguments().getParcelable(MEDIA_BEAN_KEY);
            minList = getArguments().getParcelable(MIN_LIST_KEY);
            if (mMediaBean == null) {
                return;
            }
            // For a media id of 42 the URL ends with "&type=course-content&id=42". The token is
            // concatenated without URL encoding.
            String url = "file:///android_asset/education_chat_h5/briefIntroduction.html?app=ptl-hhkt&token=" + APP.getToken() + "&type=course-content&id=" + mMediaBean.getId();
            // setUserVisibleHint can run before onCreateView has created the WebView; in that case
            // this call loads nothing.
            if (webviewVideoIntroduction != null) {
                webviewVideoIntroduction.loadUrl(url);
            }
            LogUtils.e("小课图文展示的URL:" + url);
        }
    }

    @Override
    protected void processSaveBundle(Bundle saveInstanceState) {

    }

    /**
     * Pairs with the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Runs on the main thread, so fields can be changed without extra synchronisation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean eventBean) {

        if (eventBean.getTypeNum() == EventBean.VIDEOLISTCLICK) {
            LogUtils.e("视频页面切换展示内笲");
            // The posted info is the list position from ListFragment, so it is only valid if both
            // fragments hold the media in the same order. The page is not reloaded here; the new
            // item shows the next time the fragment becomes visible.
            mMediaBean =minList.getMedia().get((Integer)eventBean.getInfo());
            // setUserVisibleHint reads the media from the arguments, so the choice is kept there.
            getArguments().putParcelable(MEDIA_BEAN_KEY, mMediaBean);
        }

    }


}
