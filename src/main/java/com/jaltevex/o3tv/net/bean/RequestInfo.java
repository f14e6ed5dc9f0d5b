/*
 * Empty class that declares no fields or methods.
 */
package com.jaltevex.o3tv.net.bean;

public class RequestInfo {
}
