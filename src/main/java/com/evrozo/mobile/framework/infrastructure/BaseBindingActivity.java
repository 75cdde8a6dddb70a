/*
 * Builds the activity's layout from the ViewBinding class given as the type argument.
 * createContent reflectively calls that class's static inflate(LayoutInflater) and sets the
 * binding's root as the content view, and getBinding exposes the result to subclasses.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {
    private VB binding = null;

    @Override
    protected void createContent(Bundle savedInstanceState) {
        // The binding class is the subclass's type argument; its static inflate(LayoutInflater) creates the binding.
        Type genericSuperclass = getClass().getGenericSuperclass();
        // The runtime class's direct superclass must be parameterized with the binding class
        // first; if it is a plain class, this cast throws ClassCastException.
        ParameterizedType t = (ParameterizedType) genericSuperclass;
        Class<VB> bindingClass = (Class<VB>) t.getActualTypeArguments()[0];
        try {
            binding = (VB) bindingClass.getDeclaredMethod("inflate", LayoutInflater.class). invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // If any of the caught exceptions occurred, binding is still null and this call throws
        // NullPointerException.
        setContentView(binding.getRoot());
    }

    public VB getBinding() {
        return binding;
    }
}
