/*
 * Hosts a fund list fragment in a child container and forwards one EventBus message to it. It
 * registers with EventBus only while resumed, and a flag keeps register and unregister calls
 * paired. When the "OpenSymbolModifyPage" string arrives, the child fragment opens its list-adjust
 * screen with the current login state.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundMainFragment extends BaseFragment {

    private BistListFonFragment bistListFonFragment;
    /**
     * Stops a second register, which EventBus rejects for an already registered subscriber, and an
     * unregister without a matching register.
     */
    private boolean isEventBusRegistered = false;

    public static FundMainFragment newInstance() {
        FundMainFragment fundMainFragment = new FundMainFragment();

        return fundMainFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached view, so the child fragment is added only once.
        if (rootView != null) {
            return rootView;
        }
        rootView = onCreateViewInflate(inflater, R.layout.fund_main_fragment, container);
        showFundList();
        return rootView;
    }

    private void showFundList() {
        // This field is set here, during view creation, and openSymbolList relies on it.
        bistListFonFragment = BistListFonFragment.newInstance(true);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_fragment_container, bistListFonFragment);
        // Puts the child replacement on the child back stack.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


    }

    @Override
    public void onPause() {
        super.onPause();

        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
    }


    /**
     * Delivered on the main thread. Any other String posted to EventBus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSymbolList(String symbolList) {
        if (symbolList.equals("OpenSymbolModifyPage")) {
            bistListFonFragment.openAdjustFundListActivity(AccountManager.getInstance().isLoggedIn());
        }
    }

}
