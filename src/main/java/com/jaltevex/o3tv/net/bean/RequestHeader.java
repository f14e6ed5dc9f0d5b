/*
 * A mutable key/value pair that HeaderInterceptor sends as a header name and its value.
 */
package com.jaltevex.o3tv.net.bean;

/**
 * 请求头
 */
public class RequestHeader {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
