/*
 * Starts an asynchronous download from the service configured for the download host. On a 2xx
 * reply, it hands the response body, target directory, extension and name to a SaveFileTask,
 * together with IRequest and ISuccess. HTTP error codes go to IError with code and message, and
 * transport failures go to IFailure. All inputs are fixed at construction, and each handleDownload
 * call issues a fresh request.
 */
package com.jaltevex.o3tv.net.download;

import android.os.AsyncTask;

import com.jaltevex.o3tv.net.RestCreator;
import com.jaltevex.o3tv.net.RestService;
import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.IRequest;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 从下载主机（ConfigKeys.DOWNLOAD_HOST）下载文件，由 SaveFileTask 写入磁盘
 */
public class DownloadHandler {
    private final HashMap<String, Object> PARAMS;
    private final String URL;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String NAME;

    public DownloadHandler(HashMap<String, Object> params, String url, IRequest request, ISuccess success, IFailure failure, IError error,
                           String downloadDir, String extension, String name) {
        this.PARAMS = params;
        this.URL = url;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.DOWNLOAD_DIR = downloadDir;
        this.EXTENSION = extension;
        this.NAME = name;
    }

    public final void handleDownload() {
        // Fires before the call is queued, so a start notice is given even when the download fails
        // at once.
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }
        RestService service = RestCreator.getRestService(ConfigKeys.DOWNLOAD_HOST);
        // A null map selects the endpoint without parameters, while an empty map still goes
        // through download with no entries.
        Call<ResponseBody> call = PARAMS == null ? service.downloadNoParams(URL) : service.download(URL, PARAMS);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // AsyncTask's thread-pool executor lets several saves run in parallel rather
                    // than one after another on the serial default.
                    new SaveFileTask(REQUEST, SUCCESS)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DOWNLOAD_DIR, EXTENSION, response.body(), NAME);
                } else if (ERROR != null) {
                    ERROR.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (FAILURE != null) {
                    FAILURE.onFailure();
                }
            }
        });
    }
}
