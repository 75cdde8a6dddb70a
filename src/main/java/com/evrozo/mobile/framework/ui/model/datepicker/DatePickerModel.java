package com.evrozo.mobile.framework.ui.model.datepicker;

import java.util.Calendar;

public class DatePickerModel{
	
	private Calendar maxDate;
	private Calendar minDate;
	private Calendar selectedDate;
	private DatePickerListener datePickerListener;
	
	public DatePickerListener getDatePickerListener() {
		return datePickerListener;
	}	
	/**
	 * @return the maxDate
	 */
	public Calendar getMaxDate() {
		return maxDate;
	}
	/**
	 * @return the minDate
	 */
	public Calendar getMinDate() {
		return minDate;
	}
	/**
	 * @return the selectedDate
	 */
	public Calendar getSelectedDate() {
		return selectedDate;
	}
	public void setDatePickerListener(DatePickerListener datePickerListener) {
		this.datePickerListener = datePickerListener;
	}
	/**
	 * @param maxDate the maxDate to set
	 */
	public void setMaxDate(Calendar maxDate) {
		this.maxDate = maxDate;
	}
	/**
	 * @param minDate the minDate to set
	 */
	public void setMinDate(Calendar minDate) {
		this.minDate = minDate;
	}
	/**
	 * @param selectedDate the selectedDate to set
	 */
	public void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
	}
	
}
