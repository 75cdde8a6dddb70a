/*
 * Gives typed access to the root LinearLayout and its next and replay text views; inflate builds
 * the tree and fails if either child is absent.
 */
package com.fentavio.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.R;

/**
 * A view binding class for the layout file
 */
public final class StVodPostScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView replayText;

  public StVodPostScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView nextText,
      @NonNull TextView replayText) {
    this.rootView = rootView;
    this.nextText = nextText;
    this.replayText = replayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static StVodPostScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attach set to false returns the layout's own root, unattached,
    // for the caller to add.
    View root = inflater.inflate(R.layout.st_vod_post_screen, null,false);
    // id always holds the ID last searched for, so the exception below names the first required
    // view that was not found.
    int id = R.id.st_vod_next;
    TextView nextText = root.findViewById(id);
    if(nextText != null){
      id = R.id.st_vod_replay;
      TextView replayText = root.findViewById(id);
      if(replayText != null){
        return new StVodPostScreenBinding((LinearLayout) root, nextText, replayText);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}
