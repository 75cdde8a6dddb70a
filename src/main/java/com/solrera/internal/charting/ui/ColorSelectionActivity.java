/*
 * Edits one IndicatorConfig: its periods, its standard deviation and up to three colors. The
 * config is read from the "indicator" intent extra, or from the saved-instance bundle after
 * recreation. onCreate binds the views, hides the period fields and color slots that the config's
 * type does not use, and fills the inputs. It then simulates a click on the remembered swatch, so
 * onClick highlights it and loads its color into the picker. Picker moves flow through
 * onColorChanged into the chosen swatch and colors[activeColorIndex]. On Add, the input is
 * validated, parsed values are written into the config, and the config is handed to
 * IndicatorManager, saved, and the screen closes.
 */
package com.solrera.internal.charting.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;
import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorSelectionActivity extends Activity implements View.OnClickListener, ColorPicker.OnColorChangedListener {

    /**
     * The config being edited. Colors are written into it live by onColorChanged, but period
     * fields are copied in only on Add. After Add, IndicatorManager holds this same object.
     */
    private IndicatorConfig indicatorConfig;
    private ImageView colorView1;
    private ImageView colorView2;
    private ImageView colorView3;
    private EditText period1Input;
    private EditText period2Input;
    private EditText period3Input;
    private LinearLayout period1Layout;
    private LinearLayout period2Layout;
    private LinearLayout period3Layout;
    private Button addButton;
    private Button backButton;

    ColorPicker colorPicker;
    /**
     * Stays null until onClick handles a swatch click; onColorChanged ignores picker events while
     * it is null.
     */
    ImageView selectedColorView = null;
    /**
     * Frames around the three swatches: the selected one gets a black background and the others
     * white, which acts as the selection marker.
     */
    LinearLayout colorBackground1;
    LinearLayout colorBackground2;
    LinearLayout colorBackground3;

    /**
     * Index into indicatorConfig.colors for the selected swatch, 0 to 2. It is kept across
     * recreation under "activeColorViewIndex" so the same swatch is reselected.
     */
    int activeColorIndex = 0;

    /**
     * Returns true only when every visible input is filled and in range. The blank check comes
     * first so the parseInt calls below never see an empty visible field. Hidden (INVISIBLE)
     * fields are skipped entirely, so Volume, which hides all three, always passes.
     */
    private boolean isInputValid() {
        boolean result = false;

        if ((period1Layout.getVisibility() == View.VISIBLE && period1Input.getText().toString().trim().length() == 0) ||
                (period2Layout.getVisibility() == View.VISIBLE && period2Input.getText().toString().trim().length() == 0) ||
                (period3Layout.getVisibility() == View.VISIBLE && period3Input.getText().toString().trim().length() == 0)) {

            return false;
        }

        // For Bollinger the second field holds the standard deviation, so its minimum is 1 while
        // the period's minimum is 2. Example: period "20", deviation "2" passes; period "1" fails.
        if (this.indicatorConfig.type == IndicatorType.BOLINGER) {
            if (Integer.parseInt(period1Input.getText().toString()) >= 2 && Integer.parseInt(period2Input.getText().toString()) >= 1) {
                result = true;
            }
        } else {

            // Each visible period must be at least 2, and the first failing field returns at once.
            // Example: MACD with 12, 26, 1 passes the first two checks and fails on the third.
            if (period1Layout.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt(period1Input.getText().toString()) < 2) {
                    result = false;
                    return result;
                }
            }

            if (period2Layout.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt(period2Input.getText().toString()) < 2) {
                    result = false;
                    return result;
                }
            }

            if (period3Layout.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt(period3Input.getText().toString()) < 2) {
                    result = false;
                    return result;
                }
            }

            // Reached only when every visible field is at least 2.
            result = true;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == this.addButton) {

            // Rejected input leaves the config untouched and keeps the screen open.
            if(!isInputValid()) {
                Toast.makeText(this, "Periyod değerleri enaz 2 olmalıdır.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Local alias of the same object, so the writes below land in this.indicatorConfig.
            IndicatorConfig indicatorConfig = this.indicatorConfig;
            // SMA, EMA and Bollinger are appended to the indicatorConfigs list, so several of each
            // can coexist. RSI, MACD and Volume instead replace the single bottomChartConfig.
            if (indicatorConfig.type == IndicatorType.SMA || indicatorConfig.type == IndicatorType.EMA) {
                indicatorConfig.periods[0] = Integer.parseInt(period1Input.getText().toString());
                IndicatorManager.getInstance().indicatorConfigs.add(this.indicatorConfig);
                IndicatorManager.getInstance().saveIndicatorConfigs(this);
            } else if (indicatorConfig.type == IndicatorType.BOLINGER) {
                indicatorConfig.periods[0] = Integer.parseInt(period1Input.getText().toString());
                // Parsed as a float and then truncated toward zero, e.g. "2" gives 2.
                indicatorConfig.standartDeviation = (int)Float.parseFloat(period2Input.getText().toString());
                IndicatorManager.getInstance().indicatorConfigs.add(this.indicatorConfig);
                IndicatorManager.getInstance().saveIndicatorConfigs(this);
            } else if (indicatorConfig.type == IndicatorType.RSI) {
                indicatorConfig.periods[0] = Integer.parseInt(period1Input.getText().toString());
                IndicatorManager.getInstance().bottomChartConfig = this.indicatorConfig;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            } else if (indicatorConfig.type == IndicatorType.MACD) {
                indicatorConfig.periods[0] = Integer.parseInt(period1Input.getText().toString());
                indicatorConfig.periods[1] = Integer.parseInt(period2Input.getText().toString());
                indicatorConfig.periods[2] = Integer.parseInt(period3Input.getText().toString());
                IndicatorManager.getInstance().bottomChartConfig = this.indicatorConfig;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            } else if (indicatorConfig.type == IndicatorType.VOLUME) {
                IndicatorManager.getInstance().bottomChartConfig = this.indicatorConfig;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            }
            // Closes after saving; IndicatorActivity rebuilds its views from IndicatorManager in
            // onResume.
            onBackPressed();

        } else if (v == this.backButton) {
            onBackPressed();
        } else if (v == this.colorView1) {
            // Each swatch branch records the selection, moves the black highlight onto its frame,
            // and loads the stored color into the picker so edits start from it.
            this.selectedColorView = this.colorView1;
            activeColorIndex = 0;

            colorBackground1.setBackgroundColor(Color.BLACK);
            colorBackground2.setBackgroundColor(Color.WHITE);
            colorBackground3.setBackgroundColor(Color.WHITE);
            colorPicker.setColor(indicatorConfig.colors[0]);
        } else if (v == this.colorView2) {
            this.selectedColorView = this.colorView2;
            activeColorIndex = 1;

            colorBackground1.setBackgroundColor(Color.WHITE);
            colorBackground2.setBackgroundColor(Color.BLACK);
            colorBackground3.setBackgroundColor(Color.WHITE);
            colorPicker.setColor(indicatorConfig.colors[1]);
        } else if (v == this.colorView3) {
            this.selectedColorView = this.colorView3;
            activeColorIndex = 2;

            colorBackground1.setBackgroundColor(Color.WHITE);
            colorBackground2.setBackgroundColor(Color.WHITE);
            colorBackground3.setBackgroundColor(Color.BLACK);
            colorPicker.setColor(indicatorConfig.colors[2]);
        }
    }

    @Override
    public void onColorChanged(int i) {

        if (this.selectedColorView == null) {
            return;
        }

        // Shows the picked color on the swatch and stores it in place in the config, before Add is
        // pressed.
        this.selectedColorView.setBackgroundColor(i);
        this.indicatorConfig.colors[activeColorIndex] = i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chart_color_selection);
        // Saved state wins over the intent extra, so color changes and the selected swatch survive
        // rotation instead of reverting to the caller's original config.
        if (savedInstanceState != null) {
            indicatorConfig = (IndicatorConfig) savedInstanceState.getSerializable("indicator");
            activeColorIndex = savedInstanceState.getInt("activeColorViewIndex", 0);
        } else {
            indicatorConfig = (IndicatorConfig) getIntent().getSerializableExtra("indicator");
        }

        this.colorView1 = (ImageView) this.findViewById(R.id.color1IV);
        this.colorView2 = (ImageView) this.findViewById(R.id.color2IV);
        this.colorView3 = (ImageView) this.findViewById(R.id.color3IV);

        this.period1Input = (EditText) this.findViewById(R.id.period1ET);
        this.period2Input = (EditText) this.findViewById(R.id.period2ET);
        this.period3Input = (EditText) this.findViewById(R.id.period3ET);

        this.period1Layout = (LinearLayout) this.findViewById(R.id.period1LL);
        this.period2Layout = (LinearLayout) this.findViewById(R.id.period2LL);
        this.period3Layout = (LinearLayout) this.findViewById(R.id.period3LL);

        colorPicker = (ColorPicker) findViewById(R.id.picker);
        // Only the current color is shown in the picker's center; color changes are reported to
        // onColorChanged.
        colorPicker.setShowOldCenterColor(false);
        colorPicker.setOnColorChangedListener(this);

        addButton = (Button)findViewById(R.id.addBTN);
        backButton = (Button)(findViewById(R.id.backBTN));

        colorBackground1 = (LinearLayout)findViewById(R.id.llColor1BG);
        colorBackground2 = (LinearLayout)findViewById(R.id.llColor2BG);
        colorBackground3 = (LinearLayout)findViewById(R.id.llColor3BG);

        colorView1.setOnClickListener(this);
        colorView2.setOnClickListener(this);
        colorView3.setOnClickListener(this);

        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Per-type setup. INVISIBLE hides a slot but keeps its space, so the remaining rows do not
        // shift. Hidden period layouts are the ones isInputValid skips.
        if (this.indicatorConfig.type == IndicatorType.SMA || this.indicatorConfig.type == IndicatorType.EMA) {
            this.findViewById(R.id.color2LL).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.color3LL).setVisibility(View.INVISIBLE);

            this.period1Input.setText(String.valueOf(this.indicatorConfig.periods[0]));
            this.period2Layout.setVisibility(View.INVISIBLE);
            this.period3Layout.setVisibility(View.INVISIBLE);

            this.colorView1.setBackgroundColor(this.indicatorConfig.colors[0]);

        } else if (this.indicatorConfig.type == IndicatorType.BOLINGER) {
            this.period1Input.setText(String.valueOf(this.indicatorConfig.periods[0]));
            this.period2Input.setText(String.valueOf(this.indicatorConfig.standartDeviation));
            this.period3Layout.setVisibility(View.INVISIBLE);
            ((TextView)this.findViewById(R.id.period2TV)).setText(this.getString(R.string.str_cs_stddeviation));

            this.colorView1.setBackgroundColor(this.indicatorConfig.colors[0]);
            this.colorView2.setBackgroundColor(this.indicatorConfig.colors[1]);
            this.colorView3.setBackgroundColor(this.indicatorConfig.colors[2]);

        } else if (this.indicatorConfig.type == IndicatorType.RSI) {
            this.findViewById(R.id.color2LL).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.color3LL).setVisibility(View.INVISIBLE);

            this.period2Layout.setVisibility(View.INVISIBLE);
            this.period3Layout.setVisibility(View.INVISIBLE);

            this.colorView1.setBackgroundColor(this.indicatorConfig.colors[0]);
            this.period1Input.setText(String.valueOf(this.indicatorConfig.periods[0]));

        } else if (this.indicatorConfig.type == IndicatorType.MACD) {
            // MACD uses two colors and three periods, so only the third color slot is hidden.
            this.findViewById(R.id.color3LL).setVisibility(View.INVISIBLE);

            this.colorView1.setBackgroundColor(this.indicatorConfig.colors[0]);
            this.colorView2.setBackgroundColor(this.indicatorConfig.colors[1]);

            this.period1Input.setText(String.valueOf(this.indicatorConfig.periods[0]));
            this.period2Input.setText(String.valueOf(this.indicatorConfig.periods[1]));
            this.period3Input.setText(String.valueOf(this.indicatorConfig.periods[2]));

        } else if (this.indicatorConfig.type == IndicatorType.VOLUME) {
            this.findViewById(R.id.color2LL).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.color3LL).setVisibility(View.INVISIBLE);

            // Volume has no periods, so all three period rows are hidden and only the first color
            // is used.
            this.period1Layout.setVisibility(View.INVISIBLE);
            this.period2Layout.setVisibility(View.INVISIBLE);
            this.period3Layout.setVisibility(View.INVISIBLE);

            this.colorView1.setBackgroundColor(this.indicatorConfig.colors[0]);

        }

        // Must run after the views are bound and the click listeners are set, since performClick
        // goes through onClick to highlight the swatch and load the picker. A fresh start selects
        // swatch 0.
        switch (activeColorIndex) {
            case 0:
                colorView1.performClick();
                break;
            case 1:
                colorView2.performClick();
                break;
            case 2:
                colorView3.performClick();
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the partly edited config with its live colors, plus the selected swatch index, for
        // the restore path in onCreate.
        outState.putSerializable("indicator", indicatorConfig);
        outState.putInt("activeColorViewIndex", activeColorIndex);

        super.onSaveInstanceState(outState);
    }
}
