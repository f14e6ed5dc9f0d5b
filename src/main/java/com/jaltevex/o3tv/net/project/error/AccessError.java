/*
 * Chain handler for HTTP 401. It runs the subclass callback only when errorCount is positive,
 * posts a message only when showMessageFlag is set, and always claims 401 so later handlers are
 * skipped.
 */
package com.jaltevex.o3tv.net.project.error;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

public abstract class AccessError extends ResponseError {
    private int errorCount;

    public AccessError(MutableLiveData<ResponseMsg> msg, boolean flag, int errorCount) {
        super(msg, flag);
        this.errorCount = errorCount;
    }

    public abstract void callback();

    @Override
    public boolean handle(int code, String message) {
        if (code == 401) {
            if (errorCount > 0) {
                callback();
            }
            if (showMessageFlag) {
                // An empty server message is replaced by a fixed re-login prompt; otherwise the
                // server text is shown.
                if (TextUtils.isEmpty(message)) {
                    msg.postValue(new ResponseMsg(code, "请求401，需要用户重新登录"));
                } else {
                    msg.postValue(new ResponseMsg(code, message));
                }
            }
            return true;
        }
        return false;
    }
}
