/*
 * Base for the error-handler chain: each subclass posts to the shared LiveData and returns true
 * from handle when it has consumed the code. The one-argument constructor turns messages on.
 * handle is package-private, so implementations must live in this package.
 */
package com.jaltevex.o3tv.net.project.error;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

public abstract class ResponseError {
    //接收错误消息类型所有继承 ResponseError的子类都会用到
    protected MutableLiveData<ResponseMsg> msg;
    //是否展示状态的消息
    protected boolean showMessageFlag;

    public ResponseError(MutableLiveData<ResponseMsg> msg) {
        this.msg = msg;
        this.showMessageFlag = true;
    }

    public ResponseError(MutableLiveData<ResponseMsg> msg, boolean showMessageFlag) {
        this.msg = msg;
        this.showMessageFlag = showMessageFlag;
    }

    /**
     * 处理代理的方法
     *
     * @param code
     * @param message
     * @return
     */
    abstract boolean handle(int code, String message);
}
