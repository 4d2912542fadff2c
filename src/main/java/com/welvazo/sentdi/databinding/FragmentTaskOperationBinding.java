/*
 * Gives typed access to the fragment_task_operation layout, which pairs a ReceiveArriveViewModel
 * with text fields, a call icon and a RecyclerView of images. Instances come from the inflate
 * overloads or from bind on an existing root. Each overload without a component argument uses
 * DataBindingUtil's default component and forwards to a deprecated overload that calls
 * ViewDataBinding. The eight view fields are set once in the constructor, and only mViewModel
 * changes later, through setViewModel.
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
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;

/**
 * Holds the views of fragment_task_operation that carry ids, plus the bindable view model. The
 * map is a fragment tag, which gets no field: it is found through the child fragment manager.
 */
public abstract class FragmentTaskOperationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ProgressDialog progressBar;

  /**
   * Only the list view is held here; an adapter and layout manager must be attached before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLandmark;

  @NonNull
  public final TextView tvTitlePicture;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected ReceiveArriveViewModel mViewModel;

  /**
   * The views are stored in the order passed, so the argument order must match the field order.
   * _localFieldCount goes to ViewDataBinding to size its table of watched observables.
   */
  protected FragmentTaskOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, ProgressDialog progressBar, RecyclerView rvImages, TextView tvAddPhoto,
      TextView tvDate, TextView tvLandmark, TextView tvTitlePicture, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.progressBar = progressBar;
    this.rvImages = rvImages;
    this.tvAddPhoto = tvAddPhoto;
    this.tvDate = tvDate;
    this.tvLandmark = tvLandmark;
    this.tvTitlePicture = tvTitlePicture;
    this.txtName = txtName;
  }

  /**
   * Abstract; a concrete subclass decides how the model reaches mViewModel and the layout. Null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable ReceiveArriveViewModel viewModel);

  /**
   * Returns null before the first setViewModel call.
   */
  @Nullable
  public ReceiveArriveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTaskOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the tree to root. A null root means the root
    // element's layout_ attributes are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_task_operation and returns it as this binding type; component may
    // be null.
    return ViewDataBinding.<FragmentTaskOperationBinding>inflateInternal(inflater, R.layout.fragment_task_operation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<FragmentTaskOperationBinding>inflateInternal(inflater, R.layout.fragment_task_operation, null, false, component);
  }

  public static FragmentTaskOperationBinding bind(@NonNull View view) {
    // If no default component was registered, null is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_task_operation layout; the result is cast to this
    // type.
    return (FragmentTaskOperationBinding)bind(component, view, R.layout.fragment_task_operation);
  }
}
