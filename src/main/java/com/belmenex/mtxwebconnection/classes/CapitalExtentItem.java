/*
 * Plain data holder of five string fields, with no behaviour or validation.
 */
package com.belmenex.mtxwebconnection.classes;

public class CapitalExtentItem {

    public String tarih;
    public String bedelli;
    public String bedelsiz;
    public String temettu;
    public String oran;

}
