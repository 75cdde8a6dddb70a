/*
 * Lists the help entries of HelpMenuItemMenu, minus the app tour, in a RecyclerView through
 * HelpMenuAdapter, and gets taps back through onMenuClickItem. A tap either opens the system share
 * chooser with an invite text or replaces the current screen with another fragment through the
 * application's fragment responder activity. Each time the fragment resumes, a logged-out user is
 * sent back to MainActivity in a fresh task.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.activity.MainActivity;
import com.evrozo.osmanli.ui.activity.SendLogFragment;
import com.evrozo.osmanli.ui.adapters.helpmenu.HelpMenuAdapter;
import com.evrozo.osmanli.ui.adapters.helpmenu.HelpMenuItemMenu;
import com.evrozo.osmanli.ui.tutorial.HelpFragment;
import com.evrozo.osmanli.ui.views.ContactUsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpMenuFragment extends BaseFragment implements HelpMenuAdapter.HelpMenuInterface {
    private final List<HelpMenuItemMenu> menuItems = new ArrayList<>();

    public static HelpMenuFragment getInstance() {
        return new HelpMenuFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps entries from being added twice if onCreate runs again on the same
        // instance.
        menuItems.clear();
        menuItems.addAll(Arrays.asList(HelpMenuItemMenu.values()));
        // APP_TOUR is taken out of the visible list, so its branch in onMenuClickItem is only
        // reached if the adapter reports it by another path.
        menuItems.remove(HelpMenuItemMenu.APP_TOUR);
        changeStatusBarColor(R.color.style_bg_blue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = onCreateViewInflate(inflater, R.layout.fragment_help_menu, container);

        RecyclerView rvHelp = rootView.findViewById(R.id.rv_help);
        rvHelp.setHasFixedSize(true);
        rvHelp.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is passed as the HelpMenuInterface, so taps on rows come back to
        // onMenuClickItem.
        rvHelp.setAdapter(new HelpMenuAdapter(menuItems, this, false));
        return rootView;
    }

    @Override
    public void onMenuClickItem(HelpMenuItemMenu item) {
        switch (item) {
            case INVITE_FRIENDS:
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // Each store link goes on its own line, after the invite text that
                    // String.format joins with a single space.
                    String appURl = "\nAndroid: " + getString(R.string.str_app_mobile_link) +
                            "\nIOS: " + getString(R.string.str_app_mobile_ios_link);
                    String shareText = String.format("%s %s", getString(R.string.str_share_invite_friends), appURl);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // A chooser is shown rather than a direct send, so the user picks the target
                    // app. Any exception, for example when no app can handle text/plain, is only
                    // logged and the tap does nothing.
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
                } catch (Exception ex) {
                    LogUtils.aTag("TabMainFragment", ex.getMessage());
                }
                break;
            case ERROR_REPORT:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(SendLogFragment.getInstance());
                break;
            case ABOUT_US:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(AboutFragment.getInstance());
                break;
            case APP_TOUR:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(HelpFragment.getInstance());
                break;
            case CONTACT_US:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(ContactUsFragment.getInstance());
                break;
            case CUSTOMER:
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(CustomerRepresentativeFragment.getInstance());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The getActivity() check guards against a fragment that is no longer attached, where
        // there is no activity to redirect.
        if (!AccountManager.getInstance().isLoggedIn() && getActivity() != null) {
            Intent intent=new Intent(getActivity(), MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
            // screen without a login; finish() then closes the current activity.
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            getActivity().startActivity( intent );
            getActivity().finish();
        }

    }
}
