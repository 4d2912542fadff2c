/*
 * Gives typed access to the activity_frame layout, where frameContent points at the layout's
 * FrameLayout. Each overload without a component argument reads DataBindingUtil's default
 * component and passes it to its deprecated twin, which does the actual inflating or binding. The
 * view reaches the protected constructor ready-made, so a subclass decides where it comes from.
 */
package com.welvazo.sentdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;

/**
 * Holds the single view of activity_frame, the FrameLayout that activities fill with
 * fragments. The layout declares no variables.
 */
public abstract class ActivityFrameBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same view for the whole life
   * of the binding.
   */
  @NonNull
  public final FrameLayout frameContent;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of watched
   * observables.
   */
  protected ActivityFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the new tree is added to root. If root is
    // null, the root element's layout_ attributes are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_frame and wraps the new tree in this binding
    // type. component is null when no default component was ever set.
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is never attached and the caller must add
    // getRoot() to a parent.
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, null, false, component);
  }

  public static ActivityFrameBinding bind(@NonNull View view) {
    // If no default component was registered, getDefaultComponent returns null and this behaves
    // like bind(view, null).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_frame layout; the result is cast to this type.
    return (ActivityFrameBinding)bind(component, view, R.layout.activity_frame);
  }
}
