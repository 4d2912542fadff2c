/*
 * Typed handle to the fragment_task_operation_checkin layout: twelve final view references, among
 * them an image, a list and ten text views, and a ReceiveDetailViewModel slot, plus static
 * factories that inflate the layout or wrap an existing root. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with the fragment_task_operation_checkin layout id.
 * FragmentTaskOperationCheckinBindingImpl extends this class, supplies the views through the
 * protected constructor and implements setViewModel; getViewModel only returns the stored field.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;

/**
 * Holds the views of fragment_task_operation_checkin that carry ids, plus the bindable view
 * model.
 */
public abstract class FragmentTaskOperationCheckinBinding extends ViewDataBinding {
  /**
   * Each view field is set once, in the constructor, from the view found for its id; the non-null
   * promise depends on the layout defining every one of these ids.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ProgressDialog progressBar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLandmark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQr;

  @NonNull
  public final TextView tvStatusPayment;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected ReceiveDetailViewModel mViewModel;

  /**
   * _localFieldCount counts the observable fields the binding watches, and the subclass passes 0.
   * Callers must pass the twelve views in exactly this parameter order, because swapping two views
   * of the same type compiles but assigns them to the wrong fields.
   */
  protected FragmentTaskOperationCheckinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCall, ProgressDialog progressBar, RecyclerView rvImages,
      TextView tvAddPhoto, TextView tvDate, TextView tvLandmark, TextView tvName,
      TextView tvPaymentType, TextView tvPrice, TextView tvProductName, TextView tvQr,
      TextView tvStatusPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.progressBar = progressBar;
    this.rvImages = rvImages;
    this.tvAddPhoto = tvAddPhoto;
    this.tvDate = tvDate;
    this.tvLandmark = tvLandmark;
    this.tvName = tvName;
    this.tvPaymentType = tvPaymentType;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQr = tvQr;
    this.tvStatusPayment = tvStatusPayment;
  }

  public abstract void setViewModel(@Nullable ReceiveDetailViewModel viewModel);

  @Nullable
  public ReceiveDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTaskOperationCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A root given with attachToRoot false only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOperationCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_task_operation_checkin and returns the binding made for it; with
    // attachToRoot true the root is also added to the parent.
    return ViewDataBinding.<FragmentTaskOperationCheckinBinding>inflateInternal(inflater, R.layout.fragment_task_operation_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskOperationCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component; the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOperationCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentTaskOperationCheckinBinding>inflateInternal(inflater, R.layout.fragment_task_operation_checkin, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default binding component.
   */
  public static FragmentTaskOperationCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskOperationCheckinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_task_operation_checkin layout; the result is cast to
    // this type.
    return (FragmentTaskOperationCheckinBinding)bind(component, view, R.layout.fragment_task_operation_checkin);
  }
}
