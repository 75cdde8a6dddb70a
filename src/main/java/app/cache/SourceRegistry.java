/*
 * Stores provider configs by instrument in one of two lazily created maps, picked by the
 * summarized flag. find reads only the summarized map and returns null until something is
 * registered there.
 */
package app.cache;

import app.pelrefen.dto.ProviderConfigDto;
import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.pelrefen.dto.extra.ExtraConfigDto;

import java.util.HashMap;
import java.util.Map;

public class SourceRegistry {

	public Map<String, AnalysesConfigDto> primary;
	public Map<String, ExtraConfigDto> secondary;

	public void register(ProviderConfigDto config, String instrument, boolean summarized) {

		if (config == null || instrument == null)
			return;

		if (summarized) {
			if (primary == null)
				primary = new HashMap<String, AnalysesConfigDto>();
			// The cast throws ClassCastException if a summarized config is not an
			// AnalysesConfigDto.
			primary.put(instrument, (AnalysesConfigDto) config);
		} else {
			if (secondary == null)
				secondary = new HashMap<String, ExtraConfigDto>();
			secondary.put(instrument, (ExtraConfigDto) config);
		}
	}

	public AnalysesConfigDto find(String instrument) {
		return primary == null ? null : primary.get(instrument);
	}

}
