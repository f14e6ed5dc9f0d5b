/*
 * Adds an app type string to the common RequestInfo request fields.
 */
package com.jaltevex.o3tv.bean;

import com.jaltevex.o3tv.net.bean.RequestInfo;

public class AppVersionRequestInfo extends RequestInfo {
    public String appType;
}
