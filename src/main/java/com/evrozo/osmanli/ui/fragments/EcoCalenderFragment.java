/*
 * Shows only the static updates layout; it is inflated without a parent, so the root's XML layout
 * parameters are not applied.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrozo.osmanli.R;

public class EcoCalenderFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.updates_layout,null);
    }
}
