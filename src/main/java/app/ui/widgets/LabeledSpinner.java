/*
 * Spinner that takes its entries from a LabeledArrayAdapter and, on a tap, opens a ListPopupMenu
 * of the same labels in place of the usual dropdown. The touch listener drives the pressed look
 * and calls showPopup on release; choosing a popup entry goes back through selectPosition to
 * setSelection.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.menu.label.ItemLabeler;
import app.menu.popup.ClickableMenuItem;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class LabeledSpinner<ItemType> extends com.veldefen.ui.views.HoloSpinner {
	public final LabeledArrayAdapter<ItemType> adapter;
	
	public LabeledSpinner(Context context, int resource, int textViewResourceId, List<ItemType> items, 
			ItemLabeler<ItemType> labelProvider, int initialSelection) {
		super(context);
		adapter = new LabeledArrayAdapter<ItemType>(context, resource, textViewResourceId, items, labelProvider);
		setAdapter(adapter);
		setSelection(initialSelection);
		
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					// Returning true consumes the touch, so the spinner's own handling never sees
					// DOWN or UP; other actions return false and reach it.
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setPressed(false);
					showPopup(v);
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	public ItemType getSelectedItem() {
		int pos = getSelectedItemPosition();
		return adapter.getItem(pos);
	}
	
	public LabeledArrayAdapter<ItemType> getItemAdapter() {
		return adapter;
	}
	
	// shows the items as a popup menu instead of the default spinner dropdown
	public final void showPopup(View v) {
		ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
		ItemLabeler<ItemType> labelProvider = adapter.getLabelProvider();
		
		for (int i = 0; i < adapter.getCount(); i++) {
			final ItemType item = adapter.getItem(i);
			boolean isSelected = getSelectedItemPosition() == i;
			// Each entry carries its index i as payload and is marked selected only for the
			// current position; picking it hands that index to selectPosition.
			items.add(new ClickableMenuItem<Integer>(labelProvider.getLabel(item), isSelected, i) {
				@Override
				public void onSelect(Integer pos) {
					LabeledSpinner.this.selectPosition(pos);
				}
			});
		}
		
		ListPopupMenu popup = new ListPopupMenu(context, v);
		popup.setFixedWidth(true);
		popup.addGroup(items, 0);
		popup.show();
	}

	public final void selectPosition(int pos) { 
		setSelection(pos);
	}
}
