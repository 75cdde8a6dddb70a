/*
 * Shows a VIOP account statement for a chosen date range as a table and can ask for the same range
 * to be sent by email. onResume and the search button call loadExtract, which clears the table,
 * disables the controls and requests the extract; its callback builds header and row views and
 * then re-enables the controls. The two date layouts open pickers whose callbacks update startDate
 * or endDate and the matching text. A request counter makes sure only the newest extract request's
 * callback changes the screen. The color argument chooses lavender or blue styling and is passed
 * to every dialog and listener.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solrera.internal.mtxutil.DateUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.DatePickerFragment;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.ExtractItem;
import com.belmenex.bridgemodule.data.models.ExtractType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViopExtreFragment extends BaseFragment implements View.OnClickListener {
    private TextView startDateValue, endDateValue, noDataTextView, loadingTextView;
    private LinearLayout startDateLayout, endDateLayout, listLayout, headerLayout;
    /**
     * The default range runs from the date TradeUtil.getMonthFirstDay returns to the moment the
     * fragment is constructed, including the clock time.
     */
    private Date startDate = TradeUtil.getMonthFirstDay();
    private Date endDate = Calendar.getInstance().getTime();
    private SimpleDateFormat dateFormat;
    private Button searchButton, sendEmailButton;
    /**
     * Replaced in onCreate by the "COLOR" argument when arguments exist, and compared in
     * onCreateView against the lavender and blue string resources.
     */
    private String color = "GREEN";
    /**
     * Raised by one in each loadExtract; a callback whose captured id differs from this value
     * belongs to an older request and does nothing.
     */
    private int extractRequestId;

    /**
     * When loading stops, the no-data text is left as showRows set it, so an empty result stays
     * visible.
     */
    private void setControlsLoading(boolean isLoading) {
        if (isLoading) {
            searchButton.setEnabled(false);
            sendEmailButton.setEnabled(false);
            loadingTextView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        } else {
            searchButton.setEnabled(true);
            sendEmailButton.setEnabled(true);
            loadingTextView.setVisibility(View.GONE);
        }
    }


    /**
     * The clock time is reset to midnight. The month is zero-based, as DatePicker reports
     * it. All three fields are set before getTime, so their order does not change the result.
     */
    private void onStartDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        startDate = calendar.getTime();
        startDateValue.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Unlike onStartDateSet, this keeps the current clock time, so endDate is the picked day at
     * the time of picking. For example, picking the same day for both dates gives a start at
     * midnight and an end later that day, which passes the start-after-end check.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        endDate = calendar.getTime();
        endDateValue.setText(dateFormat.format(calendar.getTime()));
    }


    private void sendExtractEmail() {

        // The order check uses the stored Date fields, but the request below is built from the
        // displayed text.
        if (startDate.compareTo(endDate) > 0) {
            DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", color);
        } else {

            OsmanliProgress.open(getActivity(), color);
            // The displayed text was written with the Turkey formatter from onCreate, and is read
            // back here with a formatter in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

            try {
                // These locals hide the fields of the same names; each parsed value is midnight of
                // the shown day.
                Date startDate = format.parse(startDateValue.getText().toString().trim());
                Date endDate = format.parse(endDateValue.getText().toString().trim());

                // Zero is sent for a bound whose parse result is null.
                long startTimeInMillis = 0;
                long endTimeInMillis = 0;

                if (startDate != null) {
                    startTimeInMillis = startDate.getTime();
                }
                if (endDate != null) {
                    endTimeInMillis = endDate.getTime();
                }

                // The listener closes the progress dialog on both paths; on error it then hands
                // the error to the base listener.
                MTXBridgeRequestHelper.getInstance().requestSendingExtractAsAnEmail(ExtractType.VIOP, null, startTimeInMillis, endTimeInMillis, new OsmanliBridgeListener<Boolean>(getActivity(), color) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        OsmanliProgress.close();
                        DialogHelpers.showInfoDialog(ViopExtreFragment.this.getActivity(), "Bilgi", "Kayıtlı mail adresinize gönderilmiştir.", "Tamam", color);
                    }

                    @Override
                    public void onError(RequestError error) {
                        OsmanliProgress.close();
                        super.onError(error);
                    }
                });

            } catch (
                    ParseException e) {
                // On a parse failure only the stack trace is printed and no request is sent.
                e.printStackTrace();
            }


        }
    }

    /**
     * Adds one header TextView per header string, in order. headerLayout is passed only to supply
     * layout parameters; with attachToRoot false, each view is added explicitly.
     */
    private void showHeaders(ExtractItem extractItem) {

        for (String header : extractItem.getHeaders()) {
            TextView headerView = (TextView) getLayoutInflater().inflate(R.layout.view_extract_header_textview, headerLayout, false);
            headerView.setText(header);
            headerLayout.addView(headerView);
        }
    }


    /**
     * Builds one horizontal row per data row and appends it to listLayout, then ends the loading
     * state. The no-data text is shown only when there are zero rows.
     */
    private void showRows(ExtractItem extractItem) {

        if (extractItem.getRowData().size() == 0) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.GONE);
        }

        for (int ii = 0; ii < extractItem.getRowData().size(); ii++) {
            // Each row is cast to ArrayList<String>, and each element becomes one cell.
            ArrayList<String> row = (ArrayList<String>) extractItem.getRowData().get(ii);
            LinearLayout rowLinearLayout = new LinearLayout(getContext());

            // Converts 10 dp to pixels for the current screen, e.g. 20 px at a density of 2.0; the
            // same value is used on all four sides.
            final int bezierPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            rowLinearLayout.setPadding(bezierPadding, bezierPadding, bezierPadding, bezierPadding);

            rowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLinearLayout.setGravity(Gravity.CENTER);
            for (int jj = 0; jj < row.size(); jj++) {
                TextView extractRowItemTextView;
                // Column index 1 uses the plain row layout and every other column uses the autofit
                // one; headerLayout again supplies only layout parameters.
                if (jj != 1) {
                    extractRowItemTextView = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview_autofit, headerLayout, false);
                } else {
                    extractRowItemTextView = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview, headerLayout, false);
                }

                extractRowItemTextView.setText(row.get(jj));
                rowLinearLayout.addView(extractRowItemTextView);
            }
            if (getContext() != null) {
                // Rows alternate from grey at index 0, then white, grey and so on; the background
                // is not set when the fragment has no context.
                if (ii % 2 == 0) {
                    rowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
                } else {
                    rowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }

            }
            listLayout.addView(rowLinearLayout);
        }
        setControlsLoading(false);
    }

    /**
     * Clears the old headers and rows before the request, so the table stays empty until the
     * callback fills it. The Calendars are copies built from the current startDate and endDate.
     */
    void loadExtract() {
        setControlsLoading(true);
        headerLayout.removeAllViews();
        listLayout.removeAllViews();
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(startDate);
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(endDate);
        // Example: two quick searches get ids 1 and 2; when the answer to request 1 arrives,
        // extractRequestId is already 2, so that answer is dropped.
        final int requestId = ++extractRequestId;

        MTXBridgeRequestHelper.getInstance().getExtract(startDateCalendar, endDateCalendar, EnumExchangeID.ISE_Futures, ExtractType.VIOP, null, new OsmanliBridgeListener<ExtractItem>(getActivity(), color) {
            @Override
            public void onSuccess(ExtractItem extractItem) {
                // A null context means the fragment is no longer attached, and the views are not
                // touched.
                if (getContext() == null || requestId != extractRequestId) {
                    return;
                }
                showHeaders(extractItem);
                showRows(extractItem);
            }

            @Override
            public void onError(RequestError error) {
                // Only the newest request may end the loading state and report its error.
                if (requestId != extractRequestId)
                    return;
                setControlsLoading(false);
                super.onError(error);
            }
        });
    }

    /**
     * The color travels in the arguments Bundle under "COLOR" and is read back in onCreate.
     */
    public static ViopExtreFragment newInstance(final String color) {
        ViopExtreFragment fragmentFirst = new ViopExtreFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", color);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            color = getArguments().getString("COLOR");
        }
        // Builds the formatter used to show both dates on screen.
        dateFormat = DateUtils.getTurkeySDF("dd.MM.yyyy");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // If the view was built earlier, it is returned as-is, so the lookups, listeners and
        // styling below run only once per view.
        if (this.rootView != null) {
            return this.rootView;
        }
        this.rootView = onCreateViewInflate(inflater, R.layout.fragment_viop_extract, container);
        startDateLayout = this.rootView.findViewById(R.id.llStartDate);
        startDateLayout.setOnClickListener(this);
        endDateLayout = this.rootView.findViewById(R.id.llEndDate);
        endDateLayout.setOnClickListener(this);
        sendEmailButton = this.rootView.findViewById(R.id.account_extre_button_send_e_mail);
        noDataTextView = this.rootView.findViewById(R.id.viop_extract_textview_no_data);
        loadingTextView = this.rootView.findViewById(R.id.viop_extract_textview_loading);
        headerLayout = this.rootView.findViewById(R.id.viop_extract_linearlayou_header_part);
        listLayout = this.rootView.findViewById(R.id.viop_extract_linearlayout_list_part);
        startDateValue = this.rootView.findViewById(R.id.tvStartDateValue);
        endDateValue = this.rootView.findViewById(R.id.tvEndDateValue);
        searchButton = this.rootView.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
        // Shows the default range before any picker is used.
        startDateValue.setText(dateFormat.format(startDate));
        endDateValue.setText(dateFormat.format(endDate));

        // A color that matches neither resource keeps the layout's own drawables and text colors.
        if (color.equals(getString(R.string.color_lavender))) {
            this.rootView.findViewById(R.id.llStartDate).setBackgroundResource(R.drawable.rectangle_draw_lavender);
            ((TextView) this.rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            this.rootView.findViewById(R.id.llEndDate).setBackgroundResource(R.drawable.rectangle_draw_lavender);
            this.rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            ((TextView) this.rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            sendEmailButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);

        } else if (color.equals(getString(R.string.color_blue))) {
            this.rootView.findViewById(R.id.llStartDate).setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) this.rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            this.rootView.findViewById(R.id.llEndDate).setBackgroundResource(R.drawable.rectangle_draw_blue);
            this.rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) this.rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            sendEmailButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }
        dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the extract with the current date fields.
        loadExtract();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the clicked view with the stored views.
        if (v.equals(searchButton)) {
            // Repeats the start-after-end check that sendExtractEmail makes, and loads only when
            // the range is in order.
            if (startDate.compareTo(endDate) > 0)
                DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", color);
            else loadExtract();
        } else if (v.equals(startDateLayout)) {
            DatePickerFragment.OnDateSetListener onStartDateSetListener = (datePicker, year, month, day) -> onStartDateSet(datePicker, year, month, day);
            DialogFragment newFragment;
            // Without a date, the picker is created without a preset day and without the color.
            if (startDate == null) {
                newFragment = DatePickerFragment.newInstance(onStartDateSetListener);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // Calendar.MONTH is zero-based, which matches what the picker reports back to
                // onStartDateSet.
                newFragment = DatePickerFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onStartDateSetListener, color);
            }
            newFragment.show(getChildFragmentManager(), "datePicker");
        } else if (v.equals(endDateLayout)) {
            DatePickerFragment.OnDateSetListener onEndDateSetListener = (datePicker, year, month, day) -> onEndDateSet(datePicker, year, month, day);
            DialogFragment newFragment;
            if (endDate == null) {
                newFragment = DatePickerFragment.newInstance(onEndDateSetListener);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                newFragment = DatePickerFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onEndDateSetListener, color);
            }
            // Both pickers use the same fragment tag on the child fragment manager.
            newFragment.show(getChildFragmentManager(), "datePicker");
        } else if (v.equals(sendEmailButton)) {
            sendExtractEmail();
        }
    }
}
