/*
 * Shows the detail screen for one market symbol. The screen has a header themed by a color name, a
 * line chart fed over a socket, a tab strip over a set of paged child fragments, buy/sell buttons,
 * an alarm shortcut and a one-step tip pointing at the alarm icon. onCreate reads the newInstance
 * arguments to look up the symbol record and color, onCreateView builds the theming and pager, and
 * setupViews wires the chart and buttons. Each onResume opens a fresh socket connection and
 * onPause closes it. handleConnect sends the chart request, and handleResponse takes a point count
 * (code 18) and data chunks (code 19), merging chunks until that count is reached before drawing.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.helper.ChartConfig;
import com.github.mikephil.charting.charts.helper.ChartHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrera.internal.mtxutil.FormatUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.activity.PriceAlarmActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.models.SymbolDetailTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.android.support.AndroidSupportInjection;

import java.text.DecimalFormat;

import javax.inject.Inject;

import belmenex.com.dataservice.models.GraphicData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

/**
 * Implements TipProvider so the injected TipsManager can ask it for the single alarm tip and where
 * on screen to place it.
 */
public class TabSymbolDetailFragment extends BaseFragment implements TipProvider {
    ///////////////
    //variables//
    /////////////
    private String symbolName;
    /**
     * Stays null when no stored record matches symbolName, which is why most readers below check
     * it before use.
     */
    private Symbol symbol;
    /**
     * Only kept when arguments are absent. It is compared against color resource strings, and a
     * value matching none of them leaves the toolbar in its layout colors while the chart falls
     * back to green.
     */
    private String colorName = "GREEN";
    private LinearLayout alarmIconLayout;
    /**
     * Held on the fragment rather than the view, so it survives view recreation and is reapplied
     * in onCreateView.
     */
    private SymbolDetailTab selectedTab = SymbolDetailTab.DATA;
    ///////////
    //Layout//
    ///////////
    private View rootView;

    private TabLayout tabLayout;
    private TabLayoutMediator tabMediator;
    private LinearLayout dataLayout;
    private TextView symbolNameView;

    @Inject TipsManager tipsManager;
    ///////////
    //Layout//
    ///////////
    private LineChart chart;
    private ChartConfig chartConfig;
    private LinearLayout buySellLayout;
    /**
     * Chunks received so far for a chart that arrives in parts; null means no partial chart is
     * pending.
     */
    private float[][] chartData;
    /**
     * Total points announced by a code 18 response. It stays 0 until then, and while it is 0 every
     * data response is drawn on its own.
     */
    private int pointCount = 0;

    private void invalidateChart() {
        chart.invalidate();
    }

    /**
     * Indexes 0 to 5 map to analytics page titles; index 6 and a detached fragment leave the title
     * unchanged.
     */
    private void setFirebasePageTitleForTab(int index) {
        if (getActivity() == null) {
            return;
        }
        switch (index) {
            case 0:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Veri.getEventName());
                break;
            case 1:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Haberler.getEventName());
                break;
            case 2:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Derinlik.getEventName());
                break;
            case 3:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.EmirDefteri.getEventName());
                break;
            case 4:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.KademeAnalizi.getEventName());
                break;
            case 5:
                ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.AraciKurumDagilimi.getEventName());
        }
    }

    /**
     * Loads the points into the chart, then posts the redraw through the application's responder
     * activity so the view is invalidated on the main thread whichever thread delivered the
     * response.
     */
    private void drawChart(float[][] chartData) {
        ChartHelper.setLineChartData(chart, chartData, 3, 1, chartConfig);
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(this::invalidateChart);

    }

    /**
     * The keys must match the ones read in onCreate.
     */
    public static TabSymbolDetailFragment newInstance(String symbolName, String colorName) {
        TabSymbolDetailFragment fragment = new TabSymbolDetailFragment();
        Bundle args = new Bundle();
        args.putString("symbol_name_param", symbolName);
        args.putString("COLOR", colorName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The chart block shows only on the DATA tab and is GONE on every other tab, giving the pager
     * the freed space.
     */
    private void updateDataVisibility(int position) {
        if (position == SymbolDetailTab.DATA.getIndex()) {
            dataLayout.setVisibility(View.VISIBLE);
        } else {
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * VIOP symbols format with their own decimal count (Integer.parseInt throws if that string is
     * not numeric) and other symbols use the app-wide stock fraction count, both grouping with
     * '.'. Needs an attached activity for colors and drawables.
     */
    private ChartConfig createChartConfig() {
        DecimalFormat formatter;
        if (symbol != null && symbol.isViop()) {
            formatter = FormatUtils.createDecimalFormatWithGrouping(Integer.parseInt(symbol.getDecimal()), '.');
        } else {
            formatter = FormatUtils.createDecimalFormatWithGrouping(DefaultApplication.appConfig.getStockFractionCount(), '.');
        }

        ChartConfig.Builder builder = new ChartConfig.Builder()
                .formatter(formatter)
                .textSize(8f)
                .textColor(Color.BLACK)
                .highlightColor(R.color.black)
                .gridColor(Color.argb(100, 255, 255, 255));

        // Blue and lavender get their own line color and fade fill; any other colorName, including
        // an unmatched one, gets green.
        if (colorName.equals(getString(R.string.color_blue))) {
            builder.chartColor(ContextCompat.getColor(getActivity(), R.color.style_bg_blue));
            builder.fillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));
        } else if (colorName.equals(getString(R.string.color_lavender))) {
            builder.chartColor(ContextCompat.getColor(getActivity(), R.color.style_bg_lavender));
            builder.fillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_lavender));
        } else {
            builder.chartColor(ContextCompat.getColor(getActivity(), R.color.style_bg_green));
            builder.fillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_green));
        }

        return builder.createConfig();
    }

    /**
     * Reached only from the buy/sell buttons, which setupViews wires only when symbol is non-null
     * and tradeable, so symbol is not null here.
     */
    private void placeBuySellOrder(boolean isBuySell) {
        if (symbol.isStock()) {
            DefaultApplication.isIseBuySell = true;
        } else {
            DefaultApplication.isViopBuySell = true;
        }
        if (isBuySell) {
            InsiderHelper.setInsiderEvent("sembol_al", "sembol_ismi", symbol.getStockName());
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.HisseAl, "", "", "");
        } else {
            InsiderHelper.setInsiderEvent("sembol_sat", "sembol_ismi", symbol.getStockName());
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.HisseSat, "", "", "");
        }
        // The symbol code and side go into static application fields rather than an intent.
        DefaultApplication.selectedSymbolCode = symbol.getStockName();
        DefaultApplication.isBuySell = isBuySell;
        // A logged-out user is sent to login with request code 1; a logged-in user goes straight
        // back to the menu on the UI thread.
        if (!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("fromStarterActivity", true);
            startActivityForResult(intent, 1);
        } else {
            getActivity().runOnUiThread(TabSymbolDetailFragment::goBackToMenu);
        }
    }

    /**
     * Closes any previous connection and drops pending chunks, so parts from the old connection
     * are never merged with the new one's. The request itself is sent from handleConnect once the
     * new, non-continuous connection connects.
     */
    private void restartSocket() {
        if (socketConnection != null)
            socketConnection.disconnect();
        chartData = null;
        socketConnection = new MTXSocketConnection(this);
        socketConnection.setConnectionContinuous(false);
        socketConnection.connect();
    }

    /**
     * Static because it touches only application-wide state, which lets placeBuySellOrder pass it
     * as a static method reference.
     */
    private static void goBackToMenu() {
        DefaultApplication.instance.getFragmentResponderActivity().goBackToMenufragment();


    }

    private void onSellClick(View v) {
        placeBuySellOrder(false);
    }

    private void onBuyClick(View v) {
        placeBuySellOrder(true);
    }

    /**
     * Opens the price alarm screen for this symbol, passing compare type 3 and the current color
     * so that screen can match the theme.
     */
    private void onAlarmClick(View v) {
        Intent i = new Intent(getActivity(), PriceAlarmActivity.class);
        i.putExtra("SYMBOL_NAME_TAG", symbolName);
        i.putExtra("SYMBOL_PRICE_COMPARE_TYPE_TAG", 3);
        i.putExtra("color_name", colorName);
        startActivity(i);
    }

    /**
     * Called by the mediator for each page. It takes the title from SymbolDetailTab for that
     * position and reapplies the tab font, since new tab views start with the default font.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(SymbolDetailTab.getSymbolDetailTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }

    private void showTips() {
        tipsManager.showTips(this, getChildFragmentManager());
    }

    /*
     *  Tips Provider
     * */

    @Override
    public void tipsFinished() {

    }

    @Override
    public int getTipCount() {
        return 1;
    }

    @Override
    public void beforeShown(int position, TipProvider.ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void afterShown(int position, TipProvider.ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public Tip getTip(int position) {
        // The offset is the distance from the screen bottom to the vertical middle of the alarm
        // icon, converted from pixels to dp. Example: height 2000, icon top 1500 and icon height
        // 100 give 2000 - 1500 - 50 = 450 px, and density 2.5 turns that into 180.
        int[] yloc = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        alarmIconLayout.getLocationOnScreen(yloc);
        return new Tip(Tip.Gravity.BOTTOM, Tip.PointerGravity.END, (int) ((height - yloc[1] - alarmIconLayout.getHeight() / 2) / this.getResources().getDisplayMetrics().density), 18, getString(R.string.tips_alarm_title), getString(R.string.tips_new_alarm));

    }

    @Override
    public void handleConnect(MTXSocketConnection connection) {
        // Ignores connect callbacks from a connection that restartSocket has already replaced.
        if (connection.equals(socketConnection)) {
            socketConnection.sendDataWithString(66, new String[]{symbolName, "30", "G", "L"});
        }
    }

    @Override
    public void handleResponse(int requestCode, SocketData socketData, MTXSocketConnection connection) {
        // The base class handles every response first; only codes 18 and 19 are used here.
        super.handleResponse(requestCode, socketData, connection);
        if (requestCode == 19) {
            GraphicData data = (GraphicData) socketData.getData();
            float[][] points = data.getData();
            // A chunk shorter than pointCount is one part: the first part is stored and later
            // parts are appended, and when the total equals pointCount the whole chart is drawn
            // and the buffer cleared. Example: pointCount 500 with chunks of 200, 200 and 100
            // gives totals 200, 400 and then 500, which is drawn.
            if (points.length < pointCount) {
                if (chartData == null) {
                    chartData = points;
                } else {
                    // Builds a new outer array with the old rows first and the new rows after; the
                    // inner point arrays are shared, not copied.
                    float[][] mergedChartData = new float[chartData.length + points.length][];
                    System.arraycopy(chartData, 0, mergedChartData, 0, chartData.length);
                    System.arraycopy(points, 0, mergedChartData, chartData.length, points.length);
                    chartData = mergedChartData;
                    if (chartData.length == pointCount) {
                        drawChart(chartData);
                        chartData = null;
                    }
                }
            } else {
                // A response at least pointCount long, or any response while pointCount is 0, is a
                // complete chart.
                drawChart(points);
            }
        } else if (requestCode == 18) {
            // The count for the chart that follows; 0 shows the no-data text in place of a chart.
            pointCount = (int) socketData.getData();
            if (pointCount == 0) {
                chart.setNoDataText("Grafik Datası bulunamadı");
            }
        }

    }

    /*
     *  Fragment Methods
     * */
    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach fills tipsManager before any later lifecycle step can
        // use it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, symbolName and symbol stay null and colorName keeps its default.
        if (getArguments() != null) {
            symbolName = getArguments().getString("symbol_name_param");
            // The lookup runs on the responder activity's Realm instance, so that activity must
            // already be available here.
            symbol = RealmHelper.getSembol(symbolName, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            colorName = getArguments().getString("COLOR");
            changeStatusBarColor(colorName);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A null parent means the root's XML layout params are not applied; the lint warning for
        // this is suppressed.
        rootView = inflater.inflate(R.layout.tab_symbol_detail_layout, null);

        dataLayout = rootView.findViewById(R.id.llChart);
        tabLayout = rootView.findViewById(R.id.tabs);
        ViewPager2 viewPager = rootView.findViewById(R.id.viewpager);
        RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
        symbolNameView = rootView.findViewById(R.id.tvSymbol);
        TextView symbolLast = rootView.findViewById(R.id.tvTime);
        alarmIconLayout = rootView.findViewById(R.id.llAlarmIcon);
        // Themes the toolbar, tab strip, symbol text, time text and alarm icon background; a
        // colorName matching none of the three leaves the layout defaults.
        if (colorName.equals(getString(R.string.color_blue))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            symbolNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            symbolLast.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            alarmIconLayout.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
        } else if (colorName.equals(getString(R.string.color_green))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            symbolNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            symbolLast.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            alarmIconLayout.setBackgroundResource(R.drawable.selector_rectangle_bg_green);

        } else if (colorName.equals(getString(R.string.color_lavender))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            symbolNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            symbolLast.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_lavender));
            alarmIconLayout.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);

        }

        // Pager state is not saved, so it is not restored from saved instance state.
        viewPager.setSaveEnabled(false);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public int fragmentCount() {
                // A tradeable stock gets 7 pages, another tradeable symbol 6, and anything else 4
                // (data, news and both depth pages). The adapter asks only for indexes below this
                // count, so the default case is not reached while the count stays at most 7.
                if (symbol != null && symbol.isTradeable()) {
                    return symbol.isStock() ? 7 : 6;
                }
                return 4;
            }

            @Override
            public Fragment provideFragment(int index) {
                switch (index) {
                    case 0:
                        return SymbolDetailFragment.newInstance(symbolName, colorName);
                    case 1:
                        return RelatedNewsFragment.newInstance(symbolName, colorName);
                    case 2:
                        return DepthFragment.newInstance(symbolName, colorName, false);
                    case 3:
                        return DepthFragment.newInstance(symbolName, colorName, true);
                    case 4:
                        return LevelAnalysisFragment.newInstance(symbolName, colorName);

                    case 5:
                        return CompanyDistributionFragment.newInstance(symbolName, colorName);

                    case 6:
                        return CapitalExtendFragment.newInstance(symbolName, colorName);

                    default:
                        throw new IllegalStateException();
                }
            }
        });

        viewPager.setAdapter(adapter);
        // autoRefresh is true, so tabs are rebuilt when the adapter's data changes; smoothScroll
        // is false, so a tab click jumps to its page.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, this::configureTab);
        tabMediator.attach();

        // Apply page title and chart visibility for the last selected tab
        setFirebasePageTitleForTab(selectedTab.getIndex());
        // Reapplies the page title and chart visibility for the tab remembered in selectedTab.
        updateDataVisibility(selectedTab.getIndex());
        //Set tab selected listener for restoring
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded in the field so the choice can be reapplied after the view is rebuilt.
                selectedTab = SymbolDetailTab.getSymbolDetailTabFromIndex(tab.getPosition());
                setFirebasePageTitleForTab(tab.getPosition());
                updateDataVisibility(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupViews();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here releases the mediator's listeners on the pager and tab strip, whose views
        // are being destroyed.
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The connection is closed while paused; onResume opens a new one.
        if (socketConnection != null) {
            socketConnection.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the icon so the tips show only after the icon is laid out, since getTip reads
        // its screen position and height.
        alarmIconLayout.post(this::showTips);
        restartSocket();

    }

    void setupViews() {
        // The config must exist before initLineChart and before any response reaches drawChart.
        chartConfig = createChartConfig();
        TextView header = rootView.findViewById(R.id.tvHeader);
        header.setText(symbolName);
        symbolNameView.setText(symbolName);
        chart = rootView.findViewById(R.id.chartView);
        ChartHelper.initLineChart(chart, chartConfig);
        buySellLayout = rootView.findViewById(R.id.buySellTabLL);
        chart.getXAxis().setTextSize(12f);
        chart.getAxisLeft().setTextSize(12f);
        // Buy/sell is shown and wired only for a tradeable symbol; INVISIBLE keeps its space in
        // the layout.
        if (symbol != null && symbol.isTradeable()) {
            buySellLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btnSell).setOnClickListener(this::onSellClick);
            rootView.findViewById(R.id.btnBuy).setOnClickListener(this::onBuyClick);
        } else {
            buySellLayout.setVisibility(View.INVISIBLE);
        }

        // Symbols of type "F" get different button labels, while their click handlers stay the
        // same.
        if (symbol != null && symbol.getSembolTipi().equals("F")) {
            Button buyButton = rootView.findViewById(R.id.btnBuy);
            buyButton.setText(getString(R.string.str_bid_or_long));
            Button sellButton = rootView.findViewById(R.id.btnSell);
            sellButton.setText(getString(R.string.str_ask_or_short));
        }


        // The alarm shortcut is wired for every symbol, tradeable or not.
        rootView.findViewById(R.id.ivAlarm).setOnClickListener(this::onAlarmClick);

    }

    @Override
    public String getBundleName() {
        return "ALARM_TIPS";
    }
}
