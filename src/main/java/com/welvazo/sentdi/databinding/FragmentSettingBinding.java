/*
 * Gives typed access to the fragment_setting layout, backed by a SettingViewModel. A caller
 * obtains an instance from an inflate overload or from bind, then calls setViewModel. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to a
 * deprecated twin that calls ViewDataBinding. The five view fields never change after
 * construction; mViewModel is the only mutable part.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.setting.presentation.SettingViewModel;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_setting that carry ids, plus the bindable view model. The
 * auto-receive SwitchView of the layout has no id and so no field.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLogout;

  /**
   * A SwitchCompat; the checked state lives in the view, so reading it here returns the state the
   * user left it in.
   */
  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvFullname;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The views are stored as passed, and _localFieldCount goes to ViewDataBinding to size its table
   * of observed fields.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLogout, SwitchCompat switchStatus, ToolbarView toolbar,
      TextView tvFullname, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLogout = clLogout;
    this.switchStatus = switchStatus;
    this.toolbar = toolbar;
    this.tvFullname = tvFullname;
    this.tvStatus = tvStatus;
  }

  /**
   * Abstract, so the concrete subclass stores the model and connects it to the layout. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  /**
   * Returns the last model set, or null.
   */
  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the tree joins root. A null root drops the
    // root element's layout_ attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_setting and wraps it in this binding; component may be null.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is neither parented nor attached, so the caller places getRoot() itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Passes null on when no default component was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_setting layout; the result is cast to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
