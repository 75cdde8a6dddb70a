/*
 * Fragment that runs its own tag-based navigation stack of child fragments inside
 * fragment_container. currentTag names the visible child, and backStack holds the tags of children
 * that push detached rather than removed. pop removes the current child, reattaches the tag on top
 * of the stack and passes it the departing child's popResult. Both fields go into the instance
 * state and are read back in onCreate, which pushes the initial fragment only when no current tag
 * was restored.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrozo.mobile.framework.R;

import java.util.Arrays;
import java.util.Stack;

public abstract class NavigatorFragment extends BaseFragment {

    private String currentTag = null;
    /**
     * Holds the tags of detached children, with the next one to reveal on top. Detached fragments
     * stay in the child manager, which is why findFragmentByTag still finds them.
     */
    private Stack<String> backStack;
    private FragmentManager childFragmentManager;
    @AnimRes
    private int pushEnterAnim = R.anim.anim_in;
    @AnimRes
    private int pushExitAnim = R.anim.anim_out;
    @AnimRes
    private int popEnterAnim = R.anim.anim_in_from_left;
    @AnimRes
    private int popExitAnim = R.anim.anim_out_from_right;

    public abstract Bundle getInitialBundle();

    public abstract Class<? extends BaseFragment> getInitialFragment();

    @Override
    protected int getViewResource() {
        return R.layout.navigator_fragment_view;
    }

    /**
     * Consumes the back press while any detached child remains. With only the initial fragment
     * showing, the stack is empty and this returns false.
     */
    public boolean onBackPressed() {
        if (backStack.size() > 0) {
            pop();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh stack is made on every create and then refilled from the saved state.
        backStack = new Stack<>();
        childFragmentManager = getChildFragmentManager();

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("CurrentFragment")) {
                currentTag = savedInstanceState.getString("CurrentFragment");
            }

            if (savedInstanceState.containsKey("Stack")) {
                String[] stackVals = savedInstanceState.getStringArray("Stack");
                // The saved array is ordered bottom to top, so adding the entries in order
                // rebuilds the same top of the stack.
                backStack.addAll(Arrays.asList(stackVals));

            }

        }

        if (currentTag == null) {
            // The initial fragment goes in under the fixed tag InitialFragment without the back
            // stack. Because currentTag is null, nothing is removed first.
            push("InitialFragment", getInitialFragment(), false, getInitialBundle());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        String[] stackArray = new String[backStack.size()];
        // Stack.toArray returns elements from bottom to top, which matches the order that onCreate
        // re-adds them.
        stackArray = backStack.toArray(stackArray);
        outState.putStringArray("Stack", stackArray);
        outState.putString("CurrentFragment", currentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * Mevcut fragment'tan farklı bir tag geldiyse yeni fragment'ı ekler.
     * addToBackStack true ise mevcut fragment backstack'e alınıp detach edilir, değilse kaldırılır.
     */
    public void push(String tag, Class<? extends BaseFragment> fragment, boolean addToBackStack, Bundle bundle) {

        // Pushing the tag that is already current does nothing. A null tag throws a
        // NullPointerException.
        if (!tag.equals(currentTag)) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();

            // Push animations are used only when a current child is being kept on the back stack.
            // A push that replaces the current child, or the very first push, runs without them.
            if (addToBackStack && currentTag != null) {
                ft.setCustomAnimations(pushEnterAnim, pushExitAnim);
            }

            if (currentTag != null) {
                Fragment current = childFragmentManager.findFragmentByTag(currentTag);
                if (current != null) {
                    // detach keeps the fragment instance in the manager and destroys only its
                    // view, so pop can attach it again. remove discards the fragment entirely.
                    if (addToBackStack) {
                        backStack.push(currentTag);
                        ft.detach(current);
                    } else {
                        ft.remove(current);
                    }
                }
            }

            // If newInstance fails, the exception is ignored and the transaction commits only the
            // detach or remove, while currentTag already holds the new tag.
            currentTag = tag;

            try {
                Fragment toPush = fragment.newInstance();
                toPush.setArguments(bundle);
                ft.add(R.id.fragment_container, toPush, tag);
            }catch (Exception e) {}

            ft.commit();

        }
    }

    public void setAnim_pop_in(int anim_pop_in) {
        // Each of these setters replaces a default animation resource for transactions started
        // after the call.
        this.popEnterAnim = anim_pop_in;
    }


    /*
     * Bu ekranlar arası dönüş yaparken kullanılan default animasyonlarını değiştirmek için hazırlanmış
     * değer atama işlemi
     */

    public void setAnim_pop_out(int anim_pop_out) {
        this.popExitAnim = anim_pop_out;
    }

    public void setAnim_push_in(int anim_push_in) {
        this.pushEnterAnim = anim_push_in;
    }

    public void setAnim_push_out(int anim_push_out) {
        this.pushExitAnim = anim_push_out;
    }

    public void pop() {
        // Does nothing when the stack is empty, so the bottom fragment is never popped.
        if (backStack.size() > 0) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.setCustomAnimations(popEnterAnim, popExitAnim);
            Bundle result = null;
            if (currentTag != null) {
                Fragment currentFragment = childFragmentManager.findFragmentByTag(currentTag);
                if (currentFragment instanceof BaseFragment) {
                    // The result is read before the fragment is removed.
                    result = ((BaseFragment) currentFragment).getPopResult();
                }
                if (currentFragment != null) {
                    ft.remove(currentFragment);
                }
            }

            // With the stack at [InitialFragment, A] and B current, B is removed, currentTag
            // becomes A, and A is attached with B's popResult. That result may be null, which
            // overwrites any result A held before.
            currentTag = backStack.pop();
            Fragment top = childFragmentManager.findFragmentByTag(currentTag);
            if (top != null) {
                if (top instanceof BaseFragment) {

                    ((BaseFragment) top).setPopResult(result);
                }
                ft.attach(top);
            }
            ft.commit();

        }
    }
}
