/*
 * Callback that hands back the date chosen in a date picker.
 */
package com.evrozo.mobile.framework.ui.model.datepicker;

import java.util.Date;

public interface DatePickerListener {

	void onDateSelected(Date date);
	
}
