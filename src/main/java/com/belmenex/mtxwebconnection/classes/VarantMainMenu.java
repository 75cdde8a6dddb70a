/*
 * Holds an id, a name and a nested array of VarantSubMenu items.
 */
package com.belmenex.mtxwebconnection.classes;

public class VarantMainMenu {
    public String id;
    public String name;
    public VarantSubMenu[] sub_menu;
}
