/*
 * Gives typed access to the fragment_multi_drop_history_task layout with a
 * MultiDropTaskHistoryViewModel. Its fields mirror the single-drop history binding field for
 * field, but the two types are unrelated, so neither can stand in for the other. Overloads without
 * a component argument read DataBindingUtil's default component and forward to a deprecated twin
 * that calls ViewDataBinding. Views are fixed at construction, and mViewModel changes only through
 * setViewModel.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of fragment_multi_drop_history_task that carry ids, plus the bindable view
 * model. swipPage is the layout root itself, so swipPage and getRoot() refer to the same view.
 */
public abstract class FragmentMultiDropHistoryTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnNoCar;

  @NonNull
  public final RecyclerView rvMyTask;

  /**
   * A Facebook Shimmer container; its children show a shimmer animation while it runs.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Since this is the root view, anything done to it applies to the whole screen.
   */
  @NonNull
  public final SwipeRefreshLayout swipPage;

  @Bindable
  protected MultiDropTaskHistoryViewModel mViewModel;

  /**
   * Views are kept exactly as given. _localFieldCount sizes ViewDataBinding's table of watched
   * observables.
   */
  protected FragmentMultiDropHistoryTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnNoCar, RecyclerView rvMyTask,
      ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnNoCar = lnNoCar;
    this.rvMyTask = rvMyTask;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipPage = swipPage;
  }

  /**
   * Abstract, so the concrete subclass decides how the model reaches mViewModel and the layout.
   * Null is allowed.
   */
  public abstract void setViewModel(@Nullable MultiDropTaskHistoryViewModel viewModel);

  /**
   * Returns null before any model has been set.
   */
  @Nullable
  public MultiDropTaskHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultiDropHistoryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the tree to root. With a null root, the root
    // element's layout_ attributes are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropHistoryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_multi_drop_history_task and returns it as this type; component
    // may be null.
    return ViewDataBinding.<FragmentMultiDropHistoryTaskBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_history_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultiDropHistoryTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropHistoryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither parented nor attached, so the caller places getRoot() itself.
    return ViewDataBinding.<FragmentMultiDropHistoryTaskBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_history_task, null, false, component);
  }

  public static FragmentMultiDropHistoryTaskBinding bind(@NonNull View view) {
    // Passes null on when no default component was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiDropHistoryTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_multi_drop_history_task layout; the result is cast to
    // this type.
    return (FragmentMultiDropHistoryTaskBinding)bind(component, view, R.layout.fragment_multi_drop_history_task);
  }
}
