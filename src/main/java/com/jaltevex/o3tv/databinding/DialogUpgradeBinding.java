/*
 * Gives typed access to the four views of the dialog_upgrade layout and to its VersionViewModule
 * variable. It creates instances either by inflating that layout or by binding a view that is
 * already inflated. Every inflate and bind path goes through ViewDataBinding with
 * R.layout.dialog_upgrade, and that layout id selects the concrete subclass. Overloads without a
 * component argument fill in DataBindingUtil's default component. Setting the variable is left to
 * the subclass, and the getter reads the protected field that the subclass writes.
 */
package com.jaltevex.o3tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.module.VersionViewModule;

public abstract class DialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView upgradeInfoTV;

  @NonNull
  public final LinearLayout upgradeLL;

  @NonNull
  public final ProgressBar upgradeProgress;

  @NonNull
  public final TextView upgradeTitleTV;

  @Bindable
  protected VersionViewModule mVersionViewModule;

  /**
   * The view arguments arrive already located in the inflated hierarchy, and _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected DialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView upgradeInfoTV, LinearLayout upgradeLL, ProgressBar upgradeProgress,
      TextView upgradeTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeInfoTV = upgradeInfoTV;
    this.upgradeLL = upgradeLL;
    this.upgradeProgress = upgradeProgress;
    this.upgradeTitleTV = upgradeTitleTV;
  }

  public abstract void setVersionViewModule(@Nullable VersionViewModule versionViewModule);

  @Nullable
  public VersionViewModule getVersionViewModule() {
    return mVersionViewModule;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, R.layout.dialog_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, R.layout.dialog_upgrade, null, false, component);
  }

  public static DialogUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from dialog_upgrade; the cast holds because the
    // layout id decides which class is built.
    return (DialogUpgradeBinding)bind(component, view, R.layout.dialog_upgrade);
  }
}
