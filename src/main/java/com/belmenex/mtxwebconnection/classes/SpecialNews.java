/*
 * Groups a symbol string with an array of SymbolNews entries held in root.
 */
package com.belmenex.mtxwebconnection.classes;

public class SpecialNews {
    public String symbol;
    public  SymbolNews[] root;
}
