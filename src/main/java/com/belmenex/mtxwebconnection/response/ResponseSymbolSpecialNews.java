/*
 * Special-news response holding an array of SpecialNews.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.SpecialNews;

public class ResponseSymbolSpecialNews extends ResponseResult {

    public SpecialNews[] specialNews;

}
