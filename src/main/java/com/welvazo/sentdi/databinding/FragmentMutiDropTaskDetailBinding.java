/*
 * Exposes the fifteen views of fragment_muti_drop_task_detail as typed final fields, among them
 * buttons, image views, linear layouts, text views, a ProgressDialog and a ToolbarView, next to a
 * MutiDropTaskDetailViewModel slot that a subclass fills. The constructor takes the views in a
 * fixed parameter order and stores each one in its matching field, so a subclass must pass them in
 * exactly that order. Instances are built by the inflate overloads, which inflate the layout, or
 * by bind, which wraps a view already inflated from it. The overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

public abstract class FragmentMutiDropTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHold;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivImageCheck;

  @NonNull
  public final ImageView ivPaymentCheck;

  @NonNull
  public final ImageView ivSignatureCheck;

  @NonNull
  public final LinearLayout lnImage;

  @NonNull
  public final LinearLayout lnPayment;

  @NonNull
  public final LinearLayout lnSignature;

  /**
   * Typed as the app's ProgressDialog view class, so the layout must declare that exact view type
   * under this id.
   */
  @NonNull
  public final ProgressDialog progressBar;

  /**
   * Typed as the app's ToolbarView, so callers can reach its own methods without casting.
   */
  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTel;

  @Bindable
  protected MutiDropTaskDetailViewModel mViewModel;

  /**
   * The parameters are in alphabetical order by field name, not in layout order, so a subclass
   * must match them to the right array slots.
   */
  protected FragmentMutiDropTaskDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHold, Button btnOk, ImageView ivImageCheck,
      ImageView ivPaymentCheck, ImageView ivSignatureCheck, LinearLayout lnImage,
      LinearLayout lnPayment, LinearLayout lnSignature, ProgressDialog progressBar,
      ToolbarView toolbar, TextView tvAddress, TextView tvName, TextView tvPrice, TextView tvRemark,
      TextView tvTel) {
    // The root view and the observed field count go to the base class before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHold = btnHold;
    this.btnOk = btnOk;
    this.ivImageCheck = ivImageCheck;
    this.ivPaymentCheck = ivPaymentCheck;
    this.ivSignatureCheck = ivSignatureCheck;
    this.lnImage = lnImage;
    this.lnPayment = lnPayment;
    this.lnSignature = lnSignature;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvTel = tvTel;
  }

  /**
   * Each concrete binding decides what else happens when a model is set.
   */
  public abstract void setViewModel(@Nullable MutiDropTaskDetailViewModel viewModel);

  @Nullable
  public MutiDropTaskDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMutiDropTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is accepted; with a non-null root and attachToRoot true, LayoutInflater attaches
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMutiDropTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding so the result is typed as this binding rather than a
    // bare view.
    return ViewDataBinding.<FragmentMutiDropTaskDetailBinding>inflateInternal(inflater, R.layout.fragment_muti_drop_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMutiDropTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, this forwards to the variant that inflates with a null root and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMutiDropTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created detached and gets no layout params from a parent.
    return ViewDataBinding.<FragmentMutiDropTaskDetailBinding>inflateInternal(inflater, R.layout.fragment_muti_drop_task_detail, null, false, component);
  }

  public static FragmentMutiDropTaskDetailBinding bind(@NonNull View view) {
    // Uses the default component, so any component set on DataBindingUtil applies here as well.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMutiDropTaskDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_muti_drop_task_detail.
    return (FragmentMutiDropTaskDetailBinding)bind(component, view, R.layout.fragment_muti_drop_task_detail);
  }
}
