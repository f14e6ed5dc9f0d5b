/*
 * Describes one selectable database entry by alias, type and description. DbAdapter shows the
 * alias and the description.
 */
package com.jaltevex.o3tv.bean;

public class DbInfo {
    public String DataBaseAias; //帐套
    public String DBtype;
    public String CDescribe; //描述
}
