/*
 * Shows a list of economic calendar events for a chosen date range, fetched from a JSON-RPC
 * service and filtered by country. onCreateView builds the views once and clicks the today button.
 * Each range button runs getDateRange, then fetchEvents starts an EventFetchTask whose
 * onPostExecute passes the reply to parseResponse. parseResponse turns rows into ECalendarItem
 * objects and records each country's display name in countryNames; then, on the main thread, it
 * swaps in a fresh adapter and applyFilters narrows items into filteredItems. The filter dialog
 * reports back through onFilterSelected: a range choice replays the matching button's click, while
 * a country choice is saved through RealmHelper and applied to the loaded events without a new
 * fetch.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ECalendarItem;
import android.os.AsyncTask;
import com.evrozo.osmanli.listener.MtxCalendarFilterSelectedListener;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCException;
import org.alexd.jsonrpc.JSONRPCParams;
import org.alexd.jsonrpc.JSONRPCThreadedClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ECalendarFragment extends BaseFragment implements View.OnClickListener, MtxCalendarFilterSelectedListener {
    private View rootView;

    RelativeLayout countryFilterLayout;
    TextView filterToggleText;
    TextView countryFilterText;

    StickyListHeadersListView eventListView;
    /**
     * Replaced by a fresh instance each time a reply parses; applyFilters then points it at
     * filteredItems.
     */
    CalendarEventAdapter adapter;

    private Button todayButton;
    private Button tomorrowButton;
    private Button thisWeekButton;
    private Button nextWeekButton;
    private Button thisMonthButton;
    private Button nextMonthButton;

    /**
     * Read from the "COLOR" argument in onCreate; initViews restyles the search boxes only for
     * "BLUE" and "GREEN".
     */
    private String colorTheme;

    /**
     * Every event of the last parsed reply; filteredItems is the subset on screen, rebuilt in
     * place by applyFilters.
     */
    private ArrayList<ECalendarItem> items;
    private ArrayList<ECalendarItem> filteredItems;
    /**
     * Country display names, matched against ECalendarItem.getCountryName; an empty list means no
     * country filter. It is loaded from Realm in initViews and saved back whenever the country
     * dialog returns.
     */
    private ArrayList<String> selectedCountries;
    /**
     * Only the first entry is used, to pick which range button onFilterSelected replays.
     */
    private ArrayList<String> selectedDayFilters;

    /**
     * Holds only the most recently started task, so onDestroy can cancel just that one.
     */
    private EventFetchTask fetchTask;

    /**
     * Maps a country's display name to its code. Entries are only ever added, so the country
     * dialog lists every country seen since the fragment was created, in case-insensitive order.
     */
    private final TreeMap<String, String> countryNames = new TreeMap<>(ECalendarFragment::compareCountryNames);
    /**
     * Maps the localized low, normal and high labels to "1", "2" and "3" for the priorities seen
     * in replies.
     */
    private final TreeMap<String, String> priorityNames = new TreeMap<>(ECalendarFragment::comparePriorityNames);

    /**
     * Rebuilds filteredItems from items and hands it to the adapter; it must run on the main
     * thread because it notifies the list.
     */
    private void applyFilters() {
        filteredItems.clear();
        for (ECalendarItem item : this.items) {
            // With no country selected every item passes; otherwise an item passes only when its
            // display name is in the selection, e.g. selecting just "Japan" keeps rows whose code
            // maps to that name.
            if (selectedCountries.size() == 0 || (selectedCountries.size() > 0 && selectedCountries.contains(item.getCountryName()))) {
                filteredItems.add(item);
            }
        }

        adapter.setItems(filteredItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects a JSON object with a boolean errFlag and a rows array. items is replaced first, so
     * the previous range's events are dropped; the adapter receives the new list only in the
     * posted runnable.
     */
    private void parseResponse(String response) {
        items = new ArrayList<>();

        JSONObject jObj = null;
        try {
            // An unparsable reply leaves jObj null. The lookups below then throw and are caught:
            // errFlag counts as false, and rows.length() throws into the outer catch, so the
            // runnable is never posted and the list is not touched.
            jObj = new JSONObject(response);
        } catch (Exception ignored) {
        }

        boolean err = false;
        JSONArray rows = null;

        try {
            // A missing errFlag also counts as false, so a reply that has only rows is accepted.
            err = jObj.getBoolean("errFlag");
        } catch (Exception ignored) {
        }

        if (!err) {
            try {
                rows = jObj.getJSONArray("rows");
            } catch (Exception ignored) {
            }

            JSONObject row;

            try {
                for (int i = 0; i < rows.length(); i++) {
                    // If an element is not an object, row stays this empty object, and its item
                    // is left out below for lacking a date.
                    row = new JSONObject();
                    try {
                        row = rows.getJSONObject(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (row != null) {
                        ECalendarItem item = new ECalendarItem();

                        // The index is the position in rows, so it keeps gaps where rows are
                        // skipped.
                        item.setIndex(i);
                        item.setPriority(row.optInt("indPri", 0));
                        item.setCountry(row.optString("indCntry", ""));
                        item.setName(row.optString("indName", ""));
                        // valDStr must be ddMMyyyy, because formatDisplayDate parses it here and
                        // getHeaderId later reads it as a number.
                        item.setDate(row.optString("valDStr", ""));
                        item.setTime(row.optString("valTStr", ""));
                        item.setDescription(row.optString("indDesc", ""));
                        item.setValAct(row.optString("valAct", ""));
                        item.setValcons(row.optString("valCons", ""));
                        item.setValPrev(row.optString("valPrev", ""));
                        item.setDateString(formatDisplayDate(item.getDate()));
                        // A row whose date does not parse has no header to go under.
                        if (item.getDateString().isEmpty()) {
                            continue;
                        }

                        items.add(item);

                        // A locale with only a country code gives that country's name in the
                        // device language; users see that name and filter by it.
                        Locale loc = new Locale("", item.getCountry());
                        // Keys compare case-insensitively, so each display name holds one code; a
                        // later code with the same name replaces the value.
                        countryNames.put(loc.getDisplayCountry(), item.getCountry());
                        item.setCountryName(loc.getDisplayCountry());

                        // Priorities 1, 2 and 3 get the low, normal and high labels and are
                        // recorded in priorityNames; any other value leaves the label unset.
                        if (item.getPriority() == 1) {
                            priorityNames.put(getString(R.string.strLow), "1");
                            item.setPriorityString(getString(R.string.strLow));
                        } else if (item.getPriority() == 2) {
                            priorityNames.put(getString(R.string.strNormal), "2");
                            item.setPriorityString(getString(R.string.strNormal));
                        } else if (item.getPriority() == 3) {
                            priorityNames.put(getString(R.string.strHigh), "3");
                            item.setPriorityString(getString(R.string.strHigh));
                        }
                    }
                }
                // The adapter swap and filtering are posted to the main thread. The runnable reads
                // items when it runs, by which point the loop has finished.
                DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built over items, but applyFilters at once redirects it
                        // to filteredItems, so only matching rows show.
                        adapter = new CalendarEventAdapter(getActivity(), 0, items);
                        eventListView.setAdapter(adapter);

                        applyFilters();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The old range's events go with the message.
            applyFilters();
            Toast.makeText(getActivity(), getString(R.string.str_e_cal_data_not_found), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns {begin, end} as ddMMyyyy strings for the preset used by onClick: 0 today, 1
     * tomorrow, 3 this week, 4 next week, 5 this month, 6 next month. Any other value, 2 included,
     * returns two empty strings.
     */
    private String[] getDateRange(int datePreset) {
        String date[] = new String[2];
        date[0] = "";
        date[1] = "";

        Calendar cal = Calendar.getInstance();
        // The root locale keeps the digits ASCII, so the 5th of March formats as "0503" followed
        // by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", new Locale(""));
        switch (datePreset) {
            case 0: //TODAY
                date[0] = sdf.format(cal.getTime());
                date[1] = sdf.format(cal.getTime());

                // Only the today preset sets the label here; onClick sets it for every preset
                // after calling this method.
                filterToggleText.setText(getString(R.string.str_today));
                break;
            case 1: //TOMORROW
                cal.add(Calendar.DAY_OF_YEAR, 1);
                date[0] = sdf.format(cal.getTime());
                date[1] = sdf.format(cal.getTime());
                break;
            case 3: //THISWEEK
                // Moves to the locale's first weekday within the current week, and adding 6
                // reaches the last day. With Sunday first, a Wednesday gives the Sunday three days
                // before through the Saturday three days after.
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                date[0] = sdf.format(cal.getTime());
                cal.add(Calendar.DAY_OF_WEEK, 6);
                date[1] = sdf.format(cal.getTime());
                break;
            case 4: //NEXTWEEK
                // Starts 7 days after this week's first day and ends 6 days after that. With
                // Monday as first day, that is next week's Monday to Sunday.
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                cal.add(Calendar.DAY_OF_YEAR, 7);
                date[0] = sdf.format(cal.getTime());
                cal.add(Calendar.DAY_OF_YEAR, 6);
                date[1] = sdf.format(cal.getTime());
                break;
            case 5: //THISMONTH
                cal.set(Calendar.DAY_OF_MONTH, 1);
                date[0] = sdf.format(cal.getTime());
                // getActualMaximum gives the real month length, e.g. 30 for April or 28 or 29 for
                // February.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                date[1] = sdf.format(cal.getTime());
                break;
            case 6: //NEXTMONTH
                // Adding a month can clamp the day (a 31st becomes the next month's last day), but
                // setting day 1 right after makes that harmless.
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                date[0] = sdf.format(cal.getTime());
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                date[1] = sdf.format(cal.getTime());
                break;
        }

        return date;
    }

    /**
     * Turns ddMMyyyy into "dd Month yyyy Weekday" for the sticky headers. It returns "" if parsing
     * or building fails, and parseResponse uses that to drop the row.
     */
    private String formatDisplayDate(String date) {
        Calendar cal = Calendar.getInstance();


        String fDate = "";

        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", new Locale(""));

        // months is indexed by Calendar.MONTH (January is 0) and days by DAY_OF_WEEK minus 1
        // (Sunday is 0), so both arrays must be in that order.
        String[] months = getResources().getStringArray(R.array.months);
        String[] days = getResources().getStringArray(R.array.days);

        try {

            cal.setTime(sdf.parse(date));


            // The day and year digits come straight from the input string; only the month name and
            // the weekday come from the parsed calendar.
            fDate = date.substring(0, 2)
                    + " "
                    + months[cal.get(Calendar.MONTH)]
                    + " "
                    + date.substring(4, 8)
                    + " "
                    + days[cal.get(Calendar.DAY_OF_WEEK)-1];

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fDate;
    }

    /**
     * Must run before any fetch, since it creates the lists, the adapter and the button references
     * that onClick, applyFilters and parseResponse use.
     */
    private void initViews() {
        RelativeLayout fastSearchRect = rootView.findViewById(R.id.rlFastSearch);
        countryFilterLayout = rootView.findViewById(R.id.rlSearchCountry);

        // Any other theme value keeps the layout's own backgrounds.
        if (colorTheme.equals("BLUE")) {
            fastSearchRect.setBackgroundResource(R.drawable.rectangle_draw_blue);
            countryFilterLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else if (colorTheme.equals("GREEN")) {
            fastSearchRect.setBackgroundResource(R.drawable.rectangle_draw_green);
            countryFilterLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        }

        //Last selected countries should be shown for first time
        selectedCountries = RealmHelper.getECalendarCountryList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());

        //No day filter by default
        selectedDayFilters = new ArrayList<>();
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
        eventListView = rootView.findViewById(R.id.ecoCalListView);

        // The list gets an empty adapter now so it is bound before the first reply arrives.
        adapter = new CalendarEventAdapter(getActivity(), 0, items);
        eventListView.setAdapter(adapter);

        countryFilterLayout.setOnClickListener(this);
        countryFilterText = rootView.findViewById(R.id.fastSearchCountry);
        countryFilterText.setOnClickListener(this);
        // Needs selectedCountries loaded and countryFilterText found first.
        updateCountryLabel();
        filterToggleText = rootView.findViewById(R.id.fastSearchToggle);
        filterToggleText.setOnClickListener(this);
        LinearLayout fastSearchMainLayout = rootView.findViewById(R.id.fastSearchArea);
        fastSearchMainLayout.setOnClickListener(this);
        todayButton = rootView.findViewById(R.id.fastSearchTodayBTN);
        todayButton.setOnClickListener(this);
        tomorrowButton = rootView.findViewById(R.id.fastSearchTomorrowBTN);
        tomorrowButton.setOnClickListener(this);
        thisWeekButton = rootView.findViewById(R.id.fastSearchThisWeekBTN);
        thisWeekButton.setOnClickListener(this);
        nextWeekButton = rootView.findViewById(R.id.fastSearchNextWeekBTN);
        nextWeekButton.setOnClickListener(this);
        thisMonthButton = rootView.findViewById(R.id.fastSearchThisMonthBTN);
        thisMonthButton.setOnClickListener(this);
        nextMonthButton = rootView.findViewById(R.id.fastSearchNextMonthBTN);
        nextMonthButton.setOnClickListener(this);
    }

    /**
     * Case-insensitive order for the TreeMap keys; names that differ only in case count as one
     * key.
     */
    private static int compareCountryNames(String o1, String o2) {
        return o1.toLowerCase().compareTo(o2.toLowerCase());
    }

    private static int comparePriorityNames(String o1, String o2) {
        return o1.toLowerCase().compareTo(o2.toLowerCase());
    }

    /**
     * The colour goes in as an argument, so it is restored with the fragment and read in onCreate.
     */
    public static ECalendarFragment newInstance(String color) {
        ECalendarFragment f = new ECalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COLOR", color);
        f.setArguments(bundle);
        return f;
    }

    private void saveSelectedCountries() {
        // Persists the selection so initViews restores it the next time the screen is built.
        RealmHelper.saveECalendarCountryList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), selectedCountries);
    }

    private void updateCountryLabel() {
        // Joins the names with commas and no spaces, so [France, Japan] shows "France,Japan". An
        // empty list shows the default prompt.
        if (selectedCountries.size() > 0) {
            StringBuilder countries = new StringBuilder();
            for (int i = 0; i < selectedCountries.size(); i++) {
                String selectedCountry = selectedCountries.get(i);
                countries.append(selectedCountry);
                countries.append(selectedCountries.size() - 1 == i ? "" : ",");
            }
            countryFilterText.setText(countries.toString());
        } else {
            countryFilterText.setText(getString(R.string.str_fast_search_country));
        }
    }

    /**
     * Marks the button as selected for its drawable state; a null button is ignored.
     */
    private void selectButton(Button button) {
        if (button != null) {
            button.setSelected(true);
        }
    }

    /**
     * stopProgress runs in onPostExecute whether or not a response arrived, or in onCancelled.
     */
    private void fetchEvents(String[] fetchDate) {
        // fetchDate must hold two entries, begin then end, as getDateRange returns them.
        showProgress(colorTheme);
        // A new task is made each time because an AsyncTask runs only once. An earlier task still
        // running is not cancelled and still delivers its reply.
        fetchTask = new EventFetchTask();
        fetchTask.execute(fetchDate[0], fetchDate[1]);
    }

    @Override
    public void onClick(View view) {
        // Each range button marks itself selected, fetches its range and sets the toggle label;
        // onFilterSelected reaches this same path through callOnClick.
        if (view.equals(todayButton)) {
            selectButton(todayButton);
            fetchEvents(getDateRange(0));
            filterToggleText.setText(getString(R.string.str_today));
        } else if (view.equals(tomorrowButton)) {
            selectButton(tomorrowButton);
            fetchEvents(getDateRange(1));
            filterToggleText.setText(getString(R.string.str_tomorrow));
        } else if (view.equals(thisWeekButton)) {
            selectButton(thisWeekButton);
            fetchEvents(getDateRange(3));
            filterToggleText.setText(getString(R.string.str_this_week));
        } else if (view.equals(nextWeekButton)) {
            selectButton(nextWeekButton);
            fetchEvents(getDateRange(4));
            filterToggleText.setText(getString(R.string.str_next_week));
        } else if (view.equals(thisMonthButton)) {
            selectButton(thisMonthButton);
            fetchEvents(getDateRange(5));
            filterToggleText.setText(getString(R.string.str_this_month));
        } else if (view.equals(nextMonthButton)) {
            selectButton(nextMonthButton);
            fetchEvents(getDateRange(6));
            filterToggleText.setText(getString(R.string.str_next_month));
        } else if (view.equals(countryFilterLayout) || view.equals(countryFilterText)) {
            // The dialog offers every country display name seen so far, with the current selection
            // preset.
            ArrayList<String> values = new ArrayList<>(countryNames.keySet());
            FragmentManager manager = getActivity().getSupportFragmentManager();
            ECalendarFilterFragment dialogFragment = ECalendarFilterFragment.newInstance(values, selectedCountries, ECalendarFilterFragment.SELECT_COUNTRY);
            dialogFragment.setCallback(this);
            dialogFragment.show(manager, "CalendarNews Filter");
        } else if (view.equals(filterToggleText)) {
            ArrayList<String> values = new ArrayList<>();
            values.add(getString(R.string.str_today));
            values.add(getString(R.string.str_tomorrow));
            values.add(getString(R.string.str_this_week));
            values.add(getString(R.string.str_next_week));
            values.add(getString(R.string.str_this_month));
            values.add(getString(R.string.str_next_month));
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Type 2 marks the day dialog; onFilterSelected checks that value to tell the two
            // dialogs apart.
            ECalendarFilterFragment dialogFragment = ECalendarFilterFragment.newInstance(values, selectedDayFilters, 2);
            dialogFragment.setCallback(this);
            dialogFragment.show(manager, "CalendarNews Filter");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorTheme = getArguments().getString("COLOR");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fetch still running when the screen goes is cancelled, so its answer never reaches
        // the detached fragment.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view re-creation, so returning to the screen reuses it without
        // rerunning initViews or starting a new fetch.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_e_calendar, container, false);
        initViews();
        // Runs the today path through onClick, so the first screen shows today's events.
        todayButton.callOnClick();
        return rootView;
    }

    @Override
    public void onFilterSelected(int filterType, ArrayList<String> selectedValues) {
        // 2: day filter, 1: country filter
        if (filterType == 2) {
            selectedDayFilters = selectedValues;
            // An empty selection leaves the current range and list as they are.
            if (selectedDayFilters.size() > 0) {
                // Matches by label text, so the values must be the same strings that onClick puts
                // in the day dialog's list.
                if (selectedDayFilters.get(0).equals(getString(R.string.str_today))) {
                    todayButton.callOnClick();
                } else if (selectedDayFilters.get(0).equals(getString(R.string.str_tomorrow))) {
                    tomorrowButton.callOnClick();
                } else if (selectedDayFilters.get(0).equals(getString(R.string.str_this_week))) {
                    thisWeekButton.callOnClick();
                } else if (selectedDayFilters.get(0).equals(getString(R.string.str_next_week))) {
                    nextWeekButton.callOnClick();
                } else if (selectedDayFilters.get(0).equals(getString(R.string.str_this_month))) {
                    thisMonthButton.callOnClick();
                } else if (selectedDayFilters.get(0).equals(getString(R.string.str_next_month))) {
                    nextMonthButton.callOnClick();
                }
            }
        } else if (filterType == ECalendarFilterFragment.SELECT_COUNTRY) {
            // The dialog's list replaces the selection; no new fetch is needed, since filtering
            // works on the events already loaded.
            selectedCountries = selectedValues;
            saveSelectedCountries();
            updateCountryLabel();
            applyFilters();
        }
    }

    /**
     * Holds its own items reference, which setItems can swap. getCount, getView and both header
     * methods read that field, not the ArrayAdapter's list.
     */
    private static class CalendarEventAdapter extends ArrayAdapter<ECalendarItem> implements StickyListHeadersAdapter {
        Activity activity;
        ArrayList<ECalendarItem> items;

        /**
         * The tag on detailText records the state, and a null tag counts as hidden, so the first
         * tap shows the description.
         */
        private static void toggleDetail(RowViewHolder row, View rowView) {
            if ((row.detailText.getTag() == null) || (row.detailText.getTag() != null && row.detailText.getTag().equals("gone"))) {
                row.detailText.setVisibility(View.VISIBLE);
                row.detailText.setTag("visible");
            } else {
                row.detailText.setVisibility(View.GONE);
                row.detailText.setTag("gone");
            }
        }

        public void setItems(ArrayList<ECalendarItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        /**
         * The leading zero of the day is lost in the number, so a date string starting with "05"
         * gives a seven-digit id; the list groups consecutive rows with the same id.
         */
        @Override
        public long getHeaderId(int pos) {
            // Rows with equal date strings share a header. parseResponse leaves out rows whose
            // date does not parse.
            return Long.parseLong(items.get(pos).getDate());
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder header;
            // Inflates and caches the holder only for a new view; recycled views get their holder
            // back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                header = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.eco_cal_adap_header, parent, false);
                header.dateText = convertView.findViewById(R.id.txtCalendarDate);

                convertView.setTag(header);
            } else {
                header = (HeaderViewHolder) convertView.getTag();
            }

            // Shows the text that formatDisplayDate produced during parsing.
            String date = "" + items.get(position).getDateString();
            header.dateText.setText(date);

            return convertView;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Runs once per new view; recycled views keep their RowViewHolder in the tag.
                convertView = inflater.inflate(R.layout.eco_cal_row, null);

                RowViewHolder newRow = new RowViewHolder();

                newRow.timeText = convertView.findViewById(R.id.calRowTimeTV);
                newRow.shortDescText = convertView.findViewById(R.id.calRowShortDescTV);
                newRow.beforeText = convertView.findViewById(R.id.calRowBeforeTV);
                newRow.expectedText = convertView.findViewById(R.id.calRowExpectedTV);
                newRow.disclosedText = convertView.findViewById(R.id.calRowDisclosedTV);
                newRow.detailText = convertView.findViewById(R.id.calRowDetailTV);
                newRow.mainRowLayout = convertView.findViewById(R.id.llMainRow);

                convertView.setTag(newRow);
            }

            RowViewHolder row = (RowViewHolder) convertView.getTag();

            // valTStr is read as HHmm, so "1430" shows "14:30"; a time shorter than four
            // characters leaves the field as it was.
            if (items.get(position).getTime().length() > 3) {
                row.timeText.setText(items.get(position).getTime().substring(0, 2) + ":" + items.get(position).getTime().substring(2, 4));
            }

            row.shortDescText.setText(items.get(position).getCountry() + " - " + items.get(position).getName());
            row.beforeText.setText(items.get(position).getValPrev());
            row.expectedText.setText(items.get(position).getValcons());
            row.disclosedText.setText(items.get(position).getValAct());
            row.detailText.setText(items.get(position).getDescription());

            // Set again on each bind, so a tap toggles the holder of the row now shown.
            convertView.setOnClickListener((View v) -> toggleDetail(row, v));

            // Alternates backgrounds by position, grey for even rows and white for odd ones.
            if (position % 2 == 0) {
                row.mainRowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
            } else {
                row.mainRowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            return convertView;
        }

        /**
         * resource is 0 because getView and getHeaderView inflate their own layouts.
         */
        private CalendarEventAdapter(Activity context, int resource, ArrayList<ECalendarItem> objects) {
            super(context, resource, objects);
            this.activity = context;
            this.items = objects;
        }

        static class RowViewHolder {
            private TextView timeText;
            private TextView shortDescText;
            private TextView beforeText;
            private TextView expectedText;
            private TextView disclosedText;
            private TextView detailText;
            private LinearLayout mainRowLayout;
        }

        static class HeaderViewHolder {
            TextView dateText;
        }
    }

    /**
     * An inner class rather than a static one, so onPostExecute can call parseResponse and
     * applyFilters on the fragment. onPreExecute and onPostExecute run on the main thread;
     * doInBackground runs off it.
     */
    class EventFetchTask extends AsyncTask<String, Void, Void> {

        /**
         * A new client is made for each task, using JSON-RPC version 2.
         */
        private final JSONRPCClient rpcClient = JSONRPCThreadedClient.create("https://calendar-service.example/EconomicCalendar.JSON/ProcessWeb.ashx", JSONRPCParams.Versions.VERSION_2);
        private JSONObject requestJson;
        private Object response;

        @Override
        protected Void doInBackground(String... params) {

            // Builds {"requestData": {"BegDt": begin, "EndDt": end, "SrcLang": "1"}} from
            // params[0] and params[1].
            requestJson = new JSONObject();

            try {
                requestJson.put("requestData", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                requestJson.getJSONObject("requestData").put("BegDt", params[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                requestJson.getJSONObject("requestData").put("EndDt", params[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                requestJson.getJSONObject("requestData").put("SrcLang", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            response = null;

            try {
                // RPC and network errors leave response null, which onPostExecute reports.
                response = rpcClient.call("ValueList", requestJson);
            } catch (JSONRPCException ignored) {

            }

            // Logging runs after the call, whether or not it succeeded.
            LogUtils.i("ECalendarFragment Request URL: " + "https://calendar-service.example/EconomicCalendar.JSON/ProcessWeb.ashx");
            LogUtils.i("ECalendarFragment Request Method: ValueList");
            LogUtils.i("ECalendarFragment Request: " + requestJson.toString());

            return null;
        }


        @Override
        protected void onPostExecute(Void unused) {

            // response is the RPC result, and its string form must be the JSON object that
            // parseResponse expects.
            if (response != null) {
                parseResponse(response.toString());
            } else {
                // The old range's events go, so none show under the new range's label.
                items = new ArrayList<>();
                applyFilters();
                Toast.makeText(getActivity(), getString(R.string.dialog_server_error_message), Toast.LENGTH_LONG).show();
            }

            // Runs after either branch, closing the progress that fetchEvents opened.
            stopProgress();
        }

        @Override
        protected void onCancelled() {
            // Takes the place of onPostExecute when onDestroy cancels the task, so the progress
            // still closes without touching the list.
            stopProgress();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set here, on the main thread before doInBackground, so both timeouts are 10,000 ms
            // before the call is made.
            rpcClient.setConnectionTimeout(10 * 1000);
            rpcClient.setSoTimeout(10 * 1000);
            rpcClient.setDebug(true);
        }

    }
}
