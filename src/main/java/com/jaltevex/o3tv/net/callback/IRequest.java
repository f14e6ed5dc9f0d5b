/*
 * Pair of callbacks marking the start and end of a request; SaveFileTask calls onRequestEnd.
 */
package com.jaltevex.o3tv.net.callback;

/**
 * 请求开始、结束
 */
public interface IRequest {
    void onRequestStart();
    void onRequestEnd();
}
