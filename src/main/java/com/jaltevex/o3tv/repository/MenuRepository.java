/*
 * Requests the menu tree from the GetAllMenu endpoint, posting a raw body whose only field,
 * fPRTypes, is an array holding the single value 4; the incoming RequestInfo is never read.
 */
package com.jaltevex.o3tv.repository;

import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.util.HashMap;

/**
 * 菜单无限级仓库
 */
public class MenuRepository extends BaseRepository {

    @Override
    public void request(RequestInfo requestInfo, ISuccess success, IError error, IFailure failure) {
        // A fresh map is built on each call, so no parameters carry over between requests.
        HashMap<String, Object> params = new HashMap<>();
        int[] type = new int[]{4};
        params.put("fPRTypes", type);
        RestClient.create()
                .url("O3/v1/Service/GetAllMenu")
                .params(params)
                .success(success)
                .error(error)
                .failure(failure)
                .build().postRaw();
    }
}
