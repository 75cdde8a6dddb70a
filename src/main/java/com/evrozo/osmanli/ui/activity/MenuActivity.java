/*
 * Hosts a single container, flContainerView, whose content follows a Vector of BaseFragments used
 * as navigation history, with the last entry normally the one on screen. Each navigation call
 * changes this Vector and then replaces the container's content in one transaction. The activity
 * registers itself with DefaultApplication as the app's FragmentResponderActivity, so other
 * screens reach the history, the Realm instance and runOnMainThread through it. Back presses walk
 * the history and, at the root MenuFragment, ask for confirmation before logging out and closing.
 * onCreate must run first, because it seeds the root fragment and records the thread that
 * runOnMainThread compares against.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrera.internal.mtxutil.ActionSheet;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.helpers.AdjustHelper;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.MenuFragment;
import com.useinsider.insider.Insider;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

import io.realm.Realm;

import java.util.Vector;

import javax.inject.Inject;

public class MenuActivity extends RealmActivity implements FragmentResponderActivity, HasCustomAndroidInjector
{

    /**
     * Copied from the launching intent's fastBuySell extra in onCreate; false when the extra is
     * absent.
     */
    public boolean fastBuySell;

    /**
     * Filled by Dagger through AndroidInjection.inject in onCreate, then handed out by
     * customAndroidInjector and androidInjector so fragments can be injected.
     */
    @Inject
    CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector;

    /**
     * Navigation history: index 0 is the root MenuFragment added in onCreate, and the last element
     * is the screen normally shown. No transaction here is added to the FragmentManager back
     * stack, so back navigation relies on this Vector alone.
     */
    private final Vector<BaseFragment> fragmentStack = new Vector<BaseFragment>();

    /**
     * Thread that ran onCreate; runOnMainThread compares the calling thread against it to decide
     * between running a task inline and posting it.
     */
    private Thread mainThread;

    /**
     * Bound to the main Looper because activities are constructed on the main thread;
     * runOnMainThread posts here and clearUiTaskQueue empties its queue.
     */
    final Handler mainHandler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Injection must come before super.onCreate so frameworkFragmentInjector is set before any
        // fragment restored by the super call asks for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Without app configuration the app restarts at StarterActivity in a fresh task, this
        // activity finishes, the process exits, and the return skips the rest of setup.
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

        // Registers as the app-wide responder; onResume repeats this so this activity is the
        // registered one again whenever it returns to the foreground.
        DefaultApplication.instance.setFragmentResponderActivity(this);

        mainThread = Thread.currentThread();
        setContentView(R.layout.menu_list_layout);

        fastBuySell = getIntent().getBooleanExtra("fastBuySell", false);

        // Seeds the history with the root MenuFragment, which goBackToMenufragment searches for
        // and onBackPressed treats as the point where back means logout.
        MenuFragment menuFragment = new MenuFragment();
        fragmentStack.add(menuFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerView, menuFragment).commit();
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

        // Re-attaches whatever sits on top of the history, e.g. after handleSessionError has reset
        // it to a new MenuFragment.
        BaseFragment mostTopsFragment = fragmentStack.lastElement();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainerView, mostTopsFragment)
                .commit();
    }

    @Override
    public void goBack(final int stackUpDif, final Fragment swappedWithFragment)
    {
        if(isFinishing())
        {
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        // At least one entry must survive: with 4 entries and stackUpDif 2, the loop pops two and
        // entry index 1 becomes the top; with stackUpDif 4 or more nothing happens.
        if(localFragmentStack != null && localFragmentStack.size() > stackUpDif)
        {
            for(int idx = 0; idx < stackUpDif; idx++)
            {
                localFragmentStack.remove(localFragmentStack.lastElement());
            }
            // A non-null swappedWithFragment is shown in place of the new top but is not pushed,
            // so the history top and the visible fragment differ until the next navigation.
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
        // Reopens the default Realm when the held one is missing or was closed, so callers get an
        // open instance.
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
        // Same trimming rule as the two-argument goBack, but it shows the new top.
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
            // Counts the entries above the nearest MenuFragment, scanning from the top: for [Menu,
            // A, B] it counts B and A, then calls goBack(2). If the top is a MenuFragment it calls
            // goBack(0), which just re-shows it; with no MenuFragment nothing happens.
            for(int idx = localFragmentStack.size() - 1; idx >= 0; idx--)
            {
                BaseFragment baseFragment = localFragmentStack.get(idx);

                if(baseFragment instanceof MenuFragment)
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
        // runOnMainThread that have not run yet.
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
        // An open action sheet tagged actionSheet takes the back press first and is only
        // dismissed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("actionSheet");
        if(fragment != null)
        {
            ActionSheet actionSheet = (ActionSheet) fragment;
            actionSheet.dismiss();
            return;
        }

        Vector<BaseFragment> localFragmentStack = this.fragmentStack;
        // Above the root the top entry is popped; at the root the user is asked to confirm logout
        // instead of leaving directly.
        if(localFragmentStack != null && localFragmentStack.size() > 1)
        {
            popFragmentBackStack(localFragmentStack.lastElement());
        }
        else
        {
            showLogOutMessage(this);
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

        // Removes targetFragment wherever it sits in the history, not only at the top, then shows
        // whatever is last.
        fragmentStack.remove(targetFragment);

        Fragment lastFragment = fragmentStack.lastElement();
        if(lastFragment != null)
        {
            // Without a bundle, the fragment being shown keeps the arguments it already had.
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
        // Null targets and calls made while finishing are ignored; otherwise the fragment becomes
        // the new top and is shown.
        if(targetFragment != null && !isFinishing())
        {

            fragmentStack.add(targetFragment);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainerView, targetFragment)
                    .commit();
        }
    }

    /**
     * Runs when the logout dialog's OK button is clicked: it closes the dialog, reports the logout
     * to Adjust and Insider, clears the account session, and then leaves the activity.
     */
    private static void onLogoutConfirmed(Dialog d, MenuActivity activity, View v)
    {
        d.dismiss();
        AdjustHelper.logAdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        InsiderHelper.setInsiderEvent("logout");
        Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean("login", false);
        AccountManager.getInstance().logOut(activity);
        activity.closeActivity();
    }

    private void closeActivity()
    {
        // Calls the framework back handling directly and skips this class's override; with no
        // fragment transactions on the back stack, that finishes the activity. The static
        // onLogoutConfirmed cannot call super itself, so it goes through this method.
        super.onBackPressed();
    }

    /**
     * Builds the dialog with BaseActivity's getMessageDialog, relabels its two buttons, and wires
     * only the OK button here, to onLogoutConfirmed.
     */
    public static void showLogOutMessage(MenuActivity activity)
    {
        final Dialog dialog = activity.getMessageDialog(activity, activity.getString(R.string.str_info_title), activity.getString(R.string.str_logout_app_msg), activity.getString(R.string.color_green), true);
        dialog.show();
        Button buttonOk = dialog.findViewById(R.id.btnOk);
        Button buttonCancel = dialog.findViewById(R.id.btnCancel);
        buttonOk.setText("Evet");
        buttonCancel.setText("Hay\u0131r");

        buttonOk.setOnClickListener(v -> onLogoutConfirmed(dialog, activity, v));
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
        // Returns the same injector as customAndroidInjector, for code that looks it up through
        // the standard Dagger interface.
        return customAndroidInjector();
    }

    @Override
    public void runOnMainThread(Runnable task)
    {
        // Runs the task immediately on the thread captured in onCreate; from any other thread the
        // task is posted to mainHandler and can still be dropped by clearUiTaskQueue before it
        // runs.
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
        // Resets the history to a new root MenuFragment before logging out, then onTabSelected
        // shows the stack top.
        fragmentStack.removeAllElements();
        fragmentStack.add(new MenuFragment());
        AccountManager.getInstance().logOut(getApplicationContext());
        onTabSelected();
    }

    @Override
    public void onButtonPressed(Uri uri)
    {

    }
}
