/*
 * Plain data holder of five string fields and two int fields, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class SymbolNews {
    public String baslik;
    public String icerik;
    public int id;
    public int haberno;
    public String tip;
    public String tarih;
    public String kaynak;
}
