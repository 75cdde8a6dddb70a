/*
 * Configures an ItemTouchHelper for vertical drag reordering and hands each move or swipe, as
 * adapter positions, to an ActionCompletionContract. Long-press dragging is off, so drags start
 * only when the owner calls startDrag. During a swipe the row fades as it moves sideways.
 */
package com.evrozo.osmanli.ui.adapters.adjustSymbol;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeAndDragHelper extends ItemTouchHelper.Callback {

	private final ActionCompletionContract contract;

	public SwipeAndDragHelper(ActionCompletionContract contract) {
		this.contract = contract;
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		// Zero swipe flags turn swiping off, so onSwiped and the fade run only if these flags
		// change.
		final int swipeFlags = 0;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		// Drags must be started explicitly with ItemTouchHelper.startDrag.
		return false;
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
		contract.onViewMoved(source.getAdapterPosition(), target.getAdapterPosition());
		// Returning true tells the helper the move was applied, so it keeps dragging from the new
		// position.
		return true;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		contract.onViewSwiped(viewHolder.getAdapterPosition());
	}

	@Override
	public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			// Opacity falls linearly with horizontal travel: for example, with a width of 1000 and
			// a dX of 250, alpha is 0.75.
			float alpha = 1.0f - Math.abs(dX) / recyclerView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
		}
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

	/**
	 * Applies each gesture to the data; positions are the adapter positions at the time of the
	 * callback.
	 */
	public interface ActionCompletionContract{
		void onViewMoved(int oldPosition , int newPosition);
		void onViewSwiped(int position);
	}
}
