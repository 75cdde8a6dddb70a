/*
 * Builds the fragment's view from the ViewBinding class given as its type argument. onCreateView
 * reflectively calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) and returns
 * its root, and onDestroyView drops the binding. Because the view comes from the binding,
 * getViewResource returns 0 instead of a layout id.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment {
    private VB binding = null;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // The binding class is the subclass's type argument; its static inflate(LayoutInflater, ViewGroup, boolean) creates the binding.
        Type genericSuperclass = getClass().getGenericSuperclass();
        // The direct superclass of the runtime class must carry the binding class as its first
        // type argument; otherwise the cast fails.
        ParameterizedType t = (ParameterizedType) genericSuperclass;
        Class<VB> bindingClass = (Class<VB>) t.getActualTypeArguments()[0];
        try {
            // attachToParent is false, so the container only supplies layout parameters and the
            // fragment manager attaches the root itself.
            binding = (VB) bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class). invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // If inflation failed, binding is null here and this call throws NullPointerException.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, getBinding returns null until the next onCreateView.
        binding = null;
    }

    @Override
    protected int getViewResource() {
        return 0;
    }

}
