/*
 * Provides the shared request plumbing for the app's view models. Each send method builds a
 * repository through BaseRepository.builder and hands it four things: the request info, a success
 * handler wrapped by SuccessBuilder, an error chain of AccessError, NothingError and DefaultError,
 * and a NetworkFailure, all reporting into the shared msg LiveData. Login parses the reply into
 * LoginInfo, maps errtype codes to messages, posts the result to loginInfoMLD and stores the
 * bearer token. The AccessError variants log in again from saved credentials and, once a token
 * comes back, reflectively call the caller's method again with a counter one lower.
 */
package com.jaltevex.o3tv.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaltevex.o3tv.bean.LoginInfo;
import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.net.RestCreator;
import com.jaltevex.o3tv.net.bean.RequestInfo;
import com.jaltevex.o3tv.net.project.NetworkFailure;
import com.jaltevex.o3tv.net.project.error.AccessError;
import com.jaltevex.o3tv.net.project.error.DefaultError;
import com.jaltevex.o3tv.net.project.error.NothingError;
import com.jaltevex.o3tv.net.project.error.ResponseErrorBuilder;
import com.jaltevex.o3tv.net.project.success.DownloadSuccess;
import com.jaltevex.o3tv.net.project.success.ISuccessHandler;
import com.jaltevex.o3tv.net.project.success.ProjectSuccess;
import com.jaltevex.o3tv.net.project.success.SuccessBuilder;
import com.jaltevex.o3tv.repository.BaseRepository;
import com.jaltevex.o3tv.repository.LoginRepository;
import com.jaltevex.o3tv.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.lang.reflect.Method;

public class BaseViewModel extends ViewModel {
    //登录信息
    protected final MutableLiveData<LoginInfo> loginInfoMLD = new MutableLiveData<>();
    //请求结果提示
    protected final MutableLiveData<ResponseMsg> msg = new MutableLiveData<>();

    public MutableLiveData<ResponseMsg> getMsg() {
        return msg;
    }

    /**
     * 登录
     */
    public void login(LoginRequestInfo requestInfo, final Context context) {
        // Starts a plain login with no method to replay and a counter of 0, so the loading
        // indicator is shown.
        login(requestInfo, context, null, null, 0);
    }

    /**
     * 登录
     */
    public void login(final LoginRequestInfo requestInfo, final Context context, final Method method, final RequestInfo reRequestInfo, final int accessErrorTimes) {
        // Runs on the success reply and either posts the LoginInfo and returns, or reports one
        // message through success.error. Any exception, including one thrown by the reflective
        // replay below, ends in the catch at the bottom with code 0.
        ISuccessHandler successHandler = (code, response, msg1, success) -> {
            try {
                LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                String errorMsg = "";
                if (loginInfo != null) {
                    // The missing-token message can be overwritten by the errtype switch below, so
                    // a known errtype message takes priority over it.
                    if (loginInfo.token == null || TextUtils.isEmpty(loginInfo.token)) {
                        errorMsg = "后台登录系统未返回token";
                    }
                    // A null errtype becomes the empty string so the switch falls to default
                    // instead of throwing.
                    switch (loginInfo.errtype == null ? "" : loginInfo.errtype) {
                        case "1":
                            errorMsg = "用户不存在";
                            break;
                        case "2":
                            errorMsg = "账号或密码错误";
                            break;
                        case "3":
                            errorMsg = "软件将过服务到期日，请提前申请或购买下一年度服务";
                            break;
                        case "4":
                            errorMsg = "软件服务到期日已过，请申请或购买下一年度服务";
                            break;
                        case "5":
                            errorMsg = "软件未注册请先注册再使用";
                            break;
                        case "11":
                            errorMsg = "当前用户无手机端浏览权限";
                            break;
                        case "100":
                            errorMsg = "当前用户与组织不匹配";
                            break;
                        // For unlisted codes the raw errtype becomes the message only when the
                        // token is also missing; e.g. errtype "7" with a token leaves errorMsg
                        // empty, so login goes through.
                        default:
                            //其他错误：未返回token时直接提示errtype内容
                            if (loginInfo.errtype != null && loginInfo.errtype.length() > 0 && (loginInfo.token == null || TextUtils.isEmpty(loginInfo.token)))
                                errorMsg = loginInfo.errtype;
                            break;
                    }
                    // Login proceeds with no error, or with errtype 3, which only warns that the
                    // service end date is near; in that case the LoginInfo is posted and the
                    // warning is never reported.
                    if (TextUtils.isEmpty(errorMsg) || (!TextUtils.isEmpty(errorMsg)&&"3".equals(loginInfo.errtype))) {
                        loginInfoMLD.postValue(loginInfo);
                        // An errtype 3 reply without a token is still posted but sets no header
                        // and replays nothing.
                        if (!TextUtils.isEmpty(loginInfo.token)) {
                            String token = "Bearer " + loginInfo.token;
                            // The header and the preference get the same value with the "Bearer "
                            // prefix already added.
                            RestCreator.addHeader("Authorization",token);
                            SharedPreferencesUtil.setStringPrivate(context,"data","token",token);
                            //重登录成功后重新发送原请求
                            if (method != null) {
                                if (reRequestInfo != null)
                                    method.invoke(this, context, reRequestInfo, accessErrorTimes);
                                else
                                    method.invoke(this, context, accessErrorTimes);
                            }
                        }
                        // Returning here skips the error report even when errorMsg holds the
                        // errtype 3 warning.
                        return;
                    }
                } else {
                    // Gson gives null for input such as an empty body, and the raw response is
                    // appended to the message.
                    errorMsg = "登录后台返回数据无法解析" + response;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    success.error(code, errorMsg);
                }
            } catch (Exception e) {
                success.error(0, "登录解析数据发生异常:" + response);
            }
        };

        // Loading shows only when the counter is 0; e.g. a re-login from a counter of 2 arrives
        // with 1 and runs without it.
        boolean showLoading = accessErrorTimes == 0;
        sendRequest(LoginRepository.class, requestInfo, successHandler, showLoading);
    }

    /**
     * Sends with no RequestInfo. The AccessError callback is empty, so an access error here
     * triggers no re-login.
     */
    public void sendRequest(final Class<? extends BaseRepository> repository, final ISuccessHandler handler, final boolean showLoading) {
        BaseRepository
                .builder(repository)
                .request(
                        null,
                        new SuccessBuilder().successBuilder(ProjectSuccess.class, msg, handler)
                        , new ResponseErrorBuilder()
                                .addError(new AccessError(msg, showLoading, 0) {
                                    @Override
                                    public void callback() {
                                    }
                                })
                                .addError(new NothingError(msg))
                                .addError(new DefaultError(msg))
                                .build(msg)
                        , new NetworkFailure(msg)
                );
    }

    /**
     * 发送请求
     *
     * @param handler     成功回调
     * @param showLoading 是否显示加载中
     */
    public void sendRequest(final Class<? extends BaseRepository> repository, final RequestInfo requestInfo, final ISuccessHandler handler, final boolean showLoading) {
        // Same error chain as the overload above, with requestInfo passed through to the
        // repository.
        BaseRepository
                .builder(repository)
                .request(
                        requestInfo,
                        new SuccessBuilder().successBuilder(ProjectSuccess.class, msg, handler)
                        , new ResponseErrorBuilder()
                                .addError(new AccessError(msg, showLoading, 0) {
                                    @Override
                                    public void callback() {
                                    }
                                })
                                .addError(new NothingError(msg))
                                .addError(new DefaultError(msg))
                                .build(msg)
                        , new NetworkFailure(msg)
                );
    }

    /**
     * Uses DownloadSuccess instead of ProjectSuccess on the success side and always passes true as
     * AccessError's loading flag.
     */
    public void sendDownloadRequest(final Class<? extends BaseRepository> repository, final RequestInfo requestInfo, final ISuccessHandler handler) {
        BaseRepository
                .builder(repository)
                .request(
                        requestInfo,
                        new SuccessBuilder().successBuilder(DownloadSuccess.class, msg, handler)
                        , new ResponseErrorBuilder()
                                .addError(new AccessError(msg, true, 0) {
                                    @Override
                                    public void callback() {
                                    }
                                })
                                .addError(new NothingError(msg))
                                .addError(new DefaultError(msg))
                                .build(msg)
                        , new NetworkFailure(msg)
                );
    }

    /**
     * 发送请求,错误状态下允许重发送
     *
     * @param handler          成功回调
     * @param context          重登录需要用户信息，所以上下文必需要传入
     * @param method           当重登录成功后，重发送请求。
     * @param reRequestInfo    重发送请求需要的请求参数 (如果为null 则使用method重新调用方法指定)
     * @param accessErrorTimes 访问错误计数，重登录时减一
     */
    public void sendRequestAccessError(Class<? extends BaseRepository> repository, ISuccessHandler handler, final Context context, final Method method, final RequestInfo reRequestInfo, final int accessErrorTimes) {
        // Credentials are read from preferences before sending, so a later re-login uses the
        // values saved at that moment.
        final LoginRequestInfo loginRequestInfo = getLoginRequestInfo(context);

        BaseRepository
                .builder(repository)
                .request(
                        null,
                        new SuccessBuilder().successBuilder(ProjectSuccess.class, msg, handler)
                        , new ResponseErrorBuilder()
                                .addError(new AccessError(msg, accessErrorTimes == 0, accessErrorTimes) {
                                    @Override
                                    public void callback() {
                                        // Logs in again with the counter lowered by one, and the
                                        // replay then calls the original method with that lower
                                        // value. E.g. starting at 1, the callback logs in with 0,
                                        // and the replayed call runs with 0 and shows loading.
                                        login(loginRequestInfo, context, method, reRequestInfo, accessErrorTimes - 1);
                                    }
                                })
                                .addError(new NothingError(msg))
                                .addError(new DefaultError(msg))
                                .build(msg)
                        , new NetworkFailure(msg)
                );
    }

    /**
     * Works like sendRequestAccessError, but it forwards requestInfo both to this request and to
     * the replay after re-login. The credentials come from the caller, and AccessError always gets
     * true as its loading flag.
     */
    public void sendRequestInfoAccessError(Class<? extends BaseRepository> repository, ISuccessHandler handler, final Context context, final Method method, final RequestInfo requestInfo, final LoginRequestInfo loginRequestInfo, final int accessErrorTimes) {
        BaseRepository
                .builder(repository)
                .request(
                        requestInfo,
                        new SuccessBuilder().successBuilder(ProjectSuccess.class, msg, handler)
                        , new ResponseErrorBuilder()
                                .addError(new AccessError(msg, true, accessErrorTimes) {
                                    @Override
                                    public void callback() {
                                        login(loginRequestInfo, context, method, requestInfo, accessErrorTimes - 1);
                                    }
                                })
                                .addError(new NothingError(msg))
                                .addError(new DefaultError(msg))
                                .build(msg)
                        , new NetworkFailure(msg)
                );
    }

    /**
     * Copies dbaias, password and userid from the private "data" preferences without checks, so
     * missing values pass straight into the login request.
     */
    public LoginRequestInfo getLoginRequestInfo(Context context) {
        String dbaias = SharedPreferencesUtil.getStringPrivate(context, "data", "dbaias");
        String password = SharedPreferencesUtil.getStringPrivate(context, "data", "password");
        String userid = SharedPreferencesUtil.getStringPrivate(context, "data", "userid");
        LoginRequestInfo loginRequestInfo = new LoginRequestInfo();
        loginRequestInfo.dbaias = dbaias;
        loginRequestInfo.password = password;
        loginRequestInfo.userid = userid;
        return loginRequestInfo;
    }

    /**
     * getDeclaredMethod finds only methods declared on that exact class, not inherited ones. On
     * NoSuchMethodException it prints the trace and returns null, and login then skips the replay.
     */
    public Method getMethod(Class<? extends BaseViewModel> viewModel, String methodName, Class... parameterTypes) {
        Method method = null;
        try {
            method = viewModel.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

}
