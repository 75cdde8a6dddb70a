/*
 * Builds the main tabbed screen: a nine-page ViewPager2 linked to a TabLayout, a toolbar of login,
 * live-data, account, call and web buttons, and a side drawer whose menu is filled from
 * MenuItemEnum. onCreate reads an optional starting tab from the arguments, and onCreateView then
 * inflates the layout and calls setupViewPager, which applies that tab once and otherwise uses the
 * inherited bannerHeight position. Selecting a tab records analytics, toggles the add-symbol
 * button, stores the position in bannerHeight and calls setBanner. onResume refreshes the toolbar
 * buttons from AccountManager and posts the two-step tips walkthrough, whose steps come from the
 * TipProvider methods below.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.util.IntentUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.BannerFormActivity;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.activity.LoginMainActivity;
import com.evrozo.osmanli.ui.activity.SendLogFragment;
import com.evrozo.osmanli.ui.activity.WebViewActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.adapters.menu.MenuAdapter;
import com.evrozo.osmanli.ui.adapters.menu.MenuItemEnum;
import com.evrozo.osmanli.ui.fragments.bes.BesMainFragment;
import com.evrozo.osmanli.ui.fragments.fon.FonMainFragment;
import com.evrozo.osmanli.ui.models.MainFragmentTab;
import com.evrozo.osmanli.ui.views.ContactUsFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance handles clicks from all toolbar buttons, supplies the tips, and receives drawer
 * menu selections, so each of those paths shares the view fields below.
 */
public class TabMainFragment extends BaseChildBannerFragment implements View.OnClickListener, TipProvider, MenuAdapter.MenuItemListener {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private View addSymbolButton;
    private View callButton;
    private View webAddressButton;
    private Button liveDataButton;
    private Button loginButton;
    private Button openAccountButton;
    /**
     * Set from the arguments in onCreate; setupViewPager applies it once and clears it.
     */
    private MainFragmentTab openingTab;
    private DrawerLayout drawerLayout;
    private ImageView infoImage;
    /**
     * The button is shown only for these five tabs; any other position makes it INVISIBLE rather
     * than GONE, so it keeps its space in the toolbar layout.
     */
    private void setAddSymbolVisibility(int positon) {
        if(positon == MainFragmentTab.MY_WATCH_LIST.getIndex() ||
                positon == MainFragmentTab.STOCK.getIndex() ||
                positon == MainFragmentTab.BES.getIndex() ||
                positon == MainFragmentTab.FON.getIndex() ||
                positon == MainFragmentTab.FUTURE.getIndex()
        ) {
            addSymbolButton.setVisibility(View.VISIBLE);
        } else {
            addSymbolButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * tipsManager is injected in onAttach, so this must not run before the fragment is attached;
     * the child fragment manager is passed along with this provider.
     */
    private void showTips() {
        tipsManager.showTips(this, getChildFragmentManager());
    }

    public static TabMainFragment newInstance() {
        return new TabMainFragment();
    }

    /**
     * These static helpers swap the screen content through the application's fragment responder
     * activity rather than this fragment's own manager.
     */
    private static void showAboutUs() {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(AboutFragment.getInstance());
    }

    private static void showContactUs() {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(ContactUsFragment.getInstance());
    }

    private static void showSendLog() {
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(SendLogFragment.getInstance());
    }

    /**
     * Builds a plain-text send intent with the app name as subject and the invitation text
     * followed by both store links, shown through a chooser; any exception is logged with the
     * class name as tag and swallowed, so a failed share leaves the screen unchanged.
     */
    private void shareApp() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            String shareAppDesc = "\nAndroid: " + getString(R.string.str_app_mobile_link) +
                    "\nIOS: " + getString(R.string.str_app_mobile_ios_link);

            share.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", getString(R.string.str_share_invite_friends), shareAppDesc));
            startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        } catch (Exception e) {
            LogUtils.aTag(TabMainFragment.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * The mediator calls this once per tab, so the title is looked up from MainFragmentTab by
     * position and the tab font is reapplied each time.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        MainFragmentTab mainFragmentTab = MainFragmentTab.getMarketTabFromIndex(position);
        tab.setText(mainFragmentTab.getTitle());
        changeTabsFont(tabLayout);
    }

    /**
     * The cases follow the page order in provideFragment, positions 0 to 8; any other position
     * records nothing. The casts expect the host activity to be a BaseActivity.
     */
    private void trackTabInsiderEvent(int position){
        switch (position) {
            case 0:
                InsiderHelper.setInsiderEvent("izlediklerim");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.Izlediklerim.getEventName());
                break;
            case 1:
                InsiderHelper.setInsiderEvent("piyasa_ozeti");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.PiyasaOzeti.getEventName());
                break;
            case 2:
                InsiderHelper.setInsiderEvent("hisse");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.Hisse.getEventName());
                break;
            case 3:
                InsiderHelper.setInsiderEvent("yukselen_dusen");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.YukselenDusen.getEventName());
                break;
            case 4:
                InsiderHelper.setInsiderEvent("bes");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.BES.getEventName());
                break;
            case 5:
                InsiderHelper.setInsiderEvent("fon");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.Fon.getEventName());
                break;
            case 6:
                InsiderHelper.setInsiderEvent("haberler");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.Haberler.getEventName());
                break;
            case 7:
                InsiderHelper.setInsiderEvent("vadeli");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.Vadeli.getEventName());
                break;
            case 8:
                InsiderHelper.setInsiderEvent("kur_hesap_makinasi");
                ((BaseActivity)(getActivity())).setFirebasePageTitle(FirebaseEnums.KurHesapMakinasi.getEventName());
                break;
        }
    }

    /**
     * Only sends a string event on the default EventBus; whatever subscribes to that exact string
     * opens the page.
     */
    private void openSymbolModifyPage() {
        EventBus.getDefault().post("OpenSymbolModifyPage");
    }

    /**
     * Kept as a field so onDestroyView can detach it.
     */
    private TabLayoutMediator tabLayoutMediator;
    private void setupViewPager() {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        // With state saving off, the pager does not restore its own page; the starting page is
        // chosen by openingTab or bannerHeight below.
        viewPager.setSaveEnabled(false);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this);
        viewPager2Adapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public Fragment provideFragment(int position) {
                // This order defines the tab indexes the rest of the class relies on; reordering
                // requires matching changes in trackTabInsiderEvent, fragmentCount and the
                // MainFragmentTab indexes.
                switch (position) {
                    case 0:
                        return BistListFragment.getInstanceWithGreenHeader(SymbolListPageType.MyPage.getValue(), getString(R.string.color_green));
                    case 1:
                        return MarketSummaryFragment.newInstance();
                    case 2:
                        return BistListFragment.getInstanceWithGreenHeader(SymbolListPageType.Ise.getValue(), getString(R.string.color_green));
                    case 3:
                        return RaisingFallingSummaryFragment.newInstance();
                    case 4:
                        return new BesMainFragment();
                    case 5:
                        return new FonMainFragment();
                    case 6:
                        return NewsFragment.newInstance(false, getString(R.string.color_green));
                    case 7:
                        return BistListFragment.getInstanceWithGreenHeader(SymbolListPageType.Vadeli.getValue(), getString(R.string.color_green));
                    case 8:
                        return CurrencyConverterFragment.newInstance();
                    default:
                        throw new IllegalStateException();
                }
            }

            @Override
            public int fragmentCount() {
                // Must equal the number of cases above, since any higher position throws
                // IllegalStateException.
                return 9;
            }
        });
        viewPager.setAdapter(viewPager2Adapter);

        // autoRefresh is true so titles are rebuilt when the adapter changes, and smoothScroll is
        // false so tapping a tab jumps straight to its page.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, false,
                (tab, position) -> setTabTitle(tab, position)
        );
        tabLayoutMediator.attach();

        // A requested tab wins once; because it is then cleared, a later rebuild of the view falls
        // back to the position kept in bannerHeight.
        if(openingTab != null) {
            viewPager.setCurrentItem(openingTab.getIndex(), false);
            setAddSymbolVisibility(bannerHeight);
            openingTab = null;
        } else {
            // bannerHeight holds the last selected tab position, as written by the listener below.
            setAddSymbolVisibility(bannerHeight);
            viewPager.setCurrentItem(bannerHeight, false);
        }

        // Registered after the starting page is set, so the handling below applies to selections
        // made from then on.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                trackTabInsiderEvent(tab.getPosition());
                setAddSymbolVisibility(tab.getPosition());
                // Stored before setBanner is called and reused by setupViewPager when the view is
                // rebuilt.
                bannerHeight = tab.getPosition();
                setBanner();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Key under which TipsManager groups this fragment's tips.
     */
    @Override
    public String getBundleName() {
        return "ADD_SYMBOL_TIPS";
    }

    @Override
    public int getTipCount() {
        // Matches the two cases handled in getTip.
        return 2;
    }

    /**
     * No preparation is needed before or after a tip, so both hooks complete at once and let
     * TipsManager continue.
     */
    @Override
    public void beforeShown(int currentTip, TipProvider.ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void afterShown(int currentTip, TipProvider.ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void tipsFinished() {
    }

    @Override
    public Tip getTip(int currentTip) {
        // getLocationOnScreen fills x and y in pixels; dividing y by density converts it to dp,
        // e.g. y = 240 px at density 3.0 gives 80 dp, and the second tip adds 35 dp, giving 115.
        int[] location = new int[2];
        switch (currentTip) {
            case 0 :
                addSymbolButton.getLocationOnScreen(location);
                return new Tip(Tip.Gravity.TOP,
                        Tip.PointerGravity.END,
                        (int) (location[1] / ( getResources().getDisplayMetrics().density)),
                        9,
                        getString(R.string.tips_add_symbol_to_watch_list_title),
                        getString(R.string.tips_add_symbol_to_watch_list));

            case 1 :

                viewPager.getLocationOnScreen(location);
                return new Tip(Tip.Gravity.TOP,
                        Tip.PointerGravity.START,
                        (int) (location[1] / ( getResources().getDisplayMetrics().density) + 35f),
                        0,
                        getString(R.string.tips_symbol_detail_title),
                        getString(R.string.tips_symbol_detail));

        }
        // Any index other than 0 or 1 yields no tip.
        return null;
    }

    @Inject
    TipsManager tipsManager;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens before super.onAttach so tipsManager is set before the rest of the
        // lifecycle runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {

        // Every click, whatever the view, first refreshes the global openLoginAppType from the
        // user info stored in Realm.
        DefaultApplication.openLoginAppType = OpenLoginAppType.getValue(RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance()).getUserOpenAppType());

        if (v == loginButton) {
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.GirisYap, "", "", "");
            // A stored user id that is non-null and not "0" counts as an existing account and goes
            // to LoginActivity; otherwise isOpenAppType is set and LoginMainActivity opens. Both
            // use request code 1.
            if (AccountManager.getInstance().getBorsaDirectUserID() != null
                    && !AccountManager.getInstance().getBorsaDirectUserID().equals("0")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("fromStarterActivity", true);
                startActivityForResult(intent, 1);
            } else {
                DefaultApplication.isOpenAppType = true;
                Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                intent.putExtra("fromStarterActivity", true);
                startActivityForResult(intent, 1);
            }
        } else if (v == liveDataButton) {
            AdjustHelper.logAdjustEvent("ADJUST_SIGN_UP_TOKEN");
            InsiderHelper.setInsiderEvent("uye_ol");
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.CanliVeriIzle,"", "", "");

            // Cleared before the registration web page opens, the opposite of the new-login branch
            // above.
            DefaultApplication.isOpenAppType = false;
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("Title", getString(R.string.str_new_user));
            intent.putExtra("Bg_Color", getString(R.string.color_blue));
            intent.putExtra("FROM_MAIN_PAGE", true);
            intent.putExtra("URL", "https://www.trading-portal.example/iframe/mobile/RegistrationUser.aspx");
            startActivity(intent);
        } else if(v == infoImage) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if(v == addSymbolButton) {
            openSymbolModifyPage();
        } else if(v == openAccountButton) {
            AdjustHelper.logAdjustEvent("ADJUST_OPEN_ACCOUNT_TOKEN");
            InsiderHelper.setInsiderEvent("hesap_ac");
            ((BaseActivity) getActivity()).setFirebaseEvent(FirebaseEnums.HesapAcLogin, "", "", "");
            Intent intent = new Intent(getActivity(), BannerFormActivity.class);
            intent.putExtra("title", getString(R.string.str_create_account));
            intent.putExtra("isFromBanner", false);

            startActivity(intent);
        } else if(v == callButton) {
            // getActivity is null once the fragment is detached, so the dial and browser intents
            // are skipped in that case.
            if(getActivity() != null) {
                AdjustHelper.logAdjustEvent("ADJUST_CALL_TOKEN");
                IntentUtils.crateDialIntent(getActivity(), "5550100");
            }
        } else if(v == webAddressButton) {
            if(getActivity() != null) {
                IntentUtils.openWebBrowser(getActivity(), "http://www.brokerage.example/");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when created through newInstance(MainFragmentTab); the no-argument
        // factory leaves openingTab null.
        if(getArguments() != null) {
            this.openingTab = (MainFragmentTab) getArguments().get("OPENING_TAB");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's own layout parameters from XML are not
        // applied, and it is not attached here.
        rootView = inflater.inflate(R.layout.tab_layout, null);
        initBanner(rootView);
        infoImage = rootView.findViewById(R.id.iv_info);
        addSymbolButton = rootView.findViewById(R.id.btn_add_symbol);
        openAccountButton = rootView.findViewById(R.id.btn_open_account);
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        callButton = rootView.findViewById(R.id.btn_call);
        webAddressButton = rootView.findViewById(R.id.btn_web_address);

        loginButton = rootView.findViewById(R.id.btnLogin);
        liveDataButton = rootView.findViewById(R.id.btnWacthLiveData);

        // Must run after rootView and addSymbolButton are set, because setupViewPager reads
        // rootView and sets the button's visibility.
        setupViewPager();
        LinearLayout layout = rootView.findViewById(R.id.toolbar);
        layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));

        NavigationView navigationView = rootView.findViewById(R.id.nav_view);
        // The menu list lives inside the first header view of the navigation drawer, not in its
        // menu.
        RecyclerView recyclerView = navigationView.getHeaderView(0).findViewById(R.id.rv_menu);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every MenuItemEnum constant becomes a row, in declaration order; onSelectItem acts only
        // on four of them.
        List<MenuItemEnum> menuItemEnums = Arrays.asList(MenuItemEnum.values());
        MenuAdapter menuAdapter = new MenuAdapter(menuItemEnums, this);
        recyclerView.setAdapter(menuAdapter);

        openAccountButton.setOnClickListener(this);
        addSymbolButton.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        callButton.setOnClickListener(this);
        webAddressButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        liveDataButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the mediator from listening to the pager and adapter of the destroyed
        // view; the null check covers a view that was never set up.
        if(tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same existing-account test as in onClick, so the label matches the screen the login
        // button will open.
        if (AccountManager.getInstance().getBorsaDirectUserID() != null
                && !AccountManager.getInstance().getBorsaDirectUserID().equals("0")) {
            loginButton.setText(getString(R.string.str_osmanli_login));
        } else {
            loginButton.setText(R.string.str_login_button_text);
        }

        // The live-data button is hidden while logged in and shown again on the next resume after
        // logging out.
        if (AccountManager.getInstance().isLoggedInBorsaDirect()) {
            liveDataButton.setVisibility(View.GONE);
        } else {
            liveDataButton.setVisibility(View.VISIBLE);
        }

        // Posted so it runs after layout, when getLocationOnScreen in getTip reports real
        // positions.
        addSymbolButton.post(() -> showTips());
    }

    @Override
    public void onSelectItem(MenuItemEnum menuItemEnum) {
        // The drawer closes first, and each action runs 300 ms later through a Handler on the
        // calling thread's looper, giving the drawer time to close before the screen changes.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (menuItemEnum) {
            case ABOUT_US:
                new Handler().postDelayed(() -> {
                    showAboutUs();
                }, 300);
                break;
            case CONCAT_US:
                new Handler().postDelayed(() -> {
                    showContactUs();
                }, 300);
                break;
            case INVITE_FRIENDS:
                new Handler().postDelayed(() -> {
                    shareApp();
                }, 300);
                break;
            case ERROR_REPORT:
                new Handler().postDelayed(() -> {
                    showSendLog();
                }, 300);
                break;
            // Any other menu item only closes the drawer.
            default:
        }
    }
    /**
     * The tab is stored as a Serializable under the same key that onCreate reads back.
     */
    public static TabMainFragment newInstance(MainFragmentTab openingTab) {
        TabMainFragment tabMainFragment = new TabMainFragment();
        Bundle args = new Bundle();
        args.putSerializable("OPENING_TAB", openingTab);
        tabMainFragment.setArguments(args);
        return tabMainFragment;
    }
}
