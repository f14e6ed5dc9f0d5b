/*
 * Parses a JSON response, taking its status from ErrCode and its payload from Data, then routes it
 * to success or error on the BusinessSuccess base.
 */
package com.jaltevex.o3tv.net.project.success;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.ResponseMsg;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSuccess extends BusinessSuccess {
    public ProjectSuccess(List<ISuccessUnsuited> handlerList, MutableLiveData<ResponseMsg> mld, ISuccessHandler successHandler) {
        super(handlerList, mld, successHandler);
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            this.error(0, "接口返回数据空");
        } else {
            try {
                JSONObject json = new JSONObject(response);
                int code = 0;
                // ErrCode wins when present; a missing or null one leaves code 0, so {"Data":"x"}
                // succeeds with message "x".
                if (!json.isNull("ErrCode")) {
                    code = json.getInt("ErrCode");
                } else if (!json.isNull("StatusCode")) {
                    // 只校验 StatusCode 是否为整数，其值不作为状态码使用
                    json.getInt("StatusCode");
                }
                String message = null;
                if (!json.isNull("Data")) {
                    message = json.getString("Data");
                }

                // A nonzero code sends the whole raw response as the error text, e.g.
                // {"ErrCode":3} gives error(3, that JSON).
                if (code == 0) {
                    success(code, message, "");
                } else {
                    if (TextUtils.isEmpty(response)) {
                        this.error(code, "请求返回状态不为0且数据空！");
                    } else {
                        this.error(code, response);
                    }
                }
            } catch (JSONException ignored) {
                // Malformed JSON, or a non-integer ErrCode or StatusCode, lands here as error code
                // 0 with the response appended.
                this.error(0, "JSONException:获取状态、报错信息、数据失败" + response);
            }
        }
    }
}
