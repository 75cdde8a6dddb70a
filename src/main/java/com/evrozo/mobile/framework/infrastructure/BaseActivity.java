/*
 * Gives framework activities Dagger injection and state that survives recreation. It saves
 * retained members, UIService instances and a unique id into the instance-state bundle, then reads
 * them back in onCreate before subclasses build their content. Back presses travel depth-first
 * through visible fragments to BaseFragment.onBackPressed, then to handleBackPress, then to the
 * platform. The injected NetworkChangeReceiver is registered between onResume and onPause, and
 * onNetworkChange turns a disconnect followed by a reconnect into one NetworkReconnectEvent. Pause
 * and resume update static flags on BaseApplication, which onStop reads to detect the app moving
 * to the background.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.mobile.framework.di.RetainIdProvider;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentContainer;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentManager;
import com.evrozo.mobile.framework.networkchecker.NetworkChangeListener;
import com.evrozo.mobile.framework.networkchecker.NetworkChangeReceiver;
import com.evrozo.mobile.framework.networkchecker.NetworkReconnectEvent;
import com.evrozo.mobile.framework.ui.GeneralInterface;
import com.evrozo.mobile.framework.ui.UIService;
import com.evrozo.mobile.framework.ui.model.alert.AlertModel;
import com.evrozo.mobile.framework.ui.model.datepicker.DatePickerModel;
import com.evrozo.mobile.framework.ui.model.progress.ProgressModel;
import com.evrozo.mobile.framework.ui.model.selection.MultiSelectionModel;
import com.evrozo.mobile.framework.ui.model.selection.SelectionModel;
import com.evrozo.mobile.framework.util.RetainHelper;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements GeneralInterface, NetworkChangeListener,
        RetainIdProvider, HasCustomAndroidInjector, BusinessFragmentContainer {

    /**
     * Set by onSaveInstanceState and cleared on create and resume. onDestroy uses it to tell a
     * destroy that a restore will follow (keep the injector entry) from a final one (remove it).
     */
    private boolean instanceStateSaved = false;
    /**
     * True from a disconnected report until the next connected report, so the reconnect event
     * fires once per outage.
     */
    private boolean wasDisconnected = false;
    /**
     * Key for this screen's entry in the application's injector map. provideUniqueId creates it
     * lazily, and it is carried through the bundle under viewUniqueIdStoreKey so a recreated
     * activity reuses it.
     */
    private String viewUniqueId;

    @Inject
    CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector;


    @Inject
    NetworkChangeReceiver networkChangeReceiver;

    /**
     * One UIService per class, created by getService or restored from the bundle. Each one gets
     * activity and permission results and is unbound in onDestroy. The map is created in onCreate,
     * so it is null before then.
     */
    private HashMap<Class<? extends UIService>, UIService> services;

    private BusinessFragmentManager businessFragmentManager = null;

    /**
     * Each visible child is offered the press before the fragment itself, and the first child
     * subtree that returns true stops the walk. Only BaseFragment instances can consume a press.
     * Example: for a visible BaseFragment A with a visible BaseFragment child B, B.onBackPressed
     * runs first, and A.onBackPressed runs only if B returns false.
     */
    private boolean dispatchBackPress(Fragment fragment) {
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments.size() > 0) {
            for (Fragment childFragment : childFragments) {
                if (childFragment.isVisible()) {
                    if (dispatchBackPress(childFragment))
                        return true;
                }
            }
        }

        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            return baseFragment.onBackPressed();
        }

        return false;
    }

    /**
     * Reads the name list written by saveServices, then each parcel stored under its name. Each
     * service is re-keyed by its runtime class and bound to this activity. A null bundle, a
     * missing or empty list, or a missing or null parcel is skipped without error.
     */
    private void restoreServices(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("ServiceNames")) {
            String[] serviceNames = savedInstanceState.getStringArray("ServiceNames");
            if (serviceNames != null && serviceNames.length > 0) {
                for (String name : serviceNames) {
                    if (savedInstanceState.containsKey(name)) {
                        UIService service = (UIService) savedInstanceState.getParcelable(name);
                        if (service != null) {
                            services.put(service.getClass(), service);
                            service.bind(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores each service as a Parcelable under its canonical class name, along with the list of
     * those names, which is what restoreServices looks up. With no services, an empty array is
     * saved.
     */
    private void saveServices(Bundle outState) {
        String[] names = new String[services.size()];
        int i = 0;
        for (UIService service : services.values()) {
            names[i] = service.getClass().getCanonicalName();
            outState.putParcelable(service.getClass().getCanonicalName(), service);
            i++;
        }
        outState.putStringArray("ServiceNames", names);
    }

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }

    /**
     * Bypasses fragment dispatch and handleBackPress and goes straight to the platform back
     * behaviour, which finishes this activity by default.
     */
    protected void closeApp() {
        super.onBackPressed();
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public BusinessFragmentManager getBusinessFragmentManager() {
        // Created on first use over the support fragment manager, then reused for the life of this
        // activity instance.
        if (businessFragmentManager == null) {
            businessFragmentManager = new BusinessFragmentManager(getSupportFragmentManager());
        }

        return businessFragmentManager;
    }

    /**
     * Returns the cached service for target, or creates one through its no-arg constructor, and
     * binds it to this activity on every call. Any failure, such as an abstract class or a missing
     * constructor, returns null and caches nothing.
     */
    public UIService getService(Class<? extends UIService> target) {
        try {
            UIService service;
            if (!services.containsKey(target)) {
                service = target.newInstance();
                services.put(target, service);
            } else {
                service = services.get(target);
            }
            service.bind(BaseActivity.this);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hook run only when no visible fragment consumed the press. Returning true stops the platform
     * back behaviour.
     */
    protected boolean handleBackPress() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each held service receives every result, whatever its requestCode, before the superclass
        // handles it.
        for (UIService service : services.values()) {
            service.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        boolean isConsumed = false;
        // Only visible top-level fragments are tried, in fragment-manager order, and the first one
        // that consumes ends the loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                isConsumed = dispatchBackPress(fragment);
                if (isConsumed) {
                    break;
                }
            }
        }

        // Example: no fragment consumes and handleBackPress returns false, so super.onBackPressed
        // runs and the activity finishes by default.
        if (!isConsumed) {
            boolean isActivityConsumed = handleBackPress();
            if (!isActivityConsumed) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The id is restored before injection, so a provideUniqueId call made during injection
            // sees the restored id instead of a new UUID.
            viewUniqueId = savedInstanceState.getString("viewUniqueIdStoreKey");
        }
        AndroidInjection.inject(this);
        instanceStateSaved = false;
        super.onCreate(savedInstanceState);

        services = new HashMap<>();

        if (savedInstanceState != null) {
            RetainHelper.loadMembers(savedInstanceState, this);
        }

        // The listener is attached now, but the receiver gets broadcasts only after onResume
        // registers it.
        networkChangeReceiver.setNetworkChangeListener(this);

        restoreServices(savedInstanceState);

        // Runs last, so subclasses see injected fields, restored members and bound services.
        createContent(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detached so the receiver no longer calls back into this destroyed instance.
        networkChangeReceiver.setNetworkChangeListener(null);

        for (UIService service : services.values()) {
            service.unbind();
        }

        // With no save, this instance will not be restored, so its injector entry is dropped and
        // the id cleared. After a save, as on rotation, both stay so the recreated activity reuses
        // them.
        if (!instanceStateSaved) {
            if (getApplication() instanceof HasCustomAndroidInjector) {
                HasCustomAndroidInjector hasCustomAndroidInjector = (HasCustomAndroidInjector) getApplication();
                hasCustomAndroidInjector.customAndroidInjector().removeFromInjectorMap(provideUniqueId());
            }
            viewUniqueId = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkChange(boolean rememberedState) {
        // Example: for the sequence false, true, true, the first call sets wasDisconnected, the
        // second posts one NetworkReconnectEvent and resets the flag, and the third posts nothing.
        if (!rememberedState) {
            wasDisconnected = true;
        }

        if (wasDisconnected && rememberedState) {
            wasDisconnected = false;
            EventBus.getDefault().post(new NetworkReconnectEvent());
        }
    }

    @Override
    protected void onPause() {

        // Marking a configuration change keeps onStop from treating a rotation as the app going to
        // the background.
        if (isChangingConfigurations()) {
            BaseApplication.setPauseReason(BaseApplication.PauseReason.CONFIGURATION_CHANGE);
        } else {
            BaseApplication.setPauseReason(BaseApplication.PauseReason.DEFAULT);
        }

        BaseApplication.activityPaused();


        try {
            // Unregistering a receiver that is not registered throws; the exception is ignored so
            // the pause continues.
            unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (UIService service : services.values()) {
            service.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A save made before this resume is stale; only a later save keeps the injector entry.
        instanceStateSaved = false;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkChangeReceiver, intentFilter);

        BaseApplication.activityResumed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Retained members and services go into the same bundle that onCreate reads back with
        // RetainHelper.loadMembers and restoreServices.
        RetainHelper.saveMembers(outState, this);

        saveServices(outState);

        instanceStateSaved = true;

        outState.putString("viewUniqueIdStoreKey", viewUniqueId);
        super.onSaveInstanceState(outState);
    }



    @Override
    protected void onStop() {
        Log.e("app is foreground : ", String.valueOf(BaseApplication.isActivityVisible()));

        // Example: pressing Home pauses with reason DEFAULT and no other activity resumes, so
        // appIsInBackGround runs. Opening another activity of the app resumes it before this
        // onStop, which sets the flag true, so nothing runs.
        if (!BaseApplication.isActivityVisible() && BaseApplication.getPauseReason().equals(BaseApplication.PauseReason.DEFAULT)) {

            appIsInBackGround();
        }

        super.onStop();
    }


    @Override
    public boolean retain() {
        return false;
    }

    @Override
    public void showAlert(AlertModel alertModel) {
    }

    @Override
    public void showDatePicker(DatePickerModel model) {
    }

    @Override
    public void showLoadingView(ProgressModel model) {
    }

    @Override
    public void showMultiSelectionView(MultiSelectionModel model) {
    }

    @Override
    public void showSelectionView(SelectionModel selectionModel) {
    }

    @Override
    public String provideUniqueId() {
        // Created on first request and kept until a final onDestroy clears it.
        if (viewUniqueId == null) {
            viewUniqueId = UUID.randomUUID().toString();
        }
        return viewUniqueId;
    }

    public void startContainerActivity(Class fragmentClass, String tag, Bundle bundle) {
        // The intent comes from ContainerActivity.getIntent, built from the fragment class, tag
        // and arguments.
        Intent intent = ContainerActivity.getIntent(this, fragmentClass, tag, bundle);
        startActivity(intent);
    }

    public void startContainerActivityForResult(Class fragmentClass, String tag, Bundle bundle, int requestCode) {
        Intent intent = ContainerActivity.getIntent(this, fragmentClass, tag, bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {
        return frameworkFragmentInjector;
    }

    /**
     * Called once at the end of onCreate with the same bundle; subclasses build their views here.
     */
    protected abstract void createContent(Bundle savedInstanceState);

    /**
     * Called from onStop when no activity is visible and the last pause was not a configuration
     * change.
     */
    protected abstract void appIsInBackGround();
}
