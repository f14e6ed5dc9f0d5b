/*
 * Declares the binding for the menu layout. It exposes the menu container and its RecyclerView as
 * final fields and holds a MenuViewModule and a VersionViewModule as bindable variables, whose
 * setters a subclass provides. The static inflate methods inflate R.layout.activity_menu, and the
 * bind methods attach to an existing view. The overloads without a component pass the default one
 * on to the deprecated overloads.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.module.MenuViewModule;
import com.jaltevex.o3tv.module.VersionViewModule;

public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout menuLL;

  @NonNull
  public final RecyclerView menuRV;

  /**
   * Written only through the subclass setter. The getter returns it as is, so it is null until a
   * module is set.
   */
  @Bindable
  protected MenuViewModule mMenuModule;

  @Bindable
  protected VersionViewModule mVersionModule;

  /**
   * The two views arrive already looked up from the inflated layout. The count and component go
   * straight to ViewDataBinding.
   */
  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuLL, RecyclerView menuRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLL = menuLL;
    this.menuRV = menuRV;
  }

  public abstract void setMenuModule(@Nullable MenuViewModule menuModule);

  @Nullable
  public MenuViewModule getMenuModule() {
    return mMenuModule;
  }

  public abstract void setVersionModule(@Nullable VersionViewModule versionModule);

  @Nullable
  public VersionViewModule getVersionModule() {
    return mVersionModule;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. When it is true, root
   * becomes the parent.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout is neither attached nor given a parent's layout
   * parameters.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_menu layout for the cast in the overload
   * below to hold.
   */
  public static ActivityMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The non-deprecated form above passes the default component
   * instead.
   */
  @Deprecated
  public static ActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMenuBinding)bind(component, view, R.layout.activity_menu);
  }
}
