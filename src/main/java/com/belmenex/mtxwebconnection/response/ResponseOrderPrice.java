/*
 * Response holding an array of OrderPrice entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.OrderPrice;

public class ResponseOrderPrice extends ResponseResult {

    public OrderPrice[] orderPrices;
}
