/*
 * Edits one drawn chart item through the host ChartView's point selector: its line type, its
 * color, deleting it, copying it and, for Fibonacci items, a settings popup. onCreateView inflates
 * the layout, has each create method store a click listener in its field before attaching it, then
 * shows the passed item's color and type icon through bindLine. The click actions work on what the
 * selector currently holds as selected (the type and settings actions fall back to its pending
 * item), not on the line field, and each action ends with host.refresh() to redraw. Done reports a
 * selected chart object named by the line's caption to the host listener, and both Done and Cancel
 * dismiss.
 */
package app.chart.async;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.colorpicker.ColorPickerDialog;
import app.colorpicker.ColorPickerDialog.Listener;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.menu.popup.SimplePopupMenu;
import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;
import app.chart.ChartItem;
import app.chart.plot.ChartView;
import app.chart.indicator.ui.ChartSettingsView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFibonacciObject;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.List;

public class LineEditDialog extends DialogFragment {
    public Context context;
    public ChartView host;
    /**
     * The item passed in; only bindLine and the Done caption read it, while the buttons act on the
     * selector's items.
     */
    public ChartItem line;
    public RoundedRectView lineColorButton;
    public ImageView lineTypeButton;
    /**
     * Assigned a new menu on every click of the type button.
     */
    public ListPopupMenu lineTypePopup;

    /**
     * Decides whether the settings button is shown and whether Done reports a Fibonacci or a
     * trend-line object.
     */
    public boolean fibonacci;

    public OnClickListener lineTypeClickListener;
    public OnClickListener fiboSettingsClickListener;
    public OnClickListener lineColorClickListener;
    public OnClickListener deleteClickListener;
    public OnClickListener copyClickListener;
    /**
     * Kept so that a later click closes the earlier settings popup before opening a new one.
     */
    public SimplePopupMenu fiboSettingsPopup;

    public LineEditDialog(Context context, ChartView host, ChartItem line, boolean fibo) {
        this.context = context;
        this.host = host;
        this.line = line;
        this.fibonacci = fibo;

        // Makes the fragment display as a dialog window, which the getDialog() call in
        // onCreateView relies on.
        setShowsDialog(true);
    }

    /**
     * Used by the system when it recreates the fragment after a rotation or a process restore. The
     * chart and its line are not kept across that, so onCreate closes the recreated dialog.
     */
    public LineEditDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is set only by the four-argument constructor.
        if (host == null) {
            dismiss();
        }
    }

    /**
     * Builds the color button's listener: the picker opens on the selected item's color, or on the
     * theme's default line color when nothing is selected; a picked color is applied to the
     * selected item, redrawn and shown on the swatch, and cancelling changes nothing.
     */
    public final void createLineColorListener() {
        lineColorClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = host.getPointSelector().getSelectedPoint() != null ? host.getPointSelector().getSelectedPoint().getColor() :
                        host.getChartContext().getTheme().getDefaultLineColor();

                new ColorPickerDialog(getContext(), color, new Listener() {
                    @Override
                    public void onColorPicked(ColorPickerDialog d, int color) {
                        host.getPointSelector().setSelectedPointStyle(color);
                        host.refresh();
                        lineColorButton.setColor(color);
                    }

                    @Override
                    public void onCancelled(ColorPickerDialog d) {

                    }
                }).show();
            }
        };
    }

    /**
     * Stores the delete listener; onCreateView attaches it to the delete icon.
     */
    public final void createDeleteListener() {
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector removes its selected item, and the dialog then closes.
                host.getPointSelector().removeSelectedPoint();
                host.refresh();
                dismiss();
            }
        };
    }

    /**
     * Builds the listener for the Fibonacci settings button: it resolves the item as the selected
     * one, else the pending one, and does nothing when both are null.
     */
    public final void createFiboSettingsListener() {
        fiboSettingsClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartItem line = host.getPointSelector().getSelectedPoint();
                if (line == null)
                    line = host.getPointSelector().getPendingPoint();
                if (line == null)
                    return;

                // Closing the earlier popup keeps at most one settings popup open.
                if (fiboSettingsPopup != null)
                    fiboSettingsPopup.dismiss();

                fiboSettingsPopup = new SimplePopupMenu(getContext(), v);

                // The settings view is built for the resolved item and sized to 150 by 300
                // density-independent units, for example 300 by 600 pixels at density 2.
                ScrollView content = new ChartSettingsView(getContext(), line, host).createSettingsView();
                content.setLayoutParams(new ViewGroup.LayoutParams((int) (150 * AppConfig2.density),
                        (int) (300 * AppConfig2.density)));

                fiboSettingsPopup.setContentView(content);
                // Redrawing on dismiss makes settings edited in the popup appear on the chart.
                fiboSettingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        host.refresh();
                    }
                });
                fiboSettingsPopup.showAt(false);
            }
        };
    }

    /**
     * Builds the type listener: it resolves the item the same way as the settings listener, works
     * out which series holds it, and shows a menu with one entry per allowed type.
     */
    public final void createLineTypeListener() {
        lineTypeClickListener = new OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ChartItem line = host.getPointSelector().getSelectedPoint();
                if (line == null)
                    line = host.getPointSelector().getPendingPoint();
                if (line == null)
                    return;

                // Find the series key the line belongs to
                int seriesKey = 0;
                // seriesKey stays 0 when the line is in no list, the same result as for key 0. pos
                // counts from 1, and a miss leaves it at size + 1 (for example 4 for three items),
                // so only a hit stops the outer loop.
                for (int t :  host.getShapes().keySet()) {
                    // Keys come from host.getShapes() but the lists come from the selector's
                    // pointsBySeries, so a key with no list there is skipped.
                    List<ChartItem> items = host.getPointSelector().pointsBySeries.get(t);
                    if (items == null) continue;

                    int pos = 1;
                    for (ChartItem i : items) {
                        if (i == line) {
                            seriesKey = t;
                            break;
                        }
                        ++pos;
                    }

                    if (pos <= items.size())
                        break;
                }

                lineTypePopup = new ListPopupMenu(getContext(), clickedView);

                List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
                // For example, an item found under key 2 is offered only types 4 and 3, while an
                // item on key 0 of a chart with bars is offered all five.
                int[] types = null;

                // All line types are offered only for lines on the main series
                if (host.getChartData().getBarCount() == 0 || seriesKey != 0)
                    types = new int[]{4, 3};
                else
                    types = new int[]{4, 3, 1, 0, 11};

                // The current time scale goes into each sample item, which is used only for its
                // caption and type.
                int period = host.getTimeScale();

                for (int i = 0; i < types.length; i++) {
                    final ChartItem item = new ChartItem(types[i], period);

                    // The fourth argument is true only for the entry whose type equals the
                    // resolved item's type.
                    MenuItem2 menuItem = new MenuItem2(item.getCaption(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every offered type has a case here, so the button icon always
                            // changes to match the chosen entry before setSelectedPointValue gives
                            // the selected item its new type.
                            switch (item.getType()) {
                                case 4:
                                    tintIcon(lineTypeButton, R.drawable.ic_tb_freehand_normal);
                                    break;
                                case 3:
                                    tintIcon(lineTypeButton, R.drawable.ic_tb_closef_normal);
                                    break;
                                case 11:
                                    tintIcon(lineTypeButton, R.drawable.ic_tb_horizontalfh_normal);
                                    break;
                                case 0:
                                    tintIcon(lineTypeButton, R.drawable.ic_tb_low_normal);
                                    break;
                                case 1:
                                    tintIcon(lineTypeButton, R.drawable.ic_tb_high_normal);
                                    break;
                            }

                            host.getPointSelector().setSelectedPointValue(item.getType());
                            host.refresh();
                        }
                    }, false, line.getType() == item.getType(), 0);

                    menuItems.add(menuItem);
                }

                // All entries go into a single group 0.
                lineTypePopup.addGroup(menuItems, 0);

                lineTypePopup.showAt(false);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HoloAlertDialog dlg = new HoloAlertDialog(context);
        RelativeLayout content = (RelativeLayout) inf.inflate(R.layout.edit_line_dialog, null, false);

        // The content is 250 density-independent units wide, for example 375 pixels at density
        // 1.5, and fills the parent's height.
        content.setLayoutParams(new ViewGroup.LayoutParams((int) (AppConfig2.density * 250f), ViewGroup.LayoutParams.MATCH_PARENT));

        TextView label = (TextView) content.findViewById(R.id.lineTypeLabel);
        label.setText("Line type");

        lineTypeButton = (ImageView) content.findViewById(R.id.lineTypeBtn);

        createLineTypeListener();
        lineTypeButton.setOnClickListener(lineTypeClickListener);

        label = (TextView) content.findViewById(R.id.lineColorLabel);
        label.setText("Line Color");

        lineColorButton = (RoundedRectView) content.findViewById(R.id.lineColorBtn);

        // The theme's selected-state color becomes the swatch's state background.
        int selectedColor = host.getChartContext().getTheme().getColorSelectedState();
        lineColorButton.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedColor));

        createLineColorListener();
        lineColorButton.setOnClickListener(lineColorClickListener);

        // bindLine writes to both lineColorButton and lineTypeButton, so it must come after both
        // lookups.
        bindLine(line);

        label = (TextView) content.findViewById(R.id.deleteLineLabel);
        label.setText("Delete line");

        ImageView deleteBtn = (ImageView) content.findViewById(R.id.deleteLineBtn);
        tintIcon(deleteBtn, R.drawable.ic_action_discard);

        createDeleteListener();
        deleteBtn.setOnClickListener(deleteClickListener);

        label = (TextView) content.findViewById(R.id.copyLineLabel);
        label.setText("Copy line");

        ImageView copyBtn = (ImageView) content.findViewById(R.id.copyLineBtn);
        tintIcon(copyBtn, R.drawable.ic_action_copy);

        createCopyListener();
        copyBtn.setOnClickListener(copyClickListener);

        // The settings button is made visible and wired only for Fibonacci items; otherwise it
        // keeps the layout's visibility.
        if (fibonacci) {
            ImageView fiboSettingsBtn = (ImageView) content.findViewById(R.id.fiboSettingsBtn);
            fiboSettingsBtn.setVisibility(View.VISIBLE);
            tintIcon(fiboSettingsBtn, R.drawable.ic_tb_settings_normal);

            createFiboSettingsListener();
            fiboSettingsBtn.setOnClickListener(fiboSettingsClickListener);
        }

        dlg.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a host listener Done only dismisses; otherwise it sends a new object
                // named by the line field's caption, marked selected, with null as the first
                // argument.
                NDChartListener l = host.getListener();
                if (l != null) {
                    NDChartObject co;
                    if (fibonacci)
                        co = new NDChartFibonacciObject(line.getCaption());
                    else
                        co = new NDChartTrendLineObject(line.getCaption());

                    co.setSelected(true);
                    l.onFinishEditingObject(null, co);
                }
                dismiss();
            }
        });
        dlg.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        dlg.setView(content);
        dlg.setTitle("Edit line");

        // Window features must be requested before the window gets content, which the fragment
        // sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dlg.makeContentView();
    }

    /**
     * Shows a line's color on the swatch and its type icon on the type button, so both buttons
     * must already be found. Types 2 and 3 share one icon, 5 and 11 share another, and any type
     * not listed, such as 4, keeps the freehand default.
     */
    public void bindLine(ChartItem line) {
        lineColorButton.setColor(line.getColor());

        int icon = R.drawable.ic_tb_freehand_normal;
        switch (line.getType()) {
            case 0:
                icon = R.drawable.ic_tb_low_normal;
                break;
            case 1:
                icon = R.drawable.ic_tb_high_normal;
                break;
            case 2:
            case 3:
                icon = R.drawable.ic_tb_closef_normal;
                break;
            case 5:
            case 11:
                icon = R.drawable.ic_tb_horizontalfh_normal;
                break;
        }

        tintIcon(lineTypeButton, icon);
    }

    public final void createCopyListener() {
        copyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the selector's selected item. When there is none, only the redraw
                // happens, and the dialog stays open.
                int period = host.getTimeScale();
                // The copy is built for the current time scale; a null result leaves nothing to
                // change before the redraw.
                ChartItem item = host.getPointSelector().clonePoint(period);
                if (item != null)
                    item.setWidth(0);

                host.refresh();
            }
        };
    }

    /**
     * Sets an icon using the theme's action-bar icon color and selected-state color, so host must
     * be set.
     */
    public final void tintIcon(ImageView iv, int icon) {
        ViewStyles.setIconBackground(iv, icon, host.getChartContext().getTheme().getActionBarIconColor(),
                host.getChartContext().getTheme().getColorSelectedState());
    }
}
