/*
 * News alarm response with a success flag and a list of strings.
 */
package com.belmenex.mtxwebconnection.response;

import java.util.ArrayList;

public class ResponseNewsAlarm extends ResponseResult{

    public boolean isSuccessfull;
    public ArrayList<String> newsAlarmList;

}
