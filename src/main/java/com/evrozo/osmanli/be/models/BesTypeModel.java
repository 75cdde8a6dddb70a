/*
 * Response envelope that pairs a numeric id with a BesTypeResult payload.
 */
package com.evrozo.osmanli.be.models;

public class BesTypeModel {

    public int id;
    public BesTypeResult result;
}
