/*
 * Response wrapping a single CompanyListServer under the companylist field.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.CompanyListServer;

public class ResponseCompanyListServer extends ResponseResult{

    public CompanyListServer companylist;
}
