/*
 * Wraps the inflated activity layout, whose root FrameLayout also serves as the content layout.
 */
package com.fentavio.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.R;

import java.util.Objects;

/**
 * A view binding class for the layout file
 */
public final class StorylyActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public StorylyActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }


  @NonNull
  public static StorylyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.storyly_activity, null,false);
    // A null inflate result throws a NullPointerException with the message "rootView" instead of
    // failing at the cast.
    Objects.requireNonNull(root, "rootView");
    FrameLayout contentLayout = (FrameLayout) root;
    // The same view is passed twice, so rootView and contentLayout point at one FrameLayout.
    return new StorylyActivityBinding(contentLayout, contentLayout);
  }

}
