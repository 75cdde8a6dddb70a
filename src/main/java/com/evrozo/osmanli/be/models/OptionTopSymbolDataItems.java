/*
 * Pairs an array of OptionItem entries, held in responseList, with the inherited BaseResponseError
 * state.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class OptionTopSymbolDataItems extends BaseResponseError {
    public OptionItem[] responseList;
}
