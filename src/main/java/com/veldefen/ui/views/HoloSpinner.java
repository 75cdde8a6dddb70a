/*
 * Builds spinners whose background follows the current chart theme and whose choices open in a
 * popup menu when touched. Every constructor applies the themed background, except inside a layout
 * editor. createAdapter chooses a row layout by alignment and ties each row's enabled state to the
 * owning spinner. setUpSpinner creates the spinner if needed, installs that adapter and the
 * caller's listener, and opens the popup on touch release, where picking an entry calls
 * setSelection.
 */
package com.veldefen.ui.views;

import app.chart.study.AppConfig2;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;

import java.util.ArrayList;
import java.util.List;

public class HoloSpinner extends Spinner {
    public enum SpinnerAlignment {
        LEFT, RIGHT, CENTER
    }

    public Context context;

    public HoloSpinner(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) applyThemeBackground();
    }

    public HoloSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) applyThemeBackground();
    }

    public HoloSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) applyThemeBackground();
    }

    public HoloSpinner(Context context, int style) {
        super(context);
        this.context = context;
        if (!isInEditMode()) applyThemeBackground();
    }

    /**
     * Looks up a drawable named from the lower-cased theme name plus a dark or light suffix, e.g.
     * a dark theme named Night gives night_spinner_background_holo_dark. When getIdentifier finds
     * none it returns 0, and the bundled drawable of that shade is used instead. A null theme
     * counts as dark.
     */
    public final void applyThemeBackground() {
        NDChartTheme theme = ChartView.getTheme();
        int resId = 0;
        if (theme == null || theme.isDarkTheme()) {
            // Without a theme there is no themed drawable name to look up
            resId = theme == null ? 0 : AppConfig2.resources.getIdentifier(theme.getName().toLowerCase() + "_spinner_background_holo_dark", "drawable", getContext().getPackageName());
            if (resId == 0) resId = R.drawable.spinner_background_holo_dark;
        } else {
            resId = AppConfig2.resources.getIdentifier(theme.getName().toLowerCase() + "_spinner_background_holo_light", "drawable", getContext().getPackageName());
            if (resId == 0) resId = R.drawable.spinner_background_holo_light;
        }
        setBackgroundResource(resId);
    }

    @Override
    public int getBaseline() {
        // With no adapter there is no row to take a baseline from, so a fixed 25 dp converted to
        // pixels is returned, e.g. 50 px at density 2.
        if (getAdapter() == null) return (int) (25 * getResources().getDisplayMetrics().density); // default height
        return super.getBaseline();
    }

    /**
     * The alignment chooses both the row layout and the id of the text view inside it, and the two
     * must match. Any value other than LEFT or RIGHT, null included, gets the centered layout.
     */
    public static ArrayAdapter createAdapter(Context context, List<?> items, SpinnerAlignment alignment, final HoloSpinner spinner) {
        int resourceId;
        final int textId;

        if (alignment == SpinnerAlignment.LEFT) {
            resourceId = R.layout.spinner_item;
            textId = android.R.id.text1;
        } else if (alignment == SpinnerAlignment.RIGHT) {
            resourceId = R.layout.spinner_item_right;
            textId = R.id.textRight1;
        } else {
            resourceId = R.layout.spinner_item_center;
            textId = R.id.textCenter1;
        }
        ArrayAdapter adapter = new ArrayAdapter(context, resourceId, textId, items) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                View itemView = super.getDropDownView(position, convertView, parent);
                ((TextView)itemView.findViewById(textId)).setText(getItem(position).toString());
                return itemView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Rows look disabled while the spinner is disabled, and isEnabled below makes
                // every position unselectable at the same time.
                view.setEnabled(spinner.isEnabled());
                return view;
            }

            @Override
            public boolean isEnabled(int i) {
                return spinner.isEnabled();
            }
        };
        return adapter;
    }

    /**
     * A null spinnerView gets a new spinner built from context, and a selection of -1 leaves the
     * selection as it is.
     */
    public static HoloSpinner setUpSpinner(Context context, final List<?> items, final OnItemSelectedListener listener, HoloSpinner spinnerView, int selection, final SpinnerAlignment alignment) {
        if (spinnerView == null) spinnerView = new HoloSpinner(context);
        final HoloSpinner spinnerRef = spinnerView;
        final ArrayAdapter adapter = createAdapter(context, items, alignment, spinnerRef);
        spinnerView.setAdapter(adapter);
        spinnerView.setOnItemSelectedListener(listener);
        spinnerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                // A listener that also implements View.OnTouchListener sees every touch first, and
                // its return value is ignored.
                if (listener instanceof OnTouchListener)
                    ((OnTouchListener)listener).onTouch(view, event);

                // Consuming the down event keeps the up event coming to this handler, and the
                // pressed state shows feedback in the meantime.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setPressed(true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setPressed(false);
                    // Show the items in a popup menu instead of the native dropdown
                    final List<MenuItem2> popupItems = new ArrayList<MenuItem2>();
                    int count = 0;
                    // One entry is made per item in list order, so the entry index equals the
                    // adapter position. The last constructor argument is true only for the
                    // currently selected position.
                    for (Object type :  items) {
                        final int itemIndex = count;
                        String title = type.toString();
                        popupItems.add(new MenuItem2(title, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spinnerRef.setSelection(itemIndex);
                            }
                        }, false, spinnerRef.getSelectedItemPosition() == count));
                        count += 1;
                    }

                    final ListPopupMenu popup = new ListPopupMenu(context, view);
                    popup.setFixedWidth(true);
                    popup.addGroup(popupItems, 0);
                    popup.show();

                    return true;
                }
                return false;
            }
        });

        final int selectionLocal = selection;
        if (selectionLocal != -1) {
            // The initial selection is posted to the main handler and applied 100 ms later.
            AppConfig2.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run () {
                    spinnerRef.setSelection(selectionLocal);
                }
            }, 100);
        }
        return spinnerView;
    }

}
