/*
 * Gives callers the message dialog's title text, content text, and a confirm and a cancel entry.
 * Each entry is a LinearLayout container with a TextView label. All views arrive through the
 * protected constructor. The static inflate and bind overloads go through ViewDataBinding with
 * R.layout.dialog_message and fill in DataBindingUtil's default component when none is given.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogLLCancel;

  @NonNull
  public final LinearLayout dialogLLConfirm;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The parameters are in alphabetical order, not screen order. Subclasses must pass each view to
   * its matching parameter, because the four TextViews share a type and a mix-up would still
   * compile.
   */
  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogBtnCancel, TextView dialogBtnConfirm, TextView dialogContent,
      LinearLayout dialogLLCancel, LinearLayout dialogLLConfirm, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogContent = dialogContent;
    this.dialogLLCancel = dialogLLCancel;
    this.dialogLLConfirm = dialogLLConfirm;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to ViewDataBinding unchanged, and the annotation allows null.
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, null, false, component);
  }

  public static DialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the general ViewDataBinding that bind returns, so the view must
    // belong to dialog_message.
    return (DialogMessageBinding)bind(component, view, R.layout.dialog_message);
  }
}
