/*
 * Reacts to story widget events only when a story's action button is tapped. The media's action
 * URL is then opened with an ACTION_VIEW intent through the held context. Every other callback,
 * including load success and failure, is left empty.
 */
package com.evrozo.osmanli.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fentavio.storyly.Story;
import com.fentavio.storyly.StoryComponent;
import com.fentavio.storyly.StoryGroup;
import com.fentavio.storyly.StorylyListener;
import com.fentavio.storyly.StorylyView;
import com.fentavio.storyly.analytics.StorylyEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OsmanliStorylyListener implements StorylyListener {

    private final Context context;

    public OsmanliStorylyListener(Context context) {
        this.context = context;
    }

    @Override
    public void storylyLoaded(@NotNull StorylyView storylyView, @NotNull List<StoryGroup> storyGroupList) {

    }

    @Override
    public void storylyLoadFailed(@NotNull StorylyView storylyView, @NotNull String s) {

    }

    @Override
    public void storylyActionClicked(@NotNull StorylyView storylyView, @NotNull Story story) {
        String link = story.getMedia().getActionUrl();
        // A null or empty action URL is ignored, so tapping a story without a link does nothing.
        if (link != null && !link.isEmpty()) {
            // Uri.parse does not check the text. The system picks an app for whatever scheme it
            // has, such as a browser for an https link.
            Intent newsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            try {
                context.startActivity(newsIntent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; nothing to open.
            }
        }
    }

    @Override
    public void storylyEvent(@NotNull StorylyView storylyView, @NotNull StorylyEvent storylyEvent, @Nullable StoryGroup storyGroup, @Nullable Story story, @Nullable StoryComponent storyComponent) {

    }

    @Override
    public void storylyUserInteracted(@NotNull StorylyView storylyView, @NotNull StoryGroup storyGroup, @NotNull Story story, @NotNull StoryComponent storyComponent) {

    }

    @Override
    public void storylyStoryShown(@NotNull StorylyView storylyView) {

    }

    @Override
    public void storylyStoryDismissed(@NotNull StorylyView storylyView) {

    }
}
