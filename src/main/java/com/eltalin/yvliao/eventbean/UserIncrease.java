/*
 * Event object naming one content item, an action type code and whether the action was undone; all
 * values are fixed in the constructor and only read afterwards.
 */
package com.eltalin.yvliao.eventbean;

/**
 * 点赞(1)、收藏(2)、观看(6)数量变化
 */
public class UserIncrease {
    private long contentId;
    /**
     * Holds one of the codes listed above; the constructor accepts any int without checking it.
     */
    private int type;
    private boolean iscancel;

    public UserIncrease(long contentId, int type, boolean iscancel) {
        this.contentId = contentId;
        this.type = type;
        this.iscancel = iscancel;
    }

    public long getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public boolean isIscancel() {
        return iscancel;
    }

    @Override
    public String toString() {
        return "UserIncrease{contentId=" + contentId + ", type=" + type + ", iscancel=" + iscancel + "}";
    }
}
