/*
 * Shows an account statement for a chosen date range, and can ask the backend to email it. The
 * user picks start and end dates through date picker dialogs. loadExtract clears the table,
 * requests the statement, and on success fills a header row and zebra-striped data rows. A counter
 * tags each request so that replies from older requests are dropped. The colour passed to
 * newInstance picks lavender or blue styling, and the statement reloads on every resume.
 */
package com.evrozo.osmanli.ui.fragments;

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

public class AccountExtreFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llStartDate;
    private LinearLayout llEndDate;
    private Button btnSendExtractMail;
    private Button btnSearch;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView noDataView;
    /**
     * Incremented by each loadExtract call. Callbacks compare their captured value with it to tell
     * whether they belong to the latest request.
     */
    private int extractRequestId;

    private LinearLayout headerLayout;
    private LinearLayout listLayout;
    private TextView loadingView;
    /**
     * The start date defaults to the value from TradeUtil.getMonthFirstDay(), and the end date
     * defaults to the current instant, time of day included.
     */
    private Date startDate = TradeUtil.getMonthFirstDay();
    private Date endDate = Calendar.getInstance().getTime();
    /**
     * Created in onCreate, which runs before onCreateView uses it for the date labels.
     */
    private SimpleDateFormat sdfDate;
    /**
     * Replaced by the "COLOR" argument when one is given. It is compared against colour string
     * resources in onCreateView.
     */
    private String colorTheme = "GREEN";


    /**
     * When loading starts, both buttons are disabled and any earlier no-data message is hidden.
     * When loading stops, the buttons are re-enabled but the no-data view is left as populateRows
     * set it.
     */
    private void setLoadingState(boolean isStartLoading) {
        if (isStartLoading) {
            btnSendExtractMail.setEnabled(false);
            btnSearch.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            btnSendExtractMail.setEnabled(true);
            btnSearch.setEnabled(true);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Only year, month and day are replaced and the time of day is reset to midnight. The month
     * is zero-based, as DatePicker delivers it.
     */
    private void onStartDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        startDate = c.getTime();

        tvStartDate.setText(sdfDate.format(c.getTime()));
    }

    /**
     * Unlike the start date, the current time of day is kept here. Because the start date is at
     * midnight, picking the same day for both still passes the start <= end check.
     */
    private void onEndDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        endDate = c.getTime();

        tvEndDate.setText(sdfDate.format(c.getTime()));
    }

    /**
     * Rows are added in the order they are received. Index 0 gets the grey background and index 1
     * white, alternating from there. On success, this is the only place the loading state ends.
     */
    private void populateRows(ExtractItem extractItem) {

        // An empty row list shows the no-data message, and the loop below then adds nothing.
        if (extractItem.getRowData().size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        for (int i = 0; i < extractItem.getRowData().size(); i++) {
            ArrayList<String> row = extractItem.getRowData().get(i);
            LinearLayout rowLayout = new LinearLayout(getContext());
            // Converts 10dp to pixels. For example, at a display density of 2.0 this gives 20px of
            // left and right padding.
            int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            rowLayout.setPadding(pixel, 0, pixel, 0);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);

            for (int j = 0; j < row.size(); j++) {
                TextView tv;
                // The first cell of each row uses the autofit layout, and the remaining cells use
                // the plain layout.
                if (j == 0) {
                    // headerLayout is passed only to supply layout params. attachToRoot is false,
                    // so the view is added to rowLayout instead.
                    tv = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview_autofit, headerLayout, false);
                } else {
                    tv = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview, headerLayout, false);
                }
                tv.setText(row.get(j));
                rowLayout.addView(tv);
            }

            // When the fragment is detached, the context is null and the row keeps no background
            // colour.
            if (getContext() != null) {
                if (i % 2 == 0) {
                    rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
                } else {
                    rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }

            listLayout.addView(rowLayout);
        }
        setLoadingState(false);
    }

    /**
     * The colour is stored under "COLOR", which onCreate reads back into colorTheme.
     */
    public static AccountExtreFragment newInstance(String color) {
        AccountExtreFragment accountExtreFragment = new AccountExtreFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", color);
        accountExtreFragment.setArguments(args);

        return accountExtreFragment;
    }

    /**
     * Adds one header TextView per header string, in the order they are received.
     */
    private void populateHeaders(ExtractItem extractItem) {
        for (String header : extractItem.getHeaders()) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_extract_header_textview, headerLayout, false);
            tv.setText(header);
            headerLayout.addView(tv);
        }
    }

    /**
     * Both layouts are cleared before the request so that a new result does not stack under the
     * old one. The stored dates are wrapped in Calendars for the request helper.
     */
    void loadExtract() {

        setLoadingState(true);

        headerLayout.removeAllViews();
        listLayout.removeAllViews();

        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(startDate);
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(endDate);
        // For example, if two searches start before either reply arrives, they get ids 1 and 2.
        // When the reply for 1 arrives, the counter is already 2, so that reply is dropped.
        final int requestId = ++extractRequestId;

        MTXBridgeRequestHelper.getInstance().getExtract(
                startDateCalendar,
                endDateCalendar,
                EnumExchangeID.ISE_Shares,
                ExtractType.ACCOUNT,
                null,
                new OsmanliBridgeListener<ExtractItem>(getActivity(), colorTheme) {
                    @Override
                    public void onSuccess(final ExtractItem extractItem) {
                        // A stale reply, or one arriving after the fragment was removed, touches
                        // no views. The loading state then stays on until the newer request
                        // finishes.
                        if (requestId != extractRequestId || !isAdded())
                            return;

                        populateHeaders(extractItem);
                        populateRows(extractItem);
                    }

                    @Override
                    public void onError(RequestError error) {
                        // Only the newest request's error clears the loading state, and then it
                        // defers to the listener's default error handling.
                        if (requestId != extractRequestId)
                            return;
                        setLoadingState(false);
                        super.onError(error);
                    }
                });
    }

    /**
     * Checks the date order first. It then parses the dates back from the displayed labels, not
     * from the Date fields, so both are midnight of the shown day in the device default time zone,
     * sent as epoch milliseconds.
     */
    void sendExtractEmail() {
        if (startDate.compareTo(endDate) > 0) {
            DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", colorTheme);
        } else {
            OsmanliProgress.open(getActivity(), colorTheme);
            Date date1 = null, date2 = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

            try {
                date1 = sdf.parse(tvStartDate.getText().toString().trim());
                date2 = sdf.parse(tvEndDate.getText().toString().trim());

                MTXBridgeRequestHelper.getInstance().requestSendingExtractAsAnEmail(ExtractType.ACCOUNT,
                        null,
                        (date1 != null) ? date1.getTime() : 0,
                        (date2 != null) ? date2.getTime() : 0,
                        new OsmanliBridgeListener<Boolean>(getActivity(), colorTheme) {
                            @Override
                            public void onSuccess(Boolean object) {
                                // The progress dialog opened above is closed on both the success
                                // path and the error path.
                                OsmanliProgress.close();
                                DialogHelpers.showInfoDialog(AccountExtreFragment.this.getActivity(), "Bilgi", "Kayıtlı mail adresinize gönderilmiştir.", "Tamam", colorTheme);
                            }

                            @Override
                            public void onError(RequestError error) {
                                OsmanliProgress.close();
                                super.onError(error);
                            }
                        });

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the clicked view with the stored view references.
        if (v.equals(btnSearch)) {
            // The start date must not be later than the end date. Otherwise an info dialog is
            // shown and no request is made.
            if (startDate.compareTo(endDate) > 0) {
                DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", colorTheme);
            } else
                loadExtract();
        } else if (v.equals(llStartDate)) {
            DatePickerFragment.OnDateSetListener dateSetListener = (view, year, month, day) -> onStartDateSet(view, year, month, day);

            DialogFragment selectedDate;
            // When a date is set, the picker opens on that date with the current theme. When it is
            // null, the picker's own defaults are used.
            if (startDate == null) {
                selectedDate = DatePickerFragment.newInstance(dateSetListener);
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(startDate);
                selectedDate = DatePickerFragment.newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), dateSetListener, colorTheme);
            }

            selectedDate.show(getChildFragmentManager(), "datePicker");
        } else if (v.equals(llEndDate)) {
            DatePickerFragment.OnDateSetListener dateSetListener = (view, year, month, day) -> onEndDateSet(view, year, month, day);

            DialogFragment selectedDate;
            if (endDate == null) {
                selectedDate = DatePickerFragment.newInstance(dateSetListener);
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(endDate);
                selectedDate = DatePickerFragment.newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), dateSetListener, colorTheme);
            }

            selectedDate.show(getChildFragmentManager(), "datePicker");
        } else if (v.equals(btnSendExtractMail)) {
            sendExtractEmail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the default "GREEN" theme stays in place.
        if (getArguments() != null)
            colorTheme = getArguments().getString("COLOR");

        sdfDate = DateUtils.getTurkeySDF("dd.MM.yyyy");
        // Sets the inherited decimal format field, built with 2 as its argument.
        this.dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inherited rootView is reused when the view is recreated, so lookups, listeners and
        // theming run only the first time.
        if (rootView != null) {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.account_extre_layout, container);
        btnSendExtractMail = rootView.findViewById(R.id.account_extre_button_send_e_mail);
        noDataView = rootView.findViewById(R.id.account_extract_textview_no_data);
        loadingView = rootView.findViewById(R.id.account_extract_textview_loading);
        headerLayout = rootView.findViewById(R.id.account_extract_linearlayou_header_part);
        listLayout = rootView.findViewById(R.id.account_extract_linearlayout_list_part);

        llStartDate = rootView.findViewById(R.id.llStartDate);
        btnSearch = rootView.findViewById(R.id.btnSearch);
        llEndDate = rootView.findViewById(R.id.llEndDate);
        tvStartDate = rootView.findViewById(R.id.tvStartDateValue);
        tvEndDate = rootView.findViewById(R.id.tvEndDateValue);

        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSendExtractMail.setOnClickListener(this);

        // Shows the default or previously chosen dates using the Turkey-specific format.
        tvStartDate.setText(sdfDate.format(startDate));
        tvEndDate.setText(sdfDate.format(endDate));

        // Only the lavender and blue resource values change the styling. Any other theme value,
        // including the default "GREEN", keeps the layout's own styling.
        if (colorTheme.equals(getString(R.string.color_lavender))) {
            llStartDate.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            llEndDate.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            btnSearch.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            btnSendExtractMail.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorTheme.equals(getString(R.string.color_blue))) {
            llStartDate.setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            llEndDate.setBackgroundResource(R.drawable.rectangle_draw_blue);
            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            btnSearch.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            btnSendExtractMail.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current dates. This path skips the start <= end check
        // that the search button performs.
        loadExtract();
    }
}
