/*
 * A dialog fragment that shows a DatePickerDialog and forwards the chosen date to a listener
 * supplied by a factory method. The starting date comes from the arguments if present, otherwise
 * from today. A colour name in the arguments picks the dialog theme. The listener is held in a
 * field rather than in the arguments, so a fragment recreated by the system has no listener, and
 * the field is also cleared on detach.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evrozo.osmanli.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnDateSetListener dateSetListener;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (dateSetListener != null) {
            // If the listener is null, because of recreation or detach, the chosen date is
            // silently dropped.
            dateSetListener.onDateSet(view, year, month, dayOfMonth);
        }
    }

    private void setDateSetListener(OnDateSetListener listener) {
        dateSetListener = listener;
    }

    @Override
    public void onDetach() {
        dateSetListener = null;
        super.onDetach();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String colorName = null;

        // Without arguments the dialog opens on today's date. With arguments, all three values
        // come from the bundle, and a missing key reads as 0. The month is zero-based, as in
        // Calendar.MONTH and DatePickerDialog.
        Bundle bundle = getArguments();
        if (bundle != null) {
            day = bundle.getInt("key_day_value");
            month = bundle.getInt("key_month_value");
            year = bundle.getInt("key_year_value");
            colorName = bundle.getString("color_name");
        }

        // The call is made on the resource string, so a null colorName is safe here. Null or
        // unrecognised names fall through to the green theme.
        if(getString(R.string.color_blue).equals(colorName)) {
            return new DatePickerDialog(getActivity(), R.style.DialogThemeBlue, this, year, month, day);
        } else if(getString(R.string.color_lavender).equals(colorName)) {
            return new DatePickerDialog(getActivity(), R.style.DialogThemeLavender, this, year, month, day);
        }

        return new DatePickerDialog(getActivity(), R.style.DialogThemeGreen, this, year, month, day);
    }

    public static DatePickerFragment newInstance(int yearValue, int monthValue, int dayValue, OnDateSetListener onDateSetListener, String colorName) {
        final Bundle b = new Bundle();
        b.putInt("key_year_value", yearValue);
        b.putInt("key_month_value", monthValue);
        b.putInt("key_day_value", dayValue);
        b.putString("color_name", colorName);

        final DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(b);
        fragment.setDateSetListener(onDateSetListener);
        return fragment;
    }

    /**
     * Sets no arguments, so the dialog opens on today's date with the green theme.
     */
    public static DatePickerFragment newInstance(OnDateSetListener onDateSetListener) {
        final DatePickerFragment fragment = new DatePickerFragment();
        fragment.setDateSetListener(onDateSetListener);
        return fragment;
    }

    public interface OnDateSetListener{
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }
}
