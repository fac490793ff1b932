package com.eltalin.yvliao.eventbean;

/**
 * Eventbus 传递数据 的类，用于说明 点击的列表 类型和 信息
 */
public class EventBean {
    /**
     * Type codes 0 to 17 for typeNum, each one distinct. These fields are static but not final, so
     * they can be reassigned at run time.
     */
    public static int VIDEOLISTCLICK=1;//视频列表点击播放
    public static int VIDEOINCREASE=2;//停留人数增加
    public static int AUDIOINCREASE=3;//停留人数增加
    public static int ALIPAYOPENVIP=4;//支付宝开通VIP
    public static int WXPAYSUCCESS=5;//微信支付成功
    public static int COURSEPURCHASE=6;//购买课程成功

    public static int USERLOGIN=7;//用户登录成功
    public static int USERSHARE=8;//用户分享
    public static int OPENVIP=9;//开通VIP成功
    public static int USERINFOREFRESH=10;//刷新用户信息
    public static int USEROUT=11;//退出登录

    public static int CODE_LOGIN = 12;//跳转到登录

    public static int TRY_WATCH = 13;//弹框-去试看
    public static int VIDEO_PLAY = 14;//弹框-去试看PLAY
    public static int VIDEO_PAUSE = 15;//弹框-去试看PAUSE

    public static int COMMIT_COMPLETE = 16;//评论区-评论完成
    public static int COMMIT_REFRESH = 17;//评论区-刷新


    public static int AUDIOLISTCLICK=0;

    private int typeNum;
    private Object info;

    /**
     * The type of info depends on typeNum and is not checked here. Readers must cast it to
     * whatever the sender passed, and it can be null.
     */
    public EventBean(int typeNum, Object info) {
        this.typeNum = typeNum;
        this.info = info;
    }

    public int getTypeNum() {
        return typeNum;
    }


    public Object getInfo() {
        return info;
    }

}
