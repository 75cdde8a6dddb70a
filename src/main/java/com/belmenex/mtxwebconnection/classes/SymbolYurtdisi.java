/*
 * Has exactly the same fields and types as Currency, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class SymbolYurtdisi {
    public String ACIKLAMA;
    public double ALIS;
    public double SATIS;
    public double KAPANIS;
    public double GUNLUKYUZDE;
    public String SEMBOL;
    public String TARIH;

}
