/*
 * Carries a numeric id and a BesFundDefinitionResult in public fields.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.BesFundDefinitionResult;

public class BesFundDefinitionModel {
    public int id;
    public BesFundDefinitionResult result;
}
