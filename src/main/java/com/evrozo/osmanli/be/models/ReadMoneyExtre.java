/*
 * Holds four public String fields with no behavior; every value stays unparsed text.
 */
package com.evrozo.osmanli.be.models;

public class ReadMoneyExtre {
    public String tarih;
    public String alacak;
    public String aciklama;
    public String borc;
}
