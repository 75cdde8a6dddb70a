/*
 * Serves as the abstract base for the app's fragments. It fires the opened() and closed() hooks
 * when a fragment becomes, or stops being, both resumed and visible to the user. As an
 * MTXStreamConnectionListener it handles stream socket messages, and it offers helpers for the
 * keyboard, status bar, tab fonts, progress dialogs and contract lookup. onCreate checks for a
 * missing app configuration before anything else runs. Several helpers read or write static fields
 * on DefaultApplication, so the fund lists and buy/sell selections built here are shared across
 * the whole app rather than held per fragment.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.FundTypes;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.OldVersionHandler;
import com.evrozo.osmanli.realm.StreamServer;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.activity.StarterActivity;
import com.evrozo.osmanli.ui.activity.StreamMessageHandler;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belmenex.com.dataservice.models.Server;
import belmenex.com.dataservice.models.ServerIpData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.TickerData;
import belmenex.com.dataservice.socket.MTXSocketConnection;
import belmenex.com.dataservice.socket.MTXStreamConnectionListener;

public abstract class BaseFragment extends Fragment implements MTXStreamConnectionListener {
    /**
     * Subclasses keep their inflated view here and return it early from onCreateView when it is
     * already set, so the same view is reused when the view is created again.
     */
    protected View rootView;

    public String colorName = "GREEN";
    /**
     * Set once onCreateViewInflate runs; until then setUserVisibleHint only records visibility and
     * fires no hook.
     */
    private boolean viewInflated = false;
    /**
     * True between an opened() call and the next closed(); onPause checks it so that closed()
     * fires there only after opened() has run.
     */
    private boolean resumedVisible = false;
    MTXSocketConnection socketConnection;
    public MTXSocketConnection connectionStream;

    public boolean isViop = false;
    /**
     * Holds the last value given to setUserVisibleHint; onResume fires opened() only when it is
     * true.
     */
    protected boolean isVisible = false;
    public String symbolString = "";
    /**
     * Created in onCreate, so it is null before then.
     */
    protected DecimalFormat dfDecFundDigit;
    protected DecimalFormat dfSymbolDecMonetary, dfSymbolDecStockFraction;
    protected LinearLayout llInstantPrice;
    /**
     * Linear search that returns the first item whose symbol code equals code, or null when the
     * list is null or has no match; when several items share a code, the earliest one wins.
     */
    public static MTXBridgeContractItem getBridgeContractItem(String code, ArrayList<MTXBridgeContractItem> list) {
        if (list == null) {
            return null;
        }
        for (MTXBridgeContractItem item: list) {
            if (item.getSymbolCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void hideKeyboardFrom(Context context, View view) {
        // Returns quietly on a null context or view instead of hiding anything.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void changeStatusBarColor(@ColorRes int colorResId) {
        // Needs the fragment to be attached, because it reads the host activity's window and
        // resolves the color through it; the window must draw system bar backgrounds for
        // setStatusBarColor to take effect, which is why the flag is added before the color is
        // set.
        Window window = this.getActivity().getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color

        window.setStatusBarColor(ContextCompat.getColor(this.getActivity(), colorResId));
    }

    /**
     * Compares the name with the localized color_blue, color_green and color_lavender strings and
     * applies the matching background color; any other name leaves the status bar unchanged.
     */
    protected void changeStatusBarColor(String color) {
            if (color.equals(getString(R.string.color_blue))) {
                changeStatusBarColor(R.color.style_bg_blue);
            } else if (color.equals(getString(R.string.color_green))) {
                changeStatusBarColor(R.color.style_bg_green);
            } else if (color.equals(getString(R.string.color_lavender))) {
                changeStatusBarColor(R.color.style_bg_lavender);
            }
    }

    public void changeTabsFont(TabLayout tabToolbar) {
        // Returns early when detached, because the font is loaded from the context's assets on
        // each call.
        if (getContext() == null) {
            return;
        }

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-SemiBold.ttf");
        // The TabLayout's first child is the strip that holds one view per tab; only the direct
        // TextView children of each tab get the font, and deeper descendants are not visited.
        ViewGroup vg = (ViewGroup) tabToolbar.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                }
            }
        }
    }

    public void dismissDialog() {
        OsmanliProgress.close();
    }

    /**
     * Rebuilds the app-wide fund type and fund manager arrays from DefaultApplication's active
     * funds and fund types, and fills activeFundsesStringArray with each fund code in source
     * order.
     */
    public void getFundCategories() {
        ActiveFunds[] active = DefaultApplication.activeFundsesArray;
        FundTypes[] fundTypeArray = DefaultApplication.fundTypeArray;

        ArrayList<String> fundTypeList = new ArrayList<>();
        ArrayList<String> fundManagerList = new ArrayList<>();

        DefaultApplication.activeFundsesStringArray = new String[active.length];

        // A placeholder leads both lists and is replaced by the label "Hepsi" at the end. Only the
        // manager list is sorted, so there the replacement hits whatever sorts first, which is the
        // placeholder as long as no manager name compares lower than it.
        fundTypeList.add("AAHepsi");
        fundManagerList.add("AAHepsi");

        for (FundTypes eachCategory : fundTypeArray) {
            fundTypeList.add(eachCategory.getFundCategoryName());
        }

        // The first fund's manager is added directly; later managers are added only if not already
        // present, so managers X, Y, X give the list placeholder, X, Y.
        for (int j = 0; j < active.length; j++) {

            DefaultApplication.activeFundsesStringArray[j] = active[j].fund_code;

            if (j != 0) {
                boolean addCurrentValue = true;

                for (int i = 0; i < fundManagerList.size(); i++) {
                    if (fundManagerList.get(i).equals(active[j].portfolio_manager)) {
                        addCurrentValue = false;
                        break;
                    }
                }

                if (addCurrentValue) {
                    fundManagerList.add(active[j].portfolio_manager);
                }
            } else {
                fundManagerList.add(active[j].portfolio_manager);
            }
        }

        // compareDescending returns the same sign as o1.compareTo(o2), so this sorts in ascending
        // order; for example, "B" against "A" gives a positive result, and "B" lands after "A".
        Collections.sort(fundManagerList, (o1, o2) -> compareDescending(o1, o2));

        // These arrays are exactly the lists' size, so toArray fills them in place.
        DefaultApplication.fundTypeList = new String[fundTypeList.size()];
        DefaultApplication.fundManagerList = new String[fundManagerList.size()];

        DefaultApplication.fundTypeList = fundTypeList.toArray(DefaultApplication.fundTypeList);
        DefaultApplication.fundManagerList = fundManagerList.toArray(DefaultApplication.fundManagerList);

        DefaultApplication.fundTypeList[0] = "Hepsi";
        DefaultApplication.fundManagerList[0] = "Hepsi";
    }

    public MTXBridgeContractItem getIseContractItem(String code) {
        // Returns null when code is not in MTXBridgeManager's getIseSymbolList().
        return getBridgeContractItem(code, MTXBridgeManager.getInstance().getIseSymbolList());
    }

    public MTXBridgeContractItem getViopContractItem(String code) {
        // Returns null when code is not in MTXBridgeManager's getViopSymbolList().
        return getBridgeContractItem(code, MTXBridgeManager.getInstance().getViopSymbolList());
    }

    @Override
    public void handleConnect(MTXSocketConnection mtxSocketConnection) {

    }

    @Override
    public void handleConnectionError(MTXSocketConnection mtxSocketConnection, Exception e) {

    }

    @Override
    public void handleLog(String s) {
        LogUtils.i(s);
    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection mtxSocketConnection) {

    }

    /**
     * Dispatches stream messages by their numeric type; each branch casts data.getData() to the
     * type it expects, and any other type is ignored. Every branch that opens the default Realm
     * closes it again before it ends.
     */
    @Override
    public void handleResponse(int messageType, SocketData data, MTXSocketConnection connection) {
        // Type 14 carries TickerData; only item number 1 is shown, and only while the stored
        // settings enable flash news.
        if (messageType == 14) {
            Realm realm = Realm.getDefaultInstance();
            if (RealmHelper.getSettings(realm).isShowFlashNew()) {
                TickerData tickerData = (TickerData) data.getData();
                if (tickerData.getItemNo() == 1) {
                    StreamMessageHandler.onMessage(connection, getContext(), getString(R.string.strFlashNewsTitle), tickerData.getTitle());
                }
            }
            realm.close();
        } else if (messageType == 12) {
            StreamMessageHandler.onOldVersion(connection, (Integer) data.getData(), getActivity(), new OldVersionHandler() {
                @Override
                public void continueToApp() {
                    connection.connect();
                }

                @Override
                public void openAppStore() {
                    Util.openWebAdressInBrowser(getActivity(), DefaultApplication.getDownloadAdress());
                }
            });
        } else if (messageType == 9) {
            // Type 9 passes its Integer payload and an open Realm to the PIN error handler, and
            // the Realm is closed once that call returns.
            Realm realm = Realm.getDefaultInstance();
            StreamMessageHandler.onPinError(connection, (Integer) data.getData(), getActivity(), realm);
            realm.close();
        } else if (messageType == 6) {
            // Type 6 turns each server's IP address and port into a StreamServer and saves the
            // whole list through RealmHelper.
            ServerIpData serverIpData = (ServerIpData) data.getData();
            List<StreamServer> streamServerList = new ArrayList<>();
            for (Server server : serverIpData.getIpPorts()) {
                StreamServer _streamServer = new StreamServer();
                _streamServer.setPort(server.getPort());
                _streamServer.setIpAddress(server.getIp());
                streamServerList.add(_streamServer);
            }
            Realm realm = Realm.getDefaultInstance();
            RealmHelper.saveServerList(streamServerList, realm);
            realm.close();

        }
    }

    @Override
    public void handleResponseError(int messageType, SocketData data, MTXSocketConnection connection) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Portrait shows the host's tab bar; any other orientation value, including undefined,
        // hides it.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DefaultApplication.instance.getFragmentResponderActivity().showTabbar();
        } else {
            DefaultApplication.instance.getFragmentResponderActivity().hideTabbar();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(this.getClass().getSimpleName());

        // Without an app configuration, the task is cleared, StarterActivity is started and the
        // process exits, so the decimal format below is not set in that case.
        if (DefaultApplication.appConfig == null) {
            LogUtils.e("MainActivity", "appConfig null");
            Intent intent = new Intent(getActivity(), StarterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Runtime.getRuntime().exit(0);
        }

        dfDecFundDigit = NumberHelpers.createBridgeDecimalFormatWithGrouping(6);
    }

    protected View onCreateViewInflate(LayoutInflater inflater, int resource, ViewGroup container) {
        LogUtils.i(this.getClass().getSimpleName());
        // Inflated with attachToRoot set to false, because the fragment manager attaches the
        // returned view to the container itself.
        View view = inflater.inflate(resource, container, false);

        this.viewInflated = true;

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // closed() runs only if opened() ran before, so a pause while hidden fires nothing.
        if (resumedVisible) {
            resumedVisible = false;
            closed();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume while hidden fires nothing; setUserVisibleHint fires opened() later if the
        // fragment becomes visible while still resumed.
        if (!isVisible) {
            return;
        }

        resumedVisible = true;
        opened();
    }

    public void openBuySell(boolean buySell, boolean isViop, String symbolCode, boolean isFon, double price) {
        openBuySell(getActivity(), buySell, isViop, symbolCode, isFon, price);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        if (!viewInflated) {
            return;
        }

        if (isVisibleToUser && isResumed()) {
            resumedVisible = true;
            opened();
        } else {
            resumedVisible = false;
            closed();
        }
    }

    public void showDialog(String title, String message, boolean showOkButton) {
            OsmanliProgress.open(getActivity(), title, message);
    }

    public void showProgress(String message, boolean showOkButton) {
            OsmanliProgress.open(getActivity(), message);
    }

    public void stopProgress() {
        OsmanliProgress.close();
    }

    /**
     * Records a buy or sell request in DefaultApplication's static fields. The fast buy/sell menu
     * flag takes priority over the market flags; among those, isViop is checked before isFon, and
     * isIseBuySell is the fallback. These flags are only ever set to true here.
     */
    public static void openBuySell(Activity activity, boolean buySell, boolean isViop, String symbolCode, boolean isFon, double price) {
        try {
            if (DefaultApplication.menuClickFastBuySell) {
                DefaultApplication.openLoginAppType = OpenLoginAppType.FASTBUYSELL;
            } else {
                if (isViop) {
                    DefaultApplication.isViopBuySell = true;
                } else if (isFon) {
                    DefaultApplication.isFonBuySell = true;
                } else {
                    DefaultApplication.isIseBuySell = true;
                }
            }

            // Logs an Insider event for buy or sell, with the symbol code as its value.
            if (buySell)
                InsiderHelper.setInsiderEvent("sembol_al", "sembol_ismi", symbolCode);
            else
                InsiderHelper.setInsiderEvent("sembol_sat", "sembol_ismi", symbolCode);

            DefaultApplication.selectedSymbolCode = symbolCode;
            DefaultApplication.isBuySell = buySell;
            DefaultApplication.portfolioAmount = price;

            // When logged out, LoginActivity opens with request code 1 and the fromStarterActivity
            // extra; when logged in, nothing is started here. Any exception along the way is
            // caught and dropped.
            if (!AccountManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("fromStarterActivity", true);
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception ex) {
        }
    }

    public void showDialog(String title, String message) {
        OsmanliProgress.open(getActivity(), title, message);
    }

    public void showProgress(String message) {
        OsmanliProgress.open(getActivity(), message);
    }

    private static int compareDescending(String s1, String s2) {
        return s2.compareTo(s1) * -1;
    }

    /**
     * Fires when the fragment stops being both resumed and visible; it does nothing in this class.
     */
    protected void closed() {

    }

    /**
     * Fires when the fragment becomes both resumed and visible; it does nothing in this class.
     */
    protected void opened() {

    }

}
