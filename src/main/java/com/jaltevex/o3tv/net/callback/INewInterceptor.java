/*
 * Callback that takes an OkHttp interceptor chain and returns a Response.
 */
package com.jaltevex.o3tv.net.callback;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * okhttp请求拦截器
 */
public interface INewInterceptor {
    Response intercept(Interceptor.Chain chain);
}
