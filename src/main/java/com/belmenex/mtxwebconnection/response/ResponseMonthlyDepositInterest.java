/*
 * Response whose root array holds MonthlyDepositInterest entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.MonthlyDepositInterest;

public class ResponseMonthlyDepositInterest extends ResponseResult {

    public MonthlyDepositInterest[] root;

}
