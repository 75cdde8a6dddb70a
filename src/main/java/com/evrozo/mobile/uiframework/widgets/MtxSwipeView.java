/*
 * Implements a row whose content slides left to reveal a strip of tappable menu items behind it.
 * The view stacks a right-aligned menu container under a content container. Touch interception
 * starts a horizontal drag once the finger moves past a threshold, onTouchEvent moves the
 * content's x, and on release openSwipe or closeSwipe animates it to minus the menu width or back
 * to zero. An ancestor implementing SwipeViewContainer, looked up on a non-zero size change,
 * records the open row so opening another closes it, and is told when a drag starts and ends. Each
 * addMenuItem call pairs a MenuItem record with a MenuItemView.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.uiframework.R;
import com.evrozo.mobile.uiframework.data.MtxSwipeMenu;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MtxSwipeView extends FrameLayout {

    /**
     * Items in insertion order; their views sit in menuContainer in reverse order because each one
     * is inserted at index 0.
     */
    private ArrayList<MenuItem> menuItems;
    private LayoutContainer menuContainer, contentContainer;
    /**
     * Gap after each item, in dp, converted to pixels when an item is added and when the drag
     * limit is computed; set it before adding items for it to apply to them.
     */
    private int menuItemEndMargin = 1;
    private int contentLayoutRes = 0;
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Kept so initViews can read the content_layout attribute; null when the view is built from
     * code with the one-argument constructor.
     */
    private AttributeSet attrs;
    /**
     * Null until an ancestor container is found; openSwipe does nothing while it is null.
     */
    private SwipeViewContainer swipeContainer;
    private MenuItemSettings menuItemSettings;
    private MenuListener menuListener;

    /**
     * X of the last touch in this view's coordinates, reset on ACTION_DOWN and advanced on every
     * drag move so each step applies only the increment since the previous event.
     */
    private float touchStartX = 0;
    /**
     * Set once a move passes the 50 px threshold in onInterceptTouchEvent; onTouchEvent moves the
     * content only while it is true.
     */
    private boolean swiping = false;
    private boolean menuOpen = false;

    public MtxSwipeView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MtxSwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initViews();
    }

    /**
     * Slides the content back to x 0, animated over 500 ms or at once, and marks the menu closed
     * right away even while the animation runs; skipListener suppresses onMenuClosed, as
     * clearMenuItems and resetSwipe use it.
     */
    private void closeSwipe(boolean animate, boolean skipListener) {

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(contentContainer.getX(), 0);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(this::onCloseUpdate);
            animator.start();
        } else {
            contentContainer.setX(0);
        }
        menuOpen = false;

        if (!skipListener && menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    /**
     * Builds the two stacked containers; menuContainer is added first so it is drawn underneath
     * contentContainer, which covers it until moved left. It depends on attrs being set before the
     * call, which only the two-argument constructor does.
     */
    private void initViews() {

        menuItemSettings = new MenuItemSettings();

        menuItems = new ArrayList<>();

        inflater = LayoutInflater.from(getContext());

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MtxSwipeView);
            contentLayoutRes = typedArray.getResourceId(R.styleable.MtxSwipeView_content_layout, 0);
            typedArray.recycle();
        }
        // The layout is inflated without attaching, so its root keeps the layout params that are
        // read below to size the content container.
        if (contentLayoutRes != 0)
            contentView = inflater.inflate(contentLayoutRes, this, false);

        menuContainer = new LayoutContainer(getContext());
        menuContainer.setBackgroundColor(Color.WHITE);
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        menuContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuContainer.setGravity(Gravity.END);

        contentContainer = new LayoutContainer(getContext());
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (contentView != null) {
            contentContainer.setLayoutParams(new LinearLayout.LayoutParams(contentView.getLayoutParams().width, contentView.getLayoutParams().height));
        }
        if (contentView != null)
            contentContainer.addView(contentView);

        this.addView(menuContainer);
        this.addView(contentContainer);
    }



    /**
     * Both update listeners only move the content to the animated x; opening and closing differ
     * only in duration-independent interpolator choice.
     */
    private void onCloseUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        contentContainer.setX(value);
    }

    private void onOpenUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        contentContainer.setX(value);
    }

    /**
     * Slides the content left by the width of the visible items so the whole menu shows, with an
     * overshoot animation or at once. Example: with the default 70 dp width at density 2 and three
     * visible items the target x is -420.
     */
    private void openSwipe(boolean animate, boolean skipListener) {

        if (swipeContainer == null) {
            return;
        }

        // Closes the previously open row, firing its listener, so only one row in the container
        // stays open.
        if (swipeContainer.getActiveSwipeView() != null && !swipeContainer.getActiveSwipeView().equals(this)) {
            swipeContainer.getActiveSwipeView().closeSwipe(animate, false);
        }

        swipeContainer.setSActiveSwipeView(this);

        // Counts only visible items, so hidden items leave no gap; the item end margin is not part
        // of this width.
        float menuWidth = (getMenuItemSettings().getWidthPx() * visibleMenuItemCount());

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(contentContainer.getX(), -menuWidth);
            animator.setDuration(500);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(this::onOpenUpdate);
            animator.start();
        } else {
            contentContainer.setX(-menuWidth);
        }
        menuOpen = true;

        if (!skipListener && menuListener != null) {
            menuListener.onMenuOpen();
        }
    }

    /**
     * Counts items whose view is absent or not GONE; INVISIBLE items still take space and are
     * counted.
     */
    private int visibleMenuItemCount() {
        int count = 0;
        for (MenuItem mi : menuItems) {
            if (mi.view == null || mi.view.getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies each field of the menu data item into the full overload, which adds the item with
     * singleLine false.
     */
    public void addMenuItem(MtxSwipeMenu.Item item) {
        addMenuItem(item.getTag(), item.getText(), item.getImageRes(), item.getBackgroundColor(), item.getBackgroundRes(), item.getTextColor(), item.getAction());
    }

    /**
     * One menu entry's settings plus its view; items are only created in addMenuItem, which sets
     * view right after construction.
     */
    public class MenuItem {

        private boolean singleLine = true;
        String text;
        int iconRes = 0;
        int backgroundRes = 0;
        int backgroundColor = 0;
        int textColor = 0;
        Action action;
        View view;
        String tag;

        /**
         * When both a background resource and a colour are given the colour is zeroed, so
         * setMenuItem applies the resource.
         */
        private MenuItem(String text, int iconRes, Action action, int backgroundRes, int backgroundColor, int textColor) {
            this.action = action;
            this.iconRes = iconRes;
            this.action = action;
            this.text = text;
            this.backgroundRes = backgroundRes;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            if (backgroundRes != 0 && backgroundColor != 0) {
                this.backgroundColor = 0;
            }
        }

        /**
         * Closes the menu with animation and the close listener before running the action.
         */
        private void runAction(Action action, View view) {
            MtxSwipeView.this.closeSwipe(true, false);
            action.doAction();
        }

        /**
         * Replaces the click handler that MenuItemView.setMenuItem installed, so later taps close
         * the menu and then run act.
         */
        public void setAction(Action act) {
            action = act;
            view.setOnClickListener((view) -> runAction(act, view));
        }
    }

    /**
     * Never intercepts touches, and claims ACTION_DOWN so the gesture stays routed through this
     * child; that keeps MtxSwipeView.onInterceptTouchEvent seeing the later moves, so it can take
     * over the drag.
     */
    public class LayoutContainer extends LinearLayout {

        public LayoutContainer(Context context) {
            super(context);
        }

        public LayoutContainer(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                return true;
            return super.onTouchEvent(event);
        }
    }

    /**
     * Vertical cell of fixed width holding an icon above a label, both hidden until setMenuItem
     * supplies an icon or text.
     */
    public class MenuItemView extends LinearLayout {

        private MtxTextView textView;
        private ImageView icon;

        public MenuItemView(Context context) {
            super(context);
            initLayout();
        }

        public MenuItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initLayout();
        }

        private void initLayout() {
            this.setOrientation(LinearLayout.VERTICAL);
            // Width is the configured dp width in pixels, the same per-item width that openSwipe
            // and the drag limits use.
            this.setLayoutParams(new LinearLayout.LayoutParams((int) getMenuItemSettings().getWidthPx(), ViewGroup.LayoutParams.MATCH_PARENT));
            this.setGravity(Gravity.CENTER);

            textView = new MtxTextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setVisibility(GONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getMenuItemSettings().getTextSize());
            // Selected state together with MARQUEE ellipsizing lets a long single-line label
            // scroll.
            textView.setSelected(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);


            icon = new ImageView(getContext());
            // With useStaticSize the icon is a 20 dp square, otherwise it wraps the drawable's own
            // size; the setting is read when the cell is built, so change it before adding items.
            int iconSize = menuItemSettings.useStaticSize ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMargins(0, 0, 0, 0);
            icon.setLayoutParams(iconParams);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setVisibility(GONE);

            this.addView(icon);

            this.addView(textView);
        }

        private void onItemClick(MenuItem item, View view) {
            MtxSwipeView.this.closeSwipe(true, false);
            item.action.doAction();
        }

        private void onEmptyClick(View view) {
            MtxSwipeView.this.closeSwipe(true, false);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        /**
         * Applies an item's text, click handling, background, icon and text colour. An item
         * without an action still gets a click handler that only closes the menu, so taps on it do
         * not fall through to the content.
         */
        void setMenuItem(MenuItem item) {

            textView.setText(item.text);

            if (item.action != null) {
                MenuItemView view = this;
                setOnClickListener((click) -> view.onItemClick(item, click));
            } else {
                MenuItemView view = this;
                setOnClickListener((click) -> view.onEmptyClick(click));
            }

            // Zero means unset for both colour and resource, so a colour value of 0 (fully
            // transparent) cannot be chosen here.
            if (item.backgroundColor != 0) {
                this.setBackgroundColor(item.backgroundColor);
            } else if (item.backgroundRes != 0) {
                this.setBackgroundResource(item.backgroundRes);
            }

            if (item.iconRes != 0) {
                icon.setImageResource(item.iconRes);
                icon.setVisibility(VISIBLE);
            }

            // Text stays GONE for null or empty text, leaving an icon-only cell; bold is applied
            // only when text is shown.
            if (item.text != null && item.text.length() > 0) {
                textView.setVisibility(VISIBLE);
                if (getMenuItemSettings().isBold()) {
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                }
            }

            textView.setSingleLine(item.singleLine);

            if (item.textColor != 0) {
                textView.setTextColor(item.textColor);
            }
        }

        public void setText(String text) {
            this.textView.setText(text);
        }
    }

    /**
     * Colour comes before resource here, matching the seven-argument overload; the item is
     * untagged, so getMenuItemByTag cannot find it.
     */
    public void addMenuItem(String text, int img, int bgColor, int bgRes, int textColor, Action swpAction) {
        addMenuItem(null, text, img, bgColor, bgRes, textColor, swpAction);
    }

    public void addMenuItem(String tag, String text, int img, int bgColor, int bgRes, int textColor, Action swpAction) {
        addMenuItem(tag, text, img, bgColor, bgRes, textColor, swpAction, false);
    }

    /**
     * Builds the record and its view, links them, and inserts the view at index 0 of the
     * right-aligned container, so the first item added ends up at the far right edge.
     */
    public void addMenuItem(String tag, String text, int img, int bgColor, int bgRes, int textColor, Action swpAction, boolean singleLine) {
        MenuItem mi = new MenuItem(text, img, swpAction, bgRes, bgColor, textColor);
        mi.tag = tag;
        mi.singleLine = singleLine;
        menuItems.add(mi);
        MenuItemView miv = new MenuItemView(getContext());
        miv.setMenuItem(mi);
        mi.view = miv;
        if (menuItems.size() > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) miv.getLayoutParams();
            // Each cell gets an end margin of menuItemEndMargin dp, converted with the current
            // display density.
            lp.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    menuItemEndMargin, getContext().getResources().getDisplayMetrics()), 0);
        }
        menuContainer.addView(miv, 0);
    }

    /**
     * Snaps the content closed without notifying the listener before removing the items, so the
     * row is not left shifted over an empty menu.
     */
    public void clearMenuItems() {
        closeSwipe(false, true);
        menuItems.clear();
        menuContainer.removeAllViews();
    }

    /**
     * Walks up the parent chain to the nearest ancestor implementing SwipeViewContainer; if none
     * is found the previous value is kept.
     */
    void findSwipeContainer(ViewParent vp) {
        if (vp == null) return;
        if (vp instanceof SwipeViewContainer) {
            swipeContainer = (SwipeViewContainer) vp;
            return;
        }
        findSwipeContainer(vp.getParent());
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Returns the first item with an equal tag, or null; tag must not be null because equals is
     * called on it.
     */
    public MenuItem getMenuItemByTag(String tag) {
        for (MenuItem mi : menuItems) {
            if (tag.equals(mi.tag)) {
                return mi;
            }
        }
        return null;
    }

    public MenuItemSettings getMenuItemSettings() {
        return menuItemSettings;
    }

    /**
     * Records the down position and takes the gesture from children once horizontal travel passes
     * 50 px, after which moves arrive in onTouchEvent; vertical travel is not checked. Example:
     * down at x 100 then a move to 160 gives 60 and starts the drag, a move to 130 does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            float delta = touchX - touchStartX;
            float touchThreshold = 50f;
            if (Math.abs(delta) > touchThreshold) {
                swiping = true;
                if (swipeContainer != null) {
                    swipeContainer.setSwipeState(true);
                }
                return true;
            }
        } else if(event.getActionMasked() == MotionEvent.ACTION_UP){
            swiping = false;
            if (swipeContainer != null) {
                swipeContainer.setSwipeState(false);
            }
        }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
            swiping = false;
            if (swipeContainer != null) {
                swipeContainer.setSwipeState(false);
            }
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            findSwipeContainer(getParent());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Drag limit in pixels from all items, hidden ones included, plus the margin term.
        // Example: three 70 dp items and a 1 dp margin at density 2 give 420 + (2 * 3 - 1) = 425.
        final float maxOffset = (getMenuItemSettings().getWidthPx() * menuItems.size()) + ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                menuItemEndMargin, getContext().getResources().getDisplayMetrics()) * menuItems.size() - 1));

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swiping) {
                float touchX = event.getX();
                // Adds the step since the last event to the current x; the same range check
                // applies open or closed, so content only moves between -maxOffset and 0 and a
                // step that would leave that range is dropped.
                float delta = touchX - touchStartX + contentContainer.getX();

                if (!menuOpen) {
                    if (delta <= 0 && delta >= -maxOffset) {
                        contentContainer.setX(delta);
                    }
                } else {
                    if (delta >= -maxOffset && delta <= 0) {
                        contentContainer.setX(delta);
                    }
                }

                touchStartX = event.getX();
                return true;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (swiping) {

                // From closed, the menu opens when the content has moved more than half an item's
                // width, else it snaps back. Example: 70 dp at density 2 is 140 px, so release at
                // x -80 opens and at -60 closes.
                if (!menuOpen) {
                    if (Math.abs(contentContainer.getX()) > getMenuItemSettings().getWidthPx() / 2f) {
                        openSwipe(true, false);
                    } else {
                        closeSwipe(true, false);
                    }
                } else {

                    // From open, it closes once the content sits more than half an item's width
                    // right of -maxOffset; otherwise it reopens. Example with maxOffset 425 and
                    // 140 px items: x -300 is past -355 and closes, x -400 reopens.
                    if (contentContainer.getX() < -maxOffset || contentContainer.getX() > -maxOffset + (getMenuItemSettings().getWidthPx() / 2f)) {
                        closeSwipe(true, false);
                    } else {
                        openSwipe(true, false);
                    }
                }

                if (swipeContainer != null) {
                    swipeContainer.setSwipeState(false);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void openMenu(boolean animate) {
        openSwipe(animate, false);
    }

    public void closeMenu(boolean animate) {
        closeSwipe(animate, false);
    }

    /**
     * Acts only while open and never animates; callListener decides whether onMenuClosed fires.
     */
    public void resetSwipe(boolean callListener) {
        if (menuOpen) {
            closeSwipe(false, !callListener);
        }
    }

    /**
     * Replaces the content view; the view must already carry layout params, whose height is kept
     * while the width becomes MATCH_PARENT.
     */
    public void setLayout(View view) {
        contentContainer.removeAllViews();
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
        this.contentView = view;
        contentContainer.addView(this.contentView);
    }

    public void setMenuItemEndMargin(int value) {
        menuItemEndMargin = value;
    }

    public void setMenuItemTexSize(int size) {
        getMenuItemSettings().setTextSize(size);
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    /**
     * Shows or hides the tagged item's cell; openSwipe counts only non-GONE items, so hiding one
     * shortens how far the content opens.
     */
    public void setMenuItemVisibility(@NotNull String tag, int visibility){
        MenuItem item = getMenuItemByTag(tag);
        if(item != null && item.view != null){
            for (int i = 0; i < menuContainer.getChildCount(); i++) {
                if(menuContainer.getChildAt(i) == item.view){
                    menuContainer.getChildAt(i).setVisibility(visibility);
                }
            }
        }
    }

    public interface Action {
        void doAction();

    }

    /**
     * Implemented by an ancestor that coordinates rows: it records the active row so openSwipe can
     * close the previous one, and it receives drag start and end.
     */
    public interface SwipeViewContainer {
        MtxSwipeView getActiveSwipeView();

        void setSActiveSwipeView(MtxSwipeView mtxSwipeView);

        void setSwipeState(boolean swiping);
    }

    public interface MenuListener {
        void onMenuOpen();

        void onMenuClosed();
    }

    /**
     * Size and style settings read when item cells are built and during drags; a width change
     * affects drag limits at once but not cells already built.
     */
    public class MenuItemSettings {

        private boolean bold = false;
        private int widthDP = 70;
        private int textSize = 10;
        private boolean useStaticSize = true;

        public boolean isBold() {
            return bold;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getWidthDP() {
            return widthDP;
        }

        /**
         * Converts widthDP with the current display density on every call, e.g. 70 dp at density 3
         * is 210 px.
         */
        private float getWidthPx() {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDP, getContext().getResources().getDisplayMetrics());
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setUseStaticSize(boolean useStaticSize) {
            this.useStaticSize = useStaticSize;
        }

        public void setWidthDP(int widthDP) {
            this.widthDP = widthDP;
        }
    }

}
