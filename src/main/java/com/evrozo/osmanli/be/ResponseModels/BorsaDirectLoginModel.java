/*
 * Carries a single public result field of type BorsaDirectUserLogin.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.BorsaDirectUserLogin;

public class BorsaDirectLoginModel {
    public BorsaDirectUserLogin result;
}
