/*
 * Symbol news response with a root array of SymbolNews.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.SymbolNews;

public class ResponseSymbolNews extends ResponseResult {

    public SymbolNews[] root;

}
