package com.belmenex.bridgemodule.data.models.namelist;

import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Reply of the x2 (symbol name list) request; the status fields come from BaseResponse.
 */
public class MtxSymbolNameList extends BaseResponse {
}
