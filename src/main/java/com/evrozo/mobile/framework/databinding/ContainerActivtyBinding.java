/*
 * Binds the container_activty layout, whose root view is itself the FrameLayout exposed as
 * flContainer, so root and flContainer always hold the same object. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, and then hand the view to
 * bind, which casts it.
 */
package com.evrozo.mobile.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrozo.mobile.framework.R;

import java.util.Objects;

/**
 * A view binding container_activty.xml.
 */
public final class ContainerActivtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flContainer;

  private ContainerActivtyBinding(@NonNull FrameLayout root, @NonNull FrameLayout flContainer) {
    this.root = root;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContainerActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned view the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.container_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerActivtyBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The view passed to bind must be a FrameLayout; any other view type makes this cast throw
    // ClassCastException.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ContainerActivtyBinding((FrameLayout) rootView, flContainer);
  }
}
