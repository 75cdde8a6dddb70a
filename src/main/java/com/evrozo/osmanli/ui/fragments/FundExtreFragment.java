/*
 * Shows a fund statement for a chosen date range. The user picks start and end dates and presses
 * search, which checks the range and starts a background task. The task's items are flattened into
 * one row per movement and handed to the list adapter. The date fields, the adapter and the task
 * reference are shared by the click handlers, the picker callbacks and the task handler. A load
 * starts on every resume and the running task is cancelled on pause. Tapping the column header
 * cycles which detail column the adapter shows.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.DateUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FundExtreItem;
import com.evrozo.osmanli.be.models.FundExtreList;
import com.evrozo.osmanli.be.response.FundExtreResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FundExtreTask;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.adapters.FundExtractAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FundExtreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header labels follow the adapter's column index. nextColumn only reaches indices 2 through
     * 6, so the first two entries serve only to keep those positions aligned.
     */
    private final String[] columnTitles = new String[] {"Kod", "Tarih", "Bakiye", "Port. Yön.", "Alınan", "Satılan", "Açıklama"};
    /**
     * Starts at 2, the first switchable column, and nextColumn wraps back to it.
     */
    private int columnIndex = 2;
    private SimpleDateFormat dateFormat;
    /**
     * The default range runs from TradeUtil.getMonthFirstDay up to the moment the fragment object
     * is created, including that time of day.
     */
    private Date startDate = TradeUtil.getMonthFirstDay();
    private Date endDate = Calendar.getInstance().getTime();
    /**
     * Holds the last non-empty result. An empty or missing result leaves both this array and the
     * list showing the previous rows.
     */
    private FundExtreItem[] items;
    private FundExtreTask fundExtreTask;
    private FundExtractAdapter adapter;
    private TextView columnHeaderView;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView startDateValueView;
    private TextView endDateValueView;
    private Button searchButton;

    public FundExtreFragment() {}

    /**
     * Starts from the current time and overwrites only the day, month and year, so endDate keeps
     * the time of day it was picked at. monthOfYear is zero-based like Calendar.MONTH, so it is
     * passed unchanged.
     */
    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.YEAR, year);
        endDate = myCalendar.getTime();
        endDateValueView.setText(dateFormat.format(myCalendar.getTime()));
    }

    /**
     * Same steps as onEndDateSet, but it stores into startDate and its label.
     */
    private void onStartDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.YEAR, year);
        startDate = myCalendar.getTime();
        startDateValueView.setText(dateFormat.format(myCalendar.getTime()));
    }

    /**
     * The colour name travels in the arguments bundle so it survives recreation of the fragment;
     * onCreate reads it back under the same key.
     */
    public static FundExtreFragment newInstance(String colorName) {
        FundExtreFragment fragment = new FundExtreFragment();
        Bundle args = new Bundle();
        args.putString("BACKGROUND_COLOR", colorName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: at index 6 ("Açıklama") the increment gives 7, which equals the array length, so
     * the index wraps to 2 ("Bakiye"). The header and the adapter are updated together so they
     * stay in step.
     */
    void nextColumn() {
        ++columnIndex;
        if(columnIndex == columnTitles.length)
            columnIndex = 2;
        columnHeaderView.setText(columnTitles[columnIndex]);
        adapter.changeColumn(columnIndex);
    }

    /**
     * Both dates are formatted before the task is built, so a date picked while a request runs
     * does not change that request. Each call replaces fundExtreTask, so onPause cancels only the
     * latest task.
     */
    void loadFunds() {
        showProgress(colorName);
        String startDate = Util.dateConvertToString(this.startDate);
        String endDate = Util.dateConvertToString(this.endDate);
        fundExtreTask = new FundExtreTask(this.getActivity(), new TaskHandler<FundExtreResponse>(null) {

            private void updateList(ArrayList<FundExtreList> fundExtreListArrayList) {
                adapter.setData(fundExtreListArrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTaskComplete(FundExtreResponse response) {
                stopProgress();
                // Statuses other than OK, UNSUCCESSFUL and HTTP_ERROR show nothing, though the
                // progress indicator has already been stopped.
                if(response.getStatus() == ResponseStatus.OK) {
                    FundExtreItem[] items = response.fundExtreModel.result.items;
                    if(items != null && items.length > 0) {
                        FundExtreFragment.this.items = items;
                        ArrayList<FundExtreList> fundExtreListArrayList = new ArrayList<>();
                        // Each item with n movements yields n rows, each copying the item's tANIM
                        // and fONKODU. Two funds with 3 and 2 movements give 5 rows, in fund
                        // order. An item with an empty hAREKET adds no rows.
                        for(FundExtreItem item : FundExtreFragment.this.items) {
                            for(int i=0; i < item.hAREKET.length; i++) {
                                FundExtreList fundExtreList = new FundExtreList();
                                fundExtreList.tANIM = item.tANIM;
                                fundExtreList.fONKODU = item.fONKODU;
                                fundExtreList.bAKIYE = item.hAREKET[i].bAKIYE;
                                fundExtreList.gIREN = item.hAREKET[i].gIREN;
                                fundExtreList.cIKAN = item.hAREKET[i].cIKAN;
                                fundExtreList.tARIH = item.hAREKET[i].tARIH;
                                fundExtreList.aciklama = item.hAREKET[i].aCIKLAMA;
                                fundExtreListArrayList.add(fundExtreList);
                            }
                        }
                        // With no responder activity the built rows are dropped and the list keeps
                        // its old contents. Otherwise the adapter update is posted through
                        // runOnMainThread so it runs on the main thread.
                        if (DefaultApplication.instance.getFragmentResponderActivity() == null)
                            return;
                        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> updateList(fundExtreListArrayList));
                    }
                } else if(response.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    // The activity can be gone by the time the task finishes, so the dialog is
                    // skipped in that case.
                    if(getActivity() != null) {
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                                response.getDescription(), "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
                    }
                }
                else if(response.getStatus() == ResponseStatus.HTTP_ERROR) {
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                }
            }
        }, startDate, endDate);
        fundExtreTask.execute();
    }

    void validateAndSearch() {
        // Only a start later than the end is rejected, so equal dates are searched. Both dates
        // carry the time of day at which they were picked, and the comparison ignores it.
        if(Util.removeTime(this.startDate).compareTo(Util.removeTime(this.endDate)) > 0) {
            DialogHelpers.showInfoDialog(getActivity(), "Uyarı",
                    "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", colorName);
        } else {
            loadFunds();
        }
    }

    /**
     * The picker opens on the stored endDate. The null branch lets DatePickerFragment choose its
     * own initial date and uses the overload without a colour. Both pickers share the "datePicker"
     * tag.
     */
    void showEndDatePicker() {
        DatePickerFragment.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> FundExtreFragment.this.onEndDateSet(view, year, monthOfYear, dayOfMonth);
        DialogFragment datePickerFragment;
        if(this.endDate == null)
            datePickerFragment = DatePickerFragment.newInstance(listener);
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.endDate);
            datePickerFragment = DatePickerFragment.newInstance(
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), listener, colorName);
        }
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    void showStartDatePicker() {
        // Mirrors showEndDatePicker, but for startDate and its callback.
        DatePickerFragment.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> FundExtreFragment.this.onStartDateSet(view, year, monthOfYear, dayOfMonth);
        DialogFragment datePickerFragment;
        if(this.startDate == null)
            datePickerFragment = DatePickerFragment.newInstance(listener);
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.startDate);
            datePickerFragment = DatePickerFragment.newInstance(
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), listener, colorName);
        }
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing against the four views wired in onCreateView. Clicks from any
        // other view are ignored.
        if(view.equals(this.columnHeaderView)) {
            nextColumn();
        } else if(view.equals(this.searchButton)) {
            validateAndSearch();
        } else if(view.equals(this.startDateLayout)) {
            showStartDatePicker();
        } else if(view.equals(this.endDateLayout)) {
            showEndDatePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, colorName keeps whatever value BaseFragment gives it, and
            // onCreateView then calls equals on it.
            colorName = getArguments().getString("BACKGROUND_COLOR");
        }
        // Created here because onCreateView formats the initial dates with it.
        this.dateFormat = DateUtils.getTurkeySDF("dd.MM.yyyy");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is returned as is, so listener wiring, colour styling and adapter
        // setup run only the first time.
        if(rootView != null) {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.fund_extre_layout, container);

        RecyclerView recyclerView = rootView.findViewById(R.id.funs_extract_recyclerview);
        this.columnHeaderView = rootView.findViewById(R.id.fund_extract_textview_third_header);
        this.startDateLayout = rootView.findViewById(R.id.llStartDate);
        this.endDateLayout = rootView.findViewById(R.id.llEndDate);
        this.endDateValueView = rootView.findViewById(R.id.tvEndDateValue);
        this.startDateValueView = rootView.findViewById(R.id.tvStartDateValue);
        this.searchButton = rootView.findViewById(R.id.btnSearch);
        this.startDateValueView.setText(this.dateFormat.format(this.startDate));
        this.endDateValueView.setText(this.dateFormat.format(this.endDate));
        this.columnHeaderView.setOnClickListener(this);
        this.startDateLayout.setOnClickListener(this);
        this.endDateLayout.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);

        // Only the lavender and blue names restyle the date fields and the button. Any other name
        // keeps the layout's defaults.
        if (colorName.equals(getString(R.string.color_lavender))) {
            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            startDateValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            endDateValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
        } else if (colorName.equals(getString(R.string.color_blue))) {
            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            startDateValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            endDateValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        }

        // The adapter is created once and kept, so its rows and current column survive recreation
        // of the view.
        if(adapter == null)
            adapter = new FundExtractAdapter(recyclerView, columnIndex);
        recyclerView.setAdapter(adapter);
        // Sets the header from columnIndex so it matches the column the adapter was created with.
        this.columnHeaderView.setText(columnTitles[columnIndex]);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(fundExtreTask != null) {
            // Cancelling on pause means a result does not arrive while the screen is paused;
            // onResume starts a fresh load anyway.
            fundExtreTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, using the stored dates without the
        // range check in validateAndSearch.
        loadFunds();
    }
}
