/*
 * Holds an organisation's number and name, and is attached to a user record.
 */
package com.jaltevex.o3tv.bean;

public class OrgStructures {
    public String FNumber;
    public String FName;
}
