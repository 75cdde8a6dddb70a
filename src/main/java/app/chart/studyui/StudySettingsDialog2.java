/*
 * Defines an abstract settings dialog for one existing StudyInstance. It sets Cancel and OK
 * buttons and builds either a candlestick-pattern panel or a generic study panel. Applied settings
 * are forwarded to applyStudySettings, tagged with the instance's index. On OK it lets the
 * superclass decide dismissal and then notifies the optional NDChartListener with a selected
 * NDChartStudyObject describing the edited study. Cancel dismisses at once and skips both steps.
 */
package app.chart.studyui;

import app.chart.cache.SeriesRegistry;
import app.chart.model.ChannelFlags;
import app.chart.xml.PlotDataMap;
import app.chart.xml.StudyChartRegistry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPattern;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.views.HoloAlertDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class StudySettingsDialog2 extends StudySettingsDialog {

	public final Map<String,Object> settingValues;
	public final StudyProperty studyProperty;
	public final StudyInstance editor;
	public NDChartListener changeListener;

	public StudySettingsDialog2(Context context, String title, SeriesRegistry dataSources, ApplicationChartDatabase db, StudyInstance editor, ChannelFlags flags, StudyProperty property, Map<String,Object> settingValues, StudySelection selection, StudyChartRegistry database) {
		super(context, title, dataSources, db, flags, false, selection, database);
		this.studyProperty = property;
		this.editor = editor;
		this.settingValues = settingValues;
	}

	@Override
	public final void applySettings(InterestHandle2 settings,HashMap<String, Double> lineRanges, PlotDataMap styles, String sourceCode,Integer benchmark) {
		// Being final, this keeps the id tied to the edited instance; subclasses only implement
		// applyStudySettings.
		applyStudySettings(editor.getIndex(),settings,lineRanges,styles,sourceCode,benchmark);
	}
	
	public abstract void applyStudySettings(int id, InterestHandle2 settings,HashMap<String, Double> lineRanges, PlotDataMap styles, String sourceCode,Integer benchmark);

	@Override
	public void setupButtons() {
		addButton(AlertDialog.BUTTON_NEGATIVE, getDialogContext().getString(R.string.cancel), null);
		addButton(AlertDialog.BUTTON_POSITIVE, getDialogContext().getString(R.string.ok), null);
		setButtonOrder(HoloAlertDialog.ButtonOrder.FIRST_NEGATIVE);
		// Clearing both window flags lets views in the dialog take focus and lets the soft
		// keyboard appear for them.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	public boolean allowsBack() {
		return false;
	}

	@Override
	public boolean canDismissOnClickedButton(DialogInterface dialog, int which) {
		boolean result = true;
		// Cancel returns before the superclass check and the listener call, so an aborted edit
		// sends no notification.
		if (AlertDialog.BUTTON_NEGATIVE == which) {
			return result;
		}
		// The listener below is notified whatever this returns, so it may fire while the dialog
		// stays open.
		result = super.canDismissOnClickedButton(dialog, which);
		if (changeListener != null) {
			// The notification carries the instance's display name, marked selected, with
			// getLabel2 as its description.
			NDChartStudyObject source = new NDChartStudyObject(editor.getDisplayName());
			source.setSelected(true);
			source.setDescription(editor.getLabel2());
			changeListener.onFinishEditingObject(null, source);
		}
		return result;
	}

	@Override
	public void updateOkButton() {
		// With no panel history the negative slot shows Cancel. Once a sub-panel is open, that
		// button becomes Back in the neutral slot, and the superclass update then runs.
		if (panelHistory.size() == 0) {
			replaceButton(AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE, getDialogContext().getString(R.string.cancel), null);
		} else {
			replaceButton(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL, getDialogContext().getString(R.string.back), null);
		}
		super.updateOkButton();
	}

	@Override
	public ViewGroup  createPanel(boolean useDefaults) {
		if (studyProperty instanceof CandleStickPatternProperty) {
			// The cast assumes a CandleStickPatternProperty always comes with a CandleStickPattern
			// source study.
			CandleStickPattern study = (CandleStickPattern)editor.getSource().getStudy();
			return createPatternPanel(study.getSettings().getCandleStickAlgo(), editor.getStudy());
		} else {
			return createStudyPanel(studyProperty, true, editor.getValues(), editor.getStudy(),settingValues, editor.getPlot());
		}
	}

	public void setChangeListener(NDChartListener listener) {
		this.changeListener = listener;
	}
}
