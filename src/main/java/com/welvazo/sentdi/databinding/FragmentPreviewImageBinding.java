/*
 * Gives typed access to the fragment_preview_image layout with a PreviewImageViewModel. A caller
 * inflates it through an inflate overload, or wraps an existing view with bind, and then sets the
 * model. Overloads without a component argument use DataBindingUtil's default component and
 * delegate to deprecated twins that call ViewDataBinding. The four views are fixed in the
 * constructor, and mViewModel is the only state that changes.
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

import com.welvazo.sentdi.R;
import com.welvazo.sentdi.feature.previewimage.presentation.PreviewImageViewModel;
import com.welvazo.sentdi.utills.customeView.ToolbarView;

/**
 * Holds the views of fragment_preview_image that carry ids, plus the bindable view model.
 * tvImage is the ImageView that shows the picture.
 */
public abstract class FragmentPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDelete;

  /**
   * Although the name starts with tv, the type is ImageView, so code must call image setters on
   * it, not text setters.
   */
  @NonNull
  public final ImageView tvImage;

  @Bindable
  protected PreviewImageViewModel mViewModel;

  /**
   * Views are stored as given. _localFieldCount sizes ViewDataBinding's table of watched
   * observables.
   */
  protected FragmentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarView toolbar, TextView tvBack, TextView tvDelete, ImageView tvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvDelete = tvDelete;
    this.tvImage = tvImage;
  }

  /**
   * Abstract; a concrete subclass decides how the model reaches mViewModel and the layout. Null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable PreviewImageViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public PreviewImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the tree to root. With a null root, the root's
    // layout_ attributes are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_preview_image and returns it as this binding type; component may
    // be null.
    return ViewDataBinding.<FragmentPreviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentPreviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_image, null, false, component);
  }

  public static FragmentPreviewImageBinding bind(@NonNull View view) {
    // Forwards null when no default component was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_preview_image layout; the result is cast to this
    // type.
    return (FragmentPreviewImageBinding)bind(component, view, R.layout.fragment_preview_image);
  }
}
