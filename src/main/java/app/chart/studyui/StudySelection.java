/*
 * Holds selection state shared across the study settings UI: a set of enabled output ids,
 * StudyInstance lists grouped by id, a color scheme, an output index, and auto-apply and reversed
 * flags. outputsById is a LinkedHashMap, so ids iterate in the order they were first added. The
 * getters hand out the live collections, so changes made through them affect every holder of this
 * object.
 */
package app.chart.studyui;

import app.chart.data.ChartData2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class StudySelection {
	public int outputIndex;
	/**
	 * Only read by getPreferredId here; it stays null unless assigned through the public field.
	 */
	public Integer preferredId;
	public final Set<Integer> enabledOutputs;
	public final LinkedHashMap<Integer,List<StudyInstance>> outputsById;
	public ChartData2 colorScheme;
	public boolean autoApply;
	public boolean reversed;

	public StudySelection(boolean reversed) {
		this.enabledOutputs = new HashSet<Integer>();
		this.outputsById = new LinkedHashMap<Integer,List<StudyInstance>>();
		// New selections start with auto-apply on.
		this.autoApply = true;
		this.reversed = reversed; 
	}


	/**
	 * Merges into the existing set; ids already present are ignored.
	 */
	public void addEnabledOutputs(Set<Integer> outputs) {
		enabledOutputs.addAll(outputs);
	}

	public boolean isAutoApply() {
		return autoApply;
	}

	public boolean isOutputEnabled(int channelId) {
		return enabledOutputs.contains(channelId);
	}

	public Set<Integer> getEnabledOutputs() {
		return enabledOutputs;
	}

	/**
	 * The list for an id is created on first use, and the same instance can be appended more than
	 * once.
	 */
	public void addOutput(int id, StudyInstance output) {
		List<StudyInstance> list = outputsById.get(id);
		if (list == null) {
			list = new ArrayList<StudyInstance>();
			outputsById.put(id, list);
		}
		list.add(output);
	}

	public LinkedHashMap<Integer,List<StudyInstance>> getOutputsById() {
		return outputsById;
	}

	/**
	 * Ties keep the earliest added instance. For example, indices [3, 1, 1] return the first
	 * instance with index 1. An unknown id or an empty list gives null.
	 */
	public StudyInstance getBestOutput(int id) {
		List<StudyInstance> studies = outputsById.get(id);
		if (studies != null) {
			if (studies.size() > 0) {
				// pick lowest numbered
				StudyInstance best = studies.get(0);
				for (int i=1; i < studies.size(); ++i) {
					StudyInstance next = studies.get(i);
					if (next.getIndex() < best.getIndex()) {
						best = next;
					}
				}
				return best;
			}
		}
		return null;
	}

	public void setAutoApply(boolean autoApply) {
		this.autoApply = autoApply;
	}

	public void setOutputIndex(int index) {
		this.outputIndex = index;
	}

	public Integer getPreferredId() {
		return preferredId;
	}

	public boolean isReversed() {
		return reversed;
	}

	public int getOutputIndex() {
		return outputIndex;
	}

	public ChartData2 getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ChartData2 colorScheme) {
		this.colorScheme = colorScheme;
	}

}
