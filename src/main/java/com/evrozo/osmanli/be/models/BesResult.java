/*
 * Result carrying its own errFlag and isException booleans and an array of BesManagerItem groups,
 * without extending BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

public class BesResult {

    public boolean errFlag;
    public boolean isException;
    public BesManagerItem[] items;
}
