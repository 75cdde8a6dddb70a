/*
 * Holds six public String fields with no behavior, so any numeric or date content stays unparsed
 * text.
 */
package com.evrozo.osmanli.be.models;

public class IseExtre {
    public String tarih;
    public String alacak;
    public String  bakiye;
    public String menkul;
    public String borc;
    public String aciklama;
}
