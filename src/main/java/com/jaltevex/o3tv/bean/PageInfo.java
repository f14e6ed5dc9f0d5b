/*
 * Bundles what a page needs: a token, a key, account credentials, the page URL, a database alias,
 * a menu id and bill numbers. The fields are package-private, so code outside the package reaches
 * them only through the getters and setters. These read and write the fields directly without
 * checks.
 */
package com.jaltevex.o3tv.bean;

public class PageInfo {
    String token;
    String key;
    String account;
    String password;
    String pageUrl;
    String dbaias;
    String menuid;
    String billNos;
    /**
     * Every parameter is a String, so swapping two arguments at a call site still compiles but
     * fills the wrong fields. The values are stored in declaration order.
     */
    public PageInfo( String token, String key, String account, String password, String pageUrl, String dbaias, String menuid, String billNos){
        this.token = token;
        this.key = key;
        this.account = account;
        this.password = password;
        this.pageUrl = pageUrl;
        this.dbaias = dbaias;
        this.menuid = menuid;
        this.billNos = billNos;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getDbaias() {
        return dbaias;
    }

    public void setDbaias(String dbaias) {
        this.dbaias = dbaias;
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public String getBillNos() {
        return billNos;
    }

    public void setBillNos(String billNos) {
        this.billNos = billNos;
    }
}
