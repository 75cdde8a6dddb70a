/*
 * Varant categories response: an id plus a ModuleVarantCategoriesCMS result.
 */
package com.belmenex.mtxwebconnection.response;

public class ResponseVarantCategoriesCMS extends ResponseResult {

    public int id;
    public ModuleVarantCategoriesCMS result;
}
