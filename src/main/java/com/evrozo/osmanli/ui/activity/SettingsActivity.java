/*
 * Lets the user view and change stored trading defaults. The screen reads the single Settings
 * record from Realm, shows the current values and opens a choice dialog for each row. Each choice
 * is written back in its own Realm transaction as soon as it is picked. Price and expiry options
 * come from the bridge configuration lists copied in onCreate. Amounts, timeouts and contracts
 * come from resource arrays. The T/T+2 portfolio choice is held in a field and saved only in
 * onPause. The open-app type goes through a filter fragment that calls back into onFilterSelected.
 * A refresh row downloads all symbols, rebuilds the cached symbol file and the bridge's in-memory
 * lists, and is pointed out once by a tip.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.data.SymbolListCacheItem;
import com.evrozo.osmanli.helpers.RDASharedHelpers;
import com.evrozo.osmanli.helpers.SymbolListCacheHelper;
import com.evrozo.osmanli.helpers.SymbolListHelper;
import com.evrozo.osmanli.listener.DialogListener;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.listener.MtxCalendarFilterSelectedListener;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.ECalendarFilterFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.services.SymbolService;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements several callback interfaces. Only the click, filter, tip and injector callbacks do
 * real work; most fragment-responder methods are empty.
 */
public class SettingsActivity extends RealmActivity implements View.OnClickListener, FragmentResponderActivity, MtxCalendarFilterSelectedListener, HasCustomAndroidInjector, TipProvider {

    /**
     * Value labels that show the current setting of each row. They are filled in bindViews and
     * refreshed by the matching dialog callback after each save.
     */
    private TextView iseExpireTypeText, iseAmountText, fastBuySellIseAmountText, fastBuySellViopAmountText, timeoutText, viopPriceText, viopExpireTypeText, viopAmountText;
    private TextView isePriceText, fastBuySellIsePriceText, fastBuySellViopPriceText;
    TextView viopContractText, openAppTypeText;
    private TextView fastBuySellIseExpireTypeText, fastBuySellViopExpireTypeText;
    /**
     * Copies of the configuration option lists. A dialog row's position is the index into the
     * matching list, so the dialog order is the list order.
     */
    private ArrayList<MTXBridgeItem> isePriceTypeItems, viopPriceTypeItems, iseExpireTypeItems, viopExpireTypeItems;
    private ScrollView settingsScrollView;
    private LinearLayout refreshSymbolLayout;
    /**
     * Dialog row positions, one per setting. Most are rebuilt from the stored setting on each
     * click. The amount and contract indexes come from indexOf, which yields -1 when the stored
     * value has no row.
     */
    private int isePriceIndex = 0, fastBuySellIsePriceIndex = 0, fastBuySellViopPriceIndex = 0, viopPriceIndex = 0, fastBuySellIseAmountIndex = 0, fastBuySellViopAmountIndex = 0, iseAmountIndex = 0, viopAmountIndex = 0, viopExpireTypeIndex = 0, fastBuySellViopExpireTypeIndex = 0, timeoutIndex = 0, contractIndex = 0;
    /**
     * Items picked in the open-app-type filter. They are handed back to the next filter fragment
     * so it opens with the previous pick. They start empty on each creation.
     */
    private ArrayList<String> selectedFilterItems;
    /**
     * Working copy of the T/T+2 choice. The checkbox handlers change only this field, and onPause
     * persists it.
     */
    private boolean portfolioT2Selected;
    /**
     * Realm-managed user record. onResume reads its open-app type and onFilterSelected writes it.
     */
    UserInfo userInfo;

    /**
     * Provides and remembers the one-time tip for the symbol refresh row. It is set by
     * AndroidInjection.inject in onCreate.
     */
    @Inject
    TipsManager tipsManager;

    /**
     * Dispatching injector returned by both injector accessors at the end of the class.
     */
    @Inject
    CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector;

    /**
     * Service used by the refresh row to request the full symbol list.
     */
    @Inject
    SymbolService symbolService;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate, so injected fields, including the fragment
        // injector, are set before any restored fragment attaches.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Without an app configuration the screen cannot build its option lists. It restarts
        // StarterActivity in a cleared task and exits the process, and the return keeps the rest
        // of onCreate from running.
        if (DefaultApplication.appConfig == null) {
            Intent intent = new Intent(SettingsActivity.this, StarterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            Runtime.getRuntime().exit(0);
            return;
        }
        // Registers this activity as the app-wide fragment responder. onResume repeats it so the
        // registration points back here after another screen has taken it.
        DefaultApplication.instance.setFragmentResponderActivity(this);

        // Colour the status bar
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have an effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.style_bg_blue));
        setContentView(R.layout.activity_app_settings);

        // The list used for price rows is filled from the time-in-force list, and the list used
        // for expiry rows is filled from the order-type list. Each is copied into a new ArrayList
        // so later changes to these lists do not touch the configuration's list objects.
        isePriceTypeItems = new ArrayList<>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares().getTimeInForceTypeList());
        iseExpireTypeItems = new ArrayList<>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEShares().getOrderTypeList());
        viopExpireTypeItems = new ArrayList<>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getOrderTypeList());
        viopPriceTypeItems = new ArrayList<>(MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getTimeInForceTypeList());

        selectedFilterItems = new ArrayList<>();

        // Must follow the list setup, because bindViews resolves stored keys to labels through
        // these lists.
        bindViews();

        // Loaded after bindViews. onResume and onFilterSelected depend on it being set.
        userInfo = RealmHelper.getUserInfo(getRealmInstance());
    }

    @Override
    protected void onPause() {
        // Saves the T/T+2 choice on every pause. findFirst assumes a Settings row already exists.
        realm.executeTransaction(r -> {
            r.where(Settings.class).findFirst().setSelectPortfolioT2(portfolioT2Selected);
        });
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is sent to MainActivity in a fresh task. The method does not return
        // after finish, so the lines below still run once.
        if (!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        // Reports this screen's page title for Firebase analytics.
        this.setFirebasePageTitle(FirebaseEnums.Ayarlar.getEventName());

        DefaultApplication.instance.setFragmentResponderActivity(this);

        // Re-reads the stored open-app type on each resume, publishes it in the application-wide
        // static and shows its description.
        OpenLoginAppType openLoginAppType = OpenLoginAppType.getValue(userInfo.getUserOpenAppType());
        DefaultApplication.openLoginAppType = openLoginAppType;
        openAppTypeText.setText(OpenLoginAppType.getDesc(openLoginAppType));

        // The tip is shown only until TipsManager marks the REFRESH_CONNECTION_TIPS bundle as
        // shown. Both steps are posted so they run after layout, with the refresh row scrolled
        // into its final place before the tip points at it.
        if (!tipsManager.isTipShown(getBundleName())) {

            settingsScrollView.post(() -> scrollToBottom());
            refreshSymbolLayout.post(() -> showRefreshConnectionTip());
        }
    }

    /**
     * Defers to the base class check unchanged.
     */
    @Override
    public boolean checkPlayServices() {
        return super.checkPlayServices();
    }

    /**
     * Left empty on this screen, as are the navigation and tab bar callbacks below, so fragment
     * calls to them have no effect.
     */
    @Override
    public void setPageTitle(String pageTitle) {
    }

    @Override
    public void goBack(int levelCount) {
    }

    @Override
    public void goBack(int levelCount, Fragment fragment) {
    }

    /**
     * Receives the result of the filter fragment opened from the open-app-type row. An empty
     * selection is ignored and the previous type stays. Only the first picked item is used.
     */
    @Override
    public void onFilterSelected(int filterId, final ArrayList<String> selectedItems) {

        if (selectedItems.size() == 0)
            return;

        selectedFilterItems = selectedItems;
        // The label text from the filter list is parsed with getValue. Each label offered in
        // onClick therefore has to be one that getValue maps to a type.
        DefaultApplication.openLoginAppType = OpenLoginAppType.getValue(selectedItems.get(0));

        // userInfo is Realm-managed, so the change must be made inside a transaction. The stored
        // text is later parsed again by getValue in onResume, so what getDesc writes here has to
        // round-trip.
        getRealmInstance().executeTransaction(r -> {
            userInfo.setUserOpenAppType(DefaultApplication.openLoginAppType.getDesc());
        });
        openAppTypeText.setText(OpenLoginAppType.getDesc(DefaultApplication.openLoginAppType));
    }

    @Override
    public void handleSessionError() {
    }

    @Override
    public void showTabbar() {
    }

    @Override
    public void hideTabbar() {
    }

    @Override
    public void replaceFragment(BaseFragment fragment) {
    }

    @Override
    public void popFragmentBackStack(BaseFragment clazz) {
    }

    @Override
    public void popFragmentBackStackWithBundle(BaseFragment clazz, Bundle arg) {
    }

    @Override
    public void goBackToMenufragment() {
    }

    /**
     * When a fragment is on screen, back makes the settings list visible again and pops the back
     * stack instead of leaving. The setPageTitle call goes to the empty override above and changes
     * nothing.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().getFragments();
        if (getSupportFragmentManager().getFragments().size() > 0) {
            settingsScrollView.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().getFragments().clear();

            setPageTitle(getString(R.string.action_settings));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches on the clicked row's id. Each dialog branch reads the Settings record fresh,
     * finds the row that matches the stored value and opens a choice dialog. Its callback saves
     * the pick in a transaction and updates the row's label.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.llIsePrice) {

            Settings settings = RealmHelper.getSettings(realm);

            // Reset first so an unmatched or missing stored key opens the dialog on row 0. If
            // several keys match, the last match wins. For example, with keys A, B, C and a stored
            // B, the index becomes 1.
            isePriceIndex = 0;
            String[] symbolPriceTitles = new String[isePriceTypeItems.size()];
            for (int i = 0; i < isePriceTypeItems.size(); i++) {
                symbolPriceTitles[i] = isePriceTypeItems.get(i).getLongText();
                if (isePriceTypeItems.get(i).getKey().equals(settings.getIsePriceTypeKey())) {
                    isePriceIndex = i;
                }
            }

            // The callback saves the item's key, not its position. A stored choice therefore
            // survives a reordered configuration list, and it falls back to row 0 if the key
            // disappears.
            showDialog(getString(R.string.str_ise_price), symbolPriceTitles, this, isePriceIndex, getString(R.string.color_blue), selected -> {
                isePriceIndex = selected;
                MTXBridgeItem item = isePriceTypeItems.get(isePriceIndex);
                realm.executeTransaction(r -> {
                    r.where(Settings.class).findFirst().setIsePriceTypeKey(item.getKey());
                });
                isePriceText.setText(item.getLongText());
            });
        } else if (view.getId() == R.id.llFastBuySellIsePrice) {

            Settings settings = RealmHelper.getSettings(realm);

            // Same lookup as the ISE price row, but it reads and writes the fast buy/sell price
            // key. It shares the isePriceTypeItems list.
            fastBuySellIsePriceIndex = 0;
            String[] symbolPriceTitles = new String[isePriceTypeItems.size()];
            for (int i = 0; i < isePriceTypeItems.size(); i++) {
                symbolPriceTitles[i] = isePriceTypeItems.get(i).getLongText();
                if (isePriceTypeItems.get(i).getKey().equals(settings.getFastBuySellIsePriceTypeKey())) {
                    fastBuySellIsePriceIndex = i;
                }
            }

            showDialog(getString(R.string.str_ise_price), symbolPriceTitles, this, fastBuySellIsePriceIndex, getString(R.string.color_blue), selected -> {
                fastBuySellIsePriceIndex = selected;
                MTXBridgeItem item = isePriceTypeItems.get(fastBuySellIsePriceIndex);
                realm.executeTransaction(r -> {
                    r.where(Settings.class).findFirst().setFastBuySellIsePriceTypeKey(item.getKey());
                });
                fastBuySellIsePriceText.setText(item.getLongText());
            });

        } else if (view.getId() == R.id.llIseAmount) {

            Settings settings = RealmHelper.getSettings(realm);

            // A stored amount of 0 maps to row 0, the ask-on-order-screen choice. Any other amount
            // is found by its exact decimal text in the title array. A stored 100 selects the row
            // whose text is "100", and a number with no row gives -1.
            if (String.valueOf(settings.getIseAmount()).equals("0")) {
                iseAmountIndex = 0;
            } else {
                iseAmountIndex = Arrays.asList(getResources().getStringArray(R.array.array_amount_title_list)).indexOf(String.valueOf(settings.getIseAmount()));
            }

            showDialog(getResources().getString(R.string.str_ise_amount), getResources().getStringArray(R.array.array_amount_title_list), this, iseAmountIndex, getString(R.string.color_blue), new DialogListener() {

                @Override
                public void onItemSelected(int index) {
                    // The field must be set before the transaction, because saveIseAmount reads
                    // iseAmountIndex rather than the callback argument.
                    iseAmountIndex = index;
                    realm.executeTransaction(r -> {
                        saveIseAmount(r);
                    });
                    iseAmountText.setText(getResources().getStringArray(R.array.array_amount_title_list)[iseAmountIndex]);
                }

                private void saveIseAmount(Realm r) {
                    // Row 0 stores 0. Every other row's title is parsed as an int, so those titles
                    // must be plain digits or parseInt throws NumberFormatException inside the
                    // transaction.
                    r.where(Settings.class).findFirst().setIseAmount(iseAmountIndex == 0 ? 0 : Integer.parseInt(getResources().getStringArray(R.array.array_amount_title_list)[iseAmountIndex]));
                }
            });
        } else if (view.getId() == R.id.llFastBuySellIseAmount) {

            Settings settings = RealmHelper.getSettings(realm);

            // Same mapping as the ISE amount row, applied to the fast buy/sell ISE amount with the
            // same title array.
            if (String.valueOf(settings.getFastBuySellIseAmount()).equals("0")) {
                fastBuySellIseAmountIndex = 0;
            } else {
                fastBuySellIseAmountIndex = Arrays.asList(getResources().getStringArray(R.array.array_amount_title_list)).indexOf(String.valueOf(settings.getFastBuySellIseAmount()));
            }

            showDialog(getResources().getString(R.string.str_ise_amount), getResources().getStringArray(R.array.array_amount_title_list), this, fastBuySellIseAmountIndex, getString(R.string.color_blue), new DialogListener() {

                @Override
                public void onItemSelected(int index) {
                    fastBuySellIseAmountIndex = index;
                    realm.executeTransaction(r -> {
                        saveFastBuySellIseAmount(r);
                    });
                    fastBuySellIseAmountText.setText(getResources().getStringArray(R.array.array_amount_title_list)[fastBuySellIseAmountIndex]);
                }

                private void saveFastBuySellIseAmount(Realm r) {
                    // Row 0 stores 0 and other rows store their parsed title, as in saveIseAmount.
                    r.where(Settings.class).findFirst().setFastBuySellIseAmount(fastBuySellIseAmountIndex == 0 ? 0 : Integer.parseInt(getResources().getStringArray(R.array.array_amount_title_list)[fastBuySellIseAmountIndex]));
                }
            });
        } else if (view.getId() == R.id.llIseExpireType) {

            Settings settings = RealmHelper.getSettings(realm);
            // A one-element array holds the index because the lambda below cannot assign to a
            // captured local. Java only allows captured locals that are effectively final.
            final int[] expireTypeIndex = {0};
            String[] expireTypeTitles = new String[iseExpireTypeItems.size()];
            for (int i = 0; i < iseExpireTypeItems.size(); i++) {
                expireTypeTitles[i] = iseExpireTypeItems.get(i).getLongText();
                if (iseExpireTypeItems.get(i).getKey().equals(settings.getIseExpireTypeKey())) {
                    expireTypeIndex[0] = i;
                }
            }
            showDialog(getResources().getString(R.string.str_ise_expire_type), expireTypeTitles, SettingsActivity.this, expireTypeIndex[0], getString(R.string.color_blue), selected -> {
                expireTypeIndex[0] = selected;
                MTXBridgeItem item = iseExpireTypeItems.get(expireTypeIndex[0]);

                realm.executeTransaction(r -> {
                    // Stores the order-type key of the picked item. bindViews resolves it to a
                    // label through iseExpireTypeItems.
                    r.where(Settings.class).findFirst().setIseExpireTypeKey(item.getKey());
                });
                iseExpireTypeText.setText(item.getLongText());
            });
        } else if (view.getId() == R.id.llFastBuySellIseExpireType) {

            Settings settings = RealmHelper.getSettings(realm);
            // Same pattern as the ISE expiry row, for the fast buy/sell expiry key. It uses the
            // same ISE list.
            final int[] expireTypeIndex = {0};
            String[] expireTypeTitles = new String[iseExpireTypeItems.size()];
            for (int i = 0; i < iseExpireTypeItems.size(); i++) {
                expireTypeTitles[i] = iseExpireTypeItems.get(i).getLongText();
                if (iseExpireTypeItems.get(i).getKey().equals(settings.getFastBuySellIseExpireTypeKey())) {
                    expireTypeIndex[0] = i;
                }
            }
            showDialog(getResources().getString(R.string.str_ise_expire_type), expireTypeTitles, SettingsActivity.this, expireTypeIndex[0], getString(R.string.color_blue), selected -> {
                expireTypeIndex[0] = selected;
                MTXBridgeItem item = iseExpireTypeItems.get(expireTypeIndex[0]);

                realm.executeTransaction(r -> {
                    r.where(Settings.class).findFirst().setFastBuySellIseExpireTypeKey(item.getKey());
                });
                fastBuySellIseExpireTypeText.setText(item.getLongText());
            });
        } else if (view.getId() == R.id.llViopAmount) {

            Settings settings = RealmHelper.getSettings(realm);

            // VIOP amounts use their own title array. As with ISE, 0 selects row 0 and any other
            // value is matched by its text.
            if (String.valueOf(settings.getViopAmount()).equals("0")) {
                viopAmountIndex = 0;
            } else {
                viopAmountIndex = Arrays.asList(getResources().getStringArray(R.array.array_viop_amount_title_list)).indexOf(String.valueOf(settings.getViopAmount()));
            }

            showDialog(getResources().getString(R.string.str_viop_amount), getResources().getStringArray(R.array.array_viop_amount_title_list), SettingsActivity.this, viopAmountIndex, getString(R.string.color_blue), selected -> {
                viopAmountIndex = selected;
                viopAmountText.setText(getResources().getStringArray(R.array.array_viop_amount_title_list)[viopAmountIndex]);

                realm.executeTransaction(r -> {
                    // saveViopAmount reads viopAmountIndex, so the assignment at the top of the
                    // callback must come first.
                    saveViopAmount(r);
                });
            });
        } else if (view.getId() == R.id.llFastBuySellViopAmount) {

            Settings settings = RealmHelper.getSettings(realm);

            // Mirrors the VIOP amount row for the fast buy/sell VIOP amount.
            if (String.valueOf(settings.getFastBuySellViopAmount()).equals("0")) {
                fastBuySellViopAmountIndex = 0;
            } else {
                fastBuySellViopAmountIndex = Arrays.asList(getResources().getStringArray(R.array.array_viop_amount_title_list)).indexOf(String.valueOf(settings.getFastBuySellViopAmount()));
            }

            showDialog(getResources().getString(R.string.str_viop_amount), getResources().getStringArray(R.array.array_viop_amount_title_list), SettingsActivity.this, fastBuySellViopAmountIndex, getString(R.string.color_blue), selected -> {
                fastBuySellViopAmountIndex = selected;
                fastBuySellViopAmountText.setText(getResources().getStringArray(R.array.array_viop_amount_title_list)[fastBuySellViopAmountIndex]);

                realm.executeTransaction(r -> {
                    // Reads fastBuySellViopAmountIndex, which was set at the start of this
                    // callback.
                    saveFastBuySellViopAmount(r);
                });
            });
        } else if (view.getId() == R.id.llViopPrice) {

            Settings settings = RealmHelper.getSettings(realm);

            // Reset to 0 so an unmatched VIOP price key opens on the first row. Titles and keys
            // come from viopPriceTypeItems.
            viopPriceIndex = 0;
            String[] viopPriceTitles = new String[viopPriceTypeItems.size()];
            for (int i = 0; i < viopPriceTypeItems.size(); i++) {
                viopPriceTitles[i] = viopPriceTypeItems.get(i).getLongText();
                if (viopPriceTypeItems.get(i).getKey().equals(settings.getViopPriceTypeKey())) {
                    viopPriceIndex = i;
                }
            }

            showDialog(getResources().getString(R.string.str_viop_price_type), viopPriceTitles, this, viopPriceIndex, getString(R.string.color_blue), selected -> {
                viopPriceIndex = selected;
                MTXBridgeItem item = viopPriceTypeItems.get(viopPriceIndex);
                realm.executeTransaction(r -> {
                    r.where(Settings.class).findFirst().setViopPriceTypeKey(item.getKey());
                });
                viopPriceText.setText(item.getLongText());
            });

        } else if (view.getId() == R.id.llFastBuySellViopPrice) {

            Settings settings = RealmHelper.getSettings(realm);

            // Same lookup as the VIOP price row for the fast buy/sell VIOP price key.
            fastBuySellViopPriceIndex = 0;
            String[] viopPriceTitles = new String[viopPriceTypeItems.size()];
            for (int i = 0; i < viopPriceTypeItems.size(); i++) {
                viopPriceTitles[i] = viopPriceTypeItems.get(i).getLongText();
                if (viopPriceTypeItems.get(i).getKey().equals(settings.getFastBuySellViopPriceTypeKey())) {
                    fastBuySellViopPriceIndex = i;
                }
            }

            showDialog(getResources().getString(R.string.str_viop_price_type), viopPriceTitles, this, fastBuySellViopPriceIndex, getString(R.string.color_blue), selected -> {
                fastBuySellViopPriceIndex = selected;
                MTXBridgeItem item = viopPriceTypeItems.get(fastBuySellViopPriceIndex);

                realm.executeTransaction(r -> {
                    r.where(Settings.class).findFirst().setFastBuySellViopPriceTypeKey(item.getKey());
                });

                fastBuySellViopPriceText.setText(item.getLongText());
            });

        } else if (view.getId() == R.id.llViopExpireType) {

            Settings settings = RealmHelper.getSettings(realm);

            // Same key lookup as the price rows, applied to the VIOP order-type list.
            viopExpireTypeIndex = 0;
            String[] viopExpireTypeTitles = new String[viopExpireTypeItems.size()];
            for (int i = 0; i < viopExpireTypeItems.size(); i++) {
                viopExpireTypeTitles[i] = viopExpireTypeItems.get(i).getLongText();
                if (viopExpireTypeItems.get(i).getKey().equals(settings.getViopExpireTypeKey())) {
                    viopExpireTypeIndex = i;
                }
            }

            showDialog(getResources().getString(R.string.str_viop_expire_type), viopExpireTypeTitles, this, viopExpireTypeIndex, getString(R.string.color_blue), selected -> {
                viopExpireTypeIndex = selected;
                MTXBridgeItem item = viopExpireTypeItems.get(viopExpireTypeIndex);

                // The lambda parameter shadows the realm field, so this code writes through the
                // transaction's own instance.
                realm.executeTransaction(realm -> {
                    realm.where(Settings.class).findFirst().setViopExpireTypeKey(item.getKey());
                });
                viopExpireTypeText.setText(item.getLongText());
            });
        } else if (view.getId() == R.id.llFastBuySellViopExpireType) {

            Settings settings = RealmHelper.getSettings(realm);

            // Same lookup as the VIOP expiry row, for the fast buy/sell VIOP expiry key.
            fastBuySellViopExpireTypeIndex = 0;
            String[] viopExpireTypeTitles = new String[viopExpireTypeItems.size()];
            for (int i = 0; i < viopExpireTypeItems.size(); i++) {
                viopExpireTypeTitles[i] = viopExpireTypeItems.get(i).getLongText();
                if (viopExpireTypeItems.get(i).getKey().equals(settings.getFastBuySellViopExpireTypeKey())) {
                    fastBuySellViopExpireTypeIndex = i;
                }
            }

            showDialog(getResources().getString(R.string.str_viop_expire_type), viopExpireTypeTitles, this, fastBuySellViopExpireTypeIndex, getString(R.string.color_blue), selected -> {
                fastBuySellViopExpireTypeIndex = selected;
                MTXBridgeItem item = viopExpireTypeItems.get(fastBuySellViopExpireTypeIndex);

                realm.executeTransaction(realm -> {
                    // Delegates to a static helper that takes the item and the transaction's Realm
                    // explicitly.
                    saveFastBuySellViopExpireTypeKey(item, realm);
                });

                fastBuySellViopExpireTypeText.setText(item.getLongText());
            });
        } else if (view.getId() == R.id.llTimeOut) {

            Settings settings = RealmHelper.getSettings(realm);

            // The title and value arrays are parallel, so index i labels value i. timeoutIndex is
            // not reset here. A stored timeout that matches no value leaves the previous index,
            // which is 0 on first use. The loop stops at the first match.
            int[] timeoutValues = getResources().getIntArray(R.array.array_timeout_value_list);
            for (int i = 0; i < timeoutValues.length; i++) {
                if (timeoutValues[i] == settings.getNewTraderTimeOut()) {
                    timeoutIndex = i;
                    break;
                }
            }

            showDialog(getResources().getString(R.string.str_timeout), getResources().getStringArray(R.array.array_timeout_title_list), this, timeoutIndex, getString(R.string.color_blue), selected -> {
                // saveTimeout reads timeoutIndex, so it is assigned before the transaction runs.
                timeoutIndex = selected;
                timeoutText.setText(getResources().getStringArray(R.array.array_timeout_title_list)[timeoutIndex]);
                realm.executeTransaction(r -> {
                    saveTimeout(r);
                });
            });
        } else if (view.getId() == R.id.llRefreshSymbolList) {

            // The file cache and both in-memory symbol lists are dropped once the new list has come.
            // Until the response is written, the bridge then holds null lists.
            OsmanliProgress.open(this, R.color.style_bg_blue);
            // This helper is used only by the success handler's clearCacheFiles call. The write
            // uses a second helper declared inside the handler, which shadows this name after its
            // declaration.
            SymbolListCacheHelper<SymbolListCacheItem> cacheHelper = new SymbolListCacheHelper<>();

            // The request's first argument is null. The callbacks below come back later, so the
            // progress dialog stays open until one of them closes it.
            symbolService.requestAllSymbols(null, new ResponseListener<List<MAKSymbol>>() {
                @Override
                public void onSuccess(List<MAKSymbol> symbolList) {
                    // If the activity is finishing, the response is dropped and the cached file and
                    // lists stay as they were.
                    if (isFinishing()) {
                        return;
                    }
                    // Order matters here: the old cache file and both bridge lists are cleared
                    // before the new file is written. The lists are refilled only in the write
                    // callback.
                    cacheHelper.clearCacheFiles();
                    MTXBridgeManager.getInstance().setIseSymbolList(null);
                    MTXBridgeManager.getInstance().setViopSymbolList(null);
                    SymbolListHelper symbolListHelper = new SymbolListHelper();
                    SymbolListCacheItem cacheItem = new SymbolListCacheItem();
                    // The cache item is always stamped with version code 1 before it is written.
                    cacheItem.setVersionCode(1);
                    // Contract items are built once from the raw response. The stock and VIOP
                    // lists are both derived from them after the write.
                    cacheItem.setMtxBridgeContractItems(symbolListHelper.getContractItemList(symbolList));
                    SymbolListCacheHelper<SymbolListCacheItem> cacheHelper = new SymbolListCacheHelper<>();
                    // The write is asynchronous. Its callback receives the written item and
                    // rebuilds both bridge lists from that item's contract items.
                    cacheHelper.writeResponseToFileAsync(cacheItem, symbolListCacheItem -> {
                        // Records the refresh time in epoch milliseconds, as a decimal string,
                        // under SYMBOL_LIST_CACHED_DATE.
                        RDASharedHelpers.putString(SettingsActivity.this, "SYMBOL_LIST_CACHED_DATE", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                        MTXBridgeManager.getInstance().setIseSymbolList(new ArrayList<>(symbolListHelper.getStockSymbols(symbolListCacheItem.getMtxBridgeContractItems())));
                        MTXBridgeManager.getInstance().setViopSymbolList(new ArrayList<>(symbolListHelper.getViopSymbols(symbolListCacheItem.getMtxBridgeContractItems())));
                        // The progress dialog closes only after both lists are set again. The info
                        // dialog then confirms the refresh.
                        OsmanliProgress.close();
                        DialogHelpers.showInfoDialog(SettingsActivity.this, getString(R.string.str_info_title), getString(R.string.str_refresh_symbol_list_dialog), getString(R.string.dialog_btn_ok), R.color.style_bg_blue);
                    });
                }

                @Override
                public void onFail(String errorMessage, Throwable throwable) {
                    // The error is logged before the finishing check, so a failure is recorded
                    // even when the screen is going away. On failure the user gets only the closed
                    // progress dialog, with no message.
                    LogUtils.e(errorMessage);
                    if (isFinishing()) {
                        return;
                    }
                    OsmanliProgress.close();
                }
            });

        } else if(view.getId() ==R.id.tvOpenAppType){
            // Seven fixed labels are offered in this order. The first label picked in the fragment
            // is later parsed by OpenLoginAppType.getValue in onFilterSelected.
            ArrayList<String> arrList = new ArrayList<>();

            arrList.add("Menü");
            arrList.add("Portföyüm");
            arrList.add("Piyasa ve Araştırma");
            arrList.add("Hisse");
            arrList.add("Viop");
            arrList.add("Fon");
            arrList.add("Hızlı Al/Sat");
            FragmentManager fm = getSupportFragmentManager();
            // The previous picks in selectedFilterItems are passed in so the fragment opens with
            // them. Its result comes back through onFilterSelected.
            ECalendarFilterFragment filterFragment = ECalendarFilterFragment.newInstance(arrList, selectedFilterItems, 2);
            filterFragment.show(fm, "CalendarNews Filter");
        } else if (view.getId() == R.id.llViopContract) {

            Settings settings = RealmHelper.getSettings(realm);

            // The contract is matched by its stored text in the contract title array. indexOf
            // yields -1 when the text is not one of the titles.
            contractIndex = Arrays.asList(getResources().getStringArray(R.array.array_contract_title_list)).indexOf(String.valueOf(settings.getSelectedContractItem()));

            showDialog("En Yakın Sözleşme", getResources().getStringArray(R.array.array_contract_title_list), this, contractIndex, getString(R.string.color_blue), selected -> {
                contractIndex = selected;
                // The label is updated before the save. saveContract reads contractIndex, which
                // has just been set.
                viopContractText.setText(getResources().getStringArray(R.array.array_contract_title_list)[contractIndex]);

                realm.executeTransaction(r -> {
                    saveContract(r);
                });
            });
        }
    }

    /**
     * Binds every value label and clickable row, then loads Settings once to show the stored
     * values. It needs the option lists built and the realm field available, so onCreate calls it
     * after both.
     */
    private void bindViews() {


        LinearLayout portfolioTLayout = findViewById(R.id.btn_portfolio_t);
        LinearLayout portfolioT2Layout = findViewById(R.id.btn_portfolio_t2);

        final CheckBox portfolioTCheckBox = findViewById(R.id.cb_portfolio_t);
        final CheckBox portfolioT2CheckBox = findViewById(R.id.cb_portfolio_t2);

        TextView isePriceTextTitle = findViewById(R.id.tvIsePriceTitle);
        isePriceText = findViewById(R.id.tvIsePriceValue);

        fastBuySellIsePriceText = findViewById(R.id.tvFastBuySellIsePriceValue);
        fastBuySellViopPriceText = findViewById(R.id.tvFastBuySellViopPriceValue);

        TextView iseAmountTextTitle = findViewById(R.id.tvIseAmountTitle);
        iseAmountText = findViewById(R.id.tvIseAmountValue);

        fastBuySellIseAmountText = findViewById(R.id.tvFastBuySellIseAmountValue);
        fastBuySellViopAmountText = findViewById(R.id.tvFastBuySellViopAmountValue);

        TextView iseExpireTypeTextTitle = findViewById(R.id.tvIseExpireTypeTitle);
        iseExpireTypeText = findViewById(R.id.tvIseExpireTypeValue);

        fastBuySellIseExpireTypeText = findViewById(R.id.tvFastBuySellIseExpireTypeValue);
        fastBuySellViopExpireTypeText = findViewById(R.id.tvFastBuySellViopExpireTypeValue);

        TextView viopPriceTextTitle = findViewById(R.id.tvViopPriceTitle);
        viopPriceText = findViewById(R.id.tvViopPriceValue);

        TextView viopAmountTextTitle = findViewById(R.id.tvViopAmountTitle);
        viopAmountText = findViewById(R.id.tvViopAmountValue);

        TextView viopExpireTypeTextTitle = findViewById(R.id.tvViopExpireTypeTitle);
        viopExpireTypeText = findViewById(R.id.tvViopExpireTypeValue);

        TextView timeoutTextTitle = findViewById(R.id.tvTradeTimeoutTitle);
        timeoutText = findViewById(R.id.tvTradeTimeoutValue);

        viopContractText = findViewById(R.id.tvViopViopContractValue);
        LinearLayout llViopContract = findViewById(R.id.llViopContract);
        // The contract row gets its click listener here. The other rows are wired below.
        llViopContract.setOnClickListener(this);

        TextView backgroundLogoutTitle = findViewById(R.id.tvBGLogoutTitle);

        CheckBox bgLogOutValue = findViewById(R.id.cbBGLogoutValue);

        settingsScrollView = findViewById(R.id.svSettings);

        // The local name says expire but the view is llIsePrice, so a click reaches the ISE price
        // branch of onClick.
        LinearLayout iseExpireLayout = findViewById(R.id.llIsePrice);
        iseExpireLayout.setOnClickListener(this);

        LinearLayout fastBuySellIseExpireLayout = findViewById(R.id.llFastBuySellIsePrice);
        fastBuySellIseExpireLayout.setOnClickListener(this);

        LinearLayout fastBuySellViopExpireLayout = findViewById(R.id.llFastBuySellViopPrice);
        fastBuySellViopExpireLayout.setOnClickListener(this);

        LinearLayout timeoutLayout = findViewById(R.id.llTimeOut);
        timeoutLayout.setOnClickListener(this);

        refreshSymbolLayout = findViewById(R.id.llRefreshSymbolList);
        refreshSymbolLayout.setOnClickListener(this);

        LinearLayout viopExpireTypeLayout = findViewById(R.id.llViopExpireType);
        viopExpireTypeLayout.setOnClickListener(this);

        LinearLayout viopAmountLayout = findViewById(R.id.llViopAmount);
        viopAmountLayout.setOnClickListener(this);

        LinearLayout viopPriceLayout = findViewById(R.id.llViopPrice);
        viopPriceLayout.setOnClickListener(this);

        LinearLayout iseExpireTypeLayout = findViewById(R.id.llIseExpireType);
        iseExpireTypeLayout.setOnClickListener(this);

        LinearLayout fastBuySellIseExpireTypeLayout = findViewById(R.id.llFastBuySellIseExpireType);
        fastBuySellIseExpireTypeLayout.setOnClickListener(this);

        LinearLayout fastBuySellViopExpireTypeLayout = findViewById(R.id.llFastBuySellViopExpireType);
        fastBuySellViopExpireTypeLayout.setOnClickListener(this);

        LinearLayout iseAmountLayout = findViewById(R.id.llIseAmount);
        iseAmountLayout.setOnClickListener(this);

        LinearLayout fastBuySellIseAmountLayout = findViewById(R.id.llFastBuySellIseAmount);
        fastBuySellIseAmountLayout.setOnClickListener(this);

        LinearLayout fastBuySellViopAmountLayout = findViewById(R.id.llFastBuySellViopAmount);
        fastBuySellViopAmountLayout.setOnClickListener(this);

        // Background logout is saved on every change. This listener is attached before the stored
        // value is applied below, so restoring a true value fires it once and writes the same
        // value back.
        bgLogOutValue.setOnCheckedChangeListener((compoundButton, b) -> {
            realm.executeTransaction(r -> {
                r.where(Settings.class).findFirst().setBackGroundLogOut(b);
            });
        });

        // Read before the checkboxes are set. Their change listeners are attached only afterwards,
        // so this initial setChecked does not trigger them.
        portfolioT2Selected = RealmHelper.getSettings(realm).isSelectPortfolioT2();

        portfolioTCheckBox.setChecked(!portfolioT2Selected);
        portfolioT2CheckBox.setChecked(portfolioT2Selected);

        // Exactly one of the T / T+2 options stays checked
        portfolioTLayout.setOnClickListener(v -> {
            // A click on the row always selects T and clears T+2, whatever the current state.
            portfolioTCheckBox.setChecked(true);
            portfolioT2CheckBox.setChecked(false);
            portfolioT2Selected = false;
        });

        portfolioT2Layout.setOnClickListener(v -> {
            portfolioTCheckBox.setChecked(false);
            portfolioT2CheckBox.setChecked(true);
            portfolioT2Selected = true;
        });

        // Keeps exactly one box checked. Checking T clears T+2. Unchecking T while T+2 is also
        // unchecked re-checks T. Trace for a tap that checks T+2: its listener unchecks T, and
        // this listener then sees T+2 checked and does nothing. Nested setChecked calls settle
        // because setting an unchanged state fires no listener.
        portfolioTCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                portfolioTCheckBox.setChecked(true);
                portfolioT2CheckBox.setChecked(false);
                portfolioT2Selected = false;
            } else if (!portfolioT2CheckBox.isChecked()) {
                portfolioTCheckBox.setChecked(true);
                portfolioT2Selected = false;
            }
        });

        // Mirror of the T listener. Checking T+2 clears T, and unchecking T+2 while T is unchecked
        // re-checks T+2.
        portfolioT2CheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                portfolioTCheckBox.setChecked(false);
                portfolioT2CheckBox.setChecked(true);
                portfolioT2Selected = true;
            } else if (!portfolioTCheckBox.isChecked()) {
                portfolioT2CheckBox.setChecked(true);
                portfolioT2Selected = true;
            }
        });

        isePriceTextTitle.setText(R.string.str_ise_price);
        iseAmountTextTitle.setText(R.string.str_ise_amount);
        iseExpireTypeTextTitle.setText(R.string.str_ise_expire_type);
        viopPriceTextTitle.setText(R.string.str_viop_price_type);
        viopAmountTextTitle.setText(R.string.str_viop_amount);
        viopExpireTypeTextTitle.setText(R.string.str_viop_expire_type);
        timeoutTextTitle.setText(R.string.str_timeout);
        backgroundLogoutTitle.setText(R.string.str_bg_logout);

        Settings settings = RealmHelper.getSettings(realm);

        // A zero ISE amount shows the fixed ask-on-order-screen prompt instead of a number. VIOP
        // amounts below show their raw number, including 0.
        iseAmountText.setText(settings.getIseAmount() == 0 ? "Emir Ekranında Belirlemek İstiyorum" : String.valueOf(settings.getIseAmount()));
        fastBuySellIseAmountText.setText(settings.getFastBuySellIseAmount() == 0 ? "Emir Ekranında Belirlemek İstiyorum" : String.valueOf(settings.getFastBuySellIseAmount()));
        viopAmountText.setText(String.valueOf(settings.getViopAmount()));
        fastBuySellViopAmountText.setText(String.valueOf(settings.getFastBuySellViopAmount()));
        // getTimeoutTitle returns null when the stored timeout is not in the value array.
        timeoutText.setText(getTimeoutTitle(settings.getNewTraderTimeOut()));
        viopContractText.setText(settings.getSelectedContractItem());

        bgLogOutValue.setChecked(settings.isBackGroundLogOut());

        // Bound here but filled in onResume, which runs after onCreate on every return to the
        // screen.
        openAppTypeText = findViewById(R.id.tvOpenAppType);
        openAppTypeText.setOnClickListener(this);

        // Each stored key is resolved to a label in its option list. When no item matches, the
        // label keeps its layout text. Fast buy/sell rows share the ISE or VIOP list of their
        // market.
        MTXBridgeItem mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(iseExpireTypeItems, settings.getIseExpireTypeKey());
        if (mtxBridgeItem != null) {
            iseExpireTypeText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(iseExpireTypeItems, settings.getFastBuySellIseExpireTypeKey());
        if (mtxBridgeItem != null) {
            fastBuySellIseExpireTypeText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(viopExpireTypeItems, settings.getFastBuySellViopExpireTypeKey());
        if (mtxBridgeItem != null) {
            fastBuySellViopExpireTypeText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(isePriceTypeItems, settings.getIsePriceTypeKey());
        if (mtxBridgeItem != null) {
            isePriceText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(isePriceTypeItems, settings.getFastBuySellIsePriceTypeKey());
        if (mtxBridgeItem != null) {
            fastBuySellIsePriceText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(viopPriceTypeItems, settings.getFastBuySellViopPriceTypeKey());
        if (mtxBridgeItem != null) {
            fastBuySellViopPriceText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(viopExpireTypeItems, settings.getViopExpireTypeKey());
        if (mtxBridgeItem != null) {
            viopExpireTypeText.setText(mtxBridgeItem.getLongText());
        }

        mtxBridgeItem = MTXBridgeItem.getMTXBridgeItemByKey(viopPriceTypeItems, settings.getViopPriceTypeKey());
        if (mtxBridgeItem != null) {
            viopPriceText.setText(mtxBridgeItem.getLongText());
        }
    }

    @Override
    public void onButtonPressed(Uri uri) {
    }

    /**
     * Returns the same realm field the click handlers and onPause write through.
     */
    @Override
    public Realm getRealmInstance() {
        return realm;
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
    }

    @Override
    public void clearUiTaskQueue() {
    }

    /**
     * Static because it uses only its arguments. It must run inside the caller's transaction.
     */
    private static void saveFastBuySellViopExpireTypeKey(MTXBridgeItem mtxBridgeItem, Realm r) {
        r.where(Settings.class).findFirst().setFastBuySellViopExpireTypeKey(mtxBridgeItem.getKey());
    }

    private void saveViopAmount(Realm r) {
        // Row 0 stores 0. Other rows store their title parsed as an int, so those titles must be
        // numeric.
        r.where(Settings.class).findFirst().setViopAmount(viopAmountIndex == 0 ? 0 : Integer.parseInt(getResources().getStringArray(R.array.array_viop_amount_title_list)[viopAmountIndex]));
    }

    private void saveFastBuySellViopAmount(Realm r) {
        // Same mapping as saveViopAmount, driven by fastBuySellViopAmountIndex.
        r.where(Settings.class).findFirst().setFastBuySellViopAmount(fastBuySellViopAmountIndex == 0 ? 0 : Integer.parseInt(getResources().getStringArray(R.array.array_viop_amount_title_list)[fastBuySellViopAmountIndex]));
    }

    private void saveContract(Realm r) {
        // Stores the row's title text, which is what the contract click branch matches with
        // indexOf and bindViews shows directly.
        r.where(Settings.class).findFirst().setSelectedContractItem(getResources().getStringArray(R.array.array_contract_title_list)[contractIndex]);
    }

    private void saveTimeout(Realm r) {
        // Stores the value at the same index as the chosen title. For values {30, 60} and
        // timeoutIndex 1, it saves 60.
        r.where(Settings.class).findFirst().setNewTraderTimeOut(getResources().getIntArray(R.array.array_timeout_value_list)[timeoutIndex]);
    }


    private void scrollToBottom() {
        // Scrolls to the end so the refresh row is visible before the tip points at it.
        settingsScrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void showRefreshConnectionTip() {
        // Passes this activity as the tip provider, so the getTipCount and getTip callbacks below
        // supply the content.
        tipsManager.showTips(this, getSupportFragmentManager());
    }

    @Override
    public String getBundleName() {
        // Key under which TipsManager records whether this tip was shown. onResume checks it
        // before scheduling the tip.
        return "REFRESH_CONNECTION_TIPS";
    }

    @Override
    public FragmentActivity getContext() {
        return null;
    }

    @Override
    public void tipsFinished() {
    }

    @Override
    public int getTipCount() {
        // Exactly one tip, so getTip is only asked for position 0.
        return 1;
    }

    @Override
    public Tip getTip(int position) {

        int[] refreshSymbolLiLayoutLocation = new int[2];
        refreshSymbolLayout.getLocationOnScreen(refreshSymbolLiLayoutLocation);
        // The tip uses BOTTOM gravity, a CENTER pointer, offsets of 50 and 0, and the two
        // refresh-connection strings. The position argument is not consulted.
        return new Tip(Tip.Gravity.BOTTOM, Tip.PointerGravity.CENTER, 50, 0, getString(R.string.tips_refresh_connection_title), getString(R.string.tips_refresh_connection));
    }

    @Override
    public void beforeShown(int position, ActionComplete actionComplete) {
        // Completes at once, so the tip flow is not held up before or after showing.
        actionComplete.actionComplete();
    }

    @Override
    public void afterShown(int position, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    /**
     * Linear search over the parallel value and title arrays that returns the title at the first
     * matching value. For values {30, 60} and an input of 60, it returns title index 1. It returns
     * null when nothing matches.
     */
    private String getTimeoutTitle(int newTraderTimeOut) {
        String[] timeoutTitles = getResources().getStringArray(R.array.array_timeout_title_list);
        int[] timeoutValues = getResources().getIntArray(R.array.array_timeout_value_list);
        for (int i = 0; i < timeoutValues.length; i++) {
            if (newTraderTimeOut == timeoutValues[i]) {
                return timeoutTitles[i];
            }
        }
        return null;
    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {
        // The injected fragment injector. androidInjector returns the same object, so both
        // injector interfaces dispatch the same way.
        return frameworkFragmentInjector;
    }

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }
}
