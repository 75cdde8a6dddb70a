package com.belmenex.bridgemodule.data.models.login.account;

import java.io.Serializable;

/**
 * Gson model of the IBAN object of an extended account id.
 */
public class IBAN implements Serializable {
}
