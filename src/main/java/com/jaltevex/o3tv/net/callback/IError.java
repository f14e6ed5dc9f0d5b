/*
 * Callback that receives an error status code and its message text.
 */
package com.jaltevex.o3tv.net.callback;

public interface IError {
    void onError(int statusCode,String errorMsg);
}
