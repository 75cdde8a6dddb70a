/*
 * Lets the user reorder and delete a list of symbol names in a RecyclerView. Dragging starts from
 * each row's reorder handle through an ItemTouchHelper, which calls back into onViewMoved. Rows
 * are SwipeLayouts, and openedSymbol plus closeAllItems keep only one open at a time. Deleting
 * removes the symbol from the list and, when a page type was given, also from the Realm-stored
 * page list through RealmHelper. setTouchHelper must be called before any drag starts.
 */
package com.evrozo.osmanli.ui.adapters.adjustSymbol;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.swipe.SimpleSwipeListener;
import com.evrozo.osmanli.ui.swipe.SwipeLayout;

import io.realm.Realm;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AdjustSymbolListAdapter extends RecyclerView.Adapter<AdjustSymbolListAdapter.AdjustSymbolViewHolder> implements SwipeAndDragHelper.ActionCompletionContract {

	private List<String> symbols;
	/**
	 * Name of the symbol whose row is swiped open, or null; it is tracked by value so the open
	 * state survives recycling and reordering.
	 */
	private String openedSymbol;

	private final RecyclerView recyclerView;
	private ItemTouchHelper itemTouchHelper;
	/**
	 * NOT_VALID_PAGE_TYPE, set by the two-argument constructor, means deletions change only the
	 * in-memory list.
	 */
	private int pageType;

	public AdjustSymbolListAdapter(List<String> list , RecyclerView rv){
		pageType = SymbolListPageType.NOT_VALID_PAGE_TYPE.getValue();
		symbols = list;
		recyclerView = rv;
	}

	public AdjustSymbolListAdapter(List<String> list , RecyclerView rv , int pageType){
		symbols = list;
		recyclerView = rv;
		this.pageType = pageType;
	}

	@NotNull
	@Override
	public AdjustSymbolListAdapter.AdjustSymbolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new AdjustSymbolListAdapter.AdjustSymbolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adjust_symbol_list, viewGroup, false));
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onBindViewHolder(AdjustSymbolViewHolder viewHolder, int i) {

		final String symbol = symbols.get(i);

		viewHolder.symbolNameView.setText(symbol);
		// Touching the handle starts a drag at once, because long-press dragging is turned off in
		// SwipeAndDragHelper.
		viewHolder.reorderHandle.setOnTouchListener((view, motionEvent) -> handleRowTouch(viewHolder, view, motionEvent));

		// A recycled holder may still be open from another symbol, so the open state is applied
		// again on each bind.
		if(openedSymbol != null && openedSymbol.equals(symbol))
			viewHolder.swipeLayout.open();
		else
			viewHolder.swipeLayout.close();

		viewHolder.openSwipeButton.setOnClickListener(view -> openItemSwipe(symbol, viewHolder, view));

		viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener(){

			@Override
			public void onOpen(SwipeLayout layout) {

			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				// Records the new open symbol first, because closeAllItems keeps open only the row
				// whose text matches it.
				openedSymbol = symbol;
				closeAllItems();
			}

			@Override
			public void onClose(SwipeLayout layout) {
				openedSymbol = null;
			}
		});

		viewHolder.deleteButton.setOnClickListener(view -> removeSymbol(symbol , view));

	}

	@Override
	public int getItemCount() {
		return symbols.size();
	}

	@Override
	public void onViewMoved(int fromPosition, int toPosition) {
		// Removes and then inserts at toPosition. For example, [A,B,C] moved from 0 to 2 becomes
		// [B,C] and then [B,C,A].
		String migratingSymbol = new String(symbols.get(fromPosition));
		symbols.remove(fromPosition);
		symbols.add(toPosition , migratingSymbol);
		notifyItemMoved(fromPosition , toPosition);
	}

	@Override
	public void onViewSwiped(int position) {
		symbols.remove(position);
		notifyItemRemoved(position);
	}

	public void setData(List<String> data){
		symbols = data;
		notifyDataSetChanged();
	}

	public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
		this.itemTouchHelper = itemTouchHelper;
	}

	// Keeps only the row of the opened symbol swiped open
	private void closeAllItems(){
		// findViewByPosition returns null for rows not laid out; those are set on their next bind
		// through openedSymbol.
		for(int itemNum=0;itemNum<symbols.size();itemNum++){
			View v = recyclerView.getLayoutManager().findViewByPosition(itemNum);
			if(v != null){
				TextView tv = v.findViewById(R.id.adjust_symbol_textview_symbol_name);
				SwipeLayout sl = v.findViewById(R.id.adjust_symbol_swipelayout);
				// Rows are matched by their displayed text, so duplicate names would be treated
				// alike.
				if(tv.getText().equals(openedSymbol)){
					sl.open();
				}else{
					sl.close();
				}
			}
		}
	}

	private boolean handleRowTouch(AdjustSymbolViewHolder holder, View v, MotionEvent event) {
		// Returns false so the touch is not consumed.
		if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
			itemTouchHelper.startDrag(holder);
		return false;
	}

	private void openItemSwipe(String symbol , AdjustSymbolViewHolder holder , View view){
		openedSymbol = symbol;
		holder.swipeLayout.open();
	}

	private void removeSymbol(String symbol , View view){

		// The index is looked up by value at click time, since the bound position can be stale
		// after moves. indexOf finds the first match and gives -1 if the symbol is already gone.
		int indexOfClickedCell = symbols.indexOf(symbol);
		if(indexOfClickedCell == -1)
			return;
		String clickedCell = symbols.get(indexOfClickedCell);

		// Persists the deletion for the given page before changing the list.
		if(pageType != SymbolListPageType.NOT_VALID_PAGE_TYPE.getValue()){
			Realm realmHandler = Realm.getDefaultInstance();
			RealmHelper.removeSymbolPageList(realmHandler , pageType , clickedCell);
		}
		symbols.remove(indexOfClickedCell);
		notifyItemRemoved(indexOfClickedCell);
	}

	static class AdjustSymbolViewHolder extends RecyclerView.ViewHolder {

		private final ImageView openSwipeButton;
		private final TextView symbolNameView;
		private final ImageView reorderHandle;
		private final TextView deleteButton;
		private final SwipeLayout swipeLayout;

		public AdjustSymbolViewHolder(View itemView) {
			super(itemView);
			openSwipeButton = itemView.findViewById(R.id.adjust_symbol_imageview_open_swipe);
			symbolNameView = itemView.findViewById(R.id.adjust_symbol_textview_symbol_name);
			reorderHandle = itemView.findViewById(R.id.adjust_symbol_imageview_re_order);
			deleteButton = itemView.findViewById(R.id.adjust_symbol_textview_delete);
			swipeLayout = itemView.findViewById(R.id.adjust_symbol_swipelayout);
		}
	}
}
