/*
 * Adapts IFailure to LiveData. Each failure posts one fixed timeout message, using postValue so it
 * may be called from any thread.
 */
package com.jaltevex.o3tv.net.project;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.net.callback.IFailure;

public class NetworkFailure implements IFailure {
    private MutableLiveData<ResponseMsg> msg;

    public NetworkFailure(MutableLiveData<ResponseMsg> msg) {
        this.msg=msg;
    }

    @Override
    public void onFailure() {
        msg.postValue(new ResponseMsg("网络连接超时，请检查网络状态或者服务器IP地址是否正确"));
    }
}
