package com.belmenex.mtxwebconnection.response;

/**
 * The user id and password that the CRM server gives for a company account number.
 */
public class ResponseCRMCompanyAccountNoToUserPass extends ResponseResult {

    private String userId;
    private String userPassword;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
