/*
 * The request body for a login, built on RequestInfo. The login binding copies userid, password
 * and dbaias into its text fields and writes edits back into them.
 */
package com.jaltevex.o3tv.bean;

import com.jaltevex.o3tv.net.bean.RequestInfo;

public class LoginRequestInfo extends RequestInfo{
    public String userid;
    public String password;
    /**
     * errtype, loginType and orgid keep these defaults unless the six-argument constructor
     * replaces them.
     */
    public String errtype="";
    public String loginType = "web";
    public String dbaias;
    public String orgid = "100004";
    public LoginRequestInfo(){

    }
    public LoginRequestInfo(String userid,String password,String dbaias){
        this.userid = userid;
        this.password = password;
        this.dbaias = dbaias;
    }
    /**
     * Runs the three-argument form first and then overwrites the three defaults. Passing null
     * replaces a default with null.
     */
    public LoginRequestInfo(String userid,String password,String dbaias,String errtype,String loginType,String orgid){
        this(userid, password, dbaias);
        this.errtype = errtype;
        this.loginType = loginType;
        this.orgid = orgid;
    }
}
