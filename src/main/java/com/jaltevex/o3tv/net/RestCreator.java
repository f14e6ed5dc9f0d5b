/*
 * Keeps the process-wide HTTP plumbing: one OkHttpClient with a logging and a header interceptor,
 * and one Retrofit RestService per ConfigKeys host. Both are built lazily through holder classes,
 * so the client is made on first use and the default API host service on first touch of the
 * service holder. URL_HOLDER records the base URL each cached service was built from;
 * getRestService compares it with the current configuration and rebuilds when they differ.
 * updateRestService writes a new API host into the configuration and rebuilds that service at
 * once.
 */
package com.jaltevex.o3tv.net;

import android.util.Log;

import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.net.bean.RequestHeader;
import com.jaltevex.o3tv.net.rx.RxRestService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RestCreator {
    /**
     * Base URL each cached service was built with, keyed like the service map; written only by
     * createService.
     */
    private static final HashMap<ConfigKeys, String> URL_HOLDER = new HashMap<>();
    /**
     * OKHttpClient
     */
    private static final class OkHttpHolder {
        /**
         * Seconds, applied only to connecting; read and write timeouts keep OkHttp's defaults.
         */
        private static final int TIME_OUT = 60;

        /**
         * Logs full request and response bodies to Logcat under the tag HttpLogInfo.
         */
        private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            Log.d("HttpLogInfo", message);
        }).setLevel(HttpLoggingInterceptor.Level.BODY);

        private static final HeaderInterceptor HEADER_INTERCEPTOR = new HeaderInterceptor();

        /**
         * The header interceptor is an application interceptor and the logger a network one, so
         * the header interceptor runs first and the logged request already carries its headers.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(HEADER_INTERCEPTOR)
                .build();
    }


    protected static final OkHttpClient getRestOkHttpClient() {
        return OkHttpHolder.OK_HTTP_CLIENT;
    }

    /**
     * RestService
     */
    private static class RestServiceHolder {
        private static final HashMap<ConfigKeys, RestService> SERVICE_HOLDER = new HashMap<>();

        static {
            final String rootUrl = ProjectInit.getConfiguration(ConfigKeys.API_HOST);
            if (SERVICE_HOLDER.get(ConfigKeys.API_HOST) == null) {
                createService(rootUrl, ConfigKeys.API_HOST);
            }
        }

        private static RestService createService(String rootUrl, ConfigKeys key) {
            // The URL is recorded here so getRestService later treats this service as current for
            // it.
            URL_HOLDER.put(key, rootUrl);
            final RestService service = new Retrofit.Builder()
                    .baseUrl(rootUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpHolder.OK_HTTP_CLIENT)
                    .build()
                    .create(RestService.class);
            // Replaces any earlier service for the key; calls already made on the old one are
            // unaffected.
            SERVICE_HOLDER.put(key, service);
            return service;
        }
    }

    public static RestService getRestService(ConfigKeys key) {

        RestService service = RestServiceHolder.SERVICE_HOLDER.get(key);
        // A key with no service yet, or whose configured URL is no longer the one its service was
        // built from (new settings, a new download host), gets one built from its configured URL.
        final String rootUrl = ProjectInit.getConfiguration(key);
        // Example: if API_HOST was built with one URL and the configuration now returns another,
        // the strings differ and a new service replaces the cached one; a null configured URL
        // keeps an existing service.
        if (service == null || rootUrl != null && !rootUrl.equals(URL_HOLDER.get(key))) {
            service = RestServiceHolder.createService(rootUrl, key);
        }
        return service;
    }

    /**
     * The same interceptor the client uses, so headers added through it apply to requests on every
     * service.
     */
    public static HeaderInterceptor getHeaderInterceptor() {
        return OkHttpHolder.HEADER_INTERCEPTOR;
    }

    /**
     * 添加请求头
     * @param key 头的key
     * @param value 头的值
     */
    public static void addHeader(String key, String value) {
        RequestHeader header = new RequestHeader();
        header.setKey(key);
        header.setValue(value);
        // Stored as a lasting header rather than a temporary one.
        OkHttpHolder.HEADER_INTERCEPTOR.addEternalHeader(header);
    }

    /**
     * 更改主机地址
     */
    public static boolean updateRestService(String url) {
        // The configuration is updated first, so a later getRestService(API_HOST) finds URL_HOLDER
        // already matching and reuses the new service.
        ProjectInit.getConfigurator().withApiHost(url);
        RestServiceHolder.createService(url, ConfigKeys.API_HOST);
        return true;
    }

    /**
     * RxService
    */
    private static final class RxRestServiceHolder {

    }

    public static RxRestService getRxRestService() {
        return null;
    }
}
