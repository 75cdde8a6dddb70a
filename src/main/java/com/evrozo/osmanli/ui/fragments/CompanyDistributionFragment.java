/*
 * Shows how market members split the buying and selling of one symbol over a date range, as a list
 * here and as a graphic screen opened when the device turns to landscape. onResume and the list
 * button both run validateAndLoad, which checks licences and dates. loadData then fills the shared
 * memberMap once, and loadAkd requests the distribution. On success akd is stored, the server's
 * start and end dates are copied into the calendars and switchMode redraws the list. The
 * buyer/seller toggle only re-sorts the same akd list by bid or ask net quantity and installs a
 * new adapter. applyNoDataState is reached only through postNoData, which runs it on the UI
 * thread.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.helpers.MTXLicence;
import com.evrozo.osmanli.listener.DeviceOrientationListener;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.CompanyDistributionGraphicActivity;
import com.evrozo.osmanli.ui.adapters.CompanyDistributionBuyingSellingRecyclerViewAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.models.akd.All;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.MemberService;

import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * List fragment for one symbol's distribution; it gets its services by field injection in onAttach
 * and is its own click listener for the two tab buttons, the list button and the two date rows.
 */
@SuppressLint("SetTextI18n,UseValueOf")
public class CompanyDistributionFragment
        extends BaseFragment
        implements HasCustomAndroidInjector, View.OnClickListener {

    // region Fields

    @Inject
    CustomDispatchingAndroidInjector<Object> childFragmentInjector;

    /**
     * View references bound once in onCreateView; they stay null until then, and every method that
     * styles or fills views depends on that having run.
     */
    private LinearLayout listRootLayout;
    private TextView buyerSellerHeader;
    private TextView startDateHeader;
    private TextView endDateHeader;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView startDateText;
    private TextView endDateText;
    private Button listButton;
    private Button buyersButton;
    private Button sellersButton;
    private TextView noDataText;
    private RecyclerView recyclerView;

    /**
     * Read from the "sembol_code" argument; it is used for the Realm symbol lookup, the
     * distribution request and the graphic activity intent.
     */
    private String symbolCode;
    /**
     * Color resource id chosen by applyColorTheme; it tints text, dialogs and the progress dialog,
     * and it is sent to the graphic activity as the int "COLOR" extra, unlike the "COLOR"
     * argument, which holds a name string.
     */
    private int themeColorRes;

    /**
     * Both calendars start at the current moment; their values go to the server only once
     * datesUnset is false.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();

    /**
     * Remembers the last chosen tab, so that applyAkd redraws a reloaded list on the same side.
     */
    private boolean buyerMode = true;
    /**
     * While true, loadAkd sends null dates and the user's picks are ignored. The first response
     * sets it false: success also copies the server's range into the calendars, and failure leaves
     * the calendars as they are, so the next request sends them.
     */
    private boolean datesUnset = true;
    /**
     * Opens the graphic screen when the device is turned to landscape.
     */
    private OrientationEventListener orientationListener;


    /**
     * Used when no arguments are set; applyColorTheme matches it against the blue and green color
     * strings, and any other value falls through to the lavender theme.
     */
    private String colorName = "GREEN";
    /**
     * Static, so one map is shared by every instance and outlives the fragment; null means
     * loadData must fetch the member list before requesting the distribution.
     */
    private static Map<String, Member> memberMap;

    /**
     * Tab background drawables picked per theme by applyColorTheme, then swapped by switchMode to
     * mark the active side.
     */
    private int buyersActiveBackground;
    private int buyersInactiveBackground;
    private int sellersActiveBackground;
    private int sellersInactiveBackground;

    /**
     * AKD service.
     */
    @Inject
    AkdService akdService;

    /**
     * Supplies the member list that setMembers turns into memberMap.
     */
    @Inject
    MemberService memberService;

    @Inject
    DumrulManager dumrulManager;

    /**
     * Last loaded AKD data.
     */
    private Akd akd;

    // endregion

    private void showOsmanliProgress() {
        // Kept as a method so loadData can pass it as a Runnable to runOnUiThread.
        OsmanliProgress.open(getActivity(), themeColorRes);
    }

    /**
     * Reverses the operands to sort in descending order: with bid net quantities l=5 and r=9,
     * Long.compare(9, 5) returns 1, so 9 comes first.
     */
    private static int compareBid(All l, All r) {
        return Long.compare(r.getBid().getNetQuantity(), l.getBid().getNetQuantity());
    }

    /**
     * Same descending rule as compareBid, applied to the ask side's net quantity.
     */
    private static int compareAsk(All l, All r) {
        return Long.compare(r.getAsk().getNetQuantity(), l.getAsk().getNetQuantity());
    }

    /**
     * Writes year, zero-based month and day into the given calendar and keeps its time of day;
     * nothing reloads here, so a new range takes effect only when the list button runs
     * validateAndLoad.
     */
    private void updateDate(Calendar cal, TextView text, DatePicker datePicker, int year, int month, int day) {
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        text.setText(DateHelpers.formatDate(cal, "dd.MM.yyyy"));
    }

    /**
     * Opens the progress dialog and requests the distribution; both callbacks close it, and view
     * work is posted to the UI thread.
     */
    private void loadAkd() {
        OsmanliProgress.open(getActivity(), themeColorRes);
        Date start = null;
        Date end = null;
        // Before the first response, null dates are sent so the server picks the range, which
        // applyAkd later copies back into the calendars.
        if(!datesUnset) {
            start = startCalendar.getTime();
            end = endCalendar.getTime();
        }
        akdService.requestAkd(symbolCode, start, end, null, new ResponseListener<Akd>() {

            // A ServerException with HTTP 404 gets the "not found" message; every other status and
            // any other throwable get the generic error dialog.
            private void showError(Throwable throwable) {
                if (throwable instanceof ServerException) {
                    ServerException exception = (ServerException) throwable;
                    if(exception.getHttpResponseCode() == 404) {
                        DialogHelpers.showInfoDialog(getActivity(), "Hata", "Aracı kurum dağılımı bulunamadı.", "Tamam", themeColorRes);
                    } else {
                        DialogHelpers.showInfoDialog(getActivity(), "Hata", "Beklenmedik bir hata oluştu. Lütfen tekrar deneyiniz.", "Tamam", themeColorRes);

                    }
                } else {
                    DialogHelpers.showInfoDialog(getActivity(), "Hata", "Beklenmedik bir hata oluştu. Lütfen tekrar deneyiniz.", "Tamam", themeColorRes);
                }
            }

            // Parses the server's yyyy-MM-dd start and end; if either fails to parse, the labels
            // are not refreshed, but the list is still drawn through switchMode.
            private void applyAkd(Akd akd) {
                datesUnset = false;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    startCalendar.setTime(sdf.parse(akd.getStart()));
                    endCalendar.setTime(sdf.parse(akd.getEnd()));
                    updateDateLabels();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                switchMode(buyerMode);
            }

            @Override
            public void onSuccess(Akd akd) {
                // A detached fragment drops the result, because the views and the activity needed
                // below are gone.
                if(getActivity() == null) {
                    return;
                }
                // Queued to the UI thread ahead of applyAkd, so the no-data text is hidden before
                // the new list is drawn.
                postNoData(false);
                CompanyDistributionFragment.this.akd = akd;
                OsmanliProgress.close();
                // applyAkd changes views, so it runs on the UI thread instead of the callback's
                // thread.
                getActivity().runOnUiThread(() -> applyAkd(akd));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                if(getActivity() == null) {
                    return;
                }
                OsmanliProgress.close();
                // From now on the calendars' dates are sent, even though this request failed.
                datesUnset = false;
                // Clears akd through applyNoDataState, so the buyer and seller tabs show the toast
                // until a later request succeeds.
                postNoData(true);
                LogUtils.e(throwable);
                getActivity().runOnUiThread(() -> showError(throwable));
            }
        });
    }

    /**
     * Gate before any network call: the licence check comes first, then the date rules, and only
     * if both pass does loadData run.
     */
    private void validateAndLoad() {
        Symbol symbol = RealmHelper.getSembol(symbolCode, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());

        // A stock symbol needs either of the two stock licences, a VIOP symbol needs the VIOP
        // licence, and a symbol of any other type passes without a check.
        if (symbol.isStock() && !((MTXLicence.hasLicense(MTXLicence.UserLicenseTypeIMKBAKD)
                || MTXLicence.hasLicense(MTXLicence.UserLicenseTypeIMKBAKDInstant)))
                || (symbol.isViop() && !MTXLicence.hasLicense(MTXLicence.UserLicenseTypeVIOPAKD))) {
            DialogHelpers.showInfoDialog(getActivity(),
                    "Hata",
                    getString(R.string.str_has_no_license),
                    "Tamam", themeColorRes);
            postNoData(true);
            return;
        }
        Calendar now = Calendar.getInstance();
        // Applies only once dates are in use: if the end calendar is a day past now, the warning
        // is shown and nothing is requested, and the current list stays on screen.
        if(!datesUnset && (startCalendar.compareTo(now) > 0 || endCalendar.compareTo(now) > 0)) {
            DialogHelpers.showInfoDialog(getActivity(),
                    "Uyarı",
                    "Günümüzden küçük tarih seçiniz.",
                    "Tamam", themeColorRes);
        } else if(!datesUnset && startCalendar.compareTo(endCalendar) > 0) {
            // For example, a start of 10.05 and an end of 01.05 are rejected here, and the list is
            // cleared through postNoData.
            DialogHelpers.showInfoDialog(getActivity(),
                    "Uyarı",
                    "Başlangıç tarihi bitiş tarihinden büyük olamaz.",
                    "Tamam", themeColorRes);
            postNoData(true);
        } else {
            loadData();
        }
    }

    /**
     * Sorts the list returned by akd.getAll() in place, so the akd handed to the graphic screen
     * keeps whichever order was drawn last.
     */
    private void showBuyers() {
        Collections.sort(akd.getAll(), (all, all1) -> compareBid(all, all1));
        recyclerView.setAdapter(new CompanyDistributionBuyingSellingRecyclerViewAdapter(getActivity(), akd.getAll(), true));
    }

    private void updateDateLabels() {
        this.startDateText.setText(DateHelpers.formatDate(startCalendar, "dd.MM.yyyy"));
        this.endDateText.setText(DateHelpers.formatDate(endCalendar, "dd.MM.yyyy"));
    }

    private void showSellers() {
        Collections.sort(akd.getAll(), (all, all1) -> compareAsk(all, all1));
        recyclerView.setAdapter(new CompanyDistributionBuyingSellingRecyclerViewAdapter(getActivity(), akd.getAll(), false));
    }

    /**
     * The dialog opens at the calendar's current date, and the date it returns is written back
     * into that same calendar and label.
     */
    private void showDatePicker(Calendar calendar, TextView textView, String title) {
        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> updateDate(calendar, textView, datePicker, year, monthOfYear, dayOfMonth);
        DatePickerDialog datePickerDialog = new
                DatePickerDialog(getContext(),
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at today, so the future-date check in validateAndLoad is mostly reached
        // through the server's range.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }

    /**
     * "Diğerleri" gets a new Member carrying only that short name; any other code is looked up in
     * memberMap and gives null when absent, so setMembers must have run and memberCode must not be
     * null.
     */
    public static Member getMemberByMemberCode(String memberCode){

        if(memberCode.equals("Diğerleri")){
            Member tempMember = new Member();

            tempMember.setShortName(memberCode);
            return tempMember;
        }else{
            return memberMap.get(memberCode);

        }

    }

    /**
     * The argument keys written here are the ones onCreate reads back.
     */
    public static CompanyDistributionFragment newInstance(String sembolCode, String colorName){
        CompanyDistributionFragment fragment = new CompanyDistributionFragment();
        Bundle b = new Bundle();
        b.putString("sembol_code", sembolCode);
        b.putString("COLOR", colorName);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Does nothing once the fragment is detached; otherwise it hops to the UI thread, because the
     * network callbacks call it.
     */
    private void postNoData(boolean noData) {
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> applyNoDataState(noData));
    }

    /**
     * With no loaded akd it only shows a toast and leaves buyerMode unchanged; otherwise it
     * restyles both tabs, sets the column header and redraws the list sorted for that side.
     */
    private void switchMode(boolean buyer) {
        if(akd == null) {
            Toast.makeText(getContext(), "Önce tarih belirleyip listeyi çekin.", Toast.LENGTH_SHORT).show();
            return;
        }
        buyerMode = buyer;
        if(buyer) {
            buyersButton.setBackground(ContextCompat.getDrawable(getContext(), buyersActiveBackground));
            buyersButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            sellersButton.setBackground(ContextCompat.getDrawable(getContext(), sellersInactiveBackground));
            sellersButton.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
            buyerSellerHeader.setText("ALAN");
            showBuyers();
        } else {
            sellersButton.setBackground(ContextCompat.getDrawable(getContext(), sellersActiveBackground));
            sellersButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            buyersButton.setBackground(ContextCompat.getDrawable(getContext(), buyersInactiveBackground));
            buyersButton.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
            buyerSellerHeader.setText("SATAN");
            showSellers();
        }
    }

    /**
     * Picks one full set of drawables and the color resource from colorName, then styles the
     * headers, date rows, list frame and buttons.
     */
    private void applyColorTheme() {
        int selectorDrawable;
        int draw;

        // Compares against resource strings, so colorName must match the localized color_blue or
        // color_green text exactly.
        if (this.colorName.equals(this.getString(R.string.color_blue))) {
            selectorDrawable = R.drawable.selector_rectangle_bg_blue;
            draw = R.drawable.rectangle_draw_blue;

            buyersActiveBackground = R.drawable.rectangle_draw_blue_right_green;
            buyersInactiveBackground = R.drawable.rectangle_draw_blue_right_white;
            sellersActiveBackground = R.drawable.rectangle_draw_blue_left_green;
            sellersInactiveBackground = R.drawable.rectangle_draw_blue_left_white;
            themeColorRes = R.color.style_bg_blue;
        } else if (this.colorName.equals(this.getString(R.string.color_green))) {
            selectorDrawable = R.drawable.selector_rectangle_bg_green;
            draw = R.drawable.rectangle_draw_green;
            themeColorRes = R.color.style_bg_green;

            buyersActiveBackground = R.drawable.rectangle_draw_green_right_green;
            buyersInactiveBackground = R.drawable.rectangle_draw_green_right_white;
            sellersActiveBackground = R.drawable.rectangle_draw_green_left_green;
            sellersInactiveBackground = R.drawable.rectangle_draw_green_left_white;
        } else {
            selectorDrawable = R.drawable.selector_rectangle_bg_lavender;
            draw = R.drawable.rectangle_draw_lavender;
            themeColorRes = R.color.style_bg_lavender;

            buyersActiveBackground = R.drawable.rectangle_draw_lavender_right_green;
            buyersInactiveBackground = R.drawable.rectangle_draw_lavender_right_white;
            sellersActiveBackground = R.drawable.rectangle_draw_lavender_left_green;
            sellersInactiveBackground = R.drawable.rectangle_draw_lavender_left_white;
        }

        startDateHeader.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
        endDateHeader.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
        startDateText.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
        endDateText.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
        noDataText.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));
        startDateLayout.setBackground(ContextCompat.getDrawable(getContext(), draw));
        endDateLayout.setBackground(ContextCompat.getDrawable(getContext(), draw));
        listRootLayout.setBackground(ContextCompat.getDrawable(getContext(), draw));

        listButton.setBackground(ContextCompat.getDrawable(getContext(), selectorDrawable));
        // The tabs always start with the buyer side active, which matches buyerMode's initial
        // true.
        buyersButton.setBackground(ContextCompat.getDrawable(getContext(), buyersActiveBackground));
        sellersButton.setBackground(ContextCompat.getDrawable(getContext(), sellersInactiveBackground));
        sellersButton.setTextColor(ContextCompat.getColor(getContext(), themeColorRes));

        // Passes the chosen color resource to the BaseFragment status bar method.
        changeStatusBarColor(themeColorRes);
    }

    /**
     * Fetches the member list only while the static memberMap is null, then chains into loadAkd;
     * later loads go straight to loadAkd.
     */
    private void loadData() {
        if(getActivity() == null) {
            return;
        }
        // The first load after startup takes the member path; once setMembers has filled the map,
        // every instance skips it.
        if (memberMap == null) {
            getActivity().runOnUiThread(this::showOsmanliProgress);
            memberService.requestAkdMemberList(new ResponseListener<List<Member>>() {
                private void reloadAkd() {
                    loadAkd();
                }

                @Override
                public void onSuccess(List<Member> people) {
                    if(getActivity() == null) {
                        return;
                    }
                    OsmanliProgress.close();
                    setMembers(people);
                    // Runs loadAkd only after memberMap is filled, so the rows can resolve member
                    // codes.
                    getActivity().runOnUiThread(this::reloadAkd);
                }

                @Override
                public void onFail(String message, Throwable throwable) {
                    // Without members no distribution is requested, and the list is shown as
                    // empty.
                    postNoData(true);
                    OsmanliProgress.close();
                }
            });


        } else {
            if(getActivity() != null) {
                getActivity().runOnUiThread(CompanyDistributionFragment.this::loadAkd);
            }
        }
    }

    /**
     * True clears akd and shows an empty list with the no-data text; false only hides that text
     * and leaves the rows to switchMode.
     */
    private void applyNoDataState(boolean noData) {
        if(noData) {
            akd = null;
            noDataText.setVisibility(View.VISIBLE);
            // An empty list with the buyer flag replaces any earlier rows.
            recyclerView.setAdapter(new CompanyDistributionBuyingSellingRecyclerViewAdapter(getActivity(), new ArrayList<>(), true));
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    // region OnClicks

    void onListClicked() {
        validateAndLoad();
    }

    void onEndDateClicked() {
        showDatePicker(endCalendar, endDateText, "Bitiş Tarihi Seçiniz");
    }

    void onStartDateClicked() {
        showDatePicker(startCalendar, startDateText, "Başlangıç Tarihi Seçiniz");
    }

    void onBuyersClicked() {
        switchMode(true);
    }

    void onSellersClicked() {
        switchMode(false);
    }

    // endregion

    // region HasCustomSupportFragmentInjector

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }

    // endregion

    // region Fragment

    @Override
    public void onAttach(@NonNull final Context context) {

        // Injection runs before super.onAttach, so the services are set before any lifecycle code
        // that uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    // endregion

    // region OnClickListener

    @Override
    public void onClick(final View v) {

        // Sends each click to its handler by matching the clicked view against the fields bound in
        // onCreateView; any other view is ignored.
        if (v.equals(sellersButton)) {
            onSellersClicked();
        } else if (v.equals(buyersButton)) {
            onBuyersClicked();
        } else if (v.equals(listButton)) {
            onListClicked();
        } else if (v.equals(endDateLayout)) {
            onEndDateClicked();
        } else if (v.equals(startDateLayout)) {
            onStartDateClicked();
        }
    }

    // endregion

    /**
     * {@inheritDoc}
     * Sets *{@link #symbolCode}* and *{@link #colorName}*
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments, symbolCode stays null and colorName keeps "GREEN".
        if (getArguments() != null) {

            symbolCode = getArguments().getString("sembol_code");
            colorName = getArguments().getString("COLOR");
        }
    }

    /**
     * {@inheritDoc}
     * Inflates the layout and initializes UI elements.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // rootView comes from BaseFragment; when it already exists it is returned as it is, so
        // views, theme and listeners are set up only once.
        if (rootView != null) {

            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.fragment_company_distribution, container);

        listRootLayout = rootView.findViewById(R.id.company_distribution_linearlayout_list_root);
        buyerSellerHeader = rootView.findViewById(R.id.company_distribution_textview_buyer_seller_header);
        startDateHeader = rootView.findViewById(R.id.company_distribution_textview_start_date_header);
        endDateHeader = rootView.findViewById(R.id.company_distribution_textview_end_date_header);
        startDateLayout = rootView.findViewById(R.id.company_distribution_linearlayout_start_date);
        endDateLayout = rootView.findViewById(R.id.company_distribution_linearlayout_end_date);
        startDateText = rootView.findViewById(R.id.company_distribution_texview_start_date);
        endDateText = rootView.findViewById(R.id.company_distribution_texview_end_date);
        listButton = rootView.findViewById(R.id.company_distribution_button_list);
        buyersButton = rootView.findViewById(R.id.company_distribution_button_buyers);
        sellersButton = rootView.findViewById(R.id.company_distribution_button_sellers);
        noDataText = rootView.findViewById(R.id.company_distribution_textview_no_data);
        recyclerView = rootView.findViewById(R.id.company_distribution_recyclerview);

        // Must run after the views are bound, since it styles them, and before any dialog or
        // progress call, since it sets themeColorRes.
        applyColorTheme();
        // Shows today's date in both labels until a response replaces it.
        updateDateLabels();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        listButton.setOnClickListener(this);
        buyersButton.setOnClickListener(this);
        sellersButton.setOnClickListener(this);

        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);

        // Created here and only enabled in onResume, so rotation is watched only while the
        // fragment is in the foreground.
        orientationListener = new DeviceOrientationListener(getActivity()) {

            @Override
            protected void switchToLandscape() {

                // Disabled before launching, so continued landscape readings do not start the
                // activity again; onResume turns it back on.
                orientationListener.disable();

                Intent intent = new Intent(getActivity(), CompanyDistributionGraphicActivity.class);
                intent.putExtra("sembol_code", symbolCode);
                intent.putExtra("COLOR", themeColorRes);
                // akd is null if nothing has loaded or the last request failed.
                intent.putExtra("AKD", akd);
                startActivity(intent);
            }

            @Override
            protected void switchToPortrait() {

                //nothing to do
            }
        };

        return rootView;
    }

    /**
     * {@inheritDoc}
     * Disables screen rotation handlers.
     */
    @Override
    public void onPause() {

        super.onPause();

        // Null before onCreateView has run.
        if (orientationListener != null) {

            orientationListener.disable();
        }
    }

    /**
     * {@inheritDoc}
     * Enables screen rotation handlers to catch the switch to landscape mode.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (orientationListener != null) {

            orientationListener.enable();
        }

        // Every resume reloads, including the return from the graphic activity, so the shown list
        // always follows the current calendars or the server default.
        validateAndLoad();
    }

    // region HasCustomFragmentInjector

    public void setMembers(List<Member> members){
        // Replaces the shared map for every instance; when two members share a code, the later one
        // in the list wins.
        memberMap = new HashMap<>();

        for(Member member : members){
            memberMap.put(member.getMemberCode(),member);
        }
    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {

        // Gives child components the injector injected into this fragment.
        return childFragmentInjector;
    }

    // endregion
}
