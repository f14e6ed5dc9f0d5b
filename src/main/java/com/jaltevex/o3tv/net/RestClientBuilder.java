/*
 * Collects request settings through chained setters and turns them into a RestClient in build.
 * Each setter stores a value and returns the same builder; nothing is sent until a verb method is
 * called on the built client. The header lists and the part map start empty and only grow, so
 * every header and part added before build is passed on. raw and body(Map) both fill the single
 * body slot, so the later call wins.
 */
package com.jaltevex.o3tv.net;

import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.app.MediaTypes;
import com.jaltevex.o3tv.net.bean.RequestHeader;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.IRequest;
import com.jaltevex.o3tv.net.callback.ISuccess;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RestClientBuilder {
    private  String mUrl = null;
    private  HashMap<String, Object> mParams = null;
    private  HashMap<String, Object> mQueryParams = null;
    private  List<RequestHeader> temporaryHeaderList = new ArrayList<>();//临时请求头
    private  List<RequestHeader> eternalHeaderList = new ArrayList<>();//永久请求头
    /**
     * Stays empty unless files is called; RestClient treats an empty map as no parts.
     */
    private  HashMap<String, RequestBody> partMap = new HashMap<>();//表单
    private  IRequest mRequest = null;
    private  ISuccess mSuccess = null;
    private  IError mError = null;
    private  IFailure mFailure = null;
    private  RequestBody mBody = null;
    private File mFile = null;
    private String mDownloadDir = null;
    private String mExtension = null;
    private String mFilename = null;
    /**
     * Left null means RestClient falls back to ConfigKeys.API_HOST.
     */
    private ConfigKeys hostKey;

    RestClientBuilder() {

    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * These go into the URL query string for get, post and upload.
     */
    public final RestClientBuilder queryParams(HashMap<String, Object> queryParams) {
        this.mQueryParams = queryParams;
        return this;
    }

    /**
     * How these are sent depends on the verb: form fields for post and put, JSON for postRaw,
     * query string for get and delete, text parts for upload, request parameters for download.
     */
    public final RestClientBuilder params(HashMap<String, Object> params) {
        this.mParams = params;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder request(IRequest request) {
        this.mRequest = request;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.mFailure = failure;
        return this;
    }

    /**
     * Replaces any body set before, including one from body(Map); RestClient.body sends it, while
     * postRaw builds its own JSON from params.
     */
    public final RestClientBuilder raw(String raw) {
        this.mBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);
        return this;
    }

    /**
     * Each key's MediaTypes entry decides its body; repeated calls add to the same map, and a
     * repeated key overwrites the earlier part.
     */
    public final RestClientBuilder files(Map<String, Object> params, Map<String, MediaTypes> types) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            partMap.put(entry.getKey(), toRequestBody(types.get(entry.getKey()), entry.getValue()));
        }
        return this;
    }

    private RequestBody toRequestBody(MediaTypes type, Object value) {
        RequestBody body = null;
        if (type == MediaTypes.TEXT) {
            body = RequestBody.create(MediaType.parse("text/plain"), (String) value);
        } else if (type == MediaTypes.IMAGE) {
            body = RequestBody.create(MediaType.parse("image/*"), (File) value);
        }
        return body;
    }

    /**
     * Builds a multipart form of plain text fields and stores it as the body, replacing any raw
     * body; RestClient.body sends it.
     */
    public RestClientBuilder body(Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        mBody = builder.build();
        return this;
    }

    public final RestClientBuilder file(File file) {
        this.mFile = file;
        return this;
    }

    /**
     * Only wraps the path in a File; whether it exists is not checked here.
     */
    public final RestClientBuilder file(String file) {
        this.mFile = new File(file);
        return this;
    }

    /**
     * dir, extension and filename are used only by download, which passes them to DownloadHandler.
     */
    public final RestClientBuilder dir(String dir) {
        this.mDownloadDir = dir;
        return this;
    }

    public final RestClientBuilder extension(String extension) {
        this.mExtension = extension;
        return this;
    }

    public final RestClientBuilder filename(String filename) {
        this.mFilename = filename;
        return this;
    }

    /**
     * Reaches the shared header interceptor when build creates the client, not when a request is
     * sent.
     */
    public final RestClientBuilder temporaryHeader(RequestHeader header) {
        this.temporaryHeaderList.add(header);
        return this;
    }

    public final RestClientBuilder eternalHeader(RequestHeader header) {
        this.eternalHeaderList.add(header);
        return this;
    }

    /**
     * Selects which configured host the client sends to; see RestCreator.getRestService.
     */
    public final RestClientBuilder updateHost(ConfigKeys key) {
        this.hostKey = key;
        return this;
    }

    /**
     * Passes the builder's own part map and header lists, not copies.
     */
    public final RestClient build() {
        return new RestClient(mParams,
                mQueryParams,
                mUrl,
                mRequest,
                mSuccess,
                mFailure,
                mError,
                mBody,
                temporaryHeaderList,
                eternalHeaderList,
                mFile,
                mDownloadDir,
                mExtension,
                mFilename,
                partMap,
                hostKey);
    }
}
