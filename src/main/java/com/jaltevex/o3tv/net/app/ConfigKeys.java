package com.jaltevex.o3tv.net.app;

/**
 * 配置key和value的枚举
 */

public enum ConfigKeys {
    /**
     * 请求的主机名
     */
    API_HOST,
    /**
     * 上下文
     */
    APPLICATION_CONTEXT,
    /**
     * 拦截器
     */
    INTERCEPTOR,
    /**
     * 配置完成
     */
    CONFIG_READY,
    /**
     * 下载链接
     */
    DOWNLOAD_HOST,
}
