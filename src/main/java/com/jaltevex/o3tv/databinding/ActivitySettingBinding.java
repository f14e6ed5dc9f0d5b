/*
 * Holds the settings layout's two address text fields and its save container as final fields that
 * callers such as SettingActivity use. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.activity_setting. The overloads without a component argument fill
 * in DataBindingUtil's default component. Subclasses pass the views in through the protected
 * constructor.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText pageUrl;

  @NonNull
  public final EditText requestUrl;

  @NonNull
  public final LinearLayout saveLL;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText pageUrl, EditText requestUrl, LinearLayout saveLL) {
    // The arguments are stored as given, so the subclass must pass views in the declared order,
    // pageUrl before requestUrl.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageUrl = pageUrl;
    this.requestUrl = requestUrl;
    this.saveLL = saveLL;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind works on an already inflated view; the cast assumes that view came from
    // activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
