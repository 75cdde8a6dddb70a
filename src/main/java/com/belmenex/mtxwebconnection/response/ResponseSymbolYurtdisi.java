/*
 * Response with a root array of SymbolYurtdisi entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.SymbolYurtdisi;

public class ResponseSymbolYurtdisi extends ResponseResult {

    public SymbolYurtdisi[] root;

}
