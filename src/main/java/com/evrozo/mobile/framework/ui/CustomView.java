/*
 * Base for RelativeLayout views that own a ViewModel and follow a host's lifecycle. Construction
 * only reads attributes. The view becomes usable after initWithActivity or initWithFragment, which
 * store the host and view interface, let the interface inject the ViewModel factory, fetch the
 * ViewModel scoped to the host and then call onCreate. Window attach and detach events are passed
 * on to attached and detached.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * The basic class for creating custom_views
 */
public abstract class CustomView<VM extends ViewModel, GI extends ViewInterface> extends RelativeLayout implements View.OnClickListener, BasicLifecycle {

    /**
     * Package-private so the member injector can set it; it stays null until viewInterface.inject
     * runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    protected LifecycleOwner lifecycleOwner;
    protected GI viewInterface;

    public GI getViewInterface() {
        return viewInterface;
    }

    protected VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs inside the constructor, before any init call, so viewModel, viewInterface and the
        // injected factory are still null here.
        processAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(Context context, LifecycleOwner lifecycleOwner, Bundle savedInstanceState, GI viewInterface) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewInterface = viewInterface;
        // Injection must come first, because the ViewModelProvider below needs viewModelFactory to
        // be set.
        viewInterface.inject(this);
        // Any owner that is not an AppCompatActivity is cast to Fragment, so the owner must be one
        // of the two. The ViewModel is shared with other users of the same host scope.
        if (lifecycleOwner instanceof AppCompatActivity) {
            viewModel = new ViewModelProvider((AppCompatActivity) lifecycleOwner, viewModelFactory).get(modelClass());
        } else {
            viewModel = new ViewModelProvider((Fragment) lifecycleOwner, viewModelFactory).get(modelClass());
        }
        onCreate(context, savedInstanceState);
    }

    public void initWithActivity(AppCompatActivity activity, Bundle savedInstanceState, GI viewInterface) {
        initialize(activity, activity, savedInstanceState, viewInterface);
    }

    public void initWithFragment(Fragment fragment, Bundle savedInstanceState, GI viewInterface) {
        // The context is the fragment's activity, which is null if the fragment is not attached.
        initialize(fragment.getActivity(), fragment, savedInstanceState, viewInterface);
    }

    /**
     * Fetches another ViewModel from a chosen scope with the same injected factory, so it works
     * only after initialization.
     */
    protected <K extends ViewModel> K getViewModel(AppCompatActivity activity, Class<K> modelClazz) {
        return new ViewModelProvider(activity, viewModelFactory).get(modelClazz);
    }

    protected <K extends ViewModel> K getViewModel(Fragment fragment, Class<K> modelClazz) {
        return new ViewModelProvider(fragment, viewModelFactory).get(modelClazz);
    }

    protected abstract void processAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes);

    protected abstract void attached();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached();
    }

    protected abstract void detached();

    @Override
    protected void onDetachedFromWindow() {
        // detached runs before the framework's own detach handling.
        detached();
        super.onDetachedFromWindow();
    }

    public String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }

    @Override
    public void resumed() {

    }

    @Override
    public void paused() {

    }

    @NonNull
    protected abstract Class<VM> modelClass();

    @Override
    public abstract void onCreate(Context context, Bundle savedInstanceState);

    @Override
    public void destroyed() {

    }
}
