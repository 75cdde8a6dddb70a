package com.evrozo.mobile.uiframework.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.infrastructure.BaseDialogFragment;
import com.evrozo.mobile.framework.ui.Retain;
import com.evrozo.mobile.uiframework.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * Groups the picker dialog with its builder, its callback interface and the parcelable holders it
 * keeps across recreation.
 */
public class ObjectPicker {

    /**
     * Top scrolls the focused item to the first visible row. Middle moves it down by half the
     * number of rows visible when the scroll runs.
     */
    public enum FocusItemPosition {
        Top, Middle
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so it can be shown after the host state is
     * saved, where DialogFragment.show() would throw.
     */
    private static void showAllowingStateLoss(FragmentManager manager, Fragment fragment, String tag) {
        try {
            // Sets by reflection the flags show() would set, so later dismissal treats the dialog
            // as shown. If a field is not found, the trace is printed and the dialog is still
            // added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(fragment, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(fragment, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        // A null or empty tag falls back to "ObjectPicker".
        ft.add(fragment, tag == null || tag.isEmpty() ? "ObjectPicker" : tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Callbacks to the host. onCreate finds it on the parent fragment or the activity, or
     * setObjectPickerParent sets it.
     */
    public interface ObjectPickerParent {

        /**
         * It will be called when a button is pressed in the dialog
         *
         * @param buttonTag Button tag
         * @param pickerDialog Displaying dialog
         */
        void onButtonClicked(String buttonTag, ObjectPickerDialog pickerDialog);

        /**
         * Called for each view created in ObjectPickerFragment. It is posible to modify view.
         *
         * @param itemView Item layout for each list element
         * @param selectionItem Holder for selection information
         * @param pickerDialog Displaying dialog
         */
        void onViewCreate(View itemView, SelectionItem selectionItem, ObjectPickerDialog pickerDialog);

        /**
         * Called on dismiss through hideDialog(), or on any dismiss before selections were
         * confirmed.
         */
        void onCancel(ObjectPickerDialog pickerDialog);

        /**
         * It will be called when a selection is complete
         *
         * @param selectedItems List of selected items
         * @param pickerDialog Displaying dialog
         */
        void onSelectionCompleted(ArrayList<Object> selectedItems, ObjectPickerDialog pickerDialog);

        /**
         * It will be called while filtering is being done.
         *
         * @param view View that finds the result
         * @param item Item which was found
         * @param searchText Item being Searched
         * @param pickerDialog Displaying dialog
         */
        void onFilter(View view, SelectionItem item, String searchText, ObjectPickerDialog pickerDialog);

        /**
         * It will be called while searching to evaluate search results and can prioritize items in list. (rank can be set here).
         *
         * @param value Value being queried
         * @param item Item found by query
         * @param pickerDialog Displaying dialog
         * @return new rank for the item; items with a rank of 0 or less are left out of the results
         */
        int selectOnFilter(String value, SelectionItem item, ObjectPickerDialog pickerDialog);
    }

    /**
     * Wraps one list entry with its selection, select-all and rank state. The adapter keeps the
     * same instance in all of its lists, so a change made through one list shows in the others.
     */
    public static class SelectionItem implements Parcelable {
        boolean selected;
        Object item = null;
        boolean selectAll = false;
        int rank = -1;
        int kind = 0;

        /**
         * Serializable is checked first, so an object that is both Serializable and Parcelable is
         * parcelled as Serializable. Kind 2 carries no item through a parcel, so its item is null
         * after restore.
         */
        SelectionItem(Object o) {
            this.item = o;
            if (item instanceof Serializable) {
                kind = 0;
            } else if (item instanceof Parcelable) {
                kind = 1;
            } else {
                kind = 2;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The cast is unchecked. tClass only fixes T, so a wrong class fails with
         * ClassCastException where the caller assigns the result.
         */
        public <T> T getItem(Class<T> tClass) {
            return (T) item;
        }

        public boolean isSelectAll() {
            return selectAll;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }

        public void setSelectedItem(boolean selected) {
            this.selected = selected;
        }

        public static final Creator<SelectionItem> CREATOR = new Creator<SelectionItem>() {
            @Override
            public SelectionItem createFromParcel(Parcel in) {
                return new SelectionItem(in);
            }

            @Override
            public SelectionItem[] newArray(int size) {
                return new SelectionItem[size];
            }
        };

        /**
         * The write order must match the Parcel constructor field for field. A null item, as kind 2
         * has after a restore, writes a null class.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (selected ? 1 : 0));
            parcel.writeInt(rank);
            parcel.writeInt(kind);
            parcel.writeByte((byte) (selectAll ? 1 : 0));
            // The class is written for every kind but is read back only to get a class loader for
            // kind 1.
            parcel.writeSerializable(item == null ? null : item.getClass());
            if (kind == 0) {
                parcel.writeSerializable((Serializable) item);
            } else if (kind == 1) {
                parcel.writeParcelable((Parcelable) item, 0);
            }
        }

        SelectionItem(Parcel in) {
            selected = in.readByte() != 0;
            rank = in.readInt();
            kind = in.readInt();
            selectAll = in.readByte() != 0;
            Class dataClass = (Class) in.readSerializable();
            if (kind == 0) {
                item = in.readSerializable();
            } else if (kind == 1) {
                item = in.readParcelable(dataClass.getClassLoader());
            }
        }
    }

    /**
     * buttonId must name a view in the dialog layout. tag is what onButtonClicked receives. A null
     * text keeps the text from the layout.
     */
    public static class ActionButton implements Parcelable {
        @IdRes
        int buttonId;
        String tag;
        String text;

        public static final Creator<ActionButton> CREATOR = new Creator<ActionButton>() {
            @Override
            public ActionButton createFromParcel(Parcel in) {
                return new ActionButton(in);
            }

            @Override
            public ActionButton[] newArray(int size) {
                return new ActionButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(buttonId);
            parcel.writeString(tag);
            parcel.writeString(text);
        }

        private ActionButton(@IdRes int buttonId, String tag, String text) {
            this.buttonId = buttonId;
            this.tag = tag;
            this.text = text;
        }

        ActionButton(Parcel in) {
            buttonId = in.readInt();
            tag = in.readString();
            text = in.readString();
        }
    }

    /**
     * Text set once on a TextView of the dialog layout when the view is created.
     */
    public static class TextField implements Parcelable {

        @IdRes
        int viewId;
        String text;

        TextField(@IdRes int viewId, String text) {
            this.viewId = viewId;
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        TextField(Parcel in) {
            viewId = in.readInt();
            text = in.readString();
        }

        public static final Creator<TextField> CREATOR = new Creator<TextField>() {
            @Override
            public TextField createFromParcel(Parcel in) {
                return new TextField(in);
            }

            @Override
            public TextField[] newArray(int size) {
                return new TextField[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(viewId);
            parcel.writeString(text);
        }
    }

    //Builder class for ObjectPickerFragment
    public static class Builder {
        private ObjectPickerFragment fragment;

        /**
         * fm is kept for showDialog(). selectedItems become the initial items, and loadItems marks
         * those items as selected by equals().
         */
        public Builder(FragmentManager fm, String dialogTag, Object[] items, Object[] selectedItems, boolean multiSelect, @StyleRes int windowAnimStyle, @LayoutRes int dialogBoxViewRes, @LayoutRes int selectionItemViewRes) {
            fragment = new ObjectPickerFragment();
            fragment.windowAnimStyle = windowAnimStyle;
            fragment.dialogTag = dialogTag;
            fragment.fragmentManager = fm;
            fragment.dialogLayoutRes = dialogBoxViewRes;
            fragment.itemLayoutRes = selectionItemViewRes;
            fragment.items = items;
            fragment.initialItems = selectedItems;
            fragment.multiSelect = multiSelect;
        }

        /**
         * @param buttonId Id of the button in the UI
         * @param tag      Tag of the button pressed
         * @param text     Text of the button in the UI
         * @return Builder object
         */

        public Builder addButton(@IdRes int buttonId, String tag, String text) {
            fragment.actionButtons.add(new ActionButton(buttonId, tag, text));
            return this;
        }

        /**
         * @param buttonId Id of the button in the UI
         * @param tag      Tag of the button pressed
         * @return Builder object
         */
        public Builder addButton(@IdRes int buttonId, String tag) {
            return addButton(buttonId, tag, null);
        }

        /**
         * @param viewId Id of the TextView to set Text
         * @param text   Text to be set
         * @return Builder Object
         */
        public Builder addTextField(@IdRes int viewId, String text) {
            fragment.textFields.add(new TextField(viewId, text));
            return this;
        }

        /**
         * @return returns Dialog Fragment
         */
        public ObjectPickerDialog build() {
            // Returns the same fragment every time. Builder calls made after build() still change
            // it.
            return fragment;
        }

        /**
         * @param close If true, a click on an item in single selection mode only marks it and the dialog stays open
         * @return Builder Object
         */
        public Builder setBtnClickDlgClose(boolean close) {
            fragment.closeOnClick = close;
            return this;
        }

        /**
         * @param cancel If false, Dialog only cancels when hideDialog() function is called.
         * @return Builder Object
         */
        public Builder setCancelable(boolean cancel) {
            fragment.setCancelable(cancel);
            return this;
        }

        /**
         * @param focusItemPosition Specify where the focused item will be set TOP or MIDDLE
         * @return Builder Object
         */
        public Builder setFocusItemPosition(FocusItemPosition focusItemPosition) {
            fragment.focusItemPosition = focusItemPosition;
            return this;
        }

        /**
         * @param focusedItem Item which will be focused. RecyclerView will scroll to that item.
         * @return Builder Object
         */
        public Builder setFocusedItem(Object focusedItem) {
            // Plain objects are wrapped, because scrolling looks the focused item up through
            // SelectionItem.item.
            if (focusedItem instanceof SelectionItem) {
                fragment.focusedItem = focusedItem;
            } else {
                fragment.focusedItem = new SelectionItem(focusedItem);
            }
            return this;
        }

        /**
         * @param gravity Gravity of the dialog
         * @return Builder Object
         */
        public Builder setGravity(int gravity) {
            fragment.gravity = gravity;
            return this;
        }

        /**
         * @param noResultViewId ID of the view shown when a search has no results
         * @return Builder Object
         */
        public Builder setNoResultViewId(@IdRes int noResultViewId) {
            fragment.noResultViewId = noResultViewId;
            return this;
        }

        /**
         * @param searchViewId ID of the search view in the dialog
         * @return Builder Object
         */
        public Builder setSearchViewId(@IdRes int searchViewId) {
            fragment.searchViewId = searchViewId;
            return this;
        }
    }

    //Dialog with an adapter that displays the list of items
    public static class ObjectPickerFragment extends BaseDialogFragment implements ObjectPickerDialog
    {

        //Fragment creation parameters
        @Retain
        @StyleRes
        private int windowAnimStyle;

        private Object[] items;

        private Object[] initialItems;

        @Retain
        private String dialogTag;

        @Retain
        @LayoutRes
        private int dialogLayoutRes;

        @Retain
        @LayoutRes
        private int itemLayoutRes;

        @Retain
        private boolean multiSelect = false;

        @Retain
        private ArrayList<ActionButton> actionButtons = new ArrayList<>();

        @Retain
        private ArrayList<TextField> textFields = new ArrayList<>();

        @Retain
        private boolean closeOnClick = false;

        private FragmentManager fragmentManager;

        //Layout variables
        private RecyclerView recyclerView;

        @Retain
        private int gravity = 0;

        @Retain
        private int noResultViewId = 0;

        private View noResultView = null;

        private Object focusedItem = null;

        private AppCompatEditText searchEditText;

        @Retain
        private String searchText;

        @Retain
        @IdRes
        private int searchViewId = -1;

        //Callback to the parent
        private ObjectPickerParent parent = null;

        private SelectionAdapter adapter;
        private boolean showRequested = false;
        private boolean hideRequested = false;
        private boolean selectionsConfirmed = false;

        private FocusItemPosition focusItemPosition = FocusItemPosition.Middle;

        @Retain
        private Parcelable parcelableTag;

        //return dialog tag
        @Override
        public String getDialogTag() {
            return dialogTag;
        }

        //return initial items in list
        @Override
        public Object[] getInitialItems() {
            return initialItems;
        }

        //return parcelable tag. Unique for specific implementations
        @Override
        public Parcelable getParcelableTag() {
            return parcelableTag;
        }
        //Pass the selected items to the parent
        @Override
        public void getSelections() {
            // Set before dismiss() so onDismiss does not report a cancel. In multi-select, a
            // checked select-all row is part of selectedItems, so its item is delivered too.
            selectionsConfirmed = true;
            ArrayList<Object> selectedItems = new ArrayList<>();
            for (SelectionItem item : adapter.selectedItems) {
                selectedItems.add(item.item);
            }
            if (parent != null) {
                parent.onSelectionCompleted(selectedItems, this);
            }
            dismiss();
        }

        //Return the layout file of the dialog
        @Override
        protected int getViewResource() {
            return dialogLayoutRes;
        }

        //hide the dialog displayed on the screen
        @Override
        public void hideDialog() {
            // hideRequested makes onDismiss call onCancel even when selections were confirmed.
            hideRequested = true;
            dismiss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A parent fragment wins over the activity. A parent set earlier through
            // setObjectPickerParent is replaced only if one of them implements the interface.
            if (getParentFragment() instanceof ObjectPickerParent) {
                parent = (ObjectPickerParent) getParentFragment();
            } else if (getActivity() instanceof ObjectPickerParent) {
                parent = (ObjectPickerParent) getActivity();
            }

            adapter = new SelectionAdapter(getContext());
            // On recreation the list comes only from the saved "Data" entry. If it was absent
            // because the list was empty, the adapter stays empty.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("Data")) {
                    ArrayList<SelectionItem> visibleItems = savedInstanceState.getParcelableArrayList("Data");
                    adapter.restoreItems(visibleItems);
                }
            } else {
                adapter.loadItems(items);
            }
            // Must run in onCreate, before the dialog is created, to take effect.
            setStyle(DialogFragment.STYLE_NO_TITLE, windowAnimStyle);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Window window = getDialog().getWindow();
            // Outside touches dismiss the dialog, which goes through onDismiss as a cancel.
            getDialog().setCanceledOnTouchOutside(true);
            //Inflate dialog layout
            View v = super.onCreateView(inflater, container, savedInstanceState);

            //change the animation and set the gravity of the dialog
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.windowAnimations = windowAnimStyle;
                wlp.gravity = gravity;
            }
            return v;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        //Callback to the parent when the dialog is closed
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            // Lets showDialog() show the same fragment again.
            showRequested = false;

            // A dismiss with confirmed selections and no hideDialog() reports nothing. Clearing
            // searchText lets the next showing bind rows without filter marks.
            if (parent != null && (hideRequested || !selectionsConfirmed)) {
                searchText = "";
                parent.onCancel(this);
            }
            hideRequested = false;
            selectionsConfirmed = false;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // Saves the whole list; the restored search text filters it again. Items of kind 2
            // come back with a null item.
            if (adapter.allItems != null && adapter.allItems.size() > 0) {
                outState.putParcelableArrayList("Data", adapter.allItems);
            }

            super.onSaveInstanceState(outState);
        }

        //Initialize the listeners and add the widgets in here
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            recyclerView = view.findViewById(R.id.object_picker_rv_list);

            //Check if No Result View Id and search text view are set
            if (noResultViewId != 0) {
                // 0 means no no-result view. It starts hidden until a filter finds nothing.
                noResultView = view.findViewById(noResultViewId);
                noResultView.setVisibility(View.GONE);
            }

            // -1 means the layout has no search field.
            if (searchViewId != -1) {
                searchEditText = view.findViewById(searchViewId);
                searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit starts a new filter pass, and results are published on the
                        // main thread.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }

            //Set up the recyclerView, and the adapter
            recyclerView.setItemViewCacheSize(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            //Set text to action button
            if (actionButtons != null) {
                for (ActionButton button : actionButtons) {
                    // The id must exist in the dialog layout. A non-TextView still gets the click
                    // listener.
                    View v = getView().findViewById(button.buttonId);
                    if (v instanceof TextView) {
                        if (button.text != null) {
                            ((TextView) v).setText(button.text);
                        }
                    }
                    v.setOnClickListener(clickedView -> dispatchButtonClick(button, clickedView));
                }
            }

            //Set text to TextViews
            if (textFields.size() > 0) {
                for (TextField field : textFields) {
                    // Ids that are missing or not TextViews are skipped.
                    View v = view.findViewById(field.viewId);
                    if (v != null && v instanceof TextView) {
                        ((TextView) v).setText(field.text);
                    }
                }
            }

            //Insert previous searchedText to editText upon dialog recreation with savedBundle
            if (searchEditText != null && searchText != null && searchText.length() > 0) {
                // setText fires the watcher, so the restored query is filtered again.
                searchEditText.setText(searchText);
            }

            //Refresh the ui adapter
            view.post(this::refreshAdapter);

            //Scroll to the specified(focused) item position
            recyclerView.post(this::scrollToFocusedItem);

            //Keep the keyboard hidden when the dialog opens
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        @Override
        public void setFocusedItem(Object focusedItem) {
            if (focusedItem instanceof SelectionItem) {
                this.focusedItem = focusedItem;
            } else {
                this.focusedItem = new SelectionItem(focusedItem);
            }
        }

        @Override
        public void clearSearch() {
            if (searchEditText != null) {
                searchEditText.setText("");
            }
        }

        //Scrolls the list to the focused item
        private void scrollToFocusedItem() {
            if (focusedItem != null) {
                int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (firstVisible >= 0 && lastVisible >= 0) {
                    int index = adapter.indexOf(((SelectionItem) focusedItem).item);
                    // -1 means the item is not in the visible (possibly filtered) list, so nothing
                    // scrolls. For Middle with rows 10 to 19 visible and index 30, the offset is
                    // (19 - 10) / 2 = 4, so row 26 goes to the top and row 30 lands near the
                    // middle.
                    if (index != -1) {
                        //Adjust the scroll location relative to focusedItemPosition variable
                        int scrollTo = index - (focusItemPosition.equals(FocusItemPosition.Middle) ? (lastVisible - firstVisible) / 2 : 0);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollTo, 0);
                    }
                } else {
                    // Before the first layout, visible positions are -1, so this scrolls without
                    // an offset.
                    recyclerView.getLayoutManager().scrollToPosition(adapter.indexOf(((SelectionItem) focusedItem).item));
                }
            }
        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setInitialItems(Object[] items) {
            initialItems = items;
        }

        @Override
        public void setItems(Object[] items) {
            // The query is cleared because the new list is unfiltered. Before onCreate the adapter
            // does not exist, so the array is kept for loadItems.
            searchText = "";
            if (adapter != null) {
                adapter.loadItems(items);
            } else {
                this.items = items;
            }
        }

        //Set the callback to the parent
        @Override
        public void setObjectPickerParent(@NotNull ObjectPickerParent parent) {
            this.parent = parent;
        }

        @Override
        public void setParcelableTag(Parcelable tag) {
            this.parcelableTag = tag;
        }

        //Show the dialog fragment to the screen
        @Override
        public void showDialog() {
            // Prevents a second show while one is pending or displayed. onDismiss resets the flag.
            if (showRequested) {
                return;
            }
            showRequested = true;
            show(fragmentManager, getDialogTag());
        }

        //Display the fragment regardless of the onSaveInstanceState
        @Override
        public void showDialogCommitLoss() {
            if (showRequested) {
                return;
            }
            showRequested = true;
            showAllowingStateLoss(fragmentManager, this, getDialogTag());
        }

        private void dispatchButtonClick(ActionButton button, View v) {
            if (parent != null) {
                parent.onButtonClicked(button.tag, this);
            }
        }

        //Adapter class for the list
        class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ItemViewHolder> implements Filterable
        {
            /**
             * allItems is what the filter searches, unfilteredItems is shown for an empty query,
             * and visibleItems is what the list displays. selectedItems is in click order and may
             * hold rows that are filtered out.
             */
            ArrayList<SelectionItem> visibleItems = new ArrayList<>();
            volatile ArrayList<SelectionItem> allItems = new ArrayList<>();
            ArrayList<SelectionItem> unfilteredItems = new ArrayList<>();
            ArrayList<SelectionItem> selectedItems = new ArrayList<>();

            /**
             * selectAllSeen becomes true only once a select-all row has been bound. Until then,
             * clicks on ordinary rows do not update it.
             */
            boolean selectAllSeen = false;
            boolean selectAllChecked = false;

            /**
             * Counts selected rows, the select-all row included.
             */
            int selectedCount = 0;
            LayoutInflater inflater;
            ItemFilter itemFilter;

            SelectionAdapter(Context ctx) {
                inflater = LayoutInflater.from(ctx);
            }

            //Method to set the selection state of items
            private void onItemClicked(SelectionItem item, int position, View v) {
                // The toggle comes first, so every branch below sees the new state.
                item.selected = !item.selected;
                if (multiSelect) {
                    if (item.isSelected()) {
                        selectedCount++;
                        // position was captured at bind time. notifyDataSetChanged below rebinds,
                        // so it stays in step with visibleItems.
                        selectedItems.add(visibleItems.get(position));
                    } else {
                        selectedCount--;
                        selectedItems.remove(visibleItems.get(position));
                    }

                    // Applies the select-all row's new state to every visible row. The contains()
                    // checks keep the count and list free of duplicates, the select-all row
                    // included.
                    if (item.isSelectAll()) {
                        selectAllChecked = item.isSelected();
                        for (SelectionItem i : visibleItems) {
                            i.selected = item.selected;
                            if (i.isSelected()) {
                                if (!selectedItems.contains(i)) {
                                    selectedItems.add(i);
                                    selectedCount++;
                                }
                            } else {
                                if (selectedItems.contains(i)) {
                                    selectedCount--;
                                }
                                selectedItems.remove(i);
                            }
                        }
                    } else {
                        // With 5 visible rows, one of them select-all, the count reaches 4 = 5 - 1
                        // when the last ordinary row is checked, so select-all is checked as well.
                        if (item.selected && selectAllSeen && !selectAllChecked) {
                            if (selectedCount == visibleItems.size() - 1) {
                                for (SelectionItem i : visibleItems) {
                                    if (i.isSelectAll()) {
                                        i.selected = true;
                                        selectedItems.add(i);
                                        selectedCount++;
                                        break;
                                    }
                                }
                            }
                        }
                        // Unchecking any ordinary row also unchecks a checked select-all row.
                        if (!item.selected && selectAllSeen && selectAllChecked) {
                            for (SelectionItem i : visibleItems) {
                                if (i.isSelectAll()) {
                                    selectedCount--;
                                    i.selected = false;
                                    selectedItems.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // Without closeOnClick, a click confirms at once and dismisses. With it, the
                    // click only moves the mark to the new row, and getSelections() must be called
                    // to confirm.
                    if(!closeOnClick) {
                        selectedItems.clear();
                        selectedItems.add(item);
                        getSelections();
                    }else {
                        if(!selectedItems.isEmpty()) {
                            int index = visibleItems.indexOf(selectedItems.get(0));
                            if(index > -1 && visibleItems.get(index) != null) {
                                visibleItems.get(index).selected = false;
                            }
                        }
                        selectedItems.clear();
                        selectedItems.add((item));
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public ItemFilter getFilter() {
                // One Filter for all edits, so a newer query replaces a pending one.
                if (itemFilter == null) {
                    itemFilter = new ItemFilter();
                }
                return itemFilter;
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                SelectionItem item = visibleItems.get(position);
                if (parent != null) {
                    // The host may restyle the row here. The selection state and filter marks
                    // below are applied after this call.
                    parent.onViewCreate(holder.itemView, item, ObjectPickerFragment.this);
                }
                if (searchText != null && searchText.length() > 0 && parent != null) {
                    //Find and modify the view, indicating the filtered part of the value
                    parent.onFilter(holder.itemView, item, searchText, ObjectPickerFragment.this);
                }
                // Selected state is passed to direct children only, not to deeper descendants.
                holder.itemView.setSelected(item.selected);
                if (item.isSelectAll()) {
                    selectAllSeen = true;
                    selectAllChecked = item.selected;
                }
                if (holder.itemView instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); ++i) {
                        ((ViewGroup) holder.itemView).getChildAt(i).setSelected(item.selected);
                    }
                }
                // The lambda keeps this bind's item and position. The next rebind replaces it.
                holder.itemView.setOnClickListener(v -> onItemClicked(item, position, v));
            }

            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View v = inflater.inflate(itemLayoutRes, viewGroup, false);
                return new ItemViewHolder(v);
            }

            @Override
            public int getItemCount() {
                return visibleItems.size();
            }

            void restoreItems(ArrayList<SelectionItem> savedItems) {
                // The restored list becomes the visible list, the filter source and the unfiltered
                // list. The count and selectedItems are rebuilt from the saved flags.
                visibleItems = savedItems;
                allItems.clear();
                allItems.addAll(savedItems);
                unfilteredItems.clear();
                unfilteredItems.addAll(savedItems);
                for (SelectionItem item : savedItems) {
                    if (item.selected) {
                        selectedCount++;
                        selectedItems.add(item);
                    }
                }
                notifyDataSetChanged();
            }

            /**
             * A null array keeps the current list.
             */
            void loadItems(Object[] selectableObjects) {
                if (selectableObjects == null) {
                    return;
                }
                items = selectableObjects;
                unfilteredItems.clear();
                // A new list, so a filter pass still iterating the old one is not disturbed.
                ArrayList<SelectionItem> newAllItems = new ArrayList<>();
                visibleItems.clear();
                selectedItems.clear();
                selectedCount = 0;
                ArrayList<Object> initialItemList = new ArrayList<>();
                if (initialItems != null) {
                    initialItemList.addAll(Arrays.asList(initialItems));
                }
                for (Object item : selectableObjects) {
                    SelectionItem selectionItem = new SelectionItem(item);
                    // The assignment is deliberate. It stores whether the item is among the
                    // initial items (by equals()) and tests that result.
                    if (selectionItem.selected = initialItemList.contains(item)) {
                        selectedItems.add(selectionItem);
                        selectedCount++;
                    }
                    visibleItems.add(selectionItem);
                    newAllItems.add(selectionItem);
                    unfilteredItems.add(selectionItem);
                }
                allItems = newAllItems;
                notifyDataSetChanged();
            }

            class ItemViewHolder extends RecyclerView.ViewHolder {
                ItemViewHolder(View itemView) {
                    super(itemView);
                }
            }

            class ItemFilter extends Filter {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Runs on the Filter worker thread, so selectOnFilter is called off the main
                    // thread. Without a parent, as when a recreated dialog lost the one given to
                    // setObjectPickerParent, nothing ranks the rows, so every row stays.
                    if (constraint.length() > 0 && parent != null) {
                        ArrayList<SelectionItem> filteredItems = new ArrayList<>();

                        for (SelectionItem item : allItems) {
                            int rank = parent.selectOnFilter(constraint.toString(), item, ObjectPickerFragment.this);
                            // Only a positive rank keeps an item. contains() uses SelectionItem
                            // identity, which blocks the same row being added twice.
                            if (rank > 0 && !filteredItems.contains(item)) {
                                item.rank = rank;
                                filteredItems.add(item);
                            }
                        }
                        results.values = filteredItems;
                    } else {
                        // An empty query, or one without a parent, gives every row the same
                        // rank, so the stable sort keeps the original order.
                        for (SelectionItem item : allItems) {
                            item.rank = -1000;
                        }
                        results.values = unfilteredItems;
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread, which is why the list and searchText change only
                    // here.
                    ArrayList<SelectionItem> resultItems = (ArrayList<SelectionItem>) results.values;
                    searchText = constraint.toString();
                    visibleItems.clear();
                    visibleItems.addAll(resultItems);
                    // Ascending order, so ranks 3, 1, 2 display as 1, 2, 3, and the lowest rank is
                    // shown first.
                    Collections.sort(visibleItems, (o1, o2) -> compareByRank(o1, o2));

                    //Show/Hide the noResultView
                    if (noResultViewId != 0 && getView() != null) {
                        // Skipped when the view is gone, because noResultView belongs to that
                        // view.
                        if (visibleItems.size() == 0) {
                            noResultView.setVisibility(View.VISIBLE);
                        } else {
                            noResultView.setVisibility(View.GONE);
                        }
                    }
                    notifyDataSetChanged();

                }

                private int compareByRank(SelectionItem i1, SelectionItem i2) {
                    return Integer.compare(i1.rank, i2.rank);
                }
            }

            /**
             * Returns the position in the visible list, matched by equals() on the wrapped object,
             * or -1 when the object is filtered out or absent.
             */
            public int indexOf(Object selectable) {
                for (SelectionItem item : visibleItems) {
                    if (item.item.equals(selectable)) {
                        return visibleItems.indexOf(item);
                    }
                }
                return -1;
            }
        }
    }

    //Interface to display the dialog box and set the tools in it
    public interface ObjectPickerDialog {
        void showDialog();

        void showDialogCommitLoss();

        void hideDialog();

        void setItems(Object[] selectableObjects);

        void clearSearch();

        void setFocusedItem(Object item);

        String getDialogTag();

        /**
         * Confirms the current selections, passes them to onSelectionCompleted and dismisses. It
         * returns nothing.
         */
        void getSelections();

        void setObjectPickerParent(@NotNull ObjectPickerParent objectPickerParent);

        void setInitialItems(Object[] items);

        Object[] getInitialItems();

        void setParcelableTag(Parcelable parcelableTag);

        Parcelable getParcelableTag();
    }


}
