/*
 * Declares the binding for the login layout. It exposes the layout's views as final fields and
 * holds two bindable variables, a LoginRequestInfo and a LoginViewModule, whose setters
 * ActivityLoginBindingImpl supplies. The static inflate methods inflate R.layout.activity_login,
 * and the bind methods attach to a view that already exists. The overloads without a component
 * pass the default binding component on to the deprecated overloads that take one.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.module.LoginViewModule;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView db;

  @NonNull
  public final ImageView log;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginLL;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout settingLL;

  @NonNull
  public final EditText user;

  /**
   * Written only through the subclass setter. The getter returns it as is, so it may be null.
   */
  @Bindable
  protected LoginRequestInfo mLoginRequestInfo;

  @Bindable
  protected LoginViewModule mLoginViewModule;

  /**
   * The views arrive already looked up from the inflated layout. The component, root and field
   * count go straight to ViewDataBinding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView db, ImageView log, Button login, LinearLayout loginLL, EditText password,
      LinearLayout settingLL, EditText user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.db = db;
    this.log = log;
    this.login = login;
    this.loginLL = loginLL;
    this.password = password;
    this.settingLL = settingLL;
    this.user = user;
  }

  public abstract void setLoginRequestInfo(@Nullable LoginRequestInfo loginRequestInfo);

  @Nullable
  public LoginRequestInfo getLoginRequestInfo() {
    return mLoginRequestInfo;
  }

  public abstract void setLoginViewModule(@Nullable LoginViewModule loginViewModule);

  @Nullable
  public LoginViewModule getLoginViewModule() {
    return mLoginViewModule;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout is neither attached nor given a parent's layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must come from an inflated activity_login layout for the cast in the overload below
   * to hold.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
