/*
 * Holds the flower loading dialog's ImageView and TextView as final fields. The static factories
 * all reach ViewDataBinding with R.layout.dialog_loading_flower. Those without a component
 * argument supply DataBindingUtil's default component.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;

public abstract class DialogLoadingFlowerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingIV;

  @NonNull
  public final TextView loadingTV;

  protected DialogLoadingFlowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingIV, TextView loadingTV) {
    // The fields are set only from the subclass's arguments, image first and then text.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIV = loadingIV;
    this.loadingTV = loadingTV;
  }

  @NonNull
  public static DialogLoadingFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false the caller receives a detached tree.
    return ViewDataBinding.<DialogLoadingFlowerBinding>inflateInternal(inflater, R.layout.dialog_loading_flower, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attach.
    return ViewDataBinding.<DialogLoadingFlowerBinding>inflateInternal(inflater, R.layout.dialog_loading_flower, null, false, component);
  }

  public static DialogLoadingFlowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingFlowerBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, bind works on a view that already exists, such as one inflated by other
    // means.
    return (DialogLoadingFlowerBinding)bind(component, view, R.layout.dialog_loading_flower);
  }
}
