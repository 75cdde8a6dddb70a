/*
 * Currency response reusing SymbolYurtdisi entries as its root array.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.SymbolYurtdisi;

public class ResponseCurrency extends ResponseResult {

    public SymbolYurtdisi[] root;

}
