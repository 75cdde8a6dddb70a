/*
 * A start/end date range picker built inside a layout named by the content_layout attribute. The
 * constructor reads the attributes, then init inflates the layout, finds views by fixed ids,
 * colors and strokes them, sets both dates to the current time and wires the clicks. Tapping a
 * date opens a DatePickerDialog limited by the optional min/max dates. onDateSet accepts a pick
 * only if start stays at or before end, and otherwise reports an ErrorCode. The setters,
 * setDateStringPattern and the saved state keep each date and its displayed text in step. Without
 * content_layout, init returns at once, and the methods that write to the date views need that
 * layout.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evrozo.mobile.uiframework.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MtxDoubleDatePicker extends FrameLayout {

    /**
     * Tells the listener which side's dialog pick was rejected by the ordering check in onDateSet.
     */
    public enum ErrorCode {
        StartDateMustBeSmallerThenEndDate,
        EndDateMustBeBiggerThenStartDate,
    }

    /**
     * Each callback is invoked only when a listener is set. Selection callbacks fire for accepted
     * dialog picks only, not for setStartDate or setEndDate.
     */
    public interface EventListener {
        void onStartDateSelected(Date date);
        void onEndDateSelected(Date date);
        void onRefreshClicked(Date startDate, Date endDate);
        void onError(ErrorCode errorCode);
    }

    private MtxTextView startDateView, endDateView, withTextView;
    private View refreshButton;

    private SimpleDateFormat dateFormat;

    private EventListener eventListener;

    /**
     * 0 means no layout was given; init then skips all inflation and wiring.
     */
    private int contentLayoutId = 0;
    private boolean refreshEnabled = false;
    private boolean withTextEnabled = false;
    private boolean strokeEnabled = false;

    private Date startDate = null;
    private Date endDate = null;

    private String datePattern = "dd/MM/yyyy";

    /**
     * The text colors default to TRANSPARENT. refreshButtonColor and strokeColor use -1 to mean
     * unset, and -1 is the same int as opaque white, so an explicit white also counts as unset.
     */
    private int startDateColor, endDateColor, refreshButtonColor, strokeColor, withTextColor;

    public MtxDoubleDatePicker(@NonNull Context context) {
        super(context);
        // contentLayoutId is still 0 here, so init returns without inflating anything.
        init();
    }

    public MtxDoubleDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With null attrs, every flag and color keeps its field default.
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MtxDoubleDatePicker);

            contentLayoutId = a.getResourceId(R.styleable.MtxDoubleDatePicker_content_layout, 0);
            strokeEnabled = a.getBoolean(R.styleable.MtxDoubleDatePicker_strokeEnabled, false);
            refreshEnabled = a.getBoolean(R.styleable.MtxDoubleDatePicker_refresh_enabled, false);
            withTextEnabled = a.getBoolean(R.styleable.MtxDoubleDatePicker_withTextEnabled, false);

            startDateColor = a.getColor(R.styleable.MtxDoubleDatePicker_startDateColor, Color.TRANSPARENT);
            endDateColor = a.getColor(R.styleable.MtxDoubleDatePicker_endDateColor, Color.TRANSPARENT);
            refreshButtonColor = a.getColor(R.styleable.MtxDoubleDatePicker_refreshButtonColor, -1);
            strokeColor = a.getColor(R.styleable.MtxDoubleDatePicker_strokeColor, -1);
            withTextColor = a.getColor(R.styleable.MtxDoubleDatePicker_withTextColor, Color.TRANSPARENT);

            a.recycle();
        }

        init();
    }

    /**
     * Loads the bottom-line layer list and sets the stroke of its itemId layer, a
     * GradientDrawable, to 1 dp in the given color. The result is null if the resource can't be
     * loaded, and callers skip setting the background in that case.
     */
    private LayerDrawable createStrokeDrawable(int color) {
        LayerDrawable layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.mtx_double_date_picker_bottom_line, null);

        if (null != layerDrawable) {
            GradientDrawable gradientDrawable =  (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.itemId);

            // Converts 1 dp to pixels and truncates: density 3.0 gives 3 px, density 1.5 gives 1
            // px.
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());

            gradientDrawable.setStroke(strokeWidth, color);
        }

        return layerDrawable;
    }

    private void init() {
        if (contentLayoutId == 0) return;

        // Lets the framework call onSaveInstanceState; Android saves view state only for views
        // that also have an id.
        setSaveEnabled(true);

        // Built from the current pattern and the default locale; setDateStringPattern replaces it
        // later.
        dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

        LayoutInflater.from(getContext()).inflate(contentLayoutId, this, true);

        // The start and end views are used directly just below, so the layout must contain them.
        // The refresh button and the with-text view are optional and are null-checked wherever
        // they are used.
        startDateView = findViewById(R.id.mtx_dd_picker_start_date);
        endDateView = findViewById(R.id.mtx_dd_picker_end_date);
        refreshButton = findViewById(R.id.mtx_dd_picker_refresh_button);
        withTextView = findViewById(R.id.mtx_dd_picker_with_text);

        startDateView.setTextColor(startDateColor);
        endDateView.setTextColor(endDateColor);

        if (strokeEnabled) {
            // Each stroke uses strokeColor when set, and otherwise the matching date's text color.
            LayerDrawable startDateStroke = createStrokeDrawable(strokeColor == -1 ? startDateColor : strokeColor);

            if (null != startDateStroke) startDateView.setBackground(startDateStroke);

            LayerDrawable endDateStroke = createStrokeDrawable(strokeColor == -1 ? endDateColor : strokeColor);

            if (null != endDateStroke) endDateView.setBackground(endDateStroke);
        }

        if (refreshButtonColor != -1 && null != refreshButton) {
            refreshButton.setBackgroundColor(refreshButtonColor);
        }

        tintCompoundDrawables(startDateView, startDateColor);
        tintCompoundDrawables(endDateView, endDateColor);

        if (null != withTextView) {
            if (withTextEnabled) {
                withTextView.setVisibility(VISIBLE);
                withTextView.setTextColor(withTextColor);
            } else {
                withTextView.setVisibility(INVISIBLE);
            }
        }

        if (null != startDateView && null != endDateView) {
            // init runs from a constructor, so both dates begin at the current moment and the
            // range starts with start equal to end.
            if (null == startDate) {
                startDate = new Date();
            }

            if (null == endDate) {
                endDate = new Date();
            }

            // The tags are how onDateSet tells which field a dialog pick belongs to.
            startDateView.setTag("START");
            endDateView.setTag("END");

            startDateView.setText(dateFormat.format(startDate));
            endDateView.setText(dateFormat.format(endDate));

            startDateView.setOnClickListener(view -> onStartDateClicked(view));
            endDateView.setOnClickListener(view -> onEndDateClicked(view));

            updateRefreshVisibility();

            if (null != refreshButton) {
                refreshButton.setOnClickListener(view -> onRefreshButtonClicked(view));
            }
        }
    }

    /**
     * Does nothing when the layout has no refresh button.
     */
    private void updateRefreshVisibility() {
        if (refreshEnabled && null != refreshButton) {
            refreshButton.setVisibility(VISIBLE);
        }else if (!refreshEnabled && null != refreshButton) {
            refreshButton.setVisibility(GONE);
        }
    }

    private void onStartDateClicked(View view) {
        // The bounds are read at click time, so setMinStartDate and setMaxStartDate apply to the
        // next dialog opened.
        showDatePicker(startDate, startDateView, minStartDate, maxStartDate);
    }

    private void onEndDateClicked(View view) {
        showDatePicker(endDate, endDateView, minEndDate, maxEndDate);
    }

    private void onRefreshButtonClicked(View view) {
        // Checks refreshEnabled as well as the listener, so a click does nothing after
        // setRefreshEnabled(false).
        if (null != eventListener && refreshEnabled) {
            eventListener.onRefreshClicked(startDate, endDate);
        }
    }

    /**
     * The calendar comes from the date being edited, so it keeps that date's time of day and only
     * the year, month and day change. Equal times pass both checks. With start on the 1st and end
     * on the 5th of a month, picking the 7th for start reports StartDateMustBeSmallerThenEndDate
     * and changes nothing, while picking the 2nd for end is accepted.
     */
    private void onDateSet(Calendar calendar, MtxTextView selectedTextView, DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);

        Date newDate = calendar.getTime();

        // A rejected pick returns before the setText at the end, so the field keeps showing its
        // old date.
        if(selectedTextView.getTag().toString().equals("START")) {
            if (newDate.getTime() > endDate.getTime()) {
                if (null != eventListener) eventListener.onError(ErrorCode.StartDateMustBeSmallerThenEndDate);
                return;
            } else {
                startDate = newDate;
                if(null != eventListener) eventListener.onStartDateSelected(startDate);
            }
        } else {
            if (newDate.getTime() < startDate.getTime()) {
                if (null != eventListener) eventListener.onError(ErrorCode.EndDateMustBeBiggerThenStartDate);
                return;
            } else {
                endDate = newDate;
                if(null != eventListener) eventListener.onEndDateSelected(endDate);
            }
        }

        // Reached only for accepted picks; it shows the new date in the current pattern.
        selectedTextView.setText(dateFormat.format(newDate));
    }

    private void tintCompoundDrawables(MtxTextView textView, int tint) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();

        for (Drawable drawable : drawables) {
            if (null != drawable) {
                // mutate keeps the tint from spreading to other users of the same drawable
                // resource.
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTint(drawable, tint);
            }
        }
    }

    /**
     * A null bound means the dialog sets no limit on that side.
     */
    private Date minStartDate = null;
    private Date maxStartDate = null;

    private Date minEndDate = null;
    private Date maxEndDate = null;

    /**
     * Opens the dialog on the given date. The callback captures the same Calendar, which is how
     * onDateSet keeps that date's time of day.
     */
    private void showDatePicker(Date date, MtxTextView selectedTextView, Date minDate, Date maxDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> MtxDoubleDatePicker.this.onDateSet(calendar, selectedTextView, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        // The DatePicker takes its limits in epoch milliseconds, taken here from the Date objects.
        if (null != minDate) datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        if (null != maxDate) datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());

        datePickerDialog.show();
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEndDateString() {
        // Formats with the current pattern, so the result changes after setDateStringPattern.
        return dateFormat.format(endDate);
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStartDateString() {
        return dateFormat.format(startDate);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was made by onSaveInstanceState below. Dates are restored and
        // shown before super receives its own wrapped state.
        SavedState saveState = (SavedState) state;
        startDate = saveState.startDate;
        endDate = saveState.endDate;

        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));

        super.onRestoreInstanceState(saveState.getSuperState());
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // The base View state is wrapped in SavedState, so both round-trip together in one
        // Parcelable.
        Parcelable parcelable = super.onSaveInstanceState();

        SavedState saveState = new SavedState(parcelable);

        if (null != startDate) {
            saveState.startDate = startDate;
        }

        if (null != endDate) {
            saveState.endDate = endDate;
        }

        return saveState;
    }

    /**
     * Replaces the formatter and re-renders both fields. Later calls to setStartDate and
     * setEndDate parse with the new pattern, so "yyyy-MM-dd" after this call expects strings in
     * that form.
     */
    public void setDateStringPattern(String pattern) {
        datePattern = pattern;

        dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));
    }

    /**
     * Parses with the current pattern. On ParseException it prints the trace and keeps the
     * previous date and text. It does not check the order against startDate or notify the
     * listener.
     */
    public void setEndDate(String endDateString) {
        Date date;

        try {
            date = dateFormat.parse(endDateString);
            endDate = date;
            endDateView.setText(dateFormat.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setMaxEndDate(Date maxEndDate) {
        this.maxEndDate = maxEndDate;
    }

    public void setMaxStartDate(Date maxStartDate) {
        this.maxStartDate = maxStartDate;
    }

    public void setMinEndDate(Date minEndDate) {
        this.minEndDate = minEndDate;
    }

    public void setMinStartDate(Date minStartDate) {
        this.minStartDate = minStartDate;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Updates the button's visibility right away, and the refresh click handler reads the same
        // flag.
        this.refreshEnabled = refreshEnabled;
        updateRefreshVisibility();
    }

    /**
     * Same rules as setEndDate: parse failures leave the old date, and there is no ordering check
     * or listener call.
     */
    public void setStartDate(String startDateString) {
        Date date;

        try {
            date = dateFormat.parse(startDateString);
            startDate = date;
            startDateView.setText(dateFormat.format(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the super state first and then the two dates as Serializable. The Parcel constructor
     * must read them back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        private Date startDate;
        private Date endDate;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            startDate = (Date) source.readSerializable();
            endDate = (Date) source.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(startDate);
            out.writeSerializable(endDate);
        }

        /**
         * Required by Parcelable; the framework uses it to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
