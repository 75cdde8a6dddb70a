/*
 * Plain data holder of three int fields, one string and four double fields, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class MonthlyDepositInterest {
    public int SAYFAKODU;
    public int SAYFANO;
    public int SATIR;
    public String C1;
    public double C2;
    public double C3;
    public double C4;
    public double C5;


}
