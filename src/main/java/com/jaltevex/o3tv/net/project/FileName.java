/*
 * Holds string name constants; only one is declared.
 */
package com.jaltevex.o3tv.net.project;

public class FileName {
    /**
     * 用于保存登录用户信息
     */
    public static final String LOGIN_USER_INFO = "loginUserInfo";
}
