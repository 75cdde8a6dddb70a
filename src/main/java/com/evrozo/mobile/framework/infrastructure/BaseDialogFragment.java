/*
 * Base dialog fragment that injects itself on attach and saves and restores retained members
 * through RetainHelper. When its view is destroyed without a prior state save, it removes its
 * entry from the enclosing injector map. Its retain id is the host activity's id plus its simple
 * class name. push and pop go to a NavigatorFragment parent, popResult carries a Bundle that can
 * be set and read around a pop, and a BusinessFragmentManager is built on demand over the child
 * fragment manager.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.mobile.framework.di.RetainIdProvider;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentContainer;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentManager;
import com.evrozo.mobile.framework.networkchecker.NetworkReconnectEvent;
import com.evrozo.mobile.framework.util.RetainHelper;

import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public abstract class BaseDialogFragment extends DialogFragment implements RetainIdProvider, HasCustomAndroidInjector, BusinessFragmentContainer {
    /**
     * Set when state is saved and cleared on attach. When true, onDestroyView keeps the injector
     * entry so a restored instance can find it.
     */
    private boolean stateSaved = false;

    /**
     * Whatever setPopResult last stored; null until then.
     */
    private Bundle popResult;

    @Inject
    CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector;

    private BusinessFragmentManager businessFragmentManager = null;

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }

    @Override
    public BusinessFragmentManager getBusinessFragmentManager() {
        // Rebuilt when missing or when the previous manager reports isDestroyed, each time over
        // the current child fragment manager.
        if (businessFragmentManager == null || businessFragmentManager.isDestroyed()) {
            businessFragmentManager = new BusinessFragmentManager(getChildFragmentManager());
        }

        return businessFragmentManager;
    }

    @LayoutRes
    protected abstract int getViewResource();

    public Bundle getPopResult() {
        return popResult;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        // Injection comes first so frameworkFragmentInjector is set before super.onAttach and
        // every later callback. stateSaved is reset because a new attachment starts with no
        // pending save.
        AndroidSupportInjection.inject(this);
        stateSaved = false;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the members that RetainHelper.saveMembers wrote in onSaveInstanceState.
            RetainHelper.loadMembers(savedInstanceState, this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewResource(), container, false);
    }

    @Override
    public void onDestroyView() {
        // The key is provideUniqueId, the id the retained injector was stored under. It is removed
        // from the parent fragment's injector when there is a parent, otherwise from the activity's.
        if (!stateSaved) {

            // A parent or activity that does not implement HasCustomAndroidInjector is skipped,
            // and nothing is removed.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                if (parentFragment instanceof HasCustomAndroidInjector) {
                    ((HasCustomAndroidInjector) parentFragment).customAndroidInjector().removeFromInjectorMap(provideUniqueId());
                }
            }else {
                if(getActivity() instanceof HasCustomAndroidInjector){
                    ((HasCustomAndroidInjector) getActivity()).customAndroidInjector().removeFromInjectorMap(provideUniqueId());
                }
            }
        }


        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // The ON_DESTROY event sent just above reaches lifecycle observers when the view goes,
        // before the superclass tears the view down.
        super.onDestroyView();

    }

    /**
     * While this fragment is subscribed on the default EventBus, each NetworkReconnectEvent posted
     * by BaseActivity.onNetworkChange arrives on the main thread and is forwarded to the
     * isNetworkReconnect hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkReconnectEvent event) {

        isNetworkReconnect();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is set before saving, so a following onDestroyView keeps the injector entry.
        stateSaved = true;
        RetainHelper.saveMembers(outState, this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void pop() {
        // Example: a dialog shown directly by an activity has no parent fragment, so pop throws
        // IllegalStateException.
        if (getParentFragment() == null || !(getParentFragment() instanceof NavigatorFragment)) {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }
        NavigatorFragment navFragment = (NavigatorFragment) getParentFragment();
        navFragment.pop();
    }

    public void isNetworkReconnect() {

    }

    /**
     * Hook returning false by default; returning true reports the press as consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean retain() {
        return false;
    }

    @Override
    public String provideUniqueId() {
        // Example: activity id abc and class MyDialog give abcMyDialog, so two dialogs of the same
        // class under one activity share an id. Throws IllegalStateException when getActivity is
        // not a RetainIdProvider, including when it returns null while detached.
        if (!(getActivity() instanceof RetainIdProvider)) {
            throw new IllegalStateException("ParentActivity RetainIdProvider interface'ini implement etmeli.");
        }

        return ((RetainIdProvider) getActivity()).provideUniqueId() + this.getClass().getSimpleName();
    }

    public void push(String tag, Class<? extends BaseFragment> fragmentClass, boolean replaceCurrent, Bundle extras) {
        // Same parent check as pop; on success the arguments are passed unchanged to the parent's
        // push.
        if (getParentFragment() == null || !(getParentFragment() instanceof NavigatorFragment)) {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }
        NavigatorFragment navFragment = (NavigatorFragment) getParentFragment();
        navFragment.push(tag, fragmentClass, replaceCurrent, extras);
    }

    public void setPopResult(Bundle popResult) {
        this.popResult = popResult;
    }

    public void startContainerActivity(Class fragmentClass, String tag, Bundle bundle) {
        // The intent is built from getContext(), which is null when the dialog is not attached.
        Intent intent = ContainerActivity.getIntent(getContext(), fragmentClass, tag, bundle);
        startActivity(intent);
    }

    public void startContainerActivityForResult(Class fragmentClass, String tag, Bundle bundle, int requestCode) {
        Intent intent = ContainerActivity.getIntent(getContext(), fragmentClass, tag, bundle);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {
        return frameworkFragmentInjector;
    }
}
