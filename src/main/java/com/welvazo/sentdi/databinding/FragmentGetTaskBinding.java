/*
 * Gives typed access to the fragment_get_task layout, backed by a TaskDetailViewModel. The inflate
 * overloads build the view tree and bind wraps one that already exists. Each overload without a
 * component argument fetches DataBindingUtil's default component and delegates to its deprecated
 * counterpart, which calls into ViewDataBinding. The eight view references are set once in the
 * constructor; only mViewModel changes later, through the abstract setViewModel.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel;
import com.welvazo.sentdi.utills.customeView.DetailShippingTask;
import com.welvazo.sentdi.utills.customeView.ProgressDialog;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_get_task that carry ids, plus the bindable view model. received and
 * delivery are the two DetailShippingTask cards of the task.
 */
public abstract class FragmentGetTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonGetTask;

  /**
   * received and delivery share the DetailShippingTask type, so code filling them must keep the
   * two fields apart; swapping them swaps the two cards on screen.
   */
  @NonNull
  public final DetailShippingTask delivery;

  @NonNull
  public final LinearLayout lnRemark;

  @NonNull
  public final ProgressDialog progressBar;

  @NonNull
  public final DetailShippingTask received;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvNoteDetail;

  @NonNull
  public final TextView tvOrderName;

  @Bindable
  protected TaskDetailViewModel mViewModel;

  /**
   * The argument order must match the field order the caller uses. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected FragmentGetTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonGetTask, DetailShippingTask delivery, LinearLayout lnRemark,
      ProgressDialog progressBar, DetailShippingTask received, ToolbarView toolbar,
      TextView tvNoteDetail, TextView tvOrderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGetTask = buttonGetTask;
    this.delivery = delivery;
    this.lnRemark = lnRemark;
    this.progressBar = progressBar;
    this.received = received;
    this.toolbar = toolbar;
    this.tvNoteDetail = tvNoteDetail;
    this.tvOrderName = tvOrderName;
  }

  /**
   * Left abstract; a concrete subclass stores the model and decides how the layout picks it up.
   * Null is accepted.
   */
  public abstract void setViewModel(@Nullable TaskDetailViewModel viewModel);

  /**
   * Reads the stored model directly, so it returns null before the first setViewModel call.
   */
  @Nullable
  public TaskDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated tree is added to root. A null
    // root drops the root element's layout_ attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_get_task through ViewDataBinding and returns it typed as this
    // binding. component may be null.
    return ViewDataBinding.<FragmentGetTaskBinding>inflateInternal(inflater, R.layout.fragment_get_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so getRoot() must be added to a container by the caller.
    return ViewDataBinding.<FragmentGetTaskBinding>inflateInternal(inflater, R.layout.fragment_get_task, null, false, component);
  }

  public static FragmentGetTaskBinding bind(@NonNull View view) {
    // Passes the default component on, which is null if none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_get_task layout; the result is cast to this type.
    return (FragmentGetTaskBinding)bind(component, view, R.layout.fragment_get_task);
  }
}
