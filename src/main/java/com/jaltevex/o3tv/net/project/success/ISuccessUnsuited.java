package com.jaltevex.o3tv.net.project.success;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

/**
 * 错误返回状态处理接口
 */
public interface ISuccessUnsuited {
    /**
     * 传入 msg用于发送消息，如果传入的是空值，表示此处不发送消息，由其他地方发送
     * @param mld
     * @param code
     * @param message
     * @return
     */
    boolean handle(MutableLiveData<ResponseMsg> mld, int code, String message);
}
