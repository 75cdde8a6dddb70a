/*
 * Shows a bottom-anchored list of currencies in a dialog and reports which row was tapped, then
 * closes. newInstance puts the list, two side flags and a theme color name in static fields, which
 * onCreateView reads. The adapter shows each Currency's description. A row tap sends both flags
 * and the position to the listener, which is either set through setSelectedListView or taken from
 * the parent fragment. onResume sizes and places the window each time the dialog resumes.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.Currency;
import com.evrozo.osmanli.listener.MtxCurrencyConverterSelectedListener;

import java.util.ArrayList;

public class CurrencyConverterDialogFragment extends DialogFragment {
    /**
     * Shared by every instance. The adapter and the row-click handler read the list. When it is
     * null or empty, a row tap neither reports nor dismisses.
     */
    public static ArrayList<Currency> arrayList;
    public static boolean firtIndexTurkLirasi;
    public static boolean secondIndexDolar;
    private static String colorName;
    /**
     * Held per instance, not statically, so a dialog rebuilt by the system starts without it until
     * the parent-fragment fallback fills it.
     */
    private MtxCurrencyConverterSelectedListener selectedListener;

    /**
     * Arguments go into static fields, not a Bundle, so every instance shares them and the latest
     * newInstance call wins. They last only as long as the process; a null colorName falls back
     * to blue.
     */
    public static CurrencyConverterDialogFragment newInstance(ArrayList<Currency> currencies, boolean fromTurkLiraDialog, boolean fromDollarDialog, String colorTheme) {
        CurrencyConverterDialogFragment calendarFilterFragment = new CurrencyConverterDialogFragment();
        arrayList = currencies;
        firtIndexTurkLirasi = fromTurkLiraDialog;
        secondIndexDolar = fromDollarDialog;
        colorName = colorTheme;
        return calendarFilterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, so it comes before the
        // layout is inflated and returned.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(
                R.layout.fragment_calendar_news_filter, container);

        ListView listView = view.findViewById(R.id.lvSelectFilter);
        Button btnNewsSelected = view.findViewById(R.id.btnSelectFilterOk);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // The title uses the filter string resource, not a currency-specific one.
        tvTitle.setText(getString(R.string.strFilter));
        // OK and Cancel both only dismiss; a pick is reported only by tapping a row.
        btnNewsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        Button btnNewsCancel = view.findViewById(R.id.btnSelectCancel);
        btnNewsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Only an exact match with the green color name gives green. Any other value, including
        // null, falls to blue.
        if (getString(R.string.color_green).equals(colorName)) {
            btnNewsCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            btnNewsSelected.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
        } else {
            btnNewsCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            btnNewsSelected.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
        }


        CurrencyConverterAdapter currencyConverterAdapter = new CurrencyConverterAdapter(getActivity(), arrayList);
        listView.setAdapter(currencyConverterAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The listener is set through setSelectedListView; a recreated dialog takes the
                // fragment that shows it. Without either, a row click only closes the dialog.
                // Both flags go back unchanged so the caller knows which side was picked.
                if (selectedListener == null && getParentFragment() instanceof MtxCurrencyConverterSelectedListener) {
                    selectedListener = (MtxCurrencyConverterSelectedListener) getParentFragment();
                }
                if (arrayList != null && arrayList.size() > 0) {
                    if (selectedListener != null) {
                        selectedListener.onSelectedListPosition(CurrencyConverterDialogFragment.firtIndexTurkLirasi, CurrencyConverterDialogFragment.secondIndexDolar, position);
                    }
                    getDialog().dismiss();
                }
            }
        });
        currencyConverterAdapter.notifyDataSetChanged();
        // Non-cancelable, so a back press or a touch outside leaves it open; only the two buttons
        // or a row tap close it.
        setCancelable(false);
        return view;
    }

    @Override
    public void onResume() {
        // Store access variables for window and blank point
        Window window = getDialog().getWindow();
        if (window != null) {
            Point size = new Point();
            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            // Example: a display 1080 pixels wide gives size.x = 1080 and a window height of
            // (int)(1080 * 0.6) = 648 pixels.
            display.getSize(size);
            // Full width; the height is proportional to the screen width
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (size.x * 0.6));
            // Set the window gravity
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT | Gravity.RIGHT);
            // A transparent window background lets only the inflated layout's own background show
            // at the screen's bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onResume();
    }

    public MtxCurrencyConverterSelectedListener getSelectedListView() {
        return selectedListener;
    }

    public void setSelectedListView(MtxCurrencyConverterSelectedListener selectedListView) {
        this.selectedListener = selectedListView;
    }

    /**
     * Renders the list reference it was given. Rows show only the description, while the click
     * handler works by position.
     */
    public class CurrencyConverterAdapter extends BaseAdapter {
        Activity activity;
        public ArrayList<Currency> list;

        public CurrencyConverterAdapter(Activity activity, ArrayList<Currency> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A dialog restored after the process was killed has no list and shows no rows.
            return this.list == null ? 0 : this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here reads the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            LayoutInflater inflater = activity.getLayoutInflater();
            // A fresh row is inflated and its TextView cached in the tag. A recycled row reuses
            // that cached holder, so findViewById runs once per row view.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_currency_converter, null);
                vh.symbolView = convertView.findViewById(R.id.tvSemboName);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Reads the field list directly; ListView calls this only for positions below
            // getCount, which is 0 when the list is null.
            Currency item = list.get(position);

            vh.symbolView.setText(item.getSymbolDesc());
            return convertView;
        }

        private class ViewHolder {
            TextView symbolView;

            private ViewHolder() {
            }
        }
    }
}
