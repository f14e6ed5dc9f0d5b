/*
 * Receives parsed success parts plus the BusinessSuccess that produced them.
 */
package com.jaltevex.o3tv.net.project.success;

public interface ISuccessHandler {
    void handle(int code, String message, String data, BusinessSuccess bs);
}
