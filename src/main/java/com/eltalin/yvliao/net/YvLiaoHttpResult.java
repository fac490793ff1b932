/*
 * Gson fills status and error by key name; a reply lacking either key leaves 0 or null.
 */
package com.eltalin.yvliao.net;

/**
 * 所有响应的基类, status 为 1 表示成功
 */
public class YvLiaoHttpResult {
    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
