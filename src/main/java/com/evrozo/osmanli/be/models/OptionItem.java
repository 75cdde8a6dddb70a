/*
 * Carries one public String field, SEMBOL, with no behavior or validation.
 */
package com.evrozo.osmanli.be.models;

public class OptionItem {
    public String SEMBOL;
}
