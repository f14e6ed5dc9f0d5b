/*
 * Sends one POST to the GetDBInfo service endpoint with no parameters of its own and passes the
 * outcome straight to the caller's success, error and failure callbacks.
 */
package com.jaltevex.o3tv.repository;

import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.ISuccess;

public class DbRepository extends BaseRepository {

    @Override
    public void request(RequestInfo requestInfo, ISuccess success, IError error, IFailure failure) {
        RestClient.create()
                .url("O3/v1/Service/GetDBInfo")
                .queryParams(null)
                .success(success)
                .error(error)
                .failure(failure)
                .build().post();
    }
}
