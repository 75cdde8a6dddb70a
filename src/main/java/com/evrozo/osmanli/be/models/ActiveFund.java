/*
 * Response envelope that pairs a numeric id with an ActiveFundsItems payload.
 */
package com.evrozo.osmanli.be.models;

public class ActiveFund {

    public int id;
    public ActiveFundsItems result;
}
