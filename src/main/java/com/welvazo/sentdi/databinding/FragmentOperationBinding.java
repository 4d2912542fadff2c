/*
 * Gives typed access to the fragment_operation layout, backed by a TaskOperationViewModel. The
 * screen holds a body container that other views are placed into, inside a NestedScrollView.
 * Instances come from the inflate overloads or from bind on an existing root. Overloads without a
 * component argument pick up DataBindingUtil's default component and forward to deprecated ones
 * that call ViewDataBinding. Views are final, and only mViewModel changes after construction.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_operation that carry ids, plus the bindable view model. body is the
 * container the step screens of a task are placed in.
 */
public abstract class FragmentOperationBinding extends ViewDataBinding {
  /**
   * Anything placed in body shares the screen with the other views here, so its content scrolls or
   * stays put according to where body sits in the layout.
   */
  @NonNull
  public final FrameLayout body;

  @NonNull
  public final Button buttonOperation;

  @NonNull
  public final NestedScrollView nvView;

  @NonNull
  public final ProgressDialog progressBar;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderName;

  @Bindable
  protected TaskOperationViewModel mViewModel;

  /**
   * Each view is stored as passed, and _localFieldCount goes to ViewDataBinding to size its table
   * of observed fields.
   */
  protected FragmentOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout body, Button buttonOperation, NestedScrollView nvView, ProgressDialog progressBar,
      ToolbarView toolbar, TextView tvAddress, TextView tvOrderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttonOperation = buttonOperation;
    this.nvView = nvView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvOrderName = tvOrderName;
  }

  /**
   * Abstract; the concrete subclass stores the model and links it to the layout. Null is accepted.
   */
  public abstract void setViewModel(@Nullable TaskOperationViewModel viewModel);

  /**
   * Returns the last model set, or null before the first call to setViewModel.
   */
  @Nullable
  public TaskOperationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the tree is added to root. A null root means
    // the root element's layout_ attributes are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_operation and wraps it in this binding; component may be null.
    return ViewDataBinding.<FragmentOperationBinding>inflateInternal(inflater, R.layout.fragment_operation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so getRoot() must be added by the caller.
    return ViewDataBinding.<FragmentOperationBinding>inflateInternal(inflater, R.layout.fragment_operation, null, false, component);
  }

  public static FragmentOperationBinding bind(@NonNull View view) {
    // The default component is null if none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_operation layout; the result is cast to this type.
    return (FragmentOperationBinding)bind(component, view, R.layout.fragment_operation);
  }
}
