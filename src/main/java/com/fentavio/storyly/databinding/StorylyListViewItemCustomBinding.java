/*
 * Inflates the custom list item layout and keeps typed references to its root LinearLayout, three
 * icon holder frames and title text. Lookups run in a fixed order, and any absent view stops
 * inflation with a NullPointerException that names its ID.
 */
package com.fentavio.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.R;

/**
 * A view binding class for the layout file
 */
public final class StorylyListViewItemCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final FrameLayout ivodIconHolder;

  @NonNull
  public final FrameLayout pinIconHolder;

  @NonNull
  public final TextView titleText;

  public StorylyListViewItemCustomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout iconHolder, @NonNull FrameLayout ivodIconHolder,
      @NonNull FrameLayout pinIconHolder, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconHolder = iconHolder;
    this.ivodIconHolder = ivodIconHolder;
    this.pinIconHolder = pinIconHolder;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StorylyListViewItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned root where it is
    // needed.
    View root = inflater.inflate(R.layout.storyly_list_view_item_custom, null,false);
    // id is reassigned before each lookup, so the exception below names the first view not found.
    int id = R.id.icon_holder;
    FrameLayout iconHolder = root.findViewById(id);
    if(iconHolder != null){
      id = R.id.ivod_icon_holder;
      FrameLayout ivodIconHolder = root.findViewById(id);
      if(ivodIconHolder != null){
        id = R.id.pin_icon_holder;
        FrameLayout pinIconHolder = root.findViewById(id);
        if(pinIconHolder != null){
          id = R.id.storyly_title;
          TextView titleText = root.findViewById(id);
          if(titleText != null){
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new StorylyListViewItemCustomBinding((LinearLayout) root, iconHolder, ivodIconHolder,
            pinIconHolder, titleText);
          }
        }
      }
    }
    // Reached only after some lookup has returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}
