/*
 * Holds typed references to the views of one story group item, found by inflate through seven
 * nested lookups in a fixed order. rootView and contentLayout are the same inflated
 * RelativeLayout, so either field reaches it. The first lookup that returns null ends the chain
 * with a NullPointerException that names that ID.
 */
package com.fentavio.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.R;

/**
 * A view binding class for the layout file
 */
public final class StoryGroupViewItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RelativeLayout loadingWrapper;

  @NonNull
  public final FrameLayout centerViewHolder;

  @NonNull
  public final FrameLayout footerViewHolder;

  @NonNull
  public final FrameLayout headerViewHolder;

  @NonNull
  public final FrameLayout storylyLayerView;

  public StoryGroupViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar defaultLoadingView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout loadingLayout,
      @NonNull RelativeLayout loadingWrapper, @NonNull FrameLayout centerViewHolder,
      @NonNull FrameLayout footerViewHolder, @NonNull FrameLayout headerViewHolder,
      @NonNull FrameLayout storylyLayerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.loadingWrapper = loadingWrapper;
    this.centerViewHolder = centerViewHolder;
    this.footerViewHolder = footerViewHolder;
    this.headerViewHolder = headerViewHolder;
    this.storylyLayerView = storylyLayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }


  @NonNull
  public static StoryGroupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds the returned root to a container.
    View root = inflater.inflate(R.layout.story_group_view_item, null,false);
    int id = R.id.default_loading_view;
    ProgressBar defaultLoadingView = root.findViewById(id);
    // Each check must pass before the next ID is searched, and id is updated before each search so
    // a failure names the right view.
    if(defaultLoadingView != null){
      // The root is cast directly, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) root;
      id = R.id.loading_layout;
      FrameLayout loadingLayout = root.findViewById(id);
      if(loadingLayout != null){
        id = R.id.loading_layout_wrapper;
        RelativeLayout loadingWrapper = root.findViewById(id);
        if(loadingWrapper != null){
          id = R.id.st_center_view_holder;
          FrameLayout centerViewHolder = root.findViewById(id);
          if(centerViewHolder != null){
            id = R.id.st_footer_view_holder;
            FrameLayout footerViewHolder = root.findViewById(id);
            if(footerViewHolder != null){
              id = R.id.st_header_view_holder;
              FrameLayout headerViewHolder = root.findViewById(id);
              if(headerViewHolder != null){
                id = R.id.storyly_layer_view;
                FrameLayout storylyLayerView = root.findViewById(id);
                if(storylyLayerView != null){
                  return new StoryGroupViewItemBinding(contentLayout, defaultLoadingView, contentLayout,
                      loadingLayout, loadingWrapper, centerViewHolder, footerViewHolder,
                      headerViewHolder, storylyLayerView);
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; getResourceName turns the stored ID into its resource
    // name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}
