/*
 * Exposes the views of fragment_multi_drop_task_list as typed final fields and holds a
 * MultiDropTaskListViewModel slot that a subclass fills. Instances come from the inflate
 * overloads, which create the layout, or from bind, which wraps an existing view from it. Each
 * short overload supplies DataBindingUtil's default component and forwards to the overload that
 * takes one. The constructor only stores the five references passed in, and their meaning depends
 * on the order the subclass uses.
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
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentMultiDropTaskListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnNoCar;

  @NonNull
  public final LinearLayout lnSuccess;

  @NonNull
  public final RecyclerView rvMyTask;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * In the concrete binding this field receives the array slot 0 view, which is the layout root,
   * not a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipPage;

  @Bindable
  protected MultiDropTaskListViewModel mViewModel;

  protected FragmentMultiDropTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnNoCar, LinearLayout lnSuccess, RecyclerView rvMyTask,
      ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipPage) {
    // The base class gets the root and the observed field count before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.lnNoCar = lnNoCar;
    this.lnSuccess = lnSuccess;
    this.rvMyTask = rvMyTask;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipPage = swipPage;
  }

  public abstract void setViewModel(@Nullable MultiDropTaskListViewModel viewModel);

  @Nullable
  public MultiDropTaskListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultiDropTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; a non-null root with attachToRoot true makes LayoutInflater attach
    // the new views to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultiDropTaskListBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultiDropTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the chain ends in the variant that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiDropTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached and without layout params from any parent.
    return ViewDataBinding.<FragmentMultiDropTaskListBinding>inflateInternal(inflater, R.layout.fragment_multi_drop_task_list, null, false, component);
  }

  public static FragmentMultiDropTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiDropTaskListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_multi_drop_task_list.
    return (FragmentMultiDropTaskListBinding)bind(component, view, R.layout.fragment_multi_drop_task_list);
  }
}
