/*
 * Declares the typed entry points for the reason screen layout: the inflate overloads and bind go
 * through the library helpers with layout R.layout.fragment_reason and return a subclass instance
 * whose constructor fills the view fields. The deprecated overloads that take a component do the
 * work, and the others only pass in the default component. The view model reaches mViewModel only
 * through the subclass's setViewModel and is read back through getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_reason that carry ids, plus the bindable view model.
 */
public abstract class FragmentReasonBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the subclass's bindings array and is
   * final afterwards.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ProgressDialog progressBar;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final ToolbarView toolbar;

  /**
   * Stays null until setViewModel is called, so getViewModel can return null.
   */
  @Bindable
  protected ReasonViewModel mViewModel;

  /**
   * The subclass passes its slots in this order: slot 4, slot 3, slot 5, slot 2 and slot 1 of its
   * bindings array.
   */
  protected FragmentReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, EditText etReason, ProgressDialog progressBar, RecyclerView rvReason,
      ToolbarView toolbar) {
    // The base class must be set up before the view fields, which only store the given references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etReason = etReason;
    this.progressBar = progressBar;
    this.rvReason = rvReason;
    this.toolbar = toolbar;
  }

  /**
   * The subclass only stores the model here and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable ReasonViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called.
   */
  @Nullable
  public ReasonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A root given with attachToRoot false only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_reason and returns its binding, typed by the
   * generic argument.
   */
  @NonNull
  @Deprecated
  public static FragmentReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReasonBinding>inflateInternal(inflater, R.layout.fragment_reason, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument overload, which inflates with no parent.
   */
  @NonNull
  public static FragmentReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentReasonBinding>inflateInternal(inflater, R.layout.fragment_reason, null, false, component);
  }

  /**
   * Reuses the deprecated overload with the default component, the same path the inflate overloads
   * take.
   */
  public static FragmentReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_reason layout; the result is cast to this type.
    return (FragmentReasonBinding)bind(component, view, R.layout.fragment_reason);
  }
}
