/*
 * Holds one app version record as public fields: the version code and update URL, a type and a
 * description, plus record bookkeeping fields.
 */
package com.jaltevex.o3tv.bean;

public class AppVersionInfo {
    public String Finterid;
    public String Fgroupid;
    public String Fcompanyid;
    public String Fbillno;
    public String Fstatus;
    public String CUser;
    public String MUser;
    public String CYmd;
    public String MYmd;
    public String Uid;
    public  String Fversioncode; //版本代码
    public  String Fversiondownloadurl; //版本更新地址
    /**
     * Fdeleted is the only non-string field, and it is false unless something sets it.
     */
    public boolean Fdeleted;
    public String Fapptype;
    public String Fversionupdatedesc;
}
