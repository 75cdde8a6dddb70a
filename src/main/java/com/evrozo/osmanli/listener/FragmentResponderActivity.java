/*
 * Contract a host activity offers to its fragments. It covers replacing and popping fragments on
 * the back stack, optionally handing a Bundle to the target, and setting the page title. It also
 * covers showing or hiding the tab bar, giving out a Realm instance and the FragmentActivity,
 * running a Runnable through the host, and reacting to session errors.
 */
package com.evrozo.osmanli.listener;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrozo.osmanli.ui.fragments.BaseFragment;

import io.realm.Realm;

public interface FragmentResponderActivity {

    void setPageTitle(String title);


    void replaceFragment(BaseFragment fragment);

    void popFragmentBackStack(BaseFragment targetFragment);

    void popFragmentBackStackWithBundle(BaseFragment targetFragment, Bundle bundle);

    void goBack(int seperator);

    Realm getRealmInstance();

    void runOnMainThread(Runnable runnable);

    FragmentActivity getContext();



    void showTabbar();

    void hideTabbar();





    void onButtonPressed(Uri uri);


    void handleSessionError();

    void clearUiTaskQueue();

    boolean checkPlayServices();

    void goBackToMenufragment();

    void goBack(int seperator, Fragment fragment);
}
