/*
 * Base ISuccess whose subclasses parse a raw response and route it to success or error. error
 * offers the code to each ISuccessUnsuited in list order until one returns true; otherwise it
 * posts through DefaultProjectSuccessUnsuited. success hands the parts and this object to
 * ISuccessHandler, which can call back into error.
 */
package com.jaltevex.o3tv.net.project.success;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.util.List;

/**
 * 集合这个需要传进来，进行初始化
 */
public abstract class BusinessSuccess implements ISuccess {
    private List<ISuccessUnsuited> handlerList;
    private MutableLiveData<ResponseMsg> mld;
    private ISuccessHandler successHandler;

    public BusinessSuccess(List<ISuccessUnsuited> handlerList, MutableLiveData<ResponseMsg> mld, ISuccessHandler successHandler) {
        this.handlerList = handlerList;
        this.mld = mld;
        this.successHandler = successHandler;
    }

    public void error(int code, String message) {
        boolean isDefault = true;
        // A null handlerList throws NullPointerException here.
        for (ISuccessUnsuited rh : handlerList) {
            //找到一个已经跳出了
            if (rh.handle(mld, code, message)) {
                isDefault = false;
                break;
            }
        }
        //如果都不合适，使用 DefaultProjectSuccessUnsuited 处理
        if (isDefault && mld != null) {
            ISuccessUnsuited rh = new DefaultProjectSuccessUnsuited();
            rh.handle(mld, code, message);
        }
    }

    public void success(int code, String message, String data) {
        successHandler.handle(code, message, data, this);
    }
}
