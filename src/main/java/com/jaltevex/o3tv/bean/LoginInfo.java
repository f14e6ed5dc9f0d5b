/*
 * Holds a login result: the issued token and an error-type flag, where "1" marks an error and "0"
 * success.
 */
package com.jaltevex.o3tv.bean;

public class LoginInfo {
    public String token; //令牌
    public String errtype; //收集类型（1错误0正确）
}
