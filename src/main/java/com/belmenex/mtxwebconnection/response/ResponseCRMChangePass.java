/*
 * Response that adds no fields and carries only the inherited responseResult.
 */
package com.belmenex.mtxwebconnection.response;

public class ResponseCRMChangePass extends ResponseResult{

}
