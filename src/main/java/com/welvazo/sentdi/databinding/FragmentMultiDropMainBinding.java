/*
 * Exposes the views of the fragment_multi_drop_main layout as typed final fields, next to a
 * MultiDropMainViewModel slot that a concrete subclass fills through setViewModel. Callers get an
 * instance from the static inflate overloads, which inflate that layout, or from bind, which wraps
 * a view already inflated from it. The overloads without a component argument forward
 * DataBindingUtil's default component to the ones that take one. The constructor only stores the
 * references it is given, so which view lands in which field depends on the argument order the
 * subclass uses.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMultiDropMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MultiDropMainViewModel mViewModel;

  protected FragmentMultiDropMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSummary, ViewPager pager, TabLayout tabLayout,
      LinearLayout toolbar, TextView tvTitle) {
    // The base class receives the root view and the count of observed fields before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSummary = ivSummary;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding decides what else, if anything, happens when a model is
   * assigned.
   */
  public abstract void setViewModel(@Nullable MultiDropMainViewModel viewModel);

  @Nullable
  public MultiDropMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultiDropMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; when it is given and attachToRoot is true, LayoutInflater adds the new
    // hierarchy to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultiDropMainBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultiDropMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it ends in the four-argument form with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view is not attached and gets no layout params from
    // a parent.
    return ViewDataBinding.<FragmentMultiDropMainBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_main, null, false, component);
  }

  public static FragmentMultiDropMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiDropMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this view belongs to
    // fragment_multi_drop_main.
    return (FragmentMultiDropMainBinding)bind(component, view, R.layout.fragment_multi_drop_main);
  }
}
