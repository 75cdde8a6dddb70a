/*
 * Edits an overlay study on the host ChartView: its chart type through a ChartSelector, its color,
 * and removing it from the chart data. onCreateView inflates the layout, shows the renderer's
 * color on the swatch and tints the type and delete icons, then createListeners attaches the color
 * and delete listeners and builds the type selector. Each edit ends with host.refresh() to redraw,
 * and Done reports a selected overlay object named by the study name to the host listener before
 * dismissing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.chart.config.ChartDefaults;
import app.colorpicker.ColorPickerDialog;
import app.colorpicker.ColorPickerDialog.Listener;
import app.chart.study.AppConfig2;
import app.chart.study.ChartSelector;
import app.ui.widgets.ViewStyles;
import app.chart.plot.ChartView;
import app.chart.plot.PlotBuilder;
import chart.style.Tick;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOverlayObject;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.RoundedRectView;

public class OverlayEditDialog extends DialogFragment {
    public Context context;
    public ChartView host;
    public PlotBuilder overlay;
    public ImageView typeButton;
    public RoundedRectView colorButton;
    /**
     * Theme colors read once in the constructor from ChartView's static theme and reused for both
     * icons.
     */
    public int iconColor, selectedColor;

    public ImageView deleteButton;

    /**
     * Passed unchanged to the ChartSelector.
     */
    public boolean restrictTypes;

    public OnClickListener colorClickListener;
    public OnClickListener deleteClickListener;

    public OverlayEditDialog(Context context, ChartView host, PlotBuilder overlay, boolean restrictChartTypes) {
        iconColor = ChartView.getTheme().getActionBarIconColor();
        selectedColor = ChartView.getTheme().getColorSelectedState();

        this.context = context;
        this.host = host;
        this.overlay = overlay;
        restrictTypes = restrictChartTypes;

        setShowsDialog(true);
    }

    /**
     * Used by the system when it recreates the fragment after a rotation or a process restore. The
     * chart and its overlay are not kept across that, so onCreate closes the recreated dialog.
     */
    public OverlayEditDialog() {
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
     * Creates the selector anchored on typeButton over ChartDefaults.CHART_TYPES; a chosen type's
     * ordinal goes to selectChartType and the chart is redrawn, and the selector gets the overlay
     * study's class as its target.
     */
    public final void showTypePicker() {
        new ChartSelector(getContext(), typeButton, ChartDefaults.CHART_TYPES, restrictTypes) {
            @Override
            public void onTypeSelected(NDChartType type) {
                selectChartType(type.ordinal());
                host.refresh();
            }

            @Override
            public Class<?> getTargetClass() {
                return overlay.getStudy().getClass();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HoloAlertDialog dlg = new HoloAlertDialog(context);
        RelativeLayout content = (RelativeLayout) inf.inflate(R.layout.edit_overlay_dialog, null, false);

        content.setLayoutParams(new ViewGroup.LayoutParams((int) (AppConfig2.density * 250f), ViewGroup.LayoutParams.MATCH_PARENT));

        TextView label = (TextView) content.findViewById(R.id.instrumentTypeLabel);
        label.setText("Instrument type");

        typeButton = (ImageView) content.findViewById(R.id.instrumentTypeBtn);

        label = (TextView) content.findViewById(R.id.instrumentColorLabel);
        label.setText("Instrument color");

        colorButton = (RoundedRectView) content.findViewById(R.id.instrumentColorBtn);

        label = (TextView) content.findViewById(R.id.deleteInstrumentLabel);
        label.setText("Delete Instrument");

        deleteButton = (ImageView) content.findViewById(R.id.deleteInstrumentBtn);

        // The swatch starts from the renderer's getColor(), while the color picker later starts
        // from the value of the renderer's first entry.
        int color = overlay.getStudy().getRenderer().getColor();
        colorButton.setColor(color);

        ViewStyles.setIconBackground(typeButton, R.drawable.ic_tb_linechart_normal, iconColor, selectedColor);
        ViewStyles.setIconBackground(deleteButton, R.drawable.ic_action_discard, iconColor, selectedColor);

        // createListeners sets listeners on colorButton and deleteButton, so it must run after
        // both are found.
        createListeners();

        dlg.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a host listener Done only dismisses; otherwise it sends a new overlay
                // object named by the study name and marked selected.
                NDChartListener l = host.getListener();
                if (l != null) {
                    NDChartObject co;
                    co = new NDChartOverlayObject(overlay.getStudyName());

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
        dlg.setTitle("Edit overlay");

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dlg.makeContentView();
    }

    public void createListeners() {
        colorClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the first renderer entry's value, or on the theme's default
                // line color when overlay is null.
                int color = overlay != null ? overlay.getStudy().getRenderer().getEntries()[0].getValue() :
                        ChartView.getTheme().getDefaultLineColor();

                new ColorPickerDialog(getContext(), color, new Listener() {
                    @Override
                    public void onColorPicked(ColorPickerDialog d, int color) {
                        // A picked color replaces all renderer entries with a single Tick of that
                        // color.
                        Tick t[] = new Tick[] {new Tick(color , null)};
                        overlay.getStudy().getRenderer().setEntries(t);

                        colorButton.setColor(color);

                        host.refresh();
                    }

                    @Override
                    public void onCancelled(ColorPickerDialog d) {

                    }
                }).show();
            }
        };

        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A MarketDataException from removal is only printed; the chart still redraws and
                // the dialog still closes.
                try {
                    host.getChartData().removeAndClose(overlay);
                } catch (MarketDataException e) {
                    e.printStackTrace();
                }

                host.refresh();
                dismiss();
            }
        };

        colorButton.setOnClickListener(colorClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        // The type selector is built once here, while the view is being created.
        showTypePicker();
    }
}
