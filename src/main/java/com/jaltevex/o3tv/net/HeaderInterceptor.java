/*
 * Adds stored headers to every outgoing OkHttp request. Permanent headers are kept by name in
 * insertion order. One-shot headers wait in a list that is emptied by the first request that
 * passes through. Both collections are touched only under the instance lock, so headers added from
 * another thread cannot interleave with a request that is copying and clearing them.
 */
package com.jaltevex.o3tv.net;

import com.jaltevex.o3tv.net.bean.RequestHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器：永久请求头加在每个请求上（同名只保留最后一个值），临时请求头只加在下一个请求上
 */
public class HeaderInterceptor implements Interceptor {
    private final Map<String, String> eternalHeaders = new LinkedHashMap<>();
    private final List<RequestHeader> temporaryHeaders = new ArrayList<>();

    public synchronized void addEternalHeader(RequestHeader header) {
        eternalHeaders.put(header.getKey(), header.getValue());
    }

    public synchronized void addTemporaryHeader(RequestHeader header) {
        temporaryHeaders.add(header);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        synchronized (this) {
            for (Map.Entry<String, String> header : eternalHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            for (RequestHeader header : temporaryHeaders) {
                // These run after the permanent headers, and header() replaces a value with the
                // same name, so a one-shot header overrides a permanent one for that request.
                builder.header(header.getKey(), header.getValue());
            }
            temporaryHeaders.clear();
        }
        return chain.proceed(builder.build());
    }
}
