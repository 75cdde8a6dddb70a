/*
 * Groups one founder string with an array of BesName entries held in the field managertems.
 */
package com.evrozo.osmanli.be.models;

public class BesManagerItem {

    public String founder;
    public BesName[] managertems;
}
