/*
 * Abstract base for fragments that combines Dagger injection, retention of members across saved
 * state, navigation through a parent NavigatorFragment and EventBus network-reconnect events.
 * onAttach injects childFragmentInjector and clears stateSaved. onCreate restores retained members
 * and onSaveInstanceState stores them and sets stateSaved. onDestroyView reads that flag to decide
 * whether to drop this fragment's entry, keyed by provideUniqueId, from the injector map of its
 * parent fragment or activity. push and pop forward to the direct parent, and popResult carries a
 * Bundle back to the fragment that a pop reveals.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;
import com.evrozo.mobile.framework.di.RetainIdProvider;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentContainer;
import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentManager;
import com.evrozo.mobile.framework.networkchecker.NetworkReconnectEvent;
import com.evrozo.mobile.framework.ui.GeneralInterface;
import com.evrozo.mobile.framework.ui.model.alert.AlertModel;
import com.evrozo.mobile.framework.ui.model.datepicker.DatePickerModel;
import com.evrozo.mobile.framework.ui.model.progress.ProgressModel;
import com.evrozo.mobile.framework.ui.model.selection.MultiSelectionModel;
import com.evrozo.mobile.framework.ui.model.selection.SelectionModel;
import com.evrozo.mobile.framework.util.RetainHelper;

import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * {@link Fragment} temel sınıfı
 */
public abstract class BaseFragment extends Fragment implements GeneralInterface, RetainIdProvider, HasCustomAndroidInjector, BusinessFragmentContainer {
    /**
     * Set in onAttach by AndroidSupportInjection and exposed through customAndroidInjector and
     * androidInjector. It is null until the fragment is attached.
     */
    @Inject
    CustomDispatchingAndroidInjector<Object> childFragmentInjector;

    /**
     * True from onSaveInstanceState until the next onAttach. onDestroyView reads it to decide
     * whether the injector map entry is kept.
     */
    private boolean stateSaved = false;
    private Bundle popResult;
    private BusinessFragmentManager businessFragmentManager = null;

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }

    @Override
    public BusinessFragmentManager getBusinessFragmentManager() {
        // Created lazily over the child fragment manager, and created again once the previous
        // manager reports it is destroyed.
        if (this.businessFragmentManager == null || businessFragmentManager.isDestroyed()) {
            this.businessFragmentManager = new BusinessFragmentManager(this.getChildFragmentManager());
        }

        return this.businessFragmentManager;
    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {
        return childFragmentInjector;
    }

    /**
     * Walks up the parent chain recursively. With NavigatorFragment > A > B, B asks A and A
     * returns the navigator. It returns null at a fragment with no parent, and the cast throws
     * ClassCastException if an ancestor is neither a NavigatorFragment nor a BaseFragment.
     */
    public NavigatorFragment getParentNavigatorFragment() {

        Fragment fragment = getParentFragment();

        if (fragment != null) {
            if (fragment instanceof NavigatorFragment) return (NavigatorFragment) fragment;
            else return ((BaseFragment) fragment).getParentNavigatorFragment();
        }

        return null;
    }

    @LayoutRes
    protected abstract int getViewResource();

    /**
     * Fragment geçişleri üst NavigatorFragment üzerinden yapılır.
     * NavigatorFragment kendi backstack'ini, varsayılan geçiş animasyonlarını ve geri dönülen sayfadan sonuç aktarımını yönetir.
     */

    public void push(String tag, Class<? extends BaseFragment> fragment, boolean addToBackStack, Bundle bundle) {

        // Only the direct parent is checked here, unlike getParentNavigatorFragment, so a fragment
        // nested deeper throws.
        if (getParentFragment() != null && getParentFragment() instanceof NavigatorFragment) {
            NavigatorFragment parentFragment = (NavigatorFragment) getParentFragment();
            parentFragment.push(tag, fragment, addToBackStack, bundle);
        } else {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }

    }

    public void pop() {

        if (getParentFragment() != null && getParentFragment() instanceof NavigatorFragment) {
            NavigatorFragment parentFragment = (NavigatorFragment) getParentFragment();
            parentFragment.pop();
        } else {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }

    }

    /**
     * The default false means the back press was not handled; NavigatorFragment overrides this to
     * pop its stack.
     */
    public boolean onBackPressed() {
        return false;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {

        // Injection runs before super.onAttach, so childFragmentInjector is already set when the
        // rest of the lifecycle, including onCreate, runs.
        AndroidSupportInjection.inject(this);

        // Reset on every attach so that a fragment reattached after saving state is again treated
        // as not saved.
        stateSaved = false;

        super.onAttach(context);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated fragment has a saved bundle; this reverses RetainHelper.saveMembers
            // in onSaveInstanceState.
            RetainHelper.loadMembers(savedInstanceState, this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewResource(), container, false);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before saving so that onDestroyView later keeps the injector entry for a fragment
        // whose state survives.
        stateSaved = true;
        RetainHelper.saveMembers(outState, this);
        super.onSaveInstanceState(outState);
    }

    public boolean retain() {
        return false;
    }

    /**
     * The id is the activity's id followed by the class's simple name, for example activity id X
     * plus LoginFragment gives XLoginFragment. Two instances of one class under the same activity
     * therefore share an id. With no activity, or an activity that is not a RetainIdProvider, this
     * throws.
     */
    public String provideUniqueId() {
        if (!(getActivity() instanceof RetainIdProvider)) {
            throw new IllegalStateException("ParentActivity RetainIdProvider interface'ini implement etmeli.");
        }
        RetainIdProvider component = (RetainIdProvider) getActivity();
        return component.provideUniqueId()  + this.getClass().getSimpleName();
    }

    public void startContainerActivity(Class fragmentClass, String tag, Bundle data) {
        // The intent targets the container activity class that BaseApplication reports and carries
        // the fragment class, tag and data as extras.
        startActivity(ContainerActivity.getIntent(getContext(), fragmentClass,tag,data));

    }

    public void startContainerActivityForResult(Class fragmentClass, String tag, Bundle data, int requestCode) {
        startActivityForResult(ContainerActivity.getIntent(getContext(), fragmentClass,tag,data),requestCode);
    }

    /*
     * State kaydedilmeden yok ediliyorsa, bu fragment'ın injector'ı üst fragment'ın
     * ya da activity'nin injector map'inden siliniyor.
     */
    @CallSuper
    @Override
    public void onDestroyView() {

        // The key is provideUniqueId(), the id the retained injector was stored under.
        if (!stateSaved) {

            // When a parent fragment exists but does not implement HasCustomAndroidInjector,
            // nothing is removed. The activity is consulted only when there is no parent fragment.
            Fragment parentFragment = getParentFragment();

            if (parentFragment != null) {
                if (parentFragment instanceof HasCustomAndroidInjector) {
                    HasCustomAndroidInjector parent = (HasCustomAndroidInjector) parentFragment;
                    parent.customAndroidInjector().removeFromInjectorMap(provideUniqueId());
                }
            } else if (getActivity() instanceof HasCustomAndroidInjector) {
                HasCustomAndroidInjector parent = (HasCustomAndroidInjector) getActivity();
                parent.customAndroidInjector().removeFromInjectorMap(provideUniqueId());
            }

        }

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkReconnectEvent event) {
        // Forwards to the isNetworkReconnect hook, which is empty unless a subclass overrides it.
        isNetworkReconnect();
    }

    public void isNetworkReconnect() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so events arrive only while the
        // fragment is resumed and it never registers twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus finds onNetworkChangeEvent through its @Subscribe annotation, and the handler
        // runs on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Each GeneralInterface UI hook is an empty default that subclasses override to show real UI.
     */
    @Override
    public void showLoadingView(ProgressModel progressModel) {}

    @Override
    public void hideLoadingView() {}

    @Override
    public void showMultiSelectionView(MultiSelectionModel multiSelectionModel) {}

    @Override
    public void showSelectionView(SelectionModel selectionModel) {}

    @Override
    public void showDatePicker(DatePickerModel datePickerModel) {}

    @Override
    public void showAlert(AlertModel alertModel) {}

    public Bundle getPopResult() {
        // NavigatorFragment.pop reads this from the departing fragment and writes it into the
        // revealed one. It is null when nothing was set.
        return popResult;
    }

    /*
     * pop sırasında fragment'lar arasında aktarılan sonuç.
     */
    public void setPopResult(Bundle popResult) {
        this.popResult = popResult;
    }
}
