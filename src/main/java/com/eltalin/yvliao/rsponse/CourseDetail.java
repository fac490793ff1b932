/*
 * Course detail reply that Gson fills from JSON and that can also be passed between Android
 * components as a Parcelable. Its media list holds per-video states and counters whose setters let
 * callers change them in place after parsing. Both classes parcel their fields by hand, writing
 * and reading them in one fixed order.
 */
package com.eltalin.yvliao.rsponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

import java.util.List;

/**
 * 课程详情与其视频列表
 */
public class CourseDetail extends YvLiaoHttpResult implements Parcelable {
    private String title;
    private List<MediaBean> media;

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value.
     */
    protected CourseDetail(Parcel in) {
        title = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        media = in.createTypedArrayList(MediaBean.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Inherited status and error are not written, so a copy rebuilt from a parcel holds 0 and
        // null for them.
        dest.writeTypedList(media);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a parcel.
     */
    public static final Creator<CourseDetail> CREATOR = new Creator<CourseDetail>() {
        @Override
        public CourseDetail createFromParcel(Parcel in) {
            return new CourseDetail(in);
        }

        @Override
        public CourseDetail[] newArray(int size) {
            return new CourseDetail[size];
        }
    };

    public static class MediaBean implements Parcelable {
        private long id;
        private String title;
        private int likeState;
        private int likeCount;
        private int collectState;
        private int learnCount;

        /**
         * Reads the six fields in writeToParcel's order: a long, a string, then four ints.
         */
        protected MediaBean(Parcel in) {
            id = in.readLong();
            title = in.readString();
            likeState = in.readInt();
            likeCount = in.readInt();
            collectState = in.readInt();
            learnCount = in.readInt();
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getLikeState() {
            return likeState;
        }

        /**
         * The setters let a parsed item's states and counts change without rebuilding the list.
         */
        public void setLikeState(int likeState) {
            this.likeState = likeState;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCollectState() {
            return collectState;
        }

        public void setCollectState(int collectState) {
            this.collectState = collectState;
        }

        public int getLearnCount() {
            return learnCount;
        }

        public void setLearnCount(int learnCount) {
            this.learnCount = learnCount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(title);
            dest.writeInt(likeState);
            dest.writeInt(likeCount);
            dest.writeInt(collectState);
            dest.writeInt(learnCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
            @Override
            public MediaBean createFromParcel(Parcel in) {
                return new MediaBean(in);
            }

            @Override
            public MediaBean[] newArray(int size) {
                return new MediaBean[size];
            }
        };
    }
}
