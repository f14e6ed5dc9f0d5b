/*
 * Callback with no arguments for a failed request; NetworkFailure posts a timeout message from it.
 */
package com.jaltevex.o3tv.net.callback;

/**
 * 请求接口连接超时
 */
public interface IFailure {
    void onFailure();
}
