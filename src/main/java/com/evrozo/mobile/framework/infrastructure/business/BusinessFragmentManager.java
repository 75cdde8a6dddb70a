/*
 * Wraps a FragmentManager to add, find and remove BusinessFragment instances by tag.
 * initBusinessFragment creates and commits a new fragment only when the tag is unused, and
 * otherwise returns the existing one. Lookups return null when the tag is missing or names a
 * fragment of another type.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BusinessFragmentManager {

    private FragmentManager fragmentManager;

    public BusinessFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public BusinessFragment getBusinessFragmentByTag(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof BusinessFragment) {
            return (BusinessFragment) fragment;
        }
        return null;
    }

    /**
     * Creation needs a no-argument constructor, and any failure returns null. commit is
     * asynchronous, so a second call made before the transaction runs still finds the tag unused.
     */
    public <T extends BusinessFragment> BusinessFragment initBusinessFragment(@IdRes int id, Class<T> bfClass, String tag, Bundle arguments) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            try {
                BusinessFragment retFragment = bfClass.newInstance();
                retFragment.setArguments(arguments);
                // replace removes whatever fragments are already in the container with this id.
                fragmentManager.beginTransaction().replace(id, retFragment,tag).commit();
                return retFragment;
            } catch (Exception ex) {
                return null;
            }
        } else {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BusinessFragment) {
                return (BusinessFragment) fragment;
            }
        }
        return null;
    }

    public boolean isDestroyed(){
        if(fragmentManager ==null){
            return true;
        }
        return fragmentManager.isDestroyed();
    }

    public void removeBusinessFragment(BusinessFragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    public void removeBusinessFragmentByTag(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment of another type under this tag is left in place.
        if (fragment instanceof BusinessFragment) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
