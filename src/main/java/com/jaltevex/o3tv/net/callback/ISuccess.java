/*
 * Callback that receives a response as a string; SaveFileTask also sends progress percentages
 * through it.
 */
package com.jaltevex.o3tv.net.callback;

/**
 * 请求成功
 */
public interface ISuccess {
    void onSuccess(String response);
}
