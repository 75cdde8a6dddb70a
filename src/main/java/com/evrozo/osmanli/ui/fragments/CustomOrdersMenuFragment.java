/*
 * Shows a menu of custom order types and opens the matching order screen when a row is tapped.
 * onCreateView stores nine LinearLayout rows and makes this fragment their shared click listener,
 * so onCreateView must run before any click arrives. onClick matches the tapped view against those
 * fields, logs a Firebase event through the hosting BaseActivity, and calls one open* method. Each
 * open* method logs tracking events and replaces the current screen with a TabCustomOrderFragment,
 * passing it a login URL built by createUrl. onResume sends the user back to MainActivity whenever
 * AccountManager reports no login.
 */
package com.evrozo.osmanli.ui.fragments;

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
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.views.CustomOrderEnums;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import org.jetbrains.annotations.NotNull;

public class CustomOrdersMenuFragment
      extends BaseFragment implements View.OnClickListener
{
    /**
     * Each field is reassigned every time the view is created; onClick compares the tapped view
     * against these references to decide which branch runs.
     */
    private LinearLayout takeProfitStopLossLayout, movingLossStopLayout, strategyOrderLayout,
          timeOrderLayout, piecedOrderLayout, conditionalOrderLayout, oneCancelingTheOtherLayout, chainOrderLayout, logoutLayout;

    /**
     * Builds an https URL on a fixed host with two fixed path segments and three query parameters:
     * Auth takes the current value of AccountManager.getMto(), PageId takes the argument, and
     * SourceId is always "2". Uri.Builder encodes the query values. For example, pageId "P"
     * produces a URL ending in "traderlogin.aspx?Auth=<mto>&PageId=P&SourceId=2".
     */
    public static String createUrl(String pageId)
    {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https")
              .authority("online.trading.example")
              .appendPath("aktiftrader2")
              .appendPath("traderlogin.aspx")
              .appendQueryParameter("Auth", AccountManager.getInstance().getMto())
              .appendQueryParameter("PageId", pageId)
              .appendQueryParameter("SourceId", "2");

        return uriBuilder.build().toString();
    }

    /**
     * The tapped view is ignored; the swap goes through the application-wide responder activity
     * rather than this fragment's own FragmentManager.
     */
    private static void openFastBuySell(View v)
    {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getActivity() can be null if the fragment is not attached yet. The cast assumes the host
        // is a BaseActivity and throws ClassCastException under any other host.
        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.OzelEmirMenu.getEventName());
        }
        changeStatusBarColor(R.color.white);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // onCreateViewInflate is the BaseFragment inflate helper; every findViewById below
        // searches only this inflated view.
        View view = onCreateViewInflate(inflater, R.layout.fragment_custom_orders_menu, container);
        takeProfitStopLossLayout = view.findViewById(R.id.menu_ll_take_profit_stop_loss_order);
        movingLossStopLayout = view.findViewById(R.id.menu_ll_moving_loss_stop_order);
        strategyOrderLayout = view.findViewById(R.id.menu_ll_Strategy_order);
        timeOrderLayout = view.findViewById(R.id.menu_ll_time_order);
        piecedOrderLayout = view.findViewById(R.id.menu_ll_pieced_order);
        conditionalOrderLayout = view.findViewById(R.id.menu_ll_conditional_order);
        oneCancelingTheOtherLayout = view.findViewById(R.id.menu_ll_one_canceling_the_other);
        chainOrderLayout = view.findViewById(R.id.menu_ll_chain_order);
        logoutLayout = view.findViewById(R.id.custom_order_menu_logout);
        // All nine rows share this one listener, so adding a row means adding both a field here
        // and a branch in onClick.
        takeProfitStopLossLayout.setOnClickListener(this);
        movingLossStopLayout.setOnClickListener(this);
        strategyOrderLayout.setOnClickListener(this);
        timeOrderLayout.setOnClickListener(this);
        piecedOrderLayout.setOnClickListener(this);
        conditionalOrderLayout.setOnClickListener(this);
        oneCancelingTheOtherLayout.setOnClickListener(this);
        chainOrderLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        MovableFloatingActionButton buySellFab = view.findViewById(R.id.mfab_open_fast_buy_sell);
        buySellFab.show();
        // Unlike the rows, the floating button gets its own lambda, so onClick never sees it.
        buySellFab.setOnClickListener(v -> openFastBuySell(v));
        return view;
    }

    @Override
    public void onClick(View view)
    {
        // A click can still arrive after the fragment has detached; without this guard, the
        // BaseActivity casts below would dereference null.
        if (getActivity() == null)
        {
            return;
        }

        // Exactly one branch runs per click, and a view that matches no field does nothing. Every
        // branch except logout logs a Firebase event first, with three empty detail strings.
        if (view.equals(takeProfitStopLossLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.KarAlZararDurdurEmri, "", "", "");
            openTakeProfitStopLossOrder();
        }
        else if (view.equals(movingLossStopLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.HareketliZararDurdur, "", "", "");
            openMovingLossStopOrder();
        }
        else if (view.equals(timeOrderLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.SureliEmir, "", "", "");
            openTimeOrder();
        }
        else if (view.equals(piecedOrderLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.ParcaliEmir, "", "", "");
            openPiecedOrder();
        }
        else if (view.equals(chainOrderLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.ZincirEmir, "", "", "");
            openChainOrder();
        }
        else if (view.equals(oneCancelingTheOtherLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.BiriDigeriniIptalEdenEmir, "", "", "");
            openOneCancelingTheOther();
        }
        else if (view.equals(conditionalOrderLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.SartliEmir, "", "", "");
            openConditionalOrder();
        }
        else if(view.equals(strategyOrderLayout))
        {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.VadeliStratejiEmri, "", "", "");
            openStrategyOrder();
        }
        else if(view.equals(logoutLayout))
        {
            logout();
        }
    }

    /**
     * Same route as openFastBuySell: the replacement is made by the activity registered on
     * DefaultApplication.instance, not by this fragment's host directly.
     */
    private void openFragment(BaseFragment fragment)
    {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }

    /**
     * Every open* method follows the same three steps: log an AdjustHelper event token, log an
     * InsiderHelper event with a fixed category, key and order label, then open the order screen.
     * The enum's getName() is used both as the first argument and as the PageId in the URL.
     * getString needs the fragment to be attached.
     */
    void openTakeProfitStopLossOrder()
    {
        AdjustHelper.logAdjustEvent("qqryph");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Kar_al_zarar_durdur");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.KarAlZararDurdurEmri;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_take_profit_stop_loss_order), createUrl(customOrderEnums.getName())));
    }

    void openMovingLossStopOrder()
    {
        AdjustHelper.logAdjustEvent("bfjv7g");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Hareketli_zarar_durdur");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.HareketliZararDurdur;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_moving_loss_stop_order), createUrl(customOrderEnums.getName())));
    }

    void openStrategyOrder()
    {
        AdjustHelper.logAdjustEvent("dkfix0");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Vadeli_strateji");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.VadeliStratejiEmri;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_Strategy_order), createUrl(customOrderEnums.getName())));
    }

    void openTimeOrder()
    {
        AdjustHelper.logAdjustEvent("qito1h");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Süreli");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.SureliEmir;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_time_order), createUrl(customOrderEnums.getName())));
    }

    void openPiecedOrder()
    {
        AdjustHelper.logAdjustEvent("7pdkur");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Parcali");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.ParcaliEmir;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_pieced_order), createUrl(customOrderEnums.getName())));
    }

    void openChainOrder()
    {
        AdjustHelper.logAdjustEvent("tgfm6i");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Zincir");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.ZincirEmir;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_chain_order), createUrl(customOrderEnums.getName())));
    }

    void openOneCancelingTheOther()
    {
        AdjustHelper.logAdjustEvent("3u7vpi");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Biri_digerini_iptal_eden");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.BiriDigeriniIptalEdenEmir;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_one_canceling_the_other), createUrl(customOrderEnums.getName())));
    }

    void openConditionalOrder()
    {
        AdjustHelper.logAdjustEvent("cz696o");
        InsiderHelper.setInsiderEvent("ozel_emirler", "emir_ismi", "Sartli");
        CustomOrderEnums customOrderEnums = CustomOrderEnums.SartliEmir;
        openFragment(TabCustomOrderFragment.newInstance(customOrderEnums.getName(), getString(R.string.str_conditional_order), createUrl(customOrderEnums.getName())));
    }

    /**
     * Runs on every return to the foreground, so a session that ended while another screen was
     * open is caught here.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (getActivity() != null && !AccountManager.getInstance().isLoggedIn())
        {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so pressing back
            // from MainActivity cannot return to this menu; finish() also ends the current
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The cast assumes the host is a MenuActivity, because showLogOutMessage takes that type;
     * under any other non-null host it throws ClassCastException.
     */
    void logout(){
        if(getActivity() != null){
            MenuActivity.showLogOutMessage((MenuActivity) getActivity());
        }
    }
}
