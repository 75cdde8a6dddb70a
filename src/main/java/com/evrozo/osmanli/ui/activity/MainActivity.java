package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrera.internal.mtxutil.ActionSheet;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.TabMainFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

import io.realm.Realm;

import java.util.Vector;

import javax.inject.Inject;

/**
 * The logged-out home. Like MenuActivity it hosts one container view whose content follows
 * fragmentStack; TabMainFragment is pushed first as the root, and back on the root leaves the app.
 */
public class MainActivity extends RealmActivity implements FragmentResponderActivity, HasCustomAndroidInjector
{

    @Inject
    CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector;

    /**
     * Navigation history. Pops use remove(Object), which removes the first equal element, so a
     * fragment instance pushed twice is removed from its lower position first.
     */
    private final Vector<BaseFragment> fragmentStack = new Vector<BaseFragment>();

    private Thread mainThread;

    /**
     * Created with the activity on the main thread, so tasks posted here run on the main thread.
     */
    final Handler mainHandler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Injection has to happen before super.onCreate so the injector field is set before
        // fragments restored by the superclass ask for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Without app config this screen cannot be built. The app restarts at StarterActivity in a
        // fresh, cleared task and ends the process, so the rest of onCreate never runs.
        if(DefaultApplication.appConfig == null)
        {
            LogUtils.e("MainActivity", "appConfig null");
            Intent intent = new Intent(this, StarterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            Runtime.getRuntime().exit(0);
            return;
        }

        // Registered here and again in onResume, so the application always points at this activity
        // after another screen has taken the responder slot.
        DefaultApplication.instance.setFragmentResponderActivity(this);

        // Captured for runOnMainThread. onCreate always runs on the main thread.
        mainThread = Thread.currentThread();
        setContentView(R.layout.activity_main);

        TabMainFragment tabMainFragment = TabMainFragment.newInstance();
        fragmentStack.add(tabMainFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerView, tabMainFragment).commit();
    }

    @Override protected void onResume()
    {
        super.onResume();
        DefaultApplication.instance.setFragmentResponderActivity(this);
    }

    public void onTabSelected()
    {
        if(isFinishing())
        {
            return;
        }

        BaseFragment mostTopsFragment = fragmentStack.lastElement();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainerView, mostTopsFragment)
                .commit();
    }

    /**
     * Pops stackUpDif entries, then shows the new top or swappedWithFragment. swappedWithFragment
     * is shown but not pushed, so the stack top and the screen differ until the next navigation.
     */
    @Override
    public void goBack(final int stackUpDif, final Fragment swappedWithFragment)
    {
        if(isFinishing())
        {
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        // Popping requires size > stackUpDif, so at least one entry always remains. For example,
        // size 3 with stackUpDif 2 leaves 1. Otherwise the call does nothing.
        if(localFragmentStack != null && localFragmentStack.size() > stackUpDif)
        {
            for(int idx = 0; idx < stackUpDif; idx++)
            {
                localFragmentStack.remove(localFragmentStack.lastElement());
            }
            if(swappedWithFragment == null)
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContainerView, localFragmentStack.lastElement()).commit();
            }
            else
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContainerView, swappedWithFragment)
                        .commit();
            }

        }
    }

    @Override
    public FragmentActivity getContext()
    {
        return this;
    }

    @Override
    public Realm getRealmInstance()
    {
        Realm instance = realm;
        if(instance == null || instance.isClosed())
        {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    @Override
    public void goBack(final int stackUpDif)
    {
        if(isFinishing())
        {
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        if(localFragmentStack != null && localFragmentStack.size() > stackUpDif)
        {
            for(int idx = 0; idx < stackUpDif; idx++)
            {
                localFragmentStack.remove(localFragmentStack.lastElement());
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainerView, localFragmentStack.lastElement()).commit();
        }
    }

    /**
     * Goes back to the root TabMainFragment, the menu of the logged-out home.
     */
    @Override
    public void goBackToMenufragment()
    {
        if(isFinishing())
        {
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        if(localFragmentStack != null)
        {
            int stackUpDif = 0;
            for(int idx = localFragmentStack.size() - 1; idx >= 0; idx--)
            {
                BaseFragment baseFragment = localFragmentStack.get(idx);

                if(baseFragment instanceof TabMainFragment)
                {
                    goBack(stackUpDif);
                    break;
                }

                stackUpDif++;
            }
        }
    }

    @Override
    public void clearUiTaskQueue()
    {
        // A null token removes every pending callback and message, including tasks queued by
        // runOnMainThread.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void hideTabbar()
    {

    }

    @Override
    public void setPageTitle(String pageTitle)
    {

    }

    @Override
    public void onBackPressed()
    {
        // An open action sheet takes the back press and is only dismissed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("actionSheet");
        if(fragment != null)
        {
            ActionSheet actionSheet = (ActionSheet) fragment;
            actionSheet.dismiss();
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        // With only the root left, back leaves the app.
        if(localFragmentStack != null && localFragmentStack.size() > 1)
        {
            popFragmentBackStack(localFragmentStack.lastElement());
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void popFragmentBackStack(BaseFragment targetFragment)
    {
        popFragmentBackStackWithBundle(targetFragment, null);
    }

    @Override
    public void popFragmentBackStackWithBundle(BaseFragment targetFragment, Bundle bundle)
    {
        if(isFinishing())
        {
            return;
        }

        // Removes the first equal element, which need not be the top. If targetFragment is absent,
        // the stack is unchanged and the current top is shown again.
        fragmentStack.remove(targetFragment);

        Fragment lastFragment = fragmentStack.lastElement();
        if(lastFragment != null)
        {
            if(bundle != null)
            {
                lastFragment.setArguments(bundle);
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainerView, lastFragment)
                    .commit();
        }
    }

    @Override
    public void replaceFragment(BaseFragment targetFragment)
    {
        if(targetFragment != null && !isFinishing())
        {

            fragmentStack.add(targetFragment);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainerView, targetFragment)
                    .commit();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {

    }

    @Override public void showTabbar()
    {

    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector()
    {
        return frameworkFragmentInjector;
    }

    @Override
    public AndroidInjector androidInjector()
    {
        return customAndroidInjector();
    }

    @Override
    public void runOnMainThread(Runnable task)
    {
        // Runs inline on the captured main thread, keeping the caller's ordering. From any other
        // thread the task is queued, and clearUiTaskQueue can drop it.
        if (Thread.currentThread() != mainThread)
        {
            mainHandler.post(task);
        }
        else
        {
            task.run();
        }
    }

    @Override
    public boolean checkPlayServices()
    {
        return super.checkPlayServices();
    }

    @Override
    public void handleSessionError()
    {
        // Nobody is logged in here: the history goes back to the root home.
        goBackToMenufragment();
    }

    @Override
    public void onButtonPressed(Uri uri)
    {

    }
}
