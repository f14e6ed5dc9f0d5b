/*
 * Drives the login screen. It restores the saved database alias, user ID, password and login type
 * from the private "data" preferences into a bound LoginRequestInfo. On each start it validates
 * the saved server URLs, configures the REST host and asks LoginViewModule for the database list
 * while a spinner shows. That list fills a RecyclerView inside a drop-down PopupWindow, and
 * choosing an entry sets dbaias. Pressing login saves the form, validates it and calls the view
 * model's login; observers then close the spinner and either store the returned token and open
 * MenuActivity or show the view model's message.
 */
package com.jaltevex.o3tv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.adapter.DbAdapter;
import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.databinding.ActivityLoginBinding;
import com.jaltevex.o3tv.module.LoginViewModule;
import com.jaltevex.o3tv.net.RestCreator;
import com.jaltevex.o3tv.net.app.ProjectInit;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity  {
  private LoginRequestInfo mLoginRequestInfo = new LoginRequestInfo();
  private ActivityLoginBinding mLoginBinding;
  private DbAdapter dbAdapter;
  /**
   * Holds the selected alias apart from mLoginRequestInfo.dbaias until checkLoginInfoResponse
   * copies it in; it is set from preferences in initData and from the popup list.
   */
  private String dbaias;
  private SharedPreferences sp;
  private PopupWindow popupWindow;





  /**
   * If the alias and user ID are both set, it returns true. If the alias is set but the user ID is
   * empty, it shows the user-ID prompt and returns false. If there is no alias, it shows the
   * database prompt and returns false without checking the user ID. The password is never checked.
   */
  public boolean checkLoginInfoResponse() {
    if (!TextUtils.isEmpty(dbaias)){
      // The copy goes into the same object the binding returns, so login sends the alias picked in
      // the popup.
      mLoginRequestInfo.dbaias = dbaias;
      if (!TextUtils.isEmpty(mLoginRequestInfo.userid)) {
        return true;
      }
    }else if (TextUtils.isEmpty(dbaias)){
      showMessageDialog("","请选择DB账套");
      return false;
    }

    if (TextUtils.isEmpty(mLoginRequestInfo.userid)) {
      showMessageDialog("","请输入用户名");
    }

    return false;
  }

  public void initData() {
    // NewInstanceFactory builds LoginViewModule through its no-argument constructor, and the
    // provider keeps the instance across configuration changes.
    LoginViewModule mLoginViewModule = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LoginViewModule.class);
    mLoginBinding.setLoginViewModule(mLoginViewModule);

     sp = getSharedPreferences("data",MODE_PRIVATE);
    mLoginRequestInfo.dbaias = sp.getString("dbaias","");
    mLoginRequestInfo.userid = sp.getString("userid","");
    mLoginRequestInfo.password = sp.getString("password","");
    // The login type defaults to "web", the same value the login click always writes back.
    mLoginRequestInfo.loginType = sp.getString("loginType", "web");

    mLoginBinding.setLoginRequestInfo(mLoginRequestInfo);
    dbaias = mLoginRequestInfo.dbaias;






  }

  public void initDropDownWindow() {
    mLoginBinding.db.setOnClickListener(view -> {
      // While no entries are loaded yet, a message is shown instead of an empty popup.
      if ( dbAdapter.getItemCount()== 0){
        showMessageDialog("","未获取到DB账套信息");
      }else {
        popupWindow.showAsDropDown(view);
      }
    });


    @SuppressLint("InflateParams")
    View v = getLayoutInflater().inflate(R.layout.popup_content, null);
    popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    // Making the popup focusable and outside-touchable lets a tap outside it or the back key close
    // it.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
    RecyclerView recyclerView = v.findViewById(R.id.rv);
    // 布局管理器
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    // 设置适配器
    dbAdapter = new DbAdapter(new ArrayList<>());
    // Picking an entry updates only the visible text and dbaias; mLoginRequestInfo changes later,
    // in checkLoginInfoResponse.
    dbAdapter.setItemTextOnClick(dbInfo ->{
      mLoginBinding.db.setText(dbInfo.DataBaseAias);
      dbaias = dbInfo.DataBaseAias;
      popupWindow.dismiss();
    });
    recyclerView.setAdapter(dbAdapter);


  }

  public void initEvent() {
    mLoginBinding.loginLL.setOnClickListener(view ->{
      // Form values are committed before validation, so they are saved even when the check fails.
      SharedPreferences.Editor edit = sp.edit();
      edit.putString("dbaias", mLoginBinding.getLoginRequestInfo().dbaias);
      edit.putString("password", TextUtils.isEmpty(mLoginBinding.getLoginRequestInfo().password)?"":mLoginBinding.getLoginRequestInfo().password);
      edit.putString("userid", mLoginBinding.getLoginRequestInfo().userid);
      edit.putString("loginType","web");
      // Any earlier token is cleared here; a new one is stored only when the login observer
      // receives it.
      edit.putString("token","");
      edit.commit();

      if (checkLoginInfoResponse()) {
        mLoginBinding.getLoginViewModule().login(mLoginBinding.getLoginRequestInfo(),getApplicationContext());
      }

    });

    mLoginBinding.settingLL.setOnClickListener(view -> {
      Intent intent = new Intent();
      intent.setClass(this,SettingActivity.class);
      startActivity(intent);
    });
  }

  public void initObserver() {
    // The spinner opened in onStart closes when the list arrives, and the adapter's whole list is
    // replaced.
    mLoginBinding.getLoginViewModule().getDbInfoMLD().observe(this, dbInfos -> {
     closeLoadingDialog();
      dbAdapter.setData(dbInfos);
      dbAdapter.notifyDataSetChanged();
    });

    mLoginBinding.getLoginViewModule().getLoginInfoMLD().observe(this, loginInfo -> {
      closeLoadingDialog();
      // A null result or a missing token leaves the user on this screen, with no message from this
      // observer.
      if (loginInfo != null && loginInfo.token != null) {
        //登录成功 存储 参数
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("token",loginInfo.token);
        edit.commit();
        //跳转主页面
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        startActivity(intent);
      }
    });

    mLoginBinding.getLoginViewModule().getMsg().observe(this, responseMsg -> {
       closeLoadingDialog();
      showMessageDialog("",responseMsg.msg);
    });
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLoginBinding =
        DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
    // Call order matters: initData sets sp and the view model that initEvent and initObserver use,
    // and initDropDownWindow creates dbAdapter before initObserver feeds it.
    initData();
    initEvent();
    initDropDownWindow();
    initObserver();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // This runs on every start, so returning from SettingActivity re-reads the saved URLs and
    // fetches the database list again.
    if (checkRequestUrl()){
      mLoginBinding.getLoginViewModule().getDbInfo();
      showLoadingDialog("");
    }

  }

  public boolean checkRequestUrl(){
    String requestUrl = sp.getString("requestUrl", "");
    String pageUrl = sp.getString("pageUrl", "");

    try {
      if (!TextUtils.isEmpty(requestUrl) && !TextUtils.isEmpty(pageUrl) && requestUrl.startsWith("http://")){
        // The JSON header is registered before ProjectInit configures the API host.
        RestCreator.addHeader("Content-Type", "application/json");
        ProjectInit.init(getApplicationContext())
            .withApiHost(requestUrl)
            .configure();
        return true;
      }
    }catch (Exception e){
      // 初始化失败时同样提示配置错误
    }
    // Any exception during setup also ends here, returning false so onStart skips the fetch and
    // the spinner.
    showMessageDialog("","看板服务器IP地址配置错误");
    return false;
  }

}
