/*
 * Shows the BES menu and sends each row tap to its screen. Three rows open an in-app portal page:
 * createUrl builds a portal address carrying the account's MTO from AccountManager plus a page
 * name, and BesNewFragment shows it through the application's fragment responder activity. The
 * online-purchase row launches WebViewActivity instead. The floating button swaps in the fast
 * buy/sell screen, and the log-out row uses MenuActivity's confirmation dialog. Each opener logs
 * its analytics events before navigating, and onResume sends a logged-out user back to
 * MainActivity.
 */
package com.evrozo.osmanli.ui.fragments.BesMenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.activity.MainActivity;
import com.evrozo.osmanli.ui.activity.MenuActivity;
import com.evrozo.osmanli.ui.activity.WebViewActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import org.jetbrains.annotations.NotNull;

public class BesMenuFragment extends BaseFragment {

    /** Hesap için gerekli MTO ile birlikte sayfa url'sini oluşturur.
     * @param page url'de eklenmesi gereken sayfa bilgisi.
     * @return Url adresini geri döndürür.
     * */
    public static String createUrl(String page){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("portal.brokerage.example")
                .appendPath("PensionPortal")
                .appendPath("PortalLogin.aspx")
                .appendQueryParameter("Auth", AccountManager.getInstance().getMto())
                .appendQueryParameter("Page", page);
        return builder.build().toString();

    }

    /**
     * Static because it uses no fragment state. The replacement goes through the application-wide
     * responder activity rather than this fragment's own fragment manager.
     */
    private static void onFastBuySellClick(View view) {
        TabFastBuySellFragment tabFastBuySellFragment = new TabFastBuySellFragment();
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(tabFastBuySellFragment);
    }

    private void onBesInfoClick(View view) {
        openBesInfoPage();
    }

    private void onBesOnlineClick(View view) {
        openBesOnlinePage();
    }

    private void onContributionMarginClick(View view) {
        openContributionMarginPage();
    }

    private void onFundDistributionClick(View view) {
        openFundDistributionPage();
    }

    private void onLogOutClick(View view) {
        showLogOutDialog();
    }

    /**Çıkış onay mesajını gösterir.*/
    private void showLogOutDialog(){
        // The cast requires this fragment to be hosted by a MenuActivity; any other host throws
        // ClassCastException here.
        MenuActivity.showLogOutMessage((MenuActivity) getActivity());
    }

    /** Katkı payı değişiklikleri sayfasını açar.*/
    private void openContributionMarginPage() {
        // Adjust, Insider and Firebase events are logged first, then the portal page opens in a
        // BesNewFragment titled with the contribution-margin string.
        AdjustHelper.logAdjustEvent("ADJUST_EVENT_TOKEN_CONTR_MARGIN");
        InsiderHelper.setInsiderEvent("katki_payi_degisikligi");
        ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.BesContMargin, "", "", "");
        showFragment(BesNewFragment.newInstance(createUrl(""),getString(R.string.str_bes_menu_contr_margin_changes)));
    }

    /**Fon dağılım değişiklikleri sayfasını açar.*/
    private void openFundDistributionPage() {
        InsiderHelper.setInsiderEvent("fon_dagilim_degisikligi");
        AdjustHelper.logAdjustEvent("ADJUST_EVENT_TOKEN_FUND_DIST");
        ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.BesFundDist, "", "", "");
        showFragment(BesNewFragment.newInstance(createUrl("FundRate"),getString(R.string.str_bes_menu_fund_distribution_changes)));
    }

    /**Bes bilgileri ana sayfasını açar.*/
    private void openBesInfoPage() {
        ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.BesInfo, "", "", "");
        // Unlike the other portal openers, this one logs only the Firebase event.
        showFragment(BesNewFragment.newInstance(createUrl("BesInfo"),getString(R.string.str_bes_menu_bes_info)));
    }

    /**BES Online sayfasını açar.*/
    private void openBesOnlinePage() {
        AdjustHelper.logAdjustEvent("ADJUST_EVENT_TOKEN_BES_ONLINE");
        InsiderHelper.setInsiderEvent("bes_online_alis");
        ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.BesOnline, "", "", "");
        // This address is not built by createUrl, so it opens in a separate WebViewActivity that
        // receives its title, background colour and URL as extras, rather than in a
        // BesNewFragment.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("Title", getString(R.string.str_bes_menu_bes_online));
        intent.putExtra("Bg_Color", getString(R.string.color_green));
        intent.putExtra("URL", "https://sales.pension.example/#/websatis/partner");
        startActivity(intent);
    }

    /**
     * Shared by the portal openers; the new fragment replaces the visible one through the
     * application's responder activity.
     */
    private void showFragment(BaseFragment fragment) {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded because getActivity() returns null while the fragment is not attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.BesMenu.getEventName());
        }
        // This menu uses a white status bar; BesNewFragment switches it to green when a portal
        // page opens.
        changeStatusBarColor(R.color.white);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateViewInflate(inflater, R.layout.fragment_bes_menu, container);

        MovableFloatingActionButton mFabFastBuySell = view.findViewById(R.id.mfab_open_fast_buy_sell);
        LinearLayout llInfo = view.findViewById(R.id.ll_bes_menu_info);
        LinearLayout llBesOnline = view.findViewById(R.id.ll_bes_menu_bes_online);
        LinearLayout llContributionMargin = view.findViewById(R.id.ll_bes_menu_contr_margin);
        LinearLayout llFundDistribution = view.findViewById(R.id.ll_bes_menu_fund_distribution);
        LinearLayout llLogOut = view.findViewById(R.id.ll_bes_menu_log_out);

        mFabFastBuySell.show();

        // Each listener goes through a small click method, which calls the opener that logs events
        // and navigates.
        mFabFastBuySell.setOnClickListener((v) -> onFastBuySellClick(v));
        llInfo.setOnClickListener((v) -> onBesInfoClick(v));
        llBesOnline.setOnClickListener((v) -> onBesOnlineClick(v));
        llContributionMargin.setOnClickListener((v) -> onContributionMarginClick(v));
        llFundDistribution.setOnClickListener((v) -> onFundDistributionClick(v));
        llLogOut.setOnClickListener((v) -> onLogOutClick(v));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. NEW_TASK together with CLEAR_TASK drops the existing back stack
        // so Back cannot return to this menu, and finish() closes the host activity.
        if (!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
