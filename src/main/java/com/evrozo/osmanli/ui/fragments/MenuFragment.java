/*
 * Builds the menu's buttons and, on each resume, picks at most one screen to open over the menu.
 * Most buttons hand a new fragment to the application's fragment responder activity; settings,
 * agreements and password start their own activities. The choice on resume depends on
 * startScreenOpened: the first resume goes through startScreen, every later one only through
 * buySellScreen. The flags it reads are static fields of DefaultApplication, plus the host
 * MenuActivity's fastBuySell, and only menuClickFastBuySell is cleared here.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.AgreementsActivity;
import com.evrozo.osmanli.ui.activity.ChangePasswordActivity;
import com.evrozo.osmanli.ui.activity.MenuActivity;
import com.evrozo.osmanli.ui.activity.SettingsActivity;
import com.evrozo.osmanli.ui.fragments.BesMenu.BesMenuFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabViopFragment;
import com.evrozo.osmanli.ui.models.FundTab;
import com.evrozo.osmanli.ui.models.HisseTab;
import com.evrozo.osmanli.ui.models.MarketTab;
import com.evrozo.osmanli.ui.models.ViopTab;
import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The logged-in menu, the root of MenuActivity's stack. On its first showing it opens what the
 * login was for: the buy/sell screen asked for before the login, fast buy/sell, or else the start
 * screen chosen in the settings (OpenLoginAppType); on a later showing, a buy/sell asked for since.
 */
public class MenuFragment extends BaseFragment {

    /**
     * Set by MenuFragment_MembersInjector when onAttach calls AndroidSupportInjection.inject.
     */
    @Inject
    TipsManager tipsManager;

    /**
     * False until the first onResume and true for the rest of this instance's life, so the
     * settings start screen is tried only once.
     */
    private boolean startScreenOpened;

    public MenuFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Fields are injected before super.onAttach, the order dagger.android uses for support
        // fragments.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateViewInflate(inflater, R.layout.fragment_menu, container);
        // Each tap builds a new fragment instance, so no screen state is kept between taps.
        rootView.findViewById(R.id.menu_portfolio).setOnClickListener(v -> open(TabPortfolioFragment.newInstance()));
        rootView.findViewById(R.id.menu_markets).setOnClickListener(v -> open(TabMarketFragment.newInstance(MarketTab.MY_WATCH_LIST)));
        rootView.findViewById(R.id.menu_ise).setOnClickListener(v -> open(TabIseFragment.newInstance(HisseTab.STOCK_PORTFOLIO)));
        rootView.findViewById(R.id.menu_viop).setOnClickListener(v -> open(TabViopFragment.newInstance(ViopTab.VIOP_PORTFOLIO)));
        rootView.findViewById(R.id.menu_fund).setOnClickListener(v -> open(TabFundFragment.newInstance(FundTab.FUND_PORTFOLIO)));
        rootView.findViewById(R.id.menu_bes).setOnClickListener(v -> open(new BesMenuFragment()));
        rootView.findViewById(R.id.menu_custom_orders).setOnClickListener(v -> open(new CustomOrdersMenuFragment()));
        rootView.findViewById(R.id.menu_money_transfers).setOnClickListener(v -> open(TabMoneyTransfersFragment.newInstance()));
        rootView.findViewById(R.id.menu_extracts).setOnClickListener(v -> open(TabExtrasFragment.newInstance()));
        rootView.findViewById(R.id.menu_fast_buy_sell).setOnClickListener(v -> open(TabFastBuySellFragment.newInstance()));
        rootView.findViewById(R.id.menu_help).setOnClickListener(v -> open(HelpMenuFragment.getInstance()));
        rootView.findViewById(R.id.menu_settings).setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsActivity.class)));
        rootView.findViewById(R.id.menu_agreements).setOnClickListener(v -> startActivity(new Intent(getActivity(), AgreementsActivity.class)));
        rootView.findViewById(R.id.menu_change_password).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            // Both extras carry the same stored password from AccountManager.
            intent.putExtra("password", AccountManager.getInstance().getUserPass());
            intent.putExtra("password1", AccountManager.getInstance().getUserPass());
            startActivity(intent);
        });
        // The cast assumes the host activity is a MenuActivity.
        rootView.findViewById(R.id.menu_logout).setOnClickListener(v -> MenuActivity.showLogOutMessage((MenuActivity) getActivity()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // a buy/sell asked for while logged in (a list's or detail's Al/Sat goes back to the menu) opens on each showing
        BaseFragment startScreen = startScreenOpened ? buySellScreen() : startScreen();
        // Set even when nothing is chosen, so a null start screen is not retried on the next
        // resume.
        startScreenOpened = true;
        if (startScreen != null) {
            // Posted to the root view's queue so the replacement runs after this onResume has
            // returned.
            rootView.post(() -> open(startScreen));
        }
    }

    private BaseFragment buySellScreen() {
        // The checks run in a fixed priority: stock, then VIOP, then fund, then the menu's fast
        // buy/sell; the first flag that is set wins.
        if (DefaultApplication.isIseBuySell) {
            return TabIseFragment.newInstance(HisseTab.STOCK_BUY_SELL);
        }
        if (DefaultApplication.isViopBuySell) {
            return TabViopFragment.newInstance(ViopTab.VIOP_BUY_SELL);
        }
        if (DefaultApplication.isFonBuySell) {
            // the fund form reads and clears the flag itself, with the fund and the side handed over
            return TabFundFragment.newInstance(FundTab.FUND_BUY_SELL);
        }
        if (DefaultApplication.menuClickFastBuySell) {
            // Cleared before returning, so this request opens fast buy/sell once only.
            DefaultApplication.menuClickFastBuySell = false;
            return TabFastBuySellFragment.newInstance();
        }
        return null;
    }

    private BaseFragment startScreen() {
        BaseFragment buySell = buySellScreen();
        if (buySell != null) {
            return buySell;
        }
        // Read only on the first resume, since later resumes never call startScreen.
        if (((MenuActivity) getActivity()).fastBuySell) {
            return TabFastBuySellFragment.newInstance();
        }
        // The open-app type is read from the stored user info in the responder activity's Realm
        // and also kept on DefaultApplication.
        DefaultApplication.openLoginAppType = OpenLoginAppType.getValue(RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance()).getUserOpenAppType());
        switch (DefaultApplication.openLoginAppType) {
            case PORTFOLIO:
                return TabPortfolioFragment.newInstance();
            case RESEARCH:
                return TabMarketFragment.newInstance(MarketTab.MY_WATCH_LIST);
            case ISE:
                return TabIseFragment.newInstance(HisseTab.STOCK_PORTFOLIO);
            case VIOP:
                return TabViopFragment.newInstance(ViopTab.VIOP_PORTFOLIO);
            case FON:
                return TabFundFragment.newInstance(FundTab.FUND_PORTFOLIO);
            case FASTBUYSELL:
                return TabFastBuySellFragment.newInstance();
            case CUSTOMORDERS:
                return new CustomOrdersMenuFragment();
            default:
                // Any other type leaves the menu itself showing.
                return null;
        }
    }

    private void open(BaseFragment fragment) {
        // Replaces through the application-wide responder activity, not this fragment's own
        // fragment manager.
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }
}
