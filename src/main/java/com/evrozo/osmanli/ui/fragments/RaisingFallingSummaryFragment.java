/*
 * Shows three stock lists, for rising, falling and volume, as child fragments in one layout.
 * onCreateView returns the base class's rootView when it is set, and otherwise inflates the
 * layout. Each resume calls setupSummaryLists, which finds or creates each child fragment and
 * places it in its container.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.MarketTypes;

public class RaisingFallingSummaryFragment extends BaseFragment {

    public static RaisingFallingSummaryFragment newInstance() {
        return new RaisingFallingSummaryFragment();
    }

    /**
     * Kept across view recreation, so each list fragment is reused instead of being rebuilt on
     * each resume.
     */
    private BistListFragment risingList;
    private BistListFragment fallingList;
    private BistListFragment volumeList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null)
            return rootView;

        return inflater.inflate(R.layout.fragment_raising_falling_summary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the three children are re-placed into whatever view is current.
        setupSummaryLists();
    }

    /**
     * The first call takes each list kept by the child fragment manager, or else creates it and adds
     * it to its container. Later calls replace the
     * container with the same kept instance, so the list goes back into the current view without
     * being rebuilt.
     */
    void setupSummaryLists() {
        // The child fragment manager is checked first because it can still hold fragments it has
        // restored, such as after a configuration change, while these fields are null.
        if (risingList == null)
            risingList = (BistListFragment) getChildFragmentManager().findFragmentById(R.id.raising_falling_summary_framelayout_rising);
        if (risingList == null) {
            // colorName comes from the base fragment and the market ID selects the list. Rising
            // and falling pass 8 and 8 as the last two arguments; volume passes 8 and 0.
            risingList = BistListFragment.getInstance(null,
                    colorName,
                    null,
                    true,
                    null,
                    true,
                    true,
                    null,
                    "",
                    MarketTypes.IMKB_RISING.getID(),
                    null,
                    8,
                    8
            );
            risingList.setTitle(getString(R.string.str_market_rising));
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.raising_falling_summary_framelayout_rising, risingList)
                    .commit();
        } else {
            // Replaces the container with the same instance, which puts the kept list back into
            // the current view.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.raising_falling_summary_framelayout_rising, risingList)
                    .commit();
        }

        if (fallingList == null)
            fallingList = (BistListFragment) getChildFragmentManager().findFragmentById(R.id.raising_falling_summary_framelayout_falling);
        if (fallingList == null) {
            fallingList = BistListFragment.getInstance(null,
                    colorName,
                    null,
                    true,
                    null,
                    true,
                    true,
                    null,
                    "",
                    MarketTypes.IMKB_FALLING.getID(),
                    null,
                    8,
                    8
            );
            fallingList.setTitle(getString(R.string.str_market_falling));
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.raising_falling_summary_framelayout_falling, fallingList)
                    .commit();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.raising_falling_summary_framelayout_falling, fallingList)
                    .commit();
        }

        if (volumeList == null)
            volumeList = (BistListFragment) getChildFragmentManager().findFragmentById(R.id.raising_falling_summary_framelayout_volume);
        if (volumeList == null) {
            // Differs from the rising and falling setup only in the market ID, the title and a
            // final argument of 0.
            volumeList = BistListFragment.getInstance(null,
                    colorName,
                    null,
                    true,
                    null,
                    true,
                    true,
                    null,
                    "",
                    MarketTypes.IMKB_VOLUME.getID(),
                    null,
                    8,
                    0
            );
            volumeList.setTitle(getString(R.string.str_market_volume));
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.raising_falling_summary_framelayout_volume, volumeList)
                    .commit();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.raising_falling_summary_framelayout_volume, volumeList)
                    .commit();
        }
    }
}
