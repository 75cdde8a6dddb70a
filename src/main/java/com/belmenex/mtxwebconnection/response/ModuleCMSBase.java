/*
 * Status and error fields shared by the CMS module payloads.
 */
package com.belmenex.mtxwebconnection.response;

public class ModuleCMSBase {

	public String msg;
	public String imagePath;
	public boolean isException;
	public boolean errFlag;
	public String errMsg;
	public String errMsgEx;
}
