/*
 * Varant CMS response: an id plus a ModuleVarantCMS result.
 */
package com.belmenex.mtxwebconnection.response;

public class ResponseVarantCMS extends ResponseResult {

	public int id;

	public ModuleVarantCMS result;
}
