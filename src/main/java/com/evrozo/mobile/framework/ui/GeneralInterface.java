/*
 * UI operations a host offers: an alert, showing and hiding a loading indicator, single and
 * multiple selection, and a date picker. Each is shown from a model object that describes its
 * content.
 */
package com.evrozo.mobile.framework.ui;

import com.evrozo.mobile.framework.ui.model.alert.AlertModel;
import com.evrozo.mobile.framework.ui.model.datepicker.DatePickerModel;
import com.evrozo.mobile.framework.ui.model.progress.ProgressModel;
import com.evrozo.mobile.framework.ui.model.selection.MultiSelectionModel;
import com.evrozo.mobile.framework.ui.model.selection.SelectionModel;

public interface GeneralInterface {
	void showAlert(AlertModel model);

	void showLoadingView(ProgressModel model);

	void hideLoadingView();

	void showMultiSelectionView(MultiSelectionModel model);

	void showSelectionView(SelectionModel model);

	void showDatePicker(DatePickerModel model);
}
