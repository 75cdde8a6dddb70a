/*
 * Inflates the extra-large story list-item layout and keeps references to a foreground view, three
 * icon-holder frames and the title text. The static inflate method checks the five children one
 * after another, and the first absent one stops the chain. When all are present it builds the
 * binding around the RelativeLayout root; otherwise it throws, naming the id that failed. getRoot
 * returns that root for whoever attaches it to a parent.
 */
package com.fentavio.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.R;

public final class StorylyListItemXlargeBinding implements ViewBinding {
    @NonNull
    public final View iconForeground;

    @NonNull
    public final FrameLayout iconHolder;

    @NonNull
    public final FrameLayout ivodIconHolder;

    @NonNull
    public final FrameLayout pinIconHolder;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView storylyTitle;

    public StorylyListItemXlargeBinding(@NonNull RelativeLayout rootView, @NonNull View iconForeground, @NonNull FrameLayout iconHolder, @NonNull FrameLayout ivodIconHolder, @NonNull FrameLayout pinIconHolder, @NonNull TextView storylyTitle) {
        this.rootView = rootView;
        this.iconForeground = iconForeground;
        this.iconHolder = iconHolder;
        this.ivodIconHolder = ivodIconHolder;
        this.pinIconHolder = pinIconHolder;
        this.storylyTitle = storylyTitle;
    }

    @NonNull
    public static StorylyListItemXlargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The view is inflated without a parent and not attached; adding getRoot() to the screen
        // is left to the caller.
        View view = layoutInflater.inflate(R.layout.storyly_list_view_item_xlarge, null, false);
        // Tracks the id currently looked up so a missing view can be reported by name
        int missingId = R.id.icon_foreground;
        // Checked first, so if both this view and later ones are missing, only icon_foreground is
        // reported.
        View iconForeground = view.findViewById(missingId);
        if (iconForeground != null) {
            missingId = R.id.icon_holder;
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
                            // The cast requires the layout's root element to be a RelativeLayout,
                            // otherwise ClassCastException is thrown here.
                            return new StorylyListItemXlargeBinding((RelativeLayout) view, iconForeground, iconHolder, ivodIconHolder, pinIconHolder, storylyTitle);
                        }
                    }
                }
            }
        }
        // missingId holds the id whose lookup returned null; if only storyly_title is missing, the
        // four earlier checks pass and the message names storyly_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the detached root from inflate, which the caller must attach.
        return rootView;
    }
}
