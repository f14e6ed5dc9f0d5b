/*
 * Declares the Retrofit endpoints; each takes its address through @Url, so the base URL applies
 * only when that address is relative. Responses come back as String through the scalars converter,
 * except the two streaming downloads, which return the raw ResponseBody. The annotations decide
 * the encoding: @FieldMap methods send form-encoded fields, @QueryMap methods add query
 * parameters, @Multipart methods send parts, and @Body methods send a prepared RequestBody.
 */
package com.jaltevex.o3tv.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> queryPara);

    @GET
    Call<String> getNoParams(@Url String url);

    /**
     * The Content-Type comes from the RequestBody, for example JSON from RestClient's POST_RAW
     * path.
     */
    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody body);

    @POST
    Call<String> postNoParams(@Url String url);

    @POST
    Call<String> postQuery(@Url String url, @QueryMap Map<String, Object> queryPara);

    /**
     * Fields go in the form body and query params in the URL of the same POST.
     */
    @FormUrlEncoded
    @POST
    Call<String> postAllParams(@Url String url, @FieldMap Map<String, Object> params, @QueryMap Map<String, Object> queryPara);

    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap Map<String, Object> params);

    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody body);

    @DELETE
    Call<String> delete(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * One file part, with the query params added to the URL.
     */
    @Multipart
    @POST
    Call<String> uploadQuery(@Url String url,
                             @Part MultipartBody.Part file,
                             @QueryMap Map<String, Object> queryPara);
    @Multipart
    @POST
    Call<String> uploadNoParams(@Url String url,
                                @Part MultipartBody.Part file);

    /**
     * One file part plus one part per map entry, each named by its key.
     */
    @Multipart
    @POST
    Call<String> uploadParams(@Url String url,
                              @Part MultipartBody.Part file,
                              @PartMap Map<String, RequestBody> params);

    /**
     * Each map entry becomes its own part; the key is the part name and the body's media type its
     * Content-Type.
     */
    @Multipart
    @POST
    Call<String> uploadMoreFiles(@Url String url, @PartMap Map<String, RequestBody> files);


    /**
     * Sends a prepared body as-is; a multipart body from RestClientBuilder.body carries its own
     * boundary content type.
     */
    @POST
    Call<String> body(@Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url,
                                @QueryMap Map<String, Object> params);

    @Streaming
    @GET
    Call<ResponseBody> downloadNoParams(@Url String url);

}
