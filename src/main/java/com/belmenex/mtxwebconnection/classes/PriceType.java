/*
 * Same fields as ExpireType: key, service value, two titles and a visibility flag.
 */
package com.belmenex.mtxwebconnection.classes;

public class PriceType {
    public String key;
    public String serviceValue;
    public String titleTR;
    public String titleEN;
    public boolean visible;

}
