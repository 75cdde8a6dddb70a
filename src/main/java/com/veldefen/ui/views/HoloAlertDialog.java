/*
 * Builds a themed alert dialog whose content is rebuilt from its fields each time it starts.
 * Setters such as setTitle, setMessage, setView, setItems, setButton and setCancelable only store
 * values in the public fields. onStart then calls makeContentView, which inflates the holo layout
 * and colors it from the chart theme, or from a fixed dark fallback theme. It shows or hides the
 * title, message, custom view, list, web page and button panels depending on which fields are set.
 * Buttons are kept in a map keyed by DialogInterface button id, and buildButtonsLayout turns them
 * into equal-width text views in the order set by buttonOrder.
 */
package com.veldefen.ui.views;

import app.chart.study.AppConfig2;
import app.ui.widgets.ColorArrayAdapter;
import app.ui.widgets.ViewStyles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.HashMap;

public class HoloAlertDialog extends Dialog {

    public WebView announcementView;
    public String announcementUrl;
    public BaseAdapter adapter;
    public boolean isCancelable = true;
    public CharSequence message;
    public CharSequence title;
    public int titleId = 0;
    public Drawable icon;
    public LinearLayout parentPanel;
    public int iconRes = 0;
    public DialogInterface.OnClickListener listItemListener;
    public DialogInterface.OnClickListener btnClickListener;
    /**
     * Keyed by DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, and putting the
     * same id again replaces the earlier entry. buildButtonsLayout only looks up those three keys,
     * so an entry under any other id is not drawn, but it still adds to the count passed to
     * createButtonBar.
     */
    public HashMap<Integer, ButtonEntry> buttons = new HashMap<Integer, HoloAlertDialog.ButtonEntry>();

    /**
     * -1 means no preselected row. Any other value makes makeContentView put the list in
     * single-choice mode and check that row, which keeps the dialog open on button and row clicks.
     */
    public int selectedItemIndex = -1;

    /**
     * Assigned at the start of each makeContentView and null before the first one, so
     * makeBtnTextView and buildButtonsLayout depend on running after that assignment.
     */
    public NDChartTheme skin;
    public ButtonOrder buttonOrder = ButtonOrder.FIRST_POSITIVE;

    public Context getDialogContext() {
		return context;
	}

	public View innerView;
    public Context context;

    public HoloAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public HoloAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

	public HoloAlertDialog(Context context) {
        // Each constructor stores the context field, which makeContentView and the button
        // views are created with.
        super(context, R.style.Theme_Dialog);
        this.context = context;
    }

    /**
     * 该方法是回调函数，根据返回值，可以决定点击当前按钮后是否关闭对话框。子类可以覆盖该方法。
     */
    public boolean canDismissOnClickedButton(
            DialogInterface dialog, int buttonId) {

        // The default lets every button close the dialog. An override that returns false keeps the
        // dialog open, and because makeBtnTextView then returns early, that button's listener is
        // not called either.
        return true;
    }

    public void addButton(int buttonId, CharSequence text,
                          OnClickListener listener) {
        // The entry is only drawn when buildButtonsLayout next runs, at the next onStart or
        // refreshButtonsLayout.
        setButton(buttonId, text, listener);
    }

    public void addButton(int buttonId, int textId,
                          OnClickListener listener) {
        setButton(buttonId, getContext().getString(textId), listener);
    }

    /**
     * Each button present is added with width 0 and weight 1, so the buttons share the bar
     * equally; for example, two buttons each take half. FIRST_NEGATIVE orders them negative,
     * neutral, positive. The params passed to addView take the place of those set in
     * makeBtnTextView, so buttons fill the bar's height. The btnsHolder id is what
     * changeButtonText searches for.
     */
    public IcsLinearLayout buildButtonsLayout() {
        IcsLinearLayout layout = ViewStyles.createButtonBar(context, skin, buttons.size());
        layout.setId(R.id.btnsHolder);

        switch (buttonOrder) {
            case FIRST_POSITIVE: //按照positive、negative、netral的顺序显示重要性。
                if (buttons.get(DialogInterface.BUTTON_POSITIVE) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_POSITIVE)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                if (buttons.get(DialogInterface.BUTTON_NEGATIVE) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_NEGATIVE)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }

                if (buttons.get(DialogInterface.BUTTON_NEUTRAL) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_NEUTRAL)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                break;
            case FIRST_NEGATIVE:
                if (buttons.get(DialogInterface.BUTTON_NEGATIVE) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_NEGATIVE)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                if (buttons.get(DialogInterface.BUTTON_NEUTRAL) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_NEUTRAL)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                if (buttons.get(DialogInterface.BUTTON_POSITIVE) != null) {
                    layout.addView(makeBtnTextView(buttons.get(DialogInterface.BUTTON_POSITIVE)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                break;
        }
        return layout;
    }

    /**
     * Makes one button as a centered two-line TextView colored from skin, which makeContentView
     * must already have set.
     */
    private TextView makeBtnTextView(final ButtonEntry entry) {
        TextView btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(16);
        btn.setBackgroundDrawable(ViewStyles.createStateDrawable(skin.getColorSelectedState()));

        btn.setText(entry.text);
        btn.setTextColor(skin.getNormalFontColor());
        btn.setLines(2);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is looked up at click time, so the rule follows the list's current
                // choice mode rather than its mode when the button was built.
                ListView listView = (ListView) HoloAlertDialog.this.findViewById(R.id.list);
                if (listView != null && (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE || listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE)) {
                    // choice lists keep the dialog open
                } else {

                    // When the hook vetoes, the method returns before reaching the listener, so
                    // the click has no effect at all.
                    if (!canDismissOnClickedButton(HoloAlertDialog.this, entry.buttonId)) {

                        return;
                    }
                    HoloAlertDialog.this.dismiss();
                }
                // In choice mode the listener runs with the dialog still showing. Otherwise it
                // runs after dismiss has been called.
                if (entry.listener != null) {
                    entry.listener.onClick(HoloAlertDialog.this, entry.buttonId);
                }

            }
        });
        // 48dp converted to pixels with AppConfig2.density, for example 96 px at density 2.0.
        btn.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                (int) (48 * AppConfig2.density), 1));


        // DialogInterface button ids are negative (-1 positive, -2 negative, -3 neutral). Taking
        // the absolute value gives the positive view ids 1, 2 and 3, which changeButtonText looks
        // up.
        btn.setId(Math.abs(entry.buttonId));
        return btn;
    }

    /**
     * Stores the new text so the next build uses it. If the panel has been built, it also sets the
     * text on the live button found by the same absolute id. The cast expects a view with that id
     * inside the button holder.
     */
    public void changeButtonText(int buttonId, CharSequence text) {
        ButtonEntry entry = buttons.get(buttonId);
        if (entry != null) {
            entry.text = text;
            if (parentPanel != null) {
                View holder = parentPanel.findViewById(R.id.btnsHolder);
                if (holder != null) {
                    ((TextView) holder.findViewById(Math.abs(buttonId))).setText(text);
                }
            }
        }
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View getInnerView() {
        return innerView;
    }

    public DialogInterface.OnClickListener getListItemListener() {
        return listItemListener;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Called on every onStart, so it inflates a new parentPanel each time and reads every field as
     * it is at that moment. Values changed through setters while the dialog is showing appear the
     * next time it starts.
     */
    public ViewGroup makeContentView() {

        skin = ChartView.getTheme();

        // A fallback theme named Black, used when ChartView has no theme, so later skin calls
        // never see null.
        if (skin == null) {
            skin = new NDChartTheme("Black",
                    Color.parseColor("#0E0E0E"), Color.parseColor("#FFFFFF"),
                    Color.parseColor("#141414"), Color.parseColor("#171717"),
                    Color.parseColor("#eeeeee"), Color.parseColor("#aaaaaa"));
        }

        parentPanel = (LinearLayout) View.inflate(context, R.layout.alert_dialog_holo, null);
        parentPanel.setBackgroundColor(skin.getActionBarColor());

        // The title bar is hidden only when neither a title nor an icon is set. An icon alone
        // still shows the bar, with the alt_name string as its text.
        if ((title == null && titleId == 0) && (icon == null && iconRes == 0)) {
            View topPanel = parentPanel.findViewById(R.id.topPanel);
            topPanel.setVisibility(View.GONE);
        } else {
            View line = parentPanel.findViewById(R.id.titleDivider);
            line.setBackgroundColor(skin.getActionBarSeparatorColor());
            line.setVisibility(View.VISIBLE);

            TextView titleView = (TextView) parentPanel.findViewById(R.id.alertTitle);
            titleView.setTextColor(skin.getNormalFontColor());
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            if (this.title != null) {
                titleView.setText(title);
            } else if (this.titleId != 0) {
                titleView.setText(titleId);
            } else {
                titleView.setText(R.string.alt_name);
            }

            ImageView imageView = (ImageView) parentPanel.findViewById(R.id.icon);

            if (this.icon != null) {
                imageView.setImageDrawable(this.icon);
            }

            // Applied after the drawable, so when both icon and iconRes are set, the resource
            // wins.
            if (this.iconRes != 0) {
                imageView.setImageResource(iconRes);
            }
        }

        // The content panel is colored only when at least one content source exists. Each source
        // is set up on its own, so a message, custom view, list and web page can appear together.
        if (message != null || innerView != null || adapter != null || announcementUrl != null) {
            LinearLayout content = (LinearLayout) parentPanel.findViewById(R.id.contentPanel);
            content.setBackgroundColor(skin.getBackgroundColor());

            if (message != null) {
                TextView msg = (TextView) content.findViewById(R.id.message);
                msg.setTextColor(skin.getNormalFontColor());
                msg.setText(message);
            }else{
                // Without a message, the scroll view that holds it is hidden so it takes no space.
                parentPanel.findViewById(R.id.scrollView).setVisibility(View.GONE);
            }

            if (innerView != null) {
                // innerView is added again on each makeContentView and may still be attached to
                // the panel from the previous start. ViewGroup.addView throws
                // IllegalStateException for a view that already has a parent, so it is detached
                // first.
                if (innerView.getParent() != null) {
                    ((ViewGroup) innerView.getParent()).removeView(innerView);
                }

                content.addView(innerView);
            }

            if (adapter != null) {
                final ListView listView = (ListView) content.findViewById(R.id.list);
                // WRAP_CONTENT height lets the list grow with its rows, while setMinimumHeight
                // below keeps it at least 220dp, or 440 px at density 2.0.
                listView.setLayoutParams(new LinearLayout.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));


                if (selectedItemIndex != -1) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(selectedItemIndex, true);
                }
                listView.setMinimumHeight((int) (220 * AppConfig2.density));
                listView.setVisibility(View.VISIBLE);

                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Choice mode is read on each click, so rows follow the same keep-open
                        // rule as buttons. The listener gets the row position as its which
                        // argument.
                        if (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE || listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                            // choice lists keep the dialog open
                        } else {
                            HoloAlertDialog.this.dismiss();
                        }

                        if (listItemListener != null) {
                            listItemListener.onClick(HoloAlertDialog.this, position);
                        }
                    }

                });

                Resources resources = getContext().getResources();
                listView.setBackgroundColor(resources.getColor(R.color.backWhite));
                listView.setCacheColorHint(getContext().getResources().getColor(R.color.backWhite));

                // default icon for list dialogs
                if (icon == null && iconRes == 0) {
                    // Assigned after the title panel has been filled in, so this value is read by
                    // the next makeContentView, not this one.
                    iconRes = R.drawable.expander_ic_minimized;
                }

                if (selectedItemIndex != -1) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(selectedItemIndex, true);
                }

                // A ColorArrayAdapter built on the platform single-choice row layout also gets
                // single-choice mode, even with no preselected row.
                if (adapter instanceof ColorArrayAdapter
                        && ((ColorArrayAdapter) adapter).getResourceId() == android.R.layout.simple_list_item_single_choice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                }
            }

            // Loads the page into the layout's WebView and enables JavaScript so the script call
            // in onPageFinished can run.
            if (announcementUrl != null) {
                announcementView = (WebView) content.findViewById(R.id.announcement);
                announcementView.setVisibility(View.VISIBLE);
                announcementView.loadUrl(announcementUrl);
                announcementView.getSettings().setJavaScriptEnabled(true);
                announcementView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Passes the page the current theme name read from ChartView when loading
                        // finishes, or the fallback skin's name when ChartView has no theme.
                        NDChartTheme theme = ChartView.getTheme();
                        view.loadUrl("javascript:changeSkin(\"" + (theme != null ? theme.getName() : skin.getName()) + "\")");
                    }
                });
            }
        }

        // The divider and button bar are added only when at least one button entry exists. The bar
        // is appended as the last child of parentPanel.
        if (buttons.size() > 0) {
            View line = parentPanel.findViewById(R.id.bottomDivider);
            line.setBackgroundColor(skin.getActionBarSeparatorColor());
            line.setVisibility(View.VISIBLE);

            parentPanel.addView(buildButtonsLayout());
        }

        return parentPanel;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Content is rebuilt here, so every start uses the current fields and theme. The
        // cancelable flag is applied from the stored value because the overridden setCancelable
        // only records it. Touches outside the dialog always cancel it.
        super.setContentView(makeContentView());
        super.setCanceledOnTouchOutside(true);
        super.setCancelable(isCancelable);
    }

    /**
     * Needs parentPanel to exist, which means after the first onStart. It appends a bar built from
     * the current button map.
     */
    public void refreshButtonsLayout() {
        View view = parentPanel.findViewWithTag("buttonsLayout");

        parentPanel.removeView(view);

        parentPanel.addView(buildButtonsLayout());
    }

    public void refreshList() {
        if (adapter != null) {
            // Only redraws rows from the current adapter. Replacing the items themselves is done
            // through resetItems.
            adapter.notifyDataSetChanged();
        }
    }

    public void removeButton(int which) {
        // Only changes the map. The bar on screen changes on the next build, such as
        // refreshButtonsLayout or onStart.
        buttons.remove(which);

    }

    public void replaceButton(int oldWhich, int which, CharSequence text,
                              OnClickListener listener) {
        // The old entry is removed before the new one is put, so replacing an id with itself
        // leaves one entry with the new text and listener.
        buttons.remove(Integer.valueOf(oldWhich));
        buttons.put(which, new ButtonEntry(which, text, listener));
    }

    /**
     * 使用新的items替换当前的items
     */
    public void resetItems(CharSequence[] items) {
        // Does nothing when no item listener was set. Otherwise it builds a new adapter through
        // setItems, reusing that listener, and sets it on the live list if the dialog has been
        // built.
        if (listItemListener != null) {
            setItems(items, listItemListener);

            ListView list = (ListView) findViewById(R.id.list);
            if (list != null) {
                list.setAdapter(adapter);
            }
        }
    }

    public void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }

    public void setButton(int buttonId, CharSequence text,
                          OnClickListener listener) {

        // Stores a ButtonEntry. Nothing is drawn until the next buildButtonsLayout.
        buttons.put(buttonId, new ButtonEntry(buttonId, text, listener));

    }

    public void setButtonOrder(ButtonOrder buttonOrder) {
        this.buttonOrder = buttonOrder;
    }

    @Override
    public void setCancelable(boolean flag) {
        // Only records the flag. onStart passes it to Dialog.setCancelable, so a call made after
        // the dialog has started takes effect on the next start.
        isCancelable = flag;

    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public HoloAlertDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public void setItems(CharSequence[] items, final OnClickListener listener) {

        // The new ColorArrayAdapter reuses the row layout of the current ColorArrayAdapter, so a
        // single-choice layout stays single choice across item changes. Any other adapter, or
        // none, gives plain simple_list_item_1 rows.
        setSingleChoiceItems(adapter != null && adapter instanceof ColorArrayAdapter ?
                        new ColorArrayAdapter(context, ((ColorArrayAdapter) adapter).getResourceId(), items) :
                        new ColorArrayAdapter(context, android.R.layout.simple_list_item_1, items),
                listener);

    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setSelectedItem(int itemIndex) {
        // Live rows are checked only when a selection already existed, since only then was the
        // list put in single-choice mode. For example, starting from -1, calling with 3 only
        // stores 3 for the next makeContentView. Starting from 2, it also checks row 3 right away.
        if (selectedItemIndex != -1) {
            ListView list = (ListView) findViewById(R.id.list);
            if (list != null) {
                list.setItemChecked(itemIndex, true);
            }
        }

        this.selectedItemIndex = itemIndex;
    }

    /**
     * Unlike setSelectedItem, it never touches the live list, and it returns this so calls can be
     * chained.
     */
    public HoloAlertDialog setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;

        return this;
    }

    /**
     * Any BaseAdapter is accepted. The list only becomes single choice through selectedItemIndex
     * or through a ColorArrayAdapter on the single-choice layout.
     */
    public void setSingleChoiceItems(BaseAdapter adapter,
                                     final OnClickListener listener) {
        this.adapter = adapter;
        this.listItemListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to only store the text. In makeContentView a non-null title
        // takes precedence over titleId.
        this.title = title;
    }

    public void setView(View view) {
        this.innerView = view;

    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }

    @Override
    public void setTitle(int id) {
        this.titleId = id;
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
                        int viewSpacingRight, int viewSpacingBottom) {
        setView(view);

        // The margins are carried on new layout params set on innerView. The view itself is added
        // to the content panel later, in makeContentView.
        if (innerView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.bottomMargin = viewSpacingBottom;
            params.leftMargin = viewSpacingLeft;
            params.rightMargin = viewSpacingRight;
            params.topMargin = viewSpacingTop;
            innerView.setLayoutParams(params);
        }

    }

    /**
     * Holds a button's id, label and listener. The text is mutable so changeButtonText can update
     * it before a rebuild.
     */
    public class ButtonEntry {
        public int buttonId;
        public CharSequence text;
        public DialogInterface.OnClickListener listener;

        public ButtonEntry(int buttonId, CharSequence text,
                           DialogInterface.OnClickListener listener) {

            this.buttonId = buttonId;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Under FIRST_POSITIVE the neutral button sits last. Under FIRST_NEGATIVE it sits in the
     * middle.
     */
    public enum ButtonOrder {
        FIRST_POSITIVE, FIRST_NEGATIVE
    }
}
