/*
 * Lets the user reorder RecyclerView items by dragging them up or down. use attaches an
 * ItemTouchHelper driven by this callback and adds a touch listener whose gesture detector starts
 * a drag on long press, but only for items whose view type is in the allowed list. onMove accepts
 * a move only between items of the same view type and reports each step to the ItemMoveListener,
 * while onSelectedChanged reports the start of a drag and, on release, the last positions that
 * onMove recorded.
 */
package com.evrozo.mobile.uiframework.helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public class DragDropHelper extends ItemTouchHelper.SimpleCallback {

    public interface ItemMoveListener {
        public void onItemMove(int from, int to);

        public void onDragStart();

        public void onDragEnd(int from, int to);
    }

    private int fromPosition;
    private int toPosition;
    private ItemMoveListener listener;
    private ArrayList<Integer> allowedViewTypes = new ArrayList<>();
    /**
     * Built by the field initializer, which runs before the constructor body, so it exists when
     * attachToRecyclerView and the long-press listener use it.
     */
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);

    /**
     * The new helper is not returned; it stays reachable through the ItemTouchHelper and the touch
     * listener it registers on the RecyclerView.
     */
    public static void use(RecyclerView recyclerView, ItemMoveListener listener, Integer... allowedViewTypes) {
        new DragDropHelper(recyclerView, listener, allowedViewTypes);
    }

    private DragDropHelper(RecyclerView recyclerView, ItemMoveListener listener, Integer... allowedViewTypes) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.listener = listener;
        itemTouchHelper.attachToRecyclerView(recyclerView);
        this.allowedViewTypes.addAll(Arrays.asList(allowedViewTypes));

        recyclerView.addOnItemTouchListener(new LongPressTouchListener(recyclerView.getContext(), recyclerView, new ItemGestureListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder, int position) {
                itemTouchHelper.startDrag(viewHolder);
            }
        }));
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {

        // Returning false keeps an item from being moved among items of a different view type.
        if (fromViewHolder.getItemViewType() != toViewHolder.getItemViewType())
            return false;

        // Each step overwrites both fields, so after a drag from 2 to 4 made in steps 2 to 3 and 3
        // to 4 they hold 3 and 4, not the drag's origin.
        fromPosition = fromViewHolder.getAdapterPosition();
        toPosition = toViewHolder.getAdapterPosition();

        if (listener != null)
            listener.onItemMove(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());

        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder,
                                  int actionState) {

        if (listener != null) {
            // If no move happened during a drag, onDragEnd receives the values left from an
            // earlier drag, or 0 and 0 the first time.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                listener.onDragStart();
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                listener.onDragEnd(fromPosition, toPosition);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    interface ItemGestureListener {
        public void onItemLongPress(RecyclerView.ViewHolder viewHolder, int position);

        public void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * Feeds touches over child views to a GestureDetector; a long press on an item of an allowed
     * view type calls the callback's onItemLongPress, which starts the drag.
     */
    class LongPressTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ItemGestureListener callback;

        LongPressTouchListener(Context context, final RecyclerView recyclerView, final ItemGestureListener listener) {

            this.callback = listener;

            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View viewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // listener here is the constructor parameter, not the outer ItemMoveListener
                    // field.
                    if (viewUnder != null && listener != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(viewUnder);
                        if (viewHolder != null && allowedViewTypes.contains(viewHolder.getItemViewType()))
                            listener.onItemLongPress(viewHolder, recyclerView.getChildAdapterPosition(viewUnder));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Because of the short-circuit order the detector only sees events that land on a
            // child view, and onSingleTapUp returning true makes a tap call onItemClick.
            View viewUnder = rv.findChildViewUnder(e.getX(), e.getY());
            if (viewUnder != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onItemClick(rv.findContainingViewHolder(viewUnder), rv.getChildAdapterPosition(viewUnder));
            }
            // Always false, so the RecyclerView and ItemTouchHelper still handle every event.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
