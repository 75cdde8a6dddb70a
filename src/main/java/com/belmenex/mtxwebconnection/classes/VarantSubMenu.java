/*
 * Plain data holder of four string fields, its ids kept as strings.
 */
package com.belmenex.mtxwebconnection.classes;

public class VarantSubMenu {
    public String id;
    public String name;
    public String categoryID;
    public String corporationID;

}
