/*
 * Builds the input widgets for one study parameter from its property's domain. An ObjectSet domain
 * of IndicatorAlgo values gets a label plus a spinner whose entries are the options' localized
 * labels. Any other domain gets a label plus a GradusView bounded by the domain's min, max and
 * increment. The constructor picks the branch, so callers should test hasSpinner or hasGradus
 * before getSelectedOption or getValue, which each dereference only their own widget.
 * optionsByLabel turns the spinner's selected text back into its IndicatorAlgo.
 */
package app.chart.studyui;

import android.content.Context;
import android.widget.TextView;

import app.chart.plot.ChartView;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.Domain;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StudyParameterField {

	public final StudyParameterProperty<?> property;
	public TextView labelView;
	public GradusView gradusView;
	public HoloSpinner spinner;
	public final Context context;
	public HashMap<String, IndicatorAlgo> optionsByLabel;

	public StudyParameterField(Context context, StudyParameterProperty<?> property, Object selectedValue) {
		this.context = context;
		this.property = property;
		this.optionsByLabel = new HashMap<String, IndicatorAlgo>();

		if (property.getDomain() instanceof ObjectSet<?>) {
			// The cast requires the set's values to be an IndicatorAlgo array; any other array
			// type throws ClassCastException here.
			IndicatorAlgo[] allTypes = (IndicatorAlgo[]) ((ObjectSet<?>)property.getDomain()).getValues();
			String selectedName = null;
			for (int i=0; i < allTypes.length; ++i) {
				// Labels are the keys, so two options with the same localized label collapse into
				// one entry, and the later one wins.
				optionsByLabel.put(allTypes[i].getLabel(Locale.getDefault()), allTypes[i]);
				if (allTypes[i].equals(property.getDefaultValue())) {
					selectedName = allTypes[i].getLabel(Locale.getDefault());
				}
			}
			// fall back to the simple moving average when the default is not offered
			if (selectedName == null) {
				// If no option has the code "SMA" either, selectedName stays null and
				// createSpinner falls back to index 0.
				for (int i=0; i < allTypes.length; ++i) {
					if (allTypes[i].getCode().equals("SMA")) {
						selectedName = allTypes[i].getLabel(Locale.getDefault());
					}
				}
			}
			createLabel();
			// The spinner lists the key set in HashMap iteration order, not in the domain's order.
			createSpinner(optionsByLabel.keySet(), selectedName);
		} else {
			createLabel();
			createGradus();
			// A non-null selectedValue must be a Double or an Integer; any other type fails the
			// Integer cast on the else branch.
			if (selectedValue == null) {
				applyPropertyValue();
			} else {
				if (selectedValue instanceof Double) {
					gradusView.setValue(((Double) selectedValue).doubleValue());
				} else {
					gradusView.setValue(((Integer) selectedValue).doubleValue());
				}
			}
		}
	}

	public TextView getLabelView() {
		return labelView;
	}

	private void createLabel() {
		labelView = new TextView(context);
		labelView.setMaxEms(10);
		labelView.setText(property.getLabel(Locale.getDefault()));
		labelView.setTextColor(ChartView.getTheme().getNormalFontColor());
	}

	private void applyPropertyValue() {
		Number value = (Number)property.getDefaultValue();
		if (property.getDomain() instanceof IntegerRange) {
			// For integer ranges the default is truncated first, e.g. a default of 14.7 shows as
			// 14.0.
			gradusView.setValue((double)value.intValue());
		} else {
			gradusView.setValue(value.doubleValue());
		}
		
	}

	public GradusView getGradusView() {
		return gradusView;
	}
	
	public HoloSpinner getSpinner() {
		return spinner;
	}

	public Number getValue() {

		// Valid only on the gradus branch; on the spinner branch gradusView is null.
		double doubleValue = gradusView.getValue();
		Domain<?> domain = property.getDomain();
		if(domain instanceof IntegerRange){
			// The cast truncates toward zero, e.g. a gradus value of 9.8 is returned as 9.
			return (int)doubleValue;
		}
		return doubleValue;
		
	}

	public boolean hasGradus() {
		return gradusView != null;
	}

	private void createGradus() {
		gradusView = new GradusView(context);
		
		if (property.getDomain() instanceof IntegerRange) {
			// IntegerRange bounds are unboxed as Integer, and every other domain is expected to
			// supply Double bounds and step.
			gradusView.setMaxValue(((Integer) property.getDomain().getMax()).intValue());
			gradusView.setMinValue(((Integer) property.getDomain().getMin()).intValue());
			gradusView.setStep(((Integer) property.getDomain().getIncrement()).intValue());
		} else {
			gradusView.setMaxValue(((Double) property.getDomain().getMax()).doubleValue());
			gradusView.setMinValue(((Double) property.getDomain().getMin()).doubleValue());
			gradusView.setStep((Double)property.getDomain().getIncrement());
		}
		gradusView.setEms(3);
	}
	

	private void createSpinner(Set<String> allNames, String selectedName) {

		List<String> options = new ArrayList<String>(allNames);
		int selectedIndex = 0;
		for (int i=0; i < options.size(); ++i) {
			String option = options.get(i);
			// A null or unknown selectedName matches nothing, so the first option stays selected.
			if (option.equals(selectedName)) {
				selectedIndex = i;
			}
		}
		HoloSpinner.SpinnerAlignment alignment = HoloSpinner.SpinnerAlignment.CENTER;
		
		spinner = HoloSpinner.setUpSpinner(context, options, null, spinner, selectedIndex, alignment);
	}

	public boolean hasSpinner() {
		return spinner != null;
	}

	public IndicatorAlgo getSelectedOption() {
		// Returns null if the spinner's text is not a key in optionsByLabel.
		String selectedLabel = (String)spinner.getSelectedItem();
		return optionsByLabel.get(selectedLabel);
	}
	
	/**
	 * Only ever lowers the maximum to below value. For example, with max 50 and value 20 the new
	 * max is 19, and with value 100 it stays 50. A null value changes nothing.
	 */
	public void clampToMax(Integer value) {
		if (value != null) {
			int current = Double.valueOf(gradusView.getMaxValue()).intValue();
			int next = Math.min(current, value.intValue() - 1);
			gradusView.setMaxValue(next);
		}
	}
}
