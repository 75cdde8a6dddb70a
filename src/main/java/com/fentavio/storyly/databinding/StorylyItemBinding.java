/*
 * Holds typed references to an item's root RelativeLayout and its image, frame, duration,
 * thumbnail and label views. Only the constructor creates instances, so the caller must already
 * have found all six views; nothing here reads a layout.
 */
package com.fentavio.storyly.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file
 */
public final class StorylyItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView labelText;

  /**
   * Stores each argument as given, with no lookup or null check.
   */
  public StorylyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull TextView durationText,
      @NonNull ImageView thumbnailView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.durationText = durationText;
    this.thumbnailView = thumbnailView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
