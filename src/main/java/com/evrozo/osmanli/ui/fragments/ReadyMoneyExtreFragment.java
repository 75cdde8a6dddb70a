/*
 * Shows a cash account statement for a chosen date range and operation type, loaded through the
 * bridge request helper and drawn as a header row plus zebra-striped data rows. onCreateView
 * builds the views once and themes them by the color passed to newInstance, and both onResume and
 * the search button call loadExtract. The date pickers and the selection screen only update
 * startDate, endDate and the operation type label, which loadExtract reads when it runs. A request
 * counter lets loadExtract ignore callbacks from earlier requests, so only the newest response
 * reaches the lists.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solrera.internal.mtxutil.DateUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.ExtractItem;
import com.belmenex.bridgemodule.data.models.ExtractType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * One onClick handler serves the search button and the three selector layouts, told apart by
 * comparing the clicked view.
 */
public class ReadyMoneyExtreFragment extends BridgeBaseFragment implements View.OnClickListener {

    private TextView noDataText;
    private TextView loadingText;

    private LinearLayout headerLayout;
    private LinearLayout listLayout;


    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;

    private LinearLayout operationTypeLayout;

    private TextView startDateText;
    private TextView endDateText;


    private Button searchButton;
    private SimpleDateFormat dateFormat;
    private TextView operationTypeText;
    /**
     * The default range runs from the value of TradeUtil.getMonthFirstDay to the moment the
     * fragment is created; only the picker callbacks replace these values.
     */
    private Date startDate = TradeUtil.getMonthFirstDay();
    private Date endDate = Calendar.getInstance().getTime();

    /**
     * Replaced in onCreate by the COLOR argument. It is compared with the color string resources
     * to theme views, and passed to dialogs, pickers and the bridge listener.
     */
    private String colorName = "GREEN";
    /**
     * Sent to getExtract. loadExtract sets it from the visible label, and a label that matches
     * none of its cases keeps the previous code.
     */
    private String operationTypeCode = "A";
    /**
     * Incremented by each loadExtract call. Each callback compares its captured id against this
     * value to discard responses from earlier requests.
     */
    private int extractRequestId;
    /**
     * Labels offered by the selection screen, in the same order as the A, E, G, C, N, V codes in
     * the note below. Index 0 is shown at start. loadExtract maps a label back by exact text, so a
     * label changed here must be changed there too.
     */
    private final String[] operationTypes = {"Hepsi", "Havale Eft(Hepsi)", "Havale Eft(Yalnızca Gelen)", "Havale Eft(Yalnızca Giden)", "Nakit İşlemler", "Virmanlar"};

/*
    A:Hepsi
    E: Havale ve EFT(Hepsi)
    G: Havale ve EFT(Yalnızca Gelen)
    C: Havale ve EFT(Yalnızca Giden)
    N: Nakit İşlemler
    V: Virmanlar
* */


    private void setLoading(boolean isLoading) {
        // While loading, search is disabled so the button can't start a second request, and the
        // no-data notice is hidden. Clearing the loading state leaves that notice as addRows set
        // it.
        if (isLoading) {
            searchButton.setEnabled(false);
            loadingText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            searchButton.setEnabled(true);
            loadingText.setVisibility(View.GONE);
        }
    }


    /**
     * Handed to DatePickerFragment in onClick. The picked month is put into Calendar.MONTH
     * unchanged.
     */
    DatePickerFragment.OnDateSetListener startDateListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
        onStartDateSelected(view, year, monthOfYear, dayOfMonth);
    };

    DatePickerFragment.OnDateSetListener endDateListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
        onEndDateSelected(view, year, monthOfYear, dayOfMonth);
    };

    private void onStartDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The date fields are replaced and the time of day is reset to midnight, so the start/end
        // check in onClick accepts a start on the same day as the end.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        startDate = calendar.getTime();
        // The label shows the same instant stored in startDate, formatted with the dd.MM.yyyy
        // pattern created in onCreate.
        startDateText.setText(dateFormat.format(calendar.getTime()));
    }

    private void onEndDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Unlike the start date, the time of day is the current time when the date is picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        endDate = calendar.getTime();
        endDateText.setText(dateFormat.format(calendar.getTime()));
    }


    /**
     * Builds one horizontal row for each entry of getRowData, with one TextView cell per string;
     * an empty result shows the no-data text instead. It runs after addHeaders and ends the
     * loading state, so it is the last step of a successful load.
     */
    private void addRows(ExtractItem item) {
        if (item.getRowData().size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        for (int i = 0; i < item.getRowData().size(); i++) {
            ArrayList<String> row = item.getRowData().get(i);
            LinearLayout rowTextViewLayout = new LinearLayout(getContext());
            // The 10 dp padding is converted to pixels for the screen density. At density 2.0 this
            // gives 20 px; the int cast truncates any fraction.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            rowTextViewLayout.setPadding(px, px, px, px);
            rowTextViewLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowTextViewLayout.setGravity(Gravity.CENTER);

            for (int j = 0; j < row.size(); j++) {
                // headerLayout only supplies the layout params. With attachToRoot false, the cell
                // is added to the row, not to the header.
                TextView rowItemTitle = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview, headerLayout, false);
                String textValue = row.get(j);
                rowItemTitle.setText(textValue);
                rowTextViewLayout.addView(rowItemTitle);
            }
            // Even indexes get grey and odd ones white, so rows 0, 2 and 4 are grey and rows 1 and
            // 3 are white. Without a context, the row's background is left unset.
            if (getContext() != null)
                if (i % 2 == 0) {
                    rowTextViewLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
                } else {
                    rowTextViewLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }

            // Rows accumulate in listLayout. loadExtract clears it first, so repeated searches
            // don't append to the old list.
            listLayout.addView(rowTextViewLayout);
        }

        setLoading(false);
    }

    /**
     * Adds one header cell per title, in order. Like addRows, it relies on loadExtract having
     * cleared the layout beforehand.
     */
    private void addHeaders(ExtractItem item) {
        for (String headerTitle : item.getHeaders()) {
            TextView title = (TextView) getLayoutInflater().inflate(R.layout.view_extract_header_textview, headerLayout, false);
            title.setText(headerTitle);
            headerLayout.addView(title);
        }
    }

    /**
     * The color travels in the arguments under COLOR, and onCreate reads it back into colorName,
     * also after the fragment is recreated.
     */
    public static ReadyMoneyExtreFragment newInstance(String colorName) {
        ReadyMoneyExtreFragment fragment = new ReadyMoneyExtreFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", colorName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Maps the visible label back to a request code, clears the previous results and sends one
     * CASH extract request for ISE_Shares. For example, the label "Nakit İşlemler" gives code N.
     */
    void loadExtract() {
        if (operationTypeText.getText().toString().equals("Hepsi")) {
            operationTypeCode = "A";
        } else if (operationTypeText.getText().toString().equals("Havale Eft(Hepsi)")) {
            operationTypeCode = "E";
        } else if (operationTypeText.getText().toString().equals("Havale Eft(Yalnızca Gelen)")) {
            operationTypeCode = "G";
        } else if (operationTypeText.getText().toString().equals("Havale Eft(Yalnızca Giden)")) {
            operationTypeCode = "C";
        } else if (operationTypeText.getText().toString().equals("Nakit İşlemler")) {
            operationTypeCode = "N";
        } else if (operationTypeText.getText().toString().equals("Virmanlar")) {
            operationTypeCode = "V";
        }
        setLoading(true);
        // Both lists are emptied before the request, so stale rows disappear while loading.
        headerLayout.removeAllViews();
        listLayout.removeAllViews();

        // getExtract takes Calendars, so the stored Dates are wrapped in new instances.
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(startDate);

        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(endDate);
        // Example: two quick searches take ids 1 and 2. If the answer to 1 arrives after 2 was
        // sent, its id no longer matches and it is dropped.
        final int requestId = ++extractRequestId;

        MTXBridgeRequestHelper.getInstance().getExtract(startDateCalendar, endDateCalendar, EnumExchangeID.ISE_Shares, ExtractType.CASH, operationTypeCode, new OsmanliBridgeListener<ExtractItem>(getActivity(),colorName) {
            @Override
            public void onSuccess(ExtractItem extractItem) {
                // Besides stale ids, results are also dropped once the fragment is no longer
                // added, because building headers and rows needs getLayoutInflater and
                // getResources.
                if (requestId != extractRequestId || !isAdded())
                    return;
                addHeaders(extractItem);
                addRows(extractItem);
            }

            @Override
            public void onError(RequestError requestError) {
                // A stale error is ignored so it can't end the loading state of a newer request.
                // The current request clears loading, then passes the error to the base listener.
                if (requestId != extractRequestId)
                    return;
                setLoading(false);
                super.onError(requestError);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored before the intent is read, so data is only used with
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;
        String selectedItem = data.getStringExtra("selected_item");
        // Code 100 is the operation type request from onClick. The chosen label is only shown here
        // and takes effect at the next loadExtract.
        if (requestCode == 100) {
            operationTypeText.setText(selectedItem);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchButton)) {
            // compareTo greater than 0 means the start is after the end. Equal or earlier ranges
            // go through, and in the other case the warning dialog is shown instead of a request.
            if (startDate.compareTo(endDate) > 0) {
                DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam",colorName);
            } else {
                loadExtract();
            }
        } else if (v.equals(startDateLayout)) {
            DialogFragment dateFragment;
            // With a stored date, the picker opens on its year, month and day. Both pickers use
            // the same tag in the child fragment manager.
            if (startDate == null) {
                dateFragment = DatePickerFragment.newInstance(startDateListener);
            } else {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.setTime(startDate);
                dateFragment = DatePickerFragment.newInstance(myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH), startDateListener,colorName);
            }
            dateFragment.show(getChildFragmentManager(), "datePicker");

        } else if (v.equals(endDateLayout)) {
            DialogFragment dateFragment;
            if (endDate == null) {
                dateFragment = DatePickerFragment.newInstance(endDateListener);
            } else {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.setTime(endDate);
                dateFragment = DatePickerFragment.newInstance(myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH), endDateListener, colorName);
            }
            dateFragment.show(getChildFragmentManager(), "datePicker");

        } else if (v.equals(operationTypeLayout)) {
            // Opens the selection screen with the operationTypes labels and a fixed blue page
            // color, whatever colorName is. Its answer arrives in onActivityResult with code 100.
            Intent selectionActivityPage = new Intent(getActivity(), SelectionActivity.class);
            selectionActivityPage.putExtra("page_color", getString(R.string.color_blue));
            selectionActivityPage.putExtra("selection_data", operationTypes);
            selectionActivityPage.putExtra("page_title", "İşlem Türü");
            startActivityForResult(selectionActivityPage, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // colorName takes the COLOR argument in place of the GREEN default.
            colorName = getArguments().getString("COLOR");

        }
        // dateFormat must exist before onCreateView, which formats the initial dates with it.
        dateFormat = DateUtils.getTurkeySDF("dd.MM.yyyy");
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept in rootView. Later calls return it with its fields,
        // chosen dates and label as they were.
        if (rootView != null) {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.ready_money_extre_layout, container);

        noDataText = rootView.findViewById(R.id.ready_money_extract_textview_no_data);
        loadingText = rootView.findViewById(R.id.ready_money_extract_textview_loading);
        headerLayout = rootView.findViewById(R.id.ready_money_extract_linearlayou_header_part);
        listLayout = rootView.findViewById(R.id.ready_money_extract_linearlayout_list_part);
        dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);

        startDateLayout = rootView.findViewById(R.id.llStartDate);
        startDateLayout.setOnClickListener(this);
        endDateLayout = rootView.findViewById(R.id.llEndDate);
        endDateLayout.setOnClickListener(this);

        startDateText = rootView.findViewById(R.id.tvStartDateValue);
        endDateText = rootView.findViewById(R.id.tvEndDateValue);
        searchButton = rootView.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(this);

        startDateText.setText(dateFormat.format(startDate));
        endDateText.setText(dateFormat.format(endDate));
        operationTypeLayout = rootView.findViewById(R.id.llOperationType);
        operationTypeLayout.setOnClickListener(this);
        operationTypeText = rootView.findViewById(R.id.tvOperationTypeTitle);
        // Starts on the first label, matching the default code A.
        operationTypeText.setText(operationTypes[0]);


        ImageView startDateArrow = rootView.findViewById(R.id.ivStartDateArrow);
        ImageView endDateArrow = rootView.findViewById(R.id.ivEndDateArrow);
        ImageView operationTypeArrow = rootView.findViewById(R.id.ivOperationType);

        // Only lavender and blue restyle the inputs, the button and the arrows; any other color
        // keeps the layout's own drawables.
        if (colorName.equals(getString(R.string.color_lavender))) {
            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            operationTypeLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            ((TextView) rootView.findViewById(R.id.tvOperationTypeTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);

            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);

            startDateArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);
            endDateArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);
            operationTypeArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);

        } else if (colorName.equals(getString(R.string.color_blue))) {
            operationTypeLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            ((TextView) rootView.findViewById(R.id.tvOperationTypeTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);

            startDateArrow.setBackgroundResource(R.drawable.arrow_down_path);
            endDateArrow.setBackgroundResource(R.drawable.arrow_down_path);
            operationTypeArrow.setBackgroundResource(R.drawable.arrow_down_path);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume. This covers the first display and a return from the selection
        // screen, whose result is delivered before onResume, so the new type applies at once.
        loadExtract();
    }


    @Override
    public void continueViewProcess() {

    }


}
