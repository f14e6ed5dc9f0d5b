/*
 * Collects ResponseError handlers and turns them into one IError that tries them in insertion
 * order, stopping at the first that returns true.
 */
package com.jaltevex.o3tv.net.project.error;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.net.callback.IError;

import java.util.ArrayList;
import java.util.List;

public class ResponseErrorBuilder {
    List<ResponseError> handlerList = new ArrayList<>();

    public ResponseErrorBuilder addError(ResponseError rh) {
        handlerList.add(rh);
        return this;
    }

    /**
     * 传入 msg用于发送消息，如果传入的是空值，表示此处不发送消息，由其他地方发送
     *
     * @param mld
     * @return
     */
    public IError build(MutableLiveData<ResponseMsg> mld) {
        // The lambda reads handlerList when it is called, so handlers added after build still
        // apply. Example: with the 401 and 404 handlers, code 500 falls through to DefaultError
        // when mld is non-null.
        return (code, message) -> {
            for (ResponseError rh : handlerList) {
                if (rh.handle(code, message)) {
                    return;
                }
            }
            if (mld != null) {
                DefaultError re = new DefaultError(mld);
                re.handle(code, message);
            }
        };
    }
}
