/*
 * Fallback handler that posts one fixed connection message for any code and always returns true,
 * so it ends any chain.
 */
package com.jaltevex.o3tv.net.project.error;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

public class DefaultError extends ResponseError {
    public DefaultError(MutableLiveData<ResponseMsg> msg) {
        super(msg);
    }

    @Override
    public boolean handle(int code, String message) {
        msg.postValue(new ResponseMsg("未连接到服务器，请检查网络状态或者服务器IP地址是否正确"));
        return true;
    }
}
