/*
 * Holds a download url and the file name to save it under, on top of RequestInfo; both stay null
 * until their setters run.
 */
package com.jaltevex.o3tv.bean;

import com.jaltevex.o3tv.net.bean.RequestInfo;

/**
 * 升级下载请求：下载地址和保存的文件名
 */
public class UpgradeRequestInfo extends RequestInfo {
    private String url;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
