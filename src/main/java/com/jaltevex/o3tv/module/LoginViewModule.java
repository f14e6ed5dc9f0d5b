/*
 * Loads the list of account sets (DbInfo) for the login screen and exposes it along with the
 * inherited login result. The fetch uses the plain sendRequest overload, whose AccessError
 * callback is empty, so an access error here starts no re-login.
 */
package com.jaltevex.o3tv.module;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.DbInfo;
import com.jaltevex.o3tv.bean.LoginInfo;
import com.jaltevex.o3tv.repository.DbRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @function: 登录服务
 */
public class LoginViewModule extends BaseViewModel {
    //用于登录时进行获取账套
    private final MutableLiveData<List<DbInfo>> dbInfoMLD = new MutableLiveData<>();

    public MutableLiveData<List<DbInfo>> getDbInfoMLD() {
        return dbInfoMLD;
    }

    public MutableLiveData<LoginInfo> getLoginInfoMLD() {
        return loginInfoMLD;
    }


    /**
     * 获取账套信息
     */
    public void getDbInfo() {
        sendRequest(DbRepository.class,
                (code, response, msg, success) -> {
                    try {
                        // The anonymous TypeToken keeps the List<DbInfo> element type for Gson. A
                        // parse exception is reported with code 0 and the raw response.
                        List<DbInfo> dbInfoList = new Gson().fromJson(response, new TypeToken<List<DbInfo>>() {}.getType());
                        // A null or empty list posts nothing and reports an error instead.
                        if (dbInfoList != null && dbInfoList.size() > 0) {
                            dbInfoMLD.postValue(dbInfoList);
                        } else {
                            success.error(code, "获取账套信息空？");
                        }
                    } catch (Exception e) {
                        success.error(0, "获取账套解析错误:" + response);
                    }
                }
                , true);
    }




}
