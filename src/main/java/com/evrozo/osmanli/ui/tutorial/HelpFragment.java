/*
 * Shows the help screen: a tab-indicated pager of tutorial pages from TutorialAdapter, call and
 * mail support actions and, for a logged-in user, a floating button that opens the fast buy/sell
 * screen. onCreateView inflates the layout, colors the toolbar and status bar by login state,
 * wires the listeners and attaches a TabLayoutMediator linking the tab strip to the pager.
 * onDestroyView detaches that same mediator, so the two calls stay paired. Login state is asked of
 * AccountManager at each use rather than cached.
 */
package com.evrozo.osmanli.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrera.internal.mtxutil.IntentUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.evrozo.osmanli.ui.views.MovableFloatingActionButton;

public class HelpFragment extends BaseFragment {

    /**
     * Kept as a field only so onDestroyView can detach the mediator that onCreateView attached;
     * each new view creation replaces it.
     */
    private TabLayoutMediator tabLayoutMediator;

    private void callSupport() {
        // Passes the fixed number string to IntentUtils, which builds the dial intent from the
        // hosting activity.
        IntentUtils.crateDialIntent(getActivity(), "5550100");
    }

    /**
     * Factory with no arguments; each call returns a new fragment with no state.
     */
    public static HelpFragment getInstance() {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateViewInflate(inflater, R.layout.fragment_help, container);

        // Green when nobody is logged in, blue otherwise; the status bar on the next line uses the
        // same rule, so the two colors match.
        rootView.findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(getContext(), AccountManager.getInstance().isLoggedIn() == false ? R.color.style_bg_green : R.color.style_bg_blue));
        changeStatusBarColor(AccountManager.getInstance().isLoggedIn() == false ? R.color.style_bg_green : R.color.style_bg_blue);

        ViewPager2 viewPager2 = rootView.findViewById(R.id.help_viewpager);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        TextView toolbarTextView = rootView.findViewById(R.id.help_textview_title);

        rootView.findViewById(R.id.help_include_call_button).setOnClickListener(this::onCallClicked);
        rootView.findViewById(R.id.help_textview_mail).setOnClickListener(this::onMailClicked);

        MovableFloatingActionButton fab = rootView.findViewById(R.id.mfab_open_fast_buy_sell);
        // The shortcut appears only for a logged-in session; otherwise the button is hidden and
        // never gets a click listener.
        if (AccountManager.getInstance().isLoggedIn()){
            fab.show();

            fab.setOnClickListener(view -> {
                // Opens the trading screen through the application-wide responder activity, not
                // through this fragment's own host.
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(new TabFastBuySellFragment());
            });
        }else
        {
            fab.hide();
        }

        toolbarTextView.setText(getString(R.string.str_help));

        viewPager2.setAdapter(new TutorialAdapter(getContext()));

        // The booleans are autoRefresh true and smoothScroll false; the empty configurator leaves
        // every tab without text, so the tabs act only as page dots.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, true, false, (tab, position) -> {

        });

        // Must come after setAdapter, because attach reads the pager's adapter to build one tab
        // per page and fails without it.
        tabLayoutMediator.attach();

        ((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Yardim.getEventName());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the attach from onCreateView so the discarded view's pager and tab strip stop
        // being linked.
        tabLayoutMediator.detach();
    }

    private void onCallClicked(View view) {
        callSupport();
    }

    private void onMailClicked(View view) {
        sendSupportMail();
    }

    private void sendSupportMail() {
        // Opens a mail chooser addressed to the support address from resources, with two empty
        // strings for the remaining mail fields and a fixed chooser title.
        IntentUtils.createMailChooserIntent(
                getActivity(),
                new String[]{getString(R.string.support_mail)},
                "",
                "",
                "Mail Uygulaması Seçiniz");
    }
}
