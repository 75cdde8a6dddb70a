/*
 * Holds one tutorial page's text and drawable id; loadItems builds the whole list by pairing entry
 * i of tutorial_texts with entry i of tutorial_images.
 */
package com.evrozo.osmanli.ui.tutorial;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.DrawableRes;

import com.evrozo.osmanli.R;

import java.util.ArrayList;

public class TutorialScreenItem {
    private final String text;

    private final int imageRes;

    TutorialScreenItem(String text, @DrawableRes int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }

    static ArrayList<TutorialScreenItem> loadItems(Context context) {
        TypedArray images = context.getResources().obtainTypedArray(R.array.tutorial_images);
        String[] texts = context.getResources().getStringArray(R.array.tutorial_texts);
        ArrayList<TutorialScreenItem> items = new ArrayList<>();

        // The text array sets the count; getResourceId returns the default -1 for an index that
        // has no resource.
        for (int i = 0; i < texts.length; i++) {
            items.add(new TutorialScreenItem(texts[i], images.getResourceId(i, -1)));
        }

        // The TypedArray is recycled once read and not touched afterwards.
        images.recycle();

        return items;
    }

    @DrawableRes
    int getImageRes() {
        return imageRes;
    }

    String getText() {
        return text;
    }
}
