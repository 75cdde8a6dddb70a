/*
 * Immutable partner entry holding a code and two optional strings, all fixed at construction.
 */
package app.pelrefen.dto.analyses;

import app.pelrefen.dto.PartnerDto;

public class PartnerAnalysesDto extends PartnerDto {

    public final String code;
    public final String trialId;
    public final String featureType;

    public PartnerAnalysesDto(String code) {
        // The short form leaves trialId and featureType null, which toString prints as the text
        // null.
        this(code, null, null);
    }

    public PartnerAnalysesDto(String code, String trialId, String featureType) {
        this.code = code;
        this.trialId = trialId;
        this.featureType = featureType;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "PartnerAnalysesDto{" + "code='" + code + '\'' + ", trialId='" + trialId + '\'' + ", featureType='" + featureType + '\'' + '}';
    }
}
