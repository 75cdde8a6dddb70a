/*
 * Holds typed references to a video controls root RelativeLayout and its image, seek bar and time
 * text, all supplied through the constructor with no layout lookup.
 */
package com.fentavio.storyly.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file
 */
public final class StorylyVideoControlsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  public StorylyVideoControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull SeekBar seekBar, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.seekBar = seekBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

}
