/*
 * Holds one configured request and sends it asynchronously through Retrofit. RestClientBuilder
 * collects the values and calls the constructor, which also pushes any per-request and lasting
 * headers into the header interceptor RestCreator keeps for its shared client. Each public verb
 * method calls request with an HttpMethod. request fetches the RestService for the host key, picks
 * a service method according to which of params, query params, file and part map are null, and
 * enqueues the call with a RequestCallbacks wrapping the four listeners. download hands the same
 * settings to DownloadHandler instead.
 */
package com.jaltevex.o3tv.net;

import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.bean.RequestHeader;
import com.jaltevex.o3tv.net.callback.IError;
import com.jaltevex.o3tv.net.callback.IFailure;
import com.jaltevex.o3tv.net.callback.IRequest;
import com.jaltevex.o3tv.net.callback.ISuccess;
import com.jaltevex.o3tv.net.callback.RequestCallbacks;
import com.jaltevex.o3tv.net.download.DownloadHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class RestClient {
    private final String URL;
    private final HashMap<String, Object> PARAMS;
    private final HashMap<String,Object> QUERY_PARAMS;
    private final RequestBody BODY;
    private final File FILE;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String FILENAME;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    /**
     * Multipart parts keyed by part name; null when none were given, which is what lets the
     * single-file upload branches match.
     */
    private final HashMap<String, RequestBody> partMap;
    /**
     * Config key whose URL is the base for request; never null once the constructor has run.
     */
    private final ConfigKeys HOST_KEY;

    public RestClient(HashMap<String, Object> params,
                      HashMap<String ,Object> queryParams,
                      String url,
                      IRequest request,
                      ISuccess success,
                      IFailure failure,
                      IError error,
                      RequestBody body,
                      List<RequestHeader> temporaryHeaderList,
                      List<RequestHeader> eternalHeaderList,
                      File file,
                      String downloadDir,
                      String extension,
                      String filename,
                      HashMap<String,RequestBody> partMap,
                      ConfigKeys hostKey) {
        PARAMS = params;
        QUERY_PARAMS = queryParams;
        URL = url;
        REQUEST = request;
        SUCCESS = success;
        FAILURE = failure;
        ERROR = error;
        BODY = body;
        FILE = file;
        DOWNLOAD_DIR = downloadDir;
        EXTENSION = extension;
        FILENAME = filename;
        // A missing key falls back to the default API host.
        HOST_KEY = hostKey == null ? ConfigKeys.API_HOST : hostKey;
        // An empty part map (the builder's default) counts as none, so the single-file uploads apply.
        this.partMap = partMap == null || partMap.isEmpty() ? null : partMap;

        // Headers are not kept on this object; they are handed to the shared interceptor when the
        // client is built, so this happens even if no request is ever sent.
        HeaderInterceptor headerInterceptor = RestCreator.getHeaderInterceptor();
        if (temporaryHeaderList != null && temporaryHeaderList.size() > 0 && headerInterceptor != null) {
            for (RequestHeader header : temporaryHeaderList) {
                headerInterceptor.addTemporaryHeader(header);
            }
        }

        // Lasting headers go into the same interceptor through addEternalHeader, the path
        // RestCreator.addHeader also uses.
        if (eternalHeaderList != null && eternalHeaderList.size() > 0 && headerInterceptor != null) {
            for(RequestHeader header : eternalHeaderList) {
                headerInterceptor.addEternalHeader(header);
            }
        }
    }

    /**
     * Entry point for callers: the builder's constructor is package-private.
     */
    public static RestClientBuilder create() {
        return new RestClientBuilder();
    }


    /**
     * A fresh RequestCallbacks per call; it is the Retrofit callback the enqueued call reports its
     * outcome to.
     */
    private Callback<String> getRequestCallback() {
        return new RequestCallbacks(
                REQUEST,
                SUCCESS,
                FAILURE,
                ERROR
        );
    }

    /**
     * Every request goes through the service stored under the key given to updateHost, else
     * ConfigKeys.API_HOST. A call made after RestCreator.updateRestService therefore uses the new host.
     */
    private void request(final HttpMethod method) {
        final RestService service = RestCreator.getRestService(HOST_KEY);
        // Stays null when no branch matches, for example PUT_RAW, DOWNLOAD, or an UPLOAD with
        // neither file nor part map; then nothing is enqueued.
        Call<String> call = null;

        // onRequestStart runs before the call is built.
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }

        switch (method) {
            case POST:
                // The four branches cover every null/non-null combination: params become form
                // fields, query params go into the URL, and both together use postAllParams.
                if (PARAMS == null && QUERY_PARAMS == null) {
                    call = service.postNoParams(URL);
                }  else if (PARAMS != null && QUERY_PARAMS == null) {
                    call = service.post(URL, PARAMS);
                } else if (PARAMS == null && QUERY_PARAMS != null) {
                    call = service.postQuery(URL, QUERY_PARAMS);
                }  else if (PARAMS != null && QUERY_PARAMS != null) {
                    call = service.postAllParams(URL, PARAMS, QUERY_PARAMS);
                }
                break;
            case POST_RAW:
                RequestBody requestBody = null;
                // If PARAMS is null or empty, no body is sent. Otherwise {"a":1} is sent
                // with a UTF-8 JSON content type.
                if (PARAMS != null && PARAMS.size() > 0) {
                    JSONObject json = new JSONObject(PARAMS);
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
                }
                call = requestBody == null ? service.postNoParams(URL) : service.postRaw(URL, requestBody);
                break;
            case PUT:
                // PARAMS are sent as form-encoded fields, since put is declared with
                // @FormUrlEncoded and @FieldMap.
                call = service.put(URL, PARAMS);
                break;
            case DELETE:
                // For DELETE, PARAMS go into the query string through @QueryMap.
                call = service.delete(URL, PARAMS);
                break;
            case UPLOAD:
                // The part is named "file" and carries the file's own name as filename; without
                // FILE only the part-map branch below can match.
                RequestBody requestFile = null;
                MultipartBody.Part body = null;
                if (FILE != null) {
                    requestFile = RequestBody.create(MultipartBody.FORM, FILE);
                    body = MultipartBody.Part.createFormData("file", FILE.getName(), requestFile);
                }

                // Example: PARAMS {"id":7}, no query params, no parts and a file take the second
                // branch, which sends 7 as a text/plain part with the content "7".
                if (PARAMS == null && QUERY_PARAMS == null && partMap == null && body != null) {
                    call = service.uploadNoParams(URL, body);
                } else if (PARAMS != null && QUERY_PARAMS == null && partMap == null && body != null){
                    HashMap<String, RequestBody> paramParts = new HashMap<>();
                    for (String key : PARAMS.keySet()) {
                        // Values are turned into text with String.valueOf, so a null value is sent
                        // as the text "null".
                        paramParts.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(PARAMS.get(key))));
                    }
                    call = service.uploadParams(URL, body, paramParts);
                } else if (PARAMS == null && QUERY_PARAMS != null && partMap == null && body != null) {
                    call = service.uploadQuery(URL, body, QUERY_PARAMS);
                } else if (PARAMS == null && QUERY_PARAMS == null && partMap != null) {
                    call = service.uploadMoreFiles(URL, partMap);
                }

                break;
            case BODY:
                // BODY is whatever raw or body(Map) stored in the builder, sent as-is with POST.
                call = service.body(URL, BODY);
                break;
            case GET:
                // When both maps are set only PARAMS is used; either way the chosen map becomes
                // the query string.
                if (PARAMS == null && QUERY_PARAMS == null) {
                    call = service.getNoParams(URL);
                } else if (PARAMS != null) {
                    call = service.get(URL, PARAMS);
                } else {
                    call = service.get(URL, QUERY_PARAMS);
                }
                break;
            default:
                break;
        }

        if (call != null) {
            call.enqueue(getRequestCallback());
        }

        // Runs right after enqueue, which returns at once, so this marks the call being queued,
        // not the response arriving.
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }

    /**
     * Each verb method only selects the HttpMethod; calling one twice enqueues two separate
     * requests with the same settings.
     */
    public final void get() {
        request(HttpMethod.GET);
    }

    public final void post() {
        request(HttpMethod.POST);
    }

    /**
     * Sends PARAMS as a JSON body, where post form-encodes them.
     */
    public final void postRaw() {
        request(HttpMethod.POST_RAW);
    }

    public final void put() {
        request(HttpMethod.PUT);
    }

    public final void delete() {
        request(HttpMethod.DELETE);
    }

    public final void upload() {
        request(HttpMethod.UPLOAD);
    }

    public final void body() {
        request(HttpMethod.BODY);
    }

    /**
     * Bypasses request, so HOST_KEY, QUERY_PARAMS, BODY and FILE play no part; PARAMS, URL, the
     * listeners and the three file-naming values go to DownloadHandler.
     */
    public final void download() {
        new DownloadHandler(PARAMS, URL, REQUEST, SUCCESS, FAILURE, ERROR, DOWNLOAD_DIR, EXTENSION, FILENAME).handleDownload();
    }
}
