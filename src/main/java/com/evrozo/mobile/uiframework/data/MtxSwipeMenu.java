/*
 * Describes a swipe menu as a list of items plus shared display settings, kept as plain mutable
 * data with no behaviour beyond storage. Each Item carries a tag, a text, image and background
 * resources, colors and an action of the swipe view's Action type. Settings carries boxed text and
 * sizing options, any of which may be null. The menu stores the caller's list reference directly,
 * so later changes to that list show through getItem.
 */
package com.evrozo.mobile.uiframework.data;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;

import java.util.List;

public class MtxSwipeMenu {
    /**
     * Holds the caller's reference as passed; the constructor does not check for null.
     */
    private List<Item> items;
    private Settings settings;

    public MtxSwipeMenu(List<Item> items, Settings settings) {
        this.items = items;
        this.settings = settings;
    }

    /**
     * Returns the whole item list, not a single item.
     */
    public List<Item> getItem() {
        return items;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setItem(List<Item> items) {
        this.items = items;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Every option is boxed, so any of them can be null, and nothing here supplies defaults;
     * readers must handle an absent value.
     */
    public static class Settings {
        private Boolean bold;
        private Integer widthDP;
        private Integer textSize;
        private Boolean useStaticSize;
        private Integer endMargin;

        public Settings(Boolean bold, Integer widthDP, Integer textSize, Boolean useStaticSize, Integer endMargin) {
            this.bold = bold;
            this.widthDP = widthDP;
            this.textSize = textSize;
            this.useStaticSize = useStaticSize;
            this.endMargin = endMargin;
        }

        public Boolean getBold() {
            return bold;
        }

        public Integer getEndMargin() {
            return endMargin;
        }

        public Integer getTextSize() {
            return textSize;
        }

        public Boolean getUseStaticSize() {
            return useStaticSize;
        }

        public Integer getWidthDP() {
            return widthDP;
        }

        public void setBold(Boolean bold) {
            this.bold = bold;
        }

        public void setEndMargin(Integer endMargin) {
            this.endMargin = endMargin;
        }

        public void setTextSize(Integer textSize) {
            this.textSize = textSize;
        }

        public void setUseStaticSize(Boolean useStaticSize) {
            this.useStaticSize = useStaticSize;
        }

        public void setWidthDP(Integer widthDP) {
            this.widthDP = widthDP;
        }
    }
    /**
     * One menu entry, identified by its tag. The constructor alone reconciles the background
     * fields.
     */
    public static class Item {
        private String tag;
        private String text;
        private int imageRes;
        private int backgroundColor;
        private int backgroundRes;
        private int textColor;
        private MtxSwipeView.Action action;

        /**
         * Example: backgroundRes 12 with backgroundColor 7 stores color 0, while backgroundRes 0
         * keeps color 7; the rule is applied only here, at construction.
         */
        public Item(String tag, String text, int imageRes, int backgroundColor, int backgroundRes, int textColor, MtxSwipeView.Action action) {
            this.tag = tag;
            this.action = action;
            this.imageRes = imageRes;
            this.action = action;
            this.text = text;
            this.backgroundRes = backgroundRes;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;

            // A background resource takes precedence over a background color
            if(backgroundRes != 0 && backgroundColor != 0)
                this.backgroundColor = 0;
        }

        public MtxSwipeView.Action getAction() {
            return action;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getTag() {
            return tag;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setAction(MtxSwipeView.Action action) {
            this.action = action;
        }

        /**
         * Unlike the constructor, this does not clear the color when a background resource is
         * already set, so both can be nonzero afterwards.
         */
        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /**
         * Setting a resource here also leaves any existing color in place.
         */
        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }
}
