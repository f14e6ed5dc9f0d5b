package com.jaltevex.o3tv.bean;

/**
 * Logged-in user with token and organisation; ErrType uses the same coding as LoginInfo.errtype.
 */
public class UserInfo {
    public String ID; //用户编号
    public String UserID; //用户代码
    public String UserName; //用户名称
    public String token; //令牌
    public OrgStructures OrgStructures; //用户对应组织
    public String ErrType; //收集类型（1错误0正确）
}
