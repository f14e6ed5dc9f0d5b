/*
 * Final fallback that posts the code and message unchanged; mld must be non-null, which
 * BusinessSuccess checks first.
 */
package com.jaltevex.o3tv.net.project.success;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

public class DefaultProjectSuccessUnsuited implements ISuccessUnsuited {

    @Override
    public boolean handle(MutableLiveData<ResponseMsg> mld, int code, String message) {
        mld.postValue(new ResponseMsg(code, message));
        //注意，即使失败也返回true，表示已经处理过了
        return true;
    }
}
