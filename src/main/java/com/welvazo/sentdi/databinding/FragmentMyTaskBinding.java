/*
 * Exposes the views of fragment_my_task as four typed final fields, next to a TaskListViewModel
 * slot that a concrete subclass fills through setViewModel. Callers get an instance from the
 * inflate overloads, which create the layout, or from bind, which wraps an existing view from it.
 * Overloads without a component argument pass DataBindingUtil's default component. The constructor
 * stores the references in the order it receives them.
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
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentMyTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnNoCar;

  @NonNull
  public final RecyclerView rvMyTask;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final SwipeRefreshLayout swipPage;

  @Bindable
  protected TaskListViewModel mViewModel;

  protected FragmentMyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lnNoCar, RecyclerView rvMyTask, ShimmerFrameLayout shimmerFrameLayout,
      SwipeRefreshLayout swipPage) {
    // The base class takes the root and the observed field count before the four view fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.lnNoCar = lnNoCar;
    this.rvMyTask = rvMyTask;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipPage = swipPage;
  }

  public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

  @Nullable
  public TaskListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; with a non-null root and attachToRoot true, the inflated view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTaskBinding>inflateInternal(inflater, R.layout.fragment_my_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this ends in the variant that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no attachment and no layout params from a parent.
    return ViewDataBinding.<FragmentMyTaskBinding>inflateInternal(inflater, R.layout.fragment_my_task, null, false, component);
  }

  public static FragmentMyTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_my_task.
    return (FragmentMyTaskBinding)bind(component, view, R.layout.fragment_my_task);
  }
}
