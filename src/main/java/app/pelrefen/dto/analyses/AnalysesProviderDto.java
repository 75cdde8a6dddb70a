/*
 * Analyses provider built from a name, whose partners are partner analyses entries.
 */
package app.pelrefen.dto.analyses;

import app.pelrefen.dto.ProviderDto;

public class AnalysesProviderDto extends ProviderDto<PartnerAnalysesDto> {

    public AnalysesProviderDto(String name) {
        // Chains with null for the other two arguments.
        this(name, null, null);
    }

    public AnalysesProviderDto(String name, String trialId, String featureType) {
        super(name);
    }
}
