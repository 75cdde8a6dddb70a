/*
 * Price alarm response: an id plus a ModulePriceAlarm result.
 */
package com.belmenex.mtxwebconnection.response;

public class ResponsePriceAlarm extends ResponseResult {

    public int id;
    public ModulePriceAlarm result;
}
