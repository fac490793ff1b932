/*
 * Unchecked exception whose message carries the server's error text.
 */
package com.eltalin.yvliao.net;

/**
 * 服务器返回的错误, message 为服务器的错误信息
 */
public class ApiException extends RuntimeException {
    public ApiException(int status, String message) {
        super(message);
    }
}
