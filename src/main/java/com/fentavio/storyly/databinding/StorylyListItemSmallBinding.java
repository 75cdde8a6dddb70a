/*
 * Inflates the small story list-item layout and keeps direct references to its title text and
 * three icon-holder frames, so callers skip repeated view lookups. The static inflate method finds
 * each child in a fixed order and builds the binding only when all four exist. If one is absent it
 * throws, naming the first missing id. getRoot returns the LinearLayout that was inflated.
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

public final class StorylyListItemSmallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout iconHolder;

    @NonNull
    public final FrameLayout ivodIconHolder;

    @NonNull
    public final FrameLayout pinIconHolder;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView storylyTitle;

    public StorylyListItemSmallBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconHolder, @NonNull FrameLayout ivodIconHolder, @NonNull FrameLayout pinIconHolder, @NonNull TextView storylyTitle) {
        this.rootView = rootView;
        this.iconHolder = iconHolder;
        this.ivodIconHolder = ivodIconHolder;
        this.pinIconHolder = pinIconHolder;
        this.storylyTitle = storylyTitle;
    }

    @NonNull
    public static StorylyListItemSmallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the view detached, so the caller must add
        // getRoot() to a container itself.
        View view = layoutInflater.inflate(R.layout.storyly_list_view_item_small, null, false);
        // Tracks the id currently looked up so a missing view can be reported by name
        int missingId = R.id.icon_holder;
        FrameLayout iconHolder = (FrameLayout) view.findViewById(missingId);
        if (iconHolder != null) {
            missingId = R.id.ivod_icon_holder;
            FrameLayout ivodIconHolder = (FrameLayout) view.findViewById(missingId);
            if (ivodIconHolder != null) {
                missingId = R.id.pin_icon_holder;
                FrameLayout pinIconHolder = (FrameLayout) view.findViewById(missingId);
                if (pinIconHolder != null) {
                    missingId = R.id.storyly_title;
                    TextView storylyTitle = (TextView) view.findViewById(missingId);
                    if (storylyTitle != null) {
                        // The cast assumes the layout's top element is a LinearLayout; any other
                        // root type fails here with ClassCastException instead of the exception
                        // below.
                        return new StorylyListItemSmallBinding((LinearLayout) view, iconHolder, ivodIconHolder, pinIconHolder, storylyTitle);
                    }
                }
            }
        }
        // Reached only after the first null lookup, so missingId still holds that id; if
        // icon_holder exists but ivod_icon_holder does not, the message names ivod_icon_holder.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
