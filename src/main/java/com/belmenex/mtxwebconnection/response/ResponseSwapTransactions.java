/*
 * Response whose swap data sits in the capitalised Takas field.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.SwapTransactions;

public class ResponseSwapTransactions extends ResponseResult {

    public SwapTransactions Takas;

}
