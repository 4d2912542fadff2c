/*
 * Typed handle to the fragment_summary layout: ten final view references and a SummaryViewModel
 * slot, plus static factories that either inflate the layout or wrap a root that is already
 * inflated. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind,
 * called with the fragment_summary layout id. FragmentSummaryBindingImpl extends this class, fills
 * the view fields through the protected constructor and implements setViewModel; getViewModel only
 * reads the stored field.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_summary that carry ids, plus the bindable view model.
 */
public abstract class FragmentSummaryBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the view found for its id. The
   * non-null promise holds only if fragment_summary defines every one of these ids.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final ProgressDialog progressBar;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvNumberOfCod;

  @NonNull
  public final TextView tvNumberOfNoneCod;

  @NonNull
  public final TextView tvPaymentPrice;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvSendFailed;

  @NonNull
  public final TextView tvSendSuccess;

  @NonNull
  public final TextView tvTaskId;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected SummaryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0. The views must arrive in this parameter order, which is not the order of their slot
   * numbers.
   */
  protected FragmentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, ProgressDialog progressBar, ToolbarView toolbar, TextView tvNumberOfCod,
      TextView tvNumberOfNoneCod, TextView tvPaymentPrice, TextView tvRefCode,
      TextView tvSendFailed, TextView tvSendSuccess, TextView tvTaskId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvNumberOfCod = tvNumberOfCod;
    this.tvNumberOfNoneCod = tvNumberOfNoneCod;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvRefCode = tvRefCode;
    this.tvSendFailed = tvSendFailed;
    this.tvSendSuccess = tvSendSuccess;
    this.tvTaskId = tvTaskId;
  }

  public abstract void setViewModel(@Nullable SummaryViewModel viewModel);

  @Nullable
  public SummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A root given with attachToRoot false only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_summary and returns the binding created for it; with attachToRoot
    // true the inflated root is also added to the given parent.
    return ViewDataBinding.<FragmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_summary, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component.
   */
  public static FragmentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_summary layout; the result is cast to this type.
    return (FragmentSummaryBinding)bind(component, view, R.layout.fragment_summary);
  }
}
