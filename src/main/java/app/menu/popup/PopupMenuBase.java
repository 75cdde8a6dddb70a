/*
 * Popup window frame for menus. It inflates the menu layout, builds one row view per MenuItem2,
 * places each row in a RelativeLayout grid, measures the longest label to size the menu, and shows
 * the window below or above an anchor. Subclasses fill menuHolder by calling createItemView. That
 * call relies on columns being set first, because each row is placed below the row whose id is its
 * own minus columns.
 */
package app.menu.popup;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.CheckableImageView;

import java.util.List;

public abstract class PopupMenuBase extends PopupWindow {
    public View anchorView;
    public Context context;
    public View contentView;
    /**
     * Column count used to find the row above each item; it stays 3 until a subclass sets it.
     */
    public int columns;
    public RelativeLayout menuHolder;
    /**
     * When set, ListPopupMenu sizes each row to the anchor's width rather than the measured menu
     * width.
     */
    public boolean fixedWidth;
    public LayoutInflater inflater;
    /**
     * Gives rows the spinner background and makes menu widths match the anchor.
     */
    public boolean spinnerStyle;
    public ImageView arrowDown;
    public ImageView arrowUp;
    public int menuWidth;
    /**
     * Read once at construction; it controls text gravity and the start-edge rules for rows.
     */
    public boolean rtl;
    public int wrapSpec;

    public PopupMenuBase(Context context, View anchorView, int layoutResId) {
        super(context);
        this.rtl = ViewStyles.isRtlLayout();
        this.columns = 3;
        this.menuWidth = -2;
        this.wrapSpec = ViewStyles.buildMeasureSpec(-2, 0);
        this.context = context;
        this.anchorView = anchorView;
        if (anchorView != null) {
            int[] anchorOnScreen = new int[2];
            anchorView.getLocationInWindow(anchorOnScreen);
            Rect anchorRect = new Rect(anchorOnScreen[0], anchorOnScreen[1], anchorOnScreen[0] + anchorView.getWidth(), anchorOnScreen[1] + anchorView.getHeight());
        }
        // Always inflates the default menu layout; layoutResId is not used
        inflateLayout(R.layout.popup_menu);
        this.inflater = LayoutInflater.from(context);
        // findView reads contentView, so these lookups only work after inflateLayout has run.
        this.arrowUp = (ImageView) findView(R.id.arrow_up);
        this.arrowDown = (ImageView) findView(R.id.arrow_down);
        findView(R.id.scroll).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_bg_topless));
        setWidth(-1);
        setHeight(-2);
        this.menuHolder = (RelativeLayout) findView(R.id.menuholder);
        this.menuHolder.setBackgroundColor(ChartView.getTheme().getActionBarColor());
        setBackgroundDrawable(null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focus in touch mode lets the content view receive the key events handled by the listener
        // below.
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Dismiss when the menu key is released
                if (event.getAction() != 1 || keyCode != 82) {
                    return false;
                }
                PopupMenuBase.this.dismiss();
                return true;
            }
        });
        // Both dismiss paths return true, so the handled event is consumed.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss on a touch outside the popup
                if (event.getAction() != 4) {
                    return false;
                }
                PopupMenuBase.this.dismiss();
                return true;
            }
        });
    }

    public final void inflateLayout(int layoutResId) {
        // Calls the popup's own setContentView explicitly, so a subclass override such as
        // SimplePopupMenu's is not involved.
        this.contentView = View.inflate(this.context, layoutResId, null);
        super.setContentView(this.contentView);
    }

    public void showAt(boolean above) {
        showOnAnchor(this.anchorView, above);
    }

    /**
     * Inflates item.layoutResId into a row and wires up its label, styling, grid position, tags
     * and click handling. position is the 1-based view id; the measuring code passes 0, which adds
     * no placement rules. leftId is the id of the view to the left, or 0 at the start of a row.
     */
    public View createItemView(final MenuItem2 item, ViewGroup parent, int width, int position, int leftId) {
        View v = this.inflater.inflate(item.layoutResId, parent, false);
        TextView nameView = (TextView) v.findViewById(R.id.text);
        if (nameView == null) {
            throw new RuntimeException("MenuItem layout must have a textview with id com.veldefen.R.id.text");
        }
        v.setMinimumWidth((int) (AppConfig2.density * 66.0f));
        nameView.setText(item.getName());
        nameView.setLines(1);
        nameView.setGravity((this.rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // Indented rows, such as SubMenu headers, get a 12-unit text size, a 12dp inset, a
        // selected-state background and a 20dp height.
        if (item.indented) {
            nameView.setTextColor(ChartView.getTheme().getActionBarTextColor());
            nameView.setTextSize(12.0f);
            nameView.setPadding((int) (AppConfig2.density * 12.0f), 0, 0, 0);
        } else {
            nameView.setTextColor(ChartView.getTheme().getActionBarTextColor());
        }
        View mItem = v.findViewById(R.id.item_holder);
        if (this.spinnerStyle) {
            mItem.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.spinner_item_vertical));
            v.setBackgroundColor(-1);
        } else {
            mItem.setBackgroundDrawable(ViewStyles.createStateDrawable(ChartView.getTheme().getStateColor()));
        }
        if (item.indented) {
            mItem.setBackgroundColor(ChartView.getTheme().getColorSelectedState());
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Inflating with a null parent, as the measuring code does, leaves no layout params, so a
        // wrap-content set 40dp high is made here.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = (int) (AppConfig2.density * 40.0f);
        }
        v.setId(position);
        item.index = position - 1;
        // Grid placement: first item top-left, others right of leftId or below the item one row up
        if (position == 1) {
            params.addRule(10);
            params.addRule(9);
            if (this.rtl) {
                params.addRule(20);
            }
        } else if (position != 0) {
            if (leftId != 0) {
                params.addRule(1, leftId);
                if (this.rtl) {
                    params.addRule(17, leftId);
                }
                // Ids run from 1 to n, so position minus columns is the id of the row directly
                // above; with 3 columns, id 5 goes below id 2.
                params.addRule(3, position - this.columns);
            } else {
                params.addRule(3, position - this.columns);
                if (this.rtl) {
                    params.addRule(20);
                }
                params.addRule(9);
            }
        }
        // A negative width, as the measuring code passes, leaves the row's own width alone, yet
        // the holder still receives that value.
        if (width >= 0) {
            params.width = width;
        }
        v.setLayoutParams(params);
        mItem.getLayoutParams().width = width;
        if (item.indented) {
            mItem.getLayoutParams().height = (int) (AppConfig2.density * 20.0f);
            v.getLayoutParams().height = (int) (AppConfig2.density * 20.0f);
        }
        // The click handler below reads every child's holder tag to find group peers, so each row
        // must carry its item here.
        mItem.setTag(item);
        mItem.setTag(MenuItem2.DATA_TAG_KEY, item.getData());
        View separator = v.findViewById(R.id.menu_item_separator);
        separator.getLayoutParams().height = (int) (1.0f * AppConfig2.density);
        if (item.getClickListener() != null) {
            // Non-checkable rows dismiss the popup, while checkable rows toggle and stay open. The
            // item's own listener runs last in every case.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // A non-checkable but checked item gets a themed check mark before the popup
                    // closes.
                    if (!item.isCheckable() && item.isChecked()) {
                        CheckableImageView imageView = (CheckableImageView) clickedView.findViewById(R.id.checkbox);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(0);
                        // Looks up a drawable named after the lower-cased theme name.
                        // getIdentifier returns 0 when none exists, which falls back to the
                        // default check drawable.
                        int checkTheme = AppConfig2.resources.getIdentifier(ChartView.getTheme().getName().toLowerCase() + "_btn_check_on_holo_dark_borderless", "drawable", PopupMenuBase.this.context.getPackageName());
                        if (checkTheme != 0) {
                            imageView.setImageDrawable(PopupMenuBase.this.context.getResources().getDrawable(checkTheme));
                        } else {
                            imageView.setImageDrawable(PopupMenuBase.this.context.getResources().getDrawable(R.drawable.btn_check_on_holo_dark_borderless));
                        }
                        PopupMenuBase.this.dismiss();
                    } else if (!item.isCheckable()) {
                        PopupMenuBase.this.dismiss();
                    } else {
                        // Uncheck the other items of the same group
                        int childCount = PopupMenuBase.this.menuHolder.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = PopupMenuBase.this.menuHolder.getChildAt(i);
                            View mCheckBox = child.findViewById(R.id.checkbox);
                            MenuItem2 menuItem = (MenuItem2) child.findViewById(R.id.item_holder).getTag();
                            // Peers are the other rows whose item shares this item's group; with
                            // group -1, nothing is unchecked.
                            if (mCheckBox != clickedView.findViewById(R.id.checkbox) && item.group != -1 && menuItem.group == item.group) {
                                ((CheckableImageView) mCheckBox).setChecked(false);
                                menuItem.setChecked(false);
                            }
                        }
                        CheckableImageView checkbox = (CheckableImageView) clickedView.findViewById(R.id.checkbox);
                        // Because this is a toggle, a second click on a checked item unchecks it,
                        // so a group can end with none checked.
                        checkbox.toggle();
                        item.setChecked(checkbox.isChecked());
                    }
                    item.getClickListener().onClick(clickedView);
                }
            });
            // Sets the initial check display when the row is built, matching what a click would
            // show.
            if (!item.isCheckable() && item.isChecked()) {
                CheckableImageView imageView = (CheckableImageView) v.findViewById(R.id.checkbox);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(0);
                int checkTheme = AppConfig2.resources.getIdentifier(ChartView.getTheme().getName().toLowerCase() + "_btn_check_on_holo_dark_borderless", "drawable", this.context.getPackageName());
                if (checkTheme != 0) {
                    imageView.setImageDrawable(this.context.getResources().getDrawable(checkTheme));
                } else {
                    imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.btn_check_on_holo_dark_borderless));
                }
            } else if (item.isCheckable()) {
                View checkBox = v.findViewById(R.id.checkbox);
                checkBox.setVisibility(View.VISIBLE);
                ((CheckableImageView) checkBox).setChecked(item.isChecked());
            }
        } else {
            // Rows without a listener, such as padding rows and SubMenu headers, do not react to
            // taps.
            mItem.setClickable(false);
        }
        return v;
    }

    public void updateMenuWidth(List<MenuItem2> menuItems) {
        // Caches the width that ListPopupMenu passes to rows when fixedWidth is off.
        this.menuWidth = computeMenuWidth(menuItems);
    }

    public int getMenuWidth() {
        return this.menuWidth;
    }

    /**
     * Fills dimensions with the width and height of the row built for the longest label by
     * character count, taking the first on ties; an empty list gives -2 for both. With a check
     * box, the width becomes box width plus text width. In spinner style, it is the anchor's
     * measured width.
     */
    public void measureItems(List<MenuItem2> menuItems, int[] dimensions) {
        if (menuItems.size() == 0) {
            dimensions[0] = -2;
            dimensions[1] = -2;
            return;
        }
        MenuItem2 widest = menuItems.get(0);
        int widestLength = widest.getName().length();
        boolean withCheckBox = false;
        for (MenuItem2 item : menuItems) {
            if (item.getName().length() > widestLength) {
                widest = item;
                widestLength = item.getName().length();
            }
            if (item.isCheckable() || item.isChecked()) {
                withCheckBox = true;
            }
        }
        View mItem = createItemView(widest, null, -2, 0, 0);
        if (mItem.getLayoutParams() == null) {
            mItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mItem.measure(-2, (int) (AppConfig2.density * 40.0f));
        dimensions[0] = mItem.getMeasuredWidth();
        dimensions[1] = mItem.getMeasuredHeight();
        if (withCheckBox) {
            View mCheckBox = mItem.findViewById(R.id.checkbox);
            mCheckBox.setVisibility(View.INVISIBLE);
            mCheckBox.measure(-2, -2);
            dimensions[0] = mCheckBox.getMeasuredWidth();
            View textView = mItem.findViewById(R.id.text);
            textView.measure(-2, -2);
            dimensions[0] = dimensions[0] + textView.getMeasuredWidth();
        }
        if (this.spinnerStyle) {
            dimensions[0] = this.anchorView.getMeasuredWidth();
        }
    }

    /**
     * Returns the width of the row for the longest label by character count. A null or empty list
     * gives -2, and spinner style gives the anchor's width. The length+1 >= test lets ties go to
     * the later item, so for 'ab' then 'cd', 'cd' wins. With a check box, the result is the box
     * width plus the text width only.
     */
    public int computeMenuWidth(List<MenuItem2> menuItems) {
        if (menuItems == null || menuItems.size() == 0) {
            return -2;
        }
        if (this.spinnerStyle) {
            return this.anchorView.getWidth();
        }
        MenuItem2 widest = menuItems.get(0);
        int widestLength = widest.getName().length();
        int i = 0;
        boolean withCheckBox = false;
        while (i < menuItems.size()) {
            MenuItem2 item = menuItems.get(i);
            if (item.getName().length() + 1 >= widestLength) {
                widest = item;
                widestLength = item.getName().length() + 1;
            }
            if (item.isCheckable() || item.isChecked()) {
                withCheckBox = true;
            }
            i++;
        }
        View mItem = createItemView(widest, null, -2, 0, 0);
        if (mItem.getLayoutParams() == null) {
            mItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (withCheckBox) {
            View mCheckBox = mItem.findViewById(R.id.checkbox);
            mCheckBox.setVisibility(View.INVISIBLE);
            mCheckBox.measure(this.wrapSpec, this.wrapSpec);
            int mWidth = mCheckBox.getMeasuredWidth();
            View textView = mItem.findViewById(R.id.text);
            textView.measure(this.wrapSpec, this.wrapSpec);
            return mWidth + textView.getMeasuredWidth();
        }
        mItem.measure(this.wrapSpec, this.wrapSpec);
        return mItem.getMeasuredWidth();
    }

    public View findView(int id) {
        return this.contentView.findViewById(id);
    }

    /**
     * Measures the content and shrinks it to fit the screen, then shows it as a drop-down. Above
     * placement adds a vertical offset, and a horizontal shift keeps the window on screen.
     */
    public void showOnAnchor(View anchorView, boolean above) {
        this.contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView.measure(this.wrapSpec, this.wrapSpec);
        this.arrowUp.measure(this.wrapSpec, this.wrapSpec);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Arrows, header and footer are always hidden.
        this.arrowDown.setVisibility(View.GONE);
        this.arrowUp.setVisibility(View.GONE);
        findView(R.id.footer).setVisibility(View.GONE);
        findView(R.id.header).setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Shrink the popup to fit the screen, keeping a 5dp margin
        if (!above && (this.contentView.getMeasuredHeight() + this.anchorView.getBottom()) + location[1] > dm.heightPixels) {
            // For example, with screen height 1920, anchor bottom 100, anchor y 200 and content
            // 1800, the total of 2100 exceeds 1920, so the height becomes 1620 less 5dp, which is
            // 1610 at density 2.
            int contentHeight = (dm.heightPixels - this.anchorView.getBottom()) - location[1];
            int popupHeight = (int) (contentHeight - (AppConfig2.density * 5.0f));
            setHeight(popupHeight);
            this.contentView.getLayoutParams().height = popupHeight;
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) findView(R.id.scroll).getLayoutParams();
            scrollParams.height = popupHeight;
        } else if (above && (this.contentView.getMeasuredHeight() - this.anchorView.getMeasuredHeight()) - location[1] > dm.heightPixels) {
            int contentHeight = (dm.heightPixels - this.anchorView.getMeasuredHeight()) - location[1];
            int popupHeight = (int) (contentHeight - (AppConfig2.density * 5.0f));
            setHeight(popupHeight);
            this.contentView.getLayoutParams().height = popupHeight;
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) findView(R.id.scroll).getLayoutParams();
            scrollParams.height = popupHeight;
        }
        View scrollView = findView(R.id.scroll);
        int yOff = 0;
        // Half the scroll view's bottom padding is dropped from its height before the height is
        // used as the offset.
        int shadowOffset = scrollView.getPaddingBottom() / 2;
        int scrollHeight = scrollView.getMeasuredHeight() - shadowOffset;
        // Above placement moves the popup up by the capped scroll height plus the anchor height.
        if (above) {
            int innerHeight = Math.min(scrollHeight, dm.heightPixels);
            yOff = -(innerHeight + this.anchorView.getMeasuredHeight());
        }
        // Rereads the layout direction here instead of using rtl. In that case, the window is
        // anchored to the anchor view and shifted left by its width.
        if (ViewStyles.isRtlLayout()) {
            showAsDropDown(this.anchorView, -this.anchorView.getWidth(), yOff);
            return;
        }
        int[] screenPos = new int[2];
        this.anchorView.getLocationOnScreen(screenPos);
        int xLoc = screenPos[0];
        // Shifts left by any overflow past the screen edge, then clamps at 0. For example, screen
        // width 1080, content 400, x 800 and anchor 100 give remaining -220 and an x of 580.
        int remaining = dm.widthPixels - ((this.contentView.getMeasuredWidth() + xLoc) + this.anchorView.getWidth());
        if (remaining < 0) {
            xLoc += remaining;
        }
        if (xLoc < 0) {
            xLoc = 0;
        }
        this.contentView.setX(xLoc);
        // Shown from the anchor's parent, with the horizontal place given by setX on the content
        // view.
        showAsDropDown((View) this.anchorView.getParent(), 0, yOff);
    }

    public void setFixedWidth(boolean fixed) {
        this.fixedWidth = fixed;
    }
}
