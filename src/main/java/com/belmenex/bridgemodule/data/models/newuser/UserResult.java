package com.belmenex.bridgemodule.data.models.newuser;

import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Reply of the USERNEW (new user) request; the status fields come from BaseResponse.
 */
public class UserResult extends BaseResponse {
}
