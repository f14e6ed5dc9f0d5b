/*
 * Routes a Retrofit call with a String body to optional callbacks. A 2xx response goes to ISuccess
 * with the body, any other status goes to IError with its code and message, and a transport
 * failure goes to IFailure. Any callback may be null and is then skipped.
 */
package com.jaltevex.o3tv.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：成功交给 ISuccess，其他状态码交给 IError，无响应交给 IFailure
 */
public class RequestCallbacks implements Callback<String> {
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    public RequestCallbacks(IRequest request, ISuccess success, IFailure failure, IError error) {
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            if (SUCCESS != null) {
                SUCCESS.onSuccess(response.body());
            }
        } else if (ERROR != null) {
            ERROR.onError(response.code(), response.message());
        }
        // Runs after either branch, so the request-end notice fires for successes and for HTTP
        // errors alike.
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (FAILURE != null) {
            FAILURE.onFailure();
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }
}
