/*
 * Keeps app-wide settings in one static map behind a single fluent configurator. init stores the
 * application context and marks the setup not ready, the with... calls add the hosts, and
 * configure marks it ready. getConfiguration returns whatever type the caller assigns to, so
 * reading a value as the wrong type fails with ClassCastException at the call site.
 */
package com.jaltevex.o3tv.net.app;

import android.content.Context;

import java.util.HashMap;

/**
 * 全局配置：init(context) 取得配置器，with... 写入各项，configure() 完成配置
 */
public final class ProjectInit {
    private static final HashMap<ConfigKeys, Object> CONFIGS = new HashMap<>();
    private static final ProjectInit CONFIGURATOR = new ProjectInit();

    private ProjectInit() {
    }

    public static ProjectInit init(Context context) {
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        // Calling init again resets readiness to false until configure runs, while hosts from an
        // earlier setup stay in the map.
        CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        return CONFIGURATOR;
    }

    public static ProjectInit getConfigurator() {
        return CONFIGURATOR;
    }

    public ProjectInit withApiHost(String host) {
        CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public ProjectInit withDownloadHost(String host) {
        CONFIGS.put(ConfigKeys.DOWNLOAD_HOST, host);
        return this;
    }

    public void configure() {
        CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(ConfigKeys key) {
        return (T) CONFIGS.get(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }
}
