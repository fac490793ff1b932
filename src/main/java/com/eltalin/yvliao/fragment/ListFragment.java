/*
 * Lists a course's media items and marks one as selected. Each click is broadcast over EventBus so
 * other fragments can follow it. Like, collect and view-count changes for the listed items are
 * applied from VIDEOINCREASE events. The first selection is taken from the static
 * VideoDetailsActivity.id. For users who are not VIP, a banner request is sent, and
 * VipBannerObserver shows or hides iv_list_vip_banner from the response.
 */
package com.eltalin.yvliao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;
import com.eltalin.yvliao.activity.VideoDetailsActivity;
import com.eltalin.yvliao.adapter.VideoLvAdapter;
import com.eltalin.yvliao.base.BaseFragment;
import com.eltalin.yvliao.eventbean.EventBean;
import com.eltalin.yvliao.eventbean.UserIncrease;
import com.eltalin.yvliao.net.HttpUtils;
import com.eltalin.yvliao.rsponse.CourseDetail;
import com.eltalin.yvliao.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表
 */
public class ListFragment extends BaseFragment {
    public static String TAG = "ListFragment";
    private static final String MIN_LIST_KEY = "min_list";
    private ListView lv_video_list;
    /**
     * Static and shared across instances; it is written only when the activity id matches an item.
     */
    public static int selectItem;
    private VideoLvAdapter videoLvAdapter;
    private CourseDetail minList;
    /**
     * Package-private so VipBannerObserver can reach the view.
     */
    ImageView iv_list_vip_banner;

    public ListFragment() {
    }

    public static ListFragment getFragment(CourseDetail minList) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MIN_LIST_KEY, minList);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        lv_video_list = view.findViewById(R.id.lv_video_list);
        iv_list_vip_banner = view.findViewById(R.id.iv_list_vip_banner);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void processSaveBundle(Bundle saveInstanceState) {

    }

    @Override
    protected void loadData() {
        // minList is set here rather than in onCreateView, and the adapter and EventMessage both
        // depend on it.
        minList = getArguments().getParcelable(MIN_LIST_KEY);
        if (!APP.UserIsVip()) {
            getVipBanner();
        }

        videoLvAdapter = new VideoLvAdapter(getActivity(), minList.getMedia());
        lv_video_list.setAdapter(videoLvAdapter);
        lv_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is posted as the event info; IntroductionFragment uses it
                // as an index into the same media list.
                EventBus.getDefault().post(new EventBean(EventBean.VIDEOLISTCLICK, i));
                videoLvAdapter.selectItem(i);
            }
        });

        LogUtils.e("列表选择状态:" + VideoDetailsActivity.id);
        if (VideoDetailsActivity.id == -1) {//当是第一次进来视频详情页面,VideoLvAdapter.id默认为-1,进行处理
            videoLvAdapter.selectItem(0);
        } else {
            // With ids [5, 8, 9] and an activity id of 8, the loop selects position 1 and stores
            // it in selectItem. With id 7 nothing matches, and at the last index position 0 is
            // selected instead. With an empty list the loop does not run and nothing is selected.
            for (int i = 0; i < minList.getMedia().size(); i++) {
                if (minList.getMedia().get(i).getId() == VideoDetailsActivity.id) {
                    selectItem = i;
                    videoLvAdapter.selectItem(i);
                    LogUtils.e("选择的科目为:" + i);
                    break;
                } else {
                    if (i == minList.getMedia().size() - 1) {
                        videoLvAdapter.selectItem(0);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean eventBean) {
        if (eventBean.getTypeNum() == EventBean.VIDEOINCREASE) {
            CourseDetail.MediaBean currentMedia = null;
            UserIncrease increase = null;

            // Finds the listed item whose id equals the event's content id.
            for (int i = 0; i < minList.getMedia().size(); i++) {
                if (minList.getMedia().get(i).getId() == ((UserIncrease) eventBean.getInfo()).getContentId()) {
                    currentMedia = minList.getMedia().get(i);
                    break;
                }
            }
            increase = (UserIncrease) eventBean.getInfo();
            if (increase ==null){
                return;
            }
            LogUtils.e("视频点赞操作数据为:" + eventBean.getInfo());
            // Events for content that is not in this list change nothing.
            if (currentMedia == null) {
                return;
            }
            // Type 1 is like, 2 is collect and 6 is view count; any other type is ignored.
            switch (increase.getType()) {
                case 1: //点赞
                    if (!increase.isIscancel()) {
                        // A like that is not cancelled sets the state to 0, and a cancelled like
                        // sets it to 1.
                        currentMedia.setLikeState(0);
                    } else {
                        currentMedia.setLikeState(1);
                    }
                    break;
                case 2://收藏
                    if (increase.isIscancel()) {
                        currentMedia.setCollectState(1);
                        currentMedia.setLikeCount(currentMedia.getLikeCount() - 1);

                    } else {
                        currentMedia.setCollectState(0);
                        currentMedia.setLikeCount(currentMedia.getLikeCount() + 1);
                    }

                    break;
                case 6://观看量
                    currentMedia.setLearnCount(currentMedia.getLearnCount() + 1);
                    // Only this branch refreshes the adapter, so the other changes appear on the
                    // next redraw of the list.
                    videoLvAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    private void getVipBanner() {
        // The response goes to VipBannerObserver, which sets the banner's visibility and image.
        HttpUtils.getInstance().vipImage(this, new VipBannerObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

    }
}
