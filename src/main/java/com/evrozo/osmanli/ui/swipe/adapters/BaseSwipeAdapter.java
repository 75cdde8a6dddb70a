/*
 * Each new row gets one SwipeLayout listener that keeps openLayouts in step: added on onOpen,
 * removed on onClose. closeAllItems closes every layout in that set, and in Single mode
 * onStartOpen calls it before the opening row is recorded, so the opening row itself is not
 * closed. A recycled row is closed before fillValues binds it to a new position.
 */
package com.evrozo.osmanli.ui.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrozo.osmanli.ui.swipe.SimpleSwipeListener;
import com.evrozo.osmanli.ui.swipe.SwipeLayout;
import com.evrozo.osmanli.ui.swipe.interfaces.SwipeAdapterInterface;
import com.evrozo.osmanli.ui.swipe.util.Attributes;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A ListView adapter whose rows hold a SwipeLayout (getSwipeLayoutResourceId). generateView builds
 * a new row and fillValues binds one; in Single mode opening a row closes the others.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

    private Attributes.Mode mode = Attributes.Mode.Multiple;
    /**
     * Keeps open layouts in the order they opened, each at most once.
     */
    private final Set<SwipeLayout> openLayouts = new LinkedHashSet<>();

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void closeAllItems() {
        // Runs over an array copy because each close fires onClose, which removes from the set
        // during the loop.
        for (SwipeLayout layout : openLayouts.toArray(new SwipeLayout[0])) {
            layout.close();
        }
    }

    @Override
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null) {
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        if (mode == Attributes.Mode.Single) {
                            // onStartOpen comes before onOpen, so the opening layout is not yet in
                            // the set and stays open.
                            closeAllItems();
                        }
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        openLayouts.add(layout);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        openLayouts.remove(layout);
                    }
                });
            }
        } else {
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null) {
                // The recycled row may have been left open for another position, so it is closed
                // before being rebound.
                swipeLayout.close();
            }
        }
        fillValues(position, view);
        return view;
    }
}
