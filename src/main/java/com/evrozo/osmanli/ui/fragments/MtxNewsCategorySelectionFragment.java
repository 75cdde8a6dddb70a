/*
 * A dialog pinned to the bottom of the screen lets the user pick one news category. newInstance
 * stores the category list and starting index in static fields, so every instance shares them.
 * selectionStates is rebuilt from those fields in onCreate and after each tap, and the adapter
 * colors each row from it. OK passes the current index to the callback, if one is set, and
 * dismisses the dialog. The dialog is not cancelable, and onResume sets its height to 60% of the
 * display width.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.listener.MtxNewsCategorySelectedListener;

import java.util.ArrayList;

public class MtxNewsCategorySelectionFragment extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * categories and selectedIndex are static and kept outside the arguments bundle. Each
     * newInstance call overwrites them for all instances.
     */
    private static ArrayList<String> categories;
    private static int selectedIndex;

    // Adapters
    private CategoriesAdapter categoriesAdapter;

    /**
     * Parallel to categories: getView reads it by row position, so it must be rebuilt whenever
     * categories or selectedIndex change.
     */
    private final ArrayList<Boolean> selectionStates = new ArrayList<>();

    private MtxNewsCategorySelectedListener callback;



    /**
     * One flag per category, true only at selectedIndex. An out-of-range index leaves every flag
     * false. Leaves no flags when categories is null.
     */
    private void updateSelectionStates() {
        selectionStates.clear();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            selectionStates.add(i == selectedIndex);
        }
    }

    /**
     * The caller must call setCallback afterwards to receive the chosen index.
     */
    public static MtxNewsCategorySelectionFragment newInstance(ArrayList<String> aCats, int anIndex) {
        MtxNewsCategorySelectionFragment instance;
        instance = new MtxNewsCategorySelectionFragment();
        categories = aCats;
        selectedIndex = anIndex;
        return instance;
    }

    public MtxNewsCategorySelectedListener getCallback() {
        return this.callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, as in a dialog the system restored, OK only closes the dialog,
        // which setCancelable(false) leaves as the only way out.
        if (this.callback != null) {
            callback.OnCategorySelected(selectedIndex);
        }
        getDialog().dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSelectionStates();
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        // No-title is requested before the layout is inflated, because a window feature must be
        // set before content is added.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = aInflater.inflate(R.layout.fragment_mtx_news_category, aContainer);
        ListView categoryList = view.findViewById(R.id.lvSelectCategory);
        Button okButton = view.findViewById(R.id.btnSelectCategoryOk);
        TextView titleLabel = view.findViewById(R.id.tv_news_category_title);
        okButton.setOnClickListener(this);

        // The title and OK colors follow the login state: blue when logged in, green otherwise.
        okButton.setTextColor(ContextCompat.getColor(getContext(), AccountManager.getInstance().isLoggedIn() ? R.color.style_bg_blue : R.color.style_bg_green));
        titleLabel.setTextColor(ContextCompat.getColor(getContext(), AccountManager.getInstance().isLoggedIn() ? R.color.style_bg_blue : R.color.style_bg_green));
        categoriesAdapter = new CategoriesAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1);
        categoryList.setAdapter(categoriesAdapter);
        categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        categoryList.setOnItemClickListener(this);
        categoriesAdapter.setData(categories);
        categoriesAdapter.notifyDataSetChanged();
        // With the dialog not cancelable, back presses and outside taps do not close it; only OK
        // in onClick dismisses it.
        setCancelable(false);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping row 2 of 4 sets the flags to false, false, true, false, and the redraw
        // highlights only row 2. The callback is not told until OK is pressed.
        selectedIndex = position;
        updateSelectionStates();
        categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // The height is derived from the display width: a 1080-pixel-wide display gives 648
        // pixels, and the dialog fills the full width along the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int windowWidth = size.x;
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, (int) (windowWidth * 0.6));
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        super.onResume();
    }

    public void setCallback(MtxNewsCategorySelectedListener selectedListener) {
        this.callback = selectedListener;
    }

    // region categories adapter

    public class CategoriesAdapter extends ArrayAdapter<String> {
        /**
         * Replaced by setData with the shared static list; a null list gives a count of 0.
         */
        private ArrayList<String> items = new ArrayList<>();

        public CategoriesAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        @Override
        public int getCount() {
            // getCount and getItem read items instead of ArrayAdapter's own storage, which this
            // constructor leaves empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every call, and convertView is ignored.
            LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.info_text_row, null);
            TextView titleTextView = view.findViewById(R.id.txtNewsInfo);
            titleTextView.setText(getItem(position));

            // The selected row gets the warrantCalDetayChart background and all others get
            // lineColor. selectionStates must have at least as many entries as items.
            if (selectionStates.get(position)) {
                titleTextView.setBackgroundResource(R.color.warrantCalDetayChart);
            } else {
                titleTextView.setBackgroundResource(R.color.lineColor);
            }

            return view;
        }


        public void setData(ArrayList<String> categories) {
            this.items = categories;
            this.notifyDataSetChanged();
        }
    }
}
