/*
 * Plain data holder of four double fields and three string fields, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class Currency {
    public String ACIKLAMA;
    public double ALIS;
    public double SATIS;
    public double KAPANIS;
    public double GUNLUKYUZDE;
    public String SEMBOL;
    public String TARIH;


}
