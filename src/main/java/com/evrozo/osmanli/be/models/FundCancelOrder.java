/*
 * Empty subclass of BaseResponseError that gives the cancel-order response its own type.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class FundCancelOrder extends BaseResponseError {
}
