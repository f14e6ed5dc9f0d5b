/*
 * Treats any non-empty response as success without parsing: "45" becomes success(0, "45", ""),
 * while an empty one becomes error code 0.
 */
package com.jaltevex.o3tv.net.project.success;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

import java.util.List;

public class DownloadSuccess extends BusinessSuccess {
    public DownloadSuccess(List<ISuccessUnsuited> handlerList, MutableLiveData<ResponseMsg> mld, ISuccessHandler successHandler) {
        super(handlerList, mld, successHandler);
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            this.error(0, "接口返回数据空");
        } else {
            success(0, response, "");
        }
    }
}
