/*
 * Builds the lavender fund area: a five-page tab pager opened on the tab passed to newInstance,
 * with a fast buy/sell floating button and an add-symbol button shown only on the watched-list
 * tab. The pager is not built at once: onCreateView starts getActiveFunds, which fetches the
 * active fund list if the application-wide cache is empty, then getFundTypes does the same for
 * fund types and ends by calling setupViewPager. Both caches are static arrays on
 * DefaultApplication, so once they are filled later views skip the requests. Tab selection keeps
 * selectedTab, the reported page title and the button visibility in step, and onDestroyView
 * detaches the mediator and cancels both requests.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.FundTypes;
import com.evrozo.osmanli.be.response.ActiveFundsResponse;
import com.evrozo.osmanli.be.response.FundTypeResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.ActiveFundsTask;
import com.evrozo.osmanli.be.task.AsyncTask;
import com.evrozo.osmanli.be.task.FundTypeTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.ViewPager2Adapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.trading.ListFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.evrozo.osmanli.ui.models.FundTab;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

import org.greenrobot.eventbus.EventBus;

public class TabFundFragment extends BaseFragment {

    /**
     * Created in setupViewPager, so it stays null until fund data has loaded; onDestroyView checks
     * for that.
     */
    private TabLayoutMediator tabMediator;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Read from the arguments in onCreate and updated on each tab selection; setupViewPager opens
     * the pager at its index, so it must be non-null by then.
     */
    private FundTab selectedTab;


    private View addSymbolButton;

    /**
     * Kept so onDestroyView can cancel a request still running.
     */
    private FundTypeTask fundTypeTask;

    private ActiveFundsTask activeFundsTask;



    public TabFundFragment() {
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while other tabs are
     * shown.
     */
    private void updateAddSymbolVisibility(int index){
        if(index == FundTab.FUND_WATCHED_LIST.getIndex()){
            addSymbolButton.setVisibility(View.VISIBLE);
        }else{
            addSymbolButton.setVisibility(View.INVISIBLE);
        }
    }

    private static void onFastBuySellClicked(View view){
        BaseFragment fragment = new TabFastBuySellFragment();
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }

    /**
     * Posts a plain string on the default EventBus; the subscriber that opens the page matches on
     * this text, so both must agree.
     */
    private static void onAddSymbolClicked(View view){
        EventBus.getDefault().post("OpenSymbolModifyPage");
    }


    /**
     * Title comes from FundTab by position; the tab font is reapplied after each title is set.
     */
    private void updateTabTitle(TabLayout.Tab tab, int position){
        tab.setText(FundTab.getFundTabFromIndex(position).getTitle());
        changeTabsFont(tabLayout);
    }

    /**
     * Positions 0 to 4 match the five pages; any other index, or a detached fragment, reports
     * nothing.
     */
    private void reportPageTitle(int index) {
        if(getActivity() != null) {
            switch (index) {
                case 0:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FonPortfoyum.getEventName());
                    break;

                case 1:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FundWatchedList.getEventName());
                    break;
                case 2:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FundBuySell.getEventName());
                    break;
                case 3:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FonFiltreleme.getEventName());
                    break;

                case 4:
                    ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.FonExtresi.getEventName());
                    break;
            }
        }
    }

    /**
     * The opening tab is stored as a Serializable under "OPENING_TAB" and read back in onCreate.
     */
    public static TabFundFragment newInstance(FundTab openingTab) {
        TabFundFragment fragment = new TabFundFragment();
        Bundle args = new Bundle();
        args.putSerializable("OPENING_TAB",openingTab);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager(){
        ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this);

        viewPagerAdapter.setFragmentProvider(new ViewPager2Adapter.FragmentProvider() {
            @Override
            public int fragmentCount() {
                // Must match the cases in provideFragment: only 0 to 4 have pages and other
                // positions throw.
                return 5;
            }

            @Override
            public Fragment provideFragment(int position) {
                switch (position) {
                    case 0:
                        return ListFragment.newInstance(PortfolioListType.FON,true,false);

                    case 1:
                        return FundMainFragment.newInstance();

                    case 2:
                        return FundBuySellFragment.getInstance(true,getString(R.string.color_lavender));

                    case 3:
                        return new FundFilteredFragment();

                    case 4:
                        return FundExtreFragment.newInstance(getString(R.string.color_lavender));

                    default:
                        throw new IllegalStateException();
                }

            }
        });

        viewPager.setAdapter(viewPagerAdapter);

        // Auto-refresh on and smooth scroll off, as on the other tab screens; the callback sets
        // each tab's title.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, false, (tab, position) -> updateTabTitle(tab, position));

        tabMediator.attach();

        // Jumps without animation to the stored tab. The listener is added only after this, so the
        // title report and button visibility for the opening tab are applied by hand on the next
        // two lines.
        viewPager.setCurrentItem(selectedTab.getIndex(),false);
        reportPageTitle(selectedTab.getIndex());
        updateAddSymbolVisibility(selectedTab.getIndex());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = FundTab.getFundTabFromIndex(tab.getPosition());
                reportPageTitle(tab.getPosition());
                updateAddSymbolVisibility(tab.getPosition());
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
     * Returns at once without an attached activity, since the task is built with it.
     */
    public void getActiveFunds(){
        if(getActivity() == null){
            return;
        }
        // An empty cache means a request; a filled one goes straight on to fund types.
        if (DefaultApplication.activeFundsesArray.length == 0){

            LogUtils.i("Fon listesi alınıyor");

            activeFundsTask = new ActiveFundsTask(getActivity(), new TaskHandler<ActiveFundsResponse>(null) {
                @Override
                public void onTaskComplete(ActiveFundsResponse response) {
                    // Only an OK response with at least one item fills the cache and goes on to
                    // getFundTypes. An OK response with no items, or an error status shown in a
                    // dialog, ends the chain here, and the pager is not built.
                    if (response.getStatus() == ResponseStatus.OK) {
                        ActiveFunds[] fundResponse = response.activeFundModel.result.items;

                        if (fundResponse != null && fundResponse.length > 0) {
                            DefaultApplication.activeFundsesArray = fundResponse;
                            getFundTypes();
                        }
                    } else if(response.getStatus() == ResponseStatus.HTTP_ERROR){

                        DialogHelpers.showServerErrorDialog(getActivity(),colorName);

                    } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL){
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                                response.getDescription(), "Tamam", R.color.style_bg_lavender);
                    }
                }
            });
            activeFundsTask.execute();
        } else {
            getFundTypes();
        }
    }

    public void getFundTypes() {

        if(getActivity() == null){
            return;
        }
        // Progress is shown only while the request runs; stopProgress comes first in the callback,
        // so it ends for every status.
        if (DefaultApplication.fundTypeArray.length == 0) {

            showProgress(getString(R.string.color_lavender));

            fundTypeTask = new FundTypeTask(getActivity(), new TaskHandler<FundTypeResponse>(null) {
                @Override
                public void onTaskComplete(FundTypeResponse response) {
                    stopProgress();

                    if(response.getStatus() == ResponseStatus.OK) {

                        FundTypes[] types = response.fundTypeModel.result.items;

                        // As with funds, only a non-empty list fills the cache; getFundCategories
                        // then runs before the pager is built.
                        if(types != null && types.length > 0) {
                            DefaultApplication.fundTypeArray = types;
                            LogUtils.i("Fon listesi s\u0131ralan\u0131yor");

                            getFundCategories();
                            setupViewPager();
                        }
                    } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {

                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title),
                                response.getDescription(), "Tamam", DialogHelpers.getColorIDFromString(getActivity(),colorName));

                    } else if(response.getStatus() == ResponseStatus.HTTP_ERROR) {

                        DialogHelpers.showServerErrorDialog(getActivity(),colorName);

                    }
                }
            });
            fundTypeTask.execute();
        }
        else{
            // With types already cached the pager is built straight away, with no request.
            setupViewPager();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // The argument is read only while no tab is held, so a tab already chosen on this
            // instance is kept.
            if(selectedTab == null){
                selectedTab = (FundTab)(getArguments().get("OPENING_TAB"));
            }
        }
        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fund_fragment_layout, null);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        addSymbolButton = rootView.findViewById(R.id.btn_add_symbol);

        // With state saving off the pager restores nothing, and its pages are built again through
        // setupViewPager.
        viewPager.setSaveEnabled(false);


        MovableFloatingActionButton fabFastBuySell = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
        fabFastBuySell.show();
        fabFastBuySell.setOnClickListener(view -> onFastBuySellClicked(view));

        addSymbolButton.setOnClickListener(view -> onAddSymbolClicked(view));

        // Starts the load chain; the view is returned without pages, and they appear once the
        // chain reaches setupViewPager.
        getActiveFunds();
        return rootView;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (tabMediator != null) {
            tabMediator.detach();
        }

        // Each request that was started is cancelled when the view goes away, because its callback
        // shows dialogs and builds the pager into this view.
        AsyncTask activeTask = activeFundsTask;
        if (activeTask != null){
            activeTask.cancel(true);
        }
        AsyncTask typeTask = fundTypeTask;
        if (typeTask != null) {
            typeTask.cancel(true);
        }
    }


}
