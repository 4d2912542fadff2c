/*
 * Gives typed access to the fragment_login layout together with its LoginViewModel. A caller
 * inflates it with one of the inflate overloads or wraps an existing view with bind, and then
 * calls setViewModel. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to a deprecated overload that does the work. View fields are fixed at
 * construction, and mViewModel is the only mutable state.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.login.presentation.LoginViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;

/**
 * Holds the views of fragment_login that carry ids, plus the bindable view model. The two
 * EditTexts are bound both ways to the model's username and password fields.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ProgressDialog progressBar;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views are stored as passed in, and _localFieldCount goes to ViewDataBinding to size its
   * table of observed fields.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, EditText etPassword, EditText etUsername, ProgressDialog progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.progressBar = progressBar;
  }

  /**
   * Abstract; a concrete subclass stores the model and links it to the layout. Null is accepted.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns the last model set, or null.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the tree joins root. A null root loses the
    // root element's layout_ attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_login and wraps it in this binding; component may be null.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // The default component is null when none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_login layout; the result is cast to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
