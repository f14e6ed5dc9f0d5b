/*
 * Asks the GetLatestAppInfo endpoint for the newest app release with a GET request, passing
 * appType as a query parameter. The RequestInfo argument is ignored, and results go only to the
 * supplied callbacks.
 */
package com.jaltevex.o3tv.repository;

import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.util.HashMap;

/**
 * 版本仓库
 */
public class VersionRepository extends BaseRepository {

    @Override
    public void request(RequestInfo requestInfo, ISuccess success, IError error, IFailure failure) {
        HashMap<String, Object> params = new HashMap<>();
        // The value is sent as the string "1", not as an integer.
        params.put("appType", "1");
        RestClient.create()
                .url("O3/v1/SysConfigData/GetLatestAppInfo")
                .queryParams(params)
                .success(success)
                .error(error)
                .failure(failure)
                .build()
                .get();
    }
}
