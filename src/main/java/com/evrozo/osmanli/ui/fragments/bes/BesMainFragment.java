/*
 * Shows a two-tab screen whose child fragment lists either watched or filtered funds. On resume it
 * registers with EventBus and, if no tab has been shown yet or the shared static
 * BesAbstractFragment.activeBesItems is still null, loads active funds with ActiveBesTask before
 * opening the watching tab. Button clicks do nothing until that list exists. Each tab switch
 * recolours both buttons and replaces the child in fragment_part. A main-thread String event
 * "OpenSymbolModifyPage" is forwarded to the current child's openAdjustFundListActivity.
 */
package com.evrozo.osmanli.ui.fragments.bes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.response.ActiveFundBesResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.ActiveBesTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BesMainFragment extends BesAbstractFragment implements View.OnClickListener {
    private enum FundTab2 {
        WATCHING_FUND,
        FILTERING_FUND,
    }

    private Button watchingFundButton;
    private Button filteringFundButton;
    private FundTab2 currentTab;
    /**
     * Child fragment now in fragment_part, built anew on each showTab call; null until the first
     * tab is shown, so forwarded EventBus events are dropped before then.
     */
    private BesAbstractFragment currentFragment;
    /**
     * Tracks EventBus registration so pause and resume stay paired, since EventBus rejects
     * registering the same subscriber twice.
     */
    private boolean registeredToBus = false;

    private void loadActiveFunds() {
        
        // The fund list is static and shared, so once any instance has loaded it later visits skip
        // the network and open the tab directly.
        if (BesAbstractFragment.activeBesItems == null) {
            showProgress(getString(R.string.color_green));
            new ActiveBesTask(getActivity(), new TaskHandler<ActiveFundBesResponse>(null) {
                @Override
                public void onTaskComplete(ActiveFundBesResponse response) {
                    stopProgress();
                    if (response.getStatus() == ResponseStatus.OK) {
                        // An OK response with zero items leaves activeBesItems null and shows no
                        // tab, so clicks stay ignored and the next resume requests again.
                        if (response.besModel.result.items.length > 0) {
                            BesAbstractFragment.activeBesItems = new ArrayList<>();
                            BesAbstractFragment.activeBesItems.addAll(Arrays.asList(response.besModel.result.items));
                            showTab(FundTab2.WATCHING_FUND);
                        }
                    } else if (response.getStatus() == ResponseStatus.HTTP_ERROR) {
                        DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                    } else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam", R.color.style_bg_lavender);
                    }

                }
            }).execute();
        } else {
            showTab(FundTab2.WATCHING_FUND);
        }
    }

    private void showTab(FundTab2 tab) {
        currentTab = tab;
        int selectedColor, unSelectedColor;
        int selectedBackgroundColor, unSelectedBackgroundColor;

        // The values named selected always go to the watching button and the unselected ones to
        // the filtering button, so each branch sets the pair of looks for its own tab.
        if (tab == FundTab2.WATCHING_FUND) {
            currentFragment = new BesWatchingFundFragment();

            selectedColor = R.color.white;
            unSelectedColor = R.color.style_bg_green;
            selectedBackgroundColor = R.drawable.rectangle_draw_green_right_green;
            unSelectedBackgroundColor = R.drawable.rectangle_draw_green_left_white;

        } else {
            currentFragment = new BesFilteringFundFragment();
            selectedColor = R.color.style_bg_green;
            unSelectedColor = R.color.white;

            selectedBackgroundColor = R.drawable.rectangle_draw_green_right_white;
            unSelectedBackgroundColor = R.drawable.rectangle_draw_green_left_green;

        }
        watchingFundButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), selectedColor));
        watchingFundButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(), selectedBackgroundColor));

        filteringFundButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), unSelectedColor));
        filteringFundButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(), unSelectedBackgroundColor));


        // Every call adds a back-stack entry to the child manager, which is why the two callers
        // below skip the call when the tab is already current.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_part, currentFragment);
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    void showFilteringFund() {
        if (currentTab != FundTab2.FILTERING_FUND) {
            showTab(FundTab2.FILTERING_FUND);
        }
    }

    void showWatchingFund() {
        if (currentTab != FundTab2.WATCHING_FUND) {
            showTab(FundTab2.WATCHING_FUND);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks before the active funds are loaded are ignored, so a child fragment never starts
        // without the shared list it reads.
        if (BesAbstractFragment.activeBesItems == null) {
            return;
        }
        if (v.equals(watchingFundButton)) {
            showWatchingFund();
        } else if (v.equals(filteringFundButton)) {
            showFilteringFund();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_bes, container, false);

        watchingFundButton = v.findViewById(R.id.main_bes_button_watching_fund);
        filteringFundButton = v.findViewById(R.id.main_bes_button_filtering_fund);
        watchingFundButton.setOnClickListener(this);
        filteringFundButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registeredToBus) {
            EventBus.getDefault().unregister(this);
            registeredToBus = false;
        }                    }

    @Override
    public void onResume() {
        super.onResume();
        if (!registeredToBus) {
            EventBus.getDefault().register(this);
            registeredToBus = true;
        }

        // Loading runs on the first resume and again on later resumes only while the shared list
        // is still null, for example after a failed or empty response.
        if (currentTab == null || BesAbstractFragment.activeBesItems == null) {
            loadActiveFunds();

        }
    }

    @Override
    protected void openAdjustFundListActivity() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSymbolList(String event) {
        if (event.equals("OpenSymbolModifyPage") && currentFragment != null) {
            currentFragment.openAdjustFundListActivity();
        }
    }
}
