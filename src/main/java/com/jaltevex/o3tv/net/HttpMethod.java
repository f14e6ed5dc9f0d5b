/*
 * Request kinds that RestClient.request switches on to pick a RestService call.
 */
package com.jaltevex.o3tv.net;

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    DOWNLOAD,
    //Body提交
    BODY
}
