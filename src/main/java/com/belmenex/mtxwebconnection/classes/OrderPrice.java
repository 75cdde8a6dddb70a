/*
 * Plain data holder of six double fields, one boolean and one string, with no behaviour or range
 * checks.
 */
package com.belmenex.mtxwebconnection.classes;

public class OrderPrice {
    public double TAVAN;
    public double TABAN;
    public double FIYATADIMI;
    public double SATIS;
    public double ALIS;
    public double KAPANIS;
    public boolean BRUTTAKAS;
    public String SEMBOL;
}
