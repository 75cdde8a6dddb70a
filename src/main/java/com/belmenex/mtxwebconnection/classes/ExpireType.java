/*
 * Plain holder of a key, a service value, two titles and a visibility flag; same shape as
 * PriceType.
 */
package com.belmenex.mtxwebconnection.classes;

public class ExpireType {
    public String key;
    public String serviceValue;
    public String titleTR;
    public String titleEN;
    public boolean visible;

}
