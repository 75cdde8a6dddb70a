/*
 * Describes one fund category with a numeric id, a main label, a name and a status flag.
 */
package com.evrozo.osmanli.be.models;

public class BesTypeItem {

    public int fundCategoryId;
    public String fundCategoryMain;
    public String fundCategoryName;
    public boolean fundCategoryStatus;
}
