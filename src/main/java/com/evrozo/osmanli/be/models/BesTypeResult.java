/*
 * Result payload that holds an array of BesTypeItem categories and declares no error fields.
 */
package com.evrozo.osmanli.be.models;

public class BesTypeResult {

    public BesTypeItem[] items;
}
