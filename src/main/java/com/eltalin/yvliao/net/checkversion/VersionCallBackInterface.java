package com.eltalin.yvliao.net.checkversion;

/**
 * 版本检查的回调
 */
public interface VersionCallBackInterface {
    /** 已是最新版本 */
    void onSuccess();

    /** 点击更新 */
    void doSure();

    /** 点击取消 */
    void doCancel();

    /** 检查失败 */
    void onFail();
}
