package com.belmenex.mtxwebconnection.response;

/**
 * The CRM server's date and time, as the text of its DateTime element.
 */
public class ResponseCRMDateTime extends ResponseResult {

    private String dateTime;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
