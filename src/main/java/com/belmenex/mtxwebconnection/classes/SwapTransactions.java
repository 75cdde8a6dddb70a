/*
 * Holds two strings, Tarih1 and Tarih2, and an array of SwapTransactionsItem records.
 */
package com.belmenex.mtxwebconnection.classes;

public class SwapTransactions {
    public String Tarih1;
    public String Tarih2;
    public SwapTransactionsItem[] Kayitlar;
}
