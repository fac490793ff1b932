/*
 * Course detail page. It loads the course by id, picks the current video, and shows two pages: the
 * video list and the introduction. Clicks in the list arrive as EventBus events that switch the
 * current video and record a view. The like and collect buttons record or cancel those actions for
 * the current video. Each success posts an event carrying the video id, action type and cancel
 * flag.
 */
package com.eltalin.yvliao.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.adapter.MainFragmentAdapter;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.eventbean.UserIncrease;
import com.eltalin.yvliao.fragment.IntroductionFragment;
import com.eltalin.yvliao.fragment.ListFragment;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.net.MyObserverInHttpResult;
import com.eltalin.yvliao.rsponse.CourseDetail;
import com.eltalin.yvliao.rsponse.FindVideo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情: extras courseId, id (选中的视频, 可无); 列表页和简介页, 点赞和收藏当前视频
 */
public class VideoDetailsActivity extends PlainTitleActivity {
    /**
     * 选中的视频 id, -1 为未选
     */
    public static long id = -1;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private long courseId;
    private CourseDetail detail;
    /**
     * The current video; null until the details load, and then changed by list clicks.
     */
    private CourseDetail.MediaBean media;

    public VideoDetailsActivity() {
        super("课程详情");
    }

    @Override
    protected void initVariables(Intent intent) {
        courseId = intent.getLongExtra("courseId", 0);
        // Static, so every instance and other classes share it; each launch resets it from the
        // extra.
        id = intent.getLongExtra("id", -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_details);
        titleBar(0);
        findViewById(R.id.bt_like).setOnClickListener(this);
        findViewById(R.id.bt_collect).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy, so list clicks reach this page only while
        // it exists.
        EventBus.getDefault().register(this);
        HttpUtils.getInstance().getCourseDetails(this, new MyObserverInHttpResult<CourseDetail>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(CourseDetail courseDetail) throws Exception {
                detail = courseDetail;
                // id 对上的视频, 否则第一个
                for (CourseDetail.MediaBean m : detail.getMedia()) {
                    // The first video is taken, then replaced by any video whose id matches. For
                    // ids 5, 7, 9 and id 7 the result is 7; for id -1 it stays 5.
                    if (media == null || m.getId() == id) media = m;
                }
                title = detail.getTitle();
                // Redraws the title bar with the course title, which replaces the fixed title.
                titleBar(0);
                List<Fragment> list = new ArrayList<>();
                // Page 0 is the video list, page 1 the introduction for the chosen video.
                list.add(ListFragment.getFragment(detail));
                list.add(IntroductionFragment.getFragment(detail, media));
                ViewPager vp_video_details = findViewById(R.id.vp_video_details);
                vp_video_details.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), list));
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, courseId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean eventBean) {
        if (eventBean.getTypeNum() == EventBean.VIDEOLISTCLICK) {
            // The event info is a position in the media list, read as an Integer.
            media = detail.getMedia().get((Integer) eventBean.getInfo());
            id = media.getId();
            // A list click also records a view, type 6, for the new video.
            userAction(6, false);
        }
    }

    /**
     * 记录操作: 1 点赞, 2 收藏, 6 观看; 成功后通知列表
     */
    private void userAction(int type, boolean iscancel) {
        // Captured now, so the success event names this video even if the selection changes before
        // the reply.
        long mediaId = media.getId();
        MyObserverInHttpResult<FindVideo> observer = new MyObserverInHttpResult<FindVideo>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(FindVideo findVideo) throws Exception {
                // The type and cancel flag are sent back so listeners can update the right count.
                EventBus.getDefault().post(new EventBean(EventBean.VIDEOINCREASE, new UserIncrease(mediaId, type, iscancel)));
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        };
        // The same observer serves both the record and the cancel request.
        if (iscancel) {
            // Both ids are sent as strings.
            HttpUtils.getInstance().CancelUserAction(this, observer, mediaId + "", type, courseId + "");
        } else {
            HttpUtils.getInstance().UserAction(this, observer, mediaId + "", type, courseId + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until the details have loaded and a video is chosen.
        if (media == null) return;
        // 状态为 0 表示已点赞/已收藏 (ListFragment 如此记下), 再点取消
        if (v.getId() == R.id.bt_like) {
            userAction(1, media.getLikeState() == 0);
        } else {
            // Any tap other than like counts as collect; for example, collectState 0 sends a
            // cancel of type 2.
            userAction(2, media.getCollectState() == 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
