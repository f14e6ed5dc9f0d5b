package com.jaltevex.o3tv.net.rx;

/**
 * RxJava 形式的请求接口（暂无方法）
 */
public interface RxRestService {
}
