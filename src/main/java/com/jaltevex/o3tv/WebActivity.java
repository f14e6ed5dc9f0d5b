/*
 * Displays the page for the chosen sub-menu in a WebView, with a loading dialog shown during each
 * load. The URL is built from login values in the "data" preferences together with the "subMenu"
 * extra. The dialog closes when progress reaches 100 or any error callback fires. The first finish
 * or error also sets isCreated. From then on, every onStart rebuilds the URL from current
 * preferences and reloads the page, while onStop halts any load still in progress.
 */
package com.jaltevex.o3tv;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.jaltevex.o3tv.bean.PageInfo;
import com.jaltevex.o3tv.bean.SubMenu;
import com.jaltevex.o3tv.databinding.ActivityWebBinding;
import com.jaltevex.o3tv.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseActivity {
    private ActivityWebBinding activityWebBinding;

    private WebView webView;

    /**
     * Stays false until the first load finishes or fails. onCreate already loads once before the
     * first onStart, so this flag keeps that first start from loading a second time.
     */
    private boolean isCreated = false;

    private PageInfo mPageInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebBinding = DataBindingUtil.setContentView(WebActivity.this, R.layout.activity_web);
        initView();
    }

    private void initView() {
        webView = activityWebBinding.webView;
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        final WebSettings webSetting = webView.getSettings();
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setBlockNetworkLoads(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Content is always fetched from the network rather than the cache, so each reload returns
        // fresh data.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On API 18 and below, the earlier NARROW_COLUMNS choice is replaced by SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Only the flag is set here; the loading dialog is closed by the progress and
                // error paths.
                isCreated = true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            // The older and newer error callbacks both close the dialog, so a failure ends the
            // spinner on any API level.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                pageComplete();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                pageComplete();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                pageComplete();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webView, handler, error);
                // The default handler cancels the load on an SSL error, and the dialog is then
                // closed.
                pageComplete();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView. Returning true tells WebView
                // the request is handled, so no other app is asked to open it.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Reaching 100 percent ends the loading state. This can run in addition to
                // onPageFinished, and both paths are harmless to repeat.
                if (i == 100) {
                   pageComplete();
                }
            }
        });
        /**
         * 加载web路径
         */
        loadUrl();
    }
    private void pageComplete(){
        closeLoadingDialog();
        isCreated = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only after the first load has completed, using freshly read preferences and the
        // current extra.
        if (isCreated) {
            loadUrl();
        }
    }

    /**
     * 重新加载url
     */
    private void loadUrl() {
        // getPageUrl returns an empty string when a required value is missing, and that empty
        // string is loaded as is.
        String pageUrl = getPageUrl();
        webView.loadUrl(pageUrl);

        showLoadingDialog("");
    }

    private String getPageUrl() {
        mPageInfo = updatePageInfo();
        // The token, page URL and key must all be non-empty; otherwise no URL is built.
        if (!TextUtils.isEmpty(mPageInfo.getToken()) && !TextUtils.isEmpty(mPageInfo.getPageUrl()) && !TextUtils.isEmpty(mPageInfo.getKey())) {
            String menuid = "";
            // The menuid parameter is added only when FWEBBILL holds more than one comma-separated
            // entry. For example, "B01,B02" adds it, while "B01" does not.
            if (!TextUtils.isEmpty(mPageInfo.getBillNos()) && mPageInfo.getBillNos().split(",").length > 1) {
                menuid = "&menuid=" + mPageInfo.getMenuid();
            }
            return mPageInfo.getPageUrl() + "/pre?billNo=" + mPageInfo.getKey() + menuid + "&token=" + mPageInfo.getToken() + "&account=" + mPageInfo.getAccount() + "&dbaias=" + mPageInfo.getDbaias() + "&password=";
        }
        return "";
    }

    private PageInfo updatePageInfo() {
        PageInfo pageInfo = getPageInfo();
        // Reads the sub-menu passed by MenuActivity. Its ID becomes menuid, FWEBBILL is stored as
        // billNos, and the first comma-separated entry becomes the key. For example, "B01,B02"
        // gives the key "B01".
        SubMenu subMenu = (SubMenu) getIntent().getSerializableExtra("subMenu");
        pageInfo.setMenuid(subMenu.ID);
        pageInfo.setBillNos(subMenu.FWEBBILL);
        if (subMenu != null) {
            String[] bills = subMenu.FWEBBILL.split(",");// 获取 FKEY
            if (bills != null && bills.length > 0) {
                pageInfo.setKey(bills[0]);
            } else {
                showMessageDialog("", "从菜单获取看板编号失败，请检查菜单配置的序时簿URL和维护界面URL是否包含看板编号");
            }
        }
        return pageInfo;
    }

    private PageInfo getPageInfo() {
        List<String> keys = new ArrayList<>();
        keys.add("requestUrl");
        keys.add("pageUrl");
        keys.add("token");
        keys.add("dbaias");
        keys.add("password");
        keys.add("userid");
        Map<String, String> loginInfo = SharedPreferencesUtil.getMapPrivate(this, "data", keys);
        // userid is used as the account, and dbaias is passed on under that same name.
        String pageUrl = loginInfo.get("pageUrl");
        String token = loginInfo.get("token");
        // Removes every "Bearer " occurrence, so "Bearer abc" becomes "abc". A missing token makes
        // this call throw NullPointerException.
        token = token.replace("Bearer ", "");
        String account = loginInfo.get("userid");
        String password = loginInfo.get("password");
        String dbaias = loginInfo.get("dbaias");//账套号
        return new PageInfo(token, "", account, password, pageUrl, dbaias, "", "");
    }

    /**
     * 停止webView加载
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Stops any load still in progress while the activity is hidden; onStart reloads the
            // page when the activity returns.
            webView.stopLoading();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
