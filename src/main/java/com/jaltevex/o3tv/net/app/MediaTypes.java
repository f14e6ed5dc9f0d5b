/*
 * Enumerates the kinds of content a request can carry: text, image or file.
 */
package com.jaltevex.o3tv.net.app;

public enum MediaTypes {
    /**
     * String
     */
    TEXT,
    /**
     * 图片
     */
    IMAGE,
    /**
     * 文件
     */
    FILE
}
