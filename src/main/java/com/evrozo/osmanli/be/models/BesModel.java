/*
 * Response envelope that pairs a numeric id with a BesResult payload.
 */
package com.evrozo.osmanli.be.models;

public class BesModel {

    public int id;
    public BesResult result;
}
