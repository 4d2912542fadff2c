/*
 * Gives typed access to the fragment_customer_sign layout. A fragment inflates it through one of
 * the inflate overloads, or wraps an existing view with bind, and then hands a
 * CustomerSignViewModel to setViewModel. Each overload without a component argument reads
 * DataBindingUtil's default component and forwards to a deprecated twin that does the work. The
 * five view fields are fixed in the constructor, so mViewModel is the only state that changes
 * afterwards.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignViewModel;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Holds the views of fragment_customer_sign that carry ids, plus the bindable view model. The
 * signature pad is a view of the signature-pad library.
 */
public abstract class FragmentCustomerSignBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ProgressDialog progressBar;

  /**
   * Refers to the pad view only; any drawn strokes live in the SignaturePad itself, not in this
   * binding.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final ToolbarView toolbar;

  @Bindable
  protected CustomerSignViewModel mViewModel;

  /**
   * Every view argument is stored unchanged, and _localFieldCount goes to ViewDataBinding to size
   * its table of watched observables.
   */
  protected FragmentCustomerSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, ImageView ivReload, ProgressDialog progressBar, SignaturePad signaturePad,
      ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivReload = ivReload;
    this.progressBar = progressBar;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each concrete subclass decides how a new model reaches mViewModel and the
   * layout's expressions.
   */
  public abstract void setViewModel(@Nullable CustomerSignViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null if none has been set yet.
   */
  @Nullable
  public CustomerSignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomerSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_customer_sign and returns the new tree wrapped in
    // this binding. If root is non-null and attachToRoot is true, the tree is also added to root.
    return ViewDataBinding.<FragmentCustomerSignBinding>inflateInternal(inflater, R.layout.fragment_customer_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the root's layout_ attributes are ignored and the caller
    // must place getRoot() in a parent.
    return ViewDataBinding.<FragmentCustomerSignBinding>inflateInternal(inflater, R.layout.fragment_customer_sign, null, false, component);
  }

  public static FragmentCustomerSignBinding bind(@NonNull View view) {
    // When no default component was registered, the component passed on is null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_customer_sign layout; the result is cast to this
    // type.
    return (FragmentCustomerSignBinding)bind(component, view, R.layout.fragment_customer_sign);
  }
}
