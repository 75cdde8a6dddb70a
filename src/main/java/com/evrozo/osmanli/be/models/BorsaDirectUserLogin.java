/*
 * Login response holding one BorsaDirectUserLoginItem on top of the fields from BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class BorsaDirectUserLogin extends BaseResponseError{

    public BorsaDirectUserLoginItem item;
}
