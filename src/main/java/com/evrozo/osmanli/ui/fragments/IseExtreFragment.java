/*
 * Shows a date-ranged share extract for the ISE_Shares exchange as a table built at runtime,
 * optionally narrowed to one security, and can ask the server to email the same extract. The user
 * sets the start and end dates through DatePickerFragment dialogs and the security through
 * SelectionActivity, and the chosen security is kept only as the text of stockMarketText.
 * loadExtract sends the request, and its callback fills the header and row layouts through
 * populateHeaders and populateRows. extractRequestId makes sure only the newest response is drawn.
 * The ISE security list is filled in continueViewProcess and must exist before the security picker
 * will open; the extract reloads on every onResume.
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
import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.TradeUtil;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.ExtractItem;
import com.belmenex.bridgemodule.data.models.ExtractType;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class IseExtreFragment extends BridgeBaseFragment implements View.OnClickListener {
    /**
     * Created in onCreate, before onCreateView formats the initial dates with it; it renders dates
     * as dd.MM.yyyy.
     */
    private SimpleDateFormat dateFormat;
    private LinearLayout headerLayout;
    private LinearLayout listLayout;
    private TextView noDataText;
    private TextView loadingText;
    /**
     * Grows by one per loadExtract call; callbacks compare it with the id they captured to drop
     * stale responses.
     */
    private int extractRequestId;

    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView startDateText;
    private TextView endDateText;
    private Button searchButton;
    private LinearLayout stockMarketLayout;
    private TextView stockMarketText;

    /**
     * The default range runs from TradeUtil.getMonthFirstDay() to the moment the fragment is
     * constructed.
     */
    private Date startDate = TradeUtil.getMonthFirstDay();
    private Date endDate = Calendar.getInstance().getTime();
    private Button sendEmailButton;

    public ArrayList<MTXBridgeContractItem> securityList;
    public ArrayList<MTXBridgeContractItem> securityListIse;

    /**
     * Replaced in onCreate by the COLOR argument whenever arguments exist; it is passed to
     * dialogs, listeners and pickers and chooses the theme in onCreateView.
     */
    private String color = "GREEN";

    /**
     * While loading, both buttons are disabled and the no-data text is hidden. Ending the load
     * leaves the no-data text as populateRows set it.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            sendEmailButton.setEnabled(false);
            searchButton.setEnabled(false);
            loadingText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            sendEmailButton.setEnabled(true);
            searchButton.setEnabled(true);
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * The month is zero-based, as the picker delivers it (0 is January). The time of day is reset
     * to midnight.
     */
    private void onStartDateSet(DatePicker view, int year,
                                int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        startDate = c.getTime();
        startDateText.setText(dateFormat.format(c.getTime()));
    }

    /**
     * Unlike onStartDateSet, the time of day is not reset, so endDate keeps the current clock
     * time. On a range of one day the start at midnight therefore still compares as earlier than
     * the end.
     */
    private void onEndDateSet(DatePicker view, int year,
                              int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);

        endDate = c.getTime();
        endDateText.setText(dateFormat.format(c.getTime()));
    }


    /**
     * The color reaches the new fragment only through the arguments Bundle, which onCreate reads
     * back under the same key.
     */
    public static IseExtreFragment newInstance(String color) {
        IseExtreFragment fragment = new IseExtreFragment();
        Bundle b = new Bundle();
        b.putString("COLOR", color);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Column 2 is skipped and column 1 gets weight 2 so each row lines up with populateHeaders.
     * Columns 1 and 3 use the plain row layout and the rest use the autofit one. For a row of five
     * cells, cells 0, 1, 3 and 4 are drawn.
     */
    private void populateRows(ExtractItem result) {
        if (result.getRowData().size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        for (int i = 0; i < result.getRowData().size(); i++) {
            ArrayList<String> rows = result.getRowData().get(i);
            LinearLayout rowLayout = new LinearLayout(getContext());
            // Converts 10dp to pixels for this screen's density, for example 30 px at density 3.0.
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            rowLayout.setPadding(dp, dp, dp, dp);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            for (int j = 0; j < rows.size(); j++) {
                if (j == 2) continue;
                TextView rowItem;
                if (j == 1 || j == 3) {
                    // headerLayout is given only as the parent for layout parameters (attachToRoot
                    // is false), so LinearLayout.LayoutParams come back and the cast below works;
                    // the view is then added to rowLayout.
                    rowItem = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview, headerLayout, false);
                    if (j == 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowItem.getLayoutParams();
                        layoutParams.weight = 2;
                        rowItem.setLayoutParams(layoutParams);
                    }
                } else {
                    rowItem = (TextView) getLayoutInflater().inflate(R.layout.view_extract_row_textview_autofit, headerLayout, false);
                }
                rowItem.setText(rows.get(j));
                rowLayout.addView(rowItem);
            }

            if (getContext() != null) {
                // Zebra striping: rows 0, 2, 4 get the grey background and odd rows white. It is
                // skipped when the fragment has no context.
                if ((i % 2) == 0)
                    rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
                else
                    rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            listLayout.addView(rowLayout);
        }
        // Loading ends only after every row has been added, so the buttons stay disabled during
        // drawing.
        setLoadingState(false);
    }

    /**
     * Indices must match populateRows: header 2 is dropped and header 1 is twice as wide, so a row
     * with more cells than headers spills past the last header.
     */
    private void populateHeaders(ExtractItem result) {
        for (int i = 0; i < result.getHeaders().size(); i++) {
            String header = result.getHeaders().get(i);
            if (i == 2) continue;
            TextView headerTextView = (TextView) getLayoutInflater().inflate(R.layout.view_extract_header_textview, headerLayout, false);
            if (i == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                layoutParams.weight = 2;
                headerTextView.setLayoutParams(layoutParams);
            }
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            headerTextView.setText(header);
            headerLayout.addView(headerTextView);

        }
    }

    @Override
    public void continueViewProcess() {
        // Fills securityList and securityListIse, which the security picker in onClick checks
        // before it opens.
        loadSecurityList();
    }

    void loadExtract() {
        setLoadingState(true);
        // Earlier headers and rows are removed so a new result replaces the old one instead of
        // being appended.
        headerLayout.removeAllViews();
        listLayout.removeAllViews();

        Calendar from = Calendar.getInstance();
        from.setTime(startDate);

        Calendar to = Calendar.getInstance();
        to.setTime(endDate);

        String bistExtInfo = stockMarketText.getText().toString();
        // An empty selection or the "hepsi" entry, in any case, sends null, meaning no security
        // filter.
        if (StringUtils.isBlank(bistExtInfo) || stockMarketText.getText().toString().equalsIgnoreCase("hepsi")) {
            bistExtInfo = null;
        }
        // The id is captured by the callback. If Search is pressed twice, the first response sees
        // a newer extractRequestId and is ignored.
        final int requestId = ++extractRequestId;
        MTXBridgeRequestHelper.getInstance().getExtract(from, to, EnumExchangeID.ISE_Shares, ExtractType.SHARE, bistExtInfo, new OsmanliBridgeListener<ExtractItem>(getActivity(), color) {
            @Override
            public void onSuccess(ExtractItem result) {
                // isAdded() keeps a response that arrives after the fragment is detached from
                // touching views or resources.
                if (requestId != extractRequestId || !isAdded())
                    return;
                populateHeaders(result);
                populateRows(result);
            }

            @Override
            public void onError(RequestError error) {
                // A stale error leaves the loading state alone, because the newer request is still
                // running and owns it.
                if (requestId != extractRequestId)
                    return;
                setLoadingState(false);
                super.onError(error);
            }
        });
    }

    /**
     * Builds a new list on each call, so repeated loads do not pile up duplicates. Only items for
     * which DefaultApplication.isIse is true are kept.
     */
    void filterIseSecurities() {
        securityListIse = new ArrayList();
        for (int i = 0; i < securityList.size(); ++i) {
            if (DefaultApplication.isIse(securityList.get(i))) {
                securityListIse.add(securityList.get(i));
            }
        }
    }

    void sendExtractEmail() {
        // Same range check as the Search button, so an email is never requested for an end date
        // before the start.
        if (startDate.compareTo(endDate) > 0) {
            DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", color);
        } else {
            OsmanliProgress.open(getActivity(), color);
            // The dates are parsed again from the shown text, which drops any time of day. The end
            // date sent is therefore midnight of the chosen day, not the clock time kept in the
            // endDate field.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
            try {
                // These locals shadow the startDate and endDate fields; the fields stay unchanged.
                Date startDate = sdf.parse(startDateText.getText().toString().trim());
                Date endDate = sdf.parse(endDateText.getText().toString().trim());
                String securityCode = stockMarketText.getText().toString().trim();
                // The same rule as loadExtract: blank or "hepsi" means every security and is sent
                // as null.
                if (StringUtils.isBlank(securityCode) || securityCode.equalsIgnoreCase("hepsi")) {
                    securityCode = null;
                }
                MTXBridgeRequestHelper.getInstance().requestSendingExtractAsAnEmail(ExtractType.SHARE, securityCode, startDate != null ? startDate.getTime() : 0, endDate != null ? endDate.getTime() : 0, new OsmanliBridgeListener<Boolean>(getActivity(), color) {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The progress dialog opened above is closed on both success and error
                        // before any dialog is shown.
                        OsmanliProgress.close();
                        DialogHelpers.showInfoDialog(getActivity(), "Bilgi", "Kayıtlı mail adresinize gönderilmiştir.", "Tamam", color);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Must match the request code passed to startActivityForResult in onClick.
            // onActivityResult arrives before onResume, so the loadExtract in onResume already
            // uses the new selection.
            if (requestCode == 0xFFFF) {
                String selectedItem = data.getStringExtra("selected_item");
                stockMarketText.setText(selectedItem);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(searchButton)) {
            // compareTo above 0 means the start is after the end; an equal start and end are
            // allowed.
            if (startDate.compareTo(endDate) > 0) {
                DialogHelpers.showInfoDialog(getActivity(), "Uyarı", "Başlangıç tarihi bitiş tarihinden büyük olamaz.", "Tamam", color);
            } else {
                loadExtract();
            }
        } else if (view.equals(startDateLayout)) {
            DatePickerFragment.OnDateSetListener dateSetListener = (DatePicker dView, int year,
                                                                    int monthOfYear, int dayOfMonth) -> onStartDateSet(dView, year, monthOfYear, dayOfMonth);
            DialogFragment newFragment;
            // With no stored date the picker opens at its own default. Otherwise it is seeded with
            // the current year, zero-based month and day of the stored date.
            if (startDate == null) {
                newFragment = DatePickerFragment.newInstance(dateSetListener);
            }
            else {
                Calendar date = Calendar.getInstance();
                date.setTime(startDate);
                newFragment = DatePickerFragment.newInstance(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), dateSetListener, color);
            }
            newFragment.show(getChildFragmentManager(), "datePicker");
        } else if (view.equals(endDateLayout)) {
            DatePickerFragment.OnDateSetListener dateSetListener = (DatePicker dView, int year,
                                                                    int monthOfYear, int dayOfMonth) -> onEndDateSet(dView, year, monthOfYear, dayOfMonth);
            DialogFragment newFragment;
            if (endDate == null) {
                newFragment = DatePickerFragment.newInstance(dateSetListener);
            }
            else {
                Calendar date = Calendar.getInstance();
                date.setTime(endDate);
                newFragment = DatePickerFragment.newInstance(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), dateSetListener, color);
            }
            newFragment.show(getChildFragmentManager(), "datePicker");
        } else if (view.equals(stockMarketLayout)) {
            // The picker opens only once continueViewProcess has loaded both lists; before that
            // the tap does nothing.
            if (securityList != null && securityListIse != null) {
                ArrayList<String> spinnerItems = new ArrayList<>();
                // "Hepsi" comes first so the user can clear the filter, and loadExtract and
                // sendExtractEmail read it as no filter.
                spinnerItems.add("Hepsi");
                for (int i = 0; i < securityListIse.size(); ++i) {
                    spinnerItems.add(securityListIse.get(i).getSymbolCode());
                }
                Intent intent = new Intent(getActivity(), SelectionActivity.class);
                intent.putExtra("page_color", color);
                intent.putExtra("selection_data", spinnerItems.toArray(new String[0]));
                intent.putExtra("page_title", "Menkul");
                // The current text is passed so SelectionActivity can show what is already chosen.
                intent.putExtra("selected_item", stockMarketText.getText().toString().trim());
                startActivityForResult(intent, 0xFFFF);
            }
        } else if (view.equals(sendEmailButton)) {
            sendExtractEmail();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An arguments Bundle without COLOR makes color null, replacing the "GREEN" default.
            color = getArguments().getString("COLOR");
        }
        dateFormat = DateUtils.getTurkeySDF("dd.MM.yyyy");
        checkAccountInfo();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view that is already built is reused, so returning to this fragment keeps the drawn
        // table, the dates and the selection.
        if (rootView != null) {
            return rootView;
        }
        rootView = onCreateViewInflate(inflater, R.layout.ise_extre_layout, container);

        noDataText = rootView.findViewById(R.id.ise_extract_textview_no_data);
        loadingText = rootView.findViewById(R.id.ise_extract_textview_loading);
        sendEmailButton = rootView.findViewById(R.id.ise_extract_button_send_e_mail);
        sendEmailButton.setOnClickListener(this);

        headerLayout = rootView.findViewById(R.id.ise_extract_linearlayou_header_part);
        listLayout = rootView.findViewById(R.id.ise_extract_linearlayout_list_part);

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

        stockMarketLayout = rootView.findViewById(R.id.llStockMarket);
        stockMarketLayout.setOnClickListener(this);
        stockMarketText = rootView.findViewById(R.id.tvStockMarketTitle);

        ImageView ivStartDateArrow = rootView.findViewById(R.id.ivStartDateArrow);
        ImageView ivEndDateArrow = rootView.findViewById(R.id.ivEndDateArrow);
        ImageView ivStockMarketArrow = rootView.findViewById(R.id.ivStockMarket);

        // Only the lavender and blue themes restyle the fields, buttons and arrows; any other
        // color keeps the layout's own styling.
        if (color.equals(getString(R.string.color_lavender))) {

            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            stockMarketLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            ((TextView) rootView.findViewById(R.id.tvStockMarketTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            stockMarketText.setTextColor(getResources().getColor(R.color.style_bg_lavender));


            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            ivStartDateArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);
            ivEndDateArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);
            ivStockMarketArrow.setBackgroundResource(R.drawable.arrow_down_path_lavender);



        } else if (color.equals(getString(R.string.color_blue))) {


            stockMarketLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            startDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvStartDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            ((TextView) rootView.findViewById(R.id.tvStockMarketTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            stockMarketText.setTextColor(getResources().getColor(R.color.style_bg_blue));


            endDateLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            rootView.findViewById(R.id.btnSearch).setBackgroundResource(R.drawable.rectangle_draw_blue);
            ((TextView) rootView.findViewById(R.id.tvEndDateValue)).setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            searchButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            ivStartDateArrow.setBackgroundResource(R.drawable.arrow_down_path);
            ivEndDateArrow.setBackgroundResource(R.drawable.arrow_down_path);
            ivStockMarketArrow.setBackgroundResource(R.drawable.arrow_down_path);
        }

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so the screen loads
        // the default month-to-date range without a tap.
        loadExtract();
    }

    void loadSecurityList() {
        // Reads the symbol list already held by MTXBridgeManager; no request is sent here, and the
        // ISE filter is applied at once.
        securityList = MTXBridgeManager.getInstance().getIseSymbolList();
        filterIseSecurities();

    }
}
