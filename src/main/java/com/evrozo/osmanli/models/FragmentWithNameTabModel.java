/*
 * Immutable pair of a fragment and the display name used for its tab.
 */
package com.evrozo.osmanli.models;

import com.evrozo.osmanli.ui.fragments.BaseFragment;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the held BaseFragment. Writing it throws
 * NotSerializableException if that fragment is not serializable.
 */
public class FragmentWithNameTabModel implements Serializable {

    private final BaseFragment fragment;
    private final String name;

    public FragmentWithNameTabModel(BaseFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Embeds the fragment's own toString output and wraps the name in single quotes.
        return "FragmentWithNameTabModel{" +
                "fragment=" + fragment +
                ", name='" + name + '\'' +
                '}';
    }

}
